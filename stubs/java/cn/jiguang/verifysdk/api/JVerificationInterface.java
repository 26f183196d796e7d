// Stand-in for JVerification's JVerificationInterface (not served by any registry): operator one-tap sign-in cannot
// be had here, so the stand-in reports it unavailable: init answers a failure code, the SDK is never initialised,
// checkVerifyEnable is false and loginAuth answers 6001 (no login token), which sends the app to its SMS login.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JVerificationInterface {

    private static final String TAG = "JVerification";
    /** Init failed: no operator sign-in service on this device. */
    public static final int CODE_INIT_UNAVAILABLE = 8004;
    /** No login token could be fetched. */
    public static final int CODE_LOGIN_UNAVAILABLE = 6001;

    private static JVerifyUIConfig uiConfig;

    private JVerificationInterface() {
    }

    public static void init(Context context, final RequestCallback<String> callback) {
        Log.w(TAG, "one-tap sign-in is unavailable here; init reports failure");
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(CODE_INIT_UNAVAILABLE, "one-tap sign-in unavailable");
                }
            });
        }
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(CODE_LOGIN_UNAVAILABLE, "fetch loginToken failed: one-tap sign-in unavailable",
                            null);
                }
            });
        }
    }

    /** Closes the one-tap login page; it never opens here, so there is nothing on screen to close. */
    public static void dismissLoginAuthActivity() {
        uiConfig = null;
    }
}
