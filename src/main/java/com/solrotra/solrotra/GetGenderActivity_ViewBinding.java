/*
 * Binds GetGenderActivity's tv_right view. It finds the view under the given root, stores it in
 * the activity's skip_btn field and passes debounced clicks to skip_btn(). unbind clears the field
 * and the listener, and throws if it is called twice.
 */
package com.solrotra.solrotra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GetGenderActivity_ViewBinding implements Unbinder {
  private GetGenderActivity target;

  private View tvRightView;

  /**
   * The decor view is the search root, so setContentView must have run before this constructor.
   */
  public GetGenderActivity_ViewBinding(GetGenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetGenderActivity_ViewBinding(final GetGenderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'skip_btn' and method 'skip_btn'");
    target.skip_btn = Utils.castView(view, R.id.tv_right, "field 'skip_btn'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip_btn();
      }
    });
  }

  @Override
  public void unbind() {
    GetGenderActivity target = this.target;
    // target is nulled before the views are released, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skip_btn = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
