/*
 * Binds the views of an Occupation3Fragment layout to that fragment's fields and later clears
 * them. The constructor looks up each id in the given root view and assigns it to the matching
 * field. It must therefore run on the inflated layout before the fragment reads any of these
 * fields. unbind sets every one of those fields back to null and drops the fragment reference, so
 * afterwards the fragment has to null-check the views or stop using them. A binding instance
 * supports one bind followed by one unbind.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f3;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.widget.MultiStateView;

public class Occupation3Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private Occupation3Fragment target;

  public Occupation3Fragment_ViewBinding(Occupation3Fragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source. The typed form also throws if
    // the view is not of the given class. The quoted string names the field in that error. Lines
    // that use the untyped findRequiredView assign a plain View with no class check.
    target.vsv = Utils.findRequiredViewAsType(source, R.id.vsv, "field 'vsv'", VipStateView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.cl_o3 = Utils.findRequiredViewAsType(source, R.id.cl_o3, "field 'cl_o3'", ConstraintLayout.class);
    target.g_o3_1 = Utils.findRequiredViewAsType(source, R.id.g_o3_1, "field 'g_o3_1'", Group.class);
    target.dl_o3_1 = Utils.findRequiredView(source, R.id.dl_o3_1, "field 'dl_o3_1'");
    target.rv_responsibilities = Utils.findRequiredViewAsType(source, R.id.rv_responsibilities, "field 'rv_responsibilities'", RecyclerView.class);
    target.g_o3_2 = Utils.findRequiredViewAsType(source, R.id.g_o3_2, "field 'g_o3_2'", Group.class);
    target.cl_o3_2_root = Utils.findRequiredView(source, R.id.cl_o3_2_root, "field 'cl_o3_2_root'");
    target.dl_o3_2 = Utils.findRequiredView(source, R.id.dl_o3_2, "field 'dl_o3_2'");
    target.g_o3_3 = Utils.findRequiredViewAsType(source, R.id.g_o3_3, "field 'g_o3_3'", Group.class);
    target.cl_o3_3_root = Utils.findRequiredView(source, R.id.cl_o3_3_root, "field 'cl_o3_3_root'");
    target.dl_o3_3 = Utils.findRequiredView(source, R.id.dl_o3_3, "field 'dl_o3_3'");
    target.g_o3_4 = Utils.findRequiredViewAsType(source, R.id.g_o3_4, "field 'g_o3_4'", Group.class);
    target.cl_o3_4_root = Utils.findRequiredView(source, R.id.cl_o3_4_root, "field 'cl_o3_4_root'");
    target.dl_o3_4 = Utils.findRequiredView(source, R.id.dl_o3_4, "field 'dl_o3_4'");
    target.g_o3_5 = Utils.findRequiredViewAsType(source, R.id.g_o3_5, "field 'g_o3_5'", Group.class);
    target.rv_o3_5 = Utils.findRequiredViewAsType(source, R.id.rv_o3_5, "field 'rv_o3_5'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Occupation3Fragment target = this.target;
    // Calling unbind a second time fails here with IllegalStateException instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsv = null;
    target.msv = null;
    target.cl_o3 = null;
    target.g_o3_1 = null;
    target.dl_o3_1 = null;
    target.rv_responsibilities = null;
    target.g_o3_2 = null;
    target.cl_o3_2_root = null;
    target.dl_o3_2 = null;
    target.g_o3_3 = null;
    target.cl_o3_3_root = null;
    target.dl_o3_3 = null;
    target.g_o3_4 = null;
    target.cl_o3_4_root = null;
    target.dl_o3_4 = null;
    target.g_o3_5 = null;
    target.rv_o3_5 = null;
  }
}
