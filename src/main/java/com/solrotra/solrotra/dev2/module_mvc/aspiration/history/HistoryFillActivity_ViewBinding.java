/*
 * ButterKnife binder for HistoryFillActivity. The constructor looks up the four views by id in the
 * source view, which defaults to the window's decor view, and stores them in the activity's
 * fields. findRequiredViewAsType throws if an id is missing or has the wrong type. unbind clears
 * both the fields and the target, so a second unbind throws IllegalStateException.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;

public class HistoryFillActivity_ViewBinding implements Unbinder {
  private HistoryFillActivity target;

  public HistoryFillActivity_ViewBinding(HistoryFillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

  public HistoryFillActivity_ViewBinding(HistoryFillActivity target, View source) {
        this.target = target;

        target.ab = Utils.findRequiredViewAsType(source, R.id.ab, "field 'ab'", ActionBarSolrotra.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

  @Override
  public void unbind() {
        HistoryFillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind detectable by the check above.
        this.target = null;

        target.ab = null;
        target.msv = null;
        target.srl = null;
        target.rv = null;
    }
}
