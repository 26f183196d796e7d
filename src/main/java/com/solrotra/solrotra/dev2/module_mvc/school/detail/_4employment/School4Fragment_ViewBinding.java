/*
 * Connects School4Fragment's bound fields to views found by id in the inflated layout, and clears
 * them again later. The constructor assigns each field through Utils.findRequiredView or
 * findRequiredViewAsType, which throw with the quoted field name when an id is missing or the view
 * has the wrong type. unbind nulls every field and the stored target, and it may run only once per
 * binding: a second call throws IllegalStateException.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._4employment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.AlphaExpandableView;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.widget.MultiStateView;
import com.github.mikephil.charting.charts.PieChart;
import com.zaaach.transformerslayout.TransformersLayout;

public class School4Fragment_ViewBinding implements Unbinder {
  /**
   * Set between construction and unbind; null means the bindings have already been cleared.
   */
  private School4Fragment target;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public School4Fragment_ViewBinding(final School4Fragment target, View source) {
    this.target = target;

    // This fills the fragment's own vsv field; the fragment's initView later copies it into the
    // base class field.
    target.vsv = Utils.findRequiredViewAsType(source, R.id.vsv, "field 'vsv'", VipStateView.class);
    target.cl_school4 = Utils.findRequiredViewAsType(source, R.id.cl_school4, "field 'cl_school4'", ConstraintLayout.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.g_rate = Utils.findRequiredViewAsType(source, R.id.g_rate, "field 'g_rate'", Group.class);
    // Dividers are bound as plain View, so no type check is made for them.
    target.dl_rate = Utils.findRequiredView(source, R.id.dl_rate, "field 'dl_rate'");
    // Only the raw TransformersLayout class is checked; the generic item type is not verified.
    target.tfl_rate = Utils.findRequiredViewAsType(source, R.id.tfl_rate, "field 'tfl_rate'", TransformersLayout.class);
    target.g_region = Utils.findRequiredViewAsType(source, R.id.g_region, "field 'g_region'", Group.class);
    target.dl_region = Utils.findRequiredView(source, R.id.dl_region, "field 'dl_region'");
    target.rv_region = Utils.findRequiredViewAsType(source, R.id.rv_region, "field 'rv_region'", RecyclerView.class);
    target.aev_region = Utils.findRequiredViewAsType(source, R.id.aev_region, "field 'aev_region'", AlphaExpandableView.class);
    target.g_industry = Utils.findRequiredViewAsType(source, R.id.g_industry, "field 'g_industry'", Group.class);
    target.pc_industry = Utils.findRequiredViewAsType(source, R.id.pc_industry, "field 'pc_industry'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    School4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so any later call finds null and throws.
    this.target = null;

    target.vsv = null;
    target.cl_school4 = null;
    target.msv = null;
    target.g_rate = null;
    target.dl_rate = null;
    target.tfl_rate = null;
    target.g_region = null;
    target.dl_region = null;
    target.rv_region = null;
    target.aev_region = null;
    target.g_industry = null;
    target.pc_industry = null;
  }
}
