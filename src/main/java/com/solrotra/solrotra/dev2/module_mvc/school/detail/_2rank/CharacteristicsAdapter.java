/*
 * Lists a school's featured majors, using the same item layout as the subject grid. How each row
 * looks and what a click does depend on isProfessional. Those rows are underlined in the main
 * color and open the major's detail screen. The rest use the surface text color and only toast
 * their name. A missing name is shown as empty text.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._2rank;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.SchoolActivity;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions.ProfessionBean;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 院校详情-第二页(特色专业)
 */
public class CharacteristicsAdapter extends BaseQuickAdapter<ProfessionBean, BaseViewHolder> {
    public CharacteristicsAdapter(@Nullable List<ProfessionBean> data) {
        super(R.layout.dev2_item_school_category, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ProfessionBean item) {
        String name = TextUtils.isEmpty(item.getProfession_name())?"":item.getProfession_name();
        TextView tv_name = holder.getView(R.id.tv_name);
        // Both branches build and set a fresh spanned text, so a recycled view never keeps the
        // underline or color of a previous item.
        if (item.isProfessional()) {
            SpanUtils.with(tv_name)
                    .append(name)
                    .setUnderline()
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.main))
                    .create();
        }else {
            SpanUtils.with(tv_name)
                    .append(name)
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.text_surface))
                    .create();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (item.isProfessional()){
                    // The Intent starts from whichever activity is on top, not from the adapter's
                    // context. The id goes in under "profession_id" and the entry point under
                    // "KEY_FROM".
                    Intent intent = new Intent(ActivityUtils.getTopActivity(), ProfessionActivity.class);
                    intent.putExtra("profession_id", item.getProfessionalId());
                    intent.putExtra("KEY_FROM", "院校详情页-特色专业");
                    ActivityUtils.getTopActivity().startActivity(intent);

                    // The tracking event is sent only when the adapter's context is the school
                    // detail activity, whose globals do the tracking.
                    if (getContext() instanceof SchoolActivity){
                        ((SchoolActivity)getContext()).getMyGlobals().track("G0310-点击特色专业列表","","");
                        LogUtils.v("G0310-点击特色专业列表");
                    }
                }else {
                    SolrotraToast.showMiddleToast(name,true);
                }
            }
        });

    }
}
