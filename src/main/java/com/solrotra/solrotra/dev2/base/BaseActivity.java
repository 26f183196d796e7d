/*
 * Base for the app's activities. onCreate locks portrait, applies screen density and creates an
 * RxLife that onDestroy tears down; globals and the current user are reloaded on both create and
 * resume. Calling setContentView with a layout id binds ButterKnife and then runs the subclass's
 * initView, so views are bound before initView uses them. It also times each visit from onStart to
 * onStop, holds one loading dialog at a time, and offers the post-login steps that either send the
 * user to fill in profile fields or close other screens and open the main screen.
 */
package com.solrotra.solrotra.dev2.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.smssdk.SMSSDK;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.ApplicationClass;
import com.solrotra.solrotra.MyGlobals;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseFinish;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.entity.NullData;
import com.solrotra.solrotra.dev2.entity.UserBean;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev3.activity.GetUserInfoActivity;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.screenadaptation.DensityUtils;
import com.solrotra.core.rxhttp.core.RxLife;
import com.solrotra.core.rxhttp.core.utils.RequestBodyUtils;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.Objects;

public abstract class BaseActivity extends AppCompatActivity {
    public static final String KEY_SOURCE = "source";
    public static final String INTENT_KEY_ORIGIN_OTHERS = "others";
    /**
     * Set only in onCreate, so getContext returns null before that.
     */
    private Context mContext;
    private long onStartTime;
    /**
     * Whole seconds between the last onStart and onStop; from 10000 ms to 75500 ms the span is
     * 65500 ms, which becomes 65.
     */
    protected long stayTime;
    /**
     * Assigned only by setContentView(int); screens that pass a View leave it null, which
     * onDestroy tolerates.
     */
    protected Unbinder mUnbinder;
    protected RxLife mRxLife;

    protected MyGlobals myGlobals;
    protected ParseUser user;
    protected Dialog dialog;

    /*
     * 页面跳转时， 加入左滑动画
     * */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.from_right, R.anim.to_left);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onStartTime = System.currentTimeMillis();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mRxLife = RxLife.create();
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        }
        DensityUtils.setDensity(getApplication(), this);
        // onResume calls this again, so on first launch globals and user are loaded twice.
        initGlobalsAndUser();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mUnbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initGlobalsAndUser();
        setDebugMode();
    }

    @Override
    protected void onStop() {
        // 停留时长（秒）
        stayTime = TimeUtils.getTimeSpan(System.currentTimeMillis(), onStartTime,
                TimeConstants.SEC);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mRxLife != null) {
            mRxLife.destroy();
        }
        dismissDialog();
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public Context getContext() {
        return this.mContext;
    }

    protected abstract void initView();

    //我们可以在BaseActivity中维护这个对象，子类只需要调用即可
    protected void initGlobalsAndUser() {
        // Each call builds a new MyGlobals, replacing the previous one, and reapplies dark mode to
        // this window.
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), null);
        initUser();//初始化全局用户
    }

    /**
     * 存储全局用户
     */
    public void initUser() {
        LogUtils.v("更新用户 Activity基类");
        user = UserUtils.getUser();
    }

    public RxLife getRxLife() {
        return mRxLife;
    }

    /**
     * Creates the object on demand, so it works even if called before onCreate has run
     * initGlobalsAndUser.
     */
    public MyGlobals getMyGlobals() {
        if (myGlobals == null) {
            myGlobals = new MyGlobals(this);
        }
        return myGlobals;
    }

    /**
     * 显示 Toast 提示框
     * @param hint 提示内容
     */
    @Deprecated
    public void showToastDialog(String hint) {
        SolrotraToast.showMiddleToast(hint, false);
    }

    /**
     * 设置提示框
     */
    public void showLoadingDialog() {
        // Dismissing first keeps one dialog at a time; only outside touches are blocked, so the
        // back key can still cancel it.
        dismissDialog();
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_downloading);
        dialog.setCanceledOnTouchOutside(false);
        // Throws NullPointerException with this message if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow(), "提示框的窗口为空").setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * 取消提示框
     */
    public void dismissDialog() {
        // A dialog that exists but is not showing keeps its reference; showLoadingDialog simply
        // replaces it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 检查用户信息是否完整：完整则返回首页，否则跳转补充用户信息页面
     */
    public void checkHaveUser(String phone, String code) {
        // Does nothing when offline. The profile counts as complete only when Gender, class_level
        // and role are all non-empty; phone and code are forwarded only in the incomplete case.
        if (NetworkUtils.isConnected() == true) {
            ParseUser userInfo = UserUtils.getUser();
            String gender = userInfo.getString("Gender");
            String classLevel = userInfo.getString("class_level");
            String role = userInfo.getString("role");

            if (TextUtils.isEmpty(gender) || TextUtils.isEmpty(role) || TextUtils.isEmpty(classLevel)) {
                //补充用户信息
                // 销毁短信验证回调事件
                // 直接跳转 GetUserInfoActivity
                SMSSDK.unregisterAllEventHandler();
                // This screen is not finished here, so it stays behind the profile screen.
                GetUserInfoActivity.start(this, INTENT_KEY_ORIGIN_OTHERS, phone, code);
            } else {
                //先销毁其他活动，再跳转主页
                ApplicationClass applicationClass = (ApplicationClass) getApplication();
                applicationClass.closeActivites();
                MainActivity.start(this);
                finish();
            }
        }
    }

    /**
     * 更新用户的性别、年级和角色，完成后跳转主页
     */
    public void updateUserInfo(String gender, String class_level, String role) {
        // Offline the call does nothing and shows no message; online the server is updated first
        // and the local user afterwards.
        if (NetworkUtils.isConnected()) {
            ParseUser user = UserUtils.getUser();

            UserBean userBean = new UserBean();
            userBean.setRole(role);
            userBean.setClass_level(class_level);
            userBean.setGender(gender);

            // This local user shadows the field and is the one changed in the callback.
            BaseRequest.netBean(mRxLife, SolrotraApi.api().updateUserInfo(user.getSessionToken(),
                user.getObjectId(), RequestBodyUtils.requestBodyByJson(userBean)
            ), new ResponseFinish<NullData>() {
                @Override
                public void onFinish(int code, NullData nullData, String msg) {
                    // Any non-null response body counts as done; a code other than 200 only skips
                    // the log line.
                    if (nullData != null) {
                        if (code == 200) {
                            LogUtils.i("修改成功");
                        }

                        // The fields are set locally, saved in the background, and also written to
                        // preferences and globals right away; when the background save succeeds,
                        // the same user is written again.
                        user.put("Gender", gender);
                        user.put("class_level", class_level);
                        user.put("role", role);
                        user.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                if (e == null) {
                                    UserUtils.putUserToSP(user);
                                    myGlobals.saveLogin(user);
                                } else {
                                    e.printStackTrace();
                                }
                            }
                        });

                        //发送登录广播
                        sendBroadcast(user);
                        UserUtils.putUserToSP(user);
                        myGlobals.saveLogin(user);
                    }

                    //关闭所有已打开界面，启动主界面
                    ApplicationClass applicationClass = (ApplicationClass) getApplication();
                    applicationClass.closeActivites();
                    MainActivity.start(BaseActivity.this);
                    finish();
                }
            });
        }
    }

    /**
     * APP-LocalBroadcast
     * 发送登录广播
     */
    private void sendBroadcast(ParseUser user) {
        // The same user is announced twice, on the BusUtils bus and as a local broadcast with the
        // same action, so listeners of either kind receive it.
        BusUtils.post("com.solrotra.solrotra.broadcast.LOCAL_LOGIN_AUTH", user);
        LogUtils.v("事件总线，发送用户= " + user.getUsername());

        Intent intent = new Intent("com.solrotra.solrotra.broadcast.LOCAL_LOGIN_AUTH");
        intent.putExtra(Config.SP_PARSE_USER, user);
        // mContext is null only before onCreate; then the local broadcast is skipped while the bus
        // post still goes out.
        if (mContext != null) {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    /**
     * 预留的调试模式设置
     */
    private void setDebugMode() {
    }
}
