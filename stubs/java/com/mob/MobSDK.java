// Stand-in for Mob's MobSDK (not served by any registry): keeps the application context and the user's privacy
// consent; the SMS codes it would serve come from the local server (see cn.smssdk.SMSSDK).
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {

    private static Context context;
    private static boolean policyGranted;

    private MobSDK() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        Log.i("MobSDK", "privacy policy " + (granted ? "granted" : "refused"));
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
