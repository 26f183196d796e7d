/*
 * Holds app-wide helpers that an Android screen builds around its Context: carrier one-tap login
 * through the JVerification SDK, Parse user and session handling, analytics, and dark-mode styling
 * of the status and navigation bars. userLogin shows a blocking dialog and configures the auth
 * screen, then doLoginAuth sends the SDK token to the server and adopts the returned Parse
 * session. After that it stores the user, identifies them to Zhuge, registers the session and may
 * open a profile-completion screen. The login dialog and the lazily built Volley queue are shared
 * instance state, so one instance should drive a whole login flow. track and debug record events
 * to Zhuge and to Parse objects.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev3.activity.GetUserInfoActivity;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.navigationbar.navigationbarcompat.NavigationBarCompat;
import com.solrotra.common.widget.statusbarcompat.StatusBarCompat;
import com.parse.FindCallback;
import com.parse.LogInCallback;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class  MyGlobals {
    /**
     * Stays null when the constructor gets a null context, so getDarkMode, darkModeDev2,
     * checkGender and checkEducationLevel need an instance built with a real context.
     */
    private SharedPreferences sp;

    /**
     * Stored values under SP_DARK_MODE: 1 forces light, 2 forces dark, and 0 (the default read)
     * defers to the SYSTEM_NIGHT_MODE boolean.
     */
    public static final int MODE_NIGHT_NO = 0x00000001;

    public static final int MODE_NIGHT_YES = 0x00000002;

    public static final String SP_DARK_MODE = "darkmode";

    public static final String SYSTEM_NIGHT_MODE = "system_night_mode";

    /**
     * Intent extra key that the profile-completion screens receive to learn which flow sent them.
     */
    public static final String INTENT_ORIGIN_KEY = "origin";

    private Context mContext;

    /**
     * The loading dialog that userLogin creates. The auth callbacks, otherLogin and the
     * saveSession error path each dismiss it, so it must be created before those paths run.
     */
    private Dialog download_dialog;

    /**
     * Accumulates every string passed to debug for this instance; each upload sends the whole
     * accumulated text.
     */
    private String debug_msg = "";

    private boolean gender = false;

    private LinearLayout privacy_popup;

    boolean checked = false;
    /**
     * Created on first use and then shared by saveSession and doLoginAuth, so both send requests
     * through one queue.
     */
    private RequestQueue jverifyRequestQueue;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that created
     * this object; debug relies on it to delay uploads.
     */
    private Handler mHandler = new Handler();

    public static final String AUTH_LOGIN = "一键登录";

    /**
     * With a null context both mContext and sp stay null, and any method that touches them will
     * then throw.
     */
    public MyGlobals(Context context){

        if (context != null) {
            mContext = context;
            sp = context.getSharedPreferences("solrotra", Context.MODE_PRIVATE);
        }
    }

    /**
     * Caches the user locally, sets the push alias to the user's objectId (sequence 0) and sends
     * profile traits to Zhuge under that same id. Only JSONException is caught, so other failures
     * reach the caller.
     */
    public void saveLogin(ParseUser currentUser){
        try {
            UserUtils.putUserToSP(currentUser);
            JPushInterface.setAlias(mContext, 0, currentUser.getObjectId());

            JSONObject userTraits = new JSONObject();
            userTraits.put("name", currentUser.getString("Name"));
            userTraits.put("phone", currentUser.getUsername());
            // The raw session token is never sent to analytics; sessionDigest turns it into a
            // 64-character SHA-256 hex string, or an empty string when there is no token.
            userTraits.put("sessionId", sessionDigest(currentUser.getSessionToken()));
            userTraits.put("gender", currentUser.getString("Gender"));
            userTraits.put("age", currentUser.getInt("Age"));
            userTraits.put("city", currentUser.getString("City"));
            userTraits.put("school", currentUser.getString("School"));
            userTraits.put("educationLevel", currentUser.getString("EducationLevel"));
            userTraits.put("classLevel", currentUser.getString("class_level"));
            userTraits.put("role", currentUser.getString("role"));
            userTraits.put("studentId", currentUser.getString("studentId"));
            userTraits.put("membershipExpiration", currentUser.getDate("membershipExpiration"));
            ZhugeSDK.getInstance().identify(mContext, currentUser.getObjectId(), userTraits);
            track("诸葛identify", "", currentUser.getObjectId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * POST with no body: identity travels only in the userId and token headers. Calls share one
     * lazily created request queue. The response is only logged, and on error any progress dialog
     * is dismissed.
     */
    public void saveSession() {
        try {
            // Later calls reuse the same queue, and doLoginAuth creates it the same way if it does
            // not exist yet.
            if (jverifyRequestQueue == null) {
                jverifyRequestQueue = Volley.newRequestQueue(mContext);
            }
            StringRequest postRequest = new StringRequest(Request.Method.POST, com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/user/saveToken",
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            // response
                            LogUtils.d(response);
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            // error
                            if (download_dialog != null) {
                                download_dialog.dismiss();
                            }
                        }
                    }
            ) {

                // Volley calls this when the request is sent, not when it is built, so the headers
                // carry whichever Parse user is current at send time.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json; charset=UTF-8");
                    // Expects ParseUser.getCurrentUser() to be non-null here; otherwise the
                    // dereference throws inside Volley rather than in the surrounding try.
                    headers.put("userId", ParseUser.getCurrentUser().getObjectId());

                    headers.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return headers;
                }
            };
            jverifyRequestQueue.add(postRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Keeps the newest session returned by the query and deletes every other one.
     */
    public void deleteSessions() {
        // run() is called directly, so the Runnable executes right away on the caller's thread;
        // only the query itself runs in the background.
        new Runnable() {
            @Override
            public void run() {
                ParseQuery<ParseObject> query =  ParseQuery.getQuery("_Session");
                // Newest first, so index 0 is the most recent session and is the one skipped
                // below.
                query.orderByDescending("createdAt");
                query.findInBackground(new FindCallback<ParseObject>() {
                    @Override
                    public void done(List<ParseObject> sessions, ParseException e) {
                        if (e == null) {
                            for (ParseObject session : sessions) {
                                // indexOf returns the first matching position, so only the element
                                // at position 0 is skipped.
                                if (sessions.indexOf(session) == 0) {
                                    continue;
                                }
                                try {
                                    // delete() is the blocking variant and runs inside the find
                                    // callback once per session; a failure is printed and the loop
                                    // moves on to the next session.
                                    session.delete();
                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }.run();
    }

    public void popupLogin() {
        // All the work happens only after the JVerification SDK reports a successful init.
        if (JVerificationInterface.isInitSuccess()) {

            //自定义主体
            JVerifyUIConfig dialogConfig = new JVerifyUIConfig.Builder()
                    .setDialogTheme(410, 390, 0, 0, false)
                    .setAuthBGImgPath("main_bg")
                    .setNavColor(0xff0086d0)
                    .setNavText("登录")
                    .setNavTextColor(0xffffffff)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(0xffffffff)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(50)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(190)
                    .setSloganOffsetY(220)
                    .setLogBtnOffsetY(254)
                    .setNumberSize(18)
                    .setPrivacyCheckboxSize(14)
                    .setPrivacyTextSize(16)
                    .setPrivacyState(false)
                    .setNavTransparent(false)
                    .build();
        }
    }

    /**
     * Converts dp to pixels rounded half up. For example, density 2.75 and 350 dp give 962.5 + 0.5
     * = 963. A null context throws inside the try, so the unscaled dp value is returned instead.
     */
    private int dp2Pix(Context c, float dpVal) {
        float density;
        try {
            density = c.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dpVal;
        }
        return (int) (dpVal * density + 0.5F);
    }

    /**
     * Starts the one-tap login flow. Each path that does not reach the auth screen falls back to
     * the SMS verification screen through otherLogin.
     */
    public void userLogin() {
        // A null context also enters this branch, because the null check short-circuits before
        // checkVerifyEnable is called.
        if (mContext == null || JVerificationInterface.checkVerifyEnable(mContext)) {
            float LogBtnYOffset;
            float PrivacyYOffset;
            // On devices whose manufacturer is OPPO, the login button and the privacy text sit
            // lower on the auth screen: 140 dp and 115 dp instead of 95 dp and 80 dp.
            if (android.os.Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
                LogBtnYOffset = 140;
                PrivacyYOffset = 115;
            } else {
                LogBtnYOffset = 95;
                PrivacyYOffset = 80;
            }
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Places the "other login methods" label 350 dp from the top of the auth screen,
            // centred horizontally.
            layoutParam.setMargins(0, dp2Pix(mContext, 350), 0, 0);
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            TextView titleText = new TextView(mContext);
            titleText.setTextColor(Color.parseColor("#999999"));
            titleText.setText("其他登录方式");
            titleText.setLayoutParams(layoutParam);

            // The dialog is created and shown before the SDK call, and it cannot be cancelled by
            // the user. It closes only when doLoginAuth's result, a network error or otherLogin
            // dismisses it.
            download_dialog = new Dialog(mContext);
            //先设置Content布局
            download_dialog.setContentView(R.layout.dialog_downloading);
            //点击空白不消失
            download_dialog.setCanceledOnTouchOutside(false);
            download_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            download_dialog.setCancelable(false);
            download_dialog.show();

            // If init has not succeeded, the dialog just shown is dismissed by otherLogin.
            if (JVerificationInterface.isInitSuccess()) {
                track("B0201-进入【手机号一键登录（弹窗+页面）】页", "", "");
                // The terms and privacy links are built from Config.serverUrl(), so they follow
                // whichever server is configured.
                PrivacyBean privacyBeanP = new PrivacyBean("职远用户协议", com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/terms.html", "、");
                PrivacyBean privacyBeanH = new PrivacyBean("职远隐私政策", com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/privacy.html", "、");
                List<PrivacyBean> privacyBeans = new ArrayList<>();
                privacyBeans.add(privacyBeanP);
                privacyBeans.add(privacyBeanH);
                //自定义主体
                JVerifyUIConfig dialogConfig = new JVerifyUIConfig.Builder()
                        .setNavColor(Color.WHITE) //导航栏颜色
                        .setNavText("登录")

                        .setNavReturnImgPath("black_close_btn") //返回按钮图标
                        .setNavReturnBtnHeight(24)
                        .setNavReturnBtnWidth(24)
                        .setLogoImgPath("logo_2")
                        .setLogoWidth(160)
                        .setLogoHeight(160)
                        .setNumberColor(0xff333333)
                        .setLogBtnOffsetY(dp2Pix(mContext, LogBtnYOffset))
                        .setLogBtnImgPath("orange_rounded")
                        .setLogBtnText("一键登录")
                        .setLogBtnHeight(45)
                        .setAppPrivacyColor(0xffcccccc, 0xff68bbff)
                        .setPrivacyText("登录并同意","")
                        .setPrivacyNameAndUrlBeanList(privacyBeans)
                        .setLogBtnTextColor(0xffffffff)

                        .setPrivacyCheckboxHidden(false)
                        .setPrivacyState(false)
                        .setPrivacyCheckboxSize(12)
                        .setPrivacyTextSize(12)
                        .setPrivacyOffsetX(40)
                        .setPrivacyTopOffsetY(dp2Pix(mContext, PrivacyYOffset))
                        .enableHintToast(true, Toast.makeText(mContext, "请先阅读并同意协议", Toast.LENGTH_SHORT)) //开启登录协议未勾选时的toast提示
                        .setSloganHidden(true)
                        .setNumberSize(18)
                        .addCustomView(titleText, false, new JVerifyUIClickCallback() {
                            @Override
                            public void onClicked(Context context, View view) {
                                // Tapping the custom label leaves the one-tap screen and opens SMS
                                // login.
                                Log.d("【TAG】", "其他登录方式");
                                otherLogin();
                            }
                        })
                        .build();
                // The UI config must be installed before loginAuth so the auth screen uses it.
                JVerificationInterface.setCustomUIWithConfig(dialogConfig);
                LoginSettings settings = new LoginSettings();
                // Auto-finish closes the SDK's auth screen by itself after a result; the timeout
                // is 15 seconds, written as 15*1000 ms.
                settings.setAutoFinish(true);
                settings.setTimeout(15*1000);
                doLoginAuth(settings);
            } else {
                otherLogin();
            }
        } else {
            LogUtils.v("【一键登录】当前网络环境不支持认证");
            otherLogin();
        }
    }

    /**
     * Announces the logged-in user twice under the same action string: once on the BusUtils bus
     * and once as a local broadcast, so either kind of listener receives it.
     */
    private void sendBroadcast(ParseUser currentUser) {
        BusUtils.post("com.solrotra.solrotra.broadcast.LOCAL_LOGIN_AUTH",
                currentUser);
        LogUtils.v("事件总线，发送用户= " + currentUser.getUsername());
        Intent intent = new Intent("com.solrotra.solrotra.broadcast.LOCAL_LOGIN_AUTH");
        // The user goes in as an Intent extra, so ParseUser must be accepted by putExtra; the
        // local broadcast is skipped when there is no context.
        intent.putExtra(Config.SP_PARSE_USER, currentUser);
        if (mContext != null) {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    /**
     * Handles the SDK result. Code 6000 exchanges the SDK token for a server session, code 6001
     * either shows a network toast or switches to SMS login, and any other code closes the auth
     * screen.
     */
    private void doLoginAuth(LoginSettings settings) {

        LogUtils.d("一键登录，请求后台");
        JVerificationInterface.loginAuth(mContext, settings, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                track("B0101-触发登录流程","登录入口","手机号一键登录（页面）");
                // Each result code is queued through debug, so it is uploaded after 5 seconds if
                // no further debug call comes in.
                debug("Code : " + code);
                if (code == 6000) {
                    try {
                        if (jverifyRequestQueue == null) {
                            jverifyRequestQueue = Volley.newRequestQueue(mContext);
                        }
                        // The POST has no body; the SDK's content string travels as the loginToken
                        // header alongside the current user and installation ids.
                        StringRequest postRequest = new StringRequest(Request.Method.POST, com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/user/userSMSKeyLogin",
                                new Response.Listener<String>()
                                {
                                    @Override
                                    public void onResponse(String response) {
                                        // Dismissed before parsing, so the dialog closes even if
                                        // the response is not valid JSON.
                                        download_dialog.dismiss();
                                        debug(response);
                                        try {
                                            JSONObject jObj = new JSONObject(response);
                                            // Only a JSON object with success true continues;
                                            // otherwise the raw response text is recorded as the
                                            // failure reason.
                                            if (jObj.getBoolean("success")) {
                                                track("B0202-点击【登录】按钮", "", "");
                                                // becomeInBackground replaces the current Parse user
                                                // with the session named by the server's
                                                // sessionToken.
                                                ParseUser.becomeInBackground(jObj.getString("sessionToken"), new LogInCallback() {
                                                    public void done(ParseUser user, ParseException e) {
                                                        if (e == null) {
                                                            String gender = SPStaticUtils.getString("Gender_SPLASH");
                                                            String role = SPStaticUtils.getString("role_SPLASH");
                                                            String classLevel = SPStaticUtils.getString("class_level_SPLASH");
                                                            // The values saved during the splash screen are
                                                            // applied only when all three are present. put
                                                            // happens right away on the local object, so the
                                                            // checkHaveUser call below already sees them even
                                                            // though the save is still pending.
                                                            if (!TextUtils.isEmpty(gender) && !TextUtils.isEmpty(role) && !TextUtils.isEmpty(classLevel)) {
                                                                user.put("Gender", gender);
                                                                user.put("class_level", classLevel);
                                                                user.put("role", role);
                                                                // When this save succeeds it caches the user and
                                                                // calls saveLogin again, so Zhuge also receives the
                                                                // updated gender, class level and role.
                                                                user.saveInBackground(new SaveCallback() {
                                                                    @Override
                                                                    public void done(ParseException e) {
                                                                        if (e == null) {
                                                                            UserUtils.putUserToSP(user);
                                                                            saveLogin(user);
                                                                        } else {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                            // These steps run right away without waiting for the
                                                            // save above. saveLogin and saveSession therefore
                                                            // use the new session, and the profile-completion
                                                            // screen opens only if gender, role or class level
                                                            // is still empty.
                                                            sendBroadcast(user);
                                                            UserUtils.putUserToSP(user);
                                                            track("B0203-一键登录成功", "", "");
                                                            saveLogin(user);
                                                            saveSession();
                                                            checkHaveUser(user, "B0807-进入【登录完善信息】页", "手机号一键登录（页面）");
                                                        } else {
                                                            track("B0204-一键登录失败", "失败原因", e.getMessage());
                                                        }
                                                    }
                                                });
                                            } else {
                                                track("B0204-一键登录失败", "失败原因", response);
                                            }
                                        } catch (JSONException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                },
                                new Response.ErrorListener()
                                {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        download_dialog.dismiss();
                                    }
                                }
                        ) {

                             @Override
                             public Map<String, String> getHeaders() throws AuthFailureError {
                                 Map<String, String> headers = new HashMap<>();
                                 headers.put("Content-Type", "application/json; charset=UTF-8");
                                 headers.put("userId", ParseUser.getCurrentUser().getObjectId());

                                 headers.put("token", ParseUser.getCurrentUser().getSessionToken());
                                 // The token delivered by the SDK callback for this result.
                                 headers.put("loginToken", content);
                                 headers.put("installationId", ParseInstallation.getCurrentInstallation().getInstallationId());

                                 return headers;
                             }
                        };
                        jverifyRequestQueue.add(postRequest);
                    } catch (Exception e) {
                        e.printStackTrace();
                        download_dialog.dismiss();
                    }
                } else if (code == 6001) {
                    // On code 6001 without a network connection, the user stays on the current
                    // screen and only sees the network-error toast.
                    if (!NetworkUtils.isConnected()) {
                        SolrotraToast.showMiddleToast(mContext.getString(R.string.net_error), false);
                    } else {
                        track("B0205-一键登录页点击【其他方式登录】按钮", "", "");
                        otherLogin();
                    }
                    if (download_dialog != null) {
                        download_dialog.dismiss();
                    }
                } else {
                    // Any code other than 6000 and 6001 counts as a close: the dialog is dismissed
                    // and the SDK auth screen is dismissed explicitly.
                    track("B0207-一键登录页点击【关闭】按钮", "", "");
                    download_dialog.dismiss();
                    JVerificationInterface.dismissLoginAuthActivity();
                }
            }
        });
    }

    /**
     * Closes both the SDK screen and the loading dialog before opening SMS login, so neither stays
     * on top of it; needs a non-null context to start the activity.
     */
    private void otherLogin() {
        JVerificationInterface.dismissLoginAuthActivity();
        if (download_dialog != null) {
            download_dialog.dismiss();
        }
        Intent intent = new Intent(mContext, SmsVerifyLoginActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Does nothing when offline. Otherwise it opens GetUserInfoActivity with origin "others" as
     * soon as any one of gender, role or class level is empty; name and type are passed through
     * unchanged.
     */
    public void checkHaveUser(ParseUser currentUser, String name, String type) {
        if (NetworkUtils.isConnected()) {
            String gender = currentUser.getString("Gender");

            String classLevel = currentUser.getString("class_level");
            String role = currentUser.getString("role");
            if (TextUtils.isEmpty(gender) || TextUtils.isEmpty(role) || TextUtils.isEmpty(classLevel)) {
                GetUserInfoActivity.start(mContext,"others",name,type);
            }
        }
    }

    /**
     * Gender is checked before education. A remote value wins, then the value stored in
     * SharedPreferences, which is also copied to the user and saved; if neither exists, the gender
     * screen opens and the education check does not run.
     */
    private void checkGender(ParseUser currentUser) {
        if (!TextUtils.isEmpty(currentUser.getString("Gender"))) {
            LogUtils.d("【一键登录】性别-远程已有");
            checkEducationLevel(currentUser);
        } else {
            LogUtils.d("【一键登录】性别-远程没有");
            // Reading sp requires an instance built with a non-null context.
            String sp_gender = sp.getString("SP_GENDER","");
            if (!TextUtils.isEmpty(sp_gender)) {
                currentUser.put("Gender", sp_gender);
                LogUtils.d("【一键登录】性别-SP已有");
                saveUser(currentUser);
                checkEducationLevel(currentUser);
            } else {
                LogUtils.d("【一键登录】性别-SP没有");
                LogUtils.d("【一键登录】性别-远程、SP没有");
                goGender();
            }
        }
    }

    /**
     * Same order as the gender check: remote value, then the stored value (copied to the user and
     * saved), then the education-level screen.
     */
    private void checkEducationLevel(ParseUser currentUser) {
        if (!TextUtils.isEmpty(currentUser.getString("EducationLevel"))) {
            LogUtils.d("【一键登录】学历-远程已有");
        } else {
            LogUtils.d("【一键登录】学历-远程没有");
            String sp_education_level = sp.getString("SP_EDUCATION_LEVEL","");
            if (!TextUtils.isEmpty(sp_education_level)) {
                currentUser.put("EducationLevel", sp_education_level);
                LogUtils.d("【一键登录】学历-SP已有");
                saveUser(currentUser);
            } else {
                LogUtils.d("【一键登录】学历-SP没有");
                LogUtils.d("【一键登录】学历-远程、SP没有");
                goEducationLevel();
            }
        }
    }

    private void goGender() {
        LogUtils.d("【一键登录】性别-检查不通过");
        track("B0206-一键登录触发完善个人信息流程", "", "");
        Intent intent = new Intent(mContext, GetGenderActivity.class);
        // Both screens receive the one-tap origin and the jverify flag, so they know they were
        // opened from this flow.
        intent.putExtra(INTENT_ORIGIN_KEY, "一键登录");
        intent.putExtra("jverify", true);
        mContext.startActivity(intent);
    }

    private void goEducationLevel() {
        LogUtils.d("【一键登录】学历-检查不通过");
        Intent intent = new Intent(mContext, GetEducationLevelActivity.class);
        intent.putExtra(INTENT_ORIGIN_KEY, "一键登录");
        intent.putExtra("jverify", true);
        mContext.startActivity(intent);
    }

    /**
     * Saves in the background; the outcome is only logged, so callers cannot tell whether it
     * succeeded.
     */
    public static void saveUser(ParseUser currentUser) {
        currentUser.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    LogUtils.d("【一键登录】保存用户信息");
                } else {
                    LogUtils.v("【一键登录】保存用户信息失败");
                }
            }
        });
    }

    /**
     * Records one event in two places: a Zhuge event carrying opKey: opTag, and a Parse
     * UserActivity object. Expects ParseUser.getCurrentUser() to be non-null.
     */
    public void track(String userOP, String opKey, String opTag) {

        final ZhugeSDK zhuge = ZhugeSDK.getInstance();
        try {
            JSONObject eventProperties = new JSONObject();
            // An empty or null opKey makes the property key "属性值". For example, track("x", "",
            // "y") sends {"属性值": "y", ...}.
            if (TextUtils.isEmpty(opKey)) {
                eventProperties.put("属性值", opTag);
            } else {
                eventProperties.put(opKey, opTag);
            }
            eventProperties.put("installationId", ParseInstallation.getCurrentInstallation().getInstallationId());
            // A current user without an objectId yet gets an empty sessionId instead of a digest.
            if (ParseUser.getCurrentUser().getObjectId() == null) {
                eventProperties.put("sessionId", "");
            } else {
                eventProperties.put("sessionId", sessionDigest(ParseUser.getCurrentUser().getSessionToken()));
            }
            zhuge.track(mContext, userOP, eventProperties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        // The Parse record stores opKey as activityType unchanged, even when it is empty.
        UserActivity userActivity = new UserActivity();
        userActivity.put("activityName", userOP);
        userActivity.put("activityType", opKey);
        if (ParseUser.getCurrentUser().getObjectId() == null) {
            userActivity.put("userId", "");
            userActivity.put("sessionId", "");
        } else {
            userActivity.put("userId", ParseUser.getCurrentUser().getObjectId());
            userActivity.put("sessionId", sessionDigest(ParseUser.getCurrentUser().getSessionToken()));
        }
        userActivity.put("installationId", ParseInstallation.getCurrentInstallation().getInstallationId());
        // A null opTag is stored as an empty string.
        if (opTag == null) {
            userActivity.put("params","");
        } else {
            userActivity.put("params", opTag);
        }
        userActivity.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e != null) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns an empty string for a null or empty token and when SHA-256 is unavailable. Otherwise
     * it returns the lowercase hex SHA-256 of the token's UTF-8 bytes.
     */
    private static String sessionDigest(String sessionToken) {
        if (TextUtils.isEmpty(sessionToken)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hash = md.digest(sessionToken.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Each of the 32 hash bytes becomes two hex digits, giving 64 characters. With a Byte
            // argument, %02x formats negative values unsigned, so byte -1 becomes "ff".
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Applies the stored dark-mode choice to one window: the theme on mContext, the status-bar
     * icon flag, and the status and navigation bar colours.
     */
    public void getDarkMode(Window window, String statusBarColor) {
        int darkMode = sp.getInt(SP_DARK_MODE, 0);
        boolean system_night_mode = sp.getBoolean(SYSTEM_NIGHT_MODE, false);
        Activity topActivity = ActivityUtils.getTopActivity();
        // BaseActivity screens that pass no colour use the AppCompat global night mode instead and
        // skip the window styling below.
        if (topActivity instanceof BaseActivity) {
            if (TextUtils.isEmpty(statusBarColor)) {
                darkModeDev2();
                return;
            }
        }
        View decorView = window.getDecorView();
        // A stored 0 follows the SYSTEM_NIGHT_MODE flag, 1 forces light, and any other value, 2
        // included, falls through to dark.
        if (darkMode == 0) {
            if (!system_night_mode) {
                mContext.setTheme(R.style.AppTheme);
                // The light branches set the visibility flags to light-status-bar alone, replacing
                // any other flags; the dark branches clear only that bit and keep the rest.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                setStatusBarColor(window, getStatusBarColor(window, statusBarColor, false), false);
            } else {
                mContext.setTheme(R.style.DarkTheme);
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
                setStatusBarColor(window, getStatusBarColor(window, statusBarColor, true), true);
            }
        } else if (darkMode == MODE_NIGHT_NO) {
            mContext.setTheme(R.style.AppTheme);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            setStatusBarColor(window, getStatusBarColor(window, statusBarColor, false), false);
        } else {
            mContext.setTheme(R.style.DarkTheme);
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            setStatusBarColor(window, getStatusBarColor(window, statusBarColor, true), true);
        }
    }

    /**
     * Maps the requested colour to a resource colour. Exact "#FFFFFF" becomes white, or dark_bg_3
     * in dark mode; the two fully transparent strings become transparent; any other string becomes
     * orange, or dark_bg_3 in dark mode.
     */
    private int getStatusBarColor(Window window, String statusBarColor, boolean darkMode) {
        // -1 is kept when no colour string is given; setStatusBarColor reads it as a request for
        // the foreground colour.
        int statusbarColor = -1;
        if (!TextUtils.isEmpty(statusBarColor)) {
            // The comparison is case-sensitive, so "#ffffff" takes the last branch and gives
            // orange in light mode.
            if (statusBarColor.equals("#FFFFFF")) {
                if (darkMode) {
                    statusbarColor = ContextCompat.getColor(window.getContext(), R.color.dark_bg_3);
                } else {
                    statusbarColor = ContextCompat.getColor(window.getContext(), R.color.white);
                }
            } else if (statusBarColor.equals("#00FFFFFF") || statusBarColor.equals("#00000000")) {
                if (darkMode) {
                    statusbarColor = ContextCompat.getColor(window.getContext(), R.color.transparent);
                } else {
                    statusbarColor = ContextCompat.getColor(window.getContext(), R.color.transparent);
                }
            } else {
                if (darkMode) {
                    statusbarColor = ContextCompat.getColor(window.getContext(), R.color.dark_bg_3);
                } else {
                    statusbarColor = ContextCompat.getColor(window.getContext(), R.color.orange);
                }
            }
        }
        return statusbarColor;
    }

    /**
     * Sets the navigation bar to dark_bg_3 with light icons off in dark mode, or to white with
     * light icons on otherwise, then sets the status bar colour.
     */
    private void setStatusBarColor(Window window, int statusbarColor, boolean darkMode) {
        int navBarColor;
        if (darkMode) {
            navBarColor = ContextCompat.getColor(window.getContext(), R.color.dark_bg_3);
            BarUtils.setNavBarLightMode(window, false);
        } else {
            navBarColor = ContextCompat.getColor(window.getContext(), R.color.white);
            BarUtils.setNavBarLightMode(window, true);
        }
        NavigationBarCompat.setColor(window, navBarColor);
        StatusBarCompat.registerAutoIconMode(window);
        // Compared with the resolved transparent resource colour, so a colour that came through as
        // transparent makes the status bar see-through instead of filled.
        if (statusbarColor == ContextCompat.getColor(window.getContext(), R.color.transparent)) {
            StatusBarCompat.transparent(window);
        } else if (statusbarColor == -1) {
            StatusBarCompat.setColor(window, ContextCompat.getColor(window.getContext(), R.color.foreground));
        } else {
            StatusBarCompat.setColor(window, statusbarColor);
        }
    }

    /**
     * Maps the stored choice to the AppCompat default night mode: 2 gives YES, 1 gives NO, and
     * anything else follows the SYSTEM_NIGHT_MODE flag.
     */
    public void darkModeDev2() {
        int darkMode = sp.getInt(SP_DARK_MODE, 0);
        boolean system_night_mode = sp.getBoolean(SYSTEM_NIGHT_MODE, false);
        if (darkMode == MODE_NIGHT_YES) {
            // Each branch calls setDefaultNightMode only when the mode would change, so repeated
            // calls with the same setting do nothing.
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (darkMode == MODE_NIGHT_NO) {
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            if (!system_night_mode) {
                if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            } else {
                if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        }
    }

    /**
     * Debounces uploads: each call appends to debug_msg and cancels any pending upload, so a burst
     * of calls produces one Debug object 5 seconds after the last call.
     */
    public void debug(String msg) {
        debug_msg += msg;
        // Passing null removes every pending callback and message on this handler, not only the
        // ones posted by debug.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ParseObject debug = new ParseObject("Debug");
                debug.put("debug_message", debug_msg);
                // The username is attached only for a current user that is not anonymous and has a
                // Name.
                if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
                    debug.put("User", ParseUser.getCurrentUser().getUsername());
                }
                debug.saveInBackground();
            }
        },5000);
    }

    /**
     * Deletes the local rows behind five lists: my questions and answers, my comments, and
     * favourite occupations, professions and questions.
     */
    public void clearDbCache() {
        DbHelper dbHelper = new DbHelper(mContext);
        dbHelper.deleteAllMyQNAs();
        dbHelper.deleteAllMyComments();
        dbHelper.deleteAllFavouriteOccupations();
        dbHelper.deleteAllFavouriteProfessions();
        dbHelper.deleteAllFavouriteQNAs();
    }

    /**
     * Rounds to the nearest pixel. For example, 5 dp at density 1.5 gives 7.5, which rounds to 8;
     * unlike dp2Pix, a null context throws here.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.density));
    }
}
