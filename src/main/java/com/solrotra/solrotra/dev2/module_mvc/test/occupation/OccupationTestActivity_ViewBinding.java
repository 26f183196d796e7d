/*
 * Fills the eight view fields of OccupationTestActivity from its view tree. Clicks on the iv_left
 * view go through ButterKnife's DebouncingOnClickListener to the activity's iv_left method. Each
 * lookup throws if the id is missing or the view has the wrong type, and the message names the
 * field. unbind drops the target, clears the fields and detaches the click listener kept in
 * viewIvLeft, so a second call throws IllegalStateException.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;
import com.youth.banner.Banner;

public class OccupationTestActivity_ViewBinding implements Unbinder {
  private OccupationTestActivity target;

  /**
   * Kept only so that unbind can remove the listener, because the back icon has no field on the
   * activity.
   */
  private View viewIvLeft;

  @UiThread
  public OccupationTestActivity_ViewBinding(OccupationTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OccupationTestActivity_ViewBinding(final OccupationTestActivity target, View source) {
    this.target = target;

    View view;
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.msv_top = Utils.findRequiredViewAsType(source, R.id.msv_top, "field 'msv_top'", MultiStateView.class);
    target.msv_middle_bottom = Utils.findRequiredViewAsType(source, R.id.msv_middle_bottom, "field 'msv_middle_bottom'", MultiStateView.class);
    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarSolrotra.class);
    target.cl_content = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
    target.rv_satisfaction = Utils.findRequiredViewAsType(source, R.id.rv_satisfaction, "field 'rv_satisfaction'", RecyclerView.class);
    // The raw Banner class is passed, so the generic type arguments of b_topicCard are not checked
    // here.
    target.b_topicCard = Utils.findRequiredViewAsType(source, R.id.b_topicCard, "field 'b_topicCard'", Banner.class);
    target.rv_select = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rv_select'", RecyclerView.class);
    // Looked up without a cast, because only the click method needs this view.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_left(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OccupationTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes unbind work once only and leaves this binding holding no
    // reference to the activity.
    this.target = null;

    target.srl = null;
    target.msv_top = null;
    target.msv_middle_bottom = null;
    target.ab = null;
    target.cl_content = null;
    target.rv_satisfaction = null;
    target.b_topicCard = null;
    target.rv_select = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
