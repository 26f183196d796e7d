// Stand-in for SmartTable's FontStyle (not served by any registry): a text size (given in sp, kept in px) and colour
// that fill the paint used to draw table text.
package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Paint;

import com.bin.david.form.utils.DensityUtils;

public class FontStyle {

    private int textSize;
    private int textColor;

    public FontStyle(Context context, int sp, int textColor) {
        this.textSize = DensityUtils.sp2px(context, sp);
        this.textColor = textColor;
    }

    /** Text size in pixels. */
    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void fillPaint(Paint paint) {
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
    }
}
