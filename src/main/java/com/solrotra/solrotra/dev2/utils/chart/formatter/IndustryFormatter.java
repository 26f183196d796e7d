/*
 * Turns a chart axis value into a label by truncating it to an index into a supplied list of
 * names, and falls back to "未知" when the index runs past the list.
 */
package com.solrotra.solrotra.dev2.utils.chart.formatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * 雷达图的行业格式化
 */
public abstract class IndustryFormatter extends ValueFormatter {
    private List<String> stringList;

    public void updateIndustryIndex(List<String> list) {
        this.stringList = list;
    }

    @Override
    public String getFormattedValue(float value) {
        // Casting truncates, so 2.0 and 2.9 both pick the third name; updateIndustryIndex must
        // have run before the first call.
        int index = (int) value;
        if (index < stringList.size()) {
            return stringList.get(index);
        } else {
            return "未知";
        }
    }
}
