package com.solrotra.solrotra;

import android.app.Activity;
import android.view.Window;

/**
 * Event tracking of the legacy mission and occupation screens, the same as AnalyticsHelper.
 */
public class AnalyticsTracker {
    private final MyGlobals myGlobals;

    public AnalyticsTracker(Activity activity) {
        myGlobals = new MyGlobals(activity);
    }

    public void setupWindow(Window window) {
        myGlobals.getDarkMode(window, "#FFFFFF");
    }

    public void trackEvent(String event, String key, String value) {
        myGlobals.track(event, key, value);
    }
}
