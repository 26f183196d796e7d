package com.solrotra.common.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/px conversion with the density of the given context. After
 * {@link com.solrotra.common.utils.screenadaptation.DensityUtils#setDensity} that density is the
 * adapted one, so the result can differ from a conversion with the system density.
 */
public class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Adapted density over system density, e.g. 4.0 against 3.0 gives about 1.33; 1 before any
     * adaptation.
     */
    public static float densityMultiple() {
        float system = Resources.getSystem().getDisplayMetrics().density;
        float adapted = com.solrotra.common.utils.screenadaptation.DensityUtils.getAppDensity();
        if (adapted <= 0 || system <= 0) return 1f;
        return adapted / system;
    }
}
