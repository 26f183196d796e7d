package com.solrotra.common.utils.screenadaptation;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: the screen width is made to measure {@link #DESIGN_WIDTH_DP} dp on every
 * device by changing the density of the application and of each activity, so layouts drawn for
 * the design width fill the screen the same way everywhere.
 */
public class DensityUtils {

    /**
     * Width of the design drafts in dp.
     */
    public static final float DESIGN_WIDTH_DP = 360f;

    private static float sNonCompatDensity;
    private static float sNonCompatScaledDensity;
    private static float sAppDensity;

    private DensityUtils() {
    }

    public static void setDensity(Application application, Activity activity) {
        if (application == null) return;
        final DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        if (sNonCompatDensity == 0) {
            sNonCompatDensity = appMetrics.density;
            sNonCompatScaledDensity = appMetrics.scaledDensity;
            // Keeps the user's font size when it changes while the app runs.
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNonCompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        float targetDensity = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        float targetScaledDensity = targetDensity * (sNonCompatScaledDensity / sNonCompatDensity);
        int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);

        apply(appMetrics, targetDensity, targetScaledDensity, targetDensityDpi);
        if (activity != null) {
            apply(activity.getResources().getDisplayMetrics(), targetDensity, targetScaledDensity, targetDensityDpi);
        }
        sAppDensity = targetDensity;
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }

    /**
     * The adapted density, or 0 before the first {@link #setDensity} call.
     */
    public static float getAppDensity() {
        return sAppDensity;
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
