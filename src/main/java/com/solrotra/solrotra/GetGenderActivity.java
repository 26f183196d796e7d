/*
 * Gender step of a profile flow. onCreate connects the male, female and next buttons to one
 * listener and reads the intent extras that describe how the page was reached (source, origin and
 * a login-method flag), sending a tracking event for that path. Picking a gender stores it in
 * preferences and saves it to the current ParseUser in the background. After a successful save the
 * flow either moves to GetEducationLevelActivity, forwarding this intent's extras, or ends through
 * goToMain. Which of the two happens depends on the next flag, which onCreate clears when an
 * education level is already stored. Only the first successful save after each onResume moves on.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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

// 选择性别页，选择后跳到下一页 选择教育页面 GetEducationLevelActivity
public class GetGenderActivity extends DestroyLogoutActivity {

    private ImageButton male_btn;
    private ImageButton female_btn;
    private Button next_btn;

    private ImageView male_tick;
    private ImageView female_tick;

    private ImageView next_btn_overlay;

    /**
     * Either "M" or "F" after a gender button is tapped, and null before that; the next_btn branch
     * reads it.
     */
    private String gender;
    private SPUtils mSPUtils;

    /**
     * True means a saved gender leads on to GetEducationLevelActivity. False, set when an
     * education level is already stored, means the flow ends in goToMain.
     */
    private boolean next = true;
    /**
     * Lets only the first successful save callback since the last onResume navigate. Repeated
     * gender taps therefore start one screen, not several.
     */
    private boolean firsttime = true;

    private MyGlobals myGlobals;

    /**
     * Login-method flags copied from boolean extras. onCreate's else-if chain sets at most one of
     * them, and they choose between the B-series and A-series tracking events.
     */
    private boolean wechat = false;
    private boolean jverify = false;
    private boolean sms = false;
    private boolean password = false;

    /**
     * Filled by GetGenderActivity_ViewBinding, which also sends this view's clicks to skip_btn().
     */
    @BindView(R.id.tv_right)
    TextView skip_btn;

    /**
     * 指向来源界面  闪屏页
     */
    private String origin;

    /**
     * Request code 2 with origin 闪屏页; goToMain answers exactly that origin with result code 200.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, GetGenderActivity.class);
        intent.putExtra("origin", "闪屏页");
        activity.startActivityForResult(intent, 2);
    }

    // 返回键什么都不做
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.activity_getgender);

        // Window.setStatusBarColor exists only from API 21 on, so older devices keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
        }

        male_btn = (ImageButton) findViewById(R.id.male_btn);
        female_btn = (ImageButton) findViewById(R.id.female_btn);
        next_btn = (Button) findViewById(R.id.next_btn);

        male_tick = (ImageView) findViewById(R.id.male_tick);
        female_tick = (ImageView) findViewById(R.id.female_tick);

        next_btn_overlay = (ImageView) findViewById(R.id.next_btn_overlay);

        male_btn.setOnClickListener(listener);
        female_btn.setOnClickListener(listener);
        next_btn.setOnClickListener(listener);

        Intent intent1 = getIntent();

        // A login source hides and disables the skip button, so the user cannot leave this step
        // without choosing.
        if (intent1.hasExtra("source")) {
            if (intent1.getStringExtra("source").equals("login")){
                skip_btn.setVisibility(View.GONE);
                skip_btn.setEnabled(false);
            }
        }

        if (intent1.hasExtra("origin")) {
            origin = intent1.getStringExtra("origin");
        }

        // Extras are checked in the order wechat, jverify, sms, password, and only the first one
        // present is used. Its boolean value, defaulting to false, becomes the flag. With none
        // present the A0401 event is tracked instead.
        if (intent1.hasExtra("wechat")) {
            myGlobals.track("B0801-触发完善个人信息页","触发来源","微信登录");
            wechat = intent1.getBooleanExtra("wechat", false);
        } else if (intent1.hasExtra("jverify")) {
            myGlobals.track("B0801-触发完善个人信息页","触发来源","手机号一键登录（页面）");
            jverify = intent1.getBooleanExtra("jverify", false);
        } else if (intent1.hasExtra("sms")) {
            myGlobals.track("B0801-触发完善个人信息页","触发来源","短信验证码登录");
            sms = intent1.getBooleanExtra("sms", false);
        } else if (intent1.hasExtra("password")) {
            myGlobals.track("B0801-触发完善个人信息页","触发来源","账号密码登录");
            password = intent1.getBooleanExtra("password", false);
        } else {
            myGlobals.track("A0401-进入【选择年级页】","","");
        }

        ApplicationClass application = (ApplicationClass) getApplication();
        application.holdActivity(this);

        mSPUtils = SPUtils.getInstance(Config.SP_NAME);

        // 教育 初始化
        // SP_EDUCATION_LEVEL 用户的教育
        if (mSPUtils.getString("SP_EDUCATION_LEVEL","").length() > 0){
            ParseUser currentUser = ParseUser.getCurrentUser();
            currentUser.put("EducationLevel", mSPUtils.getString("SP_EDUCATION_LEVEL", ""));
            next_btn.setText("完成");
            next=false;
        }
    }

    /**
     * Records gender_skip in preferences and ends the flow without saving any gender.
     */
    @OnClick(R.id.tv_right)
    public void skip_btn() {
        myGlobals.track("A0303-点击【跳过】按钮", "A0303-点击【跳过】按钮", "");
        mSPUtils.put("gender_skip", true);

        goToMain();
    }

    /**
     * Tracks one B0806 event for each login flag that is set. It sets result 200 only for origin
     * 闪屏页 and then finishes; any other origin finishes with no result set here.
     */
    private void goToMain() {
        ApplicationClass application = (ApplicationClass) getApplication();
        application.closeActivites();
        if (wechat){
            myGlobals.track("B0806-选择性别/性格后回到登录前页面","登录来源","微信登录");
        }
        if (jverify){
            myGlobals.track("B0806-选择性别/性格后回到登录前页面","登录来源","手机号一键登录");
        }
        if (sms){
            myGlobals.track("B0806-选择性别/性格后回到登录前页面","登录来源","短信验证码登录");
        }
        if (password){
            myGlobals.track("B0806-选择性别/性格后回到登录前页面","登录来源","账号密码登录");
        }
        LogUtils.v("结果码= 200");
        //若页面是闪屏页跳转到 则返回一个200回去给闪屏页
        if ("闪屏页".equals(origin)) {
            setResult(200, new Intent());
            LogUtils.v("结果码= 200");
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Origin 一键登录 hides the skip button on every resume. INVISIBLE keeps its layout space,
        // unlike the GONE used in onCreate.
        if (!TextUtils.isEmpty(origin)) {
            if ("一键登录".equals(origin)) {
                // 从一键登录进入时隐藏跳过按钮
                skip_btn.setVisibility(View.INVISIBLE);
            }
        }


        // Resetting this after returning from the education page lets a new gender tap navigate
        // again.
        firsttime = true;
        if (wechat) {
            myGlobals.track("B0802-进入【绑定手机号-选择性别】页","","");
        } else {
            myGlobals.track("A0301-进入【选择性别页】","A0301-进入【选择性别页】","");
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.male_btn:
                    // Offline: show a toast and stop. Nothing is selected or stored.
                    if (!NetworkUtils.isConnected()) {
                        SolrotraToast.showMiddleNoNetToast();
                        break;
                    }
                    if (wechat || jverify || sms || password) {
                        myGlobals.track("B0803-选择性别","选择结果","男生");
                    } else {
                        myGlobals.track("A0302-选择性别","选择结果", "男生");
                    }

                    female_tick.setVisibility(View.GONE);
                    male_tick.setVisibility(View.VISIBLE);

                    // Removing the overlay and enabling next_btn happens only here and in the
                    // female branch, after gender has been set.
                    next_btn_overlay.setVisibility(View.GONE);
                    next_btn.setEnabled(true);
                    // The male branch stores "Gender" in preferences before the second
                    // connectivity check, so the local value is kept even if the server save below
                    // is skipped.
                    gender = "M";
                    putGender(gender);

                    // A second check just before saving: if offline now, the tick and the local
                    // value stay but nothing is sent and the page does not move on.
                    if (!NetworkUtils.isConnected()) {
                        SolrotraToast.showMiddleToast("网络不给力啊", false);
                        break;
                    }
                    ParseUser currentUser1 = ParseUser.getCurrentUser();
                    currentUser1.put("Gender", gender);
                    // Example: tap male and then female quickly. Both saves succeed; the first
                    // callback clears firsttime and navigates, and the second finds firsttime
                    // false and does nothing.
                    currentUser1.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            if (e == null) {
                                if (firsttime) {
                                    firsttime = false;
                                    if (next) {
                                        Intent intent = new Intent(GetGenderActivity.this, GetEducationLevelActivity.class);
                                        intent.putExtras(GetGenderActivity.this.getIntent());
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                    } else {
                                        goToMain();
                                    }
                                }
                            } else {
                                // A failed save is only printed. The page stays and the user can
                                // tap again to retry.
                                e.printStackTrace();
                            }
                        }
                    });
                    break;

                case R.id.female_btn:
                    if (!NetworkUtils.isConnected()) {
                        SolrotraToast.showMiddleNoNetToast();
                        break;
                    }
                    if (wechat || jverify || sms || password) {
                        myGlobals.track("B0803-选择性别","选择结果","女生");
                    } else {
                        myGlobals.track("A0302-选择性别","选择结果","女生");
                    }

                    male_tick.setVisibility(View.GONE);
                    female_tick.setVisibility(View.VISIBLE);

                    next_btn_overlay.setVisibility(View.GONE);
                    next_btn.setEnabled(true);
                    // The female branch writes "SP_GENDER" here and writes "Gender" through
                    // putGender only once the connectivity check below passes.
                    gender = "F";
                    mSPUtils.put("SP_GENDER", gender);

                    if (!NetworkUtils.isConnected()) {
                        SolrotraToast.showMiddleToast("网络不给力啊", false);
                        break;
                    }
                    putGender(gender);
                    ParseUser currentUser2 = ParseUser.getCurrentUser();
                    currentUser2.put("Gender", gender);

                    currentUser2.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            if (e == null) {
                                if (firsttime) {
                                    firsttime = false;
                                    if (next) {
                                        Intent intent = new Intent(GetGenderActivity.this, GetEducationLevelActivity.class);
                                        intent.putExtras(GetGenderActivity.this.getIntent());
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                    } else {
                                        goToMain();
                                    }
                                }
                            } else {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;

                case R.id.next_btn:
                    // With next true, the gender is saved again and every successful save
                    // navigates, with no firsttime check. With next false, the flow ends at once
                    // without saving.
                    if (next) {
                        // Any value other than "M" is tracked as 女生.
                        if (gender.equals("M"))
                            myGlobals.track("选择性别结束","选择性别结束","男生");
                        else
                            myGlobals.track("选择性别结束","选择性别结束","女生");
                        // push 到 mSPUtils 即 sharePerfence 中
                        putGender(gender);
                        if (!NetworkUtils.isConnected()) {
                            SolrotraToast.showMiddleToast("网络不给力啊", false);
                            break;
                        }
                        // === 更新到 服务器
                        ParseUser currentUser3 = ParseUser.getCurrentUser();
                        currentUser3.put("Gender", gender);
                        currentUser3.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                if (e == null) {
                                    Intent intent = new Intent(GetGenderActivity.this, GetEducationLevelActivity.class);
                                    intent.putExtras(GetGenderActivity.this.getIntent());
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                }
                            }
                        });
                    } else {
                        goToMain();
                    }
                    break;
            }

        }
    };

    /**
     * Writes the "Gender" key in the Config.SP_NAME preference file; the female branch
     * additionally uses "SP_GENDER".
     */
    private void putGender(String gender) {
        mSPUtils.put("Gender",gender);
    }
}
