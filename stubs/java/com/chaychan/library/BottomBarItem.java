// Stand-in for BottomBarLayout's BottomBarItem (not served by any registry): one bottom tab, an icon over a title with
// an unread-count badge or a notify dot. It reads android:text, android:src (a state list with state_selected works
// as normal/selected icon) and android:textColor from its layout tag; setSelectedIcon sets the selected icon.
package com.chaychan.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class BottomBarItem extends LinearLayout {

    /**
     * This stub reads only the platform text, src and textColor attributes, unlike the library's
     * BottomBarItem, which takes its title, icons and text colours from its own attributes such as
     * itemText, iconNormal, iconSelected, textColorNormal and textColorSelected.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.src, android.R.attr.textColor};

    private final ImageView mImageView;
    private final TextView mTextView;
    private final TextView mUnreadView;
    private final View mNotifyView;
    private Drawable mNormalIcon;
    private Drawable mSelectedIcon;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = dp(4);
        setPadding(0, pad, 0, pad);
        FrameLayout iconFrame = new FrameLayout(context);
        mImageView = new ImageView(context);
        iconFrame.addView(mImageView, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        mUnreadView = new TextView(context);
        mUnreadView.setTextColor(Color.WHITE);
        mUnreadView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mUnreadView.setGravity(Gravity.CENTER);
        mUnreadView.setMinWidth(dp(16));
        mUnreadView.setPadding(dp(3), 0, dp(3), 0);
        mUnreadView.setBackground(badge());
        mUnreadView.setVisibility(GONE);
        iconFrame.addView(mUnreadView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
        mNotifyView = new View(context);
        mNotifyView.setBackground(badge());
        mNotifyView.setVisibility(GONE);
        iconFrame.addView(mNotifyView, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END));
        addView(iconFrame, new LayoutParams(dp(40), dp(26)));
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            mTextView.setText(a.getText(0));
            mNormalIcon = a.getDrawable(1);
            ColorStateList colors = a.getColorStateList(2);
            if (colors != null) {
                mTextView.setTextColor(colors);
            }
            a.recycle();
        }
        mImageView.setImageDrawable(mNormalIcon);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private GradientDrawable badge() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.rgb(0xF4, 0x43, 0x36));
        d.setCornerRadius(dp(8));
        return d;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getTextView() {
        return mTextView;
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setNormalIcon(int resId) {
        mNormalIcon = ContextCompat.getDrawable(getContext(), resId);
        refreshIcon();
    }

    public void setSelectedIcon(int resId) {
        mSelectedIcon = ContextCompat.getDrawable(getContext(), resId);
        refreshIcon();
    }

    /** Shows the item as the selected tab or not. */
    public void setStatus(boolean selected) {
        setSelected(selected);
        refreshIcon();
    }

    private void refreshIcon() {
        mImageView.setImageDrawable(isSelected() && mSelectedIcon != null ? mSelectedIcon : mNormalIcon);
        mImageView.setSelected(isSelected());
        mTextView.setSelected(isSelected());
    }

    /** Shows the count on the badge (99+ above 99); 0 or less hides it. */
    public void setUnreadNum(int count) {
        mNotifyView.setVisibility(GONE);
        if (count <= 0) {
            mUnreadView.setVisibility(GONE);
        } else {
            mUnreadView.setText(count > 99 ? "99+" : String.valueOf(count));
            mUnreadView.setVisibility(VISIBLE);
        }
    }

    public void showNotify() {
        mUnreadView.setVisibility(GONE);
        mNotifyView.setVisibility(VISIBLE);
    }

    public void hideNotify() {
        mNotifyView.setVisibility(GONE);
    }
}
