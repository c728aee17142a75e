/*
 * Checks the generated view binding for filemanager_layout. Inflating the layout inside a started
 * MainActivity must fill every public field. Binding a tree with path_text removed must fail with
 * a message that names that id. The activity supplies the inflater, so the views inflate under its
 * theme.
 */
package com.app.realtimetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.view.ViewGroup;

import com.app.realtimetracker.databinding.FilemanagerLayoutBinding;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class FilemanagerLayoutBindingTest extends AppTest {
    private MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void inflatesInTheAppThemeWithEveryViewBound() throws Exception {
        FilemanagerLayoutBinding binding = FilemanagerLayoutBinding.inflate(activity.getLayoutInflater());
        // getFields returns only public fields, one per bound view, so the expected 16 has to
        // follow the number of views with ids in the layout.
        Field[] views = FilemanagerLayoutBinding.class.getFields();
        assertEquals(16, views.length);
        for (Field view : views) {
            // The field name is the failure message, so a view left null is reported by name.
            assertNotNull(view.getName(), view.get(binding));
        }
    }

    @Test
    public void bindNamesTheMissingView() {
        View root = activity.getLayoutInflater().inflate(R.layout.filemanager_layout, null);
        View pathText = root.findViewById(R.id.path_text);
        ((ViewGroup) pathText.getParent()).removeView(pathText);
        NullPointerException missing = assertThrows(NullPointerException.class, () -> FilemanagerLayoutBinding.bind(root));
        assertEquals("Missing required view with ID: com.app.realtimetracker:id/path_text", missing.getMessage());
    }
}
