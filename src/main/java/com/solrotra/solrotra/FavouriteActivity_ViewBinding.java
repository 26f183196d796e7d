/*
 * Binds FavouriteActivity's edit button: finds the tv_right view, stores it in edit_btn and routes
 * its clicks to edit() through a debouncing listener, so rapid repeat taps collapse into one.
 * unbind() clears the field and the listener and may run only once.
 */
package com.solrotra.solrotra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FavouriteActivity_ViewBinding implements Unbinder {
  private FavouriteActivity target;

  private View tvRightView;

  public FavouriteActivity_ViewBinding(FavouriteActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public FavouriteActivity_ViewBinding(final FavouriteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'edit_btn' and method 'edit'");
    target.edit_btn = Utils.castView(view, R.id.tv_right, "field 'edit_btn'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
  }

  @Override
  public void unbind() {
    FavouriteActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_btn = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
