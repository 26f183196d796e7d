// Stand-in for MPAndroidChart's LineChart (not served by any registry): draws each line data set as a straight or
// smoothed line with optional fill, circles and highlight lines, and reports taps on the nearest point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            if (count == 0) {
                continue;
            }
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            // MPAndroidChart bends CUBIC_BEZIER lines using the set's cubic intensity. This stub
            // draws both Bezier modes with the same midpoint control points.
            boolean smooth = line != null && (line.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                    || line.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER);
            Path path = new Path();
            float prevX = 0f, prevY = 0f;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toPixelX(e.getX());
                float y = toPixelY(e.getY() * mPhaseY);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (smooth) {
                    float midX = (prevX + x) / 2f;
                    path.cubicTo(midX, prevY, midX, y, x, y);
                } else if (line != null && line.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, prevY);
                    path.lineTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            if (line != null && line.isDrawFilledEnabled()) {
                float fillY = line.getFillFormatter() != null
                        ? line.getFillFormatter().getFillLinePosition(line, this) : mAxisLeft.getAxisMinimum();
                Path fill = new Path(path);
                fill.lineTo(prevX, toPixelY(fillY));
                fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), toPixelY(fillY));
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(line.getFillColor());
                // The fixed alpha of 85 matches the library's default fill alpha, but any fill
                // alpha set on the data set is ignored here.
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toPixelX(e.getX());
                float y = toPixelY(e.getY() * mPhaseY);
                if (line != null && line.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(line.getCircleColor());
                    canvas.drawCircle(x, y, dp(line.getCircleRadius()), mPaint);
                    if (line.isDrawCircleHoleEnabled()) {
                        // The hole is always white and half the circle radius. The library uses
                        // the set's own circle hole colour and hole radius instead.
                        mPaint.setColor(0xFFFFFFFF);
                        canvas.drawCircle(x, y, dp(line.getCircleRadius()) / 2f, mPaint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setTextSize(dp(set.getValueTextSize()));
                    mTextPaint.setColor(set.getValueTextColor());
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(formatValue(e.getY()), x, y - dp(6f), mTextPaint);
                }
                if (line != null && isHighlighted(s, i) && line.isHighlightEnabled()) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setColor(line.getHighLightColor());
                    mPaint.setStrokeWidth(dp(line.getHighlightLineWidth()));
                    mPaint.setPathEffect(line.getDashPathEffectHighlight());
                    if (line.isVerticalHighlightIndicatorEnabled()) {
                        canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
                    }
                    if (line.isHorizontalHighlightIndicatorEnabled()) {
                        canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
                    }
                    mPaint.setPathEffect(null);
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(toPixelX(e.getX()) - x) + Math.abs(toPixelY(e.getY()) - y) / 4f;
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s, i);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        return new float[]{toPixelX(high.getX()), toPixelY(high.getY())};
    }
}
