/*
 * Connects a School1Fragment to its layout: the constructor looks up each annotated view in the
 * source view and assigns it to the matching field, and unbind clears them. Each lookup is
 * required, so a missing id or a view of the wrong class fails at binding time instead of leaving
 * a null field. pieChart is bound from pc_sexRatio, so field and id names differ there. The target
 * reference is what unbind uses to detect a second call.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._1synopsis;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.AlphaExpandableView;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.expandabletextview.ExpandableTextView;
import com.github.mikephil.charting.charts.PieChart;

public class School1Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind, and null afterwards.
   */
  private School1Fragment target;

  public School1Fragment_ViewBinding(School1Fragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent from source or the
    // found view is not of the given class.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.g_introduce = Utils.findRequiredViewAsType(source, R.id.g_introduce, "field 'g_introduce'", Group.class);
    target.dl_introduce = Utils.findRequiredView(source, R.id.dl_introduce, "field 'dl_introduce'");
    target.cl_school1 = Utils.findRequiredViewAsType(source, R.id.cl_school1, "field 'cl_school1'", ConstraintLayout.class);
    target.aev_introduce = Utils.findRequiredViewAsType(source, R.id.aev_introduce, "field 'aev_introduce'", AlphaExpandableView.class);
    target.etv_introduce = Utils.findRequiredViewAsType(source, R.id.etv_introduce, "field 'etv_introduce'", ExpandableTextView.class);
    target.g_recruit = Utils.findRequiredViewAsType(source, R.id.g_recruit, "field 'g_recruit'", Group.class);
    target.dl_recruit = Utils.findRequiredView(source, R.id.dl_recruit, "field 'dl_recruit'");
    target.rv_recruit = Utils.findRequiredViewAsType(source, R.id.rv_recruit, "field 'rv_recruit'", RecyclerView.class);
    target.g_sexRatio = Utils.findRequiredViewAsType(source, R.id.g_sexRatio, "field 'g_sexRatio'", Group.class);
    target.dl_sexRatio = Utils.findRequiredView(source, R.id.dl_sexRatio, "field 'dl_sexRatio'");
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pc_sexRatio, "field 'pieChart'", PieChart.class);
    target.g_scenery = Utils.findRequiredViewAsType(source, R.id.g_scenery, "field 'g_scenery'", Group.class);
    target.rv_scenery = Utils.findRequiredViewAsType(source, R.id.rv_scenery, "field 'rv_scenery'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    School1Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target was cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer holds the fragment even
    // while the view fields are being nulled.
    this.target = null;

    target.msv = null;
    target.g_introduce = null;
    target.dl_introduce = null;
    target.cl_school1 = null;
    target.aev_introduce = null;
    target.etv_introduce = null;
    target.g_recruit = null;
    target.dl_recruit = null;
    target.rv_recruit = null;
    target.g_sexRatio = null;
    target.dl_sexRatio = null;
    target.pieChart = null;
    target.g_scenery = null;
    target.rv_scenery = null;
  }
}
