/*
 * Stores one point an hour before today's midnight and one a minute after it, then starts
 * MainActivity. It checks that the SOS button shows, that the load publishes a non-null result,
 * and that only one row is left afterwards.
 */
package com.app.realtimetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.app.rtt.fragments.LocationViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {
    @Test
    public void startsOnTheSosPageAndLoadsTodaysTrack() throws Exception {
        onBackground(() -> {
            // -3_600_000 ms from startOfDay places the first point in yesterday.
            db().locationDao().insert(point(-3_600_000L, 0, 1, 1, true, false), point(60_000L, 0, 1, 1, true, false));
            return null;
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.btn_sos).isShown());

        // An empty task queued after the load returns only when the load's background work is done
        // and its result has been delivered on the main thread.
        onBackground(() -> null);
        assertNotNull(new ViewModelProvider(activity).get(LocationViewModel.class).getData().getValue());
        // Only today's row remains, so loading removed the row from yesterday.
        assertEquals(1, (int) onBackground(() -> db().locationDao().getAllAfterDate(0).size()));
    }
}
