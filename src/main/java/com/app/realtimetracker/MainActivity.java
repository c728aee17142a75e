/*
 * Puts the SOS page into the activity's content area on first creation, then has the activity's
 * LocationViewModel load track data from the app's database with the launching intent. Each result
 * it publishes is logged, and a null result means there is no track.
 */
package com.app.realtimetracker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.app.rtt.dao.LocationDatabase;
import com.app.rtt.fragments.FragmentSos;
import com.app.rtt.fragments.LocationViewModel;
import com.app.rtt.fragments.WearFragment;
import com.lib.logger.Logger;

/**
 * Launcher: shows the SOS page and loads today's track from the app's database.
 */
public class MainActivity extends AppCompatActivity {
    static final String Tag = "RTT_MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the fragment manager restores the page from saved state, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, FragmentSos.newInstance(WearFragment.SOS_FRAGMENT, getString(R.string.sos)))
                    .commit();
        }
        LocationViewModel locationViewModel = new ViewModelProvider(this).get(LocationViewModel.class);
        // The observer is tied to this activity's lifecycle and is registered before loadData, so
        // the result of the load is logged.
        locationViewModel.getData().observe(this, params -> {
            if (params == null) {
                Logger.i(Tag, "No track data", false);
            } else {
                Logger.i(Tag, "Today: distance = " + params.distAll + " m, time = " + params.timeAll
                        + " ms, max speed = " + params.speed + ", max altitude = " + params.alt, false);
            }
        });
        locationViewModel.loadData(LocationDatabase.getDatabase(this), getIntent());
    }
}
