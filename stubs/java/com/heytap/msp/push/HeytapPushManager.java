// Stand-in for OPPO (HeyTap) push's HeytapPushManager (not served by any registry): OPPO push does not exist here, so
// push is reported unsupported and registering answers an error code with no register id.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    /** Registration failed: this system has no OPPO push service. */
    public static final int CODE_UNSUPPORTED = -2;

    private static boolean debug;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean needLog) {
        debug = needLog;
        if (debug) {
            Log.i("HeytapPush", "OPPO push unavailable here");
        }
    }

    public static boolean isSupportPush() {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret,
                                final ICallBackResultService callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onRegister(CODE_UNSUPPORTED, null);
                }
            });
        }
    }
}
