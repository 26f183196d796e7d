/*
 * Connects SearchHistoryFragment to its layout through ButterKnife: the constructor looks up the
 * trash icon, the history list and the history container in the inflated view and stores them in
 * the fragment's package-visible fields, and unbind releases them. The trash icon also gets a
 * debouncing click listener that forwards to the fragment's trash_iv method.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrotra.solrotra.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  private View trashIvView;

  public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.trash_iv, "field 'trash_iv' and method 'trash_iv'");
    target.trash_iv = Utils.castView(view, R.id.trash_iv, "field 'trash_iv'", ImageView.class);
    trashIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trash_iv();
      }
    });
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchHistoryFragment target = this.target;
    // A second unbind call throws here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trash_iv = null;
    target.rv_history = null;
    target.ll_history = null;

    // Detaching the listener drops its hold on the fragment, whose trash_iv method it calls.
    trashIvView.setOnClickListener(null);
    trashIvView = null;
  }
}
