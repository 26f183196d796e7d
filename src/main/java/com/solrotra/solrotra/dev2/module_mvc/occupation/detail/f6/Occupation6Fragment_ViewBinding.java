/*
 * Connects an Occupation6Fragment's view fields to the views with matching ids under a root view,
 * and later disconnects them. The constructor looks up each required view once and assigns it to
 * the fragment's package-visible fields. unbind nulls every one of those fields and the stored
 * target, so it works once per binding and throws on a second call.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f6;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.widget.MultiStateView;
import com.zhy.view.MixtureTextView;

public class Occupation6Fragment_ViewBinding implements Unbinder {
    /**
     * Fragment being filled. unbind sets it to null to mark the binding as cleared.
     */
    private Occupation6Fragment target;

    public Occupation6Fragment_ViewBinding(Occupation6Fragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing under source or the view has
        // the wrong type. The quoted text names the field in that error.
        target.vsv = Utils.findRequiredViewAsType(source, R.id.vsv, "field 'vsv'", VipStateView.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.cl_o6 = Utils.findRequiredViewAsType(source, R.id.cl_o6, "field 'cl_o6'", ConstraintLayout.class);
        target.g_introduce = Utils.findRequiredViewAsType(source, R.id.g_introduce, "field 'g_introduce'", Group.class);
        // The dividers are bound as plain View, so only their presence is checked.
        target.dl_introduce = Utils.findRequiredView(source, R.id.dl_introduce, "field 'dl_introduce'");
        // The fragment later looks up iv_introduce inside this view, so that id is expected among
        // its children.
        target.mtv_introduce = Utils.findRequiredViewAsType(source, R.id.mtv_introduce, "field 'mtv_introduce'", MixtureTextView.class);
        target.g_2 = Utils.findRequiredViewAsType(source, R.id.g_2, "field 'g_2'", Group.class);
        target.dl_2 = Utils.findRequiredView(source, R.id.dl_2, "field 'dl_2'");
        target.rv_2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv_2'", RecyclerView.class);
        target.g_3 = Utils.findRequiredViewAsType(source, R.id.g_3, "field 'g_3'", Group.class);
        target.dl_3 = Utils.findRequiredView(source, R.id.dl_3, "field 'dl_3'");
        target.rv_3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv_3'", RecyclerView.class);
        target.g_4 = Utils.findRequiredViewAsType(source, R.id.g_4, "field 'g_4'", Group.class);
        target.rv_4 = Utils.findRequiredViewAsType(source, R.id.rv_4, "field 'rv_4'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Occupation6Fragment target = this.target;
        // A second unbind reaches this line because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding stops holding the
        // fragment.
        this.target = null;

        target.vsv = null;
        target.msv = null;
        target.cl_o6 = null;
        target.g_introduce = null;
        target.dl_introduce = null;
        target.mtv_introduce = null;
        target.g_2 = null;
        target.dl_2 = null;
        target.rv_2 = null;
        target.g_3 = null;
        target.dl_3 = null;
        target.rv_3 = null;
        target.g_4 = null;
        target.rv_4 = null;
    }
}
