/*
 * Asks the user to pick an education level after sign-up or login and stores the choice. Each of
 * four choice buttons checks connectivity and records an analytics event, named by whether a login
 * route was flagged in the intent. It then calls saveEducationLevel, which writes the value to
 * shared preferences and then to the current Parse user. goToMain ends the flow by logging the
 * login route, and it returns result 200 when the screen was opened through startForResult.
 * Leaving is limited to the on-screen back button, the skip button or a saved choice.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.module_mvc.DestroyLogoutActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

public class GetEducationLevelActivity extends DestroyLogoutActivity {

    private TextView choice_1_btn, choice_2_btn, choice_3_btn, choice_4_btn;
    private MyGlobals myGlobals;

    /**
     * Caller marker taken from the "origin" extra; goToMain and onResume compare it against fixed
     * values.
     */
    private String origin = "";
    /**
     * At most one of the four flags below is set, in onCreate, by the first matching login extra.
     */
    private boolean wechat = false;   //判断是否来自微信登录（大部分用于触发埋点事件）
    private boolean jverify = false;   //判断是否来自极光登录（大部分用于触发埋点事件）
    private boolean sms = false;   //判断是否来自短信验证码登录（大部分用于触发埋点事件）
    private boolean password = false;  //判断是否来自账号密码登录（大部分用于触发埋点事件）

    private SPUtils mSPUtils;

    @BindView(R.id.iv_left)
    ImageView back_btn;
    @BindView(R.id.tv_right)
    TextView skip_btn;


    /**
     * The four cases differ only in the stored value. A tap while offline shows a toast and stores
     * nothing.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.choice_1_btn:
                    if (!NetworkUtils.isConnected()) {
                        SolrotraToast.showMiddleNoNetToast();
                    } else {
                        // Any login flag selects the B0805 event name, otherwise the A0402 name is
                        // used; the result payload is the same for both.
                        if (wechat == true || jverify == true || sms == true || password == true) {
                            myGlobals.track("B0805-选择年级", "选择结果", "初中");
                        } else {
                            //A0402-选择年级
                            //选择结果：初中（※下同）
                            myGlobals.track("A0402-选择年级", "选择结果", "初中");
                        }
                        saveEducationLevel("初中");
                    }
                    break;

                case R.id.choice_2_btn:
                    if (!NetworkUtils.isConnected()) {
                        SolrotraToast.showMiddleNoNetToast();
                    } else {
                        if (wechat == true || jverify == true || sms == true || password == true) {
                            myGlobals.track("B0805-选择年级", "选择结果", "高中");
                        } else {
                            myGlobals.track("A0402-选择年级", "选择结果", "高中");
                        }
                        saveEducationLevel("高中");
                    }
                    break;

                case R.id.choice_3_btn:
                    if (!NetworkUtils.isConnected()) {
                        SolrotraToast.showMiddleNoNetToast();
                    } else {
                        if (wechat == true || jverify == true || sms == true || password == true) {
                            myGlobals.track("B0805-选择年级", "选择结果", "大学");
                        } else {
                            myGlobals.track("A0402-选择年级", "选择结果", "大学");
                        }
                        saveEducationLevel("大学");
                    }
                    break;

                case R.id.choice_4_btn:
                    if (!NetworkUtils.isConnected()) {
                        SolrotraToast.showMiddleNoNetToast();
                    } else {
                        if (wechat == true || jverify == true || sms == true || password == true) {
                            myGlobals.track("B0805-选择年级", "选择结果", "已毕业");
                        } else {
                            myGlobals.track("A0402-选择年级", "选择结果", "已毕业");
                        }
                        saveEducationLevel("已毕业");
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.activity_geteducationlevel);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
        }

        mSPUtils = SPUtils.getInstance(Config.SP_NAME);
        choice_1_btn = findViewById(R.id.choice_1_btn);
        choice_2_btn = findViewById(R.id.choice_2_btn);
        choice_3_btn = findViewById(R.id.choice_3_btn);
        choice_4_btn = findViewById(R.id.choice_4_btn);
        choice_1_btn.setOnClickListener(listener);
        choice_2_btn.setOnClickListener(listener);
        choice_3_btn.setOnClickListener(listener);
        choice_4_btn.setOnClickListener(listener);


        Intent intent = getIntent();
        // hasExtra is checked before equals so a missing "source" extra cannot cause a null
        // dereference. Coming from login hides and disables back and skip, so a choice must be
        // made.
        if (intent.hasExtra("source") == true && intent.getStringExtra("source").equals("login")) {
            skip_btn.setVisibility(View.GONE);
            skip_btn.setEnabled(false);
            back_btn.setVisibility(View.GONE);
            back_btn.setEnabled(false);
        }

        if (intent.hasExtra("origin")) {
            origin = intent.getStringExtra("origin");
        }
        // Extras are checked in the order wechat, jverify, sms, password. Only the first one
        // present is tracked and sets its flag, which takes the extra's boolean value and can
        // therefore still be false. With none present, the A0401 entry event is sent instead.
        if (intent.hasExtra("wechat")) {
            myGlobals.track("B0801-触发完善个人信息页", "触发来源", "微信登录");
            wechat = intent.getBooleanExtra("wechat", false);
        } else if (intent.hasExtra("jverify")) {
            myGlobals.track("B0801-触发完善个人信息页", "触发来源", "手机号一键登录（页面）");
            jverify = intent.getBooleanExtra("jverify", false);
        } else if (intent.hasExtra("sms")) {
            myGlobals.track("B0801-触发完善个人信息页", "触发来源", "短信验证码登录");
            sms = intent.getBooleanExtra("sms", false);
        } else if (intent.hasExtra("password")) {
            myGlobals.track("B0801-触发完善个人信息页", "触发来源", "账号密码登录");
            password = intent.getBooleanExtra("password", false);
        } else {
            myGlobals.track("A0401-进入【选择年级页】", "", "");
        }
    }

    //本地存储年级
    private void putEducationLevel(String educationLevel) {
        // The value is saved locally before any network work, so the choice is kept even when the
        // server write never happens.
        mSPUtils.put("EducationLevel", educationLevel);
        // Offline, the screen closes at once with only the local value stored.
        if(!NetworkUtils.isConnected()){
            SolrotraToast.showMiddleToast("网络不给力啊",false);
            goToMain();
        }
    }

    //本地及服务器同步存储年级
    private void saveEducationLevel(String educationLevel) {
        putEducationLevel(educationLevel);
        // Connectivity is checked again here. When offline, putEducationLevel has already called
        // goToMain, so no server save is attempted.
        if(!NetworkUtils.isConnected()){
            SolrotraToast.showMiddleToast("网络不给力啊",false);
        }else {
            ParseUser user = ParseUser.getCurrentUser();
            // Sets the EducationLevel field on the Parse user; the screen closes only after the
            // save callback reports success.
            user.put("EducationLevel", educationLevel);
            user.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if (e == null) {
                        // Every branch sends the same event with the origin value, so one event is
                        // sent whenever origin was passed.
                        if (getIntent().hasExtra("origin")) {
                            if (getIntent().hasExtra("wechat")) {
                                myGlobals.track("选择年级后进入首页", "选择年级后进入首页", getIntent().getStringExtra("origin"));
                            } else if (getIntent().hasExtra("jverify")) {
                                myGlobals.track("选择年级后进入首页", "选择年级后进入首页", getIntent().getStringExtra("origin"));
                            } else if (getIntent().hasExtra("sms")) {
                                myGlobals.track("选择年级后进入首页", "选择年级后进入首页", getIntent().getStringExtra("origin"));
                            } else if (getIntent().hasExtra("password")) {
                                myGlobals.track("选择年级后进入首页", "选择年级后进入首页", getIntent().getStringExtra("origin"));
                            } else {
                                myGlobals.track("选择年级后进入首页", "选择年级后进入首页", getIntent().getStringExtra("origin"));
                            }
                        }
                        goToMain();
                    } else {
                        e.printStackTrace();
                        // On failure the local value stays stored and the user remains on the
                        // screen to pick again.
                        SolrotraToast.showMiddleToast("保存失败，请重试", false);
                    }
                }
            });
        }
    }


    private void goToMain() {
        ApplicationClass appClass = (ApplicationClass) getApplication();
        appClass.closeActivites();
        // Logs one B0806 event per set flag; since onCreate sets at most one flag, at most one is
        // sent.
        if (wechat == true) {
            myGlobals.track("B0806-选择性别/性格后回到登录前页面", "登录来源", "微信登录");
        }
        if (jverify == true) {
            myGlobals.track("B0806-选择性别/性格后回到登录前页面", "登录来源", "手机号一键登录");
        }
        if (sms == true) {
            myGlobals.track("B0806-选择性别/性格后回到登录前页面", "登录来源", "短信验证码登录");
        }
        if (password == true) {
            myGlobals.track("B0806-选择性别/性格后回到登录前页面", "登录来源", "账号密码登录");
        }

        LogUtils.v("结果码= 200");

        // Only callers that used startForResult, which sets this origin, get result code 200; for
        // other callers no result is set here.
        if ("闪屏页".equals(origin)) {
            setResult(200, new Intent());
            LogUtils.v("结果码= 200");
        }

        finish();
    }

    /**
     * Request code 3 plus the splash origin marker means the caller's onActivityResult sees 200
     * once goToMain runs, after a saved choice or a skip.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, GetEducationLevelActivity.class);
        intent.putExtra("origin", "闪屏页");
        activity.startActivityForResult(intent, 3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For the one-key-login origin, back and skip are hidden but still take up layout space.
        if (!TextUtils.isEmpty(origin) && "一键登录".equals(origin)) {
            back_btn.setVisibility(View.INVISIBLE);
            skip_btn.setVisibility(View.INVISIBLE);
        }
        // This runs on every resume, so the event repeats whenever the screen comes back to the
        // foreground.
        if (wechat == true) {
            //B0804-进入【绑定手机号-选择年级】页
            //设计点：触发来源=微信登录
            myGlobals.track("B0804-进入【绑定手机号-选择年级】页", "", "");
        }
    }

    @OnClick(R.id.iv_left)
    public void back_btn() {
        //A0404-点击【返回】按钮
        myGlobals.track("A0404-点击【返回】按钮", "", "");
        // Leaves without setting a result or storing a level.
        finish();
    }

    @OnClick(R.id.tv_right)
    public void skip_btn() {
        //A0403-点击【跳过】按钮
        myGlobals.track("A0403-点击【跳过】按钮", "", "");
        // Stores gender_skip as true before leaving; goToMain still returns 200 for the splash
        // origin.
        mSPUtils.put("gender_skip",true);
        goToMain();

    }

    /**
     * Left empty, so the system back action does nothing here.
     */
    @Override
    public void onBackPressed() {

    }
}
