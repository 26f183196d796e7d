/*
 * A pager title that, on top of the base class's colour blend, scales between mMinScale and full
 * size as it is entered or left. It also turns bold on any enter step and normal on any leave
 * step.
 */
package com.solrotra.solrotra.dev2.utils.magicindicator;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.87f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {		// 实现颜色渐变
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale rises linearly from mMinScale at enterPercent 0 to 1 at enterPercent 1;
        // halfway, 0.87 + 0.13 × 0.5 = 0.935.
        float scale = mMinScale + (1.0f - mMinScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);

        //选中的TextView
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter: leavePercent 1 gives 0.87 and 0.5 gives 0.935.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);

        //未选中的TextView
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * A new value takes effect on the next enter or leave step; the current scale does not change.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
