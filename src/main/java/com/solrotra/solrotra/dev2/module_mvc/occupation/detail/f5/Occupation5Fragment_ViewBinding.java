/*
 * Connects an Occupation5Fragment's view fields to the views with matching ids under a root view,
 * and later disconnects them. The constructor looks up each required view once and stores it on
 * the target fragment. unbind then nulls every one of those fields along with the stored target. A
 * binding can therefore be cleared only once, and a second unbind throws.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f5;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.widget.MultiStateView;

import rorbin.q.radarview.RadarView;

public class Occupation5Fragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; null means unbind has already run.
     */
    private Occupation5Fragment target;

    public Occupation5Fragment_ViewBinding(Occupation5Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing under source or the
        // view has another type. The quoted string names the field in that error.
        target.vsv = Utils.findRequiredViewAsType(source, R.id.vsv, "field 'vsv'", VipStateView.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.cl_o5 = Utils.findRequiredViewAsType(source, R.id.cl_o5, "field 'cl_o5'", ConstraintLayout.class);
        target.g_1 = Utils.findRequiredViewAsType(source, R.id.g_1, "field 'g_1'", Group.class);
        // Divider views are bound as plain View, so there is no type check beyond presence.
        target.dl_1 = Utils.findRequiredView(source, R.id.dl_1, "field 'dl_1'");
        target.rv_1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv_1'", RecyclerView.class);
        target.g_2 = Utils.findRequiredViewAsType(source, R.id.g_2, "field 'g_2'", Group.class);
        target.dl_2 = Utils.findRequiredView(source, R.id.dl_2, "field 'dl_2'");
        // The field name differs from its id here: the view with id rv_2 is stored in mRadarView
        // as a RadarView, not a RecyclerView.
        target.mRadarView = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'mRadarView'", RadarView.class);
        target.g_3 = Utils.findRequiredViewAsType(source, R.id.g_3, "field 'g_3'", Group.class);
        target.dl_3 = Utils.findRequiredView(source, R.id.dl_3, "field 'dl_3'");
        target.rv_3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv_3'", RecyclerView.class);
        target.g_4 = Utils.findRequiredViewAsType(source, R.id.g_4, "field 'g_4'", Group.class);
        target.dl_4 = Utils.findRequiredView(source, R.id.dl_4, "field 'dl_4'");
        target.rv_4 = Utils.findRequiredViewAsType(source, R.id.rv_4, "field 'rv_4'", RecyclerView.class);
        target.g_5 = Utils.findRequiredViewAsType(source, R.id.g_5, "field 'g_5'", Group.class);
        target.rv_5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv_5'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Occupation5Fragment target = this.target;
        // Guards against a double unbind: the first call clears target, so a second call lands
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are cleared, so the binding no longer
        // holds the fragment even while the fields below are reset.
        this.target = null;

        target.vsv = null;
        target.msv = null;
        target.cl_o5 = null;
        target.g_1 = null;
        target.dl_1 = null;
        target.rv_1 = null;
        target.g_2 = null;
        target.dl_2 = null;
        target.mRadarView = null;
        target.g_3 = null;
        target.dl_3 = null;
        target.rv_3 = null;
        target.g_4 = null;
        target.dl_4 = null;
        target.rv_4 = null;
        target.g_5 = null;
        target.rv_5 = null;
    }
}
