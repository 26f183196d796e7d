/*
 * Renders carousel pages as rounded image views that load a remote picture for each BannerBean.
 * onCreateHolder builds one ImageView per page and onBindView points Picasso at the bean's image
 * URL, showing a placeholder until the image arrives.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.rv;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.BannerBean;
import com.solrotra.common.utils.SizeUtils;
import com.squareup.picasso.Picasso;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class Banner2NetImageAdapter extends BannerAdapter<BannerBean, Banner2NetImageAdapter.Banner2NetImageVH> {


    public Banner2NetImageAdapter(List<BannerBean> datas) {
        super(datas);
    }

    @Override
    public Banner2NetImageVH onCreateHolder(ViewGroup parent, int viewType) {

        // The layout's root must itself be an ImageView, because the holder reuses this same
        // object as its only view.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_dev2_item_net_image);
        if (Build.VERSION.SDK_INT >= 21) {
            BannerUtils.setBannerRound(imageView, SizeUtils.dp2px(parent.getContext(), 8f));
        }

        return new Banner2NetImageVH(imageView);
    }

    @Override
    public void onBindView(Banner2NetImageVH holder, BannerBean data, int position, int size) {

        // Picasso shows the placeholder while the URL loads. Binding the same ImageView again with
        // a new URL replaces the earlier request.
        Picasso.get().load(data.getImageUrl()).placeholder(R.mipmap.bg_solrotra_placeholder).into(holder.imageView);
    }

    class Banner2NetImageVH extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public Banner2NetImageVH(@NonNull View view) {
            super(view);
            // The holder's item view is the ImageView, so no child lookup is needed.
            this.imageView = (ImageView) view;
        }
    }
}
