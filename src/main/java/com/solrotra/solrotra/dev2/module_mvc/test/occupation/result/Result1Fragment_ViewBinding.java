/*
 * Binds Result1Fragment's msv and rv fields to the views with those ids under a given source view,
 * and clears them again on unbind.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.result;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;

public class Result1Fragment_ViewBinding implements Unbinder {
  private Result1Fragment target;

  public Result1Fragment_ViewBinding(Result1Fragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Result1Fragment target = this.target;
    // Unbinding twice throws because the first call drops the target; a missing or mistyped view
    // in the constructor throws IllegalStateException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.rv = null;
  }
}
