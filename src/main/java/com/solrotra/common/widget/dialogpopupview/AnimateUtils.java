package com.solrotra.common.widget.dialogpopupview;

import android.view.Gravity;

import androidx.annotation.AnimRes;

/**
 * The enter and exit animation of a popup by the edge it is attached to: it slides in from and
 * out to that edge (a left one fades out); a centred popup fades.
 */
public class AnimateUtils {

    private AnimateUtils() {
    }

    @AnimRes
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                return isInAnimation ? androidx.appcompat.R.anim.abc_slide_in_top : androidx.appcompat.R.anim.abc_slide_out_top;
            case Gravity.BOTTOM:
                return isInAnimation ? androidx.appcompat.R.anim.abc_slide_in_bottom : androidx.appcompat.R.anim.abc_slide_out_bottom;
            default:
                break;
        }
        switch (Gravity.getAbsoluteGravity(gravity, 0) & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                // The platform has no slide out to the left, so a left popup fades out.
                return isInAnimation ? android.R.anim.slide_in_left : androidx.appcompat.R.anim.abc_fade_out;
            default:
                return isInAnimation ? androidx.appcompat.R.anim.abc_fade_in : androidx.appcompat.R.anim.abc_fade_out;
        }
    }
}
