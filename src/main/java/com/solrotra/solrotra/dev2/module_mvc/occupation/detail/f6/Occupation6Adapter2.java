/*
 * Binds each O6_12Data item to a cell of item_rv_occupation_6_2, showing its name in tv_name and
 * loading its image with Picasso into riv_, with the app icon as placeholder.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f6;

import android.text.TextUtils;
import android.widget.ImageView;

import com.solrotra.solrotra.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 职业详情-特质：------------------------------------------------------------------------------------
 */
public class Occupation6Adapter2 extends BaseQuickAdapter<Occupation6Bean.O6_12Data, BaseViewHolder> {
    public Occupation6Adapter2(List<Occupation6Bean.O6_12Data> data) {
        super(R.layout.item_rv_occupation_6_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Occupation6Bean.O6_12Data item) {
        // A null or empty name is shown as empty text rather than passing null to the view.
        helper.setText(R.id.tv_name,
                TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        // An empty image string is turned into a null path because Picasso rejects an empty path
        // string. With a null path the placeholder drawable stays in the image view.
        Picasso.get().load(TextUtils.isEmpty(item.getImage()) ? null : item.getImage()).placeholder(R.drawable.dev2_icon_solrotra).into(((ImageView) helper.getView(R.id.riv_)));
    }
}
