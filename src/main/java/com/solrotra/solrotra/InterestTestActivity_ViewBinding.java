/*
 * Attaches the toolbar back control to back_btn and detaches it again. The constructor finds the
 * iv_left view in the given root and gives it a debouncing click listener that calls
 * target.back_btn(). unbind clears that listener and both references, so it may be called only
 * once.
 */
package com.solrotra.solrotra;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InterestTestActivity_ViewBinding implements Unbinder {
    private InterestTestActivity target;

    private View ivLeftView;



    public InterestTestActivity_ViewBinding(InterestTestActivity target) {
        // Uses the window's decor view as the root, so iv_left may sit anywhere in the activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public InterestTestActivity_ViewBinding(final InterestTestActivity target, View source) {
        this.target = target;

        View view;

        // findRequiredView throws if iv_left is missing, so the layout must contain it.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'back_btn'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back_btn();
            }
        });

    }

    @Override
    public void unbind() {
        InterestTestActivity target = this.target;
        // A second unbind call finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        ivLeftView.setOnClickListener(null);
        ivLeftView = null;

    }
}
