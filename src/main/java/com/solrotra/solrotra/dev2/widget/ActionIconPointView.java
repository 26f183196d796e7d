/*
 * Compound icon button that shows an image with an optional red dot and a numeric badge capped at
 * 99+. The two-argument constructor inflates its layout into itself, looks up the three children,
 * and applies the XML attributes through the same public setters callers use later. Every setter
 * checks its child for null, so a view built with the one-argument constructor, which inflates
 * nothing, accepts calls without effect.
 */
package com.solrotra.solrotra.dev2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrotra.solrotra.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActionIconPointView extends ConstraintLayout {
    /*定义属性*/
    private String mText = "标题";
    private int mImageRes;
    private int mImageColor;//默认不设置
    private boolean isShowRedPoint = false;

    /**
     * 0 means no color was given, and the badge keeps the color from its layout.
     */
    private int mMsgPointTextColor;

    private RoundedImageView riv_action;
    private View tv_red_point;
    private AppCompatTextView tv_msg_point;

    /**
     * 构造函数
     */
    public ActionIconPointView(Context context) {
        super(context);
    }

    public ActionIconPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dev2_actionbar_actionicon_point, this);

        riv_action = (RoundedImageView) findViewById(R.id.riv_action);
        tv_red_point = (View) findViewById(R.id.tv_red_point);
        tv_msg_point = (AppCompatTextView) findViewById(R.id.tv_msg_point);
        // This layout text is overwritten a few lines below by the label attribute, which is null
        // when unset.
        mText = tv_msg_point.getText().toString();

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ActionIconPointView);
        // Falls back to a built-in drawable when aipv_imageRes is absent, so mImageRes is normally
        // positive and an image is always set.
        mImageRes = array.getResourceId(R.styleable.ActionIconPointView_aipv_imageRes, R.drawable.dev2_video_icon_back);
        mImageColor = array.getColor(R.styleable.ActionIconPointView_aipv_imageColor, 0);
        mMsgPointTextColor = array.getColor(R.styleable.ActionIconPointView_aipv_pointTextColor, 0);
        mText = array.getString(R.styleable.ActionIconPointView_aipv_label);
        isShowRedPoint = array.getBoolean(R.styleable.ActionIconPointView_aipv_showRedPoint, isShowRedPoint);

        if (tv_red_point != null) {
            if (isShowRedPoint) {
                tv_red_point.setVisibility(VISIBLE);
            } else {
                tv_red_point.setVisibility(GONE);
            }
        }

        if (riv_action != null) {
            if (mImageRes > 0) {
                setImageResource(mImageRes);
                // Color 0 is the unset value, so a fully transparent tint cannot be requested this
                // way.
                if (mImageColor != 0) {
                    riv_action.setColorFilter(mImageColor);
                }
            }
        }

        if (tv_msg_point != null) {
            if (!TextUtils.isEmpty(mText)) {
                // The label goes through the String badge setter: "0" hides the badge, "150" shows
                // "99+", and non-numeric text such as "new" is shown as written.
                setMsgPointText(mText);
            }

            if (mMsgPointTextColor != 0) {
                tv_msg_point.setTextColor(mMsgPointTextColor);
            }
        }
        array.recycle();
    }

    /**
     * 设置图标
     */
    public void setImageResource(int resId) {
        if (riv_action != null) {
            riv_action.setImageResource(resId);
        }
    }

    /**
     * 设置数字消息点
     */
    public void setMsgPointText(int num) {
        if (tv_msg_point == null) {
            return;
        }
        String text;
        // Examples: 5 shows "5", 100 shows "99+", and 0 or any negative number hides the badge.
        if (num > 0) {
            if (num > 99) {
                text = "99+";
            } else {
                text = String.valueOf(num);
            }

            tv_msg_point.setText(text);
            tv_msg_point.setVisibility(VISIBLE);
        } else {
            tv_msg_point.setVisibility(GONE);
        }
    }

    /**
     * 设置数字消息点
     */
    public void setMsgPointText(String text) {
        if (tv_msg_point == null) {
            return;
        }
        if (TextUtils.isEmpty(text) || "0".equals(text)) {
            tv_msg_point.setVisibility(GONE);
        } else {
            // Text that is not an integer leaves num at 0 after printing the stack trace, so it is
            // shown unchanged. Negative text such as "-3" is also shown, unlike in the int
            // overload.
            int num = 0;
            try {
                num = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Only the parsed number is checked; the original text is displayed, so "007" shows as
            // "007".
            if (num > 99) {
                text = "99+";
            }

            tv_msg_point.setText(text);
            tv_msg_point.setVisibility(VISIBLE);
        }
    }

    /**
     * Applies the same visibility rule the constructor uses for aipv_showRedPoint; GONE leaves no
     * space for the dot.
     */
    public void setShowRedPoint(boolean showRedPoint) {
        if (tv_red_point != null) {
            if (showRedPoint) {
                tv_red_point.setVisibility(VISIBLE);
            } else {
                tv_red_point.setVisibility(GONE);
            }
        }
    }

}
