// Stand-in for MPAndroidChart's LineDataSet (not served by any registry): a line of a line chart with its
// circle, fill, highlight-line and legend-form settings.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 2.5f;
    private float circleRadius = 4f;
    private Integer circleColor;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private Integer fillColor;
    private IFillFormatter fillFormatter;
    private boolean drawIcons;
    private DashPathEffect highlightDash;
    private int highLightColor = 0xFFBB73;
    private float highlightLineWidth = 0.5f;
    private boolean drawHorizontalHighlight = true;
    private boolean drawVerticalHighlight = true;
    private float formLineWidth = Float.NaN;
    private DashPathEffect formLineDashEffect;
    private float formSize = Float.NaN;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Stores the clamped width as given; the library converts it from dp to pixels.
     */
    public void setLineWidth(float width) {
        this.lineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Radii under 1 are ignored, as in the library, but the value is kept in dp rather than
     * converted to pixels.
     */
    public void setCircleRadius(float radius) {
        if (radius >= 1f) {
            this.circleRadius = radius;
        }
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public int getCircleColor() {
        return circleColor != null ? circleColor : getColor();
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    /**
     * With no fill colour set, this falls back to the first line colour; the library starts from
     * its own fixed default fill colour instead.
     */
    public int getFillColor() {
        return fillColor != null ? fillColor : getColor();
    }

    public void setFillFormatter(IFillFormatter formatter) {
        this.fillFormatter = formatter;
    }

    /**
     * Null until set; the library starts with a default formatter and also falls back to it when
     * null is set.
     */
    public IFillFormatter getFillFormatter() {
        return fillFormatter;
    }

    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffectHighlight() {
        return highlightDash;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighlightLineWidth(float width) {
        this.highlightLineWidth = width;
    }

    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        this.drawHorizontalHighlight = enabled;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return drawHorizontalHighlight;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        this.drawVerticalHighlight = enabled;
    }

    public boolean isVerticalHighlightIndicatorEnabled() {
        return drawVerticalHighlight;
    }

    public void setFormLineWidth(float width) {
        this.formLineWidth = width;
    }

    public void setFormLineDashEffect(DashPathEffect effect) {
        this.formLineDashEffect = effect;
    }

    public void setFormSize(float size) {
        this.formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }
}
