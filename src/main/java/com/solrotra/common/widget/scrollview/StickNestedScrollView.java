package com.solrotra.common.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView with a sticky view: the descendant tagged "sticky" (android:tag) scrolls
 * with the content until it reaches the top, then stays there. The scroll listener gets the
 * distance at which that happens (theHeight: the sticky view's top in the content, or the height
 * of the content's first child when nothing is tagged) and the scroll position, capped at
 * theHeight, so scrollY / theHeight runs from 0 to 1.
 */
public class StickNestedScrollView extends NestedScrollView {

    private static final String STICKY_TAG = "sticky";

    public interface OnScrollListener {
        void onScroll(int theHeight, int scrollY);
    }

    @Nullable
    private OnScrollListener onScrollListener;
    @Nullable
    private View stickyView;

    public StickNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public StickNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(@Nullable OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        stickyView = findViewWithTag(STICKY_TAG);
        if (stickyView != null) {
            // Drawn above the content that scrolls under it.
            stickyView.setTranslationZ(1f);
        }
        updateSticky(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky(t);
        if (onScrollListener != null) {
            int theHeight = Math.max(1, stickDistance());
            onScrollListener.onScroll(theHeight, Math.max(0, Math.min(t, theHeight)));
        }
    }

    private void updateSticky(int scrollY) {
        if (stickyView == null) return;
        int top = stickDistance();
        stickyView.setTranslationY(Math.max(0, scrollY - top));
    }

    /**
     * The scroll position at which the sticky view reaches the top.
     */
    private int stickDistance() {
        if (getChildCount() == 0) return 0;
        View content = getChildAt(0);
        if (stickyView != null) {
            int top = 0;
            View v = stickyView;
            while (v != null && v != this) {
                top += v.getTop();
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            return top;
        }
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            return ((ViewGroup) content).getChildAt(0).getHeight();
        }
        return content.getHeight();
    }
}
