/*
 * Binds Occupation1Fragment's seven view fields to views found by id in the fragment's inflated
 * layout, and nulls them on unbind. Each lookup is required, so a missing id or a view of the
 * wrong type makes the binding fail. dl_introduce is looked up as a plain View with no type check.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f1;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.AlphaExpandableView;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.expandabletextview.ExpandableTextView;

public class Occupation1Fragment_ViewBinding implements Unbinder {
  private Occupation1Fragment target;

  /**
   * Takes the inflated fragment layout as its source, so it runs only after the fragment's view
   * exists.
   */
  public Occupation1Fragment_ViewBinding(Occupation1Fragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.g_introduce = Utils.findRequiredViewAsType(source, R.id.g_introduce, "field 'g_introduce'", Group.class);
    target.etv_introduce = Utils.findRequiredViewAsType(source, R.id.etv_introduce, "field 'etv_introduce'", ExpandableTextView.class);
    target.aev_introduce = Utils.findRequiredViewAsType(source, R.id.aev_introduce, "field 'aev_introduce'", AlphaExpandableView.class);
    target.dl_introduce = Utils.findRequiredView(source, R.id.dl_introduce, "field 'dl_introduce'");
    target.g_video = Utils.findRequiredViewAsType(source, R.id.g_video, "field 'g_video'", Group.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Occupation1Fragment target = this.target;
    // Unbinding twice throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that reaches these fields, such as setData using msv, would throw
    // NullPointerException.
    target.msv = null;
    target.g_introduce = null;
    target.etv_introduce = null;
    target.aev_introduce = null;
    target.dl_introduce = null;
    target.g_video = null;
    target.rv_video = null;
  }
}
