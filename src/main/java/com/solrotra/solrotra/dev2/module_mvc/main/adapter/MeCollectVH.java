/*
 * Binds a collection summary model to a cell of a transformers layout, caching its count and title
 * views in initView and filling them in onBind.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.MeCollectBean;
import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

public class MeCollectVH extends Holder<MeCollectBean> {
    private TextView tv_count, tv_title;

    public MeCollectVH(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        tv_count = itemView.findViewById(R.id.tv_count);
        tv_title = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void onBind(Context context, List<MeCollectBean> list, MeCollectBean bean, int poi) {
        // With a null bean the cell keeps its previous text.
        if (bean == null) {
            return;
        }
        // String.valueOf turns the count into text. An int passed straight to setText would be
        // read as a string resource ID instead.
        tv_count.setText(String.valueOf(bean.getCollectCount()));
        tv_title.setText(bean.getTitle());
    }
}
