/*
 * Binds one shortcut cell of the home grid. initView caches the icon and title views, and onBind
 * fills them from a HomeFunctionBean, taking the title text and the drawable resource id as they
 * stand.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.HomeFunctionBean;
import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

/**
 * One shortcut of the home grid (dev2_item_home_function): its icon and title.
 */
public class HomeTlVH extends Holder<HomeFunctionBean> {
    private ImageView icon;
    private TextView text;

    public HomeTlVH(View itemView) {
        super(itemView);
    }

    /**
     * Caches both child views so onBind does not search the layout on every bind.
     */
    @Override
    protected void initView(View itemView) {
        icon = itemView.findViewById(R.id.iv_menu_icon);
        text = itemView.findViewById(R.id.tv_menu_text);
    }

    @Override
    public void onBind(Context context, List<HomeFunctionBean> list, HomeFunctionBean bean, int position) {
        // A null entry is skipped, leaving whatever the two views last showed.
        if (bean == null) {
            return;
        }
        text.setText(bean.getTitle());
        icon.setImageResource(bean.getIconRes());
    }
}
