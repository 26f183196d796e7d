/*
 * Assigns three required views from a source view into fields of a PasswordLoginActivity, using
 * Butter Knife's helper. The helper fails with the field name in its message if a view is missing
 * or has the wrong type. The one-argument constructor uses the activity window's decor view as the
 * source. unbind clears the three fields again and may run only once.
 */
package com.solrotra.solrotra;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  private PasswordLoginActivity target;

  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target, View source) {
    this.target = target;

    target.privacy_checkbox = Utils.findRequiredViewAsType(source, R.id.privacy_checkbox, "field 'privacy_checkbox'", CheckBox.class);
    target.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", LinearLayout.class);
    target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordLoginActivity target = this.target;
    // A second unbind call throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacy_checkbox = null;
    target.privacy = null;
    target.tv_privacy = null;
  }
}
