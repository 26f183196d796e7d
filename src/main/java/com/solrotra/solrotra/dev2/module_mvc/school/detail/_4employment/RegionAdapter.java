/*
 * Binds each EmploymenBean to a row showing its name, a rounded progress bar and a two-decimal
 * percentage label, and shows the same text in a toast when the row is tapped. The static
 * generateData builds the lists that School4Fragment hands to it: a capped prefix for the
 * collapsed state or a full copy for the expanded state.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._4employment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends BaseQuickAdapter<EmploymenBean, BaseViewHolder> {

    /**
     * Number of rows shown while collapsed; School4Fragment shows the expand control only when the
     * source list is longer than this.
     */
    public static final int DEF_SHOW_COUNT = 5;
    private int showCount;
    private List<EmploymenBean> allData;

    public RegionAdapter(@Nullable List<EmploymenBean> data) {
        super(R.layout.dev2_item_school4_region, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmploymenBean item) {
        // A null or empty name becomes "", so neither the label nor the toast text ever shows
        // "null".
        final String name = TextUtils.isEmpty(item.getName()) ? "" : item.getName();
        ((TextView) helper.getView(R.id.tv_name)).setText(name);
        ((RoundCornerProgressBar) helper.getView(R.id.rcpb_progress)).setProgress(item.getData());
        // Example: a value of 12.3456 gives "12.35" followed by the percentage string resource.
        final String progress = String.format("%.2f", item.getData()) +
                getContext().getString(R.string.percentage);
        helper.setText(R.id.tv_progress, progress);
        // The listener is set again on every bind, so a recycled row toasts the text of its
        // current item, captured in the final locals above.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String tip = name + ": " + progress;
                SolrotraToast.showMiddleToast(tip, true);
            }
        });
    }

    /**
     * Always returns a new list, never the input itself, and throws if the list is null since
     * size() is called. Example with count 5: a 7-item list gives items 0 to 4 when before is true
     * and all 7 when it is false; a 3-item list gives all 3 either way.
     */
    public static List<EmploymenBean> generateData(List<EmploymenBean> list,
                                                   boolean before,
                                                   int count) {
        List<EmploymenBean> regionBeans = new ArrayList<>();
        if (list.size() > count) {
            if (before) {
                regionBeans.addAll(list.subList(0, count));
            } else {
                regionBeans.addAll(list);
            }
        } else {
            regionBeans.addAll(list);
        }
        LogUtils.v("需要显示的长度= " + regionBeans.size() + "，默认长度= " + count);
        return regionBeans;
    }
}
