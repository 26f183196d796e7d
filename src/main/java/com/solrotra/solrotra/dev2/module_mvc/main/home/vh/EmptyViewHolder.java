package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a bare view, used for rows of an unknown type.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
