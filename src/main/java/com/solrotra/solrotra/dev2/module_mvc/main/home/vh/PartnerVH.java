package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;

/**
 * Home row: the list of partners (home_dev2_rv_partner_vh). The holder of the same name nested in rv.PartnerAdapter holds one item of that list.
 */
public class PartnerVH extends RecyclerView.ViewHolder {
    public RecyclerView rv_partner;

    public PartnerVH(View itemView) {
        super(itemView);
        rv_partner = itemView.findViewById(R.id.rv_partner);
    }
}
