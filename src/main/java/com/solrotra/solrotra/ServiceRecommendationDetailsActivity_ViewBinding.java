/*
 * Binds the activity's title TextView from the layout and clears it on unbind, using ButterKnife's
 * Unbinder pattern; findRequiredViewAsType fails if tv_title is missing or is not a TextView.
 */
package com.solrotra.solrotra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ServiceRecommendationDetailsActivity_ViewBinding implements Unbinder {
  private ServiceRecommendationDetailsActivity target;

  public ServiceRecommendationDetailsActivity_ViewBinding(ServiceRecommendationDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceRecommendationDetailsActivity_ViewBinding(ServiceRecommendationDetailsActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceRecommendationDetailsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
