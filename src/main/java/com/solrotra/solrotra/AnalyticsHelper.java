package com.solrotra.solrotra;

import android.app.Activity;
import android.view.Window;

/**
 * Page analytics of the legacy screens: styles the screen's status bar like the rest of the app
 * and records events through MyGlobals.track (a Zhuge event plus a UserActivity row).
 */
public class AnalyticsHelper {
    private final MyGlobals myGlobals;

    public AnalyticsHelper(Activity activity) {
        myGlobals = new MyGlobals(activity);
    }

    /**
     * Light or dark status bar after the saved display mode, on a white page.
     */
    public void setupWindow(Window window) {
        myGlobals.getDarkMode(window, "#FFFFFF");
    }

    public void trackEvent(String event, String key, String value) {
        myGlobals.track(event, key, value);
    }
}
