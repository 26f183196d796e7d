/*
 * Binds CategoryActivity's four annotated view fields by id and clears them again. The
 * one-argument constructor searches the activity's window decor view, and each lookup throws if
 * the id is missing or the view has another type. unbind may run only once: it nulls target before
 * clearing the fields, so a second call throws.
 */
package com.solrotra.solrotra.dev2.module_mvc.library.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;

public class CategoryActivity_ViewBinding implements Unbinder {

    private CategoryActivity target;

    public CategoryActivity_ViewBinding(CategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
        this.target = target;

        target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarSolrotra.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        // All four fields are set here, so the activity can use them only after this constructor
        // has run.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CategoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ab = null;
        target.msv = null;
        target.srl = null;
        target.rv = null;
    }
}
