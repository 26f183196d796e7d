// Stand-in for MPAndroidChart's PieChart (not served by any registry): draws the slices of its data set as a pie or
// ring (hole colour and radius, optional translucent circle), entry labels and values, centre text, a pushed-out
// selected slice and its marker; taps select slices and drags rotate it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends PieRadarChartBase<PieData> {

    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private float mCenterTextSize = 12f;
    private int mCenterTextColor = Color.BLACK;
    private Typeface mCenterTextTypeface;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        mCenterTextTypeface = typeface;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    @Override
    protected List<LegendEntry> computeLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            entries.add(new LegendEntry(set.getEntryForIndex(i).getLabel(), Legend.LegendForm.DEFAULT, Float.NaN,
                    Float.NaN, null, set.getColor(i)));
        }
        return entries;
    }

    private float radius() {
        float shift = dp(mData.getDataSet().getSelectionShift());
        return Math.max(0f, Math.min(mContentRect.width(), mContentRect.height()) / 2f - shift);
    }

    /** Start angle and sweep of each slice, in degrees, scaled by the animation phases. */
    private float[][] sliceAngles() {
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float[][] angles = new float[set.getEntryCount()][2];
        float start = mRotationAngle;
        for (int i = 0; i < angles.length; i++) {
            float sweep = sum == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f * mPhaseX * mPhaseY;
            angles[i][0] = start;
            angles[i][1] = sweep;
            start += sweep;
        }
        return angles;
    }

    @Override
    protected void drawData(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float cx = mContentRect.centerX();
        float cy = mContentRect.centerY();
        float r = radius();
        float holeR = mDrawHole ? r * mHoleRadiusPercent / 100f : 0f;
        float[][] angles = sliceAngles();
        float space = dp(set.getSliceSpace());
        mPaint.setPathEffect(null);
        for (int i = 0; i < angles.length; i++) {
            if (angles[i][1] <= 0f) {
                continue;
            }
            float mid = (float) Math.toRadians(angles[i][0] + angles[i][1] / 2f);
            float shift = isHighlighted(0, i) ? dp(set.getSelectionShift()) : 0f;
            float ox = cx + (float) Math.cos(mid) * shift;
            float oy = cy + (float) Math.sin(mid) * shift;
            float gap = angles.length > 1 && r > 0 ? (float) Math.toDegrees(space / r) : 0f;
            float start = angles[i][0] + gap / 2f;
            float sweep = Math.max(0.01f, angles[i][1] - gap);
            Path path = new Path();
            RectF outer = new RectF(ox - r, oy - r, ox + r, oy + r);
            if (sweep >= 359.99f && holeR <= 0f) {
                path.addCircle(ox, oy, r, Path.Direction.CW);
            } else {
                path.arcTo(outer, start, sweep);
                if (holeR > 0f) {
                    RectF inner = new RectF(ox - holeR, oy - holeR, ox + holeR, oy + holeR);
                    path.arcTo(inner, start + sweep, -sweep);
                } else {
                    path.lineTo(ox, oy);
                }
                path.close();
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawPath(path, mPaint);

            float labelR = holeR > 0f ? (r + holeR) / 2f : r * 0.6f;
            float lx = ox + (float) Math.cos(mid) * labelR;
            float ly = oy + (float) Math.sin(mid) * labelR;
            PieEntry entry = set.getEntryForIndex(i);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTypeface(null);
            // In this stub the entry label sits above the value, while MPAndroidChart's renderer
            // draws the value first and the entry label one line below it.
            if (mDrawEntryLabels && entry.getLabel() != null) {
                mTextPaint.setTextSize(dp(13f));
                mTextPaint.setColor(mEntryLabelColor);
                canvas.drawText(entry.getLabel(), lx, ly, mTextPaint);
                ly += mTextPaint.getTextSize();
            }
            if (set.isDrawValuesEnabled()) {
                mTextPaint.setTextSize(dp(set.getValueTextSize()));
                mTextPaint.setColor(set.getValueTextColor());
                canvas.drawText(formatValue(entry.getValue()), lx, ly, mTextPaint);
            }
        }
        if (mDrawHole && holeR > 0f) {
            float transparentR = r * mTransparentCircleRadiusPercent / 100f;
            if (transparentR > holeR) {
                // The translucent ring is painted in the hole colour at alpha 100 in this stub,
                // while MPAndroidChart paints it with its own transparent-circle colour, white at
                // alpha 105 by default.
                mPaint.setColor(mHoleColor);
                mPaint.setAlpha(100);
                Path ring = new Path();
                ring.addCircle(cx, cy, transparentR, Path.Direction.CW);
                ring.addCircle(cx, cy, holeR, Path.Direction.CCW);
                canvas.drawPath(ring, mPaint);
                mPaint.setAlpha(255);
            }
            if (Color.alpha(mHoleColor) > 0) {
                mPaint.setColor(mHoleColor);
                canvas.drawCircle(cx, cy, holeR, mPaint);
            }
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(mCenterTextSize));
            mTextPaint.setColor(mCenterTextColor);
            mTextPaint.setTypeface(mCenterTextTypeface);
            // This stub splits the centre text only at explicit line breaks and drops any spans
            // through toString, while MPAndroidChart lays it out with a StaticLayout that keeps
            // the spans and wraps the text to fit inside the hole.
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mTextPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f + mTextPaint.getTextSize() / 3f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mTextPaint);
                y += lineHeight;
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float distance = distanceToCenter(x, y);
        float r = radius();
        float holeR = mDrawHole ? r * mHoleRadiusPercent / 100f : 0f;
        if (distance > r || distance < holeR) {
            return null;
        }
        float angle = angleForPoint(x, y);
        float[][] angles = sliceAngles();
        for (int i = 0; i < angles.length; i++) {
            float relative = ((angle - angles[i][0]) % 360f + 360f) % 360f;
            if (relative < angles[i][1]) {
                PieEntry e = mData.getDataSet().getEntryForIndex(i);
                return new Highlight(i, e.getY(), 0, i);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        float[][] angles = sliceAngles();
        int i = high.getDataIndex();
        if (i < 0 || i >= angles.length) {
            return null;
        }
        float r = radius();
        float holeR = mDrawHole ? r * mHoleRadiusPercent / 100f : 0f;
        float labelR = holeR > 0f ? (r + holeR) / 2f : r * 0.6f;
        float mid = (float) Math.toRadians(angles[i][0] + angles[i][1] / 2f);
        return new float[]{mContentRect.centerX() + (float) Math.cos(mid) * labelR,
                mContentRect.centerY() + (float) Math.sin(mid) * labelR};
    }
}
