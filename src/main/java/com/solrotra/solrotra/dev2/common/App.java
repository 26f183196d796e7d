package com.solrotra.solrotra.dev2.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Access to the running application (ApplicationClass) from code that has no context.
 */
public class App {

    private App() {
    }

    /**
     * The application registered with Utils.init at start-up (Utils finds it by itself when
     * that has not run yet).
     */
    public static Application getApp() {
        return Utils.getApp();
    }
}
