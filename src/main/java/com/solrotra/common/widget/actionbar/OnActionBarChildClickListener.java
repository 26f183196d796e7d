package com.solrotra.common.widget.actionbar;

import android.view.View;

/**
 * Click on one child of an action bar (an icon or the title).
 */
public interface OnActionBarChildClickListener {
    void onClick(View v);
}
