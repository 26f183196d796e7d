/*
 * Shows the questions placed in one satisfaction group as "order.content" rows, each with a delete
 * icon, and can move a question back into the card deck. The adapter's data is the group's own
 * itemDateList inside the shared OccupationTestAllBean, so a removal here changes the model
 * directly. A tap on the delete icon only reports testBean, parentPosition and the row holder to
 * OnDeleteListener. doDeleteNotifyChanged performs the move, then refreshes the TopicCardAdapter
 * and the SelectAdapter it is given. setNewInstance rebinds the adapter to another group.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.OccupationTestActivity;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestAllBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @Description: 调试职业价值-
 * 满意的职业ExpandAdapter，单个RecyclerViewItem内容
 */
public class SatisfactionExpandAdapter extends BaseQuickAdapter<OccupationTestBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * The same list object handed to super, so removing from it changes both the adapter's data
     * and the group in testBean.
     */
    private List<OccupationTestBean> dataList;
    private OnDeleteListener listener;
    private OccupationTestAllBean testBean;
    private int parentPosition;

    public SatisfactionExpandAdapter(OccupationTestAllBean testBean, int parentPosition, OnDeleteListener listener) {
        // parentPosition must be a valid index into satisfactionGroupList, or get throws before
        // the adapter exists.
        super(R.layout.dev2_rv_item_ot_satisfaction_expand, testBean.satisfactionGroupList.get(parentPosition).itemDateList);
        this.testBean = testBean;
        this.parentPosition = parentPosition;
        this.listener = listener;
        this.dataList = testBean.satisfactionGroupList.get(parentPosition).itemDateList;
    }

    @Override
    protected void convert(BaseViewHolder holder, OccupationTestBean item) {
        if (item != null) {
            // 题号-题目
            TextView tv_order = holder.getView(R.id.tv_order);
            // An empty order or content is replaced by "", so a row reads like "3.Title", or just
            // "." when both are empty.
            SpanUtils.with(tv_order).append(TextUtils.isEmpty(item.getOrder()) ? "" : item.getOrder())
                    .append(".")
                    .append(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent())
                    .create();

            ImageView iv_delete = holder.getView(R.id.iv_delete);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The holder is passed instead of an index, so the listener reads the
                        // row's current position from it.
                        listener.onDelete(testBean, parentPosition, holder);
                    }
                }
            });
        }
    }

    public void setNewInstance(OccupationTestAllBean testBean, int parentPosition) {
        super.setNewInstance(testBean.satisfactionGroupList.get(parentPosition).itemDateList);
        this.testBean = testBean;
        this.parentPosition = parentPosition;
        this.dataList = testBean.satisfactionGroupList.get(parentPosition).itemDateList;
    }

    /**
     * 选项调整（-1） - 满意、勉强、不满意、不确定，计算分值
     */
    public boolean doDeleteNotifyChanged(int index, int position, TopicCardAdapter topicCardAdapter, SelectAdapter selectAdapter) {
        // With no rows there is nothing to move, so it returns false and changes nothing.
        if (dataList == null || dataList.isEmpty()) {
            return false;
        }

        // position indexes this group's dataList; an out-of-range value makes get throw before
        // anything is changed.
        OccupationTestBean data = dataList.get(position);
        // 调整题目属性，还原到题库
        data.setSatisfaction(0);
        // The question is appended at the end of the deck, then the banner is told to refresh.
        testBean.topicCardList.add(data);
        topicCardAdapter.updateData(testBean.topicCardList);
        // 删除选中的职业得分
        dataList.remove(data);
        // Recomputes the disable flags, so a group that drops below 4 questions makes its option
        // selectable again; this throws if selectAdapter holds a different model instance.
        selectAdapter.notifyDataSetChanged(testBean);

        setDiffNewData(dataList);
        notifyDataSetChanged();

        // Returns true only when the deck is empty afterwards.
        if (testBean.topicCardList != null && !testBean.topicCardList.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    private OccupationTestActivity getActivity() {
        return getContext() instanceof OccupationTestActivity ? (OccupationTestActivity) getContext() : null;
    }

    public interface OnDeleteListener {
        public void onDelete(OccupationTestAllBean testBean, int parentPosition, BaseViewHolder holder);
    }
}
