/*
 * Binds ActiviationCodeActivity's et_redeem_code, btn_redeem and redeem_btn_overlay fields to
 * views under a root view, and sends btn_redeem clicks to redeem through a debouncing listener.
 * Each lookup fails if the id is missing or the view has another type. unbind reverses this once:
 * it nulls the fields, drops the listener and throws if called again.
 */
package com.solrotra.solrotra.dev1.module_mvc.activation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;

public class ActiviationCodeActivity_ViewBinding implements Unbinder {
  private ActiviationCodeActivity target;

  private View redeemView;

  public ActiviationCodeActivity_ViewBinding(ActiviationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActiviationCodeActivity_ViewBinding(final ActiviationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.et_redeem_code = Utils.findRequiredViewAsType(source, R.id.et_redeem_code, "field 'et_redeem_code'", EditText.class);
    // The same view serves as field and click source, so it is fetched untyped, kept in redeemView
    // for unbind, and cast separately to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.btn_redeem, "field 'btn_redeem' and method 'redeem'");
    target.btn_redeem = Utils.castView(view, R.id.btn_redeem, "field 'btn_redeem'", RelativeLayout.class);
    redeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redeem();
      }
    });
    target.redeem_btn_overlay = Utils.findRequiredViewAsType(source, R.id.redeem_btn_overlay, "field 'redeem_btn_overlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null.
    ActiviationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_redeem_code = null;
    target.btn_redeem = null;
    target.redeem_btn_overlay = null;

    redeemView.setOnClickListener(null);
    redeemView = null;
  }
}
