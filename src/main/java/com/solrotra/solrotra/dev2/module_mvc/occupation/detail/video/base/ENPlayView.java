/*
 * Draws a round play/pause button. The state starts at paused, with the fraction at 0, so a play
 * triangle is shown. play and pause each flip the state and animate the fraction toward 1 or 0
 * over 300 ms. onDraw reads only the fraction: it always draws the outer ring, then cross-fades
 * the triangle into two pause bars by that value. Calls that would not change the state do
 * nothing, and detaching from the window cancels any running animation.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放/暂停按钮: a ring with a play triangle while paused, morphing into two pause bars while playing.
 */
public class ENPlayView extends View {

    public static final int STATE_PLAY = 0;
    public static final int STATE_PAUSE = 1;

    private static final int DURATION = 300;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Starts paused, which matches the initial fraction of 0 and the triangle look.
     */
    private int mCurrentState = STATE_PAUSE;
    /** 0 shows the play triangle, 1 the pause bars. */
    private float mFraction;
    private ValueAnimator mAnimator;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Shows the playing look (pause bars). */
    public void play() {
        // Already playing: returns without restarting the animation.
        if (mCurrentState == STATE_PLAY) {
            return;
        }
        mCurrentState = STATE_PLAY;
        animateTo(1f);
    }

    /** Shows the paused look (play triangle). */
    public void pause() {
        if (mCurrentState == STATE_PAUSE) {
            return;
        }
        mCurrentState = STATE_PAUSE;
        animateTo(0f);
    }

    /**
     * Animates from the current fraction rather than the end value, so reversing midway continues
     * smoothly; for example, pausing at 0.4 runs 0.4 to 0 over the full 300 ms.
     */
    private void animateTo(float target) {
        // Cancels the previous animator so that two animators never write the fraction at once.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mFraction, target);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the padded content box, so padding shrinks the button rather than clipping it.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = size / 2f;
        // For example, a 90px content box gives a radius of 45, a 5px stroke, and a ring drawn at
        // radius 40.
        float stroke = Math.max(2f, size / 18f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setAlpha(160);
        canvas.drawCircle(cx, cy, r - stroke, mPaint);
        mPaint.setAlpha(255);
        mPaint.setStyle(Paint.Style.FILL);
        // With r = 45, the triangle and the bars are 36px tall and span 31.5px in width.
        float h = r * 0.8f;
        float w = r * 0.7f;
        // cross-fade between the triangle (paused look) and the two bars (playing look)
        mPaint.setAlpha((int) (255 * (1f - mFraction)));
        mPath.reset();
        // The triangle's x values are -w/3, +2w/3 and -w/3 from the centre, which puts its
        // centroid on the centre of the circle.
        mPath.moveTo(cx - w / 3f, cy - h / 2f);
        mPath.lineTo(cx + w * 2f / 3f, cy);
        mPath.lineTo(cx - w / 3f, cy + h / 2f);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        mPaint.setAlpha((int) (255 * mFraction));
        // Each bar is w/3 wide and sits at the outer edges of the w-wide span, leaving a w/3 gap
        // between the two.
        float bar = w / 3f;
        canvas.drawRect(cx - w / 2f, cy - h / 2f, cx - w / 2f + bar, cy + h / 2f, mPaint);
        canvas.drawRect(cx + w / 2f - bar, cy - h / 2f, cx + w / 2f, cy + h / 2f, mPaint);
        // Resets alpha because the paint is shared across the ring, triangle and bars.
        mPaint.setAlpha(255);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a running transition so it stops updating the fraction and redrawing after the
        // view is detached.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
