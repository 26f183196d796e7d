/*
 * Connects NewsActivity's title field and share icon to views in a given root. The constructor
 * looks up tv_title and iv_right, assigns title and attaches a click listener that calls
 * share_btn. unbind reverses both and works only once.
 */
package com.solrotra.solrotra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsActivity_ViewBinding implements Unbinder {
    private NewsActivity target;

    private View ivRightView;

    public NewsActivity_ViewBinding(NewsActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public NewsActivity_ViewBinding(final NewsActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'share_btn'");
        ivRightView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a double tap opens the share panel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share_btn();
            }
        });
    }

    @Override
    public void unbind() {
        NewsActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
