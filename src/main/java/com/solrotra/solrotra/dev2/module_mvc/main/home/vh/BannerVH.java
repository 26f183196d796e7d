/*
 * Holds the top banner row of the home list, finding the Banner widget by id once when the holder
 * is created so each bind can reuse it.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.vh;

import android.view.View;
import com.youth.banner.Banner;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;

/**
 * Home row: the top banner (home_dev2_rv_banner).
 */
public class BannerVH extends RecyclerView.ViewHolder {
    public Banner banner;

    public BannerVH(View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.banner);
    }
}
