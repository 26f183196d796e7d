package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;

/**
 * Home row: one popular occupation (home_dev2_rv_hot_item). Not the item holder of the same name nested in rv.RecommendAdapter, which holds a card inside the recommended list.
 */
public class HotVH extends RecyclerView.ViewHolder {
    public ConstraintLayout cl_hot;
    public ImageView riv_hot;
    public TextView tv_hotName;
    public TextView tv_hotBusiness;
    public TextView tv_hotCompensation;
    public LinearLayout ll_hotTag;

    public HotVH(View itemView) {
        super(itemView);
        cl_hot = itemView.findViewById(R.id.cl_hot);
        riv_hot = itemView.findViewById(R.id.riv_hot);
        tv_hotName = itemView.findViewById(R.id.tv_hotName);
        tv_hotBusiness = itemView.findViewById(R.id.tv_hotBusiness);
        tv_hotCompensation = itemView.findViewById(R.id.tv_hotCompensation);
        ll_hotTag = itemView.findViewById(R.id.ll_hotTag);
    }
}
