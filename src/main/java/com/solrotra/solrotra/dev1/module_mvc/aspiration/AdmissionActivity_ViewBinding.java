/*
 * Connects AdmissionActivity's bound fields and click methods to views under a root view. The
 * constructor looks up three TextViews and five clickable views, assigns the fields, and wraps
 * each click target in a DebouncingOnClickListener that calls the matching activity method. Each
 * clickable view is kept in a field so unbind can detach its listener and clear the activity's
 * references.
 */
package com.solrotra.solrotra.dev1.module_mvc.aspiration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;

public class AdmissionActivity_ViewBinding implements Unbinder {
  private AdmissionActivity target;

  private View viewTvRight;

  private View viewBtEdit;

  private View viewBtSchoolAdmission;

  private View viewBtProfessionAdmission;

  private View viewRlOne2one;

  public AdmissionActivity_ViewBinding(AdmissionActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AdmissionActivity_ViewBinding(final AdmissionActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error raised when a required view id
    // is missing from source.
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_ranking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'my_admission'");
    viewTvRight = view;
    // The debouncing wrapper suppresses rapid repeat clicks, so a double tap does not, for
    // example, open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.my_admission();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_edit, "method 'edit'");
    viewBtEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_school_admission, "method 'school_admission'");
    viewBtSchoolAdmission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.school_admission();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_profession_admission, "method 'profession_admission'");
    viewBtProfessionAdmission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profession_admission();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_one2one, "method 'rl_one2one'");
    viewRlOne2one = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only rl_one2one receives the clicked view as an argument.
        target.rl_one2one(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdmissionActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_subject = null;
    target.tv_score = null;
    target.tv_ranking = null;

    // Removing each listener drops the anonymous classes that still hold the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewBtEdit.setOnClickListener(null);
    viewBtEdit = null;
    viewBtSchoolAdmission.setOnClickListener(null);
    viewBtSchoolAdmission = null;
    viewBtProfessionAdmission.setOnClickListener(null);
    viewBtProfessionAdmission = null;
    viewRlOne2one.setOnClickListener(null);
    viewRlOne2one = null;
  }
}
