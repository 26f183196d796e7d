/*
 * Connects QNADetailsActivity's iv_left view to its back_btn method. The constructor finds the
 * view and attaches a debouncing click listener that calls back_btn. unbind detaches the listener
 * and drops both references; it may be called only once.
 */
package com.solrotra.solrotra;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QNADetailsActivity_ViewBinding implements Unbinder {
  private QNADetailsActivity target;

  private View ivLeftView;

  @UiThread
  public QNADetailsActivity_ViewBinding(QNADetailsActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QNADetailsActivity_ViewBinding(final QNADetailsActivity target, View view) {
    this.target = target;

    View leftButton;
    // findRequiredView throws if iv_left is absent, naming back_btn in the message.
    leftButton = Utils.findRequiredView(view, R.id.iv_left, "method 'back_btn'");
    ivLeftView = leftButton;
    // DebouncingOnClickListener ignores a click that arrives while the previous one is still being
    // handled, so a fast double tap calls back_btn once.
    leftButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
