package com.solrotra.common.lazyfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment whose page layout comes from {@link #_onCreateView()}. A subclass that builds
 * its own view overrides onCreateView and reads the layout from there.
 */
public abstract class LazyFragment extends Fragment {

    /**
     * @return the layout of the page; 0 or less means no layout
     */
    @LayoutRes
    protected abstract int _onCreateView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout = _onCreateView();
        return layout > 0 ? inflater.inflate(layout, container, false) : null;
    }
}
