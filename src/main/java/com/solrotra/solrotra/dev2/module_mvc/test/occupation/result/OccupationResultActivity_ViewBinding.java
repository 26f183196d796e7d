/*
 * Wires the occupation-result screen's views and clicks to an OccupationResultActivity. The
 * constructor looks up each view by id under a source view, stores typed references into the
 * activity's fields, and installs debouncing click listeners that call the activity's tv_share,
 * iv_left and tv_right handlers. unbind reverses this once, nulling the activity's fields and
 * detaching the listeners it installed.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.result;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;
import com.github.mikephil.charting.charts.RadarChart;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OccupationResultActivity_ViewBinding implements Unbinder {
  private OccupationResultActivity target;

  private View tvShareView;
  private View ivLeftView;
  private View tvRightView;

  /**
   * With no source given, lookups start from the window's decor view, so the activity's content
   * must already be set before this runs.
   */
  public OccupationResultActivity_ViewBinding(OccupationResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OccupationResultActivity_ViewBinding(final OccupationResultActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout lacking one of these ids fails here.
    View view;
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarSolrotra.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rc_ = Utils.findRequiredViewAsType(source, R.id.rc_, "field 'rc_'", RadarChart.class);
    target.mi = Utils.findRequiredViewAsType(source, R.id.mi, "field 'mi'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'tv_share'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    // The three clickable views are kept so unbind can detach their listeners; tv_share is also
    // assigned to the activity, while iv_left and tv_right only receive clicks, with the clicked
    // view passed on.
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_left(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'tv_right'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_right(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OccupationResultActivity target = this.target;
    // A second call finds target already null and throws, so the binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.ab = null;
    target.srl = null;
    target.rc_ = null;
    target.mi = null;
    target.vp = null;
    target.tv_share = null;

    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
