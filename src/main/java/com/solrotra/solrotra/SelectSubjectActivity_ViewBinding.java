/*
 * Binds SelectSubjectActivity's tv_province field and routes clicks on the rl_sub_2 view to
 * provinceClick through a debouncing listener; unbind clears both.
 */
package com.solrotra.solrotra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectSubjectActivity_ViewBinding implements Unbinder {
  private SelectSubjectActivity target;

  private View provinceClickView;

  public SelectSubjectActivity_ViewBinding(SelectSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectSubjectActivity_ViewBinding(final SelectSubjectActivity target, View source) {
    this.target = target;

    View view;
    // Assigns straight to the activity's field, so tv_province cannot be private; a missing view,
    // or one that is not a TextView, throws.
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sub_2, "method 'provinceClick'");
    provinceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because provinceClick takes no argument.
        target.provinceClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first while tv_province on the activity is
    // still cleared; calling unbind twice throws.
    SelectSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_province = null;

    provinceClickView.setOnClickListener(null);
    provinceClickView = null;
  }
}
