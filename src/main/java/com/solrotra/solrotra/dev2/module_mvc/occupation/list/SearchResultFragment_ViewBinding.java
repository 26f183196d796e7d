/*
 * Binds the refresh layout and the result list of SearchResultFragment from the inflated view with
 * ButterKnife and clears them in unbind, which throws if called a second time.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    // Both views must exist in the layout; a missing id makes the lookup fail with the given field
    // description.
    target.srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.school_rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;
  }
}
