/*
 * Records the user's answer to the policy screen. Accept writes Commons.POLICY_ACCEPTED as true to
 * the default preferences, where Commons.isPolicy reads it. Both buttons finish with a result for
 * whoever started the screen for result.
 */
package com.app.realtimetracker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.lib.logger.Logger;

/**
 * Shows the policy. Accept stores the acceptance and ends with RESULT_OK, Decline ends with
 * RESULT_CANCELED.
 */
public class PolicyActivity extends AppCompatActivity {
    static final String Tag = "RTT_PolicyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        findViewById(R.id.accept).setOnClickListener(v -> {
            Logger.i(Tag, "Policy accepted", true);
            // apply writes to disk later, but the in-memory preferences hold true at once, so an
            // isPolicy check made right after sees acceptance.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(Commons.POLICY_ACCEPTED, true).apply();
            setResult(RESULT_OK);
            finish();
        });
        findViewById(R.id.decline).setOnClickListener(v -> {
            Logger.i(Tag, "Policy declined", true);
            // The preference is left untouched, so the next checkPolicy starts this screen again.
            setResult(RESULT_CANCELED);
            finish();
        });
    }
}
