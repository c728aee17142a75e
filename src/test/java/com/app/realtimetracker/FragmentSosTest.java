/*
 * Drives the SOS button on the page MainActivity shows and checks what reaches the EventHistory
 * table. Before the policy is accepted, a click starts PolicyActivity for result and records
 * nothing. The test then builds PolicyActivity itself, presses a button and feeds the result back
 * to MainActivity. Acceptance records one event with code 106, value 0 and the start type stored
 * in preferences, and later clicks record it straight away. Events are read on the single
 * background thread once the inserts queued before them have run.
 */
package com.app.realtimetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FragmentSosTest extends AppTest {
    private MainActivity main;

    @Before
    public void startApp() {
        // commit writes synchronously, so start type 3 is stored before the activity starts; it
        // returns as the last part of each expected row.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("Service_start_type", 3).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void acceptingThePolicyRaisesEvent106AndLaterClicksRaiseItAtOnce() throws Exception {
        Intent policy = clickSos();
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(Collections.emptyList(), events());

        answerPolicy(policy, R.id.accept);
        assertEquals(Collections.singletonList("106 0 3"), events());

        // The policy is now accepted, so no screen is started and the click records a second
        // identical event directly.
        assertNull(clickSos());
        assertEquals(Arrays.asList("106 0 3", "106 0 3"), events());
    }

    @Test
    public void decliningThePolicyRaisesNothing() throws Exception {
        answerPolicy(clickSos(), R.id.decline);
        assertEquals(Collections.emptyList(), events());
    }

    /** Clicks SOS and returns the policy screen's intent, or null when none was started. */
    private Intent clickSos() {
        main.findViewById(R.id.btn_sos).performClick();
        // Runs the main-thread work the click posted before looking for a started activity.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric removes the start it returns from its queue, so each call sees only starts
        // made since the previous call.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    private void answerPolicy(Intent intent, int button) {
        // Building the screen from the recorded intent stands in for the system launching it.
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        policy.findViewById(button).performClick();
        assertTrue(policy.isFinishing());
        // Delivers the screen's result code and data to MainActivity as the reply to that same
        // intent.
        shadowOf(main).receiveResult(intent, shadowOf(policy).getResultCode(), shadowOf(policy).getResultIntent());
        // Runs the main-thread work that follows the result, which queues any insert before
        // events() reads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The recorded events as "code value startType". */
    private List<String> events() throws Exception {
        return onBackground(() -> {
            List<String> rows = new ArrayList<>();
            // date is read only to check that makeEvent stamped a positive time.
            try (Cursor cursor = db().query("SELECT code, value, startType, date FROM EventHistory", null)) {
                while (cursor.moveToNext()) {
                    assertTrue(cursor.getLong(3) > 0);
                    rows.add(cursor.getInt(0) + " " + cursor.getString(1) + " " + cursor.getInt(2));
                }
            }
            return rows;
        });
    }
}
