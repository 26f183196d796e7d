package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;

/**
 * Home row: the list of majors (home_dev2_rv_my_vh). The holder of the same name nested in rv.MyAdapter holds one item of that list.
 */
public class MyVH extends RecyclerView.ViewHolder {
    public RecyclerView rv_my;

    public MyVH(View itemView) {
        super(itemView);
        rv_my = itemView.findViewById(R.id.rv_my);
    }
}
