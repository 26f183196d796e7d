package com.solrotra.solrotra.dev2.module_mvc.test.occupation.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Animations of the values-test guide (one shared instance, used as AnimUtil.INSTANCE).
 */
public final class AnimUtil {
    public static final AnimUtil INSTANCE = new AnimUtil();

    private AnimUtil() {
    }

    /**
     * A tip growing from nothing to full size around its centre in 300 ms. A new one each call, as
     * each tip runs its own.
     */
    public Animation getScaleAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }
}
