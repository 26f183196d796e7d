/*
 * Empty OnDialogListener base so callers override only the callbacks they need.
 */
package com.solrotra.common.widget.dialog;

public abstract class OnSimpleDialogListener implements OnDialogListener {

    public void onPositiveClick() {

    }

    public void onNegativeClick() {

    }
}
