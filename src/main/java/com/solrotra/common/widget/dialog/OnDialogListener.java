package com.solrotra.common.widget.dialog;

/**
 * SolrotraDialog only calls onNegativeClick, and only after dismissing.
 */
public interface OnDialogListener {
    void onPositiveClick();

    void onNegativeClick();
}
