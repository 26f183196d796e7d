/*
 * Binds the child rows of the recommendation tree. Each RecommendContentNode shows its
 * CourseSelectVos as first-choice and re-election text plus a percentage. Its background depends
 * on whether it is the last child. Its view type, 2, lets the node adapter tell these rows apart
 * from RecommendTitleProvider's type 1 header rows. Tapping a row hands its position to the
 * adapter's expandAndCollapseOther.
 */
package com.solrotra.solrotra.dev2.module_mvc.screen.adapter.provider;

import android.text.TextUtils;
import android.view.View;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.CourseSelectVos;
import com.solrotra.solrotra.dev2.module_mvc.screen.adapter.entity.RecommendContentNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Providers
 */
public class RecommendContentProvider extends BaseNodeProvider {
    /**
     * This value must differ from RecommendTitleProvider.KEY_SELECTION_TITLE so the adapter can
     * route each node to the right provider.
     */
    public static final int KEY_SELECTION_CONTENT = 2;

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        RecommendContentNode entity = (RecommendContentNode) item;
        if (entity == null || entity.getData() == null) {
            return;
        }

        CourseSelectVos data = entity.getData();
        if (data != null) {
            String preferred = TextUtils.isEmpty(data.getFirst_choice()) ? "" : getContext().getString(R.string.preferred_s, data.getFirst_choice());
            String re = !TextUtils.isEmpty(data.getRe_choice()) ? getContext().getString(R.string.re_elect_s, data.getRe_choice()) : "";
            // The two parts are joined by a full-width space, so when only one part is present the
            // text keeps that space at one end.
            helper.setText(R.id.tv_first, preferred + "　" + re);

            //比例过小时保留一位小数，避免展示 0%
            String format;
            // For example, 0.003 gives "0.3" and 0.42 gives "42". String.format uses the default
            // locale, so the decimal separator may differ.
            if (data.getProportion() < RecommendTitleProvider.JIAO_SHAO) {
                format = String.format("%.1f", data.getProportion() * 100) + getContext().getString(R.string.percentage);
            } else {
                format = String.format("%.0f", data.getProportion() * 100) + getContext().getString(R.string.percentage);
            }
            helper.setText(R.id.tv_p, format);
        }

        // The last child (isEnd true) gets dev2_bg_recommend, and every other child gets
        // dev2_bg_recommend_.
        if (!entity.isEnd()) {
            helper.setBackgroundResource(R.id.cl_, R.drawable.dev2_bg_recommend_);
        } else {
            helper.setBackgroundResource(R.id.cl_, R.drawable.dev2_bg_recommend);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        RecommendContentNode entity = (RecommendContentNode) data;
        // The clicked adapter position is passed on, so the adapter collapses other expanded nodes
        // while handling this one.
        getAdapter().expandAndCollapseOther(position);

    }

    @Override
    public int getItemViewType() {
        return KEY_SELECTION_CONTENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dev2_rv_item_screen_course2;
    }

}
