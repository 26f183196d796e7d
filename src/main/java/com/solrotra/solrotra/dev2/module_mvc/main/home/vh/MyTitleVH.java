/*
 * Holds the title row of the majors section on the home list; its ContentTopView is found once
 * here and reused for each bind.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.view.View;
import com.solrotra.solrotra.dev2.widget.ContentTopView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;

/**
 * Home row: title of the majors section (home_dev2_rv_my_title).
 */
public class MyTitleVH extends RecyclerView.ViewHolder {
    public ContentTopView ctv_my;

    public MyTitleVH(View itemView) {
        super(itemView);
        ctv_my = itemView.findViewById(R.id.ctv_my);
    }
}
