/*
 * Callback that receives the content container after BottomPopupView inflates layoutRes into it.
 */
package com.solrotra.common.widget.dialogpopupview;

import android.view.View;

public interface CustomViewListener {

    void onLayout(View v);
}
