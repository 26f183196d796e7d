/*
 * Shows one row per FilterProfession with its name. Tapping a row opens MockFillActivity with the
 * hosting screen's batch and the tapped item, and sends a tracking event. It implements
 * LoadMoreModule so that getLoadMoreModule is available to the activity.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.filt;

import android.view.View;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.MockFillActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 填报专业adapter
 *
 */
public class FillProfessionAdapter extends BaseQuickAdapter<FilterProfession, BaseViewHolder>
		implements LoadMoreModule {

	public FillProfessionAdapter() {
		super(R.layout.dev2_item_rv_p_fill);
	}

	@Override
	protected void convert(BaseViewHolder holder, FilterProfession item) {
		holder.setText(R.id.tv_name, item.getName());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The tap does nothing unless the adapter sits in a FillProfessionActivity,
				// because the batch comes from that class.
				if (getContext() instanceof FillProfessionActivity) {
					FillProfessionActivity act = (FillProfessionActivity)getContext();
					MockFillActivity.start(act, act.getBatch(), item);
					((FillProfessionActivity)getContext()).getMyGlobals().track("L0802-点击专业大类列表", "选择专业大类", item.getName());
				}
			}
		});
	}
}
