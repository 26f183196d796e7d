/*
 * Maps a chart value to a label from a string array by truncating it to an index, and logs each
 * label with its 1-based position whenever the array is replaced.
 */
package com.solrotra.solrotra.dev2.utils.chart.formatter;

import com.solrotra.common.utils.LogUtils;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class RValueFormatter extends ValueFormatter {

    private String[] stringList;

    public void updateIndustryIndex(String[] list) {
        this.stringList = list;
        for (int i = 0; i < stringList.length; i++) {
            LogUtils.v("雷达图，第 " + (i + 1) + " 个=" + stringList[i]);
        }
    }

    @Override
    public String getFormattedValue(float value) {
        return stringList[(int) value];
    }
}
