/*
 * Connects Profession1Fragment's eight view fields to views looked up by id in the given root, and
 * clears them again on unbind. Each lookup fails when the id is missing or the view has another
 * type. A binding can be unbound once; after that, the fragment's view fields are null.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.expandabletextview.ExpandableTextView;

public class Profession1Fragment_ViewBinding implements Unbinder {
    private Profession1Fragment target;

    public Profession1Fragment_ViewBinding(Profession1Fragment target, View source) {
        this.target = target;

        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        // The text views are found under ids unlike their field names; tv_intro, for example, uses
        // R.id.rl_.
        target.tv_intro = Utils.findRequiredViewAsType(source, R.id.rl_, "field 'tv_intro'", ExpandableTextView.class);
        target.g_xxkc = Utils.findRequiredViewAsType(source, R.id.g_xxkc, "field 'g_xxkc'", Group.class);
        target.tv_course = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'tv_course'", ExpandableTextView.class);
        target.g_pymb = Utils.findRequiredViewAsType(source, R.id.g_pymb, "field 'g_pymb'", Group.class);
        target.tv_concept = Utils.findRequiredViewAsType(source, R.id.rl_3_2, "field 'tv_concept'", ExpandableTextView.class);
        target.g_pyyq = Utils.findRequiredViewAsType(source, R.id.g_pyyq, "field 'g_pyyq'", Group.class);
        target.tv_skills_profile = Utils.findRequiredViewAsType(source, R.id.rl_4_2, "field 'tv_skills_profile'", ExpandableTextView.class);
    }

    @Override
    public void unbind() {
        Profession1Fragment target = this.target;
        // A null target means unbind already ran, so a second call throws rather than silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msv = null;
        target.tv_intro = null;
        target.g_xxkc = null;
        target.tv_course = null;
        target.g_pymb = null;
        target.tv_concept = null;
        target.g_pyyq = null;
        target.tv_skills_profile = null;
    }
}
