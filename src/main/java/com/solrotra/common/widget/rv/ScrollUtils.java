/*
 * Scroll helpers for RecyclerView. Immediate jumps go through the LayoutManager and skip a null
 * view or layout manager. Smooth scrolls are posted to the view's message queue so they run after
 * work already queued, such as a pending layout. The two deprecated methods check whether the
 * target is on screen and, if so, smooth-scroll by that child's top so it reaches the top edge;
 * otherwise they fall back to smoothScrollToPosition.
 */
package com.solrotra.common.widget.rv;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.common.utils.LogUtils;

/**
 * <pre>
 *     RV的滑动辅助
 * </pre>
 */
public class ScrollUtils {

    public static void scrollToPositionWithOffset(RecyclerView rv, int position, int offset) {
        if (rv == null || rv.getLayoutManager() == null) return;
        // Only LinearLayoutManager and its subclasses offer an offset; any other layout manager is
        // left untouched.
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {
            /*
            注：位置是第一个可见子项显示的填充开始。
            例如，如果填充为10像素，并且偏移量为15，则该子项将被移动，以便在RecyclerView顶部下方的5个像素处开始。
             */
            ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(position, offset);
        }
    }

    public static void scrollToPosition(RecyclerView rv, int targetPosition) {
        if (rv == null || rv.getLayoutManager() == null) return;
        rv.getLayoutManager().scrollToPosition(targetPosition);
    }

    public static void smoothScrollToPosition(RecyclerView recyclerView, final int position) {
        // This method has no null check, so a null view throws here before anything is posted.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("滑动(缓慢)指定位置-符合= " + position);
                recyclerView.smoothScrollToPosition(position);
            }
        });
    }

    /**
     * @deprecated 无效
     */
    @Deprecated
    public static void smoothScrollToPositionByVisibleSafety(RecyclerView rv, int position) {
        if(rv == null) return;
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            //1,先找到所有可见的item position
            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // With no visible children both bounds are -1, so any non-negative position takes the
            // else branch.
            int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();

            //如果所需项目在当前可见范围内
            if (position >= firstItemPosition &&
                    position <= lastItemPosition) {
                //2,算出相对于第几项的偏移
                int movePosition = position - firstItemPosition;
                //3,这是item的顶部到RecyclerView顶部的距离
                int top = rv.getChildAt(movePosition).getTop();
                //4,然后移动-smoothScrollBy平滑滚动
                rv.smoothScrollBy(0, top);
            }
            //如果所需项目不在当前可见范围内
            else {
                //滚动到目标位置
                rv.smoothScrollToPosition(position);
            }
        }
    }

    /**
     * 典型的缺陷：
     * smoothScrollToPosition() 只会把指定位置滚动到可见范围内
     */
    @Deprecated
    public static void smoothScrollToPositionSafety(RecyclerView rv, int position) {
        if (rv == null) return;
        int firstItem = rv.getChildLayoutPosition(rv.getChildAt(0));
        int lastItem = rv.getChildLayoutPosition(rv.getChildAt(rv.getChildCount() - 1));
        if (position >= firstItem && position <= lastItem) {
            LogUtils.w("不符合-滑动(缓慢)指定位置= " + position);
            // Child indexes follow on-screen order; for example with first visible position 10 and
            // target 13 the child at index 3 is used, and scrolling by its top moves it to the top
            // edge.
            int movePosition = position - firstItem;
            int top = rv.getChildAt(movePosition).getTop();
            rv.smoothScrollBy(0, top);
        } else {
            // Off-screen targets use the posted smooth scroll, which only brings the item into
            // view.
            smoothScrollToPosition(rv, position);
            LogUtils.w("符合-滑动(缓慢)指定位置= " + position + "；" +
                    "当前(可见)第一个位置= " + firstItem + "，最后位置= " + lastItem);
        }
    }
}
