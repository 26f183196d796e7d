// Stand-in for MPAndroidChart's RadarChart (not served by any registry): draws the web (spokes and inner rings),
// each data set as a polygon with optional fill, and the x-axis labels at the spokes; taps select the nearest spoke.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

public class RadarChart extends PieRadarChartBase<RadarData> {

    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private float mWebLineWidth = 2.5f;
    private float mInnerWebLineWidth = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setWebLineWidth(float widthDp) {
        mWebLineWidth = widthDp;
    }

    public void setWebLineWidthInner(float widthDp) {
        mInnerWebLineWidth = widthDp;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    private float radius() {
        float labelRoom = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? dp(mXAxis.getTextSize()) * 2f : 0f;
        return Math.max(0f, Math.min(mContentRect.width(), mContentRect.height()) / 2f - labelRoom);
    }

    private float sliceAngle() {
        return 360f / Math.max(1, mData.getMaxEntryCount());
    }

    private float[] point(float distance, float angleDeg) {
        double a = Math.toRadians(angleDeg);
        return new float[]{mContentRect.centerX() + (float) (Math.cos(a) * distance),
                mContentRect.centerY() + (float) (Math.sin(a) * distance)};
    }

    private float factor(float r) {
        float range = mYAxis.getAxisMaximum() - mYAxis.getAxisMinimum();
        return range <= 0f ? 0f : r / range;
    }

    @Override
    protected void drawData(Canvas canvas) {
        mYAxis.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
        int count = mData.getMaxEntryCount();
        float r = radius();
        float slice = sliceAngle();
        float factor = factor(r);

        // web: spokes
        mPaint.setPathEffect(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(mWebLineWidth));
        mPaint.setColor(mWebColor);
        mPaint.setAlpha(mWebAlpha);
        for (int i = 0; i < count; i++) {
            float[] p = point(r, mRotationAngle + slice * i);
            canvas.drawLine(mContentRect.centerX(), mContentRect.centerY(), p[0], p[1], mPaint);
        }
        // web: inner rings, one per y label step
        mPaint.setStrokeWidth(dp(mInnerWebLineWidth));
        mPaint.setColor(mWebColorInner);
        mPaint.setAlpha(mWebAlpha);
        // This stub spaces the inner rings evenly, label count minus one of them, while
        // MPAndroidChart draws one ring at each computed y-axis entry value.
        int rings = mYAxis.getLabelCount() - 1;
        for (int ring = 1; ring <= rings; ring++) {
            float ringR = r * ring / rings;
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                float[] p = point(ringR, mRotationAngle + slice * i);
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            path.close();
            canvas.drawPath(path, mPaint);
        }
        mPaint.setAlpha(255);

        // data polygons
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IRadarDataSet set = mData.getDataSetByIndex(s);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                RadarEntry e = set.getEntryForIndex(i);
                float distance = (e.getY() - mYAxis.getAxisMinimum()) * factor * mPhaseY;
                float[] p = point(Math.max(0f, distance), mRotationAngle + slice * i * mPhaseX);
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            if (set.isDrawValuesEnabled()) {
                mTextPaint.setTextSize(dp(set.getValueTextSize()));
                mTextPaint.setColor(set.getValueTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    RadarEntry e = set.getEntryForIndex(i);
                    float[] p = point((e.getY() - mYAxis.getAxisMinimum()) * factor * mPhaseY,
                            mRotationAngle + slice * i);
                    canvas.drawText(formatValue(e.getY()), p[0], p[1] - dp(5f), mTextPaint);
                }
            }
            if (mIndicesToHighlight != null) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    if (isHighlighted(s, i)) {
                        RadarEntry e = set.getEntryForIndex(i);
                        float[] p = point((e.getY() - mYAxis.getAxisMinimum()) * factor, mRotationAngle + slice * i);
                        mPaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(p[0], p[1], dp(4f), mPaint);
                    }
                }
            }
        }

        // labels at the spokes
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTypeface(mXAxis.getTypeface());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                float[] p = point(r + mTextPaint.getTextSize(), mRotationAngle + slice * i);
                String label = mXAxis.getValueFormatter().getFormattedValue(i);
                canvas.drawText(label, p[0], p[1] + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mYAxis.getTextSize()));
            mTextPaint.setColor(mYAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            int last = mYAxis.isDrawTopYLabelEntryEnabled() ? rings : rings - 1;
            for (int ring = 0; ring <= last; ring++) {
                float value = mYAxis.getAxisMinimum()
                        + (mYAxis.getAxisMaximum() - mYAxis.getAxisMinimum()) * ring / Math.max(1, rings);
                float[] p = point(r * ring / Math.max(1, rings), mRotationAngle);
                canvas.drawText(mYAxis.getValueFormatter().getFormattedValue(value), p[0] + dp(3f), p[1], mTextPaint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0 || distanceToCenter(x, y) > radius() * 1.1f) {
            return null;
        }
        float slice = sliceAngle();
        float relative = ((angleForPoint(x, y) - mRotationAngle) % 360f + 360f) % 360f;
        int index = Math.round(relative / slice) % Math.max(1, mData.getMaxEntryCount());
        // Only the first data set is searched here, while MPAndroidChart's radar highlighter looks
        // at every data set at that index and keeps the one nearest the touch.
        IRadarDataSet set = mData.getDataSetByIndex(0);
        if (index >= set.getEntryCount()) {
            return null;
        }
        return new Highlight(index, set.getEntryForIndex(index).getY(), 0, index);
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        float distance = (high.getY() - mYAxis.getAxisMinimum()) * factor(radius());
        return point(distance, mRotationAngle + sliceAngle() * high.getDataIndex());
    }
}
