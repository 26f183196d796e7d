/*
 * Backs the banner of question cards still to be sorted, with one page per OccupationTestBean, and
 * tints each card by the parity of its id. updateData copies a new list into the banner's own
 * list, mDatas, or clears mDatas when the new list is null or empty, and then redraws.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestBean;
import com.solrotra.common.utils.LogUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * @Description: 调试职业价值-
 * 题目卡片Banner的Adapter
 */
public class TopicCardAdapter extends BannerAdapter<OccupationTestBean, TopicCardHolder> {

    public TopicCardAdapter(List<OccupationTestBean> datas) {
        super(datas);
    }

    /**
     * When data is the very list held in mDatas, nothing is copied and only a redraw happens.
     * Otherwise clear followed by addAll would empty the source before copying it.
     */
    public void updateData(List<OccupationTestBean> data) {
        // Dereferences mDatas for its hash code, so mDatas must not be null here.
        LogUtils.w("调试职业价值0415-先滑动再选择-3，新列表长度= " + (data == null ? 0 : data.size()) + "；更新数据= " + (mDatas == data) + "，比较哈希码：" + mDatas.hashCode() + " " + (data == null ? 0 : data.hashCode()));
        if (data == null || data.isEmpty()) {
            // 无数据时清空
            mDatas.clear();
        }
        else if (mDatas != data) {
            // 替换为新数据
            mDatas.clear();
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public TopicCardHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new TopicCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dev2_banner_item_ot_topic_card, parent, false));
    }

    @Override
    public void onBindView(TopicCardHolder holder, OccupationTestBean data, int position, int size) {
        // 题号
        int color = ContextCompat.getColor(holder.itemView.getContext(), data.getId() % 2 == 1 ? R.color.main : R.color.main6);
        holder.riv_bg.setBackgroundColor(color);

        // The order number is drawn in the same colour as the card's background tint.
        SpanUtils.with(holder.tv_order)
                .append(data.getOrder())
                .setForegroundColor(color)
                .create();

        // 标题
        holder.tv_title.setText(data.getTitle());
        // 内容
        holder.tv_content.setText(data.getContent());
    }

}
