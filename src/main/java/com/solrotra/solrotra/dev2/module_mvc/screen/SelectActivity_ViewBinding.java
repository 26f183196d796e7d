/*
 * Connects SelectActivity's action bar, tab indicator and pager fields to views looked up by id,
 * and clears them again on unbind. The one-argument constructor searches the activity window's
 * decor view. findRequiredViewAsType fails when a view is missing or has another type. unbind
 * works once: it nulls target first, so a second call throws IllegalStateException.
 */
package com.solrotra.solrotra.dev2.module_mvc.screen;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SelectActivity_ViewBinding implements Unbinder {
  private SelectActivity target;

  @UiThread
  public SelectActivity_ViewBinding(SelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectActivity_ViewBinding(SelectActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.ab, "field 'actionBar'", ActionBarSolrotra.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mi, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
