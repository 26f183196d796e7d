/*
 * Shows ScoresTableBean rows in a RecyclerView, choosing a top, middle or bottom row layout from
 * each item's type and filling four text columns. In middle and bottom rows, tapping the first or
 * second column shows that cell's text in a toast. LoadMoreModule adds the library's load-more
 * support to the adapter.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions;

import android.view.View;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ScoreTableAdapter extends BaseMultiItemQuickAdapter<ScoresTableBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Each type constant must be registered here; an item whose getItemType returns an
     * unregistered value has no layout to inflate.
     */
    public ScoreTableAdapter() {
        addItemType(ScoresTableBean.TOP, R.layout.dev2_rv_item_school3_score_top);
        addItemType(ScoresTableBean.DEF, R.layout.dev2_rv_item_school3_score_middle);
        addItemType(ScoresTableBean.BOTTOM, R.layout.dev2_rv_item_school3_score_bottom);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ScoresTableBean item) {
        // All three layouts must contain tv_table1 to tv_table4, since these ids are set for every
        // row type.
        holder.setText(R.id.tv_table1, item.getTable1());
        holder.setText(R.id.tv_table2, item.getTable2());
        holder.setText(R.id.tv_table3, item.getTable3());
        holder.setText(R.id.tv_table4, item.getTable4());
        switch (holder.getItemViewType()) {
            case ScoresTableBean.BOTTOM:
            case ScoresTableBean.DEF:
                // Listeners are set on every bind because holders are recycled. Setting them again
                // replaces the old listener, so the toast shows the current item's text.
                holder.getView(R.id.tv_table1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SolrotraToast.showMiddleToast(item.getTable1(),false);
                    }
                });
                holder.getView(R.id.tv_table2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The second column passes true as the second toast argument, where the
                        // first column passes false.
                        SolrotraToast.showMiddleToast(item.getTable2(),true);
                    }
                });
                break;
            // TOP rows get no listeners. Holders are reused only for the same view type, so a top
            // row never inherits one.
            default:
                break;
        }
    }
}
