/*
 * Older header with one icon, one text and an optional bottom divider, configured from the
 * ContentTopView_Deprecated attributes. The two-argument constructor inflates its own layout into
 * this view and applies the attributes through null-checked setters, which stay available for
 * runtime changes. The one-argument constructor inflates nothing, so those setters then have no
 * effect.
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

/**
 * 已弃用
 */
@Deprecated
public class ContentTopView_ extends ConstraintLayout {
    /*定义属性*/
    private String mText = "标题";
    private int mImageRes;
    private int mTextColor;
    private boolean mShowLine = false;

    /*声明*/
    private AppCompatImageView imageView;
    private AppCompatTextView textView;
    private AppCompatImageView ivLine;

    /**
     * 构造函数
     */
    public ContentTopView_(Context context) {
        super(context);
    }

    public ContentTopView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dev2_content_top_, this);
        /*加载控件*/
        ivLine = (AppCompatImageView) findViewById(R.id.line);
        imageView = (AppCompatImageView) findViewById(R.id.iv);
        textView = (AppCompatTextView) findViewById(R.id.tv);

        /*设置属性*/
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ContentTopView_Deprecated);

        // The icon defaults to an oval drawable and the color to a theme color, so both are
        // normally applied. An explicit color of 0 is skipped and leaves the layout's color.
        mImageRes = array.getResourceId(R.styleable.ContentTopView_Deprecated_ctv_ImageRes, R.drawable.bg_oval_solid);
        mTextColor = array.getColor(R.styleable.ContentTopView_Deprecated_ctv_textColor, ContextCompat.getColor(context, R.color.text_surface));
        // Null when ctv_textContent is missing, which replaces the field's initial value; the
        // empty check below then keeps the layout's text.
        mText = array.getString(R.styleable.ContentTopView_Deprecated_ctv_textContent);


        /*是否显示下划线*/
        mShowLine = array.getBoolean(R.styleable.ContentTopView_Deprecated_ctv_showLine, mShowLine);

        // GONE removes the divider from layout, so the row gets shorter when no line is requested.
        if (ivLine != null) {
            if (mShowLine) {
                ivLine.setVisibility(VISIBLE);
            } else {
                ivLine.setVisibility(GONE);
            }
        }

        if (imageView != null) {
            if (mImageRes > 0) {
                setImageResource(mImageRes);
            }
        }

        if (textView != null) {
            if (mTextColor != 0) {
                textView.setTextColor(mTextColor);
            }

            if (!TextUtils.isEmpty(mText)) {
                setTextViewText(mText);
            }
        }
        array.recycle();
    }

    /**
     * 设置图标
     */
    public void setImageResource(int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * Sets the text as given, including null or empty, unlike the guarded call in the constructor.
     */
    public void setTextViewText(String text) {
        if (textView != null) {
            textView.setText(text);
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
