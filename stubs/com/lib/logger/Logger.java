package com.lib.logger;

import android.util.Log;

/**
 * Stand-in for the maker's own logging library, which no registry serves. What the callers' flag
 * asks of that library is its own business: this stand-in writes every line to android.util.Log.
 */
public class Logger {
    public static void i(String tag, String message, boolean flag) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message, boolean flag) {
        Log.d(tag, message);
    }

    public static void v(String tag, String message, boolean flag) {
        Log.v(tag, message);
    }
}
