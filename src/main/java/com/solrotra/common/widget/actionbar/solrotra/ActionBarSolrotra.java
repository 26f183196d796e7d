package com.solrotra.common.widget.actionbar.solrotra;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrotra.common.widget.actionbar.ActionBarEx;
import com.solrotra.common.widget.actionbar.ActionView;
import com.solrotra.common.widget.actionbar.OnActionBarChildClickListener;
import com.solrotra.common.widget.statusbarcompat.utils.ContextUtils;

/**
 * The app's standard title bar: a back action on the left (it finishes the activity), the title
 * in the middle and one action on the right.
 * <p>
 * Layout attributes (app namespace, read by name): abs_titleText, abs_showLeft (false for a
 * bar without back action, e.g. on a main tab), abs_leftIcon, abs_leftText, abs_rightIcon,
 * abs_rightText. The right action shows when it has an icon or a word, or once a click listener
 * is set.
 */
public class ActionBarSolrotra extends ActionBarEx {

    protected final LinearLayout leftBox;
    protected final LinearLayout rightBox;
    protected final TextView titleTextView;

    public ActionBarSolrotra(Context context) {
        this(context, null);
    }

    public ActionBarSolrotra(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarSolrotra(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            // A plain bar unless the layout gives a background.
            setBackgroundColor(Color.WHITE);
        }
        int height = dp(48);
        FrameLayout content = new FrameLayout(context);
        content.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.parseColor("#333333"));
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(height * 2, 0, height * 2, 0);
        content.addView(titleTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        leftBox = new LinearLayout(context);
        leftBox.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(leftBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        rightBox = new LinearLayout(context);
        rightBox.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(rightBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

        setTitleBarChild(content);

        String title = attrString(context, attrs, "abs_titleText");
        if (title != null) titleTextView.setText(title);

        // Without an icon the back action shows a word.
        int leftIcon = attrResource(attrs, "abs_leftIcon");
        String leftText = attrString(context, attrs, "abs_leftText");
        ActionView back = addAction(leftBox, leftIcon, leftIcon == 0 && leftText == null ? "返回" : leftText);
        if (!attrBoolean(attrs, "abs_showLeft", true)) {
            back.setVisibility(GONE);
        }
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = ContextUtils.getActivity(getContext());
                if (activity != null) activity.onBackPressed();
            }
        });

        int rightIcon = attrResource(attrs, "abs_rightIcon");
        String rightText = attrString(context, attrs, "abs_rightText");
        ActionView right = addAction(rightBox, rightIcon, rightText);
        if (rightIcon == 0 && rightText == null) {
            right.setVisibility(GONE);
        }
    }

    /**
     * Adds an action to the given side: with an icon if one is given, else with the word, else
     * empty.
     */
    protected ActionView addAction(LinearLayout box, int icon, @Nullable String text) {
        ActionView action = new ActionView(getContext());
        if (icon != 0) {
            action.setIcon(icon);
        } else if (text != null) {
            action.setText(text);
        }
        box.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return action;
    }

    private static boolean attrBoolean(@Nullable AttributeSet attrs, String name, boolean def) {
        if (attrs == null) return def;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeBooleanValue(i, def);
            }
        }
        return def;
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setTitleText(String title) {
        titleTextView.setText(title);
    }

    public void setOnRightIconClickListener(final OnActionBarChildClickListener listener) {
        // The right action nearest the edge.
        View right = rightBox.getChildAt(rightBox.getChildCount() - 1);
        right.setVisibility(VISIBLE);
        right.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }
}
