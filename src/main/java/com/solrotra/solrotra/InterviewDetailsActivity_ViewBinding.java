/*
 * Wires InterviewDetailsActivity's views in ButterKnife style. The constructor looks up tv_title
 * into main_title and routes debounced clicks on iv_right to feedback_btn, and unbind clears both
 * so the activity keeps no view references. The one-argument constructor searches from the
 * window's decor view, so it must run after setContentView.
 */
package com.solrotra.solrotra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InterviewDetailsActivity_ViewBinding implements Unbinder {
    private InterviewDetailsActivity target;

    private View ivRightView;

    public InterviewDetailsActivity_ViewBinding(InterviewDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    public InterviewDetailsActivity_ViewBinding(final InterviewDetailsActivity target, View source) {
        this.target = target;

        target.main_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'main_title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'feedback_btn'");
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.feedback_btn();
            }
        });
    }

    @Override
    public void unbind() {
        InterviewDetailsActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_title = null;

        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
