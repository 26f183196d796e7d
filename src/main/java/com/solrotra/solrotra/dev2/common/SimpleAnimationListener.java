package com.solrotra.solrotra.dev2.common;

import android.view.animation.Animation;

/**
 * An AnimationListener with empty defaults, so callers override only the callbacks they need.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
