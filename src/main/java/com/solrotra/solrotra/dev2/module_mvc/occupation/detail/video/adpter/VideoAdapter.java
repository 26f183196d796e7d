/*
 * Binds the list of an occupation's videos. Every row uses the same layout whatever its item type,
 * showing the name (empty when missing) and the cover loaded by Glide. The row whose item type is
 * 1 also shows the playing label, so the screen marks a video as current by setting its bean's
 * item type and refreshing the list.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.adpter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrotra.solrotra.R;

/**
 * The list of an occupation's videos: cover and name of each, the row being played (item type 1)
 * marked as playing.
 */
public class VideoAdapter<T extends VideoBean, VH extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, VH> implements LoadMoreModule {

    public VideoAdapter() {
        // Starts with no data; items are supplied later, and LoadMoreModule lets the list add
        // further pages.
        super(null);
        // Types 0 and 1 share one layout; they differ only in the playing label's visibility.
        addItemType(0, R.layout.dev2_item_occupation_video);
        addItemType(1, R.layout.dev2_item_occupation_video);
    }

    @Override
    protected void convert(VH helper, T item) {
        helper.setText(R.id.tv_video_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        helper.setGone(R.id.tv_video_playing, item.getItemType() != 1);
        ImageView cover = helper.getView(R.id.iv_video_cover);
        // The cover is requested from Glide only when the bean has an image address.
        if (!TextUtils.isEmpty(item.getImage())) {
            Glide.with(cover.getContext()).load(item.getImage()).into(cover);
        }
    }
}
