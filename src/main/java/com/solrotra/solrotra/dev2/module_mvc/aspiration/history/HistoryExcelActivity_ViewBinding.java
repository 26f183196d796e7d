/*
 * Connects HistoryExcelActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the activity's fields and attaches click listeners that call iv_left and tv_save.
 * unbind clears those fields and listeners and may run only once.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.history;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionBarEx;

public class HistoryExcelActivity_ViewBinding implements Unbinder {
    private HistoryExcelActivity target;

    private View ivLeftView;
    private View tvSaveView;

    public HistoryExcelActivity_ViewBinding(HistoryExcelActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public HistoryExcelActivity_ViewBinding(final HistoryExcelActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has a different type; the string
        // names the field in that error.
        target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarEx.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.tv_batch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tv_batch'", TextView.class);
        target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", SmartTable.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
        ivLeftView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive together, so a rapid double
        // tap on a button runs its handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.iv_left(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'tv_save'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tv_save(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HistoryExcelActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ab = null;
        target.srl = null;
        target.msv = null;
        target.tv_batch = null;
        target.table = null;

        // The listeners are removed so these views no longer call back into the activity after
        // unbinding.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
