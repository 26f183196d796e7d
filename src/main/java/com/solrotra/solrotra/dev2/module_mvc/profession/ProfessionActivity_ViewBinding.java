/*
 * Binds the views of ProfessionActivity's layout into that activity's fields and later clears
 * them. The one-argument constructor looks the views up under the window's decor view, and the
 * two-argument one under any given root. Both store the activity so that unbind can null the same
 * fields. Each lookup is by resource id and is checked against the field's type, and unbind may
 * run only once per binding.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotraSuper;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 描述：ProfessionActivity 对应 ViewBinding
 */
public class ProfessionActivity_ViewBinding implements Unbinder {
    private ProfessionActivity target;

    /**
     * Uses the whole window as the search root, so the activity's content view must already be set
     * before this runs, or the required lookups fail.
     */
    public ProfessionActivity_ViewBinding(ProfessionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfessionActivity_ViewBinding(ProfessionActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another type; the
        // quoted field name only goes into that error message.
        target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarSolrotraSuper.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.mi = Utils.findRequiredViewAsType(source, R.id.mi, "field 'mi'", MagicIndicator.class);
        target.iv_profession = Utils.findRequiredViewAsType(source, R.id.iv_profession, "field 'iv_profession'", ImageView.class);
        target.ll_professionName = Utils.findRequiredViewAsType(source, R.id.ll_professionName, "field 'll_professionName'", LinearLayout.class);
        target.tv_name_img = Utils.findRequiredViewAsType(source, R.id.tv_name_img, "field 'tv_name_img'", TextView.class);
        target.tv_professionCode = Utils.findRequiredViewAsType(source, R.id.tv_professionCode, "field 'tv_professionCode'", TextView.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
        target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
        target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
        target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProfessionActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference means the activity holds none of these views after unbind,
        // and any later use of these fields meets null.
        target.ab = null;
        target.msv = null;
        target.vp = null;
        target.mi = null;
        target.iv_profession = null;
        target.ll_professionName = null;
        target.tv_name_img = null;
        target.tv_professionCode = null;
        target.tv_level = null;
        target.tv_duration = null;
        target.tv_category = null;
        target.tv_subject = null;
        target.ll_tags = null;
    }
}
