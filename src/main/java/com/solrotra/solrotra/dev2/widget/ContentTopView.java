/*
 * Header row made of a title icon, title text, subtitle text, an optional subtitle icon and an
 * optional bottom divider. The two-argument constructor inflates the layout into this view and
 * caches the five children. It then reads the ContentTopView attributes, with defaults for icons
 * and colors, and pushes them through the public setters. Afterwards, callers change text, icons
 * and the divider through those same null-checked setters. The one-argument constructor inflates
 * nothing, so the setters then do nothing.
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

public class ContentTopView extends ConstraintLayout {
    /*定义属性*/
    private String mTitleText = "标题";
    private String mSubTitleText = "副标题";

    private int mTitleImage;
    private int mSubTitleImage;

    private int mTitleColor;
    private int mSubTitleColor;

    private boolean mShowSubTitleImage = false;
    private boolean mShowLine = false;


    /*声明*/
    private AppCompatImageView iv_title;
    private AppCompatTextView tv_title;
    private AppCompatImageView iv_subtitle;
    private AppCompatTextView tv_subtitle;

    private AppCompatImageView ivLine;

    /**
     * 构造函数
     */
    public ContentTopView(Context context) {
        super(context);
    }

    public ContentTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dev2_content_top, this);
        /*加载控件*/
        iv_title = (AppCompatImageView) findViewById(R.id.iv);
        tv_title = (AppCompatTextView) findViewById(R.id.tv_title);
        iv_subtitle = (AppCompatImageView) findViewById(R.id.iv_subtitle);
        tv_subtitle = (AppCompatTextView) findViewById(R.id.tv_subtitle);

        ivLine = (AppCompatImageView) findViewById(R.id.line);

        /*设置属性*/
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ContentTopView);

        // Both icon ids fall back to drawables, so the > 0 checks below normally pass and each
        // inflated icon gets an image.
        mTitleImage = array.getResourceId(R.styleable.ContentTopView_ctv_titleImageRes, R.drawable.bg_oval_solid);
        mTitleText = array.getString(R.styleable.ContentTopView_ctv_titleContent);
        // Colors default to theme resources. An attribute that explicitly gives 0 fails the != 0
        // check below and leaves the layout's color.
        mTitleColor = array.getColor(R.styleable.ContentTopView_ctv_titleColor, ContextCompat.getColor(context, R.color.text_surface));


        mSubTitleText = array.getString(R.styleable.ContentTopView_ctv_subTitleContent);
        mSubTitleColor = array.getColor(R.styleable.ContentTopView_ctv_subTitleColor, ContextCompat.getColor(context, R.color.text_third));
        mSubTitleImage = array.getResourceId(R.styleable.ContentTopView_ctv_subTitleImageRes, R.mipmap.common_jump);

        /*是否显示副标题图标*/
        mShowSubTitleImage = array.getBoolean(R.styleable.ContentTopView_ctv_showSubTitleImage, mShowSubTitleImage);

        /*是否显示底部横线*/
        mShowLine = array.getBoolean(R.styleable.ContentTopView_ctv_isShowLine, mShowLine);

        if (ivLine != null) {
            if (mShowLine) {
                ivLine.setVisibility(VISIBLE);
            } else {
                ivLine.setVisibility(GONE);
            }
        }

        // Visibility and image are set separately: the subtitle icon always receives an image (the
        // jump icon by default) but is shown only when ctv_showSubTitleImage is true.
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

        if (iv_title != null) {
            if (mTitleImage > 0) {
                setTitleImageResource(mTitleImage);
            }
        }

        if (tv_title != null) {
            if (mTitleColor != 0) {
                tv_title.setTextColor(mTitleColor);
            }

            // Applied after the color. A missing ctv_titleContent keeps whatever text the layout
            // sets.
            if (!TextUtils.isEmpty(mTitleText)) {
                setTitleText(mTitleText);
            }
        }
        // The subtitle follows the same rules as the title: the color is skipped when it is 0, and
        // the text is skipped when it is null or empty.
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
    public void setTitleImageResource(int resId) {
        if (iv_title != null) {
            iv_title.setImageResource(resId);
        }
    }

    public void setSubtitleImageResource(int resId) {
        if (iv_subtitle != null) {
            iv_subtitle.setImageResource(resId);
        }
    }

    /**
     * Gives callers direct access to the subtitle icon, for example to change its visibility.
     * Returns null for a view made with the one-argument constructor.
     */
    public AppCompatImageView getSubtitleImageView() {
        return iv_subtitle;
    }


    /**
     * Unlike the constructor, this sets null or empty text as given.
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
