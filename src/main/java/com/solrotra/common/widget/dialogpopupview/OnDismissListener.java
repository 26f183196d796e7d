/*
 * Callback run after a BasePopupView is removed or its Dialog is dismissed.
 */
package com.solrotra.common.widget.dialogpopupview;

public interface OnDismissListener {


    void onDismiss(BasePopupView popupView);
}
