// Stand-in for Umeng push's PushAgent (the served push AAR needs unserved libraries at run time, so it is not used):
// there is no push service here; onAppStart records the start and logs it.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {

    private static PushAgent instance;
    private final Context context;
    private long appStartTime;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Called when the app starts; Umeng push counts app starts, here it is only logged. */
    public void onAppStart() {
        appStartTime = System.currentTimeMillis();
        Log.i("UmengPush", "app start at " + appStartTime + " (push unavailable here)");
    }
}
