// Stand-in for MPAndroidChart's BarChart (not served by any registry): draws each data set's entries as bars (with
// optional shadow and value text above or inside the bar), darkens the selected bar and reports taps on bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars;
    private boolean mHighlightFullBar;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Keeps half a bar of room at both ends so the first and last bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        invalidate();
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBar = enabled;
    }

    @Override
    protected float getXPadding() {
        float half = mData == null ? 0.5f : mData.getBarWidth() / 2f;
        // Without fitBars, the library's BarChart leaves no room past the first and last x values,
        // so the end bars are cut in half. This stub keeps half a bar plus 0.25 on each side.
        return mFitBars ? half : half + 0.25f;
    }

    private RectF barRect(BarEntry e) {
        float half = mData.getBarWidth() / 2f;
        float base = Math.max(mAxisLeft.getAxisMinimum(), Math.min(0f, mAxisLeft.getAxisMaximum()));
        float value = e.getY() * mPhaseY;
        float top = toPixelY(Math.max(value, base));
        float bottom = toPixelY(Math.min(value, base));
        return new RectF(toPixelX(e.getX() - half), top, toPixelX(e.getX() + half), bottom);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF rect = barRect(e);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(rect.left, mContentRect.top, rect.right, mContentRect.bottom, mPaint);
                }
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(rect, mPaint);
                if (isHighlighted(s, i)) {
                    mPaint.setColor(Color.argb(120, 0, 0, 0));
                    // Here, with highlightFullBar, the shade reaches up to the content top. In the
                    // library, the setting only makes a tap on a stacked bar highlight the whole
                    // stack instead of one segment.
                    canvas.drawRect(rect.left, mHighlightFullBar ? mContentRect.top : rect.top, rect.right,
                            rect.bottom, mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setTextSize(dp(set.getValueTextSize()));
                    mTextPaint.setColor(set.getValueTextColor());
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    float y = mDrawValueAboveBar ? rect.top - dp(4f) : rect.top + mTextPaint.getTextSize() + dp(2f);
                    canvas.drawText(formatValue(e.getY()), rect.centerX(), y, mTextPaint);
                }
            }
        }
        mPaint.setColor(Color.BLACK);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF rect = barRect(e);
                if (x >= rect.left && x <= rect.right && y >= mContentRect.top && y <= mContentRect.bottom) {
                    return new Highlight(e.getX(), e.getY(), s, i);
                }
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        BarEntry e = mData.getDataSetByIndex(high.getDataSetIndex()).getEntryForIndex(high.getDataIndex());
        RectF rect = barRect(e);
        return new float[]{rect.centerX(), rect.top};
    }
}
