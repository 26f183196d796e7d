package com.solrotra.solrotra;

import android.app.Activity;

/**
 * Records the switch to a bottom-navigation tab of the legacy main screen (e.g. "nav_home").
 */
public class NavTracker {

    public NavTracker(Activity activity, String tab) {
        new MyGlobals(activity).track("底部导航", "导航", tab);
    }
}
