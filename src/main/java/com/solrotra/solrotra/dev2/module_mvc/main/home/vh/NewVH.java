/*
 * Holds one row of the newest occupations on the home list: the clickable container, the picture,
 * the name, business and pay texts, and the layout for tags. All six views are found once at
 * creation so binding only sets their contents.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;

/**
 * Home row: one of the newest occupations (home_dev2_rv_new_item).
 */
public class NewVH extends RecyclerView.ViewHolder {
    public ConstraintLayout cl_new;
    public ImageView riv_new;
    public TextView tv_newName;
    public TextView tv_newBusiness;
    public TextView tv_newCompensation;
    public LinearLayout ll_newTag;

    /**
     * Each lookup runs once per holder; an id missing from the inflated layout leaves that field
     * null here rather than failing.
     */
    public NewVH(View itemView) {
        super(itemView);
        cl_new = itemView.findViewById(R.id.cl_new);
        riv_new = itemView.findViewById(R.id.riv_new);
        tv_newName = itemView.findViewById(R.id.tv_newName);
        tv_newBusiness = itemView.findViewById(R.id.tv_newBusiness);
        tv_newCompensation = itemView.findViewById(R.id.tv_newCompensation);
        ll_newTag = itemView.findViewById(R.id.ll_newTag);
    }
}
