/*
 * View helpers that set a view's layout width or height, set its top margin, or report its
 * position. The margin and position helpers defer their work with View.post, so it runs on the UI
 * thread after the view has been laid out and its height and location are known. A static field
 * keeps the first positive height read from an ActionBarEx passed as the source view.
 */
package com.solrotra.solrotra.dev2.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.SizeUtils;
import com.solrotra.common.widget.actionbar.ActionBarEx;

/**
 * UI相关的工具类
 */
public class ViewUtils {

    /**
     * Starts at 0 and is written at most once, with the first positive ActionBarEx height seen.
     */
    private static int ActionBarExHeight;//缓存标题的高度

    /**
     * The view must already have layout params, that is, be attached or inflated with a parent, or
     * getLayoutParams returns null. The height is in pixels or a LayoutParams constant such as
     * MATCH_PARENT.
     */
    public static void setViewHeight(View view,int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public static void setViewWidth(View view,int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }

    /**
     * The callback receives the view's top edge in window coordinates, in pixels, after layout; a
     * null listener still gets the log line.
     */
    public static void getTopMarginInWindow(final View tv, final Listener listener) {
        final int[] location = new int[2];
        //用post等view完成布局后再取位置
        tv.post(new Runnable() {
            public void run() {
                tv.getLocationInWindow(location);
                if(listener!=null){
                    listener.onCall(tv,location[1]);
                }
                LogUtils.v("状态栏标题到屏幕距离 InWindow= :"+SizeUtils.px2dp(tv.getContext(),location[0])+","+SizeUtils.px2dp(tv.getContext(),location[1]));
            }
        });
    }

    /**
     * 顶部间距 稍微有点延时
     * 取得 tvLeft 的高度，设为 tvRight 的顶部外边距
     * @param tvRight   被设置顶部外边距的view
     * @param tvLeft    取得高度和坐标的view
     */
    public static void setTopMarginByViewHeight(@NonNull final View tvRight, @NonNull final View tvLeft) {
        // Posting to tvLeft's queue waits until tvLeft is laid out, so getHeight returns its
        // measured height rather than 0.
        tvLeft.post(new Runnable() {
            public void run() {
                //只有MarginLayoutParams才能设置外边距
                if (tvRight.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams ps = (ViewGroup.MarginLayoutParams) tvRight.getLayoutParams();//获取父容器中的布局的相关属性
                    // The height is copied in pixels: a 56 dp bar at density 3 gives a 168 px top
                    // margin.
                    ps.topMargin = tvLeft.getHeight();
                    tvRight.setLayoutParams(ps);
                    LogUtils.v("LayoutParams支持改顶部(外)边距= "+tvLeft.getHeight());
                    // The cache is written only while it still holds no positive value and only
                    // when the source view is an ActionBarEx.
                    if(ActionBarExHeight <= 0 && tvLeft instanceof ActionBarEx){
                        ActionBarExHeight = tvLeft.getHeight();
                        LogUtils.v("缓存第一次标题栏高度= "+ActionBarExHeight);
                    }
                }else{
                    LogUtils.v("LayoutParams(不)支持改顶部(外)边距，类型= "+tvRight.getLayoutParams());
                }
                final int[] location = new int[2];
                tvLeft.getLocationOnScreen(location);
            }
        });
    }
    /**
     * The margin is in pixels and is applied after tvRight's pending layout pass; params that are
     * not MarginLayoutParams are only logged.
     */
    public static void setTopMarginByViewHeight(@NonNull final View tvRight, final int margin) {
        tvRight.post(new Runnable() {
            public void run() {
                //只有MarginLayoutParams才能设置外边距
                if (tvRight.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams ps = (ViewGroup.MarginLayoutParams) tvRight.getLayoutParams();//获取父容器中的布局的相关属性
                    ps.topMargin = margin;
                    tvRight.setLayoutParams(ps);
                    LogUtils.v("LayoutParams支持改顶部(外)边距= "+margin);
                }else{
                    LogUtils.v("LayoutParams(不)支持改顶部(外)边距，类型= "+tvRight.getLayoutParams());
                }
            }
        });
    }

    /**
     * 位置回调
     */
    public interface Listener {
        /**
         * top is the view's y position in window coordinates, in pixels.
         */
        void onCall(View tv,int top);
    }
}
