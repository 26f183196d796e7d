/*
 * Runs app start-up as a chain of checks that either open another screen or call the next step.
 * checkPrivacy leads to agreedPrivacy, which reads any deep-link path, then checkGuide,
 * checkHaveUser and checkUserInfo, and finally goNextActivity, which opens MainActivity or a
 * linked detail screen. Progress is stored under SPStaticUtils keys such as "privacy", "firsttime"
 * and "loggedIn", so later launches skip steps already done. Screens started for a result come
 * back through onActivityResult, which re-enters the chain by request code. userBean, filled by
 * the network lookup, is shared with checkGender and checkLevel.
 */
package com.solrotra.solrotra.dev2.module_mvc.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.ApplicationClass;
import com.solrotra.solrotra.Article;
import com.solrotra.solrotra.GetEducationLevelActivity;
import com.solrotra.solrotra.GetGenderActivity;
import com.solrotra.solrotra.Interview;
import com.solrotra.solrotra.InterviewDetailsActivity;
import com.solrotra.solrotra.NewsActivity;
import com.solrotra.solrotra.Profession;
import com.solrotra.solrotra.ProfessionDetailsActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseFinish;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.entity.UserBean;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.web.WebActivity;
import com.solrotra.solrotra.dev3.activity.GetUserInfoActivity;
import com.solrotra.solrotra.dev3.utils.CareerInitConfig;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.dialog.CommonDialog;
import com.solrotra.common.widget.dialog.OnDialogListener;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动APP时候，显示的闪屏页面（专用），
 * 1）跳转到MainActivity或外部链接指定的页面。
 * 2）退出APP
 */
public class SplashActivity extends SGBaseActivity {
    /**
     * Origin marker passed to GetUserInfoActivity when the user's info is incomplete.
     */
    public static final String INTENT_KEY_ORIGIN_SPLASH = "闪屏页";
    public static final String INTENT_KEY_ORIGIN = "origin";
    /**
     * Request code used to start GuideActivity; onActivityResult sends it, like any code other
     * than gender or level, back to checkGuide.
     */
    public static final int REQUEST_CODE_GUIDE = 1;
    /**
     * Result code GuideActivity sets before finishing. onActivityResult never checks it, so if the
     * guide closes without skipOrNext, "firsttime" stays false and checkGuide opens the guide
     * again.
     */
    public static final int RESULT_CODE = 200;
    public static final int REQUEST_CODE_GENDER = 2;
    public static final int REQUEST_CODE_LEVEL = 3;

    /**
     * Profile returned by the installation-id lookup in checkHaveUser. It stays null until then or
     * when the lookup returns none, and checkGender and checkLevel treat null as empty values.
     */
    private UserBean userBean;

    @BindView(R.id.cl_bg)
    ConstraintLayout cl_bg;
    /**
     * Assigned only in registerHWReceiver; goNextActivity wraps its unregister call so that a
     * receiver that was never registered does not stop navigation.
     */
    private MyReceiver receiver;

    /**
     * Deep-link target set by handleExternalLink. Both stay empty when there is no usable link,
     * and an empty type makes goNextActivity open MainActivity.
     */
    private String type="", targetId="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After the base hides the navigation bar, the splash makes the status bar visible and
        // paints it white.
        super.onCreate(savedInstanceState);

        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white_));

        setContentView(R.layout.activity_splash2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("结果码= "+resultCode+"；请求码= "+requestCode);

        if (requestCode==REQUEST_CODE_LEVEL){
            checkLevel();

        }else if (requestCode==REQUEST_CODE_GENDER){
            checkGender();

        }else{
            checkGuide();

        }

    }

    @Override
    protected void initView() {
        checkPrivacy();

    }

    /**
     * 检查是否同时协议了，如果不，则调用协议
     */
    private void checkPrivacy() {

        // "privacy" is written as true only in the dialog's positive handler, so the dialog
        // appears on every launch until the user agrees.
        boolean is_protocol = SPStaticUtils.getBoolean("privacy", false);
        LogUtils.w("is用户协议= "+is_protocol);

        if (!is_protocol){
            LogUtils.w("【闪屏页】执行协议");
            SpannableString spannableString = setMessageAndClickable();

            CommonDialog dialog = new CommonDialog(getContext(), true)
                    .setTitle(getString(R.string.agreement_privacy))
                    .setMessage(spannableString)
                    .setPositive(getString(R.string.agree))
                    .setOnDialogListener(new OnDialogListener() {
                        @Override
                        public void onPositiveClick() {
                            LogUtils.d("关闭协议(SP)");
                            // Order matters: the agreement is stored first, third-party setup
                            // through CareerInitConfig runs only after agreement, and only then
                            // does start-up continue.
                            SPStaticUtils.put("privacy", true);

                            new CareerInitConfig().init3SDK(getApplicationContext());

                            agreedPrivacy();

                        }
                        @Override
                        public void onNegativeClick() {
                            AppUtils.exitApp();
                            LogUtils.d("关闭APP");
                        }
                    })
                    .setCancelable_(false);
            dialog.show();

            // ClickableSpans in the message respond to taps only when their TextView uses
            // LinkMovementMethod; here it is set on the dialog's message view after show().
            dialog.getMessageTv().setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            agreedPrivacy();
        }
    }

    /**
     * 协议过，
     * 1）默认-首先校验外部链接；2）分别判断是否登录，是否完善信息；
     */
    private void agreedPrivacy(){
        // handleExternalLink must run before checkGuide so that type and targetId are already
        // filled in when any path reaches goNextActivity.
        handleExternalLink();
        checkGuide();
    }


    private void checkGuide() {

        // GuideActivity.skipOrNext sets "firsttime" to true, so false here means the guide has not
        // been completed.
        boolean is_firsttime = SPStaticUtils.getBoolean("firsttime", false);
        LogUtils.w("is引导= "+is_firsttime);

        if (!is_firsttime){
            LogUtils.w("【闪屏页】执行引导");
            GuideActivity.startForResult(this);
            cl_bg.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main));
        }else{
            checkHaveUser();
        }
    }


    /**
     * 校验sp文件里是否已经注册登录了，
     * 没有充分理由，不要让用户每次都要输入信息
     */
    public void checkHaveUser(){
        // A logged-in user or an offline launch skips the network and reads from the current Parse
        // user. Only a launch that is both not logged in and connected asks the server for a
        // profile tied to this device's Parse installation id.
        boolean loggedIn = SPStaticUtils.getBoolean("loggedIn", false);
        LogUtils.w("【闪屏页】已经登录= " + loggedIn);

        //有网络
        if (!loggedIn && NetworkUtils.isConnected()){
            LogUtils.w("【闪屏页】执行设备用户()");
            BaseRequest.netBean(mRxLife,
                    SolrotraApi.api().getUserInfoFromInstallationId(ParseInstallation.getCurrentInstallation().getInstallationId()),
                    new ResponseFinish<UserBean>() {
                        @Override
                        public void onFinish(int pos, UserBean userBean, String error) {

                            SplashActivity.this.userBean = userBean;

                            if (userBean!=null){
                                // A server profile counts as complete only when gender, class
                                // level, role and education level are all non-empty. Otherwise
                                // checkUserInfo(false) falls back to the values cached under the
                                // _SPLASH keys.
                                if (!TextUtils.isEmpty(userBean.getGender())
                                        && !TextUtils.isEmpty(userBean.getClass_level())
                                        && !TextUtils.isEmpty(userBean.getRole())
                                        && !TextUtils.isEmpty(userBean.getEducationLevel())
                                ){
                                    goNextActivity();
                                } else{
                                    checkUserInfo(false);
                                }

                            } else{
                                checkUserInfo(false);
                            }

                        }
                    });


        }else{//已经登录了，或无网络
            checkUserInfo(true);

        }

    }

    /**
     * 校验用户信息
     * @param haveUser 是否从当前登录用户读取信息
     */
    private void checkUserInfo(boolean haveUser) {

        // With haveUser true, the values come from the Parse user's Gender, class_level and role
        // fields; with false, they come from the Gender_SPLASH, role_SPLASH and class_level_SPLASH
        // preferences. Education level is not checked in this method.
        String gender = "";
        String class_level = "";
        String role = "";
        if (haveUser){
            ParseUser parseUser = UserUtils.getUser();
            gender = parseUser.getString("Gender");
            class_level = parseUser.getString("class_level");
            role = parseUser.getString("role");
        }else{
            gender = SPStaticUtils.getString("Gender_SPLASH");
            role = SPStaticUtils.getString("role_SPLASH");
            class_level = SPStaticUtils.getString("class_level_SPLASH");

        }

        // If any one of the three fields is missing, the user goes to GetUserInfoActivity and the
        // splash finishes. A session that is still logged in is first logged out and its push
        // alias removed, so the info screen starts from a signed-out state.
        if (TextUtils.isEmpty(gender)||TextUtils.isEmpty(role)||TextUtils.isEmpty(class_level)){
            if (UserUtils.isLogin()){
                UserUtils.logout();

                JPushInterface.deleteAlias(this, 0);
            }
            GetUserInfoActivity.start(this, INTENT_KEY_ORIGIN_SPLASH, "", "");
            finish();

        }else{//信息全了，则跳转
            goNextActivity();
        }
    }

    /**
     * Called only from onActivityResult. A gender counts as present if either the "Gender"
     * preference or userBean has one, and a server value overwrites the preference so the two
     * agree. For example, an empty preference and a non-empty userBean gender saves that gender
     * and moves on to checkLevel. If both are empty and "gender_skip" is false, GetGenderActivity
     * opens.
     */
    private void checkGender(){
        boolean gender_skip = SPStaticUtils.getBoolean("gender_skip", false);
        String gender = SPStaticUtils.getString("Gender");

        String parseGender = userBean==null ? "" : userBean.getGender();

        boolean is = !TextUtils.isEmpty(gender) || !TextUtils.isEmpty(parseGender);
        if (is &&!TextUtils.isEmpty(parseGender)){//如果数据库里存在，覆盖至本地
            SPStaticUtils.put("Gender", parseGender);
        }

        LogUtils.w("is填写性别= "+(!is&&!gender_skip)+" "+is+gender_skip);
        if (!is && !gender_skip){
            LogUtils.w("【闪屏页】执行性别");
            GetGenderActivity.startForResult(this);

        } else{
            checkLevel();
        }
    }

    /**
     * Keeps the "class_level" and "EducationLevel" preferences in step: a non-empty value read
     * from one is copied into the other, and then a non-empty userBean level overwrites both. For
     * example, class_level "A" with an empty EducationLevel ends with both set to "A". The skip
     * test uses "gender_skip": if no level exists anywhere and that flag is false,
     * GetEducationLevelActivity opens; otherwise start-up continues to goNextActivity.
     */
    private void checkLevel(){
        boolean gender_skip = SPStaticUtils.getBoolean("gender_skip", false);
        String class_level = SPStaticUtils.getString("class_level");
        String education_level = SPStaticUtils.getString("EducationLevel");

        String parseLevel = userBean==null ? "" : userBean.getClass_level();

        boolean is = !TextUtils.isEmpty(class_level)||!TextUtils.isEmpty(education_level)||!TextUtils.isEmpty(parseLevel);
        if (is){

            if (!TextUtils.isEmpty(class_level)){
                SPStaticUtils.put("EducationLevel", class_level);
            }

            if (!TextUtils.isEmpty(education_level)){
                SPStaticUtils.put("class_level", education_level);
            }

            if (!TextUtils.isEmpty(parseLevel)){
                SPStaticUtils.put("class_level", parseLevel);
                SPStaticUtils.put("EducationLevel", parseLevel);
            }
        }

        LogUtils.w("is填写学历= "+(!is&&!gender_skip)+" "+is+gender_skip);
        if (!is && !gender_skip){
            LogUtils.w("【闪屏页】执行学历");
            GetEducationLevelActivity.startForResult(this);
        }else{
            goNextActivity();
        }
    }

    /**
     * Handles the token broadcast action set up in registerHWReceiver and unregisters the shared
     * receiver field after the first matching broadcast.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.huawei.codelabpush.ON_NEW_TOKEN".equals(action)) {
                String token = intent.getStringExtra("token");
                unregisterReceiver(receiver);
            }
        }
    }


    /**
     * With no deep-link type, opens MainActivity, finishes, and logs the time since
     * ApplicationClass.INIT_START_TIME both in milliseconds and in seconds using
     * TimeUtils.getTimeSpan. With a known type, the matching direct-to helper opens its screen and
     * finishes the splash itself.
     */
    private void goNextActivity() {

        if (TextUtils.isEmpty(type)){
            // Any exception from unregistering is printed and ignored, so navigation still goes
            // ahead.
            try {
                unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }

            MainActivity.start(SplashActivity.this);
            finish();

            long now = System.currentTimeMillis();
            LogUtils.w("Application->闪屏页(跳转Main)，时间= " + (now- ApplicationClass.INIT_START_TIME)
                    + "，" + TimeUtils.getTimeSpan(now, ApplicationClass.INIT_START_TIME, TimeConstants.SEC));

        }else{
            // For an unrecognised type, MainActivity is opened instead.
            if (type.equals("news")){
                directToNews(targetId);
            } else if (type.equals("job")){
                directToJob(targetId);
            } else if (type.equals("interview")){
                directToInterview(targetId);
            } else if (type.equals("profession")){
                directToProfession(targetId);
            } else {
                MainActivity.start(SplashActivity.this);
                finish();
            }
        }

    }

    /**
     * 用户协议
     */
    private SpannableString setMessageAndClickable() {
        //提取字符串
        String message = getString(R.string.privacy);

        SpannableString spannableString = new SpannableString(message);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtils.w("文本点击事件 1");
                WebActivity.start(SplashActivity.this, "用户协议", Config.serverUrl() + "/terms.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.main6));
            }
        }, 26, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtils.w("文本点击事件 2");
                WebActivity.start(SplashActivity.this, "隐私协议", Config.serverUrl() + "/privacy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.main6));
            }
        }, 39, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Creates the receiver and registers it for the token broadcast action; the unregister calls
     * in goNextActivity and in MyReceiver undo this.
     */
    private void registerHWReceiver(){
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.codelabpush.ON_NEW_TOKEN");
        registerReceiver(receiver, filter);
    }



    /**
     * Reads the launch intent's URI path. A path with at least two segments sets type from the
     * first and targetId from the second, so /news/abc gives type "news" and targetId "abc". A
     * shorter path or no URI leaves both empty, and any extra segments are ignored.
     */
    private void handleExternalLink() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null && data.getPathSegments().size()>1) {
            type = data.getPathSegments().get(0);
            targetId = data.getPathSegments().get(1);
        }
    }

    /**
     * Passes the code straight to OccupationActivity without any lookup, then finishes.
     */
    private void directToJob(String code) {
        OccupationActivity.start(this, code);
        finish();
    }

    /**
     * Runs Profession.getQuery() in the background and scans the results on the device. For the
     * item whose objectId matches, it opens ProfessionDetailsActivity with that item, the full
     * result list and a "splash" history marker, then finishes. On an error, an empty result or no
     * match, this method opens nothing.
     */
    private void directToProfession(String objectId) {
        Profession.getQuery().findInBackground(new FindCallback<Profession>() {
            @Override
            public void done(List<Profession> objects, ParseException e) {
                if (e == null && objects.size() > 0) {
                    for (Profession p : objects) {
                        if (p.getObjectId().equals(objectId)) {
                            Intent intent = new Intent(SplashActivity.this, ProfessionDetailsActivity.class);
                            intent.putExtra("profession", p);
                            intent.putParcelableArrayListExtra("professions", (ArrayList<Profession>) objects);
                            intent.putExtra("history","splash");
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Works like directToProfession for Interview. It passes the matched id under
     * InterviewDetailsActivity.KEY_INTENT_ID instead of the object itself, along with the full
     * list and the "splash" history marker.
     */
    private void directToInterview(String objectId) {
        Interview.getQuery().findInBackground(new FindCallback<Interview>() {
            @Override
            public void done(List<Interview> objects, ParseException e) {
                if (e == null && objects.size() > 0) {
                    for (Interview p : objects) {
                        if (p.getObjectId().equals(objectId)) {
                            Intent intent = new Intent(SplashActivity.this, InterviewDetailsActivity.class);
                            intent.putExtra(InterviewDetailsActivity.KEY_INTENT_ID, p.getObjectId());
                            intent.putParcelableArrayListExtra("interviews", (ArrayList<Interview>) objects);
                            intent.putExtra("history","splash");
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Filters the query by objectId on the server, opens NewsActivity with the first match using
     * the from_right and to_left animations, then finishes. If the query fails or finds nothing,
     * nothing is opened.
     */
    private void directToNews(String objectId) {
        ParseQuery<Article> query = Article.getQuery();
        query.whereEqualTo("objectId", objectId);
        query.findInBackground(new FindCallback<Article>() {
            @Override
            public void done(List<Article> objects, ParseException e) {
                if (e == null && objects.size() > 0) {
                    Intent intent = new Intent(SplashActivity.this, NewsActivity.class);
                    intent.putExtra("article", objects.get(0));
                    startActivity(intent);
                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    finish();
                }
            }
        });
    }
}
