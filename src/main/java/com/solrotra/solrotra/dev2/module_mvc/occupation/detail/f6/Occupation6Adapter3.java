/*
 * Binds each O6_34Data item to a row showing its name and description. The row at adapter position
 * 0 gets top-style backgrounds and the main text colour, and every other row gets bottom-style
 * backgrounds and main6. The fragment feeds it a list of exactly two items, so these become one
 * top row and one bottom row.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f6;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrotra.solrotra.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 职业详情-特质：------------------------------------------------------------------------------------
 */
public class Occupation6Adapter3 extends BaseQuickAdapter<Occupation6Bean.O6_34Data, BaseViewHolder> {
    public Occupation6Adapter3(List<Occupation6Bean.O6_34Data> data) {
        super(R.layout.item_rv_occupation_6_3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Occupation6Bean.O6_34Data item) {
        // Both text views are fetched once and reused for text, background and colour below.
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_describe = helper.getView(R.id.tv_describe);
        tv_name.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        tv_describe.setText(TextUtils.isEmpty(item.getDescribe()) ? "" : item.getDescribe());

        // Both branches set the same three properties, so a recycled row never keeps the style of
        // its previous position. A position of NO_POSITION (-1) also falls to the bottom style.
        if (helper.getAdapterPosition() == 0) {
            tv_name.setBackground(ContextCompat.getDrawable(getContext(),
                    R.drawable.bg_layer_occupation_6_3_top_l));
            tv_describe.setBackground(ContextCompat.getDrawable(getContext(),
                    R.drawable.bg_layer_occupation_6_3_top_r));
            tv_describe.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
        } else {
            tv_name.setBackground(ContextCompat.getDrawable(getContext(),
                    R.drawable.bg_layer_occupation_6_3_bottom_l));
            tv_describe.setBackground(ContextCompat.getDrawable(getContext(),
                    R.drawable.bg_layer_occupation_6_3_bottom_r));
            tv_describe.setTextColor(ContextCompat.getColor(getContext(), R.color.main6));
        }
    }
}
