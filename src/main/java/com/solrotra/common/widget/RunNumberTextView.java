package com.solrotra.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A number that counts up: {@link #setShowNum(int)} sets the target, {@link #startRun()} runs the
 * text from 0 (or from the number shown last) to that target.
 */
public class RunNumberTextView extends AppCompatTextView {

    private static final long RUN_DURATION = 1000L;

    private int showNum;
    private int shownNum;
    private ValueAnimator animator;

    public RunNumberTextView(Context context) {
        super(context);
    }

    public RunNumberTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RunNumberTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowNum(int num) {
        this.showNum = num;
    }

    public void startRun() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(shownNum, showNum);
        animator.setDuration(RUN_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownNum = (int) animation.getAnimatedValue();
                setText(String.valueOf(shownNum));
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // The target is shown at once when the run is cut short.
            shownNum = showNum;
            setText(String.valueOf(showNum));
        }
        super.onDetachedFromWindow();
    }
}
