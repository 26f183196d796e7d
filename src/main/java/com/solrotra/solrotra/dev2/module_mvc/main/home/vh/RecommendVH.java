/*
 * Holds the home row that wraps the nested list of recommended occupations, finding that
 * RecyclerView once at creation.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;

/**
 * Home row: the list of recommended occupations (home_dev2_rv_recommend_item).
 */
public class RecommendVH extends RecyclerView.ViewHolder {
    public RecyclerView rv_recommend;

    public RecommendVH(View itemView) {
        super(itemView);
        rv_recommend = itemView.findViewById(R.id.rv_recommend);
    }
}
