// Stand-in for IndicatorSeekBar's IndicatorSeekBar (not served by any registry): a seek bar from min to max (0 to 100)
// with a track, a filled part and a thumb, showing the value in a bubble above the thumb while it is dragged, and
// reporting drags to its OnSeekChangeListener.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mMin = 0f;
    private float mMax = 100f;
    private float mProgress;
    private boolean mDragging;
    private OnSeekChangeListener mListener;
    private final float mDensity;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        // This stub ignores the XML attributes, so the range, colors and sizes are fixed, while
        // the library reads its range and styling from attrs.
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    public int getProgress() {
        return Math.round(mProgress);
    }

    public float getProgressFloat() {
        return mProgress;
    }

    public void setProgress(float progress) {
        mProgress = Math.max(mMin, Math.min(mMax, progress));
        invalidate();
        notifySeeking(false);
    }

    public void setMax(float max) {
        mMax = max;
        setProgress(mProgress);
    }

    public void setMin(float min) {
        mMin = min;
        setProgress(mProgress);
    }

    private void notifySeeking(boolean fromUser) {
        if (mListener != null) {
            SeekParams params = new SeekParams(this);
            params.progress = getProgress();
            params.progressFloat = mProgress;
            params.fromUser = fromUser;
            mListener.onSeeking(params);
        }
    }

    private float thumbRadius() {
        return 7 * mDensity;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (thumbRadius() * 2 + 26 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() - getPaddingBottom() - thumbRadius() - 2 * mDensity;
        float left = trackLeft();
        float right = trackRight();
        float fraction = mMax == mMin ? 0f : (mProgress - mMin) / (mMax - mMin);
        float x = left + (right - left) * fraction;
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(2 * mDensity);
        mPaint.setColor(Color.rgb(0xD7, 0xD7, 0xD7));
        canvas.drawLine(left, cy, right, cy, mPaint);
        mPaint.setColor(Color.rgb(0xFF, 0x81, 0x00));
        canvas.drawLine(left, cy, x, cy, mPaint);
        canvas.drawCircle(x, cy, thumbRadius(), mPaint);
        if (mDragging) {
            String text = String.valueOf(getProgress());
            float w = mTextPaint.measureText(text) + 12 * mDensity;
            float h = mTextPaint.getTextSize() + 8 * mDensity;
            float bottom = cy - thumbRadius() - 2 * mDensity;
            mRect.set(x - w / 2f, bottom - h, x + w / 2f, bottom);
            canvas.drawRoundRect(mRect, 4 * mDensity, 4 * mDensity, mPaint);
            canvas.drawText(text, x, mRect.centerY() + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
    }

    private void seekTo(float touchX) {
        float left = trackLeft();
        float right = trackRight();
        float fraction = right <= left ? 0f : Math.max(0f, Math.min(1f, (touchX - left) / (right - left)));
        mProgress = mMin + (mMax - mMin) * fraction;
        invalidate();
        notifySeeking(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                mDragging = false;
                invalidate();
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
