/*
 * Connects Screen2OFragment's srl, msv and rv fields to views in the inflated layout, and clears
 * them again on unbind.
 */
package com.solrotra.solrotra.dev2.module_mvc.screen;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;

public class Screen2OFragment_ViewBinding implements Unbinder {
	private Screen2OFragment target;

	/**
	 * Each lookup must find a view of the declared type, or findRequiredViewAsType throws with the
	 * field's name.
	 */
	@UiThread
	public Screen2OFragment_ViewBinding(Screen2OFragment target, View source) {
		this.target = target;

		target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
		target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
		target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		Screen2OFragment target = this.target;
		// A second unbind fails at once, because target was cleared by the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.srl = null;
		target.msv = null;
		target.rv = null;
	}
}
