/*
 * Thin wrappers over android.util.Log that default to one fixed tag and pass messages through
 * String.valueOf, so a null message logs as "null".
 */
package com.library.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "health";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
