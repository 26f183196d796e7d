/*
 * Holds the title row above the popular occupations on the home list, caching its ContentTopView
 * at creation so the binder can set it without another lookup.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.view.View;
import com.solrotra.solrotra.dev2.widget.ContentTopView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;

/**
 * Home row: title of the popular occupations (home_dev2_rv_hot_title).
 */
public class HotTitleVH extends RecyclerView.ViewHolder {
    public ContentTopView ctv_hot;

    public HotTitleVH(View itemView) {
        super(itemView);
        ctv_hot = itemView.findViewById(R.id.ctv_hot);
    }
}
