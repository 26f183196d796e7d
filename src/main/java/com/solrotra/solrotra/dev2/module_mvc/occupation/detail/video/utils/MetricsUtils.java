package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class MetricsUtils {

    /**
     * dp 转 px, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
