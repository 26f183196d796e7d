/*
 * Holds the title row above the newest occupations on the home list, looking up its ContentTopView
 * once when the holder is built.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.view.View;
import com.solrotra.solrotra.dev2.widget.ContentTopView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;

/**
 * Home row: title of the newest occupations (home_dev2_rv_new_title).
 */
public class NewTitleVH extends RecyclerView.ViewHolder {
    public ContentTopView ctv_new;

    public NewTitleVH(View itemView) {
        super(itemView);
        ctv_new = itemView.findViewById(R.id.ctv_new);
    }
}
