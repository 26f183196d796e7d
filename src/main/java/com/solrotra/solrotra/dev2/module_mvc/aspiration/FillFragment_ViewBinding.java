/*
 * Binds a FillFragment's three view fields (msv, srl, rv) by id from a root view, and clears them
 * again on unbind. A required id that is missing, or a view of the wrong type, fails at bind time.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;

public class FillFragment_ViewBinding implements Unbinder {
  private FillFragment target;

  public FillFragment_ViewBinding(FillFragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // The rv field is bound to the rv_school id, not to an id named rv.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FillFragment target = this.target;
    // Drops the fragment reference before nulling the fields, so a second unbind call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
  }
}
