/*
 * Fills one row of a timeline list for each career stage, showing the year, title, English title
 * and salary text, and hides the salary when it is absent. The row's marker background depends on
 * whether the row is the last item in the adapter's data.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f4;

import android.text.TextUtils;

import com.solrotra.solrotra.R;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class Occupation4Adapter1 extends BaseQuickAdapter<Occupation4Bean.O4InBean, BaseViewHolder> {
    public Occupation4Adapter1(List<Occupation4Bean.O4InBean> data) {
        super(R.layout.item_rv_occupation_4_1, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Occupation4Bean.O4InBean bean) {
        // TextUtils.isEmpty is true for null as well as for "", so missing fields show as empty
        // text rather than the word "null".
        holder.setText(R.id.tv_year, TextUtils.isEmpty(bean.getYear()) ? "" : bean.getYear());
        holder.setText(R.id.tv_name, TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        holder.setText(R.id.tv_eName, TextUtils.isEmpty(bean.geteName()) ? "" : bean.geteName());
        holder.setText(R.id.tv_salary, TextUtils.isEmpty(bean.getSalary()) ? "" : bean.getSalary());

        // Visibility is set in both branches because holders are recycled. Without the else
        // branch, a row reused from one that had a salary would keep the salary visible.
        if (!TextUtils.isEmpty(bean.getSalary()))
            holder.setVisible(R.id.tv_salary, true);
        else
            holder.setVisible(R.id.tv_salary, false);

        // Example with three items: positions 0 and 1 get bg_o_4_1, and position 2 gets
        // bg_o_4_1_end.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            // 最后一个，时间轴没有尾巴
            holder.setBackgroundResource(R.id.iv_, R.drawable.bg_o_4_1_end);
            LogUtils.d("设置为时间轴(没有尾巴)" + holder.getAdapterPosition());
        }
        else {
            holder.setBackgroundResource(R.id.iv_, R.drawable.bg_o_4_1);
            LogUtils.v("设置为时间轴(尾巴)" + holder.getAdapterPosition());
        }
    }
}
