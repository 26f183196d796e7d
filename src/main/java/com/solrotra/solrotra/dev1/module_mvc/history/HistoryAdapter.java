/*
 * Renders each browsed occupation as a row with image, play marker, title, pay, business, time and
 * tags, and opens the occupation's detail page on tap. Implementing LoadMoreModule gives the
 * adapter the load-more footer that the history activity drives.
 */
package com.solrotra.solrotra.dev1.module_mvc.history;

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

public class HistoryAdapter  extends BaseQuickAdapter<OccupationBean, BaseViewHolder> implements LoadMoreModule {

    public HistoryAdapter() {
        super(R.layout.item_rv_history_occupation);
    }

    @Override
    protected void convert(BaseViewHolder holder, final OccupationBean item) {
        if (item == null) return;
        // An empty image string is turned into null, so Picasso shows the placeholder instead of
        // requesting an empty path.
        Picasso.get()
                .load(TextUtils.isEmpty(item.getImage()) ? null : item.getImage())
                .placeholder(R.mipmap.bg_solrotra_placeholder)
                .into((ImageView) holder.getView(R.id.riv_video));
        // The play icon is visible only for items that have video.
        if (!item.isHaveVideo()) {
            holder.setVisible(R.id.iv_play, false);
        } else {
            holder.setVisible(R.id.iv_play, true);
        }

        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        // Pay and business are put into their format strings only when present. A missing value
        // leaves the text blank rather than a label with nothing after it.
        holder.setText(R.id.tv_compensation, TextUtils.isEmpty(item.getCompensation()) ? "" : getContext().getString(R.string.compensation, item.getCompensation()));
        holder.setText(R.id.tv_business, TextUtils.isEmpty(item.getBusiness()) ? "" : getContext().getString(R.string.business_s, item.getBusiness()));
        holder.setText(R.id.tv_time, (TextUtils.isEmpty(item.getCollectionTime()) ? "" : item.getCollectionTime()));

        LinearLayout llTag = holder.getView(R.id.ll_tag);
        TagUtils.setTag(llTag, R.layout.dev2_tag_profession, item.getTags(), 12, 4);

        // The listener is set on every bind, replacing the one from the holder's previous item, so
        // a recycled row opens the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick_(item);
            }
        });
    }

    public void onClick_(OccupationBean occupationBean) {
        // Tracking runs only when the adapter's context is a BaseActivity. Navigation to the
        // detail page happens either way.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).getMyGlobals().track("E0602点击【浏览历史】列表", "点击职业", occupationBean.getTitle());
        }
        OccupationActivity.start(getContext(), occupationBean);
    }
}
