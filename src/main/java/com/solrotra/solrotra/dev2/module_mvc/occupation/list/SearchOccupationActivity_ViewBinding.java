/*
 * Binds the action bar, the shared multi-state view and the search field of
 * SearchOccupationActivity with ButterKnife. The one-argument constructor uses the window's decor
 * view as the root to search, and unbind clears the three fields.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.list;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionBarEx;

public class SearchOccupationActivity_ViewBinding implements Unbinder {
  private SearchOccupationActivity target;

  public SearchOccupationActivity_ViewBinding(SearchOccupationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchOccupationActivity_ViewBinding(SearchOccupationActivity target, View source) {
    this.target = target;

    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarEx.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.ab_search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'ab_search_et'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchOccupationActivity target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ab = null;
    target.msv = null;
    target.ab_search_et = null;
  }
}
