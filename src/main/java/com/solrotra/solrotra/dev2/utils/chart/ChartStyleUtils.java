/*
 * Configures MPAndroidChart charts with fixed styling: the two pie methods turn a list of PieBean
 * into PieEntry objects, work out a total, style the data set, legend, marker and hole, then
 * attach the data, set the no-data text and redraw. The bar method does the same from a plain list
 * of floats, using each list index as the x value. The public entry points are static, share one
 * animation duration, and report failure by returning false after logging rather than throwing.
 * setChartStyle__ only styles a bar chart and sets no data, and shares its axis settings with two
 * private helpers. The remaining private helpers are instance methods that style a LineDataSet or
 * LineChart.
 */
package com.solrotra.solrotra.dev2.utils.chart;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.ChartMarkerView;
import com.solrotra.common.utils.LogUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds no state of its own beyond the animation constant, so its static methods can be called in
 * any order and on any number of charts.
 */
public class ChartStyleUtils {

    /**
     * Every chart animation here lasts this long (one second), whether it runs on the x axis (pie,
     * setChartStyle__) or the y axis (setBarChartStyle).
     */
    private static final int ANIMATE_DURATION_MILLIS = 1000;

    /**
     * 设置行业图表样式
     * @param pieChart
     * @param list
     * @param allIndustryNum
     * @return 创建成功true
     */
    public static boolean setIndustryPieChartStyle(PieChart pieChart, ArrayList<? extends PieBean> list, double allIndustryNum) {
        // Any exception, such as a NullPointerException from a null list or chart, is caught
        // below, logged and turned into false, so callers must check the return value to know
        // whether the chart was drawn.
        try {
            // An empty list returns false before the chart is touched, so the chart keeps whatever
            // data and styling it already had.
            if (list.isEmpty()) return false;
            List<PieEntry> pieEntries = new ArrayList<>();
            double sumIndustryNum = 0;
            for (int i = 0; i < list.size(); i++) {
                PieBean bean = list.get(i);
                pieEntries.add(new PieEntry(bean.getData(),bean.getTitle()));
                // The running sum serves only as a fallback total; for beans with data 30, 20 and
                // 50 it ends at 100.
                sumIndustryNum += bean.getData();
            }
            // A total of zero or less is replaced by the sum of the entries; passing 0 with
            // entries 30 and 70 gives the marker a total of 100, while passing 200 keeps 200 even
            // though the slices add up to only 100.
            allIndustryNum = allIndustryNum<=0 ? sumIndustryNum : allIndustryNum;

            // A null context throws here with this message, which the catch block logs and turns
            // into false.
            Context context = Objects.requireNonNull(pieChart.getContext(),"设置饼图样式时 Context 为空");
            PieDataSet dataSet = new PieDataSet(pieEntries, " ");
            pieChart.animateX(ANIMATE_DURATION_MILLIS);

            // 饼状图设置
            pieChart.setDrawHoleEnabled(true);
            // The library cycles through this color array by entry index, so a list with more
            // entries than colors reuses colors from the start.
            dataSet.setColors(ChartColorTemplate.INDUSTRY_COLORS);
            dataSet.setDrawValues(false);	//展示数值
            dataSet.setSliceSpace( 0f);

            /**选中时扇区弹出的距离*/
            dataSet.setSelectionShift(8f);
            // The data is built now but attached only at the end, after the chart's legend, marker
            // and hole are configured.
            PieData industryData = new PieData(dataSet);


            //设置图例
            Legend l = pieChart.getLegend();
            l.setYOffset(1f);
            l.setDrawInside(false);
            // The legend sits below the pie, laid out horizontally with word wrap on, so a long
            // list of titles wraps onto more rows instead of being cut off.
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
            l.setForm(Legend.LegendForm.CIRCLE);
            l.setEnabled(true);
            l.setWordWrapEnabled(true);
            l.setFormToTextSpace(4f);
            l.setYEntrySpace(6f);
            l.setXEntrySpace(16f);
            l.setFormSize(12f);
            l.setTextSize(12f);
            l.setTextColor(ContextCompat.getColor(context,R.color.text_surface));



            pieChart.setMarker(new ChartMarkerView(context,pieChart,allIndustryNum));

            // Slice titles are not drawn on the slices, so the legend is the only place they
            // appear.
            pieChart.setDrawEntryLabels(false);
            //允许旋转图表
            pieChart.setRotationEnabled(true);

            pieChart.setDragDecelerationFrictionCoef(0.95f);//摩擦阻尼系数，0表示完全没有阻尼

            // 描述
            Description d = pieChart.getDescription();
            d.setEnabled(false);

            /** 下面属性是设置中间的字样，或者不设置 */
            pieChart.setHighlightPerTapEnabled(true);	//设置piecahrt图表点击Item高亮是否可用

            /*
             * 设置显示圆环中心文字，可以用 \n 换行
             */
            pieChart.setDrawCenterText(false);
            // The center text is styled even though drawing it is off, so turning
            // setDrawCenterText on later shows it in this size, typeface and color.
            pieChart.setCenterTextSize(16f);
            pieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
            pieChart.setCenterTextColor(ContextCompat.getColor(context,R.color.text_surface));

            // 圆环透明
            /*
             * Sets the color the entire PieChart will be drawn on. The default
             * color is WHITE, so if you want a transparent chart, you can set it
             * to Color.TRANSPARENT
             */
            pieChart.setHoleRadius(60f); //半径
            // With a transparent hole, whatever lies behind the chart shows through the 60 percent
            // inner circle, so the pie reads as a ring.
            pieChart.setHoleColor(ContextCompat.getColor(context,R.color.transparent));
            /*
             * the hole, in percent of the maximum radius
             *
             * 设置半透明圆环的半径, 0为透明
             */
            pieChart.setTransparentCircleRadius(0f);
            // At 270 degrees the first slice starts at the top of the ring and the slices follow
            // clockwise from there.
            pieChart.setRotationAngle(270f);

            // Data is set before the no-data text and the redraw, so invalidate draws the finished
            // chart with the animation started above.
            pieChart.setData(industryData);
            chageNoData(pieChart);
            pieChart.invalidate();
            return true;
        } catch (Exception e) {
            // Only the exception's string form is logged, not its stack trace.
            LogUtils.e("饼图图绘制异常= " + e);
            return false;
        }

    }

    /**
     * 设置性别图表样式
     * @param pieChart
     * @param list
     * @param allSexNum
     * @return 创建成功true
     */
    public static boolean setSexPieChartStyle(PieChart pieChart, ArrayList<? extends PieBean> list, double allSexNum) {
        try {
            if (list.isEmpty()) return false;
            List<PieEntry> pieEntries = new ArrayList<>();
            double sumSexNum = 0;
            for (int i = 0; i < list.size(); i++) {
                PieBean bean = list.get(i);
                pieEntries.add(new PieEntry(bean.getData(),bean.getTitle()));
                sumSexNum += bean.getData();
            }
            // Uses the same fallback as the industry chart: a total of zero or less becomes the
            // sum of the entries, and that total feeds both the legend percentages and the marker.
            allSexNum = allSexNum<=0 ? sumSexNum : allSexNum;
            PieDataSet dataSet = new PieDataSet(pieEntries, " ");
            pieChart.animateX(ANIMATE_DURATION_MILLIS);


            // 饼状图设置
            pieChart.setDrawHoleEnabled(true);
            dataSet.setColors(ChartColorTemplate.SEX_COLORS);
            dataSet.setDrawValues(false);	//展示数值
            dataSet.setSliceSpace( 0f);

            /**选中时扇区弹出的距离*/
            dataSet.setSelectionShift(8f);
            PieData sexData = new PieData(dataSet);
            // Clears any slice left highlighted on this chart before new data is set.
            pieChart.highlightValues(null);

            //设置图例
            ArrayList<LegendEntry> legendEntries = new ArrayList<>();
            // Reads the first two entries as male then female, so the list must hold at least two
            // beans in that order; a one-element list throws IndexOutOfBoundsException here, after
            // the chart has already started animating, and the method returns false.
            float maleSex= pieEntries.get(0).getValue();
            float femaleSex = pieEntries.get(1).getValue();
            String maleSexPercent =
                    "男生 " + ((int)(maleSex/allSexNum*100))+"%";
            String femaleSexPercent =
                    "女生 " + ((int)(femaleSex/allSexNum*100))+"%";
            // Each custom entry uses a square form of size 12 with no line width or dash effect,
            // and takes the same color index as its slice, so SEX_COLORS must have at least two
            // colors and their order must match the entries.
            legendEntries.add(new LegendEntry(maleSexPercent, Legend.LegendForm.SQUARE,12,0f,null,ChartColorTemplate.SEX_COLORS[0]));
            legendEntries.add(new LegendEntry(femaleSexPercent, Legend.LegendForm.SQUARE,12,0f,null,ChartColorTemplate.SEX_COLORS[1]));

            Legend legend = pieChart.getLegend();
            legend.setEnabled(true);
            legend.setDrawInside(false);
            // The legend stands in a vertical column centered on the right side of the chart, one
            // label per row.
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            legend.setOrientation(Legend.LegendOrientation.VERTICAL);
            legend.setForm(Legend.LegendForm.SQUARE);
            legend.setTextColor(ContextCompat.getColor(Objects.requireNonNull(pieChart.getContext(),"获取颜色时 Context 为空"), R.color.text_surface));
            legend.setXEntrySpace(0f);
            legend.setYOffset(0f);
            legend.setFormToTextSpace(8f);
            legend.setTextSize(12f);
            legend.setFormSize(12f);
            legend.setYEntrySpace(12f);
            legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
            // The custom entries replace the legend the library would build from the data set, so
            // only these two labels are shown.
            legend.setCustom(legendEntries);


            pieChart.setMarker(new ChartMarkerView(Objects.requireNonNull(pieChart.getContext(),"获取颜色时 Context 为空"),pieChart,allSexNum));
            pieChart.setRotationEnabled(true);
            pieChart.setDragDecelerationFrictionCoef(0.95f);//摩擦阻尼系数，0表示完全没有阻尼

            // 描述
            Description d = pieChart.getDescription();
            d.setEnabled(false);

            /** 下面属性是设置中间的字样，或者不设置 */
            pieChart.setHighlightPerTapEnabled(true);	//设置piecahrt图表点击Item高亮是否可用

            /*
             * 设置显示圆环中心文字，可以用 \n 换行
             */
            pieChart.setDrawCenterText(false);
            pieChart.setCenterTextSize(16f);
            pieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
            pieChart.setCenterTextColor(ContextCompat.getColor(Objects.requireNonNull(pieChart.getContext(),"获取颜色时 Context 为空"), R.color.text_surface));

            // 圆环透明
            /*
             * Sets the color the entire PieChart will be drawn on. The default
             * color is WHITE, so if you want a transparent chart, you can set it
             * to Color.TRANSPARENT
             */
            pieChart.setHoleRadius(64f); //半径
            // The hole here is 64 percent of the radius and, like the industry chart, transparent.
            pieChart.setHoleColor(ContextCompat.getColor(Objects.requireNonNull(pieChart.getContext(),"获取颜色时 Context 为空"), R.color.transparent));
            /*
             * the hole, in percent of the maximum radius
             *
             * 设置半透明圆环的半径, 0为透明
             */
            pieChart.setTransparentCircleRadius(0f);

            pieChart.setDrawEntryLabels(false);
            pieChart.setRotationAngle(270f);
            pieChart.setData(sexData);
            chageNoData(pieChart);
            pieChart.invalidate();
            return true;
        } catch (Exception e) {
            LogUtils.e("饼图图绘制异常= " + e);
            return false;
        }
    }



    /**
     * 设置条形图样式
     * @param barChart
     * @param valueFormatter
     * @param list
     * @return 创建成功true
     */
    public static boolean setBarChartStyle(BarChart barChart, ValueFormatter valueFormatter, ArrayList<Float> list){

        // Unlike the pie methods, an empty list is not rejected, so the chart gets an empty data
        // set; a null list throws inside the try and returns false.
        try {
            // 构建条形数据
            ArrayList<BarEntry> vals = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // The list index becomes the x value, so [3.5, 7.0] draws bars at x 0 and x 1; a
                // formatter passed in receives these indices when it builds the x labels.
                vals.add(new BarEntry(i, list.get(i)));
            }
            // 设置柱状图label
            BarDataSet set = new BarDataSet(vals, "条形图数据");
            // 设置是否在柱子上显示数值
            set.setDrawValues(true);
            // The colors cycle by bar index when there are more bars than colors.
            set.setColors(ChartColorTemplate.VORDIPLOM_COLORS);
            set.setValueTextSize(12f);
            set.setValueTextColor(ContextCompat.getColor(barChart.getContext(), R.color.text_surface));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            barChart.setNoDataText("暂无数据");
            // The no-data color is set here; chageNoData later sets the text again but leaves this
            // color as it is.
            barChart.setNoDataTextColor(ContextCompat.getColor(barChart.getContext(),R.color.main));
            // 不显示y轴左边的网格线
            barChart.getAxisLeft().setDrawGridLines(false);
            // 设置动画
            barChart.animateY(ANIMATE_DURATION_MILLIS);

            // 不显示图例
            barChart.getLegend().setEnabled(false);
            // 设置描述
            Description description = barChart.getDescription();
            description.setEnabled(false);
            // 设置是否可以调整x，y轴的大小
            barChart.setPinchZoom(false);
            // 不绘制柱子阴影
            barChart.setDrawBarShadow(false);
            // 不显示图表网格
            barChart.setDrawGridBackground(false);

            barChart.setData(new BarData(dataSets));
            // Fitting the bars is done after setData, so the x range is widened by half a bar
            // width on each side to fit the data just attached.
            barChart.setFitBars(true);

            //不可缩放图表
            barChart.setScaleXEnabled(false);
            barChart.setScaleYEnabled(false);
            // Tapping a bar highlights the whole bar rather than a single segment of it.
            barChart.setHighlightFullBarEnabled(true);

            //数值显示在柱子上方
            barChart.setDrawValueAboveBar(true);

            //隐藏右侧Y轴
            barChart.getAxisRight().setEnabled(false);

            // X轴设定
            XAxis xAxis = barChart.getXAxis();
            // 设置x轴显示在底部
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // 不绘制x轴的网格线
            xAxis.setDrawGridLines(false);

            //设置X轴的文字数量
            xAxis.setLabelCount(6);
            xAxis.setTextColor(ContextCompat.getColor(barChart.getContext(), R.color.text_third));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Without a formatter the library's default labels show the raw indices 0, 1, 2 and so
            // on.
            if(valueFormatter!=null){
                xAxis.setValueFormatter(valueFormatter);
            }
            //Y坐标系 左边
            YAxis yAxis = barChart.getAxisLeft();
            //设置Y轴刻度线绘制
            yAxis.setDrawGridLines(true);
            yAxis.setGridColor(ContextCompat.getColor(barChart.getContext(), R.color.text_third));
            yAxis.setTextColor(ContextCompat.getColor(barChart.getContext(), R.color.text_third));
            // The y axis starts at zero, so every bar rises from the baseline.
            yAxis.setAxisMinimum(0f);
            chageNoData(barChart);
            barChart.invalidate();

            return true;
        } catch (Exception e) {
            LogUtils.e("条形图绘制异常= " + e);
            return false;
        }
    }

    /**
     * 设置指定图表的“暂无数据”文字
     */
    private static void chageNoData(Chart<?> chart){
        // Only the text is set, not the color; the library shows it whenever the chart holds no
        // data, so after setData it matters only if the data is later cleared.
        chart.setNoDataText("暂无数据");
    }

    /**
     * 设置图表样式
     * @param barChart
     */
    public static void setChartStyle__(BarChart barChart, OnChartValueSelectedListener listener) {
        // Styles the chart and registers the listener but attaches no data, so the caller must
        // call setData and then redraw.
        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextColor(ContextCompat.getColor(barChart.getContext(),R.color.main));
        barChart.setBackgroundColor(ContextCompat.getColor(barChart.getContext(),R.color.foreground));

        //关闭视图描述
        barChart.getDescription().setEnabled(false);

        //设置交互功能
        barChart.setTouchEnabled(true);

        //设置监听回调
        barChart.setOnChartValueSelectedListener(listener);
        barChart.setDrawGridBackground(false);

        // Zero space above and below, with at most one unit of extra space, keeps the axis range
        // tight around the fixed limits set in setYAxisStyle.
        barChart.getAxisLeft().setSpaceTop(0);
        barChart.getAxisLeft().setSpaceBottom(0);
        barChart.getAxisLeft().setSpaceMax(1);
        barChart.getAxisLeft().setEnabled(true);
        // The right axis is enabled, yet both axes get the same styling below, which makes their
        // lines and labels invisible.
        barChart.getAxisRight().setEnabled(true);//右侧线


        //设置动画效果
        barChart.animateX(ANIMATE_DURATION_MILLIS);
        //是否可以拖拽
        barChart.setDragEnabled(true);
        // Dragging stays on while scaling along x and pinch zoom are off.
        barChart.setScaleXEnabled(false);
        barChart.setPinchZoom(false);


        /*
         * XAxis 头注：
         * 继承自AxisBase类
         * 可以设置的属性：
         * 1.x轴的位置，提供枚举类设置（上，下，上、下)
         * 2. 是否绘制网格线、坐标值(开关式),
         * 3. 颜色设置（网格线的），线宽设置
         * 4. 尺度设置:绘制网格线和坐标值的间隔单位(granularity)
         * 5. 边界间隔设定(所覆画面与第一条与最后一条线都留有半个间隔)
         * 6. 看得到、看不到类
         * 7. 设置居中(针对于条形图效果突出)
         * 8. 自定义数据范围，区间最大，最小值设定
         */
        XAxis xAxis = barChart.getXAxis();
        // X axis styling is shared through setXaxisStyle.
        setXaxisStyle(barChart.getContext(), xAxis);

        /*
         * YAxis (LeftAxis && RightAxis)头注：
         * 每一个YAxis可以设置的属性：
         * 1. 是否绘制坐标(轴)线及颜色设定
         * 2. 是否绘制轴(坐标)
         */
        //Y坐标系 左边

        YAxis leftAxis = barChart.getAxisLeft();
        YAxis rightAxis = barChart.getAxisRight();
        // Both axes get the same fixed 0 to 100 range, so the left and right axes line up on one
        // scale.
        setYAxisStyle(barChart.getContext(),leftAxis);
        setYAxisStyle(barChart.getContext(),rightAxis);
    }

    /**
     * Fixes the axis range at 0 to 100 with a step of 1.5, so values above 100 are drawn past the
     * top of the axis; the line and labels are transparent, which leaves the axis in place while
     * hiding them.
     */
    private static void setYAxisStyle(Context context,YAxis yAxis){
        //坐标间隔
        yAxis.setGranularity(1.5f);
        //Y轴线透明
        yAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.transparent));
        // The transparent text color is what hides the labels.
        yAxis.setTextColor(ContextCompat.getColor(context, R.color.transparent));
        yAxis.setTextSize(00f);

        yAxis.setAxisMaximum(100f);
        yAxis.setAxisMinimum(00f);
        yAxis.setCenterAxisLabels(true);
        //使图中的虚线分隔
        yAxis.enableGridDashedLine(00f,10f,0f);
    }

    /**
     * A granularity of 1 keeps the x labels on whole-number steps, one per integer x value,
     * matching bars at integer x positions.
     */
    private static void setXaxisStyle(Context context,XAxis xAxis){
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1);
        xAxis.setAxisLineWidth(1.5f);
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.text_surface));
        xAxis.setTextSize(12f);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.text_surface));
        xAxis.enableGridDashedLine(00f,10f,0f);
    }

    /**
     * Each call flips the line mode, so calling it twice restores the mode the set started with:
     * bezier becomes linear, and any other mode, linear included, becomes horizontal bezier.
     */
    private void setLineStyle(Context context,LineDataSet set){
        if(set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER){
            set.setMode(LineDataSet.Mode.LINEAR);
        }else{
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        }
        // Line color and width are set on every call, whichever mode was chosen.
        set.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        //线宽
        set.setLineWidth(3f);
    }

    /**
     * Setting value text
     */
    private void setValueTextStyle(Context context, LineDataSet set) {
        //值字体大小
        set.setValueTextSize(9f);
        //值字体颜色
        set.setValueTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * settings of circles
     */
    private void setCircleStyle(Context context, LineDataSet set) {
        // Icons are turned off and circles with holes are drawn at each point, but the value text
        // is turned off, so the text styling from setValueTextStyle appears only if values are
        // enabled again.
        set.setDrawIcons(false);
        //圆圈颜色
        set.setCircleColor(ContextCompat.getColor(context, R.color.colorPrimary));
        //圆圈半径
        set.setCircleRadius(5f);
        //绘制圆圈中心的孔
        set.setDrawCircleHole(true);
        set.setDrawCircles(true);
        //是否绘制数值在点上(内容)
        set.setDrawValues(false);
    }

    /**
     * The style of the area between line and axis of zero
     */
    private void setFillStyle(Context context, LineChart lineChart, LineDataSet set) {
        set.setDrawFilled(true);

        // The fill reaches down to the left axis minimum rather than to y equals zero; the lambda
        // reads the axis when it is called, so a minimum changed later is picked up.
        set.setFillFormatter((dataSet, dataProvider) ->
                lineChart.getAxisLeft().getAxisMinimum());

        // On API 18 and above this method sets no fill color and leaves whatever color the set
        // already had.
        if (Utils.getSDKInt() < 18) {
            set.setFillColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
    }

    /**
     * High light style
     * 高亮线
     */
    private void setHighLightStyle(Context context, LineDataSet set) {
        set.enableDashedHighlightLine(10f, 0f, 0f);
        //高亮线颜色
        set.setHighLightColor(ContextCompat.getColor(context, R.color.main));
        //高亮线的宽度
        set.setHighlightLineWidth(1.5f);
        //启用高亮
        set.setHighlightEnabled(true);
        //是否绘制点的水平高亮指示器
        set.setDrawHorizontalHighlightIndicator(false);
        //是否绘制点的垂直高亮指示器
        set.setDrawVerticalHighlightIndicator(true);
    }

    /**
     * 图例样式
     */
    private void setFormStyle(LineDataSet set) {
        // The legend form line is one unit wide and dashed, with segments 10 long and gaps 5 long.
        set.setFormLineWidth(1f);
        //设置虚线长度
        set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        //设置图例大小
        set.setFormSize(15f);
    }

    /**
     * 设置图注
     * @param context 上下文
     * @param lineChart 折线图
     */
    private void setLineChartLegend(Context context, LineChart lineChart) {
        Legend legend = lineChart.getLegend();
        // No shape is drawn next to each legend label, so only the text appears, in the main
        // color.
        legend.setForm(Legend.LegendForm.EMPTY);    //设置图例的shape（方块，线，圆点等）
        legend.setTextColor(ContextCompat.getColor(context, R.color.main));
        legend.setEnabled(true);
        // getBottom reads the view's layout position, which is 0 if the chart has not yet been
        // laid out.
        LogUtils.v("底部距离="+lineChart.getBottom());
    }

}
