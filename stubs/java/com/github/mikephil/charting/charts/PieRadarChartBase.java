// Stand-in for MPAndroidChart's PieRadarChartBase (not served by any registry): a round chart with a rotation
// angle that a drag turns when rotation is enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected float mRotationAngle = 270f;
    protected boolean mRotateEnabled = true;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
        invalidate();
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotateEnabled;
    }

    /** Angle in degrees (0 = east, clockwise) of a point seen from the centre of the chart area. */
    protected float angleForPoint(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - mContentRect.centerY(), x - mContentRect.centerX()));
        return (float) ((angle + 360.0) % 360.0);
    }

    protected float distanceToCenter(float x, float y) {
        float dx = x - mContentRect.centerX();
        float dy = y - mContentRect.centerY();
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    protected void onDrag(float x, float y, float lastX, float lastY) {
        if (mRotateEnabled) {
            setRotationAngle(mRotationAngle + angleForPoint(x, y) - angleForPoint(lastX, lastY));
        }
    }
}
