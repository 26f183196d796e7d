/*
 * Connects GuideActivity's annotated fields and skip handler to the inflated views, and
 * disconnects them on unbind. The constructor looks up cl_root, tv_skip and b_guide by id under
 * the given root view, failing at once if any is missing. Debounced clicks on the skip view go to
 * tv_skip. unbind clears those fields and the listener, and may be called only once.
 */
package com.solrotra.solrotra.dev2.module_mvc.splash;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.youth.banner.Banner;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View tvSkipView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'tv_skip'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_skip(clicked);
      }
    });
    target.b_guide = Utils.findRequiredViewAsType(source, R.id.b_guide, "field 'b_guide'", Banner.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_root = null;
    target.tv_skip = null;
    target.b_guide = null;

    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
