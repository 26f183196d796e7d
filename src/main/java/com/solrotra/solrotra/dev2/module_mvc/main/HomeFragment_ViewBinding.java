/*
 * Binds the views of HomeFragment's layout to the fragment's fields and routes their clicks to
 * fragment methods. The constructor looks up each view by id in the given root. The avatar, VIP
 * and not-logged-in views all call startUser with the clicked view, so the fragment can tell which
 * one fired, and the point-message view calls aipv_pointMsg. The clicked views are also kept here
 * so that unbind can detach their listeners after it nulls every bound field of the fragment.
 */
package com.solrotra.solrotra.dev2.module_mvc.main;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.widget.ActionIconPointView;
import com.solrotra.common.widget.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held only so unbind can remove the click listener set on this view once the fragment's own
   * field has been nulled.
   */
  private View avatarClick;
  private View vipClick;
  private View noLoginClick;
  private View pointMsgClick;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the root, and uses this text to name the
    // field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar' and method 'startUser'");
    target.riv_avatar = Utils.castView(view, R.id.riv_avatar, "field 'riv_avatar'", RoundedImageView.class);
    avatarClick = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before they
    // reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startUser(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_vip, "field 'riv_vip' and method 'startUser'");
    target.riv_vip = Utils.castView(view, R.id.riv_vip, "field 'riv_vip'", RoundedImageView.class);
    vipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startUser(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_noLogin, "field 'tv_noLogin' and method 'startUser'");
    target.tv_noLogin = Utils.castView(view, R.id.tv_noLogin, "field 'tv_noLogin'", AppCompatTextView.class);
    noLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startUser(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aipv_pointMsg, "field 'aipv_pointMsg' and method 'aipv_pointMsg'");
    target.aipv_pointMsg = Utils.castView(view, R.id.aipv_pointMsg, "field 'aipv_pointMsg'", ActionIconPointView.class);
    pointMsgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aipv_pointMsg();
      }
    });
    // These three views have no click handler, so the lookup and the cast are done in one call.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here, before it can reach the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv_avatar = null;
    target.riv_vip = null;
    target.tv_noLogin = null;
    target.aipv_pointMsg = null;
    target.msv = null;
    target.srl = null;
    target.rv = null;

    avatarClick.setOnClickListener(null);
    avatarClick = null;
    vipClick.setOnClickListener(null);
    vipClick = null;
    noLoginClick.setOnClickListener(null);
    noLoginClick = null;
    pointMsgClick.setOnClickListener(null);
    pointMsgClick = null;
  }
}
