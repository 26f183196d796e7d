/*
 * Chart marker for a pie chart. When a slice is highlighted, it shows the slice label and its
 * share of a total given by the caller, puts the label in the chart centre, and logs an analytics
 * event through MyGlobals.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class MyMarkerView extends MarkerView {

    /**
     * Field initializers run after super(context, layoutResource) returns, so these lookups search
     * the marker's inflated layout.
     */
    private TextView tvContent =  this.findViewById(R.id.tvContent);
    private TextView percentage_text = this.findViewById(R.id.percentage);
    private PieChart pieChart;
    private double total_value;
    private MyGlobals myGlobals;
    private Context mContext;


    public MyMarkerView (Context context, int layoutResource, PieChart pieChart, double total_value) {
        super(context, layoutResource);
        this.pieChart= pieChart;
        this.total_value = total_value;
        mContext = context;
        myGlobals = new MyGlobals(context);

    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        PieEntry pieEntry = (PieEntry) e;
        // total_value comes from the caller and is not recomputed from the chart. For example, 37
        // of 120 gives 30.83, shown as "30%" because the int cast truncates.
        double percent = pieEntry.getValue() * 100 / total_value;
        tvContent.setText(pieEntry.getLabel());
        percentage_text.setText(((int)percent) + "%");
        pieChart.setCenterText(pieEntry.getLabel());
        pieChart.invalidate();
        myGlobals.track("G0309-点击就业单位性质环形图", "", "");
    }


    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(dp*displayMetrics.density);
    }
}
