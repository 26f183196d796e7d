/*
 * Binds the three views of Occupation2Fragment from the inflated layout. findRequiredViewAsType
 * throws when an id is missing or has the wrong type. unbind clears those fields and the stored
 * target.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.widget.MultiStateView;

public class Occupation2Fragment_ViewBinding implements Unbinder {
    private Occupation2Fragment target;

    public Occupation2Fragment_ViewBinding(Occupation2Fragment target, View source) {
        this.target = target;

        target.vsv = Utils.findRequiredViewAsType(source, R.id.vsv, "field 'vsv'",
                VipStateView.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'",
                MultiStateView.class);

        target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        Occupation2Fragment target = this.target;
        // A second unbind call throws, because the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vsv = null;
        target.msv = null;

        target.rv_video = null;
    }
}
