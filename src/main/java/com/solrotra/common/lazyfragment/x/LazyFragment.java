package com.solrotra.common.lazyfragment.x;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Lazy-loading base fragment for androidx: the page layout comes from {@link #_onCreateView()},
 * and {@link #lazyInit()} runs once per view, on the first onResume after the view is created.
 * In a pager whose adapter resumes only the current page, that is when the page is first shown.
 */
public abstract class LazyFragment extends Fragment {

    private View rootView;
    /**
     * Whether {@link #lazyInit()} has run for the current view.
     */
    protected boolean initialized = false;

    /**
     * @return the layout of the page; 0 or less means no layout
     */
    @LayoutRes
    protected abstract int _onCreateView();

    /**
     * Loads the page's data; called once the page is first visible.
     */
    public abstract void lazyInit();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            int layout = _onCreateView();
            if (layout > 0) {
                rootView = inflater.inflate(layout, container, false);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!initialized && rootView != null) {
            initialized = true;
            lazyInit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view is a new one, so it is inflated and loaded again.
        rootView = null;
        initialized = false;
    }

    /**
     * The view made from {@link #_onCreateView()}, or null before onCreateView or without a
     * layout.
     */
    @Nullable
    public View getRootView() {
        return rootView;
    }
}
