/*
 * Delayed task posted by TabRefreshListener that ends a Home-tab refresh. It puts the normal
 * selected icon back on the bottom item and stops the icon's spin through
 * MainActivity.cancelTabLoading.
 */
package com.solrotra.solrotra.dev2.module_mvc.main;

import com.solrotra.solrotra.R;
import com.chaychan.library.BottomBarItem;

class ResetTabIconRunnable implements Runnable {
    final TabRefreshListener listener;
    final int currentPosition;
    final BottomBarItem bottomBarItem;

    ResetTabIconRunnable(TabRefreshListener listener, int currentPosition, BottomBarItem bottomBarItem) {
        this.listener = listener;
        this.currentPosition = currentPosition;
        this.bottomBarItem = bottomBarItem;
    }

    @Override
    public void run() {
        //状态2，动画停止，恢复图标
        listener.activity.bbl.getCurrentItem();
        bottomBarItem.setSelectedIcon(R.drawable.ic_index_select);
        listener.activity.cancelTabLoading(bottomBarItem);
    }
}
