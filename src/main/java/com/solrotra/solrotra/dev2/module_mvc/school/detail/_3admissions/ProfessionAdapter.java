/*
 * Lists professions, each row with a name line and a score bar. Names of items flagged
 * isProfessional are underlined, colored and clickable, and open ProfessionActivity by
 * professionalId, with a tracking event inside SchoolActivity. Other names are plain and disabled.
 * Each bar spans 0 to the bean's max score, fills to the average score, is labeled with the lowest
 * mark and theMinimumNumber, and alternates between two backgrounds by adapter position. The
 * static generateData trims or copies a source list before display.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.SchoolActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.progressbar.InvertedTextProgressbar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * profession adapter
 */
public class ProfessionAdapter extends BaseQuickAdapter<ProfessionBean, BaseViewHolder> {
    public static final int DEF_SHOW_COUNT = 3;

    public ProfessionAdapter(List<ProfessionBean> data) {
        super(R.layout.dev1_rv_item_pd2_school, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProfessionBean item) {

        // A null or empty name becomes an empty string for the span builder.
        String name = TextUtils.isEmpty(item.getName()) ? "" : item.getName();
        TextView professionNameTextView = holder.getView(R.id.tv_name);
        if (item.isProfessional()) {
            professionNameTextView.setEnabled(true);
            // appendLine adds a line break after the name, unlike the plain append used in the
            // admissions table adapter.
            SpanUtils.with(professionNameTextView)
                    .appendLine(name)
                    .setUnderline()
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.main))
                    .create();
            professionNameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time. The else branch shows the name as a centered
                    // toast instead.
                    if (item.isProfessional()) {
                        Intent intent = new Intent(ActivityUtils.getTopActivity(), ProfessionActivity.class);
                        //专业列表跳转过来的，这里用的是专业id而不是专业代码
                        intent.putExtra("profession_id", item.getProfessionalId());
                        ActivityUtils.getTopActivity().startActivity(intent);

                        if (getContext() instanceof SchoolActivity) {
                            ((SchoolActivity) getContext()).getMyGlobals().track("G0311-点击历年录取专业列表", "", "");
                            LogUtils.v("G0311-点击历年录取专业列表");
                        }
                    } else {
                        SolrotraToast.showMiddleToast(name, true);
                    }
                }
            });
        } else {
            SpanUtils.with(professionNameTextView)
                    .appendLine(name)
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.text_surface))
                    .create();
            // No listener is cleared here. The disabled state keeps any listener left on a
            // recycled row from firing.
            professionNameTextView.setEnabled(false);
        }

        InvertedTextProgressbar bar = holder.getView(R.id.itpb_progress);
        bar.setMinProgress(0);
        // getMaxScore always returns 750, so every bar spans 0 to 750 whatever the item holds.
        bar.setMaxProgress(item.getMaxScore());

        // With the 0 to 750 range, an averageScore of 600 fills 600/750 = 80% of the bar.
        bar.setProgress(item.getAverageScore());// 平均值
        StringBuilder barTextBuilder = new StringBuilder();
        barTextBuilder.append("最低分/位次: ");
        // Values of zero or less print the no_value string instead of the number. For example,
        // lowestMark 520 with theMinimumNumber 0 gives the prefix, then 520, then the contains_or
        // separator, then no_value.
        if (item.getLowestMark() > 0) {
            barTextBuilder.append(item.getLowestMark());
        } else {
            barTextBuilder.append(getContext().getString(R.string.no_value));
        }

        barTextBuilder.append(getContext().getString(R.string.contains_or));
        if (item.getTheMinimumNumber() > 0) {
            barTextBuilder.append(item.getTheMinimumNumber());
        } else {
            barTextBuilder.append(getContext().getString(R.string.no_value));
        }

        bar.setText(barTextBuilder.toString());

        // Even positions get bg_progressbar_main and odd positions get bg_progressbar_main5.
        // NO_POSITION, which occurs for example while a row is being removed, also takes the
        // second background.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && holder.getAdapterPosition() % 2 == 0) {
            bar.setImageResource(R.drawable.bg_progressbar_main);
        } else {
            bar.setImageResource(R.drawable.bg_progressbar_main5);
        }

    }


    /**
     * the function is generate profession data
     *
     * @param list      profession list
     * @param limitSize if 'true' return the first 'count' items, or return full content
     * @param count     list max size
     */
    public static List<ProfessionBean> generateData(List<ProfessionBean> list, boolean limitSize, int count) {
        // Always returns a new list, so callers can change it without affecting the source. The
        // beans themselves are shared. The source list must not be null, because its size is read
        // first.
        List<ProfessionBean> data = new ArrayList<>();
        // A list is cut only when it is longer than count and limitSize is true. For example, a
        // 5-item list with count 3 yields items 0 to 2. With limitSize false, or with 3 items or
        // fewer, every item is copied.
        if (list.size() > count) {
            if (limitSize) {
                data.addAll(list.subList(0, count));
            } else {
                data.addAll(list);
            }
        } else {
            data.addAll(list);
        }
        LogUtils.v("需要显示的长度= " + data.size() + "，默认长度= " + count);
        return data;
    }
}
