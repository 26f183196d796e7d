/*
 * Defines fixed color palettes for MPAndroidChart charts, taken from the app's color resources.
 * The colors are read once, when the class first loads, so later resource changes are not picked
 * up.
 */
package com.solrotra.solrotra.dev2.utils.chart;

import com.blankj.utilcode.util.ColorUtils;
import com.solrotra.solrotra.R;
import com.github.mikephil.charting.utils.ColorTemplate;

/**
 * MP图颜色
 *
 */
public class ChartColorTemplate extends ColorTemplate {

    /**
     * Six colors, in an order that skips some main shades: main, main5, main4, main8, main11,
     * main9.
     */
    public static final int[] VORDIPLOM_COLORS = {
            ColorUtils.getColor(R.color.main), ColorUtils.getColor(R.color.main5), ColorUtils.getColor(R.color.main4),
            ColorUtils.getColor(R.color.main8), ColorUtils.getColor(R.color.main11), ColorUtils.getColor(R.color.main9)
    };

    /**
     * Two colors for two-category data: main and main5.
     */
    public static final int[] SEX_COLORS = {
            ColorUtils.getColor(R.color.main), ColorUtils.getColor(R.color.main5)
    };

    /**
     * Eleven colors running in order from main through main2 to main11.
     */
    public static final int[] INDUSTRY_COLORS = {
            ColorUtils.getColor(R.color.main), ColorUtils.getColor(R.color.main2), ColorUtils.getColor(R.color.main3),
            ColorUtils.getColor(R.color.main4), ColorUtils.getColor(R.color.main5), ColorUtils.getColor(R.color.main6),
            ColorUtils.getColor(R.color.main7), ColorUtils.getColor(R.color.main8), ColorUtils.getColor(R.color.main9),
            ColorUtils.getColor(R.color.main10), ColorUtils.getColor(R.color.main11)
    };


}
