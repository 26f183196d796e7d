/*
 * Binds ExchangeActivity's four view fields by resource id from a root view and clears them again
 * on unbind.
 */
package com.solrotra.solrotra.dev2.module_mvc.gold;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionBarEx;

public class ExchangeActivity_ViewBinding implements Unbinder {
    private ExchangeActivity target;

    /**
     * Uses the window's decor view as the root, so any view in the activity's layout can be found.
     */
    public ExchangeActivity_ViewBinding(ExchangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeActivity_ViewBinding(ExchangeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, naming the
        // field in the message.
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarEx.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExchangeActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msv = null;
        target.srl = null;
        target.ab = null;
        target.rv = null;
    }
}
