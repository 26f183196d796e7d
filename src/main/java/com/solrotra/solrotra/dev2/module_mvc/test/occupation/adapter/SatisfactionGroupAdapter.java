/*
 * Renders one card per satisfaction group, with a background and a label chosen by
 * satisfactionType. Each card holds a nested, non-scrolling list of that group's question numbers,
 * driven by SatisfactionItemAdapter. The child adapter and RecyclerView for each bound card are
 * recorded at the holder's layout position. diffChildAdapter and notifyChildAdapter use those
 * records to refresh a single group by index, for example after SelectAdapter.notifyChanged adds a
 * question. Every child adapter shares the expand listener passed in here.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.OccupationTestActivity;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestAllBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.SatisfactionGroupBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 调试职业价值-
 * 满意的职业Adapter
 */
public class SatisfactionGroupAdapter extends BaseQuickAdapter<SatisfactionGroupBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * The shared model; child adapters read their groups from its satisfactionGroupList.
     */
    private OccupationTestAllBean testBean;
    /** 每个组件的子RecyclerView 列表 */
    private List<RecyclerView> childRecyclerViewList;
    /** 每个组件的子Adapter 列表 */
    private List<SatisfactionItemAdapter> childAdapterList;
    private SatisfactionItemAdapter.OnSatisfactionExpandListener listener;

    public SatisfactionGroupAdapter(OccupationTestAllBean testBean, SatisfactionItemAdapter.OnSatisfactionExpandListener listener) {
        super(R.layout.dev2_rv_item_ot_satisfaction_group, testBean.satisfactionGroupList);
        this.testBean = testBean;
        this.listener = listener;
        // The fields start as null, so both lists are always created here.
        if (childAdapterList == null) {
            childAdapterList = new ArrayList<>();
        }
        if (childRecyclerViewList == null) {
            childRecyclerViewList = new ArrayList<>();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, SatisfactionGroupBean item) {
        if (item != null) {
            // satisfactionType is 1-based: type 1 gives index 0. An index at or past an array's
            // length falls back to the first background and an empty label; a type of 0 or less
            // gives a negative index, which throws.
            int index = item.satisfactionType - 1;

            // 背景
            holder.setBackgroundResource(R.id.cl_satisfactionGroup, index < SatisfactionGroupBean.SATISFACTION_BGS.length ?
                    SatisfactionGroupBean.SATISFACTION_BGS[index] : SatisfactionGroupBean.SATISFACTION_BGS[0]);

            // 满意度类型
            holder.setText(R.id.tv_satisfactionGroup, index < SatisfactionGroupBean.SATISFACTION_TYPES.length ?
                    SatisfactionGroupBean.SATISFACTION_TYPES[index] : "");

            // 满意的职业
            SatisfactionItemAdapter adapter = new SatisfactionItemAdapter(testBean, holder, listener);
            // Items are matched by id, so setDiffNewData can work out which rows changed.
            adapter.setDiffCallback(new SatisfactionItemDiffCallback());
            // 满意的职业
            RecyclerView recyclerView = holder.getView(R.id.rv_satisfactionGroup);
            // Turning off scrolling in both directions lets the child list sit inside the outer
            // card without scrolling on its own.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            recyclerView.setAdapter(adapter);
            // add with an index inserts the new entry and shifts the entry already at that
            // position, and later ones, to the right. It throws if the layout position is greater
            // than the list's current size.
            childAdapterList.add(holder.getLayoutPosition(), adapter);
            childRecyclerViewList.add(holder.getLayoutPosition(), recyclerView);
        }
    }

    /**
     * diff子Adapter
     */
    public void diffChildAdapter(int index, List<OccupationTestBean> itemDateList) {
        // Checks both size and null, so an unknown index is ignored quietly.
        if (childAdapterList != null && childAdapterList.size() > index && childAdapterList.get(index) != null) {
            childAdapterList.get(index).setDiffNewData(itemDateList);
            notifyChildAdapter(index);
        }
    }

    /**
     * notify子Adapter
     */
    public void notifyChildAdapter(int index) {
        // Checks only for null, so the index must be below childAdapterList.size() or get throws.
        if (childAdapterList != null && childAdapterList.get(index) != null) {
            childAdapterList.get(index).notifyDataSetChanged();
        }
    }
    /**
     * Redraws every recorded child list, for example after many groups changed at once.
     */
    public void notifyAllChildAdapter() {
        if (childAdapterList != null) {
            for (int index = 0; index < childAdapterList.size(); index++) {
                if (childAdapterList.get(index) != null) {
                    childAdapterList.get(index).notifyDataSetChanged();
                }
            }
        }
    }

    private OccupationTestActivity getActivity() {
        return getContext() instanceof OccupationTestActivity ? (OccupationTestActivity) getContext() : null;
    }
}
