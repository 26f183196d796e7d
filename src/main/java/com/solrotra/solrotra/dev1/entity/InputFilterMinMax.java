package com.solrotra.solrotra.dev1.entity;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * <p>Title: InputFilterMinMax </p>
 * <p>Description: 文本的只能输入数字，并且限制大小</p>
 */

public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        // Throws NumberFormatException if either bound is not an integer string.
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        try {
            // Existing text with the new input appended, e.g. "12" + "3" tests 123.
            int input = Integer.parseInt(dest.toString() + source.toString());
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        // Returning "" drops the edit and null keeps it. Non-numeric or out-of-range text is
        // rejected.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Bound order does not matter: (1, 100) and (100, 1) both accept 50.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
