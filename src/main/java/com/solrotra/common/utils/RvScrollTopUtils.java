package com.solrotra.common.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list back to its first item.
 */
public class RvScrollTopUtils {

    /**
     * Far lists jump close to the top first, so the smooth scroll covers only a few rows.
     */
    private static final int JUMP_THRESHOLD = 10;

    private RvScrollTopUtils() {
    }

    public static void smoothScrollTop(RecyclerView rv) {
        if (rv == null) return;
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            if (first > JUMP_THRESHOLD) {
                rv.scrollToPosition(JUMP_THRESHOLD);
            }
        }
        rv.smoothScrollToPosition(0);
    }
}
