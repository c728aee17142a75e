package com.app.realtimetracker;

/**
 * Layouts of the wear pages.
 */
public class Wear {
    public static int getSosFragmentLayout() {
        return R.layout.fragment_sos;
    }
}
