/*
 * Looks up the three layout views by id and assigns them to the fragment's fields, then clears
 * those fields on unbind.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;

public class OccupationListFragment_ViewBinding implements Unbinder {
  private OccupationListFragment target;

  public OccupationListFragment_ViewBinding(OccupationListFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or has another type, instead of leaving a
    // null field.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OccupationListFragment target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
  }
}
