/*
 * Supplies banner pages. Each page inflates banner_dev3_item_cl and has Picasso load the same
 * local drawable into it. The BannerBean list therefore decides only how many pages appear, not
 * what they show.
 */
package com.solrotra.solrotra.dev3.main.home.rv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.BannerBean;
import com.squareup.picasso.Picasso;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class Banner2LocalAdapter extends BannerAdapter<BannerBean, Banner2LocalAdapter.Banner2LocalVH> {

    public Banner2LocalAdapter(List<BannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public Banner2LocalVH onCreateHolder(ViewGroup parent, int viewType) {
        ConstraintLayout constraintLayout = (ConstraintLayout) BannerUtils.getView(parent, R.layout.banner_dev3_item_cl);
        return new Banner2LocalVH(constraintLayout);
    }

    @Override
    public void onBindView(Banner2LocalVH holder, BannerBean data, int position, int size) {
        // data, position and size are not read, so every page gets the same image whatever bean it
        // is bound to.
        Picasso.get().load(R.drawable.dev3_bg_banner_member).into(holder.imageView);
    }

    public class Banner2LocalVH extends RecyclerView.ViewHolder {
        ImageView imageView;

        public Banner2LocalVH(View itemView) {
            super(itemView);
            // iv_cl is looked up once per holder rather than on every bind, and the holder gets
            // null if the inflated layout lacks that id.
            imageView = itemView.findViewById(R.id.iv_cl);
        }
    }
}
