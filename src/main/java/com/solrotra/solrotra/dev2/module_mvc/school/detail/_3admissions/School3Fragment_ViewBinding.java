/*
 * Looks up each view that School3Fragment needs inside a source view by resource id and stores it
 * in the fragment's matching field. It also attaches click listeners to the eleven picker items
 * (three score, four profession, four admissions), and each listener forwards to the fragment
 * method of the same name. Every lookup is required, so a missing id or a view of the wrong type
 * makes construction fail. Each clickable view is also kept in a private field so unbind can later
 * remove its listener. unbind is meant to run once; a second call throws.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.AlphaExpandableView;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.widget.MultiStateView;

public class School3Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private School3Fragment target;

  /**
   * Holds the same view as target.piv1_score, and the other ten piv fields below work the same
   * way. It is kept here because unbind clears the fragment's fields before it detaches listeners.
   */
  private View piv1ScoreView;

  private View piv2ScoreView;

  private View piv3ScoreView;

  private View piv1ProfessionView;

  private View piv2ProfessionView;

  private View piv3ProfessionView;

  private View piv4ProfessionView;

  private View piv1AdmissionsView;

  private View piv2AdmissionsView;

  private View piv3AdmissionsView;

  private View piv4AdmissionsView;

  /**
   * Lookups run in order. The description string passed to each call names the field and, for
   * clickable views, the handler method, for the error raised when the view is absent or cannot be
   * cast.
   */
  public School3Fragment_ViewBinding(final School3Fragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: the view is found once as a plain View,
    // cast into the fragment's field, saved in this object and given its listener.
    View view;
    target.vsv = Utils.findRequiredViewAsType(source, R.id.vsv, "field 'vsv'", VipStateView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.cl_school3 = Utils.findRequiredViewAsType(source, R.id.cl_school3, "field 'cl_school3'", ConstraintLayout.class);
    target.msv_score = Utils.findRequiredViewAsType(source, R.id.msv_score, "field 'msv_score'", MultiStateView.class);
    // dl_score is kept as a plain View with no cast, so any view type at that id is accepted.
    target.dl_score = Utils.findRequiredView(source, R.id.dl_score, "field 'dl_score'");
    target.g_score = Utils.findRequiredViewAsType(source, R.id.g_score, "field 'g_score'", Group.class);
    // Found as a plain View first so the same instance can be both cast into the field and stored
    // for later listener removal.
    view = Utils.findRequiredView(source, R.id.piv1_score, "field 'piv1_score' and method 'piv1_score'");
    target.piv1_score = Utils.castView(view, R.id.piv1_score, "field 'piv1_score'", PickerItemView.class);
    piv1ScoreView = view;
    // Butter Knife's debouncing listener ignores repeated clicks in quick succession, so a fast
    // double tap reaches piv1_score once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.piv1_score(v);
      }
    });
    // Same find, cast, store and listen sequence as piv1_score; only the id and the target method
    // differ.
    view = Utils.findRequiredView(source, R.id.piv2_score, "field 'piv2_score' and method 'piv2_score'");
    target.piv2_score = Utils.castView(view, R.id.piv2_score, "field 'piv2_score'", PickerItemView.class);
    piv2ScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.piv2_score(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv3_score, "field 'piv3_score' and method 'piv3_score'");
    target.piv3_score = Utils.castView(view, R.id.piv3_score, "field 'piv3_score'", PickerItemView.class);
    piv3ScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.piv3_score(v);
      }
    });
    target.rv_score = Utils.findRequiredViewAsType(source, R.id.rv_score, "field 'rv_score'", RecyclerView.class);
    target.msv_profession = Utils.findRequiredViewAsType(source, R.id.msv_profession, "field 'msv_profession'", MultiStateView.class);
    // The profession section has four pickers rather than three, each wired to its own fragment
    // method.
    view = Utils.findRequiredView(source, R.id.piv1_profession, "field 'piv1_profession' and method 'piv1_profession'");
    target.piv1_profession = Utils.castView(view, R.id.piv1_profession, "field 'piv1_profession'", PickerItemView.class);
    piv1ProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.piv1_profession(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv2_profession, "field 'piv2_profession' and method 'piv2_profession'");
    target.piv2_profession = Utils.castView(view, R.id.piv2_profession, "field 'piv2_profession'", PickerItemView.class);
    piv2ProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.piv2_profession(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv3_profession, "field 'piv3_profession' and method 'piv3_profession'");
    target.piv3_profession = Utils.castView(view, R.id.piv3_profession, "field 'piv3_profession'", PickerItemView.class);
    piv3ProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.piv3_profession(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv4_profession, "field 'piv4_profession' and method 'piv4_profession'");
    target.piv4_profession = Utils.castView(view, R.id.piv4_profession, "field 'piv4_profession'", PickerItemView.class);
    piv4ProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.piv4_profession(v);
      }
    });
    target.g_profession = Utils.findRequiredViewAsType(source, R.id.g_profession, "field 'g_profession'", Group.class);
    target.dl_profession = Utils.findRequiredView(source, R.id.dl_profession, "field 'dl_profession'");
    target.rv_profession = Utils.findRequiredViewAsType(source, R.id.rv_profession, "field 'rv_profession'", RecyclerView.class);
    // Only the profession section binds an AlphaExpandableView; the score and admissions sections
    // have none.
    target.aev_profession = Utils.findRequiredViewAsType(source, R.id.aev_profession, "field 'aev_profession'", AlphaExpandableView.class);
    target.msv_admissions = Utils.findRequiredViewAsType(source, R.id.msv_admissions, "field 'msv_admissions'", MultiStateView.class);
    // Admissions pickers follow the same four-item pattern as the profession ones.
    view = Utils.findRequiredView(source, R.id.piv1_admissions, "field 'piv1_admissions' and method 'piv1_admissions'");
    target.piv1_admissions = Utils.castView(view, R.id.piv1_admissions, "field 'piv1_admissions'", PickerItemView.class);
    piv1AdmissionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.piv1_admissions(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv2_admissions, "field 'piv2_admissions' and method 'piv2_admissions'");
    target.piv2_admissions = Utils.castView(view, R.id.piv2_admissions, "field 'piv2_admissions'", PickerItemView.class);
    piv2AdmissionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.piv2_admissions(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv3_admissions, "field 'piv3_admissions' and method 'piv3_admissions'");
    target.piv3_admissions = Utils.castView(view, R.id.piv3_admissions, "field 'piv3_admissions'", PickerItemView.class);
    piv3AdmissionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.piv3_admissions(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv4_admissions, "field 'piv4_admissions' and method 'piv4_admissions'");
    target.piv4_admissions = Utils.castView(view, R.id.piv4_admissions, "field 'piv4_admissions'", PickerItemView.class);
    piv4AdmissionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.piv4_admissions(v);
      }
    });
    target.g_admissions = Utils.findRequiredViewAsType(source, R.id.g_admissions, "field 'g_admissions'", Group.class);
    target.dl_admissions = Utils.findRequiredView(source, R.id.dl_admissions, "field 'dl_admissions'");
    target.rv_admissions = Utils.findRequiredViewAsType(source, R.id.rv_admissions, "field 'rv_admissions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    School3Fragment target = this.target;
    // Copying target to a local before nulling the field lets the method keep using it while the
    // field already marks the binding as cleared; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so adding a binding means adding a
    // matching line.
    target.vsv = null;
    target.msv = null;
    target.cl_school3 = null;
    target.msv_score = null;
    target.dl_score = null;
    target.g_score = null;
    target.piv1_score = null;
    target.piv2_score = null;
    target.piv3_score = null;
    target.rv_score = null;
    target.msv_profession = null;
    target.piv1_profession = null;
    target.piv2_profession = null;
    target.piv3_profession = null;
    target.piv4_profession = null;
    target.g_profession = null;
    target.dl_profession = null;
    target.rv_profession = null;
    target.aev_profession = null;
    target.msv_admissions = null;
    target.piv1_admissions = null;
    target.piv2_admissions = null;
    target.piv3_admissions = null;
    target.piv4_admissions = null;
    target.g_admissions = null;
    target.dl_admissions = null;
    target.rv_admissions = null;

    // Listeners are removed through these saved views because the fragment's piv fields were
    // already nulled above. Otherwise the views would keep the anonymous listeners, and those
    // listeners hold the fragment.
    piv1ScoreView.setOnClickListener(null);
    piv1ScoreView = null;
    piv2ScoreView.setOnClickListener(null);
    piv2ScoreView = null;
    piv3ScoreView.setOnClickListener(null);
    piv3ScoreView = null;
    piv1ProfessionView.setOnClickListener(null);
    piv1ProfessionView = null;
    piv2ProfessionView.setOnClickListener(null);
    piv2ProfessionView = null;
    piv3ProfessionView.setOnClickListener(null);
    piv3ProfessionView = null;
    piv4ProfessionView.setOnClickListener(null);
    piv4ProfessionView = null;
    piv1AdmissionsView.setOnClickListener(null);
    piv1AdmissionsView = null;
    piv2AdmissionsView.setOnClickListener(null);
    piv2AdmissionsView = null;
    piv3AdmissionsView.setOnClickListener(null);
    piv3AdmissionsView = null;
    piv4AdmissionsView.setOnClickListener(null);
    piv4AdmissionsView = null;
  }
}
