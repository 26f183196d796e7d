/*
 * Shows the majors of one school group as rows, with the school's priority majors first, then a
 * divider row and the remaining majors. The constructor counts the majors already marked filled.
 * Each row's button toggles the mark, refusing a new one once six are filled. setFill restyles the
 * button and reports the current count and school to the listener. setFill runs on every row bind
 * as well as on every accepted click, so the listener also hears the count whenever a row is
 * shown.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.popup;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.MockFillActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.bean.FillSchoolBean;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 填报专业列表
 */
public class ProfessionListAdapter extends BaseMultiItemQuickAdapter<FillProfessionBean, BaseViewHolder> {
    /**
     * Set in the constructor from the items already marked filled, then changed only by button
     * clicks, so it stays equal to the number of filled items in this list.
     */
    private int fillProfessionCount = 0;//已填专业个数
    /**
     * Only checked when a major is being added; clearing a mark is always allowed.
     */
    private final int MAX_PROFESSION_COUNT = 6;//最多可填专业个数
    private OnFillProfessionListener listener;
    private FillSchoolBean school;

    public interface OnFillProfessionListener {
        void onFill(int count, FillSchoolBean school);
    }

    /**
     * school must be non-null because its major list is read straight away; the school is also
     * passed back on every listener call.
     */
    public ProfessionListAdapter(FillSchoolBean school, OnFillProfessionListener listener) {
        super();

        addItemType(FillProfessionBean.TYPE_PRIORITY, R.layout.dev2_bottom_pop_fill_rv_profession);
        addItemType(FillProfessionBean.TYPE_LINE, R.layout.dev2_bottom_pop_fill_rv_p_line);
        addItemType(FillProfessionBean.TYPE_UNPRIORITY, R.layout.dev2_bottom_pop_fill_rv_profession);

        this.school = school;
        this.listener = listener;

        List<FillProfessionBean> data = new ArrayList<>();
        List<FillProfessionBean> data1 = new ArrayList<>();
        List<FillProfessionBean> data2 = new ArrayList<>();
        List<FillProfessionBean> list = school.getProfessionList();
        // With no majors the adapter gets an empty list, no divider is added and the count stays
        // 0.
        if (list == null || list.isEmpty()) {
            setNewInstance(data);
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            FillProfessionBean profession = list.get(i);

            // Any type other than TYPE_PRIORITY, including TYPE_UNPRIORITY, goes into the second
            // group, keeping the source order within each group.
            if (profession.getItemType() == FillProfessionBean.TYPE_PRIORITY) {
                data1.add(profession);
            } else {
                data2.add(profession);
            }

            if (profession.isFill()) {
                fillProfessionCount++;
            }
        }

        LogUtils.v("已填个数= " + fillProfessionCount);

        if (!data1.isEmpty()) {
            data.addAll(data1);
        }
        // The divider exists only when there are non-priority majors; for example 2 priority and 3
        // others give 6 rows with the divider at index 2, while 4 priority and none give 4 rows
        // and no divider.
        if (!data2.isEmpty()) {
            // 分割线
            data.add(new FillProfessionBean(FillProfessionBean.TYPE_LINE));
            data.addAll(data2);
        }

        setNewInstance(data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder holder, FillProfessionBean item) {
        // Divider rows fail the check below and get no binding.
        int type = holder.getItemViewType();

        if (type == FillProfessionBean.TYPE_PRIORITY || type == FillProfessionBean.TYPE_UNPRIORITY) {
            holder.setText(R.id.tv_professionName, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
            // Missing years become empty strings so the formatted text shows a blank rather than
            // null.
            String year1 = TextUtils.isEmpty(item.getEnrollmentYear()) ? "" : item.getEnrollmentYear();
            holder.setText(R.id.tv_professionAdmitCount,
                    getContext().getString(R.string.enrollment, year1, item.getEnrollmentNumber()));
            String year2 = TextUtils.isEmpty(item.getLowestRankingYear()) ? "" : item.getLowestRankingYear();
            holder.setText(R.id.tv_professionAdmit, getContext().getString(R.string.lowestRanking, year2, item.getLowestMark(), item.getRanking()));

            TextView tv_profession = (TextView) holder.getView(R.id.tv_professionFill);
            setFill(item, tv_profession);

            // A new listener is set on each bind, so it always toggles the item currently shown in
            // this recycled row.
            tv_profession.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean fill = !item.isFill();

                    if (fill) {
                        // With 6 already filled, tapping an unfilled major only shows the toast
                        // and changes nothing; tapping a filled one still lowers the count to 5.
                        if (fillProfessionCount >= MAX_PROFESSION_COUNT) {
                            SolrotraToast.showMiddleToast("每个院校专业组内最多填报" + MAX_PROFESSION_COUNT + "个专业", false);
                            return;
                        }

                        fillProfessionCount++;
                        LogUtils.d("已填个数= " + fillProfessionCount);
                    } else {
                        fillProfessionCount--;
                        LogUtils.v("已填个数= " + fillProfessionCount);
                    }

                    // The count is updated before the item, so setFill reports the new total.
                    item.setFill(fill);

                    setFill(item, tv_profession);
                }
            });
        }
    }

    /**
     * Applies the filled or unfilled look to the button from the item's own flag and then notifies
     * the listener.
     */
    private void setFill(FillProfessionBean item, TextView tv_profession) {
        if (item.isFill()) {
            tv_profession.setText("已填");
            tv_profession.setTextColor(ContextCompat.getColor(getContext(), R.color.text_third));
            tv_profession.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dev2_fill_profession_bg));
            // The click is tracked only when the host is MockFillActivity, and this also runs
            // whenever a filled row is bound.
            if (getContext() instanceof MockFillActivity) {
                ((MockFillActivity) getContext()).getMyGlobals().track("L0602-点击填报按钮","专业所属院校名称",school.getName());
            }
        } else {
            tv_profession.setText("填报");
            tv_profession.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
            tv_profession.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dev2_fill_profession_bg_));

        }
        // Without a listener the count is kept but not reported.
        if (listener != null) {
            listener.onFill(fillProfessionCount, school);
        }
    }
}
