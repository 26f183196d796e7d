/*
 * Binds School2Fragment's view fields to children of an inflated layout and later clears them. The
 * constructor looks up each id under the source view with ButterKnife's required-view helpers,
 * which throw if an id is missing or has the wrong type, and stores each result straight into the
 * fragment's field. unbind() sets the same fields back to null. unbind() may run only once per
 * binding, because a second call throws IllegalStateException.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._2rank;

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
import com.solrotra.common.widget.MultiStateView;
import com.zaaach.transformerslayout.TransformersLayout;

public class School2Fragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). Null here means the bindings were already
   * cleared.
   */
  private School2Fragment target;

  @UiThread
  public School2Fragment_ViewBinding(School2Fragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.cl_school2 = Utils.findRequiredViewAsType(source, R.id.cl_school2, "field 'cl_school2'", ConstraintLayout.class);
    target.g_rank = Utils.findRequiredViewAsType(source, R.id.g_rank, "field 'g_rank'", Group.class);
    // dl_rank, dl_dualClass and dl_evaluation are bound as plain View with no cast, unlike the
    // typed lookups around them.
    target.dl_rank = Utils.findRequiredView(source, R.id.dl_rank, "field 'dl_rank'");
    target.tfl_rank = Utils.findRequiredViewAsType(source, R.id.tfl_rank, "field 'tfl_rank'", TransformersLayout.class);
    target.g_dualClass = Utils.findRequiredViewAsType(source, R.id.g_dualClass, "field 'g_dualClass'", Group.class);
    target.dl_dualClass = Utils.findRequiredView(source, R.id.dl_dualClass, "field 'dl_dualClass'");
    target.rv_dualClass = Utils.findRequiredViewAsType(source, R.id.rv_dualClass, "field 'rv_dualClass'", RecyclerView.class);
    target.g_evaluation = Utils.findRequiredViewAsType(source, R.id.g_evaluation, "field 'g_evaluation'", Group.class);
    target.dl_evaluation = Utils.findRequiredView(source, R.id.dl_evaluation, "field 'dl_evaluation'");
    target.rv_evaluation = Utils.findRequiredViewAsType(source, R.id.rv_evaluation, "field 'rv_evaluation'", RecyclerView.class);
    target.aev_evaluation = Utils.findRequiredViewAsType(source, R.id.aev_evaluation, "field 'aev_evaluation'", AlphaExpandableView.class);
    target.g_characteristics = Utils.findRequiredViewAsType(source, R.id.g_characteristics, "field 'g_characteristics'", Group.class);
    target.rv_characteristics = Utils.findRequiredViewAsType(source, R.id.rv_characteristics, "field 'rv_characteristics'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the fragment's fields can still be cleared
    // below.
    School2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order. A field added to the constructor
    // must also be nulled here, or the fragment keeps a view reference after unbind.
    target.msv = null;
    target.cl_school2 = null;
    target.g_rank = null;
    target.dl_rank = null;
    target.tfl_rank = null;
    target.g_dualClass = null;
    target.dl_dualClass = null;
    target.rv_dualClass = null;
    target.g_evaluation = null;
    target.dl_evaluation = null;
    target.rv_evaluation = null;
    target.aev_evaluation = null;
    target.g_characteristics = null;
    target.rv_characteristics = null;
  }
}
