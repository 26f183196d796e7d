/*
 * Wires WebActivity's three view fields to the children with ids ab, wv_ and msv, and clears them
 * again on unbind.
 */
package com.solrotra.solrotra.dev2.web;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarSolrotra.class);
    target.wv_ = Utils.findRequiredViewAsType(source, R.id.wv_, "field 'wv_'", WebView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ab = null;
    target.wv_ = null;
    target.msv = null;
  }
}
