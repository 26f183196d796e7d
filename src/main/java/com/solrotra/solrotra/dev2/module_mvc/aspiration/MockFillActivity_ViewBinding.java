/*
 * Binds MockFillActivity to its views with ButterKnife: it looks up each required view by id,
 * stores it into the activity's field, and attaches debounced click listeners to three views that
 * call the activity's handler of the same name. The one-argument constructor binds against the
 * window's decor view. unbind reverses this once: it nulls the activity's view fields, removes the
 * listeners, and throws on any later call.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionBarEx;
import com.samluys.filtertab.FilterTabView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MockFillActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null here to tell that bindings
   * were already cleared.
   */
  private MockFillActivity target;

  private View tvNextView;
  private View ivLeftView;
  private View tvTitleView;

  @UiThread
  public MockFillActivity_ViewBinding(MockFillActivity target) {
    // Searches the whole window, so the activity's content view must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockFillActivity_ViewBinding(final MockFillActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails the lookup; the quoted string names the field
    // in that error.
    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarEx.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.mi = Utils.findRequiredViewAsType(source, R.id.mi, "field 'mi'", MagicIndicator.class);
    // tv_next is both a field and a click target, so it is looked up untyped once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'tv_next'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap runs
    // tv_next only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_next(p0);
      }
    });
    target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
    target.tv_Chong = Utils.findRequiredViewAsType(source, R.id.tv_Chong, "field 'tv_Chong'", TextView.class);
    target.tv_wen = Utils.findRequiredViewAsType(source, R.id.tv_wen, "field 'tv_wen'", TextView.class);
    target.tv_bao = Utils.findRequiredViewAsType(source, R.id.tv_bao, "field 'tv_bao'", TextView.class);
    target.ftb_filter = Utils.findRequiredViewAsType(source, R.id.ftb_filter, "field 'ftb_filter'", FilterTabView.class);
    // iv_left and tv_title are click targets only; the activity has no fields for them, so just
    // the private view references keep them.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_left(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'tv_title'");
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_title(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MockFillActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null)  throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;

    target.ab = null;
    target.srl = null;
    target.msv = null;
    target.vp = null;
    target.mi = null;
    target.tv_next = null;
    target.cl_bottom = null;
    target.tv_Chong = null;
    target.tv_wen = null;
    target.tv_bao = null;
    target.ftb_filter = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity held by
    // these views.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
