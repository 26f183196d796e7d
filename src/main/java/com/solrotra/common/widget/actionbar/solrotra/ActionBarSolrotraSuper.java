package com.solrotra.common.widget.actionbar.solrotra;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solrotra.common.widget.actionbar.ActionView;
import com.solrotra.common.widget.statusbarcompat.utils.ContextUtils;

/**
 * The title bar of the detail pages: like {@link ActionBarSolrotra}, with any number of actions
 * on either side (index 0 is the one nearest the edge; a missing index is added empty) and a
 * switch for the status bar icons. The second right action takes the attributes abs_rightIcon2
 * and abs_rightText2.
 */
public class ActionBarSolrotraSuper extends ActionBarSolrotra {

    /**
     * Light status bar icons, for a dark or see-through bar.
     */
    private static final int STATUS_BAR_MODE_LIGHT_ICONS = 1;
    /**
     * Dark status bar icons, for a light bar.
     */
    private static final int STATUS_BAR_MODE_DARK_ICONS = 2;

    public ActionBarSolrotraSuper(Context context) {
        this(context, null);
    }

    public ActionBarSolrotraSuper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarSolrotraSuper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int icon2 = attrResource(attrs, "abs_rightIcon2");
        String text2 = attrString(context, attrs, "abs_rightText2");
        if (icon2 != 0 || text2 != null) {
            getRightActionView(0);
            ActionView second = getRightActionView(1);
            if (icon2 != 0) {
                second.setIcon(icon2);
            } else {
                second.setText(text2);
            }
        }
    }

    public ActionView getLeftActionView(int index) {
        return actionAt(leftBox, index, false);
    }

    public ActionView getRightActionView(int index) {
        return actionAt(rightBox, index, true);
    }

    /**
     * Right actions are laid out from the edge inwards, so index 0 is the last child.
     */
    private ActionView actionAt(LinearLayout box, int index, boolean fromEnd) {
        while (box.getChildCount() <= index) {
            ActionView action = new ActionView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (fromEnd) {
                box.addView(action, 0, lp);
            } else {
                box.addView(action, lp);
            }
        }
        int child = fromEnd ? box.getChildCount() - 1 - index : index;
        ActionView action = (ActionView) box.getChildAt(child);
        action.setVisibility(VISIBLE);
        return action;
    }

    /**
     * {@link #STATUS_BAR_MODE_LIGHT_ICONS} or {@link #STATUS_BAR_MODE_DARK_ICONS}, applied to the
     * window of the activity that shows this bar.
     */
    @SuppressWarnings("deprecation")
    public void setStatusBarModeNow(int mode) {
        Activity activity = ContextUtils.getActivity(getContext());
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (mode == STATUS_BAR_MODE_DARK_ICONS) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
