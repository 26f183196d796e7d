/*
 * Binds the iv_right view of a ProfessionDetailsActivity to its favourite_btn field and routes
 * taps to the activity's favourite_btn() through a debouncing listener. unbind reverses both
 * steps, and it may run only once per binding.
 */
package com.solrotra.solrotra;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfessionDetailsActivity_ViewBinding implements Unbinder {
  private ProfessionDetailsActivity target;

  private View favouriteButtonView;

  @UiThread
  public ProfessionDetailsActivity_ViewBinding(ProfessionDetailsActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionDetailsActivity_ViewBinding(final ProfessionDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'favourite_btn' and method 'favourite_btn'");
    target.favourite_btn = Utils.castView(view, R.id.iv_right, "field 'favourite_btn'", ImageButton.class);
    favouriteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.favourite_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionDetailsActivity target = this.target;
    // A second unbind call throws instead of clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favourite_btn = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    favouriteButtonView.setOnClickListener(null);
    favouriteButtonView = null;
  }
}
