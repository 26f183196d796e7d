/*
 * Holds the title row of the questions section on the home list; its ContentTopView is looked up
 * once at creation and kept for binding.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.view.View;
import com.solrotra.solrotra.dev2.widget.ContentTopView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;

/**
 * Home row: title of the questions section (home_dev2_rv_qna_title).
 */
public class QnaTitleVH extends RecyclerView.ViewHolder {
    public ContentTopView ctv_qna;

    public QnaTitleVH(View itemView) {
        super(itemView);
        ctv_qna = itemView.findViewById(R.id.ctv_qna);
    }
}
