// Stand-in for vivo push's PushClient (not served by any registry): vivo push does not exist here, so the client says
// it is unsupported, has no registration id, and answers every action with STATE_UNSUPPORTED.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class PushClient {

    /** The action failed: this system has no vivo push. */
    public static final int STATE_UNSUPPORTED = 101;

    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
        Log.i("VivoPush", "vivo push unavailable here");
    }

    public boolean isSupport() {
        return false;
    }

    public String getRegId() {
        return null;
    }

    public void setTopic(String topic, IPushActionListener listener) {
        answer(listener);
    }

    public void turnOnPush(IPushActionListener listener) {
        answer(listener);
    }

    private static void answer(final IPushActionListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onStateChanged(STATE_UNSUPPORTED);
                }
            });
        }
    }
}
