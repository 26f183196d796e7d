/*
 * Fills each cell of the partner grid with the partner's logo. Picasso loads it from the bean's
 * image URL and shows a placeholder until it arrives.
 */
package com.solrotra.solrotra.dev1.module_mvc.partner;

import android.widget.ImageView;

import com.solrotra.solrotra.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class PartnerAdapter extends BaseQuickAdapter<PartnerBean, BaseViewHolder> {

    public PartnerAdapter() {
        super(R.layout.item_partner_logo);
    }

    @Override
    protected void convert(BaseViewHolder holder, PartnerBean item) {
        // A null item leaves the cell as it is.
        if (item == null) {
            return;
        }
        Picasso.get()
                .load(item.getImageUrl())
                .placeholder(R.mipmap.bg_solrotra_placeholder)
                .into((ImageView) holder.getView(R.id.logo));
    }
}
