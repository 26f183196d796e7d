/*
 * Connects FillProfessionActivity to its layout. The constructor finds msv, srl and rv in a source
 * view, assigns them to the activity's fields and wires the iv_left click to the activity's
 * iv_left method. unbind reverses this and can run only once.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.filt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;

public class FillProfessionActivity_ViewBinding implements Unbinder {
	private FillProfessionActivity target;

	private View ivLeftView;

	/**
	 * Uses the window's decor view as the root for looking up views.
	 */
	public FillProfessionActivity_ViewBinding(FillProfessionActivity activity) {
		this(activity, activity.getWindow().getDecorView());
	}

	public FillProfessionActivity_ViewBinding(FillProfessionActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing or the view has a different type, so
		// a layout change shows up at bind time.
		target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
		target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
		target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
		ivLeftView = view;
		// DebouncingOnClickListener drops extra clicks that come in quick succession, so one fast
		// double tap calls iv_left only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.iv_left(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		FillProfessionActivity target = this.target;
		// A second unbind call fails here because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.msv = null;
		target.srl = null;
		target.rv = null;

		// Removes the listener so the view no longer holds a reference back to the activity.
		ivLeftView.setOnClickListener(null);
		ivLeftView = null;
	}
}
