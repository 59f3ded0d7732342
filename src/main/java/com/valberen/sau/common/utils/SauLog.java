/*
 * Static logging helpers that write under one fixed tag and join the prefix and message with a
 * colon; debug and info log only while enabled is true, and warn always logs.
 */
package com.valberen.sau.common.utils;

import android.util.Log;

public final class SauLog {
    public static boolean enabled = false;
    private static final String TAG = "SauAar";

    public static void debug(String prefix, String info) {
        if (enabled) {
            Log.d(TAG, prefix + ": " + info);
        }
    }

    public static void info(String prefix, String info) {
        if (enabled) {
            Log.i(TAG, prefix + ": " + info);
        }
    }

    public static void warn(String prefix, String info) {
        Log.w(TAG, prefix + ": " + info);
    }
}
