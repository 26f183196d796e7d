/*
 * Binds SearchSchoolActivity's ab, msv and ab_search_et fields to views found by id, and throws if
 * any of them is missing. The clear icon and cancel text are not bound here. The one-argument
 * constructor searches the whole window's decor view. unbind nulls the three fields and throws if
 * it is called a second time.
 */
package com.solrotra.solrotra.dev2.module_mvc.school;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionBarEx;

public class SearchSchoolActivity_ViewBinding implements Unbinder {
  private SearchSchoolActivity target;

  public SearchSchoolActivity_ViewBinding(SearchSchoolActivity target) {
    // Uses the window's decor view as the root, so the ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SearchSchoolActivity_ViewBinding(SearchSchoolActivity target, View source) {
    this.target = target;

    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarEx.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.ab_search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'ab_search_et'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ab = null;
    target.msv = null;
    target.ab_search_et = null;
  }
}
