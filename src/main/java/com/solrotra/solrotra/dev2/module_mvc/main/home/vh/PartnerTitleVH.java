/*
 * Holds the title row of the partners section on the home list, finding its ContentTopView by id
 * once so later binds reuse the cached reference.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.view.View;
import com.solrotra.solrotra.dev2.widget.ContentTopView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;

/**
 * Home row: title of the partners section (home_dev2_rv_partner_title).
 */
public class PartnerTitleVH extends RecyclerView.ViewHolder {
    public ContentTopView ctv_partner;

    public PartnerTitleVH(View itemView) {
        super(itemView);
        ctv_partner = itemView.findViewById(R.id.ctv_partner);
    }
}
