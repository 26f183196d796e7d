/*
 * Connects the tv_right view to CompleteProfileActivity.exitTest through a debouncing click
 * listener. The one-argument constructor searches from the activity window's decor view. unbind
 * clears the listener and both references, and a second call throws.
 */
package com.solrotra.solrotra;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompleteProfileActivity_ViewBinding implements Unbinder {
  private CompleteProfileActivity target;

  private View tvRight;

  public CompleteProfileActivity_ViewBinding(CompleteProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteProfileActivity_ViewBinding(final CompleteProfileActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_right is not found under source. The description string names the method it was
    // needed for.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'exitTest'");
    tvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitTest();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target marks the binding as cleared, so this check fails on any repeat unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvRight.setOnClickListener(null);
    tvRight = null;
  }
}
