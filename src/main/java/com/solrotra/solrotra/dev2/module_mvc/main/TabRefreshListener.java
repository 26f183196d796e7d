/*
 * Bottom-bar listener that turns a repeated tap on the Home tab into a refresh indicator. A Home
 * reselect swaps in a refresh icon, spins it with the rotation stored on MainActivity, and posts a
 * ResetTabIconRunnable to undo both after three seconds. Any other selection restores the Home
 * icon and cancels the spin at once.
 */
package com.solrotra.solrotra.dev2.module_mvc.main;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.solrotra.solrotra.R;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;

class TabRefreshListener implements BottomBarLayout.OnItemSelectedListener {

    final MainActivity activity;

    TabRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
        Log.i("MainActivity", "position: " + currentPosition);

        // Only Home to Home counts: for example, 0 then 0 refreshes, while 1 then 0 or 0 then 2
        // takes the reset branch.
        if (currentPosition == MainActivity.TAB_HOME && previousPosition == currentPosition) {
            //刷新动画
            if (activity.mRotateAnimation != null && !activity.mRotateAnimation.hasEnded()) {
                //正在刷新，跳过
                return;
            }

            //状态1，没刷新，开始刷新
            bottomBarItem.setSelectedIcon(R.drawable.ic_refresh_black_24dp);

            if (activity.mRotateAnimation == null) {
                // Built once and reused: one full turn about the icon's centre every 800 ms,
                // repeated without end, so only a cancel stops it.
                activity.mRotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                activity.mRotateAnimation.setDuration(800);
                activity.mRotateAnimation.setRepeatCount(Animation.INFINITE);
            }

            ImageView imageView = bottomBarItem.getImageView();
            imageView.setAnimation(activity.mRotateAnimation);
            imageView.startAnimation(activity.mRotateAnimation);

            //等待结束，恢复图标，状态2，默认是没刷新
            activity.mHandler.postDelayed(new ResetTabIconRunnable(this, currentPosition, bottomBarItem), 3000);
        } else {
            /** 状态1，非刷新点击，结束刷新 */
            BottomBarItem bottomItem = activity.bbl.getBottomItem(MainActivity.TAB_HOME);
            // Runs even when Home was not spinning, since cancelTabLoading does nothing if the
            // icon has no animation.
            bottomItem.setSelectedIcon(R.drawable.ic_index_select);
            activity.cancelTabLoading(bottomItem);
        }
    }
}
