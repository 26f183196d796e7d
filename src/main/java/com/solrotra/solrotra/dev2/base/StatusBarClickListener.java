/*
 * Click listener that keeps a reference to a BaseActivity and, when clicked, only writes a warning
 * to the log.
 */
package com.solrotra.solrotra.dev2.base;

import android.view.View;

import com.solrotra.common.utils.LogUtils;

// 状态栏点击监听，仅输出日志
 class StatusBarClickListener implements View.OnClickListener {

    final BaseActivity activity;
    StatusBarClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtils.w("状态栏的点击事件");

    }

 }
