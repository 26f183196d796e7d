/*
 * Callbacks that let a drag helper swap list items, end a drag, or dismiss an item.
 */
package com.solrotra.solrotra;

/**
 * 拖动交换接口
 */
public interface ItemTouchHelperAdapter {

    /**
     *  交换操作
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     *  拖动结束
     */
    void clearView();

    void onItemDismiss(int position);
}
