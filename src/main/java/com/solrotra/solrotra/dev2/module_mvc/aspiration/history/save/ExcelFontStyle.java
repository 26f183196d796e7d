package com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.bin.david.form.data.style.FontStyle;

/**
 * Text style of the table's cells with a choosable typeface (bold column titles, plain content).
 */
public class ExcelFontStyle extends FontStyle {
    private Typeface typeface = Typeface.DEFAULT;

    public ExcelFontStyle(Context context, int sp, int textColor) {
        super(context, sp, textColor);
    }

    public void setTextBold(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void fillPaint(Paint paint) {
        super.fillPaint(paint);
        paint.setTypeface(typeface);
    }
}
