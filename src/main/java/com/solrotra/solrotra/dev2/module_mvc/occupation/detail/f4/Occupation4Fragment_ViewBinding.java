/*
 * Binds the views of an Occupation4Fragment layout to its fields and later clears them. The
 * constructor must run on the inflated layout before the fragment uses vsv, msv, the list views or
 * the salary views. unbind nulls the same eleven fields and the fragment reference. Calls are
 * expected in the order bind once, then unbind once.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.widget.MultiStateView;

public class Occupation4Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private Occupation4Fragment target;

  public Occupation4Fragment_ViewBinding(Occupation4Fragment target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing from source or the view has the wrong class,
    // and the quoted field name appears in that error. dl_o4_1 is bound as a plain View with no
    // class check.
    target.vsv = Utils.findRequiredViewAsType(source, R.id.vsv, "field 'vsv'", VipStateView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.g_o4_1 = Utils.findRequiredViewAsType(source, R.id.g_o4_1, "field 'g_o4_1'", Group.class);
    target.dl_o4_1 = Utils.findRequiredView(source, R.id.dl_o4_1, "field 'dl_o4_1'");
    target.rv_o4_1 = Utils.findRequiredViewAsType(source, R.id.rv_o4_1, "field 'rv_o4_1'", RecyclerView.class);
    target.g_o4_2 = Utils.findRequiredViewAsType(source, R.id.g_o4_2, "field 'g_o4_2'", Group.class);
    target.tv_salary1 = Utils.findRequiredViewAsType(source, R.id.tv_salary1, "field 'tv_salary1'", TextView.class);
    target.tv_salary2 = Utils.findRequiredViewAsType(source, R.id.tv_salary2, "field 'tv_salary2'", TextView.class);
    target.tv_salary3 = Utils.findRequiredViewAsType(source, R.id.tv_salary3, "field 'tv_salary3'", TextView.class);
    target.tv_salary4 = Utils.findRequiredViewAsType(source, R.id.tv_salary4, "field 'tv_salary4'", TextView.class);
    target.tv_salary5 = Utils.findRequiredViewAsType(source, R.id.tv_salary5, "field 'tv_salary5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Occupation4Fragment target = this.target;
    // A second call to unbind fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsv = null;
    target.msv = null;
    target.g_o4_1 = null;
    target.dl_o4_1 = null;
    target.rv_o4_1 = null;
    target.g_o4_2 = null;
    target.tv_salary1 = null;
    target.tv_salary2 = null;
    target.tv_salary3 = null;
    target.tv_salary4 = null;
    target.tv_salary5 = null;
  }
}
