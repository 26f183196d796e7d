/*
 * Binds OccupationActivity's five view fields to views found by id in a source view, and nulls
 * them on unbind. When no source is given, the window's decor view is searched. Each lookup is
 * required, so a missing id or a view of the wrong type makes the binding fail.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.OccupationVideoView;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.widget.MultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OccupationActivity_ViewBinding implements Unbinder {
  private OccupationActivity target;

  public OccupationActivity_ViewBinding(OccupationActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OccupationActivity_ViewBinding(OccupationActivity target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.vsv = Utils.findRequiredViewAsType(source, R.id.vsv, "field 'vsv'", VipStateView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.ovv, "field 'videoPlayer'", OccupationVideoView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.mi = Utils.findRequiredViewAsType(source, R.id.mi, "field 'mi'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    OccupationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.vsv = null;
    target.videoPlayer = null;
    target.vp = null;
    target.mi = null;
  }
}
