/*
 * Shows each SchoolTFLBean in the school carousel as a title beside an icon resource.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.SchoolTFLBean;
import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

public class SchoolVH extends Holder<SchoolTFLBean> {
    /**
     * Both views are found once in initView and reused by every onBind, so initView must run
     * before binding.
     */
    private TextView text;
    private ImageView icon;
    public SchoolVH(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        icon = itemView.findViewById(R.id.iv_icon);
        text = itemView.findViewById(R.id.tv_);
    }

    @Override
    public void onBind(Context context, List<SchoolTFLBean> data, SchoolTFLBean entity,
                       int position) {
        // A null entry keeps the text and icon from the row's last bind rather than clearing them.
        if(entity == null){
            return;
        }
        text.setText(entity.getTitle());
        // getIconRes is used as a drawable resource id.
        icon.setImageResource(entity.getIconRes());
    }
}
