/*
 * Runs the college entrance assistant screen: it records a page event, loads the user's mock score
 * into mData, and routes its two buttons to other screens. initScore fills mData asynchronously,
 * and bt_admission reads it later to choose between AdmissionActivity and
 * CompleteProfileActivity2, so a click before the request finishes sees the initial empty bean.
 * Both buttons check UserUtils.isLogin first and otherwise start the login flow through myGlobals.
 */
package com.solrotra.solrotra.dev1.college_entrance;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SelectSubjectActivity;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseFinish;
import com.solrotra.solrotra.dev1.module_mvc.aspiration.AdmissionActivity;
import com.solrotra.solrotra.dev1.module_mvc.aspiration.CompleteProfileActivity2;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.MockScoreBean;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;

import java.util.Objects;

/**
 * <p>Title: CollegeEntranceAssistantActivity </p>
 * <p>Description: Activity:升学指南</p>
 */

public class CollegeEntranceAssistantActivity extends BaseActivity {

    /* 模拟成绩数据 */
    private MockScoreBean mData = new MockScoreBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_entrance);
    }

    @Override
    protected void initView() {
        myGlobals.track("C0601-进入高考助手页", "", "");
        initScore();
    }

    /**
     * 获取模拟成绩
     */
    private void initScore() {
        BaseRequest.cacheAndNetBean(mRxLife,
                SolrotraApi.api().getIndexUserCourseScoreInfo(user.getSessionToken(),
                        user.getObjectId()),
                true, "qzhv1.7/biz/event/getEven", MockScoreBean.class, new ResponseFinish<MockScoreBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish(int code, MockScoreBean bean, String message) {
                        // A null bean is replaced with a fresh MockScoreBean, so mData is never
                        // null and bt_admission can call getScore without a check.
                        if (bean == null) {
                            mData = new MockScoreBean();
                        } else {
                            mData = bean;
                        }
                    }
                });
    }

    /**
     * 点击志愿填报按钮
     */
    @OnClick(R.id.bt_admission)
    public void bt_admission() {
        myGlobals.track("C0602-点击志愿填报", "", "");
        if (UserUtils.isLogin()) {
            // Only a positive score opens AdmissionActivity; any other value, for example 0, opens
            // CompleteProfileActivity2.
            if (mData.getScore() > 0) {
                startActivity(new Intent(this, AdmissionActivity.class));
            } else {
                startActivity(new Intent(this, CompleteProfileActivity2.class));
            }
        } else {
            // Logged-out users are sent to login instead of either admission screen.
            Objects.requireNonNull(this, "跳转登录时上下文为空")
                    .getMyGlobals().userLogin();
        }
    }

    /**
     * 点击选科查询按钮
     */
    @OnClick(R.id.bt_subject)
    public void bt_subject() {
        myGlobals.track("C0603-点击选科查询", "", "");
        if (UserUtils.isLogin()) {
            startActivity(new Intent(this, SelectSubjectActivity.class));
        } else {
            // This path also records a login-trigger event naming the home subject button as the
            // entry point before calling userLogin.
            myGlobals.track("B0101-触发登录流程", "登录入口", "首页-选科查询按钮");
            myGlobals.userLogin();
        }
    }
}
