/*
 * Renders knowledge entries as table rows: a label cell and up to four value cells. The layout
 * comes from the item's type, with separate layouts for the first, middle and last rows. The
 * fragment marks the first item TOP and the last BOTTOM before handing over the list; every other
 * item keeps its parsed type, 0 (DEF) unless the response sets one.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f5;

import android.text.TextUtils;
import android.widget.TextView;

import com.solrotra.solrotra.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识储备适配器
 *
 */
public class Occupation5Adapter3 extends BaseMultiItemQuickAdapter<Occupation5Bean.KnowledgeBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Registers one layout per type constant; an item whose type is not one of these three has no
     * layout to inflate.
     */
    public Occupation5Adapter3() {
        addItemType(Occupation5Bean.KnowledgeBean.TOP, R.layout.dev2_rv_item_o5_3_top);
        addItemType(Occupation5Bean.KnowledgeBean.DEF, R.layout.dev2_rv_item_o5_3_middle);
        addItemType(Occupation5Bean.KnowledgeBean.BOTTOM, R.layout.dev2_rv_item_o5_3_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, Occupation5Bean.KnowledgeBean item) {
        helper.setText(R.id.tv_table1, TextUtils.isEmpty(item.getTable1()) ? "" : item.getTable1());

        TextView[] textViews = {
                helper.getView(R.id.tv_table2),
                helper.getView(R.id.tv_table3),
                helper.getView(R.id.tv_table4),
                helper.getView(R.id.tv_table5)
        };
        // All four cells are cleared first because recycled holders keep text from an earlier row;
        // otherwise a row with two values could show stale third and fourth cells.
        for (TextView textView : textViews) {
            textView.setText("");
        }
        if (item.getTable2_5() == null || item.getTable2_5().isEmpty()) {
            // A null or empty value list leaves only the label, with all four cells blank.
            return;
        }

        // 最多显示四个
        List<String> strings = item.getTable2_5().size() > 4 ? new ArrayList<>(item.getTable2_5().subList(0, 4)) : item.getTable2_5();
        for (int i = 0; i < strings.size(); i++) {
            textViews[i].setText(TextUtils.isEmpty(strings.get(i)) ? "" : strings.get(i));
        }
        switch (helper.getItemViewType()) {
            case Occupation5Bean.KnowledgeBean.TOP:
                break;
            case Occupation5Bean.KnowledgeBean.DEF:
                break;
            case Occupation5Bean.KnowledgeBean.BOTTOM:
                break;
            default:
                break;
        }
    }
}
