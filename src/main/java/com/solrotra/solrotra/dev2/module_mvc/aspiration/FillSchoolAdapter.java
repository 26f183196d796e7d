/*
 * Fills each row of the school list on the fill page from a FillSchoolBean: icon, card background,
 * count badge, texts and tags. A click opens a bottom popup, but only when the context is
 * MockFillActivity. The payload overload redraws just the background and the filled-profession
 * badge when ITEM_0_PAYLOAD is posted. It keeps the same empty/non-empty rule as the full bind, so
 * only the changed part is refreshed. One BottomPopup instance is shared by all rows.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.bean.FillSchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.popup.BottomPopup;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.popup.FillProfessionBean;
import com.solrotra.solrotra.dev2.utils.TagUtils;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

// 填报页，院校列表的适配器
public class FillSchoolAdapter extends BaseQuickAdapter<FillSchoolBean, BaseViewHolder> implements LoadMoreModule {

    // 局部刷新已填专业数量的 payload
    public static final int ITEM_0_PAYLOAD = 901;
    /**
     * Created lazily on the first row click, then reused for every later click on any row. It
     * keeps the MockFillActivity it was built with.
     */
    private BottomPopup bottomPopup;

    public FillSchoolAdapter() {
        super(R.layout.dev2_item_rv_fill);
    }

    @Override
    protected void convert(BaseViewHolder holder, FillSchoolBean item) {

        // load icon 院校图标
        Picasso.get()
                .load(TextUtils.isEmpty(item.getImage()) ? null : item.getImage())
                .placeholder(R.mipmap.icon_solrotra_circle)
                .into(holder.<ImageView>getView(R.id.iv_school));

        // 获得当前学校已经填的的专业，可能有 0个 或 1-* 个
        List<FillProfessionBean> fillProfessionList = item.getFillProfessionList();

        // 设置背景
        if (fillProfessionList != null && !fillProfessionList.isEmpty()) {
            // A non-empty filled list gives the highlighted card and a badge. For example, 3
            // filled professions formats 3 into fill_profession_count.
            holder.setBackgroundResource(R.id.cl_root, R.drawable.dev2_bg_fill_school_card_radius6);

            // 已经选择的专业一个数字
            holder.setText(R.id.tv_fillCount
                    , getContext().getString(R.string.fill_profession_count, fillProfessionList.size()));
            holder.setVisible(R.id.tv_fillCount, true);
        } else {
            // Both branches set the background and the badge visibility, because recycled holders
            // would otherwise keep the previous row's state.
            holder.setBackgroundResource(R.id.cl_root, R.drawable.dev2_bg_foreground_card_radius6);

            holder.setVisible(R.id.tv_fillCount, false);
        }

        // 学校名
        holder.setText(R.id.tv_schoolName, TextUtils.isEmpty(item.getName()) ? "" : item.getName());

        // 学校类型
        holder.setText(R.id.tv_schoolType, TextUtils.isEmpty(item.getType()) ? "" : item.getType());

        // 招生人数
        String year = TextUtils.isEmpty(item.getEnrollmentYear()) ? "" : item.getEnrollmentYear();
        // A missing year is shown as an empty string, while the enrollment number is passed to the
        // format unchanged.
        holder.setText(R.id.tv_schoolAdmitNumber,
                getContext().getString(R.string.enrollment, year, item.getEnrollmentNumber()));

        // 录取最低标准
        String lowestRankingYear = TextUtils.isEmpty(item.getLowestRankingYear()) ? "" : item.getLowestRankingYear();
        // Year, lowest mark and ranking fill the lowestRanking format in that order.
        holder.setText(R.id.tv_schoolAdmit,
                getContext().getString(R.string.lowestRanking
                        , lowestRankingYear
                        , item.getLowestMark()
                        , item.getRanking()));

        //专业数
        if (item.getProfessionalCount() > 0) {
            holder.setText(R.id.tv_professionCount
                    , getContext().getString(R.string.profession_count, item.getProfessionalCount()));
            holder.setVisible(R.id.tv_professionCount, true);
        } else {
            holder.setVisible(R.id.tv_professionCount, false);
        }

        // tag
        LinearLayout linearLayout = holder.getView(R.id.ll_school_tag);
        TagUtils.setTagMultiColor(linearLayout, R.layout.dev2_tag_fill, item.getTags(), null, 20, 6);

        // 点击弹出学校内部专业列表弹窗
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.w("是否选中= " + item.isObey());


                // When the host context is not MockFillActivity, a click only logs and opens
                // nothing.
                if (getContext() instanceof MockFillActivity) {
                    MockFillActivity MFA = (MockFillActivity) getContext();

                    if (bottomPopup == null) {
                        bottomPopup = new BottomPopup(MFA);
                    }
                    // The position is read at click time rather than bind time, so it reflects any
                    // moves since binding. It is RecyclerView.NO_POSITION (-1) if the row has
                    // already been removed.
                    bottomPopup.showBottomPopup(item, holder.getAdapterPosition());

                    // 数据统计
                    MFA.getMyGlobals().track("L0503-点击院校专业组列表", "点击院校名称", item.getName());
                    MFA.getMyGlobals().track("L0601-进入专业目录弹窗页", "", "");

                }


            }
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FillSchoolBean bean, @NonNull List<?> payloads) {
        // Each payload is unboxed as an Integer, so callers must post only Integer payloads; any
        // other type throws ClassCastException here.
        for (int payload : (List<Integer>) payloads) {
            // Payloads other than ITEM_0_PAYLOAD are skipped, and the icon, texts, tags and click
            // listener set by the full bind stay untouched.
            if (payload == ITEM_0_PAYLOAD) {
                // 更新已经填写的专业数量
                List<FillProfessionBean> fillProfessionList = bean.getFillProfessionList();

                if (fillProfessionList == null || fillProfessionList.isEmpty()) {
                    holder.setBackgroundResource(R.id.cl_root, R.drawable.dev2_bg_foreground_card_radius6);

                    holder.setVisible(R.id.tv_fillCount, false);
                    LogUtils.d("局部更新");
                } else {
                    LogUtils.w("局部更新，填写个数= " + fillProfessionList.size());
                    holder.setBackgroundResource(R.id.cl_root, R.drawable.dev2_bg_fill_school_card_radius6);

                    holder.setText(R.id.tv_fillCount
                            , getContext().getString(R.string.fill_profession_count, fillProfessionList.size()));
                    holder.setVisible(R.id.tv_fillCount, true);
                }
            }
        }
    }

    /**
     * Returns the host as MockFillActivity, or null when the adapter's context is of another type.
     */
    private MockFillActivity getMFActivity() {
        if (getContext() instanceof MockFillActivity) {
            return (MockFillActivity) getContext();
        } else {
            return null;
        }
    }
}
