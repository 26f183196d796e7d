/*
 * Holds the home row that carries the nested list of questions, caching that RecyclerView at
 * creation.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;

/**
 * Home row: the list of questions (home_dev2_rv_qna_item).
 */
public class QnaVH extends RecyclerView.ViewHolder {
    public RecyclerView rv_qna;

    public QnaVH(View itemView) {
        super(itemView);
        rv_qna = itemView.findViewById(R.id.rv_qna);
    }
}
