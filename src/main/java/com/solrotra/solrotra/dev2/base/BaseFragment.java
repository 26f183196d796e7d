/*
 * Deprecated base for lazy-loading fragments. The root view is inflated from the id returned by
 * _onCreateView, kept until onDestroyView, and bound with ButterKnife before initView runs.
 * Globals and the current user are reloaded in onCreate and on each resume, and RxLife lives from
 * onCreate to onDestroy.
 */
package com.solrotra.solrotra.dev2.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrotra.solrotra.MyGlobals;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.lazyfragment.LazyFragment;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.core.rxhttp.core.RxLife;
import com.parse.ParseUser;

/**
 * Fragment 懒加载基类
 */
@SuppressWarnings("all")
@Deprecated
public abstract class BaseFragment extends LazyFragment {
    @SuppressWarnings("all")
    private Unbinder mUnbinder = null;
    protected RxLife mRxLife;
    protected MyGlobals myGlobals;
    protected ParseUser user;

    protected View view = null;

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxLife = RxLife.create();
        initGlobalsAndUser();
    }

    @Nullable
    @CallSuper
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only when no view is kept and the id is positive; otherwise the view
        // stays null, binding is skipped and initView still runs.
        if (view == null && _onCreateView() > 0) {
            view = inflater.inflate(_onCreateView(), container, false);
        }

        initButterKnife();
        return view;
    }

    private void initButterKnife() {
        if (view != null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        initView();
    }

    protected abstract void initView();

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        initGlobalsAndUser();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Clearing the view makes the next onCreateView inflate afresh instead of reusing a view
        // whose bindings were released.
        view = null;
    }

    @CallSuper
    @Override
    public void onDestroy() {
        if (mRxLife != null) {
            mRxLife.destroy();
        }
        super.onDestroy();
    }

    public RxLife getRxLife() {
        return mRxLife;
    }

    //我们可以在BaseActivity中维护这个对象，子类只需要调用即可
    protected void initGlobalsAndUser() {
        // Each call replaces the MyGlobals object with one built on the current context.
        myGlobals = new MyGlobals(this.getContext());
        initUser();//初始化全局用户
    }

    /**
     * 存储全局用户
     */
    public void initUser() {
        LogUtils.v("更新用户 Fragment基类");
        user = UserUtils.getUser();
    }

}
