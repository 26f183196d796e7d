/*
 * Holds the title row above the recommended occupations on the home list, caching its
 * ContentTopView once at creation so each bind can set it directly.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.view.View;
import com.solrotra.solrotra.dev2.widget.ContentTopView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;

/**
 * Home row: title of the recommended occupations (home_dev2_rv_recommend_title).
 */
public class RecommendTitleVH extends RecyclerView.ViewHolder {
    public ContentTopView ctv_recommend;

    public RecommendTitleVH(View itemView) {
        super(itemView);
        ctv_recommend = itemView.findViewById(R.id.ctv_recommend);
    }
}
