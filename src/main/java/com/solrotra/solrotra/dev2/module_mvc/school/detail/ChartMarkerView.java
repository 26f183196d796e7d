/*
 * Marker for an MPAndroidChart pie chart that, when a slice is highlighted, shows the slice label
 * with its share of a total fixed at construction, drawn centered above the touched point.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.solrotra.solrotra.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * MarkerView
 */

public class ChartMarkerView extends MarkerView {

    private PieChart pieChart;
    private double total;
    private final TextView tvContent;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     */
    public ChartMarkerView(Context context, PieChart chart, double total) {
        super(context, R.layout.custom_marker_view);
        setChartView(chart);
        pieChart = chart;
        this.total = total;
        tvContent = findViewById(R.id.tvContent);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        PieEntry entry = (PieEntry) e;
        // The percent is value*100/total, truncated by the int cast: value 30 with total 120 gives
        // 25%, value 1 with total 3 gives 33%.
        double v = entry.getValue() * 100.0f;
        tvContent.setText(entry.getLabel() + ": " + (int)(v / total) + "%");
        // The base call comes after the text is set so it measures and lays out the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Negative half width and full height shift the marker so its bottom center sits on the
        // point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
