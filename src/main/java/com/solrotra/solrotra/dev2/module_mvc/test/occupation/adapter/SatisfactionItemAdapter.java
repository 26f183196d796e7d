/*
 * Lists the question numbers of one satisfaction group inside a group card. Tapping a number
 * reports the group's testBean, parentPosition and the tapped row's holder to
 * OnSatisfactionExpandListener. The group is fixed at construction from the parent holder's layout
 * position. The adapter's data is that group's own itemDateList, so changes made to the list
 * elsewhere show up after a notify.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.OccupationTestActivity;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestAllBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * @Description: 调试职业价值-
 * 满意的职业adapter，单个满意度的列表
 */
public class SatisfactionItemAdapter extends BaseQuickAdapter<OccupationTestBean, BaseViewHolder> implements LoadMoreModule {

    private OccupationTestAllBean testBean;
    private OnSatisfactionExpandListener listener;
    private int parentPosition;

    public SatisfactionItemAdapter(OccupationTestAllBean testBean, BaseViewHolder holder, OnSatisfactionExpandListener listener) {
        // The parent card's layout position is read once, here, and must be a valid group index or
        // get throws.
        super(R.layout.dev2_rv_item_ot_satisfaction_item, testBean.satisfactionGroupList.get(holder.getLayoutPosition()).itemDateList);
        this.parentPosition = holder.getLayoutPosition();
        this.testBean = testBean;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, OccupationTestBean item) {
        if (item != null) {

            // 题号
            TextView tv_order = holder.getView(R.id.tv_order);
            // An empty order shows as blank text, not as a missing view.
            tv_order.setText(TextUtils.isEmpty(item.getOrder()) ? "" : item.getOrder());
            tv_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // holder is this child row's holder, not the parent card's holder;
                        // parentPosition identifies the group.
                        listener.onExpand(testBean, parentPosition, holder);
                    }
                }
            });
        }
    }

    private OccupationTestActivity getActivity() {
        return getContext() instanceof OccupationTestActivity ? (OccupationTestActivity) getContext() : null;
    }

    public interface OnSatisfactionExpandListener {
        public void onExpand(OccupationTestAllBean testBean, int parentPosition, BaseViewHolder holder);
    }
}
