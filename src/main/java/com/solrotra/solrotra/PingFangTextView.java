package com.solrotra.solrotra;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Every constructor calls setFont, so a font set there applies whether the view is built in code
 * or inflated from XML.
 */
public class PingFangTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Create a new PingFangTextView instance.
     */
    public PingFangTextView(Context context) {
        super(context);
        setFont();
    }

    /**
     * Create a new PingFangTextView instance.
     */
    public PingFangTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    /**
     * Create a new PingFangTextView instance.
     */
    public PingFangTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }


    // No custom font is applied.
    private void setFont() {
    }
}
