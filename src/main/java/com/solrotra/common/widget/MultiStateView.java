/*
 * Holds one content view plus loading, empty and error views and keeps exactly one of them
 * visible. The constructor reads the attributes by name, inflates or builds the three state views,
 * adds them hidden and records the first state. That state is shown when onFinishInflate or a
 * later setter calls setView. A child added through the overridden addView becomes the content
 * unless content is already set. setView is the single place that changes visibility, and
 * setViewState and setViewForState update the fields first and then call it with the previous
 * state, so a fade runs only on a real change.
 */
package com.solrotra.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A container that shows one of four states: the content (its child from the layout), a loading
 * view, an empty view or an error view. Exactly one state view is visible at a time.
 * <p>
 * Layout attributes (read by name, app namespace): msv_loadingView, msv_emptyView, msv_errorView
 * (layouts), msv_viewState (content=0, error=1, empty=2, loading=3, the codes of
 * MultiStateView.kt) and msv_animateViewChanges (fade between states). A state without a layout
 * gets a plain default view: a progress bar, a "暂无数据" text (id tv_emptyHint) or a
 * "加载失败" text with a "重试" button (id bt_retry).
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT(0), ERROR(1), EMPTY(2), LOADING(3);

        /**
         * The state's code, as in MultiStateView.kt and the msv_viewState attribute.
         */
        private final int code;

        ViewState(int code) {
            this.code = code;
        }

        /**
         * An unknown code, e.g. 7 from the attribute, falls back to CONTENT instead of failing.
         */
        static ViewState fromCode(int code) {
            for (ViewState state : values()) {
                if (state.code == code) return state;
            }
            return CONTENT;
        }
    }

    private static final long FADE_DURATION = 200L;

    private View contentView;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private boolean animateViewChanges = false;
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(@NonNull Context context) {
        this(context, null);
    }

    public MultiStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int loadingRes = 0, emptyRes = 0, errorRes = 0;
        // Stays CONTENT when the layout gives no msv_viewState.
        int stateCode = ViewState.CONTENT.code;
        if (attrs != null) {
            // A value that is not a resource reference gives 0 from getAttributeResourceValue, so
            // that state keeps its default view.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("msv_loadingView".equals(name)) {
                    loadingRes = attrs.getAttributeResourceValue(i, 0);
                } else if ("msv_emptyView".equals(name)) {
                    emptyRes = attrs.getAttributeResourceValue(i, 0);
                } else if ("msv_errorView".equals(name)) {
                    errorRes = attrs.getAttributeResourceValue(i, 0);
                } else if ("msv_viewState".equals(name)) {
                    stateCode = attrs.getAttributeIntValue(i, ViewState.CONTENT.code);
                } else if ("msv_animateViewChanges".equals(name)) {
                    animateViewChanges = attrs.getAttributeBooleanValue(i, false);
                }
            }
        }
        // Inflating with this as parent but not attached gives the views frame layout params;
        // addStateView adds them.
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = loadingRes != 0 ? inflater.inflate(loadingRes, this, false) : defaultLoadingView(context);
        emptyView = emptyRes != 0 ? inflater.inflate(emptyRes, this, false) : defaultEmptyView(context);
        errorView = errorRes != 0 ? inflater.inflate(errorRes, this, false) : defaultErrorView(context);
        // The state views go in through super.addView, which skips the overridden addView, so they
        // never become the content view.
        addStateView(loadingView);
        addStateView(emptyView);
        addStateView(errorView);
        // Only the field is set here; every state view stays GONE until setView runs.
        viewState = ViewState.fromCode(stateCode);
    }

    private void addStateView(View view) {
        view.setVisibility(GONE);
        // Index -1 appends the view, so views added later draw above earlier children of the
        // frame.
        super.addView(view, -1, view.getLayoutParams() != null ? view.getLayoutParams()
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * getIdentifier returns 0 when the app has no such id, and the default views then keep no id.
     */
    private int idByName(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private View defaultLoadingView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        ProgressBar bar = new ProgressBar(context);
        frame.addView(bar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    private View defaultEmptyView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        TextView hint = new TextView(context);
        hint.setText("暂无数据");
        int id = idByName("tv_emptyHint");
        if (id != 0) hint.setId(id);
        frame.addView(hint, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    private View defaultErrorView(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        TextView hint = new TextView(context);
        hint.setText("加载失败");
        box.addView(hint);
        Button retry = new Button(context);
        retry.setText("重试");
        int id = idByName("bt_retry");
        if (id != 0) retry.setId(id);
        box.addView(retry);
        return box;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A null previous state shows the first state without a fade.
        setView(null);
    }

    /**
     * Children added from the layout or by code become the content view, unless they are one of
     * the state views.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The first child that is not a state view becomes the content; later children are still
        // added but not tracked, so setView never hides them.
        if (isContentCandidate(child)) {
            contentView = child;
        }
        super.addView(child, index, params);
    }

    private boolean isContentCandidate(View child) {
        // Adding the current content view again returns true and keeps it as content.
        if (contentView != null && contentView != child) return false;
        return child != loadingView && child != errorView && child != emptyView;
    }

    /**
     * The view of the given state, or null if that state has none.
     */
    @Nullable
    public View getView(ViewState state) {
        switch (state) {
            case LOADING:
                return loadingView;
            case CONTENT:
                return contentView;
            case EMPTY:
                return emptyView;
            case ERROR:
                return errorView;
            default:
                return null;
        }
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        // A null or unchanged state is ignored, so a fade is not replayed for the state already
        // shown.
        if (state == null || state == viewState) return;
        ViewState previous = viewState;
        viewState = state;
        setView(previous);
    }

    /**
     * Puts a view in place of the given state's view; with switchToState the state is shown at
     * once.
     */
    public void setViewForState(View view, ViewState state, boolean switchToState) {
        // The old view is removed only when it differs, so passing the current view again leaves
        // it in place.
        View old = getView(state);
        if (old != null && old != view) {
            removeView(old);
        }
        switch (state) {
            case LOADING:
                loadingView = view;
                break;
            case EMPTY:
                emptyView = view;
                break;
            case ERROR:
                errorView = view;
                break;
            case CONTENT:
                contentView = view;
                break;
        }
        // A view can have only one parent, so it is taken from its old parent first; super.addView
        // skips the content check.
        if (view != null && view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            super.addView(view, -1, view.getLayoutParams() != null ? view.getLayoutParams()
                    : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // E.g. from CONTENT with switchToState, previous is CONTENT, the new view is shown and may
        // fade in.
        if (switchToState) {
            ViewState previous = viewState;
            viewState = state;
            setView(previous);
        } else {
            // Refreshes visibility with no fade, so a new view for the visible state shows at once
            // and any other stays hidden.
            setView(null);
        }
    }

    /**
     * Shows the view of the current state and hides the others.
     */
    private void setView(@Nullable ViewState previous) {
        // When the current state has no view, e.g. no content was ever added, shown is null and
        // every state view is hidden.
        View shown = getView(viewState);
        for (ViewState state : ViewState.values()) {
            View v = getView(state);
            if (v == null) continue;
            if (v == shown) {
                v.setVisibility(VISIBLE);
                // E.g. setViewState(EMPTY) from CONTENT with animation on sets the empty view to
                // alpha 0 and fades it to 1 over 200 ms; otherwise alpha is set back to 1.
                if (animateViewChanges && previous != null && previous != viewState) {
                    v.setAlpha(0f);
                    v.animate().alpha(1f).setDuration(FADE_DURATION).start();
                } else {
                    v.setAlpha(1f);
                }
            } else {
                v.setVisibility(GONE);
            }
        }
    }
}
