/*
 * Binds recommended professions into grid cells, each showing the name in two text views and an
 * image loaded with Picasso. Tapping a cell opens ProfessionActivity with the item's id under
 * "profession_id" and records a tracking event. This happens only when the adapter's context is an
 * OccupationActivity and the name is neither empty nor the fixed literal in the click check.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f5;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions.ProfessionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 职业详情，推荐专业适配器
 *
 */
public class Occupation5Adapter1 extends BaseQuickAdapter<ProfessionBean,BaseViewHolder> {

    /**
     * Every item uses the same cell layout, and the given list becomes the adapter's data.
     */
    public Occupation5Adapter1(List<ProfessionBean> data) {
        super(R.layout.dev2_fragment_occupation5_rv1,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfessionBean item) {
        // Null or empty names become "", so setText and the later click check never see null.
        String name = TextUtils.isEmpty(item.getName()) ? "" : item.getName();
        String text = TextUtils.isEmpty(item.getName()) ? "" : item.getName();
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_nameImg, text);
        // An empty URL is turned into null because Picasso rejects an empty path but accepts null
        // and then just shows the placeholder.
        Picasso.get().load(TextUtils.isEmpty(item.getImage()) ? null : item.getImage()).placeholder(R.mipmap.dev2_profession_def).into((ImageView)helper.getView(R.id.iv_my));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast is guarded, so a tap in any other host context does nothing.
                if (getContext() instanceof OccupationActivity) {
                    OccupationActivity context = (OccupationActivity) getContext();
                    // Items with an empty name or the fixed literal stay visible but cannot be
                    // opened.
                    if (!TextUtils.isEmpty(name) && !"专业不限".equals(name)) {
                        context.getMyGlobals().track("I0308-点击推荐专业", "专业名称", item.getName());
                        Intent intent = new Intent(context, ProfessionActivity.class);
                        intent.putExtra("profession_id", item.getId());
                        // The intent is built with the activity context but started from whatever
                        // activity ActivityUtils reports as topmost.
                        ActivityUtils.getTopActivity().startActivity(intent);
                    }
                }
            }
        });
    }
}
