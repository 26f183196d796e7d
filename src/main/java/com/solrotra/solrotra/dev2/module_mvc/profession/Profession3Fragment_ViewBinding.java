/*
 * Binds each annotated field of Profession3Fragment to its view in the inflated layout and clears
 * the fields again on unbind. The constructor looks up each id in source and casts the view to its
 * field's type. unbind nulls the same fields and the stored target, so a second call fails fast.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.expandabletextview.ExpandableTextView;
import com.github.mikephil.charting.charts.BarChart;

public class Profession3Fragment_ViewBinding implements Unbinder {
    private Profession3Fragment target;

    public Profession3Fragment_ViewBinding(Profession3Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has a different type; the
        // quoted field name is used in that error message.
        target.vsv = Utils.findRequiredViewAsType(source, R.id.vsv, "field 'vsv'", VipStateView.class);
        target.etv_1 = Utils.findRequiredViewAsType(source, R.id.etv_1, "field 'etv_1'", ExpandableTextView.class);
        target.barChart1 = Utils.findRequiredViewAsType(source, R.id.v_1, "field 'barChart1'", BarChart.class);
        target.barChart2 = Utils.findRequiredViewAsType(source, R.id.v_2, "field 'barChart2'", BarChart.class);
        target.g_zyzsm = Utils.findRequiredViewAsType(source, R.id.g_zyzsm, "field 'g_zyzsm'", Group.class);
        target.g_tjzy = Utils.findRequiredViewAsType(source, R.id.g_tjzy, "field 'g_tjzy'", Group.class);
        target.g_jyhyfb = Utils.findRequiredViewAsType(source, R.id.g_jyhyfb, "field 'g_jyhyfb'", Group.class);
        target.g_jydqfb = Utils.findRequiredViewAsType(source, R.id.g_jydqfb, "field 'g_jydqfb'", Group.class);
        target.cl_zy3 = Utils.findRequiredViewAsType(source, R.id.cl_zy3, "field 'cl_zy3'", RecyclerView.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        Profession3Fragment target = this.target;
        // The target is cleared before the fields, so any later unbind call hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vsv = null;
        target.etv_1 = null;
        target.barChart1 = null;
        target.barChart2 = null;
        target.g_zyzsm = null;
        target.g_tjzy = null;
        target.g_jyhyfb = null;
        target.g_jydqfb = null;
        target.cl_zy3 = null;
        target.msv = null;
    }
}
