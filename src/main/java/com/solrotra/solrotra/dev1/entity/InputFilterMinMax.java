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
            // Text as it would read after the edit, e.g. "12" with "3" typed at the end tests 123.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            int input = Integer.parseInt(result);
            if (isInRange(min, max, input) || canReachRange(input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        // Returning "" drops the edit and null keeps it. Non-numeric text, or text that can no
        // longer be typed into range, is rejected.
        return "";
    }

    private boolean canReachRange(int input) {
        if (input <= 0)
            return false;
        long lo = Math.min(min, max);
        long hi = Math.max(min, max);
        long low = input, high = input;
        while (low <= hi) {
            if (high >= lo)
                return true;
            low = low * 10;
            high = high * 10 + 9;
        }
        return false;
    }

    private boolean isInRange(int a, int b, int c) {
        // Bound order does not matter: (1, 100) and (100, 1) both accept 50.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
