package com.solrotra.solrotra.dev2.module_mvc.main.refresh;

import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

/**
 * Helpers of the pull-to-refresh headers.
 */
public class Utils {

    /**
     * Moves the header below the status bar, for screens drawn under a transparent status bar.
     */
    public static void setHeaderMargin(MyClassicsHeader header) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = BarUtils.getStatusBarHeight();
            header.setLayoutParams(params);
        } else {
            header.setPadding(header.getPaddingLeft(), header.getPaddingTop() + BarUtils.getStatusBarHeight(),
                    header.getPaddingRight(), header.getPaddingBottom());
        }
    }
}
