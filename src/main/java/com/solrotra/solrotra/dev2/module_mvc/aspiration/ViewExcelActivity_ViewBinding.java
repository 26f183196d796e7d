/*
 * Binds ViewExcelActivity to its views with ButterKnife: it fills six view fields and gives five
 * views debounced click listeners that call the activity's handler of the same name. The
 * one-argument constructor searches the window's decor view. unbind nulls the fields, removes
 * every listener, and throws if called a second time.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionBarEx;

public class ViewExcelActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards means the bindings are already released.
   */
  private ViewExcelActivity target;

  /**
   * Each click view is kept only so unbind can detach its listener later.
   */
  private View ivLeftView;

  private View tvEditView;

  private View tvSaveView;

  private View rivCloseView;

  private View rivOne2oneView;

  @UiThread
  public ViewExcelActivity_ViewBinding(ViewExcelActivity target) {
    // The activity's content view must be set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewExcelActivity_ViewBinding(final ViewExcelActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched type fails here, and the quoted field name appears in the
    // error.
    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarEx.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.tv_batch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tv_batch'", TextView.class);
    // Only the raw SmartTable class can be checked, so the element type of the table field is not
    // verified at runtime.
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", SmartTable.class);
    target.cl_one2one = Utils.findRequiredViewAsType(source, R.id.cl_one2one, "field 'cl_one2one'", ConstraintLayout.class);
    // The click-only views get no activity field.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
    ivLeftView = view;
    // Debouncing drops a click that comes right after another, so one tap runs each handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_left(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'tv_edit'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_edit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'tv_save'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_close, "method 'riv_close'");
    rivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.riv_close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_one2one, "method 'riv_one2one'");
    rivOne2oneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.riv_one2one(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewExcelActivity target = this.target;
    // Guards against a double unbind.
    if (target == null)  throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;

    // Nulling the fields lets the views be released along with the activity.
    target.ab = null;
    target.srl = null;
    target.msv = null;
    target.tv_batch = null;
    target.table = null;
    target.cl_one2one = null;

    // Removing listeners drops their references to the activity held by the views.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    rivCloseView.setOnClickListener(null);
    rivCloseView = null;
    rivOne2oneView.setOnClickListener(null);
    rivOne2oneView = null;
  }
}
