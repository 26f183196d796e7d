/*
 * Butter Knife binding for RecommendActivity. It looks up the nine annotated views by id in the
 * activity layout and assigns them to the activity's package-visible fields. unbind clears those
 * same fields.
 */
package com.solrotra.solrotra.dev2.module_mvc.school;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run.
   */
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendActivity_ViewBinding(RecommendActivity target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or is not of the given type. The quoted field name
    // is used in that message.
    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarSolrotra.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'srl'", SwipeRefreshLayout.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.tv_h1 = Utils.findRequiredViewAsType(source, R.id.tv_h1, "field 'tv_h1'", TextView.class);
    target.tv_h2_1 = Utils.findRequiredViewAsType(source, R.id.tv_h2_1, "field 'tv_h2_1'", TextView.class);
    target.tv_h2_2 = Utils.findRequiredViewAsType(source, R.id.tv_h2_2, "field 'tv_h2_2'", TextView.class);
    target.tv_h_r1 = Utils.findRequiredViewAsType(source, R.id.tv_h_r1, "field 'tv_h_r1'", TextView.class);
    target.tv_h_r2 = Utils.findRequiredViewAsType(source, R.id.tv_h_r2, "field 'tv_h_r2'", TextView.class);
    target.rv_ = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rv_'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ab = null;
    target.srl = null;
    target.msv = null;
    target.tv_h1 = null;
    target.tv_h2_1 = null;
    target.tv_h2_2 = null;
    target.tv_h_r1 = null;
    target.tv_h_r2 = null;
    target.rv_ = null;
  }
}
