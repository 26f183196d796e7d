/*
 * Binds a leaf row of the subject-selection list and opens the recommendation screen when the row
 * is tapped. convert fills four text views from the node's CourseSelectionVos, and onClick takes
 * that bean out of the node. The static gotoPda then starts RecommendActivity with both the
 * activity's profession data and the chosen bean. SelectionTitleProvider reuses gotoPda for taps
 * on title rows, so both row types lead to the same screen.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession.adapter.provider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.dev2.module_mvc.profession.adapter.entity.SelectionContentNode;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.CourseSelectionVos;
import com.solrotra.solrotra.dev2.module_mvc.school.RecommendActivity;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SelectionContentProvider extends BaseNodeProvider {

    /**
     * View type the node adapter uses to pick this provider; it must differ from
     * SelectionTitleProvider's key 1.
     */
    public static final int KEY_SELECTION_CONTENT = 2;

    @Override
    public void convert(BaseViewHolder holder, BaseNode item) {
        SelectionContentNode node = (SelectionContentNode) item;
        if (node == null || node.getData() == null) return;
        CourseSelectionVos vos = node.getData();
        String re_choice = vos.getRe_choice();
        holder.setText(R.id.tv_first,
                TextUtils.isEmpty(vos.getFirst_choice()) ? "" : getContext().getString(R.string.preferred_s, vos.getFirst_choice()));
        holder.setText(R.id.tv_noFirst,
                TextUtils.isEmpty(re_choice) ? "" : getContext().getString(R.string.re_elect_s, re_choice));
        // proportion is a fraction shown as a whole percent with no decimals: 0.42 gives 42,
        // followed by the percentage and school strings.
        holder.setText(R.id.tv_proportion,
                String.format("%.0f", vos.getProportion() * 100) + getContext().getString(R.string.percentage) + getContext().getString(R.string.school));
        // The contains_plush text is tested before contains_or, so a re_choice holding both shows
        // required_two_subjects. A null or unmatched re_choice clears the label.
        if (re_choice != null && re_choice.contains(getContext().getString(R.string.contains_plush))) {
            holder.setText(R.id.tv_lkbx_exy, getContext().getString(R.string.required_two_subjects));
        } else if (re_choice != null && re_choice.contains(getContext().getString(R.string.contains_or))) {
            holder.setText(R.id.tv_lkbx_exy, getContext().getString(R.string.pick_one_of_two));
        } else {
            holder.setText(R.id.tv_lkbx_exy, "");
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        SelectionContentNode node = (SelectionContentNode) data;
        // A null node or bean is passed on as a null extra instead of stopping navigation.
        CourseSelectionVos vos =(node == null || node.getData() == null)?null: node.getData();
        gotoPda(getContext(), vos);
    }

    public static void gotoPda(Context context, CourseSelectionVos vos) {
        // Any other context type makes this a no-op: nothing starts and nothing is tracked.
        if (context instanceof ProfessionActivity) {

            ProfessionActivity activity = (ProfessionActivity) context;
            Intent intent = new Intent(activity, RecommendActivity.class);
            intent.putExtra("KEY_COURSE_PROFESSION", activity.getNetData());
            intent.putExtra("KEY_COURSE_SELECTION", vos);
            context.startActivity(intent);
            activity.getMyGlobals().track("H0305-点击选考要求列表", "", "");
        }
    }

    @Override
    public int getItemViewType() {
        return KEY_SELECTION_CONTENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dev2_rv_item_xk1_2;
    }
}
