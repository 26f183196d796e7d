package com.solrotra.solrotra;

import android.app.Activity;
import android.content.Context;

/**
 * The legacy splash screen's name for SplashAdapter, the pager of splash images.
 */
public class SplashPagerAdapter extends SplashAdapter {

    public SplashPagerAdapter(Context context, Activity activity, int[] images) {
        super(context, activity, images);
    }
}
