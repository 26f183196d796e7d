/*
 * Renders each LibraryBean as a row of the dev2_item_rv_library layout with a header image, full
 * title and creation time, and opens the article page when the row is tapped. Implementing
 * LoadMoreModule is what gives CategoryActivity a load-more module to drive its paging through.
 */
package com.solrotra.solrotra.dev2.module_mvc.library.category;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.library.LibraryActivity;
import com.solrotra.solrotra.dev2.module_mvc.library.entity.LibraryBean;
import com.solrotra.solrotra.dev2.web.WebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class CategoryAdapter extends BaseQuickAdapter<LibraryBean, BaseViewHolder> implements LoadMoreModule {

    public CategoryAdapter() {
        super(R.layout.dev2_item_rv_library);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibraryBean item) {
        // A null item sets nothing, so the recycled row keeps its previous contents and click
        // listener.
        if (item != null) {
            Picasso.get()
                    .load(item.getImageUrl())
                    .placeholder(R.mipmap.bg_solrotra_placeholder)
                    .into((ImageView) helper.getView(R.id.riv_image));

            // Null or empty text becomes empty so a recycled row never keeps an old title or time.
            helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getListTitle()) ? "" : item.getListTitle());
            helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getTime()) ? "" : item.getTime());

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts from the current top activity rather than the adapter context and
                    // passes the item's article url.
                    WebActivity.start(ActivityUtils.getTopActivity(), "文章详情", item.getUrl());

                    // Tracking runs only when the list's context is a LibraryActivity; in any
                    // other host the tap just opens the page.
                    if (getContext() instanceof LibraryActivity) {
                        //埋点
                        ((LibraryActivity) getContext()).getMyGlobals().track("C0504-进入文章详情页", "文章ID", item.getId());
                        ((LibraryActivity) getContext()).getMyGlobals().track("C0504-进入文章详情页", "进入入口", "分类详情");
                    }
                }
            });
        }
    }

}
