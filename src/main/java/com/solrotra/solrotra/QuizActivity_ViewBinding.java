/*
 * Connects QuizActivity's iv_left view to its confirm_exit method. The constructor finds the view
 * and attaches a debouncing click listener. unbind detaches the listener, clears both references
 * and throws if called a second time.
 */
package com.solrotra.solrotra;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuizActivity_ViewBinding implements Unbinder {
  private QuizActivity target;

  private View ivLeftView;

  @UiThread
  public QuizActivity_ViewBinding(QuizActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizActivity_ViewBinding(final QuizActivity target, View view) {
    this.target = target;

    View leftButton;
    // findRequiredView throws if iv_left is absent, naming confirm_exit in the message.
    leftButton = Utils.findRequiredView(view, R.id.iv_left, "method 'confirm_exit'");
    ivLeftView = leftButton;
    // Rapid repeat taps are ignored while one click is in progress, so a double tap opens one
    // confirm dialog.
    leftButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirm_exit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a second unbind, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
