/*
 * Describes one wear screen entry: a type code taken from the constants below, a visibility flag
 * that defaults to true, and a tag that defaults to an empty string. The type is fixed when the
 * entry is built, while visibility and tag can change later.
 */
package com.app.rtt.fragments;

public class WearFragment {
    public static final int MAIN_FRAGMENT = 0;
    public static final int SOS_FRAGMENT = 1;
    public static final int SPEED_FRAGMENT = 2;
    public static final int DISTANCE_FRAGMENT = 3;
    public static final int MAX_FRAGMENT = 4;
    public static final int SPEED_CHART_FRAGMENT = 5;
    public static final int ALT_CHART_FRAGMENT = 6;
    public static final int GPS_FRAGMENT = 7;
    public static final int MAP_FRAGMENT = 8;

    /**
     * Fixed at construction and returned by getFragmentType; no check ties it to the constant
     * range 0 to 8.
     */
    private final int fragment;
    private boolean visible = true;
    private String tag = "";

    public WearFragment(int fragment) {
        this.fragment = fragment;
    }

    public WearFragment(int fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getFragmentType() {
        return fragment;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
