/*
 * Builds one tappable action for an action bar: a frame at least 48dp wide that holds an icon view
 * and a text view. setIcon shows the icon and hides the word, and setText does the reverse, so
 * once either is called only one of them is visible. The frame itself is clickable and the icon is
 * not, so taps land on the frame and reach the listener set on this view.
 */
package com.solrotra.common.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * One action of an action bar: an icon ({@link #setIcon(int)}), or a short word where it has no
 * icon. The whole view takes the click.
 */
public class ActionView extends FrameLayout {

    private final ActionIconView iconView;
    private final TextView textView;

    public ActionView(Context context) {
        this(context, null);
    }

    public ActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 48dp in pixels, truncated; at density 2.0 this is 96 px, which is both the minimum width
        // and the icon's square size.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumWidth(size);
        setClickable(true);
        iconView = new ActionIconView(context);
        // Keeps the icon from consuming the tap, so the frame's click listener fires.
        iconView.setClickable(false);
        // A quarter of the size on each side; at 96 px that leaves a 48 px area for the drawable.
        int pad = size / 4;
        iconView.setPadding(pad, pad, pad, pad);
        addView(iconView, new LayoutParams(size, size, Gravity.CENTER));
        textView = new TextView(context);
        textView.setTextColor(Color.DKGRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(pad, 0, pad, 0);
        // Hidden until setText is called; the icon view starts visible but empty.
        textView.setVisibility(GONE);
        // Wraps its width, so a long word can make the action wider than the 48dp minimum.
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(VISIBLE);
        textView.setVisibility(GONE);
    }

    /**
     * Shows a word instead of the icon.
     */
    public void setText(CharSequence text) {
        textView.setText(text);
        textView.setVisibility(VISIBLE);
        iconView.setVisibility(GONE);
    }

    public ActionIconView getIconView() {
        return iconView;
    }
}
