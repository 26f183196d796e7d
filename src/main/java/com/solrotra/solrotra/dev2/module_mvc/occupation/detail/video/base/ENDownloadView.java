/*
 * Draws a loading indicator: a faint full ring with a bright quarter arc that spins while the
 * state is downloading. start creates one endless one-second animator that updates the angle and
 * redraws on every frame. reset, release and detaching from the window all cancel that animator
 * and return to the idle state, where the arc sweep is zero and only the ring is drawn.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中: a faint ring with a turning arc while loading.
 */
public class ENDownloadView extends View {

    public static final int STATE_PRE = 0;
    public static final int STATE_DOWNLOADING = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mCurrentState = STATE_PRE;
    private float mAngle;
    private ValueAnimator mAnimator;

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Starts turning. */
    public void start() {
        // Guards against a second start, which would add another endless animator writing the same
        // angle.
        if (mCurrentState == STATE_DOWNLOADING) {
            return;
        }
        mCurrentState = STATE_DOWNLOADING;
        // One full turn every second, repeated without end at constant speed because of the linear
        // interpolator.
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    /** Stops turning and goes back to the idle look. */
    public void reset() {
        mCurrentState = STATE_PRE;
        // Cancels and drops the animator so a later start builds a fresh one.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mAngle = 0f;
        invalidate();
    }

    public void release() {
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws in the largest centred square; a zero-sized view is skipped entirely.
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // For example, a 56px square gives a 4px stroke; below 28px the stroke stays at 2px.
        float stroke = Math.max(2f, size / 14f);
        mPaint.setStrokeWidth(stroke);
        // The square is inset by the stroke width on every side, so the stroke is not clipped at
        // the view edges.
        mRect.set((getWidth() - size) / 2f + stroke, (getHeight() - size) / 2f + stroke,
                (getWidth() + size) / 2f - stroke, (getHeight() + size) / 2f - stroke);
        // The background ring is drawn at alpha 80 of 255, and alpha is restored to full before
        // the arc is drawn.
        mPaint.setAlpha(80);
        canvas.drawOval(mRect, mPaint);
        mPaint.setAlpha(255);
        // Android measures angles clockwise from three o'clock, so subtracting 90 starts the arc
        // at twelve o'clock; the sweep is 90 degrees only while downloading.
        canvas.drawArc(mRect, mAngle - 90f, mCurrentState == STATE_DOWNLOADING ? 90f : 0f, false, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animator when the view leaves the window, so it no longer keeps
        // requesting redraws.
        reset();
    }
}
