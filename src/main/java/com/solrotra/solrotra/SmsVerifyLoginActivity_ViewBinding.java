/*
 * Binds the SMS login activity's privacy row, checkbox and text, plus its back button, using
 * ButterKnife's Unbinder pattern. The constructor looks up each required view in the source tree
 * and stores it on the activity. unbind clears those fields and the click listener, and it may run
 * only once.
 */
package com.solrotra.solrotra;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SmsVerifyLoginActivity_ViewBinding implements Unbinder {
  private SmsVerifyLoginActivity target;

  private View ivLeftView;

  public SmsVerifyLoginActivity_ViewBinding(SmsVerifyLoginActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SmsVerifyLoginActivity_ViewBinding(final SmsVerifyLoginActivity target, View source) {
    this.target = target;

    View view;
    target.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", LinearLayout.class);
    target.privacy_checkbox = Utils.findRequiredViewAsType(source, R.id.privacy_checkbox, "field 'privacy_checkbox'", CheckBox.class);
    target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'back_btn'");
    // Kept so unbind can detach the click listener later.
    ivLeftView = view;
    // The debouncing listener drops rapid repeat taps before calling back_btn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back_btn();
      }
    });
  }

  @Override
  public void unbind() {
    SmsVerifyLoginActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacy = null;
    target.privacy_checkbox = null;
    target.tv_privacy = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
