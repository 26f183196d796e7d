// Stand-in for MPAndroidChart's ColorTemplate (not served by any registry): base of the app's colour table and
// the default colour a data set starts with.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** Colour a data set uses until the app sets its own. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
