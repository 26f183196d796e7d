/*
 * Binds the title row of the subject-selection list, which shows the same summary as a leaf row
 * plus an expand/collapse button. convert fills the texts and sends taps on the row body to
 * SelectionContentProvider.gotoPda. It also wires the button to expand or collapse the node with
 * payload 110. The adapter then calls the payload overload of convert, which only refreshes the
 * button through setExpendStu instead of rebinding the whole row.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession.adapter.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.dev2.module_mvc.profession.adapter.entity.SelectionTitleNode;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.CourseSelectionVos;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SelectionTitleProvider extends BaseNodeProvider {

    /**
     * View type used to pick this provider; it must differ from SelectionContentProvider's key 2.
     */
    public static final int KEY_SELECTION_TITLE = 1;
    private final int showCount;

    public SelectionTitleProvider() {
        showCount = 0;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        SelectionTitleNode node = (SelectionTitleNode) item;
        if (node != null && node.getData() != null) {
            CourseSelectionVos vos = node.getData();
            String re_choice = vos.getRe_choice();
            helper.setText(R.id.tv_first,
                    TextUtils.isEmpty(vos.getFirst_choice()) ? "" : getContext().getString(R.string.preferred_s, vos.getFirst_choice()));
            helper.setText(R.id.tv_noFirst,
                    TextUtils.isEmpty(re_choice) ? "" : getContext().getString(R.string.re_elect_s, re_choice));
            helper.setText(R.id.tv_proportion,
                    String.format("%.0f", vos.getProportion() * 100) + getContext().getString(R.string.percentage) + getContext().getString(R.string.school));
            if (re_choice != null && re_choice.contains(getContext().getString(R.string.contains_plush))) {
                helper.setText(R.id.tv_lkbx_exy, getContext().getString(R.string.required_two_subjects));
            } else if (re_choice != null && re_choice.contains(getContext().getString(R.string.contains_or))) {
                helper.setText(R.id.tv_lkbx_exy, getContext().getString(R.string.pick_one_of_two));
            } else {
                helper.setText(R.id.tv_lkbx_exy, "");
            }
            // Listeners are replaced on every bind, so the captured vos always belongs to the item
            // currently bound to this holder.
            helper.getView(R.id.rl_).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectionContentProvider.gotoPda(getContext(), vos);
                }
            });
            setExpendStu(helper, item);
        }

        // Set even when the node or its bean is null, so the button still toggles in that case.
        helper.getView(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("检测点击事件");
                // The position is read at click time, not at bind time, because expanding or
                // collapsing earlier rows shifts this row's adapter position.
                getAdapter().expandOrCollapse(helper.getAdapterPosition(), true, true, 110);
                if (getContext() instanceof ProfessionActivity) {
                    ((ProfessionActivity) getContext()).getMyGlobals().track("H0304-点击专业详情页展开按钮", "按钮来源", "选科要求");
                }
            }
        });
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode item, List<?> payloads) {
        // Payloads other than the Integer 110 are ignored, so other partial refreshes leave the
        // row unchanged.
        for (Object o : payloads) {
            if (o instanceof Integer) {
                // 110 是展开/收起时传入的刷新标记
                if (110 == (int) o) {
                    setExpendStu(holder, item);
                }
            }
        }
    }

    /**
     * Shows the button only when the node has children and otherwise keeps its space with
     * INVISIBLE. It then sets the label from the expanded state: social_contract when expanded,
     * social_expend when collapsed. getChildNode must not return null here.
     */
    private void setExpendStu(BaseViewHolder holder, BaseNode item) {
        SelectionTitleNode node = (SelectionTitleNode) item;
        TextView view = holder.getView(R.id.tv_open);
        if (item.getChildNode().size() > 0) {
            view.setText(getContext().getString(R.string.social_expend));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        if (node.isExpanded()) {
            view.setText(getContext().getString(R.string.social_contract));
        } else {
            view.setText(getContext().getString(R.string.social_expend));
        }
    }

    @Override
    public int getItemViewType() {
        return KEY_SELECTION_TITLE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dev2_rv_item_xk1_1;
    }
}
