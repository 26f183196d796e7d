/*
 * Renders admissions plan rows in one of three layouts chosen by each AdmissionsTableBean's item
 * type: top, middle or bottom. The second and third columns are always plain text. The first
 * column is styled from isProfessional(). When true it is underlined, in the main color and
 * clickable, and opens ProfessionActivity with the row's professionalId. Otherwise it is
 * surface-colored and disabled. Load-more support comes from the LoadMoreModule interface.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.SchoolActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * admissions table adapter
 */
public class AdmissionsTableAdapter extends BaseMultiItemQuickAdapter<AdmissionsTableBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Maps each item type constant to its layout. A bean with any other item type has no
     * registered layout.
     */
    public AdmissionsTableAdapter() {
        addItemType(AdmissionsTableBean.TOP, R.layout.dev2_rv_item_school3_admissions_top);
        addItemType(AdmissionsTableBean.DEF, R.layout.dev2_rv_item_school3_admissions_middle);
        addItemType(AdmissionsTableBean.BOTTOM, R.layout.dev2_rv_item_school3_admissions_bottom);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AdmissionsTableBean item) {
        holder.setText(R.id.tv_table2, item.getTable2());
        holder.setText(R.id.tv_table3, item.getTable3());
        // A null or empty first column becomes an empty string, so the span builder always gets a
        // non-null text.
        String name = TextUtils.isEmpty(item.getTable1()) ? "" : item.getTable1();
        TextView tv_table1 = holder.getView(R.id.tv_table1);
        if (item.isProfessional()) {
            SpanUtils.with(tv_table1)
                    .append(name)
                    .setUnderline()
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.main))
                    .create();
            tv_table1.setEnabled(true);
            // The non-professional branch below does not clear this listener. It relies on
            // setEnabled(false), because a disabled view consumes touches without calling its
            // click listener, so a recycled row does not navigate.
            tv_table1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time. The else branch shows the name as a centered
                    // toast instead of navigating.
                    if (item.isProfessional()) {
                        // Both the intent and startActivity use the top activity from
                        // ActivityUtils, not the adapter's context.
                        Intent intent = new Intent(ActivityUtils.getTopActivity(), ProfessionActivity.class);
                        //专业列表跳转过来的，这里用的是专业id而不是专业代码
                        intent.putExtra("profession_id", item.getProfessionalId());
                        intent.putExtra("KEY_FROM", "G0312-点击招生计划列表");
                        ActivityUtils.getTopActivity().startActivity(intent);

                        // The tracking event is recorded only when the adapter's context is a
                        // SchoolActivity. In any other host the navigation still happens,
                        // untracked.
                        if (getContext() instanceof SchoolActivity) {
                            ((SchoolActivity) getContext()).getMyGlobals().track("G0312-点击招生计划列表", "", "");
                        }

                    } else {
                        SolrotraToast.showMiddleToast(name, true);
                    }
                }
            });
        } else {
            SpanUtils.with(tv_table1)
                    .append(name)
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.text_surface))
                    .create();
            tv_table1.setEnabled(false);
        }


    }

}
