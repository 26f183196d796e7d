/*
 * Header row with title text, subtitle text, an optional subtitle icon and an optional bottom
 * divider; unlike ContentTopView, it has no title icon. The two-argument constructor inflates its
 * layout into this view, caches the four children, reads the MeContentTopView attributes with
 * theme and drawable defaults, and applies them through null-checked setters. Callers use the same
 * setters later. With the one-argument constructor nothing is inflated, so the setters do nothing.
 */
package com.solrotra.solrotra.dev2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solrotra.solrotra.R;

public class MeContentTopView extends ConstraintLayout {
    /*定义属性*/
    private String mTitleText = "标题";
    private String mSubTitleText = "副标题";

    private int mSubTitleImage;

    private int mTitleColor;
    private int mSubTitleColor;

    private boolean mShowSubTitleImage = false;
    private boolean mShowLine = false;


    /*声明*/
    private AppCompatTextView tv_title;
    private AppCompatImageView iv_subtitle;
    private AppCompatTextView tv_subtitle;

    private AppCompatImageView ivLine;

    /**
     * 构造函数
     */
    public MeContentTopView(Context context) {
        super(context);
    }

    public MeContentTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dev2_me_content_top, this);

        /*加载控件*/
        ivLine = (AppCompatImageView) findViewById(R.id.line);
        iv_subtitle = (AppCompatImageView) findViewById(R.id.iv_subtitle);
        tv_title = (AppCompatTextView) findViewById(R.id.tv_title);
        tv_subtitle = (AppCompatTextView) findViewById(R.id.tv_subtitle);

        /*设置属性*/
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MeContentTopView);

        mTitleText = array.getString(R.styleable.MeContentTopView_ctv_titleContent);
        // Defaults come from theme colors. An attribute that explicitly gives 0 fails the != 0
        // checks below and keeps the layout's color.
        mTitleColor = array.getColor(R.styleable.MeContentTopView_ctv_titleColor, ContextCompat.getColor(context, R.color.text_surface));

        mSubTitleText = array.getString(R.styleable.MeContentTopView_ctv_subTitleContent);
        mSubTitleColor = array.getColor(R.styleable.MeContentTopView_ctv_subTitleColor, ContextCompat.getColor(context, R.color.text_third));
        // Falls back to the jump icon, so the > 0 check below normally passes and the subtitle
        // icon always has an image, whether or not it is shown.
        mSubTitleImage = array.getResourceId(R.styleable.MeContentTopView_ctv_subTitleImageRes, R.mipmap.common_jump);

        /*是否显示副标题图标*/
        mShowSubTitleImage = array.getBoolean(R.styleable.MeContentTopView_ctv_showSubTitleImage, mShowSubTitleImage);

        /*是否显示底部横线*/
        mShowLine = array.getBoolean(R.styleable.MeContentTopView_ctv_isShowLine, mShowLine);

        if (ivLine != null) {
            if (mShowLine) {
                ivLine.setVisibility(VISIBLE);
            } else {
                ivLine.setVisibility(GONE);
            }
        }

        // Visibility comes only from ctv_showSubTitleImage, which defaults to false, so the icon
        // stays hidden unless the attribute turns it on.
        if (iv_subtitle != null) {
            if (mShowSubTitleImage) {
                iv_subtitle.setVisibility(VISIBLE);
            } else {
                iv_subtitle.setVisibility(GONE);
            }
        }

        if (iv_subtitle != null) {
            if (mSubTitleImage > 0) {
                setSubtitleImageResource(mSubTitleImage);
            }
        }

        // The color is set before the text. Null or empty title text from the attributes is
        // skipped rather than clearing the layout's text.
        if (tv_title != null) {
            if (mTitleColor != 0) {
                tv_title.setTextColor(mTitleColor);
            }

            if (!TextUtils.isEmpty(mTitleText)) {
                setTitleText(mTitleText);
            }
        }
        if (tv_subtitle != null) {
            if (mSubTitleColor != 0) {
                tv_subtitle.setTextColor(mSubTitleColor);
            }

            if (!TextUtils.isEmpty(mSubTitleText)) {
                setSubtitleText(mSubTitleText);
            }
        }
        array.recycle();
    }

    /**
     * 设置图标
     */
    public void setSubtitleImageResource(int resId) {
        if (iv_subtitle != null) {
            iv_subtitle.setImageResource(resId);
        }
    }


    /**
     * Unlike the constructor, these text setters pass null or empty text straight to the view.
     */
    public void setTitleText(String text) {
        if (tv_title != null) {
            tv_title.setText(text);
        }
    }

    public void setSubtitleText(String text) {
        if (tv_subtitle != null) {
            tv_subtitle.setText(text);
        }
    }

    /**
     * 显示分割下划线
     */
    public void setShowLine(boolean showLine) {
        if (ivLine != null) {
            if (showLine) {
                ivLine.setVisibility(VISIBLE);
            } else {
                ivLine.setVisibility(GONE);
            }
        }
    }
}
