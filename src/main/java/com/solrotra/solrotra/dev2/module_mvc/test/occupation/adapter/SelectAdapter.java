/*
 * Shows the answer options, each with a label and an icon, and keeps each option's selected or
 * disabled look in sync with the shared OccupationTestAllBean. Index i of selectList pairs with
 * index i of satisfactionGroupList. notifyChanged moves the question at a deck position into group
 * index with the score selectList.size() - index. It then refreshes that group's child list and
 * the deck, and recomputes which options are full, meaning the group holds 4 or more questions.
 * notifyDataSetChanged(testBean) does that recomputation and requires the same model instance.
 * Clicking an option shows a hint toast when it is disabled or selected, then still forwards the
 * click to OnSelectListener.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.OccupationTestActivity;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestAllBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.SatisfactionGroupBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.SelectBean;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @Description: 调试职业价值-
 * 选择分值的列表
 * 点击：选择分值
 */
public class SelectAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> implements LoadMoreModule {
    private OnSelectListener listener;
    /** 总数据 */
    private OccupationTestAllBean testAllBean;

    public SelectAdapter(OccupationTestAllBean testAllBean, OnSelectListener listener) {
        super(R.layout.dev2_rv_item_ot_satisfaction_select, testAllBean.selectList);
        this.testAllBean = testAllBean;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectBean item) {
        if (item != null) {
            ConstraintLayout cl_select = holder.getView(R.id.cl_select);
            TextView tv_select = holder.getView(R.id.tv_select);
            ImageView iv_icon = holder.getView(R.id.iv_icon);

            tv_select.setText(item.getSatisfactionStr());
            iv_icon.setImageResource(item.getIconRes());

            updateView(holder, item);

            cl_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toasts do not stop the click; the listener still runs and receives
                    // isDisable, so it can refuse the choice.
                    if (item.isDisable()) {
                        SolrotraToast.showMiddleToast("每个分数只能选择4个", false);
                    } else if (item.isSelect()) {
                        SolrotraToast.showMiddleToast("请选别的选项", false);
                    }
                    if (listener != null) {
                        listener.onSelect(item, holder, item.isDisable());
                    }
                    // The look is applied again because the listener may have changed the item's
                    // select or disable flags.
                    updateView(holder, item);
                }
            });
        }
    }

    /**
     * Three checks run in order, and a later one overrides the background set by an earlier one.
     * Selected and enabled gives the selected background and the check icon, with the "full" label
     * hidden. Disabled gives the disabled background and the "full" label whether or not it is
     * selected, and the check icon stays visible if it is also selected. Neither selected nor
     * disabled gives the press background with both marks hidden.
     */
    public void updateView(BaseViewHolder holder, SelectBean item) {
        ConstraintLayout cl_select = holder.getView(R.id.cl_select);
        TextView tv_fully = holder.getView(R.id.tv_fully);
        ImageView iv_select = holder.getView(R.id.iv_select);

        // 【】选中
        if (item.isSelect()) {
            cl_select.setBackgroundResource(R.drawable.dev2_rv_item_ot_select_selected);
            iv_select.setVisibility(View.VISIBLE);
        } else {
            cl_select.setBackgroundResource(R.drawable.dev2_rv_item_ot_select_enabled);
            iv_select.setVisibility(View.GONE);
        }

        // 【】是否不可选
        if (item.isDisable()) {
            cl_select.setBackgroundResource(R.drawable.dev2_rv_item_ot_select_disabled);
            tv_fully.setVisibility(View.VISIBLE);
        } else {
            cl_select.setBackgroundResource(item.isSelect() ? R.drawable.dev2_rv_item_ot_select_selected : R.drawable.dev2_rv_item_ot_select_enabled);
            tv_fully.setVisibility(View.GONE);
        }

        // 【】未选中 && 可选
        if (!item.isSelect() && !item.isDisable()) {
            cl_select.setBackgroundResource(R.drawable.dev2_rv_item_ot_select_press);
            tv_fully.setVisibility(View.GONE);
            iv_select.setVisibility(View.GONE);
        }
    }

    public void notifyDataSetChanged(OccupationTestAllBean testBean) {
        // Compared by reference: flags are written into testBean.selectList, while the rows show
        // testAllBean.selectList, so a different instance would leave the rows stale.
        if (testAllBean != testBean) {
            throw new IllegalArgumentException("总数据只能为同一份");
        }

        // 选项调整（满分） - 满意、勉强、不满意、不确定，计算分值
        for (int i = 0; i < testBean.satisfactionGroupList.size(); i++) {
            // A threshold of 4: a group with 3 questions stays enabled and one with 4 is disabled;
            // a group that falls back below 4 is enabled again. selectList must be at least as
            // long as satisfactionGroupList.
            if (testBean.satisfactionGroupList.get(i).itemDateList.size() >= 4) {
                testBean.selectList.get(i).setDisable(true);
            } else {
                testBean.selectList.get(i).setDisable(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 选项调整 - 将题目加入满意、勉强、不满意、不确定分组，计算分值
     */
    public boolean notifyChanged(int position, int index, SatisfactionGroupAdapter satisfactionAdapter, TopicCardAdapter topicCardAdapter) {
        // With no cards left there is nothing to place, so it reports the deck as finished without
        // changing anything.
        if (testAllBean.topicCardList == null || testAllBean.topicCardList.isEmpty()) {
            return true;
        }

        // Logs the position and size just before get, which throws if position is not below the
        // size.
        LogUtils.d("异常-下标越界，下标= " + position + "，长度= " + testAllBean.topicCardList.size());
        OccupationTestBean data = testAllBean.topicCardList.get(position);
        // 调整题目属性，移入对应分组
        int score = testAllBean.selectList.size() - index;
        data.setSatisfaction(score);
        List<OccupationTestBean> itemDateList = testAllBean.satisfactionGroupList.get(index).itemDateList;
        itemDateList.add(data);
        // The group's list already holds the new question at this point, so the child diff shows
        // it before the deck drops the card.
        satisfactionAdapter.diffChildAdapter(index, itemDateList);
        // remove(Object) uses equals and removes the first matching entry.
        testAllBean.topicCardList.remove(data);
        topicCardAdapter.updateData(testAllBean.topicCardList);
        // SATISFACTION_TYPES[index] requires index to be within that array, or the log line itself
        // throws.
        LogUtils.w("调试职业价值0415-底部选择，位置= " + (index + 1) + "，内容= " + data.getContent() + "，度= " + SatisfactionGroupBean.SATISFACTION_TYPES[index] + "，【" + score + "】<=>" + index
                + "；剩余个数= " + testAllBean.topicCardList.size() + "；添加题目= " + itemDateList.get(itemDateList.size() - 1).toFormatJson());
        // This loop only sets options to disabled; the following notifyDataSetChanged(testAllBean)
        // recomputes the flags both ways and redraws the rows.
        for (int i = 0; i < testAllBean.satisfactionGroupList.size(); i++) {
            // 控制同个列表只能4个
            if (testAllBean.satisfactionGroupList.get(i).itemDateList.size() >= 4) {
                testAllBean.selectList.get(i).setDisable(true);
            }
        }
        notifyDataSetChanged(testAllBean);

        // Returns true when this move emptied the deck; for example, placing the last card gives
        // true.
        if (testAllBean.topicCardList != null && !testAllBean.topicCardList.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    private OccupationTestActivity getActivity() {
        return getContext() instanceof OccupationTestActivity ? (OccupationTestActivity) getContext() : null;
    }

    public interface OnSelectListener {
        public void onSelect(SelectBean item, BaseViewHolder holder, boolean isDisable);
    }
}
