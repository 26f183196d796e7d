/*
 * Binds each OccupationBean into one list row and routes a row tap to that occupation's detail
 * screen. Binding loads the image with Picasso, shows the play icon only for items with video,
 * fills the title, business and pay lines, and lays out the tags. A tap opens the detail screen
 * first and then records a tracking event whose label depends on which activity hosts the adapter.
 * The LoadMoreModule interface lets a host list attach paging to this adapter.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.solrotra.solrotra.InterestTestResultActivity;
import com.solrotra.solrotra.PersonalityTestResultActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.result.OccupationResultActivity;
import com.solrotra.solrotra.dev2.utils.TagUtils;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

/**
 * class：职业百科列表Adapter
 */
public class OccupationAdapter extends BaseQuickAdapter<OccupationBean, BaseViewHolder> implements LoadMoreModule {

    public OccupationAdapter() {
        // The row layout handed to the base adapter is inflated once per view holder and reused as
        // rows scroll.
        super(R.layout.dev2_rv_occupation_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OccupationBean item) {
        if (item != null) {
            // An empty image path is turned into null because Picasso rejects empty strings; with
            // a null path it only shows the placeholder.
            Picasso.get().load(TextUtils.isEmpty(item.getImage()) ? null : item.getImage()).placeholder(R.mipmap.bg_solrotra_placeholder).into((ImageView) helper.getView(R.id.riv_video));
            // Visibility is set in both branches because rows are recycled, so a row reused from a
            // video item would otherwise keep its play icon.
            if (!item.isHaveVideo()) {
                helper.setVisible(R.id.iv_play, false);
            }else {
                helper.setVisible(R.id.iv_play, true);
            }
            helper.setText(R.id.tv_hotName, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            // Missing business or pay text is set to an empty string rather than skipped, so a
            // recycled row never shows the previous item's values.
            helper.setText(R.id.tv_hotBusiness, TextUtils.isEmpty(item.getBusiness()) ? "" :
                    getContext().getString(R.string.business_s, item.getBusiness()));
            helper.setText(R.id.tv_hotCompensation, (!TextUtils.isEmpty(item.getCompensation())) ?
                    getContext().getString(R.string.compensation, item.getCompensation()) : "");

            TagUtils.setTag((LinearLayout) helper.getView(R.id.ll_hotTag), R.layout.dev2_tag_profession, item.getTags(), 11, 4);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The host check runs after navigation starts; hosts other than the four
                    // listed record no event, and only the two test result screens send the title.
                    goToDetails(item);
                    if (getContext() instanceof SearchOccupationActivity){
                        ((SearchOccupationActivity) getContext()).getMyGlobals().track("I0207-点击职业搜索结果列表", "", "");
                    }else if (getContext() instanceof OccupationResultActivity){
                        ((OccupationResultActivity) getContext()).getMyGlobals().track("K0407-点击推荐职业列表", "", "");
                    }else if (getContext() instanceof PersonalityTestResultActivity){
                        ((PersonalityTestResultActivity) getContext()).getMyGlobals().track("K0201-点击推荐职业列表", "点击职业", item.getTitle());
                    }else if (getContext() instanceof InterestTestResultActivity){
                        ((InterestTestResultActivity) getContext()).getMyGlobals().track("K0301-点击推荐职业列表", "点击职业",  item.getTitle());
                    }
                }
            });
        } else {
            // A null item is only logged, and the row keeps whatever it showed before.
            LogUtils.d("相近专业 数据为空");
        }
    }

    private void goToDetails(OccupationBean item) {
        // Navigation starts from the current top activity rather than from the adapter's own
        // context.
        OccupationActivity.start(ActivityUtils.getTopActivity(), item);
    }
}
