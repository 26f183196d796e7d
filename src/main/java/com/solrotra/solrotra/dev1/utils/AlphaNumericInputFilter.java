/*
 * Filter that drops each character that is not a Unicode letter or digit, so typing "a-1" inserts
 * "a1"; returning null when nothing was dropped keeps the source, spans included, unchanged.
 */
package com.solrotra.solrotra.dev1.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入框只能输入字母和数字
 */

public class AlphaNumericInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder ret = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                ret.append(c);
            }
        }
        if (ret.length() == end - start) return null;
        return ret.toString();
    }
}
