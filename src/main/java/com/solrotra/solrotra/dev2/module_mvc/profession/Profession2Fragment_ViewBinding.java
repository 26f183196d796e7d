/*
 * Binds Profession2Fragment's twenty view fields and two click handlers to views inside the given
 * root. The two picker views get debouncing listeners that forward clicks to the fragment's
 * piv1_school and piv2_school methods. The binding keeps those two views itself so that unbind can
 * detach the listeners after the fragment's fields are cleared. Unbind may run only once; it nulls
 * every field and then removes both listeners.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.AlphaExpandableView;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions.PickerItemView;
import com.solrotra.solrotra.dev2.widget.ContentTopView;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.widget.MultiStateView;

public class Profession2Fragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the binding as already unbound.
   */
  private Profession2Fragment target;

  /**
   * Kept as a plain View so the listener can still be removed after target.piv1_school has been
   * set to null.
   */
  private View piv1SchoolView;

  private View piv2SchoolView;

  /**
   * target is final because the anonymous listeners capture it; they keep calling the fragment
   * until unbind removes them from the views.
   */
  public Profession2Fragment_ViewBinding(final Profession2Fragment target, View source) {
    this.target = target;

    // Reused as a temporary for both picker views, which need both the untyped view and the typed
    // field.
    View view;
    target.ctv_school = Utils.findRequiredViewAsType(source, R.id.ctv_school, "field 'ctv_school'", ContentTopView.class);
    target.cl_tag_school = Utils.findRequiredViewAsType(source, R.id.cl_tag_school, "field 'cl_tag_school'", ConstraintLayout.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.vsv = Utils.findRequiredViewAsType(source, R.id.vsv, "field 'vsv'", VipStateView.class);
    target.g_nnbl = Utils.findRequiredViewAsType(source, R.id.g_nnbl, "field 'g_nnbl'", Group.class);
    // The boy and girl counts are bound to R.id.tv_man_n and R.id.tv_woman_n, ids that differ from
    // the field names.
    target.tv_boyQty = Utils.findRequiredViewAsType(source, R.id.tv_man_n, "field 'tv_boyQty'", TextView.class);
    target.tv_girlQty = Utils.findRequiredViewAsType(source, R.id.tv_woman_n, "field 'tv_girlQty'", TextView.class);
    target.msv_school = Utils.findRequiredViewAsType(source, R.id.msv_school, "field 'msv_school'", MultiStateView.class);
    // The lookup and the cast are split so the untyped view can also take the click listener. The
    // description string names both the field and the method for the failure message.
    view = Utils.findRequiredView(source, R.id.piv1_school, "field 'piv1_school' and method 'piv1_school'");
    target.piv1_school = Utils.castView(view, R.id.piv1_school, "field 'piv1_school'", PickerItemView.class);
    piv1SchoolView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so rapid taps reach piv1_school once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.piv1_school(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv2_school, "field 'piv2_school' and method 'piv2_school'");
    target.piv2_school = Utils.castView(view, R.id.piv2_school, "field 'piv2_school'", PickerItemView.class);
    piv2SchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.piv2_school(clickedView);
      }
    });
    target.g_school = Utils.findRequiredViewAsType(source, R.id.g_school, "field 'g_school'", Group.class);
    // Bound as a plain View with no type check, unlike the fields around it.
    target.dl_school = Utils.findRequiredView(source, R.id.dl_school, "field 'dl_school'");
    target.rv_school = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'rv_school'", RecyclerView.class);
    target.aev_school = Utils.findRequiredViewAsType(source, R.id.aev_school, "field 'aev_school'", AlphaExpandableView.class);
    target.cl_1_1 = Utils.findRequiredViewAsType(source, R.id.cl_1_1, "field 'cl_1_1'", ConstraintLayout.class);
    target.rv_node_xk = Utils.findRequiredViewAsType(source, R.id.rv_node_xk, "field 'rv_node_xk'", RecyclerView.class);
    target.g_tjxx = Utils.findRequiredViewAsType(source, R.id.g_tjxx, "field 'g_tjxx'", Group.class);
    target.rv_2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv_2'", RecyclerView.class);
    target.g_xjzy = Utils.findRequiredViewAsType(source, R.id.g_xjzy, "field 'g_xjzy'", Group.class);
    target.rv_3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv_3'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Profession2Fragment target = this.target;
    // Throws on a second call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctv_school = null;
    target.cl_tag_school = null;
    target.msv = null;
    target.vsv = null;
    target.g_nnbl = null;
    target.tv_boyQty = null;
    target.tv_girlQty = null;
    target.msv_school = null;
    target.piv1_school = null;
    target.piv2_school = null;
    target.g_school = null;
    target.dl_school = null;
    target.rv_school = null;
    target.aev_school = null;
    target.cl_1_1 = null;
    target.rv_node_xk = null;
    target.g_tjxx = null;
    target.rv_2 = null;
    target.g_xjzy = null;
    target.rv_3 = null;

    // Uses the saved views because the fragment's picker fields were nulled just above; this line
    // would throw if unbind ran twice, but the check above stops that first.
    piv1SchoolView.setOnClickListener(null);
    piv1SchoolView = null;
    piv2SchoolView.setOnClickListener(null);
    piv2SchoolView = null;
  }
}
