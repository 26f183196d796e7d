/*
 * Binds each HistoryFillBean to a row of the list layout, with load-more support supplied by
 * LoadMoreModule. Null or empty name and course fields are shown as blank text, and the score is
 * shown with a suffix appended.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.history;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.solrotra.solrotra.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HistoryFillAdapter extends BaseQuickAdapter<HistoryFillBean, BaseViewHolder> implements LoadMoreModule {

    public HistoryFillAdapter() {
        super(R.layout.dev2_item_rv_table);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryFillBean item) {
        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        holder.setText(R.id.tv_scoreNumber, !TextUtils.isEmpty(item.getCourse()) ? item.getCourse() : "");
        holder.setText(R.id.tv_score, item.getScore() + "分");

        TextView tvDetail = holder.getView(R.id.tv_details);
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the table detail for this item's id from whichever activity is on top, not
                // from the adapter's own context.
                HistoryExcelActivity.start(ActivityUtils.getTopActivity(), item.getId());
                // 仅在志愿表页中埋点
                if (getContext() instanceof HistoryFillActivity)
                    ((HistoryFillActivity) getContext()).getMyGlobals().track("L0402-点击志愿表列表", "", "");
            }
        });
    }
}
