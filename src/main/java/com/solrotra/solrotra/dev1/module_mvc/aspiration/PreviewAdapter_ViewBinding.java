/*
 * ButterKnife binding that looks up four required views in the source layout and assigns them to
 * the adapter's fields; unbind nulls those fields.
 */
package com.solrotra.solrotra.dev1.module_mvc.aspiration;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;

public class PreviewAdapter_ViewBinding implements Unbinder {
  private PreviewAdapter target;

  public PreviewAdapter_ViewBinding(PreviewAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type.
    target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
    target.tv_Chong = Utils.findRequiredViewAsType(source, R.id.tv_Chong, "field 'tv_Chong'", TextView.class);
    target.tv_wen = Utils.findRequiredViewAsType(source, R.id.tv_wen, "field 'tv_wen'", TextView.class);
    target.tv_bao = Utils.findRequiredViewAsType(source, R.id.tv_bao, "field 'tv_bao'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewAdapter target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_bottom = null;
    target.tv_Chong = null;
    target.tv_wen = null;
    target.tv_bao = null;
  }
}
