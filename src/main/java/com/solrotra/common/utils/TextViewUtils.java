package com.solrotra.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Text helpers for TextViews.
 */
public class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * Shows a balance as a small symbol before a large amount, e.g. "¥ " and "98" give "¥ 98"
     * with the symbol at 60% of the text size.
     */
    public static void setCocoBalance(TextView tv, String symbol, String amount) {
        if (tv == null) return;
        String s = symbol == null ? "" : symbol;
        String a = amount == null ? "" : amount;
        SpannableStringBuilder builder = new SpannableStringBuilder(s).append(a);
        builder.setSpan(new RelativeSizeSpan(0.6f), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }
}
