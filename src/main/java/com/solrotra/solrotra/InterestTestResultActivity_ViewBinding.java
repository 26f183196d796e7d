/*
 * ButterKnife binding for InterestTestResultActivity: the constructor finds tv_share and tv_right
 * in the source view, stores tv_share in the activity's field, and routes clicks to tv_share() and
 * redo_btn() through debouncing listeners. unbind reverses this once, and a second call throws
 * IllegalStateException.
 */
package com.solrotra.solrotra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InterestTestResultActivity_ViewBinding implements Unbinder {
  private InterestTestResultActivity target;

  private View tvShareView;

  private View tvRightView;

  public InterestTestResultActivity_ViewBinding(InterestTestResultActivity target) {
    // Binds against the window's decor view, so it must run after setContentView has added the
    // views.
    this(target, target.getWindow().getDecorView());
  }

  public InterestTestResultActivity_ViewBinding(final InterestTestResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'tv_share'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    tvShareView = view;
    // The debouncing listener drops rapid repeat taps, so one burst triggers the action once.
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
    InterestTestResultActivity target = this.target;
    // target is cleared first so a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_share = null;

    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
