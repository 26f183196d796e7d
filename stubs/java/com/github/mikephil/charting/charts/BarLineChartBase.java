// Stand-in for MPAndroidChart's BarLineChartBase (not served by any registry): a chart with an x axis and left and
// right y axes. It works out the axis ranges from the data, draws grid, axis lines and labels, and maps values to
// pixels for the bar and line charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDrawGridBackground;
    protected int mGridBackgroundColor = Color.rgb(240, 240, 240);
    protected boolean mDragEnabled = true;
    protected boolean mPinchZoom;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected float mXMin, mXMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    /** Space (in x units) kept on each side of the first and last x value. */
    protected float getXPadding() {
        return 0f;
    }

    protected float toPixelX(float x) {
        float range = mXMax - mXMin;
        return mContentRect.left + (range == 0f ? 0.5f : (x - mXMin) / range) * mContentRect.width();
    }

    protected float toPixelY(float y) {
        float min = mAxisLeft.getAxisMinimum();
        float max = mAxisLeft.getAxisMaximum();
        float v = Math.max(min, Math.min(max, y));
        return mContentRect.bottom - (v - min) / (max - min) * mContentRect.height();
    }

    protected float valueForPixelX(float px) {
        return mXMin + (px - mContentRect.left) / Math.max(1f, mContentRect.width()) * (mXMax - mXMin);
    }

    private boolean leftLabels() {
        return mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
    }

    private boolean rightLabels() {
        return mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled();
    }

    private String yLabel(YAxis axis, float value) {
        return axis.getValueFormatter().getFormattedValue(value);
    }

    @Override
    protected final void drawData(Canvas canvas) {
        mXMin = mData.getXMin() - getXPadding();
        mXMax = mData.getXMax() + getXPadding();
        if (mXAxis.isEnabled()) {
            mXAxis.calculate(mXMin, mXMax);
        }
        // Both axes take the range of all data sets, and toPixelY always uses the left axis, so a
        // set bound to the right axis is drawn on the left scale. The library's chart instead
        // gives each axis the range of only the sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());

        // room for labels
        mTextPaint.setTypeface(null);
        if (leftLabels()) {
            mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
            mContentRect.left += mTextPaint.measureText(yLabel(mAxisLeft, mAxisLeft.getAxisMaximum()))
                    + dp(mAxisLeft.getXOffset()) * 2;
        }
        if (rightLabels()) {
            mTextPaint.setTextSize(dp(mAxisRight.getTextSize()));
            mContentRect.right -= mTextPaint.measureText(yLabel(mAxisRight, mAxisRight.getAxisMaximum()))
                    + dp(mAxisRight.getXOffset()) * 2;
        }
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        // In this stub, positions other than TOP, BOTTOM and BOTH_SIDED leave xOnTop and xOnBottom
        // false, so no x labels are drawn. The library instead draws the inside positions' labels
        // within the content area.
        boolean xOnTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xOnBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float xLabelHeight = mTextPaint.getFontSpacing() + dp(mXAxis.getYOffset());
        if (xLabels && xOnTop) {
            mContentRect.top += xLabelHeight;
        }
        if (xLabels && xOnBottom) {
            mContentRect.bottom -= xLabelHeight;
        }
        mContentRect.top += dp(5f);

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContentRect, mPaint);
        }

        // y grid and labels (left axis scale)
        int count = mAxisLeft.getLabelCount();
        float min = mAxisLeft.getAxisMinimum();
        float max = mAxisLeft.getAxisMaximum();
        // The left axis range is split into count - 1 equal steps. With min 0, max 10 and count 6
        // this gives 0, 2, 4, 6, 8 and 10. The library instead rounds the interval to a tidy value
        // and may show a different number of labels.
        float step = (max - min) / (count - 1);
        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < count; i++) {
            float value = min + step * i;
            float y = toPixelY(value);
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(mAxisLeft.getGridColor());
                mPaint.setStrokeWidth(dp(mAxisLeft.getGridLineWidth()));
                mPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
                mPaint.setPathEffect(null);
            }
            if (leftLabels()) {
                mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
                mTextPaint.setColor(mAxisLeft.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(yLabel(mAxisLeft, value), mContentRect.left - dp(mAxisLeft.getXOffset()),
                        y + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
            if (rightLabels()) {
                float rightValue = mAxisRight.getAxisMinimum()
                        + (mAxisRight.getAxisMaximum() - mAxisRight.getAxisMinimum()) * i / (count - 1);
                mTextPaint.setTextSize(dp(mAxisRight.getTextSize()));
                mTextPaint.setColor(mAxisRight.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(yLabel(mAxisRight, rightValue), mContentRect.right + dp(mAxisRight.getXOffset()),
                        y + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }

        // x grid and labels, one per granularity step, no more than the label count allows
        float granularity = Math.max(1e-3f, mXAxis.getGranularity());
        float first = (float) Math.ceil((mXMin) / granularity) * granularity;
        float range = mXMax - mXMin;
        float xStep = granularity;
        // The step grows until the label count fits under the larger of the axis label count and
        // the longest set's entry count. The library limits x labels by the label count alone, so
        // this stub can show more of them.
        while (range / xStep > Math.max(mXAxis.getLabelCount(), mData.getMaxEntryCount())) {
            xStep += granularity;
        }
        for (float x = first; x <= mXMax + 1e-4f; x += xStep) {
            float px = toPixelX(x);
            if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                mPaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
                mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
                canvas.drawLine(px, mContentRect.top, px, mContentRect.bottom, mPaint);
                mPaint.setPathEffect(null);
            }
            if (xLabels) {
                mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
                mTextPaint.setColor(mXAxis.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                String label = mXAxis.getValueFormatter().getFormattedValue(x);
                if (xOnBottom) {
                    canvas.drawText(label, px, mContentRect.bottom + xLabelHeight - dp(2f), mTextPaint);
                }
                if (xOnTop) {
                    canvas.drawText(label, px, mContentRect.top - dp(mXAxis.getYOffset()), mTextPaint);
                }
            }
        }

        // axis lines
        mPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            if (xOnBottom || !xOnTop) {
                canvas.drawLine(mContentRect.left, mContentRect.bottom, mContentRect.right, mContentRect.bottom, mPaint);
            }
            if (xOnTop) {
                canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.right, mContentRect.top, mPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            mPaint.setStrokeWidth(dp(mAxisLeft.getAxisLineWidth()));
            canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.left, mContentRect.bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisRight.getAxisLineColor());
            mPaint.setStrokeWidth(dp(mAxisRight.getAxisLineWidth()));
            canvas.drawLine(mContentRect.right, mContentRect.top, mContentRect.right, mContentRect.bottom, mPaint);
        }

        drawSeries(canvas);
    }

    /** Draws the bars or lines inside mContentRect. */
    protected abstract void drawSeries(Canvas canvas);
}
