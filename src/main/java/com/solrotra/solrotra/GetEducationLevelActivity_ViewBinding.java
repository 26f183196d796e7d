/*
 * Binds two views of a GetEducationLevelActivity. It finds tv_right and iv_left under the given
 * root view and stores them in the activity's skip_btn and back_btn fields. Clicks on them are
 * passed through debouncing listeners to the activity's skip_btn() and back_btn() methods. unbind
 * undoes all of this and may be called only once.
 */
package com.solrotra.solrotra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GetEducationLevelActivity_ViewBinding implements Unbinder {
  private GetEducationLevelActivity target;

  private View tvRightView;

  private View ivLeftView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or findRequiredView fails.
   */
  public GetEducationLevelActivity_ViewBinding(GetEducationLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetEducationLevelActivity_ViewBinding(final GetEducationLevelActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'skip_btn' and method 'skip_btn'");
    target.skip_btn = Utils.castView(view, R.id.tv_right, "field 'skip_btn'", TextView.class);
    // The clicked view is kept so unbind can remove its listener later.
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'back_btn' and method 'back_btn'");
    target.back_btn = Utils.castView(view, R.id.iv_left, "field 'back_btn'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back_btn();
      }
    });
  }

  @Override
  public void unbind() {
    GetEducationLevelActivity target = this.target;
    // target is cleared first, so a second unbind call reaches this throw instead of touching
    // views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skip_btn = null;
    target.back_btn = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
