/*
 * Connects PreviewAdmissionActivity's annotated fields and click methods to its layout, and undoes
 * the connection in unbind. The constructor looks up each required view by id, stores ab, tv_right
 * and rv on the target, and attaches debouncing click listeners. The right text calls startEdit,
 * both the back icon and the add-more button call iv_left, and the save button calls bt_save.
 * unbind then nulls those fields and detaches every listener.
 */
package com.solrotra.solrotra.dev1.module_mvc.aspiration;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.actionbar.ActionBarEx;

public class PreviewAdmissionActivity_ViewBinding implements Unbinder {
    private PreviewAdmissionActivity target;

    private View ivLeftView;
    private View tvRightView;
    private View btSaveView;
    private View btAddmoreView;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the whole window.
     */
    public PreviewAdmissionActivity_ViewBinding(PreviewAdmissionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PreviewAdmissionActivity_ViewBinding(final PreviewAdmissionActivity target, View source) {
        this.target = target;

        View view;
        target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarEx.class);
        // tv_right is both a field and a click source, so it is found once, cast, and kept for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'startEdit'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        tvRightView = view;
        // ButterKnife's debouncing listener drops a click that arrives while the previous click is
        // still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startEdit();
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_left();
            }
        });
        // The add-more button shares the back icon's handler.
        view = Utils.findRequiredView(source, R.id.bt_addmore, "method 'iv_left'");
        btAddmoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_left();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_save, "method 'bt_save'");
        btSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bt_save();
            }
        });
    }

    @Override
    public void unbind() {
        PreviewAdmissionActivity target = this.target;
        // A second unbind call throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ab = null;
        target.tv_right = null;
        target.rv = null;

        // The listeners hold the target, so each one is cleared before its view reference is
        // dropped.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        btAddmoreView.setOnClickListener(null);
        btAddmoreView = null;
        btSaveView.setOnClickListener(null);
        btSaveView = null;
    }
}
