/*
 * Shows the app's toasts centred on screen, one at a time. Public calls from another thread are
 * posted to the main looper, so show, and with it the shared Toast field, only runs on the main
 * thread. Each show cancels the toast still on screen before making and showing the new one.
 */
package com.solrotra.solrotra.dev2.utils.toast;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * The app's toast, shown in the middle of the screen. The flag asks for the long duration.
 */
public class SolrotraToast {
    private static final String NO_NET = "网络不给力啊，请检查网络设置";
    /**
     * The only toast on screen; it is read and written only in show, which always runs on the main
     * thread.
     */
    private static Toast toast;

    public static void showMiddleToast(int resId, boolean longDuration) {
        // The string is resolved through the application context from Utils.getApp.
        showMiddleToast(Utils.getApp().getString(resId), longDuration);
    }

    public static void showMiddleToast(final String text, final boolean longDuration) {
        // A call already on the main thread shows the toast at once; from any other thread it is
        // posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text, longDuration);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(text, longDuration);
                }
            });
        }
    }

    public static void showMiddleNoNetToast() {
        showMiddleToast(NO_NET, false);
    }

    /**
     * A new toast replaces the one still showing.
     */
    private static void show(String text, boolean longDuration) {
        if (toast != null) {
            // Cancelling first keeps rapid calls from queueing toasts one after another.
            toast.cancel();
        }
        toast = Toast.makeText(Utils.getApp(), text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // Centre gravity with zero offsets places the toast in the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
