/*
 * Holds the events banner row of the home list; its Banner is looked up once at creation and
 * reused every time the row is bound.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.view.View;
import com.youth.banner.Banner;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;

/**
 * Home row: the events banner (home_dev2_rv_even).
 */
public class EvenVH extends RecyclerView.ViewHolder {
    public Banner b_even;

    public EvenVH(View itemView) {
        super(itemView);
        b_even = itemView.findViewById(R.id.b_even);
    }
}
