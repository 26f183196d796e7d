// Stand-in for appupdate's NumberProgressBar (not served by any registry): a horizontal bar with the percentage drawn
// at the end of its filled part.
package com.azhon.appupdate.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMax = 100;
    private int mProgress;
    private int mReachedColor = Color.rgb(0xE3, 0x3E, 0x33);
    private final float mDensity;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Custom XML attributes are not read in this stub: only the density and a 12sp text size are
     * set. The library's bar takes its colours, bar heights and text size from styleable
     * attributes.
     */
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        if (max > 0) {
            mMax = max;
            invalidate();
        }
    }

    public int getMax() {
        return mMax;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(mMax, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setReachedBarColor(int color) {
        mReachedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (mPaint.getTextSize() + 8 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = mProgress * 100 / mMax + "%";
        float textWidth = mPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        float gap = 3 * mDensity;
        float reachedEnd = left + (right - left - textWidth - 2 * gap) * mProgress / mMax;
        mPaint.setStrokeWidth(2 * mDensity);
        mPaint.setColor(mReachedColor);
        if (reachedEnd > left) {
            canvas.drawLine(left, cy, reachedEnd, cy, mPaint);
        }
        canvas.drawText(text, reachedEnd + gap, cy - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
        mPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        float unreachedStart = reachedEnd + textWidth + 2 * gap;
        if (unreachedStart < right) {
            canvas.drawLine(unreachedStart, cy, right, cy, mPaint);
        }
    }
}
