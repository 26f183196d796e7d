/*
 * Connects the three test entries of SelectQuizActivity to its click methods. Each required view
 * is found under the given root and given a debouncing listener that forwards the tap to
 * personality, interest or occupation, and unbind detaches those listeners and drops the
 * references.
 */
package com.solrotra.solrotra;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectQuizActivity_ViewBinding implements Unbinder {
  private SelectQuizActivity target;

  private View personalityView;
  private View interestView;
  private View occupationView;

  public SelectQuizActivity_ViewBinding(SelectQuizActivity target) {
    // Defaults the root to the activity's decor view, so the content layout must already be set
    // when binding.
    this(target, target.getWindow().getDecorView());
  }

  public SelectQuizActivity_ViewBinding(final SelectQuizActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the target in
    // that error.
    view = Utils.findRequiredView(source, R.id.ib_personality, "method 'personality'");
    personalityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personality(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_interest, "method 'interest'");
    interestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interest(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_occupation, "method 'occupation'");
    occupationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.occupation(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    personalityView.setOnClickListener(null);
    personalityView = null;
    interestView.setOnClickListener(null);
    interestView = null;
    occupationView.setOnClickListener(null);
    occupationView = null;
  }
}
