/*
 * Shows an SOS button and raises event 106 with detail "0" when it is pressed. newInstance stores
 * the page and title in the arguments, and onCreate reads them back. On a click,
 * Commons.checkPolicy is tried first with request code 5000. If it does not pass at once,
 * onActivityResult for that code checks Commons.isPolicy and raises the same event. Both paths
 * read the start type from the "Service_start_type" preference, defaulting to 0.
 */
package com.app.rtt.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.app.realtimetracker.Commons;
import com.app.realtimetracker.R;
import com.app.realtimetracker.Wear;
import com.app.rtt.events.Events;
import com.lib.logger.Logger;

public class FragmentSos extends Fragment {
    /**
     * Links the policy request started from the click to the matching branch in onActivityResult.
     */
    private static final int POLICY_SOS_REQUEST = 5000;
    private int page;
    private String title;
    static final String Tag = "RTT_FragmentSos";

    private ImageView btn_sos;

    public static FragmentSos newInstance(int page, String title) {
        FragmentSos fragmentSos = new FragmentSos();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragmentSos.setArguments(args);
        Logger.i(Tag, "page = " + page, false);
        return fragmentSos;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was created through newInstance; without arguments getArguments
        // returns null and this call throws.
        page = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");
        Logger.i(Tag, "page = " + page, false);
    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout returned by Wear.getSosFragmentLayout must contain R.id.btn_sos, or
        // findViewById returns null and the listener call below throws.
        View view = inflater.inflate(Wear.getSosFragmentLayout(), container, false);
        btn_sos = view.findViewById(R.id.btn_sos);
        btn_sos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Logger.i(Tag, "SOS button pressed", true);
                if (Commons.checkPolicy(FragmentSos.this, POLICY_SOS_REQUEST)) {
                    Events.makeEvent(getActivity(), PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("Service_start_type", 0),
                            106, "0");
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is compared; resultCode is ignored and the policy state is read
        // again through isPolicy.
        if (requestCode == POLICY_SOS_REQUEST) {
            if (Commons.isPolicy(this.getContext())) {
                Events.makeEvent(getActivity(), PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("Service_start_type", 0),
                        106, "0");
            }
        }

    }

}
