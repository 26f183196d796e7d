/*
 * Binds SearchResultFragment's rv and srl fields to the school list and the refresh layout, found
 * by id under the given root; it throws if either view is missing. unbind nulls both fields so the
 * fragment stops holding the views, and throws on a second call.
 */
package com.solrotra.solrotra.dev2.module_mvc.school;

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

    target.rv = Utils.findRequiredViewAsType(source, R.id.school_rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
  }
}
