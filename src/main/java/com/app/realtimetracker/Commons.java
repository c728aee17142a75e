package com.app.realtimetracker;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.lib.logger.Logger;

public class Commons {
    static final String Tag = "RTT_Commons";
    /**
     * Default preference that PolicyActivity sets once the user accepts the policy.
     */
    static final String POLICY_ACCEPTED = "policy_accepted";

    public static boolean isPolicy(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(POLICY_ACCEPTED, false);
    }

    /**
     * True when the policy was accepted. Otherwise starts PolicyActivity from the fragment for
     * result with requestCode and returns false.
     */
    public static boolean checkPolicy(Fragment fragment, int requestCode) {
        if (isPolicy(fragment.requireContext())) {
            return true;
        }
        Logger.i(Tag, "Policy not accepted, show policy", false);
        fragment.startActivityForResult(new Intent(fragment.requireContext(), PolicyActivity.class), requestCode);
        return false;
    }

    /**
     * Distance in metres between two points.
     */
    public static float distanceBetween(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }
}
