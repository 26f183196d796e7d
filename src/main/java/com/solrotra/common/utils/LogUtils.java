package com.solrotra.common.utils;

import android.util.Log;

/**
 * App log helper: each message is logged under the tag "Solrotra" with the calling class and line
 * in front, e.g. "(HomeFragment.java:120) 刷新". A null message is logged as "null".
 */
public class LogUtils {

    private static final String TAG = "Solrotra";

    /**
     * Set to false to silence every level below WARN.
     */
    public static boolean debug = true;

    private LogUtils() {
    }

    public static void v(Object msg) {
        if (debug) Log.v(TAG, format(msg));
    }

    public static void d(Object msg) {
        if (debug) Log.d(TAG, format(msg));
    }

    public static void i(Object msg) {
        if (debug) Log.i(TAG, format(msg));
    }

    public static void w(Object msg) {
        Log.w(TAG, format(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, format(msg));
    }

    private static String format(Object msg) {
        String text = String.valueOf(msg);
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // stack[0] is format, stack[1] the level method, stack[2] the caller.
        if (stack.length > 2) {
            StackTraceElement caller = stack[2];
            return "(" + caller.getFileName() + ":" + caller.getLineNumber() + ") " + text;
        }
        return text;
    }
}
