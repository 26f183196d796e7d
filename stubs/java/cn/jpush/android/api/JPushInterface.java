// Stand-in for JPush's JPushInterface (not served by any registry): there is no push service here, so init and the
// alias calls only record what was asked (the alias is kept in memory) and log it.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPush";
    private static boolean debug;
    private static String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        Log.i(TAG, "push service unavailable here; notifications will not arrive");
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        if (debug) {
            Log.d(TAG, "setAlias #" + sequence + ": " + newAlias);
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        if (debug) {
            Log.d(TAG, "deleteAlias #" + sequence + ": " + alias);
        }
        alias = null;
    }

    public static String getAlias() {
        return alias;
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        Log.i(TAG, "notification opened: " + msgId + " (sdk " + whichPushSDK + ")");
    }
}
