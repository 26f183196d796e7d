/*
 * Renders one rate item in the employment carousel: School4Fragment creates one holder per item,
 * initView caches the three child views, and onBind fills them.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._4employment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.School4TFLBean;
import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

import pl.pawelkleczkowski.customgauge.CustomGauge;

/**
 * 院校就业：金刚区
 */
public class School4VH extends Holder<School4TFLBean> {

    private TextView tv_count;
    private TextView tv_title;
    private CustomGauge cg;

    public School4VH(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        tv_count = itemView.findViewById(R.id.tv_count);
        tv_title = itemView.findViewById(R.id.tv_title);
        cg = itemView.findViewById(R.id.cg);
    }

    @Override
    public void onBind(Context context, List<School4TFLBean> arrayList,
                       School4TFLBean bean, int position) {
        // A null item leaves the views showing whatever they held before.
        if (bean == null) {
            return;
        }
        // Example: a value of 87.654 shows "87.65" plus the percentage string, while the gauge
        // gets 87 because the int cast truncates.
        String rate = String.format("%.2f", bean.getContent()) + context.getString(R.string.percentage);
        tv_count.setText(rate);
        tv_title.setText(bean.getTitle());
        // The same color for both ends gives the gauge one color instead of two ends that differ.
        cg.setPointStartColor(bean.getColor());
        cg.setPointEndColor(bean.getColor());
        cg.setValue((int) bean.getContent());
    }
}
