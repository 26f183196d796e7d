/*
 * An image view for action bar icons whose constructors all delegate to the three-argument one, so
 * every instance gets the same scale type, click and focus settings.
 */
package com.solrotra.common.widget.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon in an action bar: clickable, centred inside its bounds and scaled to fit.
 */
public class ActionIconView extends AppCompatImageView {

    public ActionIconView(Context context) {
        this(context, null);
    }

    public ActionIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // CENTER_INSIDE never enlarges a small icon, it only shrinks a large one to fit.
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setClickable(true);
        setFocusable(true);
    }
}
