/*
 * Base for the splash-flow screens: after the parent's setup it puts the status bar in light mode,
 * hides the navigation bar and hides the system action bar. initView is left empty for subclasses
 * to fill.
 */
package com.solrotra.solrotra.dev2.module_mvc.splash;

import android.os.Bundle;

import com.blankj.utilcode.util.BarUtils;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.common.widget.actionbar.ActionBarEx;

public class SGBaseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //状态栏、底部按键导航栏设置  status bar, bottom navi bar settings
        BarUtils.setStatusBarLightMode(this, true);

        BarUtils.setNavBarVisibility(this, false);

        ActionBarEx.hintSystemActionBar(this);//当前隐藏
    }

    @Override
    protected void initView() {

    }
}
