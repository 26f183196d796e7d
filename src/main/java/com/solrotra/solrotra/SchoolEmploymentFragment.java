/*
 * Shows a school's employment statistics as three circular gauges with percentage labels, a list
 * of per-region rate rows and a pie chart of industry shares. onViewCreated binds the views,
 * resolves three theme colors and builds the slice palette. setEmploymentInformation reads those
 * fields, so it must run only after the view exists. On API 23 and later, vertical scrolling
 * restarts a 5-second delayed tracking event on the shared Handler, so the event fires once
 * scrolling pauses. onDestroyView cancels any event still pending.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.pawelkleczkowski.customgauge.CustomGauge;

public class SchoolEmploymentFragment extends Fragment {

    /**
     * Each gauge pairs with the label of the same number, and both are filled from one percentage
     * argument of setEmploymentInformation.
     */
    private CustomGauge circular_1, circular_2, circular_3;
    private TextView percentage_1, percentage_2, percentage_3;
    /**
     * These hold theme colors for the pie chart, in order its center text, its hole and its legend
     * text; the chart reads them through .data.
     */
    private TypedValue typedValue, typedValue2, typedValue3;
    private PieChart pieChart;
    private LinearLayout region_employment_rate_list;
    private ScrollView scrollView;
    private RelativeLayout region_employment_rate_list_title_layout, employment_title_layout;
    /**
     * Slice colors are taken in list order, so the first industry entry gets the first color, the
     * second entry gets the second, and so on.
     */
    private List<Integer> pie_chart_colors;

    private MyGlobals myGlobals;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * the scroll tracking runnable is posted to it.
     */
    private Handler mHandler = new Handler();

    /**
     * onButtonPressed forwards to this listener only while it is non-null, and onDetach sets it
     * back to null.
     */
    private OnFragmentInteractionListener mListener;

    public SchoolEmploymentFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments and sets no state; the pager adapter creates the employment page through
     * it.
     */
    public static SchoolEmploymentFragment newInstance() {
        return new SchoolEmploymentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_school_employment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // detect_scrolling reads this helper when it sends its tracking event.
        myGlobals = new MyGlobals(getActivity());

        typedValue = new TypedValue();
        typedValue2 = new TypedValue();
        typedValue3 = new TypedValue();

        // With resolveRefs true, each data field ends up holding the final color value rather than
        // a reference to another resource.
        getActivity().getTheme().resolveAttribute(R.attr.txtColor35, typedValue, true);
        getActivity().getTheme().resolveAttribute(R.attr.bgColor, typedValue2, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor37, typedValue3, true);

        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        region_employment_rate_list_title_layout = (RelativeLayout) view.findViewById(R.id.region_employment_rate_list_title_layout);
        region_employment_rate_list = (LinearLayout) view.findViewById(R.id.region_employment_rate_list);
        employment_title_layout = (RelativeLayout) view.findViewById(R.id.employment_title_layout);

        circular_1 = (CustomGauge) view.findViewById(R.id.circular_1);
        circular_2 = (CustomGauge) view.findViewById(R.id.circular_2);
        circular_3 = (CustomGauge) view.findViewById(R.id.circular_3);
        percentage_1 = (TextView) view.findViewById(R.id.percentage_1);
        percentage_2 = (TextView) view.findViewById(R.id.percentage_2);
        percentage_3 = (TextView) view.findViewById(R.id.percentage_3);

        pieChart = (PieChart) view.findViewById(R.id.pie_chart);

        // The nine colors below are applied to pie slices by index.
        pie_chart_colors = new ArrayList<Integer>();
        pie_chart_colors.add(Color.parseColor("#1078E9")); // blue
        pie_chart_colors.add(Color.parseColor("#40A7DF")); // blue
        pie_chart_colors.add(Color.parseColor("#7C6AF2")); // purple
        pie_chart_colors.add(Color.parseColor("#FC9131")); // orange
        pie_chart_colors.add(Color.parseColor("#FF6A53")); // red
        pie_chart_colors.add(Color.parseColor("#EEA287")); // apricot
        pie_chart_colors.add(Color.parseColor("#FFD950")); // yellow
        pie_chart_colors.add(Color.parseColor("#9DE16C")); // green
        pie_chart_colors.add(Color.parseColor("#36E095")); // strong green

        // View.setOnScrollChangeListener exists only from API 23, so on older devices scrolling
        // never sends the tracking event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Removing the pending runnable before posting it again debounces the event.
                    // For example, 12 seconds of continuous scrolling sends one event about 5
                    // seconds after the last movement, not one per scroll step.
                    mHandler.removeCallbacks(detect_scrolling);
                    mHandler.postDelayed(detect_scrolling, 5000);
                }
            });
        }
    }

    /**
     * Each object in both arrays needs an "industry_region" string and a numeric "data". Each
     * gauge gets its percentage cut to an int, while the label keeps the full double, so 87.6
     * gives a gauge value of 87 and the text "87.6%". Each empty array hides its own section. If a
     * JSONException is thrown, the work stops at that point and whatever was already filled stays
     * on screen.
     */
    public void setEmploymentInformation(double percentage1, double percentage2, double percentage3,
                                         JSONArray region_employment_rate, JSONArray industry_employment_rate) {

        try {
            circular_1.setValue((int)percentage1);
            percentage_1.setText(percentage1 + "%");

            circular_2.setValue((int)percentage2);
            percentage_2.setText(percentage2 + "%");

            circular_3.setValue((int)percentage3);
            percentage_3.setText(percentage3 + "%");


            // An empty region array hides both the list and its title row.
            if (region_employment_rate.length() > 0) {
                for (int i = 0; i < region_employment_rate.length(); i++) {
                    JSONObject region = region_employment_rate.getJSONObject(i);

                    // The row is inflated with no parent, so the layout params on its root are not
                    // applied, and addView gives it the list's default params.
                    View item = getLayoutInflater().inflate(R.layout.item_region_employment, null);
                    TextView name = (TextView) item.findViewById(R.id.name);
                    RoundCornerProgressBar progressBar = (RoundCornerProgressBar) item.findViewById(R.id.progress_bar);
                    TextView percentage = (TextView) item.findViewById(R.id.percentage);

                    name.setText(region.getString("industry_region"));
                    // The bar takes the raw data value. The text uses String.valueOf on a double,
                    // so a value of 75 shows as "75.0%".
                    progressBar.setProgress((float) region.getDouble("data"));
                    percentage.setText(String.valueOf(region.getDouble("data")) + "%");

                    // Each row is inserted at index 0, so rows appear in reverse array order with
                    // the last element on top. Calling the method again adds rows on top of the
                    // ones already there.
                    region_employment_rate_list.addView(item, 0);
                }
            }
            else {
                region_employment_rate_list_title_layout.setVisibility(View.GONE);
                region_employment_rate_list.setVisibility(View.GONE);
            }

            List<PieEntry> entries = new ArrayList<PieEntry>();
            // This holds the total of every industry data value and is handed to the marker view
            // along with the chart.
            double sum = 0;

            if (industry_employment_rate.length() > 0) {
                for (int i = 0; i < industry_employment_rate.length(); i++) {
                    JSONObject industry = industry_employment_rate.getJSONObject(i);
                    // The industry name is stored as the entry label. Entry labels are not drawn
                    // on the slices, so the names show up only in the legend.
                    entries.add(new PieEntry((float)(industry.getDouble("data")), industry.getString("industry_region")));
                    sum += industry.getDouble("data");
                }

                PieDataSet dataSet = new PieDataSet(entries, "");
                // Value text is not drawn on the slices.
                dataSet.setDrawValues(false);
                dataSet.setColors(pie_chart_colors);

                PieData data = new PieData(dataSet);
                pieChart.getDescription().setEnabled(false);
                // Rotation is turned off, so touching the chart does not spin the slices.
                pieChart.setRotationEnabled(false);
                pieChart.setDrawEntryLabels(false);

                pieChart.setCenterTextSize(16f);
                pieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
                pieChart.setCenterTextColor(typedValue.data);
                pieChart.setHoleColor(typedValue2.data);

                pieChart.getLegend().setWordWrapEnabled(true);
                pieChart.getLegend().setDrawInside(false);
                pieChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
                pieChart.getLegend().setTextColor(typedValue3.data);

                // The marker is built with the chart and the summed total.
                MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker, pieChart, sum);
                pieChart.setMarker(mv);
                pieChart.setData(data);
                // invalidate forces the chart to redraw with the data set just above.
                pieChart.invalidate();
            }
            else {
                // An empty industry array hides the chart and its title row.
                employment_title_layout.setVisibility(View.GONE);
                pieChart.setVisibility(View.GONE);
            }
        }
        catch (JSONException e) {
            // A missing key or an element that is not an object lands here. The error is only
            // logged, and the remaining steps are skipped.
            e.printStackTrace();
        }
    }

    /**
     * The scroll listener posts this runnable, and it sends the page-scroll tracking event for the
     * employment tab.
     */
    private Runnable detect_scrolling = new Runnable() {
        @Override
        public void run() {
            myGlobals.track("G0304-滑动院校详情页", "页面", "院校详情页-就业");
        }
    };

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    };


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // The pending tracking post is cancelled before the view is torn down, so it cannot fire
        // after the view has gone.
        mHandler.removeCallbacks(detect_scrolling);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface is the callback type that onButtonPressed forwards URIs through.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
