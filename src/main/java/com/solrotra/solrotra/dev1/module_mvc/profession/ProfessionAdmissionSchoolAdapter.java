/*
 * Binds each school entry to a row with an underlined, tappable name and a progress bar whose fill
 * and label come from the lowest admission mark and the minimum rank. Tapping a name opens the
 * school detail screen for that entry. Rows alternate between two bar backgrounds by adapter
 * position. The static generateData cuts a source list to a fold length before it is handed to the
 * adapter, so folding and unfolding are done by rebuilding the list and not inside the adapter.
 */
package com.solrotra.solrotra.dev1.module_mvc.profession;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev1.entity.SchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.SchoolActivity;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.progressbar.InvertedTextProgressbar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业-录取最低分-学校-列表适配器
 */

public class ProfessionAdmissionSchoolAdapter extends BaseQuickAdapter<SchoolBean, BaseViewHolder> {
    /**
     * 默认显示条目数
     */
    public static final int DEF_SHOW_COUNT = 3;

    public ProfessionAdmissionSchoolAdapter(List<SchoolBean> list) {
        super(R.layout.dev1_rv_item_pd2_school, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SchoolBean item) {
        // A null or empty name is shown as an empty line, but the click extras below pass the raw
        // name, which may be null.
        String name = TextUtils.isEmpty(item.getName()) ? "" : item.getName();
        TextView tvName = helper.getView(R.id.tv_name);
        SpanUtils.with(tvName)
                .appendLine(name).setUnderline()
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.main))
                .create();
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityUtils.getTopActivity(), SchoolActivity.class);
                intent.putExtra("ID", item.getId());
                intent.putExtra("name", item.getName());
                ActivityUtils.getTopActivity().startActivity(intent);
            }
        });

        // The bar spans 0 to 750 and is filled with the raw lowest mark, so a mark of 600 fills
        // 600/750 = 80 percent of it.
        InvertedTextProgressbar progress = helper.getView(R.id.itpb_progress);
        progress.setMinProgress(0);
        progress.setMaxProgress(750);
        progress.setProgress(item.getLowestMark());

        // Each number falls back to the no_value string when it is not positive, so mark 600 with
        // rank 0 gives the prefix, then 600, then the contains_or text, then the no_value text.
        StringBuilder progressStr = new StringBuilder("最低分/位次: ");
        if (item.getLowestMark() > 0) {
            progressStr.append(item.getLowestMark());
        } else {
            progressStr.append(getContext().getString(R.string.no_value));
        }

        progressStr.append(getContext().getString(R.string.contains_or));

        if (item.getTheMinimumNumber() > 0) {
            progressStr.append(item.getTheMinimumNumber());
        } else {
            progressStr.append(getContext().getString(R.string.no_value));
        }

        progress.setText(progressStr.toString());
        // Even positions get one background and odd positions the other; a holder with no position
        // also gets the second one.
        if (helper.getAdapterPosition() != RecyclerView.NO_POSITION && helper.getAdapterPosition() % 2 == 0) {
            progress.setImageResource(R.drawable.bg_progressbar_main);
        } else {
            progress.setImageResource(R.drawable.bg_progressbar_main5);
        }
    }

    /**
     * 生成被处理的数据
     *
     * @param list         原数据
     * @param isFoldStatus 折叠状态，true：折叠显示/false：展开显示
     * @param showCount    需要显示的条目数（默认长度，长度不够则显示长度为传进来的list长度）
     * @return 需要显示的数据
     */
    public static List<SchoolBean> generateData(List<SchoolBean> list, boolean isFoldStatus, int showCount) {
        // A new list is returned, so the caller can change it without touching the source; a null
        // list throws NullPointerException at size().
        List<SchoolBean> reList = new ArrayList<SchoolBean>();

        // With 5 entries and showCount 3, folded gives the first 3 and unfolded gives all 5; with
        // 2 entries both give 2. A negative showCount reaches subList and throws.
        if (list.size() > showCount) {
            if (isFoldStatus) {
                reList.addAll(list.subList(0, showCount));
            } else {
                reList.addAll(list);
            }
        } else {
            reList.addAll(list);
        }

        LogUtils.v("需要显示的长度= " + reList.size() + "，默认长度= " + showCount);
        return reList;
    }
}
