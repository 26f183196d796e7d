/*
 * Binds eleven view fields of SchoolActivity by looking up each layout id under one root view, and
 * clears them again through the Unbinder contract. The constructor sets every field at once, and
 * unbind clears those same fields and the stored target, so each binding supports one bind
 * followed by one unbind.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotraSuper;
import com.solrotra.common.widget.scrollview.StickNestedScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zaaach.transformerslayout.TransformersLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Desc 院校Activity
 */
public class SchoolActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; unbind uses null here to detect a second
     * call.
     */
    private SchoolActivity target;

    @UiThread
    public SchoolActivity_ViewBinding(SchoolActivity target) {
        // The window's decor view is the search root, so the activity's content view must be set
        // first or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolActivity_ViewBinding(SchoolActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class throws an exception
        // naming the field, so layout edits must keep these ids and types.
        target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarSolrotraSuper.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_schoolBg = Utils.findRequiredViewAsType(source, R.id.iv_schoolBg, "field 'iv_schoolBg'", RoundedImageView.class);
        target.riv_logo = Utils.findRequiredViewAsType(source, R.id.riv_logo, "field 'riv_logo'", RoundedImageView.class);
        target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
        // Here the field name and the layout id differ: tfl_school is read from R.id.tfl.
        target.tfl_school = Utils.findRequiredViewAsType(source, R.id.tfl, "field 'tfl_school'", TransformersLayout.class);
        target.mi = Utils.findRequiredViewAsType(source, R.id.mi, "field 'mi'", MagicIndicator.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.snsv = Utils.findRequiredViewAsType(source, R.id.snsv, "field 'snsv'", StickNestedScrollView.class);
    }

    @Override
    public void unbind() {
        SchoolActivity target = this.target;
        // A second unbind fails fast instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call hits the check above.
        this.target = null;

        // After unbind, code that reads these fields gets null.
        target.ab = null;
        target.msv = null;
        target.srl = null;
        target.tv_name = null;
        target.iv_schoolBg = null;
        target.riv_logo = null;
        target.ll_tag = null;
        target.tfl_school = null;
        target.mi = null;
        target.vp = null;
        target.snsv = null;
    }
}
