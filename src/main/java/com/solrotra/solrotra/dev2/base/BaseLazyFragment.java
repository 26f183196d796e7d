/*
 * Base for lazy-loading fragments built on the LazyFragment in the x package. After the parent's
 * onCreateView, the root view is taken from getRootView and bound with ButterKnife before initView
 * runs. Globals and the current user are reloaded in onCreate and on each resume, RxLife lives
 * from onCreate to onDestroy, and the time between each resume and the following pause is kept in
 * stayTime.
 */
package com.solrotra.solrotra.dev2.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.MyGlobals;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.lazyfragment.x.LazyFragment;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.core.rxhttp.core.RxLife;
import com.parse.ParseUser;

import java.util.Objects;

/**
 * Fragment 懒加载基类
 */
@SuppressWarnings("all")
public abstract class BaseLazyFragment extends LazyFragment {
    @SuppressWarnings("all")
    private Unbinder mUnbinder = null;
    protected RxLife mRxLife;
    protected MyGlobals myGlobals;
    /**
     * Stay Time Count
     */
    private long onResumeTime;
    protected long stayTime;

    @Deprecated
    protected ParseUser user;

    protected View view = null;

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before mRxLife is created, so an override of initGlobalsAndUser or initUser that
        // uses mRxLife sees null on this first call.
        initGlobalsAndUser();
        mRxLife = RxLife.create();
    }

    @Nullable
    @CallSuper
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getRootView is read after the super call; if it returns null, binding is skipped but
        // initView still runs.
        this.view = getRootView();
        initButterKnife();
        return this.view;
    }

    private void initButterKnife() {
        if (this.view != null) {
            mUnbinder = ButterKnife.bind(this, this.view);
        }
        initView();
    }

    protected abstract void initView();

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        initGlobalsAndUser();
        // Reset on each resume, so stayTime covers only the latest visible stretch.
        onResumeTime = System.currentTimeMillis();
        LogUtils.w("职业-统计：可见= "  + onResumeTime);
    }

    @Override
    public void onPause() {
        // Whole seconds since the last resume, truncated: resuming at 1000 ms and pausing at 4999
        // ms gives 3.
        stayTime = TimeUtils.getTimeSpan(System.currentTimeMillis(), onResumeTime, TimeConstants.SEC);
        LogUtils.w("职业-统计：停留= " + stayTime);
        super.onPause();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Clearing the reference drops the old root once its bindings are released.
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
        myGlobals = new MyGlobals(this.getContext());
        initUser();//初始化全局用户
    }

    /**
     * 存储全局用户
     */
    public void initUser() {
        user = UserUtils.getUser();
        LogUtils.v("(检查一键登录)更新用户 Fragment基类");
    }

    /*
     * 页面跳转时， 加入左滑动画
     * */
    @Override
    public void startActivity(Intent intent) {
        // The slide is applied on the host activity after the launch; a null host throws
        // NullPointerException with this message.
        super.startActivity(intent);
        //notnull activity
        Objects.requireNonNull(getActivity(), "跳转页面时Activity不能为空").overridePendingTransition(
                R.anim.from_right, R.anim.to_left
        );
    }
}
