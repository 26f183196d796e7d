/*
 * Shows the introduction screen for the occupation value test and records an analytics event when
 * it is created. Tapping the start-test TextView opens OccupationTestActivity.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.base.BaseActivity;

public class OccupationGuideActivity extends BaseActivity {

    @BindView(R.id.tv_startTest)
    TextView tv_startTest;
    public static void start(Context context) {
        context.startActivity(new Intent(context, OccupationGuideActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev2_activity_occupation_guide);
        myGlobals.track("K0401-进入职业价值测试介绍页", "", "");
    }

    @Override
    protected void initView() {

    }

    /**
     * OccupationGuideActivity_ViewBinding attaches this handler to the tv_startTest view, and its
     * debouncing listener filters repeated taps before calling here.
     */
    @OnClick(R.id.tv_startTest)
    public void tv_startTest(View view) {
        OccupationTestActivity.start(OccupationGuideActivity.this);
    }
}
