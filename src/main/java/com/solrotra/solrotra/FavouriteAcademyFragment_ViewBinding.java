/*
 * Binds the fragment's refresh layout, state view and list to the views with matching ids in the
 * given root, and clears them again on unbind. findRequiredViewAsType fails when a view is missing
 * or of the wrong type.
 */
package com.solrotra.solrotra;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.common.widget.MultiStateView;

public class FavouriteAcademyFragment_ViewBinding implements Unbinder {
  private FavouriteAcademyFragment target;

  public FavouriteAcademyFragment_ViewBinding(FavouriteAcademyFragment target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FavouriteAcademyFragment target = this.target;
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.msv = null;
    target.rv = null;
  }
}
