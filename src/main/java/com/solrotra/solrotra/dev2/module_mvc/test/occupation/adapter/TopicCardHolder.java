/*
 * Holds the views of one banner card, looked up once from the inflated card layout.
 * TopicCardAdapter.onBindView then sets the background colour, order, title and content on them
 * directly, without searching again.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * @Description: 调试职业价值-
 * Banner的ViewHolder
 */
public class TopicCardHolder extends RecyclerView.ViewHolder {
    public RoundedImageView riv_bg;
    public TextView tv_order;
    public TextView tv_title;
    public TextView tv_content;

    public TopicCardHolder(View view) {
        super(view);
        // findViewById returns null when the layout lacks the id, and binding would then fail on
        // that field.
        riv_bg = view.findViewById(R.id.riv_bg);
        tv_order = view.findViewById(R.id.tv_order);
        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
    }
}
