/*
 * Renders one occupation card per OccupationBean, showing the image, a play badge, name, pay,
 * business text and tags. Tapping a card opens the occupation detail screen. The item layout is
 * fixed in the constructor, and LoadMoreModule adds the adapter library's paging support. A tap
 * first records a tracking event when the context is a BaseActivity, then starts
 * OccupationActivity with the tapped bean.
 */
package com.solrotra.solrotra.dev2.module_mvc.screen.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.utils.TagUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class OccupationAdapter extends BaseQuickAdapter<OccupationBean, BaseViewHolder> implements LoadMoreModule {
    public OccupationAdapter() {
        super(R.layout.item_subject_occupation_);
    }

    @Override
    protected void convert(BaseViewHolder helper, OccupationBean item) {
        if (item == null) {
            return;
        }
        // The placeholder drawable shows while Picasso loads the bean's image into the row.
        Picasso.get().load(item.getImage()).placeholder(R.mipmap.bg_solrotra_placeholder).into((ImageView) helper.getView(R.id.riv_video));
        if (!item.isHaveVideo()) {
            helper.setVisible(R.id.iv_play, false);
        } else {
            helper.setVisible(R.id.iv_play, true);
        }
        // A blank field produces an empty string rather than a formatted resource string. So a
        // missing compensation shows nothing instead of a label followed by an empty value.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        helper.setText(R.id.tv_compensation, TextUtils.isEmpty(item.getCompensation()) ? "" : getContext().getString(R.string.compensation, item.getCompensation()));
        helper.setText(R.id.tv_business, !TextUtils.isEmpty(item.getBusiness()) ? getContext().getString(R.string.business_s, item.getBusiness()) : "");
        TagUtils.setTag((LinearLayout) helper.getView(R.id.ll_tag), R.layout.dev2_tag_profession, item.getTags(), 12, 4);

        // The click listener is replaced on every bind, so a recycled row never keeps the listener
        // of the item it showed before.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick_(item);
            }
        });
    }

    public void onClick_(OccupationBean entity) {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).getMyGlobals().track("C0412-点击选科查询结果-职业列表", "职业名称", entity.getTitle());
        }
        OccupationActivity.start(getContext(), entity);
    }
}
