/*
 * Compound view that pairs a title text with an image, both inflated from a layout into this
 * ConstraintLayout. The two-argument constructor reads the piv_ attributes for text, image and
 * color, applies them, and then recycles the typed array. The setters change the text or image
 * afterwards. Only that constructor inflates the layout, so a view built with the context-only
 * constructor has no children and its setters do nothing.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solrotra.solrotra.R;

public class PickerItemView extends ConstraintLayout {
    private AppCompatTextView tv_title;
    private AppCompatImageView iv_title;
    /**
     * Overwritten in the attribute constructor by piv_titleText, which is null when the attribute
     * is unset.
     */
    private String mTitleText = "标题";
    private int mTitleImage;
    private int mTitleColor;

    public PickerItemView(Context context) {
        super(context);
    }

    public PickerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dev2_picker_item_view, this);

        tv_title = findViewById(R.id.tv_title);
        iv_title = findViewById(R.id.iv_title);

        // indices into R.styleable.PickerItemView: 0 text color, 1 image, 2 text
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PickerItemView);
        mTitleText = a.getString(R.styleable.PickerItemView_piv_titleText);
        // Falls back to dev2_icon_down_r when no image attribute is given.
        mTitleImage = a.getResourceId(R.styleable.PickerItemView_piv_titleImage, R.drawable.dev2_icon_down_r);
        mTitleColor = a.getColor(R.styleable.PickerItemView_piv_titleColor, ContextCompat.getColor(context, R.color.text_surface));

        if (iv_title != null) {
            // A resource id of 0 means no resource, so nothing is set in that case.
            if (mTitleImage > 0) {
                setTitleImageResource(mTitleImage);
            }
        }

        if (tv_title != null) {
            // A color of 0 (fully transparent) is treated as unset and leaves the layout's own
            // text color.
            if (mTitleColor != 0) {
                tv_title.setTextColor(mTitleColor);
            }

            // A missing or empty title keeps the text that comes from the layout.
            if (!TextUtils.isEmpty(mTitleText)) {
                setTitleText(mTitleText);
            }

        }


        // Recycled only after every value has been read. The array must not be touched after this.
        a.recycle();
    }


    public void setTitleImageResource(int drawable) {
        if (iv_title != null) {
            iv_title.setImageResource(drawable);
        }
    }

    public void setTitleText(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }
}
