/*
 * Holder that draws one SchoolTFLBean cell in a TransformersLayout. initView caches the two
 * TextViews from the item view once, and onBind fills them from the item and logs the shown
 * values.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._2rank;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.SchoolTFLBean;
import com.solrotra.common.utils.LogUtils;
import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

public class School2VH extends Holder<SchoolTFLBean> {

    private TextView tv_count;//排名
    private TextView tv_title;

    public School2VH(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        tv_count = itemView.findViewById(R.id.tv_count);
        tv_title = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void onBind(Context context, List<SchoolTFLBean> data, SchoolTFLBean item, int position) {
        // A null item returns early, so the cell keeps whatever text it showed before.
        if (item == null) {
            return;
        }
        //排名变成了内容
        tv_count.setText(item.getContent());
        // The title goes under the content text that tv_count now carries.
        tv_title.setText(item.getTitle());
        LogUtils.d("院校详情-排行= " + item.getContent() + " " + item.getTitle());

    }


}
