/*
 * Binds TaskFragment's annotated view fields to views in the given root by id and attaches click
 * listeners to three of those views, which call the fragment's handler methods. Each lookup
 * requires the view to exist with the expected type. unbind clears the fields and listeners and
 * can run only once per binding.
 */
package com.solrotra.solrotra.dev2.module_mvc.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.refresh.MyClassicsHeader;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.RunNumberTextView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private TaskFragment target;

  /**
   * Views that carry listeners are kept here so unbind can detach those listeners.
   */
  private View tvSigninView;

  private View clBadgeView;

  private View clRedeemGoldView;

  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarSolrotra.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.srl_ch = Utils.findRequiredViewAsType(source, R.id.srl_ch, "field 'srl_ch'", MyClassicsHeader.class);
    target.iv_srlBg = Utils.findRequiredViewAsType(source, R.id.iv_srlBg, "field 'iv_srlBg'", AppCompatImageView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.tv_goldCount = Utils.findRequiredViewAsType(source, R.id.rntv_goldCount, "field 'tv_goldCount'", RunNumberTextView.class);
    // One lookup serves both the tv_signin field and its click handler; castView checks the type
    // of the view it already found.
    view = Utils.findRequiredView(source, R.id.tv_signin, "field 'tv_signin' and method 'tv_signin'");
    target.tv_signin = Utils.castView(view, R.id.tv_signin, "field 'tv_signin'", TextView.class);
    tvSigninView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap sends a single sign
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_signin();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_newUserTask, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_badge, "method 'cl_badge'");
    clBadgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cl_badge();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_redeemGold, "method 'cl_redeemGold'");
    clRedeemGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cl_redeemGold();
      }
    });
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ab = null;
    target.tv_title = null;
    target.msv = null;
    target.srl = null;
    target.srl_ch = null;
    target.iv_srlBg = null;
    target.nsv = null;
    target.tv_goldCount = null;
    target.tv_signin = null;
    target.rv = null;

    // Removing the listeners stops these views from calling back into the fragment after
    // unbinding.
    tvSigninView.setOnClickListener(null);
    tvSigninView = null;
    clBadgeView.setOnClickListener(null);
    clBadgeView = null;
    clRedeemGoldView.setOnClickListener(null);
    clRedeemGoldView = null;
  }
}
