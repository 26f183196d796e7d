package com.solrotra.solrotra.dev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.solrotra.solrotra.R;

/**
 * Shows one view by membership state: 0 for VIP members, 1 for members without VIP (the offer to
 * join), 2 for guests (the prompt to log in), and further states as a screen needs them (e.g. 3 a
 * header without video).
 * <p>
 * A layout may give the states as children, in state order (child i is state i). A state without
 * a child gets its default view on first use: none for 0 (the content lies outside this view),
 * dev2_vsv_novip for 1, dev2_vsv_guest for 2, none for the others.
 */
public class VipStateView extends FrameLayout {
    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState = 0;
    private boolean inflated = false;

    public VipStateView(Context context) {
        super(context);
    }

    public VipStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collectChildren();
        showState();
    }

    /**
     * Shows the view of this state and hides the others.
     */
    public void setViewState(int state) {
        viewState = state;
        getView(state);
        showState();
    }

    /**
     * The view of a state, or null when the state has none.
     */
    public View getView(int state) {
        collectChildren();
        View view = stateViews.get(state);
        if (view == null) {
            int layout = defaultLayout(state);
            if (layout != 0) {
                view = LayoutInflater.from(getContext()).inflate(layout, this, false);
                view.setVisibility(state == viewState ? VISIBLE : GONE);
                addView(view);
                stateViews.put(state, view);
            }
        }
        return view;
    }

    private void collectChildren() {
        if (inflated) {
            return;
        }
        inflated = true;
        for (int i = 0; i < getChildCount(); i++) {
            stateViews.put(i, getChildAt(i));
        }
    }

    private static int defaultLayout(int state) {
        switch (state) {
            case 1:
                return R.layout.dev2_vsv_novip;
            case 2:
                return R.layout.dev2_vsv_guest;
            default:
                return 0;
        }
    }

    private void showState() {
        for (int i = 0; i < stateViews.size(); i++) {
            stateViews.valueAt(i).setVisibility(stateViews.keyAt(i) == viewState ? VISIBLE : GONE);
        }
    }
}
