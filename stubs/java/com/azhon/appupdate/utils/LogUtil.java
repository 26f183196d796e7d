// Stand-in for appupdate's LogUtil (not served by any registry): debug logging, on unless the configuration turns
// it off.
package com.azhon.appupdate.utils;

import android.util.Log;

public final class LogUtil {

    private static boolean enabled = true;

    private LogUtil() {
    }

    public static void enable(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
