/*
 * Pager adapter that shows one full-page image per resource id in the array, and reveals a start
 * button on the last page only. Each page view is inflated, added to the container and returned as
 * its own key, so the view is compared directly with that key and removed on destroy.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

@Deprecated
public class SplashAdapter extends PagerAdapter {
	private Context mContext;
	private int[] images;
	private Activity activity;
	public SplashAdapter(Context mContext, Activity activity, int[] images) {
		this.mContext = mContext;
		this.images = images;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = View.inflate(mContext, R.layout.item_splash, null);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		image.setImageResource(images[position]);

		// Only the final page gets the start button made visible; on other pages it keeps the
		// visibility set in the layout.
		if (position == getCount() - 1){
			ImageButton start_btn = (ImageButton) view.findViewById(R.id.splash_start_btn);
			start_btn.setVisibility(View.VISIBLE);
			start_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
		}
		// The pager expects the adapter to attach the page itself before returning it.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the inflated view as the page key.
		return view == object;
	}

}
