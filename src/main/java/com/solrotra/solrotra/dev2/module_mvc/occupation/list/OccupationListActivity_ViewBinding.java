/*
 * Links OccupationListActivity's bound fields and click methods to views in its layout. The
 * constructor looks up msv, mi and vp by id with a type check and attaches debounced listeners: a
 * click on iv_right calls search and a click on tv_compare calls onClick. unbind reverses this by
 * clearing the activity's fields and the listeners.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.list;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OccupationListActivity_ViewBinding implements Unbinder {
  private OccupationListActivity target;

  private View ivRightView;
  private View tvCompareView;

  public OccupationListActivity_ViewBinding(OccupationListActivity target) {
    // With no root view given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OccupationListActivity_ViewBinding(final OccupationListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the quoted field
    // or method name goes into the error message.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.mi = Utils.findRequiredViewAsType(source, R.id.mi, "field 'mi'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'search'");
    ivRightView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.search(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_compare, "method 'onClick'");
    tvCompareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OccupationListActivity target = this.target;
    // A second unbind call throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.mi = null;
    target.vp = null;

    // The clicked views are kept in fields only so that their listeners can be removed here.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvCompareView.setOnClickListener(null);
    tvCompareView = null;
  }
}
