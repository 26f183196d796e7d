/*
 * Lists subject evaluation rows, each with a name and a type label, on cards whose background
 * alternates by position. generateData makes the collapsed and expanded lists. Unlike the category
 * grid, no toggle row is added here, because expanding is driven by a separate view in the
 * fragment.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._2rank;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrotra.solrotra.R;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 院校详情-第二页(学科评估)
 */
public class EvaluationAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    public static final int DEF_SHOW_COUNT = 5;
    public EvaluationAdapter(@Nullable List<CategoryBean> data) {
        super(R.layout.dev2_item_school_evaluation, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryBean bean) {
        String name = TextUtils.isEmpty(bean.getName())?"":bean.getName();
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(name);

        String type = TextUtils.isEmpty(bean.getType())?"":bean.getType();
        holder.setText(R.id.tv_,type);

        // Even positions get the background card and odd positions the foreground card. For rows 0
        // to 4, the first, third and fifth share one look.
        if ((holder.getAdapterPosition()%2)==0){
            holder.setBackgroundResource(R.id.cl_,R.drawable.dev2_bg_background_card_radius6);
        }else{
            holder.setBackgroundResource(R.id.cl_,R.drawable.dev2_bg_foreground_card_radius6);
        }
    }

    /**
     *
     * @param data 源数据
     * @param unExpand 是否为收起状态
     * @param unExpandSize 展开临界值
     */
    public static List<CategoryBean> generateData(List<CategoryBean> data, boolean unExpand, int unExpandSize){
        // With more than unExpandSize entries, the collapsed list is the first unExpandSize and
        // the expanded list is all of them. For example, 8 subjects with a limit of 5 gives 5 rows
        // versus 8. At or below the limit, both are full copies.
        List<CategoryBean> list = new ArrayList<>();

        if (data.size()>unExpandSize) {
            if (unExpand) {
                list.addAll(data.subList(0,unExpandSize));
            } else {
                list.addAll(data);
            }
        }else{
            list.addAll(data);
        }

        LogUtils.d("需要显示的长度= "+list.size()+"，默认长度= "+unExpandSize);

        return list;
    }
}
