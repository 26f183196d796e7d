/*
 * Looks up the activity's action bar, refresh layout and drop-down menu by id, assigns them to its
 * fields, and sets the fields back to null on unbind.
 */
package com.solrotra.solrotra.dev2.module_mvc.school;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;
import com.solrotra.common.widget.dropdownmenu.DropDownMenu;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  /**
   * Binds against the window's decor view, so setContentView must already have run.
   */
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is missing or has another view
    // type.
    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarSolrotra.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ab = null;
    target.srl = null;
    target.mDropDownMenu = null;
  }
}
