/*
 * Lists the professions chosen under one school on the preview screen, and supports editing, drag
 * reordering and deletion. In edit mode each card slides 48dp to the right, and every bind records
 * a 1-based preview order for the row. Moving a row swaps neighbours in the backing list. Deleting
 * a row first tells the parent PreviewAdapter to clear the profession's fill flag, then removes
 * the row. When the list ends up empty, the parent deletes the whole school.
 */
package com.solrotra.solrotra.dev1.module_mvc.aspiration;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.ItemTouchHelperAdapter;
import com.solrotra.solrotra.MyGlobals;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.bean.FillSchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.popup.FillProfessionBean;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collections;
import java.util.List;

public class ProfessionListAdapter extends BaseQuickAdapter<FillProfessionBean, BaseViewHolder> implements ItemTouchHelperAdapter, LoadMoreModule {
    private List<FillProfessionBean> professionList;
    private boolean edit = false;
    private PreviewAdapter parentAdapter;
    private FillSchoolBean school;
    private final int MAX_PROFESSION_COUNT = 6;
    /**
     * Counted once in the constructor from items already marked filled, and only logged.
     */
    private int fillProfessionCount = 0;
    private RecyclerView rv;

    /**
     * The adapter keeps the passed list as professionList and changes it in place on every move
     * and delete.
     */
    public ProfessionListAdapter(List<FillProfessionBean> data, PreviewAdapter parentAdapter, FillSchoolBean school) {
        super(R.layout.dev1_bottom_pop_fill_rv_profession, data);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isFill()) {
                fillProfessionCount++;
            }
        }
        this.school = school;
        this.professionList = data;
        this.parentAdapter = parentAdapter;
        LogUtils.v("已填个数= " + fillProfessionCount);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        View cardLayout = holder.getView(R.id.card_layout);
        if (edit) {
            // A zero-duration animator sets translationX at once. Both branches always set it
            // because recycled holders may carry the other state. getContext must be a
            // PreviewAdmissionActivity for the cast.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(cardLayout, "translationX", ((PreviewAdmissionActivity) getContext()).getMyGlobals().dpToPx(48));
            translationX.setDuration(0);
            translationX.start();
        } else {
            ObjectAnimator translationX = ObjectAnimator.ofFloat(cardLayout, "translationX", ((PreviewAdmissionActivity) getContext()).getMyGlobals().dpToPx(0));
            translationX.setDuration(0);
            translationX.start();
        }
        // Writes the 1-based position on every bind, for example row 0 gets 1. clearView's full
        // refresh after a drag therefore renumbers the moved rows.
        professionList.get(position).setPreviewOrder(position + 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, FillProfessionBean item) {
// 专业名
        String professionName = "";
        // Empty or null name, enrollment year and ranking year show as empty strings instead of
        // null in the formatted texts.
        if (!TextUtils.isEmpty((item.getName()))) {
            professionName = item.getName();
        }
        helper.setText(R.id.tv_professionName, professionName);
// 招生人数
        String admissionYear = "";
        if (!TextUtils.isEmpty((item.getEnrollmentYear()))) {
            admissionYear = item.getEnrollmentYear();
        }
        String admissionCount = getContext().getString(R.string.enrollment, admissionYear, item.getEnrollmentNumber());
        helper.setText(R.id.tv_professionAdmitCount, admissionCount);

// 录取分
        String rankingYear = "";
        if (!TextUtils.isEmpty((item.getLowestRankingYear()))) {
            rankingYear = item.getLowestRankingYear();
        }
        String ranking = getContext().getString(R.string.lowestRanking, rankingYear, item.getLowestMark(), item.getRanking());
        helper.setText(R.id.tv_professionAdmit, ranking);
// 移除专业
        helper.getView(R.id.remove_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItem(item);
            }
        });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(professionList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(professionList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Rebinds every row so that all cards move to the new translation.
     */
    public void setEditing(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    /**
     * Finds the row by equals. An item no longer in the list is ignored.
     */
    public void deleteItem(FillProfessionBean item) {
        int index = professionList.indexOf(item);
        if (index < 0) {
            return;
        }
        onItemDismiss(index);
    }

    @Override
    public void onItemDismiss(int adapterPosition) {
        ((PreviewAdmissionActivity) getContext()).getMyGlobals().track("L0703-点击【删除】按钮", "按钮来源", "专业列表");
        if (professionList.size() == 0) {
            parentAdapter.deleteItem(school);
        } else {
            // This runs before the item is removed, because it reads the item at adapterPosition.
            parentAdapter.removeProfession(school, professionList.get(adapterPosition));
        }
        professionList.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        // When the last profession is removed, the parent deletes the school; otherwise the parent
        // only refreshes its profession count.
        if (getData().size() == 0) {
            parentAdapter.deleteItem(school);
        } else {
            parentAdapter.refreshProfessionCount();
        }
    }

    @Override
    public void clearView() {
        MyGlobals myGlobals = new MyGlobals(getContext());
        myGlobals.track("L0704-长按拖拽排序", "按钮来源", "专业列表");
        notifyDataSetChanged();
    }

}
