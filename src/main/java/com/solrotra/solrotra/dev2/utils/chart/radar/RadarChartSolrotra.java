/*
 * Draws one filled radar series on a wrapped RadarChart and labels each spoke from a list of
 * names. The constructor caches the chart's two axes. showRadarChart reapplies the fixed styling,
 * hands the names to a shared formatter and builds one entry per value at x positions 0, 1, 2…, so
 * value i is labelled with name i. setYscale and setDescription change the cached axis or the
 * description afterwards and redraw.
 */
package com.solrotra.solrotra.dev2.utils.chart.radar;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.utils.chart.formatter.IndustryFormatter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业——行业——图表
 */
public class RadarChartSolrotra {

    /**
     * An anonymous subclass is needed only because IndustryFormatter is abstract; the override
     * just passes the list to the base class, and this one instance is reused on every
     * showRadarChart call.
     */
    private IndustryFormatter formatter = new IndustryFormatter() {
        @Override
        public void updateIndustryIndex(List<String> list) {
            super.updateIndustryIndex(list);
        }
    };

    private RadarChart mRadarChart;

    private YAxis yAxis;
    private XAxis xAxis;

    public RadarChartSolrotra(RadarChart radarChart) {
        this.mRadarChart = radarChart;
        //YAxis(雷达图每个角)
        yAxis = this.mRadarChart.getYAxis();
        xAxis = this.mRadarChart.getXAxis();
    }

    /**
     * Runs at the start of every showRadarChart, so all of this styling, including the 1.4 second
     * animation, is reapplied on each call and overwrites earlier changes to the same settings.
     */
    private void initRadarChart() {
        //蜘蛛网颜色
        mRadarChart.setWebLineWidth(1f);
        mRadarChart.setWebColor(Color.LTGRAY);
        mRadarChart.setWebColorInner(Color.LTGRAY);
        mRadarChart.setWebLineWidthInner(1f);
        mRadarChart.setWebAlpha(200);
        //隐藏描述
        Description description = mRadarChart.getDescription();
        description.setEnabled(false);

        mRadarChart.setExtraOffsets(0.f, 0.f, 0.f, 0.f);
        //设置动画
        mRadarChart.animateXY(1400, 1400, Easing.EaseInOutQuad);

        //得到XAxis雷达顶点位置
        xAxis = mRadarChart.getXAxis();
        //设置雷达图极坐标标题的字体大小
        xAxis.setTextSize(14f);

        //设置网格颜色
        xAxis.setGridColor(Color.WHITE);
        //设置极坐标的标签颜色
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawLabels(true);

        //设置雷达图轴颜色
        yAxis.setLabelCount(6, false);
        yAxis.setTextSize(15f);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setAxisLineColor(Color.WHITE);
        yAxis.setStartAtZero(true);

        // With the axis disabled, its labels and line are not drawn, but the minimum and maximum
        // set on it still define the radial range of the spokes.
        yAxis.setEnabled(false);
        //设置每个角的标识数字
        yAxis.setDrawLabels(false);
        //设置顶点是否绘制标签
        yAxis.setDrawTopYLabelEntry(false);
        yAxis.setGridColor(Color.WHITE);

        //去掉图例
        Legend legend = mRadarChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * 雷达图
     *
     * @param industryNames industryNames,集合个数相等
     * @param dataValues    数据值
     * @param frist         图线标题
     */
    public void showRadarChart(List<String> industryNames, List<Float> dataValues, String frist) {
        initRadarChart();
        // If dataValues has more items than industryNames, the extra spokes get the fallback
        // label; for example, three values with two names label spoke 2 as 未知.
        formatter.updateIndustryIndex(industryNames);
        //设置X轴极坐标文字显示格式
        xAxis.setValueFormatter(formatter);

        yAxis.setTextColor(Color.WHITE);
        yAxis.setDrawLabels(false);

        List<IRadarDataSet> radarDataSetList = new ArrayList<>();
        ArrayList<RadarEntry> entries = new ArrayList<>();
        // x is the loop index, which the formatter reads back as the name index; an empty
        // dataValues gives a data set with no entries.
        for (int i = 0; i < dataValues.size(); i++) {
            entries.add(new RadarEntry(dataValues.get(i), i));
        }
        RadarDataSet set1 = new RadarDataSet(entries, frist);
        set1.setColor(ContextCompat.getColor(mRadarChart.getContext(), R.color.main));
        //将雷达图填充
        set1.setDrawFilled(true);
        set1.setFillColor(ContextCompat.getColor(mRadarChart.getContext(), R.color.main));
        set1.setFillAlpha(150);
        set1.setLineWidth(1.5f);
        radarDataSetList.add(set1);
        RadarData data = new RadarData(radarDataSetList);
        data.setValueTextSize(8f);
        // The value text size only matters if value drawing is turned back on.
        data.setDrawValues(false);
        mRadarChart.setData(data);
        mRadarChart.invalidate();
    }

    /**
     * 设置Y轴的最大数字
     *
     * @param max        Y轴的最大数字
     * @param min        Y轴最小数字
     * @param labelcount Y轴间隔的个数
     */
    public void setYscale(float max, float min, int labelcount) {
        // force is false, so the chart may adjust the label count to fit the range; min and max
        // then fix the radial range, so values are scaled against them and not against the data's
        // own extremes.
        yAxis.setLabelCount(labelcount, false);
        //设置Y轴的最小值
        yAxis.setAxisMinimum(min);
        //设置Y轴的最大值
        yAxis.setAxisMaximum(max);
        mRadarChart.invalidate();
    }

    /**
     * 设置图表的说明
     *
     * @param description 说明文字
     */
    public void setDescription(String description) {
        // A new Description replaces the chart's own and is enabled by default, so the text shows
        // even though initRadarChart disabled the old one; a later showRadarChart disables this
        // new one again.
        Description d = new Description();
        d.setText(description);
        mRadarChart.setDescription(d);
        mRadarChart.invalidate();
    }
}
