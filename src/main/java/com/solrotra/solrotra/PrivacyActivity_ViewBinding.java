/*
 * Connects PrivacyActivity's tv_right view to its agree_btn method. The constructor finds the view
 * in the activity's decor view, or in a given root, and attaches a debouncing click listener.
 * unbind later clears the target and that listener.
 */
package com.solrotra.solrotra;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;
  private View tvRightView;

  public PrivacyActivity_ViewBinding(PrivacyActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'agree_btn'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree_btn();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;

  }
}
