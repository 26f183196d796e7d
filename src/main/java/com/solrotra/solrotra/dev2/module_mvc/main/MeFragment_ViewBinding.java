/*
 * Looks up the widgets of a fragment's inflated layout by resource id, stores them in the
 * fragment's fields and wires taps on twelve of them to the fragment's navigation methods. The
 * constructor does all lookups and listener setup in one pass over the given root view, and unbind
 * later reverses it. The binding keeps its own references to every clickable view so those
 * listeners can be detached even when the fragment has no field for that view. Call order matters:
 * construct once per inflated view, then call unbind exactly once.
 */
package com.solrotra.solrotra.dev2.module_mvc.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.refresh.MyClassicsHeader;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionIconView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaaach.transformerslayout.TransformersLayout;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private MeFragment target;

  /**
   * Each of these twelve fields keeps a view that got a click listener, only so unbind can remove
   * that listener and drop the reference.
   */
  private View ivRightView;

  private View rivAvatarView;

  private View tvUserNameView;

  private View ivVipView;

  private View tvUserInfoView;

  private View tvMemberView;

  private View ivUserInfoView;

  private View clMemberView;

  private View mctvAssetsView;

  private View clTaskView;

  private View clOccupationView;

  private View clBadgeView;

  /**
   * Every id looked up here must exist under source with a compatible type, or the lookup throws
   * IllegalStateException whose message includes the quoted field or method description, so a
   * layout change can break construction.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarSolrotra.class);
    // The same found view is both cast into the fragment field and kept locally, so the field and
    // the listener refer to one instance.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'startSetting'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ActionIconView.class);
    ivRightView = view;
    // The debouncing listener suppresses a repeat tap that lands before the previous one has been
    // handled, so startSetting is not fired twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSetting();
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.srl_ch = Utils.findRequiredViewAsType(source, R.id.srl_ch, "field 'srl_ch'", MyClassicsHeader.class);
    target.iv_srlBg = Utils.findRequiredViewAsType(source, R.id.iv_srlBg, "field 'iv_srlBg'", AppCompatImageView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.tl_collect = Utils.findRequiredViewAsType(source, R.id.tl_collect, "field 'tl_collect'", TransformersLayout.class);
    target.tl_function = Utils.findRequiredViewAsType(source, R.id.tl_function, "field 'tl_function'", TransformersLayout.class);
    target.cl_user = Utils.findRequiredViewAsType(source, R.id.cl_user, "field 'cl_user'", ConstraintLayout.class);
    // The avatar, user name, user info text and the iv_userInfo icon all forward to startToUser,
    // so the whole user header acts as one tap target.
    view = Utils.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar' and method 'startToUser'");
    target.riv_avatar = Utils.castView(view, R.id.riv_avatar, "field 'riv_avatar'", RoundedImageView.class);
    rivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startToUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userName, "field 'tv_userName' and method 'startToUser'");
    target.tv_userName = Utils.castView(view, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startToUser();
      }
    });
    // The VIP icon, member text and cl_member container all route to startMember.
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'iv_vip' and method 'startMember'");
    target.iv_vip = Utils.castView(view, R.id.iv_vip, "field 'iv_vip'", RoundedImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userInfo, "field 'tv_userInfo' and method 'startToUser'");
    target.tv_userInfo = Utils.castView(view, R.id.tv_userInfo, "field 'tv_userInfo'", TextView.class);
    tvUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startToUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'tv_member' and method 'startMember'");
    target.tv_member = Utils.castView(view, R.id.tv_member, "field 'tv_member'", TextView.class);
    tvMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMember();
      }
    });
    // These three text views only receive fields with no listener, so no local reference is kept
    // for them and unbind just nulls the fragment fields.
    target.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'", TextView.class);
    target.tv_ccupation = Utils.findRequiredViewAsType(source, R.id.tv_ccupation, "field 'tv_ccupation'", TextView.class);
    target.tv_medal = Utils.findRequiredViewAsType(source, R.id.tv_medal, "field 'tv_medal'", TextView.class);
    // From here on the views carry only a click method and no fragment field, so the reference
    // kept in this class is the only handle unbind has to detach them.
    view = Utils.findRequiredView(source, R.id.iv_userInfo, "method 'startToUser'");
    ivUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startToUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_member, "method 'startMember'");
    clMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMember();
      }
    });
    // The assets view opens startExchange, while the three containers below each open their own
    // screen: task, occupation and badge.
    view = Utils.findRequiredView(source, R.id.mctv_assets, "method 'startExchange'");
    mctvAssetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startExchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_task, "method 'startTask'");
    clTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_occupation, "method 'startOccupation'");
    clOccupationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startOccupation();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_badge, "method 'startBadge'");
    clBadgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBadge();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before anything else, so a second call
    // sees null and throws instead of touching views that were already released.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the fragment outlive its destroyed view hierarchy
    // without holding on to those widgets.
    target.ab = null;
    target.iv_right = null;
    target.srl = null;
    target.srl_ch = null;
    target.iv_srlBg = null;
    target.msv = null;
    target.nsv = null;
    target.tl_collect = null;
    target.tl_function = null;
    target.cl_user = null;
    target.riv_avatar = null;
    target.tv_userName = null;
    target.iv_vip = null;
    target.tv_userInfo = null;
    target.tv_member = null;
    target.tv_gold = null;
    target.tv_ccupation = null;
    target.tv_medal = null;

    // Each anonymous listener captures the fragment, so removing it before dropping the view
    // breaks the link from the view back to the fragment; the fields are not null-checked because
    // the constructor always sets them.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    rivAvatarView.setOnClickListener(null);
    rivAvatarView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    tvUserInfoView.setOnClickListener(null);
    tvUserInfoView = null;
    tvMemberView.setOnClickListener(null);
    tvMemberView = null;
    ivUserInfoView.setOnClickListener(null);
    ivUserInfoView = null;
    clMemberView.setOnClickListener(null);
    clMemberView = null;
    mctvAssetsView.setOnClickListener(null);
    mctvAssetsView = null;
    clTaskView.setOnClickListener(null);
    clTaskView = null;
    clOccupationView.setOnClickListener(null);
    clOccupationView = null;
    clBadgeView.setOnClickListener(null);
    clBadgeView = null;
  }
}
