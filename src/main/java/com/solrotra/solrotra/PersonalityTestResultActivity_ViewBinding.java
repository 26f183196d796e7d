/*
 * Binds the activity's tv_share field and two click handlers to views found under a given root.
 * Taps on tv_share and tv_right reach tv_share() and redo_btn(). unbind clears the field and both
 * listeners.
 */
package com.solrotra.solrotra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalityTestResultActivity_ViewBinding implements Unbinder {
  private PersonalityTestResultActivity target;

  private View tvShareView;

  private View tvRightView;

  public PersonalityTestResultActivity_ViewBinding(PersonalityTestResultActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalityTestResultActivity_ViewBinding(final PersonalityTestResultActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'tv_share'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    tvShareView = view;
    // DebouncingOnClickListener forwards clicks through doClick to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'redo_btn'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redo_btn();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalityTestResultActivity target = this.target;
    // A second call to unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_share = null;

    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
