/*
 * Stores in SharedPreferences, through SPStaticUtils under key SP_DLA_LAST_METHOD, the name of
 * whichever of onSaveInstanceState, onPause or onStop ran last. Each callback overwrites the value
 * after calling super, so reading the key later shows which of the three came last.
 */
package com.solrotra.solrotra.dev2.module_mvc;

import android.os.Bundle;

import com.blankj.utilcode.util.SPStaticUtils;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.common.utils.LogUtils;

/**
 * 记录最后执行的生命周期方法
 */
public class DestroyLogoutActivity extends BaseActivity {


    /**
     * Values written under SP_DLA_LAST_METHOD; a reader compares the stored value against these.
     */
    public static final String SP_DLA_LAST_ON_SIS = "onSaveInstanceState";
    public static final String SP_DLA_LAST_ON_STOP = "onStop";
    public static final String SP_DLA_LAST_ON_PAUSE = "onPause";

    public static final String SP_DLA_LAST_METHOD = "SP_DLA_LAST_METHOD";


    @Override
    protected void initView() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        LogUtils.d("编辑 性别-学历= ");

        SPStaticUtils.put(SP_DLA_LAST_METHOD, SP_DLA_LAST_ON_SIS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SPStaticUtils.put(SP_DLA_LAST_METHOD, SP_DLA_LAST_ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SPStaticUtils.put(SP_DLA_LAST_METHOD, SP_DLA_LAST_ON_STOP);
    }



}
