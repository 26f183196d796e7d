/*
 * Binds ServiceEnquiryActivity's views for ButterKnife. The constructor fills the title field from
 * R.id.tv_title and routes clicks on R.id.iv_left to onBackPressed, failing if either view is
 * missing. unbind clears both references and the click listener, and it can run only once.
 */
package com.solrotra.solrotra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServiceEnquiryActivity_ViewBinding implements Unbinder {
  private ServiceEnquiryActivity target;

  private View ivLeftView;

  public ServiceEnquiryActivity_ViewBinding(ServiceEnquiryActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceEnquiryActivity_ViewBinding(final ServiceEnquiryActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onBackPressed'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceEnquiryActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
