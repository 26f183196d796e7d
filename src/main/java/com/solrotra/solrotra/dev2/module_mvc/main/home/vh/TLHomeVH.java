package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.zaaach.transformerslayout.TransformersLayout;

/**
 * Home row: the grid of shortcuts (home_dev2_rv_tl), items of type T.
 */
public class TLHomeVH<T> extends RecyclerView.ViewHolder {
    public TransformersLayout<T> tl;

    public TLHomeVH(View itemView) {
        super(itemView);
        tl = itemView.findViewById(R.id.tl);
    }
}
