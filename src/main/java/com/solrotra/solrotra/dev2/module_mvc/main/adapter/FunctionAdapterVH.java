/*
 * Binds one menu entry model to a cell of a transformers layout. The icon and label views are
 * looked up once in initView and kept in fields. onBind then copies the bean's title and icon
 * resource into them.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.MeFunctionBean;
import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

public class FunctionAdapterVH extends Holder<MeFunctionBean> {
    private ImageView icon;
    private TextView text;

    public FunctionAdapterVH(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        icon = itemView.findViewById(R.id.iv_menu_icon);
        text = itemView.findViewById(R.id.tv_menu_text);
    }

    @Override
    public void onBind(Context context, List<MeFunctionBean> list, MeFunctionBean bean, int poi) {
        // A null bean leaves the views showing whatever they held before.
        if (bean == null) {
            return;
        }
        text.setText(bean.getTitle());
        icon.setImageResource(bean.getIconRes());
    }
}
