/*
 * Adapts ItemTouchHelper to drag-to-reorder. Long-press drags move items vertically between rows
 * of the same view type, each accepted step passes both positions to the adapter's onItemMove, and
 * clearView notifies the adapter when the gesture ends. An optional SwipeRefreshLayout is turned
 * off when a drag can start and turned back on in clearView, so pull-to-refresh does not compete
 * with the drag.
 */
package com.solrotra.solrotra;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;
    private final SwipeRefreshLayout swipeRefreshLayout;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
        // With no refresh layout, the enable and disable steps below are skipped.
        swipeRefreshLayout = null;
    }

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter, SwipeRefreshLayout swipeRefreshLayout) {
        mAdapter = adapter;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        if (swipeRefreshLayout != null) {
            // ItemTouchHelper queries this when checking for a long-press drag, so refresh is
            // turned off before the drag begins.
            swipeRefreshLayout.setEnabled(false);
        }

        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe directions are declared, but isItemViewSwipeEnabled returns false, so no swipe
        // ever reaches onSwiped.
        return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Returning false keeps an item from moving onto a row of another view type.
        if(source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs once the drag settles, so the adapter can finish up, and refresh is turned back on.
        mAdapter.clearView();

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }
    }
}
