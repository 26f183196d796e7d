package com.solrotra.common.widget.dropdownmenu;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Device measurements.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The screen size in pixels (x = width, y = height).
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
