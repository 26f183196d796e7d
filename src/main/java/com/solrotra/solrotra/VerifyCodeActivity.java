/*
 * Runs the screen where a user types a four-digit SMS code and is logged in with it. Launch extras
 * pick one of three flows (plain SMS login, linking a wechat login, or linking a student ID) and
 * carry the phone number, cooldown flag and auth tokens. initView reads those extras, restores or
 * starts the 60-second resend countdown, and wires four one-character boxes so that typing moves
 * focus forward and filling the last box calls sendCode. sendCode posts phone and code to the
 * server, switches the Parse session on success and runs the flow's linking step before finishing.
 * Failures go through displayError, which keeps a persisted count that decides the next failure
 * message.
 */
package com.solrotra.solrotra;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev1.entity.LoginBean;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.entity.NullData;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.core.rxhttp.core.RxLife;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for entering the SMS verification code and logging in with it.
 */
public class VerifyCodeActivity extends BaseActivity {

    /**
     * Handler on the thread that runs initView. It drives the one-second countdown ticks, the
     * delayed keyboard opening and the two-second error hiding, and onDestroy and onBackPressed
     * remove all of its pending callbacks.
     */
    private Handler mHandler;

    private TextView phone_text, resend, error_text;

    private AppCompatEditText code_1, code_2, code_3, code_4;

    /**
     * Seconds left before resend is enabled again. countdown shows the value and then decrements
     * it, so a start of 60 shows 60 down to 1 and re-enables the button at 0.
     */
    private int counter = 60;

    /**
     * Comes from the launch intent. When true, the remaining wait is restored from preferences
     * instead of starting a fresh 60 seconds.
     */
    private boolean cooldown = false;

    /**
     * Set by checkGender when a missing Gender was filled from preferences. checkEducationLevel
     * reads it to know the user holds an unsaved change that must be saved before leaving.
     */
    private boolean gender = false;

    /**
     * Selects the wechat-linking flow: it switches tracking event names and, after login, links
     * authData and the union ID before the screen closes.
     */
    private boolean wechat_link = false;

    /**
     * dialog holds the support QR-code popup; download_dialog is the progress dialog shown while a
     * verification request is running.
     */
    private Dialog dialog, download_dialog;

    /**
     * Blocks displaySupportQRCode from opening a second support dialog; the dialog's dismiss
     * listener clears it.
     */
    private boolean isShowing = false;

    /**
     * A tap on this view reopens the keyboard at once, on the box that clickCode picks.
     */
    private View pin_cover;

    /**
     * Assigned only inside getKeyboard's delayed runnable, so it stays null for the first second
     * after initView; hideKeyboard checks for that.
     */
    private InputMethodManager imm;

    private MyGlobals myGlobals;

    private SPUtils mSPUtils;

    /**
     * Lifecycle holder handed to BaseRequest.netBean for the phone-binding and union ID calls.
     */
    private RxLife mRxLife;

    /**
     * Built lazily on the first verification and reused by later ones; onDestroy stops it.
     */
    private RequestQueue requestQueue;

    /**
     * Registered with SMSSDK in initView and unregistered again in onDestroy.
     */
    private EventHandler eventHandler;

    /**
     * Selects the student-ID flow: after the code login succeeds, the phone is bound to student_id
     * and the session is switched to the account the server returns.
     */
    private boolean student_link = false;

    /**
     * Union ID from the launch intent; only bindUnionID sends it, in the wechat flow.
     */
    private String unionid;

    /**
     * Filled from the access_token and openid extras and passed as-is to linkWithInBackground.
     */
    private Map<String, String> authData = new HashMap<String, String>();

    public static final String INTENT_KEY_ORIGIN_VERIFY_CODE = "验证码页";

    /**
     * Preferences key for the number of counted verification failures. The value outlives the
     * screen, displayError raises it by one and a received session token resets it to 0.
     */
    public static final String VERIFYCODE_ERROR_COUNT = "verifycode_error_count";

    String student_id;

    /**
     * Ticks once a second by reposting itself while counter is above zero. At zero it stops
     * reposting, so each chain ends by itself and leaves the button enabled.
     */
    private Runnable countdown = new Runnable() {
        @Override
        public void run() {
            if (counter > 0) {
                resend.setText("重新发送（" + counter + "s）");
                resend.setEnabled(false);
                resend.setTextColor(Color.parseColor("#999999"));
                // Decrementing after the label is set means the value shown is the one in force
                // during the next second.
                counter--;
                mHandler.postDelayed(this, 1000);
            } else {
                resend.setText("重新发送");
                resend.setEnabled(true);
                resend.setTextColor(Color.parseColor("#333333"));
            }
        }
    };

    /**
     * Empty by default, so the masking code and the per-phone preferences key still work when the
     * extra is absent.
     */
    private String phone_no = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the lifetime of this screen and passed to every BaseRequest.netBean call below.
        mRxLife = RxLife.create();

        myGlobals = new MyGlobals(this);
        // Styles the window for a white background through the shared helper, before the layout is
        // set.
        myGlobals.getDarkMode(getWindow(), "#FFFFFF");

        setContentView(R.layout.activity_verifycode);
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        // Every extra is read only when present, so a missing one keeps the field's default
        // instead of being overwritten.
        if (intent.hasExtra("phone_no"))
            phone_no = intent.getStringExtra("phone_no");

        if (intent.hasExtra("cooldown"))
            cooldown = intent.getBooleanExtra("cooldown", false);

        if (intent.hasExtra("wechat_link"))
            wechat_link = intent.getBooleanExtra("wechat_link", false);

        // The student flow also needs student_id, read only here and used later by
        // bindPhoneNumber.
        if (intent.hasExtra("student_link")) {
            myGlobals.track("B0509-账号密码登录进入【绑定手机号】页", "", "");
            student_link = intent.getBooleanExtra("student_link", false);
            student_id = intent.getStringExtra("student_id");
        }

        // The token and openid form the auth map used for linking; the union ID is kept apart for
        // bindUnionID.
        if (intent.hasExtra("access_token")){
            authData.put("access_token", intent.getStringExtra("access_token"));
            authData.put("id", intent.getStringExtra("openid"));

            unionid = intent.getStringExtra("unionid");
        }

        // Preferences store for the profile values (SP_GENDER, SP_EDUCATION_LEVEL) read by
        // checkGender and checkEducationLevel.
        mSPUtils = SPUtils.getInstance(Config.SP_NAME);

        // Must exist before the cooldown code below posts countdown. Posting only queues the
        // runnable on this thread's looper, so it runs after initView returns, by which time
        // resend has been looked up.
        mHandler = new Handler();

        // The preference smsVerificationTime_<phone> holds the absolute time in milliseconds when
        // resend is allowed again. Example: a stored time 45 s ahead gives remain_counter 45, and
        // the countdown starts at 45.
        if (cooldown) {
            Calendar now = Calendar.getInstance();
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(SPStaticUtils.getLong("smsVerificationTime_" + phone_no, 0));

            // A stored time in the past, or the default 0, starts no countdown, so the resend
            // button is left as the layout defines it.
            if (time.after(now)) {
                long remain_counter = (time.getTimeInMillis() - now.getTimeInMillis()) / 1000;

                // More than 60 s left is capped: the countdown starts at 60 and the stored end
                // time is rewritten to now plus 60, so later reads agree with what is shown.
                if (remain_counter > 60) {
                    counter = 60;
                    mHandler.post(countdown);

                    now.add(Calendar.SECOND, 60);
                    SPStaticUtils.put("smsVerificationTime_" + phone_no, now.getTimeInMillis());
                } else {
                    counter = (int) remain_counter;
                    mHandler.post(countdown);
                }
            }
        } else {
            // Without cooldown a fresh 60-second wait starts at once, and its end time is saved
            // for the next visit to this screen with the same number.
            Calendar nowPlus = Calendar.getInstance();
            nowPlus.add(Calendar.SECOND, 60);
            counter = 60;
            mHandler.post(countdown);

            SPStaticUtils.put("smsVerificationTime_" + phone_no, nowPlus.getTimeInMillis());
        }

        phone_text = (TextView) findViewById(R.id.phone_text);
        resend = (TextView) findViewById(R.id.resend_btn);
        error_text = (TextView) findViewById(R.id.error_text);
        code_1 = (AppCompatEditText) findViewById(R.id.code_1);
        code_2 = (AppCompatEditText) findViewById(R.id.code_2);
        code_3 = (AppCompatEditText) findViewById(R.id.code_3);
        code_4 = (AppCompatEditText) findViewById(R.id.code_4);
        pin_cover = findViewById(R.id.pin_cover);

        // Both the resend button and the cover go through the shared listener, which switches on
        // view ID.
        resend.setOnClickListener(listener);

        pin_cover.setOnClickListener(listener);

        String phone_string = "";

        // An 11-character number keeps its first three and last four characters, so 13812345678
        // becomes 138****5678. Any other length is fully starred, and an empty number gives an
        // empty string.
        if (phone_no.length() == 11)
            phone_string = phone_no.substring(0, 3) + "****" + phone_no.substring(7, phone_no.length());
        else
            for (int i = 0; i < phone_no.length(); i++)
                phone_string = phone_string + "*";

        phone_text.setText("验证码已发至 " + phone_string);

        eventHandler = new EventHandler() {
            public void afterEvent(final int event, final int result, final Object data) {
                // Event, result and data are copied into a Message so they can reach a Handler
                // bound to the main looper and be read on the UI thread.
                Message message = new Message();
                message.arg1 = event;
                message.arg2 = result;
                message.obj = data;
                Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        // Results are read but not acted upon
                        int event = message.arg1;
                        int result = message.arg2;
                        Object data = message.obj;
                        return false;
                    }
                });
                // A new main-looper Handler is made for every event, and each one carries its own
                // callback.
                handler.sendMessage(message);// 发送消息
            }
        };
        // 注册一个事件回调监听
        SMSSDK.unregisterAllEventHandler();
        // After the unregister call just above, this is the only SMSSDK handler receiving events
        // from here on.
        SMSSDK.registerEventHandler(eventHandler);

        // Opens the keyboard one second after setup, on the box clickCode picks.
        getKeyboard(1000);

        // Each box turns orange while it has focus and goes back to gray when it loses focus while
        // empty; a box that holds text keeps its orange tint.
        code_1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if(code_1.getText().length() == 0){
                        DrawableCompat.setTint(code_1.getBackground(), ContextCompat.getColor(VerifyCodeActivity.this, R.color.gray));
                    }
                } else {
                    DrawableCompat.setTint(code_1.getBackground(), ContextCompat.getColor(VerifyCodeActivity.this, R.color.orange));
                }
            }
        });

        code_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if(code_2.getText().length() == 0){
                        DrawableCompat.setTint(code_2.getBackground(), ContextCompat.getColor(VerifyCodeActivity.this, R.color.gray));
                    }
                } else {
                    DrawableCompat.setTint(code_2.getBackground(), ContextCompat.getColor(VerifyCodeActivity.this, R.color.orange));
                }
            }
        });

        code_3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if(code_3.getText().length() == 0){
                        DrawableCompat.setTint(code_3.getBackground(), ContextCompat.getColor(VerifyCodeActivity.this, R.color.gray));
                    }
                } else {
                    DrawableCompat.setTint(code_3.getBackground(), ContextCompat.getColor(VerifyCodeActivity.this, R.color.orange));
                }
            }
        });

        code_4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if(code_4.getText().length() == 0){
                        DrawableCompat.setTint(code_4.getBackground(), ContextCompat.getColor(VerifyCodeActivity.this, R.color.gray));
                    }
                } else {
                    DrawableCompat.setTint(code_4.getBackground(), ContextCompat.getColor(VerifyCodeActivity.this, R.color.orange));
                }
            }
        });

        // A non-empty box moves focus to the next box and tints it orange. Clearing a box gives an
        // empty Editable, so the check below ignores it and focus stays put.
        code_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    code_2.requestFocus();

                    DrawableCompat.setTint(code_2.getBackground(), ContextCompat.getColor(VerifyCodeActivity.this, R.color.orange));
                }
            }
        });

        code_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    code_3.requestFocus();

                    DrawableCompat.setTint(code_3.getBackground(), ContextCompat.getColor(VerifyCodeActivity.this, R.color.orange));
                }
            }
        });

        code_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    code_4.requestFocus();

                    DrawableCompat.setTint(code_4.getBackground(), ContextCompat.getColor(VerifyCodeActivity.this, R.color.orange));
                }
            }
        });

        // Filling the last box starts verification. sendCode still checks all four boxes, so
        // nothing is sent while an earlier one is empty.
        code_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0)
                    sendCode();
            }
        });

        // Delete clears this box's own text, or, if it is already empty, clears the previous box
        // and moves focus there. Returning false lets the key event go on to the default handling.
        code_2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (code_2.getText().length() > 0) {
                        code_2.setText("");
                    } else {
                        code_1.setText("");
                        code_1.requestFocus();
                    }
                }

                return false;
            }
        });
        // Same delete rule, one box further: an empty code_3 clears and focuses code_2.
        code_3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (code_3.getText().length() > 0) {
                        code_3.setText("");
                    } else {
                        code_2.setText("");
                        code_2.requestFocus();
                    }
                }

                return false;
            }
        });
        // Same delete rule for the last box: an empty code_4 clears and focuses code_3.
        code_4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (code_4.getText().length() > 0) {
                        code_4.setText("");
                    } else {
                        code_3.setText("");
                        code_3.requestFocus();
                    }
                }

                return false;
            }
        });

        // Taps on the boxes go to the shared listener too, whose switch handles only resend_btn
        // and pin_cover.
        code_1.setOnClickListener(listener);
        code_2.setOnClickListener(listener);
        code_3.setOnClickListener(listener);
        code_4.setOnClickListener(listener);

        ((ApplicationClass) getApplication()).holdActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Records the visit under an event name chosen by flow, checking wechat first, then
        // student, otherwise plain SMS login.
        if (wechat_link)
            myGlobals.track("B0701-进入【输入验证码】页", "", "");
        else if (student_link) {
            myGlobals.track("B0901-进入【输入验证码】页", "", "");
        } else
            myGlobals.track("B0401-进入【输入验证码】页", "", "");
    }

    /**
     * Focuses the first empty box by scanning from the end: text in code_3 sends focus to code_4,
     * else text in code_2 to code_3, and so on down to code_1. Example: boxes 1 and 2 filled and
     * box 3 empty gives focus to code_3.
     */
    private void clickCode() {
        if (code_3.getText().length() > 0)
            code_4.requestFocus();
        else if (code_2.getText().length() > 0)
            code_3.requestFocus();
        else if (code_1.getText().length() > 0)
            code_2.requestFocus();
        else
            code_1.requestFocus();
    }

    /**
     * Verification entry point, reached when the last box gets text. It records the attempt, then
     * sends a request only when all four boxes hold text and the device is online.
     */
    private void sendCode() {

        if (wechat_link)
            myGlobals.track("B0702-检验验证码", "", "");
        else if (student_link) {
            myGlobals.track("B0902-检验验证码", "", "");
        } else
            myGlobals.track("B0402-检验验证码", "", "");

        if (code_1.getText().length() > 0 && code_2.getText().length() > 0 &&
                code_3.getText().length() > 0 && code_4.getText().length() > 0) {

            // Being offline shows a shaking message that is not counted as a code error.
            if (!NetworkUtils.isConnected())
                displayError("网络加载错误", true, false);
            else {
                // Each box holds one character, so the code is the four texts joined in order.
                String code = code_1.getText().toString() +
                        code_2.getText().toString() +
                        code_3.getText().toString() +
                        code_4.getText().toString();

                // Verify sms verification code
                download_dialog = new Dialog(this);
                // The progress dialog cannot be closed by touching outside it; a response or error
                // listener below dismisses it.
                download_dialog.setContentView(R.layout.dialog_downloading);
                download_dialog.setCanceledOnTouchOutside(false);
                download_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                download_dialog.show();

                // The keyboard is hidden while the request runs.
                hideKeyboard();

                // URLEncoder.encode declares a checked exception, so building the request sits in
                // this try, and an exception here is only printed. Phone and code go as
                // URL-encoded query parameters on a POST to the Config server URL.
                try {
                    // smsVerify
                    StringRequest request = new StringRequest(Request.Method.POST,
                            com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/user/userSMSLogin?phone=" + URLEncoder.encode(phone_no, "UTF-8")
                                    + "&code=" + URLEncoder.encode(code, "UTF-8"),
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Volley delivers this on the main thread. Dismissing the
                                    // progress dialog first means every outcome below leaves the
                                    // screen usable.
                                    try {
                                        download_dialog.dismiss();

                                        JSONObject jsonObject = new JSONObject(response);
                                        // Login succeeds only when errorCode is 200 and a
                                        // sessionToken is present; if either is missing, the
                                        // counted-failure handling below runs.
                                        if (jsonObject.getInt("errorCode") == 200) {
                                            // The null fallback turns an absent key into null,
                                            // which the next check relies on.
                                            String sessionToken = jsonObject.optString("sessionToken", null);

                                            if (sessionToken != null) {

                                                // Reset error count
                                                SPStaticUtils.put(VERIFYCODE_ERROR_COUNT, 0);

                                                // Switch to logged-in user
                                                ParseUser.becomeInBackground(sessionToken, new LogInCallback() {

                                                    // Called once Parse has tried to switch the current
                                                    // user to the token's account; e is null on success.
                                                    public void done(final ParseUser user, ParseException e) {
                                                        if (e == null) {

                                                            // Profile answers saved under the *_SPLASH keys are
                                                            // copied onto the user only when all three are
                                                            // non-empty. The user is then saved in the
                                                            // background, and the local copy and login state are
                                                            // refreshed again once that save succeeds.
                                                            String sp_gender = SPStaticUtils.getString("Gender_SPLASH");
                                                            String sp_role = SPStaticUtils.getString("role_SPLASH");
                                                            String sp_class = SPStaticUtils.getString("class_level_SPLASH");

                                                            if (!TextUtils.isEmpty(sp_gender) && !TextUtils.isEmpty(sp_role) && !TextUtils.isEmpty(sp_class)) {
                                                                user.put("Gender", sp_gender);
                                                                user.put("class_level", sp_class);
                                                                user.put("role", sp_role);

                                                                user.saveInBackground(new SaveCallback() {
                                                                    @Override
                                                                    public void done(ParseException e) {
                                                                        if (e == null) {
                                                                            UserUtils.putUserToSP(user);
                                                                            myGlobals.saveLogin(user);
                                                                        } else
                                                                            e.printStackTrace();
                                                                    }
                                                                });
                                                            }

                                                            // This local copy is written right away, before the
                                                            // background save above completes.
                                                            UserUtils.putUserToSP(user);

                                                            SPStaticUtils.put("userId", user.getObjectId());
                                                            // getCurrentUser is the account becomeInBackground
                                                            // has just switched to, so this token belongs to the
                                                            // same user as userId.
                                                            SPStaticUtils.put("sessionToken", ParseUser.getCurrentUser().getSessionToken());
                                                            SPStaticUtils.put("loggedIn", true);

                                                            if (wechat_link) {

                                                                // If this account already has a wechat link, linking
                                                                // is refused with a counted error and the screen
                                                                // stays open. Otherwise authData is linked in the
                                                                // background, the union ID is bound, and the screen
                                                                // closes.
                                                                if (ParseUser.getCurrentUser().isLinked("wechat")) {
                                                                    myGlobals.track("B0704-微信绑定手机号验证失败", "失败提示", "账号已绑定其他微信");
                                                                    displayError("账号已绑定其他微信", false, true);
                                                                } else {
                                                                    // No callback is passed, so the code after this line
                                                                    // runs without waiting for the link result.
                                                                    ParseUser.getCurrentUser().linkWithInBackground("wechat", authData);

                                                                    bindUnionID(unionid);

                                                                    myGlobals.track("B0703-微信绑定手机号验证成功", "", "");

                                                                    myGlobals.saveLogin(user);
                                                                    hideKeyboard();

                                                                    checkHaveUser("B0807-进入【登录完善信息】页", "微信绑定手机号验证成功");
                                                                    finish();
                                                                }
                                                            } else if (student_link) {
                                                                // The server binds this phone to student_id and
                                                                // answers with a login for the bound account. The
                                                                // session is then switched again to that token
                                                                // before finishing; a non-200 code or a failed
                                                                // switch shows a counted bind-failure message.
                                                                BaseRequest.netBean(mRxLife, SolrotraApi.api().bindPhoneNumber(phone_no, student_id), new ResponseSolrotra<LoginBean>() {
                                                                    @Override
                                                                    public void onSuccess(int rCode, LoginBean loginBean) {
                                                                        if (rCode == 200) {
                                                                            ParseUser.becomeInBackground(loginBean.getSession_token(), new LogInCallback() {
                                                                                @Override
                                                                                public void done(ParseUser user, ParseException e) {
                                                                                    if (e == null) {
                                                                                        myGlobals.track("B0903-学号绑定手机号验证成功", "", "");
                                                                                        myGlobals.saveLogin(user);
                                                                                        hideKeyboard();

                                                                                        checkHaveUser("B0807-进入【登录完善信息】页", "学号绑定手机号验证成功");
                                                                                        finish();
                                                                                    } else {
                                                                                        displayError("绑定失败", false, true);
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }
                                                                            });
                                                                        } else
                                                                            displayError("绑定失败", false, true);
                                                                    }

                                                                    @Override
                                                                    public void onFailed(int code, String msg) {
                                                                        // A failed call shows the server's message as a
                                                                        // counted error, after tracking it under the student
                                                                        // failure event.
                                                                        myGlobals.track("B0904-学号绑定手机号验证失败", "失败提示", msg);

                                                                        displayError(msg, false, true);
                                                                    }

                                                                    @Override
                                                                    public void onStart() {

                                                                    }
                                                                });
                                                            } else {
                                                                // Plain SMS login needs no extra step: save the
                                                                // login state, hide the keyboard and close.
                                                                myGlobals.track("B0403-短信验证登录成功", "", "");
                                                                myGlobals.saveLogin(user);
                                                                hideKeyboard();

                                                                checkHaveUser("B0807-进入【登录完善信息】页", "短信验证码登录");
                                                                finish();
                                                            }
                                                        } else {
                                                            // A failed session switch shows a message and prints
                                                            // the error. The attempt is not counted.
                                                            displayError("验证失败", false, false);
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });

                                            } else {
                                                // Picks the message from the count stored before
                                                // this failure, and displayError then adds one.
                                                // Counts 0–2 give the wrong-code message without
                                                // shaking; 3–14 give the too-many-errors message and
                                                // 15 or more the too-frequent message, both shaking.
                                                // Example: the fourth failure reads 3, shows
                                                // too-many-errors and stores 4.
                                                int error_count = SPStaticUtils.getInt(VERIFYCODE_ERROR_COUNT, 0);
                                                if (error_count > 2 && error_count < 15) {
                                                    if (wechat_link) {
                                                        myGlobals.track("B0704-微信绑定手机号验证失败", "失败提示", "错误次数太多，请稍后重试");
                                                    } else {
                                                        myGlobals.track("B0404-短信验证登录失败", "失败提示", "错误次数太多，请稍后重试");
                                                    }
                                                    displayError("错误次数太多，请稍后重试", true, true);
                                                } else if (SPStaticUtils.getInt(VERIFYCODE_ERROR_COUNT, 0) > 14) {
                                                    if (wechat_link) {
                                                        myGlobals.track("B0704-微信绑定手机号验证失败", "失败提示", "访问太频繁，请稍后再试");
                                                    } else {
                                                        myGlobals.track("B0404-短信验证登录失败", "失败提示", "访问太频繁，请稍后再试");
                                                    }
                                                    displayError("访问太频繁，请稍后再试", true, true);
                                                } else {
                                                    if (wechat_link) {
                                                        myGlobals.track("B0704-微信绑定手机号验证失败", "失败提示", "验证码错误，请重新输入");
                                                    } else {
                                                        myGlobals.track("B0404-短信验证登录失败", "失败提示", "验证码错误，请重新输入");
                                                    }
                                                    displayError("验证码错误，请重新输入", false, true);
                                                }
                                            }
                                        } else {
                                            // Same count-based choice of message as above, here
                                            // for a response whose errorCode is not 200.
                                            int error_count = SPStaticUtils.getInt(VERIFYCODE_ERROR_COUNT, 0);
                                            if (error_count > 2 && error_count < 15) {
                                                if (wechat_link) {
                                                    myGlobals.track("B0704-微信绑定手机号验证失败", "失败提示", "错误次数太多，请稍后重试");
                                                } else {
                                                    myGlobals.track("B0404-短信验证登录失败", "失败提示", "错误次数太多，请稍后重试");
                                                }
                                                displayError("错误次数太多，请稍后重试", true, true);
                                            } else if (SPStaticUtils.getInt(VERIFYCODE_ERROR_COUNT, 0) > 14) {
                                                if (wechat_link) {
                                                    myGlobals.track("B0704-微信绑定手机号验证失败", "失败提示", "访问太频繁，请稍后再试");
                                                } else {
                                                    myGlobals.track("B0404-短信验证登录失败", "失败提示", "访问太频繁，请稍后再试");
                                                }
                                                displayError("访问太频繁，请稍后再试", true, true);
                                            } else {
                                                if (wechat_link) {
                                                    myGlobals.track("B0704-微信绑定手机号验证失败", "失败提示", "验证码错误，请重新输入");
                                                } else {
                                                    myGlobals.track("B0404-短信验证登录失败", "失败提示", "验证码错误，请重新输入");
                                                }
                                                displayError("验证码错误，请重新输入", false, true);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // Unparseable JSON, or a missing errorCode that makes
                                        // getInt throw, shows a generic message that is not
                                        // counted.
                                        displayError("验证失败", false, false);
                                        e.printStackTrace();
                                    }

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Network and HTTP errors dismiss the progress dialog and show
                                    // the same uncounted generic message.
                                    download_dialog.dismiss();
                                    displayError("验证失败", false, false);
                                    error.printStackTrace();
                                }
                            });

                    // Built once with the application context and reused by later attempts on this
                    // screen.
                    if (requestQueue == null)
                        requestQueue = Volley.newRequestQueue(getApplicationContext());
                    requestQueue.add(request);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the current user's username and the given union ID to the server. The result is only
     * logged and does not change the screen.
     */
    private void bindUnionID(String unionid) {
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getBindingUserUnionId(ParseUser.getCurrentUser().getUsername(), unionid), new ResponseSolrotra<NullData>() {
            @Override
            public void onSuccess(int rCode, NullData nullData) {
                if (rCode == 200) {
                    LogUtils.d("绑定unionid成功");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.d("绑定unionid失败"+msg);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Ensures a gender is known before the education level. A user with a Name but no Gender takes
     * it from SP_GENDER if set, sets gender and moves on to checkEducationLevel. Without that
     * preference, the gender screen opens with extras naming the current flow, and this screen
     * finishes.
     */
    private void checkGender() {
        ParseUser currentUser = ParseUser.getCurrentUser();

        if (currentUser.getString("Name") != null) {
            if (currentUser.getString("Gender") == null) {
                if (mSPUtils.getString("SP_GENDER", "").length() > 0) {
                    currentUser.put("Gender", mSPUtils.getString("SP_GENDER", ""));
                    gender = true;

                    checkEducationLevel();
                } else {
                    // Leaving this screen for another step, so the SMS handlers and keyboard are
                    // cleared before the switch.
                    SMSSDK.unregisterAllEventHandler();
                    hideKeyboard();

                    Intent intent = new Intent(this, GetGenderActivity.class);
                    if (wechat_link) {
                        myGlobals.track("B0705-微信绑定手机号进入完善信息流程", "", "");
                        intent.putExtra("origin", "微信登录");
                        intent.putExtra("wechat", true);
                    } else if (student_link) {
                        myGlobals.track("B0905-学号绑定手机号进入完善信息流程", "", "");
                        intent.putExtra("origin", "学号登录");
                        intent.putExtra("student", true);
                    } else {
                        myGlobals.track("B0405-短信验证登录触发完善个人信息流程", "", "");
                        intent.putExtra("origin", "短信验证码登录");
                        intent.putExtra("sms", true);
                    }
                    intent.putExtra("source", "login");
                    startActivity(intent);
                    overridePendingTransition(R.anim.from_right, R.anim.to_left);

                    finish();
                }
            } else {
                checkEducationLevel();
            }
        } else {
            // A user with no Name is judged by the SP_GENDER preference alone, and the gender
            // screen opens without flow extras.
            if (mSPUtils.getString("SP_GENDER", "").length() > 0) {
                checkEducationLevel();
            } else {
                SMSSDK.unregisterAllEventHandler();
                hideKeyboard();

                Intent intent = new Intent(this, GetGenderActivity.class);
                intent.putExtra("source", "login");
                startActivity(intent);
                overridePendingTransition(R.anim.from_right, R.anim.to_left);

                finish();
            }
        }
    }

    /**
     * Same pattern for EducationLevel. When it is filled from SP_EDUCATION_LEVEL, the user is
     * saved and goToMain runs only once that save succeeds. A user with a saved level goes
     * straight to goToMain.
     */
    private void checkEducationLevel() {
        ParseUser currentUser = ParseUser.getCurrentUser();

        if (currentUser.getString("Name") != null) {
            if (currentUser.getString("EducationLevel") == null) {
                if (mSPUtils.getString("SP_EDUCATION_LEVEL", "").length() > 0) {
                    currentUser.put("EducationLevel", mSPUtils.getString("SP_EDUCATION_LEVEL", ""));

                    currentUser.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            if (e == null)
                                goToMain();
                        }
                    });
                } else if (gender) {
                    // Saving first keeps the Gender that checkGender put only on the local user
                    // object before the education screen opens.
                    currentUser.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            if (e == null) {
                                SMSSDK.unregisterAllEventHandler();
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                                Intent intent = new Intent(VerifyCodeActivity.this, GetEducationLevelActivity.class);
                                if (wechat_link) {
                                    myGlobals.track("绑定手机号-选择性别", "绑定手机号-选择性别", "");
                                    intent.putExtra("origin", "微信登录");
                                    intent.putExtra("wechat", true);
                                } else if (student_link) {
                                    myGlobals.track("B0905-学号绑定手机号进入完善信息流程", "", "");
                                    intent.putExtra("origin", "学号登录");
                                    intent.putExtra("student", true);
                                } else {
                                    myGlobals.track("短信验证登录完善资料", "短信验证登录完善资料", "");
                                    intent.putExtra("origin", "短信验证码登录");
                                    intent.putExtra("sms", true);
                                }
                                intent.putExtra("source", "login");
                                startActivity(intent);
                                overridePendingTransition(R.anim.from_right, R.anim.to_left);

                                finish();
                            }
                        }
                    });
                } else {
                    // Neither a stored level nor a pending gender change: open the education
                    // screen right away, with no save.
                    SMSSDK.unregisterAllEventHandler();
                    hideKeyboard();

                    Intent intent = new Intent(this, GetEducationLevelActivity.class);
                    if (wechat_link) {
                        myGlobals.track("绑定手机号-选择性别", "绑定手机号-选择性别", "");
                        intent.putExtra("origin", "微信登录");
                    } else {
                        myGlobals.track("短信验证登录完善资料", "短信验证登录完善资料", "");
                        intent.putExtra("origin", "短信验证码登录");
                    }
                    intent.putExtra("source", "login");
                    startActivity(intent);
                    overridePendingTransition(R.anim.from_right, R.anim.to_left);

                    finish();
                }
            } else {
                goToMain();
            }
        } else {
            // A user with no Name goes to goToMain if a level is stored locally, otherwise to the
            // education screen without flow extras.
            if (mSPUtils.getString("SP_EDUCATION_LEVEL", "").length() > 0) {
                goToMain();
            } else {
                SMSSDK.unregisterAllEventHandler();
                hideKeyboard();

                Intent intent = new Intent(this, GetEducationLevelActivity.class);
                intent.putExtra("source", "login");
                startActivity(intent);
                overridePendingTransition(R.anim.from_right, R.anim.to_left);

                finish();
            }
        }
    }

    /**
     * imm is null until getKeyboard's runnable has run, and there may be no focused view, so both
     * are checked before hiding.
     */
    private void hideKeyboard() {
        if (imm != null && getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Saves the login, closes the activities the application class holds (this one registered
     * itself at the end of initView), then clears SMS handlers and the keyboard and finishes.
     */
    private void goToMain() {
        myGlobals.saveLogin(ParseUser.getCurrentUser());

        ((ApplicationClass) getApplication()).closeActivites();

        SMSSDK.unregisterAllEventHandler();
        hideKeyboard();
        finish();
    }

    /**
     * Shared click handler. Offline, resend only shows a toast. Otherwise it asks for a new SMS
     * with the default country code, stores a new end time 60 s ahead, clears all four boxes and
     * restarts the countdown from 60.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.resend_btn:
                    if (!NetworkUtils.isConnected())
                        SolrotraToast.showMiddleNoNetToast();
                    else {
                        if (wechat_link)
                            myGlobals.track("B0708-点击【重新发送】按钮", "", "");
                        else
                            myGlobals.track("B0408-点击【重新发送】按钮", "", "");

                        SMSSDK.getVerificationCode(getResources().getString(R.string.def_country_code), phone_no);

                        Calendar now = Calendar.getInstance();
                        now.add(Calendar.SECOND, 60);
                        SPStaticUtils.put("smsVerificationTime_" + phone_no, now.getTimeInMillis());

                        // Clearing the boxes does not start sendCode, because the watchers act
                        // only on non-empty text.
                        code_1.setText("");
                        code_2.setText("");
                        code_3.setText("");
                        code_4.setText("");

                        counter = 60;
                        mHandler.post(countdown);
                    }
                    break;

                case R.id.pin_cover:
                    // A delay of 0 opens the keyboard on the next pass of the main looper.
                    getKeyboard(0);
                    break;
            }
        }
    };

    /**
     * Shows at most one support dialog at a time: isShowing blocks a second opening until the
     * dismiss listener clears it.
     */
    private void displaySupportQRCode() {
        if (!isShowing) {
            isShowing = true;
            hideKeyboard();

            // Any earlier dialog is dismissed before the field is replaced with a new one.
            if (dialog != null)
                dialog.dismiss();

            dialog = new Dialog(VerifyCodeActivity.this);
            dialog.setContentView(R.layout.dialog_support);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            ImageButton close_btn = dialog.findViewById(R.id.close_btn);
            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button save_btn = dialog.findViewById(R.id.save_btn);
            save_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storage permissions are checked at run time only from API 23 up. When both
                    // are granted the image is saved; otherwise they are requested with request
                    // code 0, which onRequestPermissionsResult picks up.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(VerifyCodeActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(VerifyCodeActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            saveQRCode();
                        } else {
                            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE};
                            requestPermissions(permissions, 0);
                        }
                    }
                }
            });

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isShowing = false;
                }
            });

            dialog.show();
        }
    }

    /**
     * Decodes the bundled wechat.jpg asset and writes it as a JPEG at quality 90 into the Download
     * folder of external storage, creating that folder when it is missing. The media scanner is
     * then told about the file and a toast confirms.
     */
    private void saveQRCode() {
        AssetManager assetManager = getAssets();
        InputStream inputStream = null;
        Bitmap mBitmap = null;

        try {
            inputStream = assetManager.open("wechat.jpg");
            mBitmap = BitmapFactory.decodeStream(inputStream);

            File file = new File(Environment.getExternalStorageDirectory().toString() + "/Download");
            if (!file.exists()) {
                file.mkdir();
            }
            // The file name is fixed, so each save writes to the same path.
            File imgFile = new File(file, "示例客服.jpg");

            OutputStream outputStream = new FileOutputStream(imgFile);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);

            inputStream.close();

            outputStream.flush();
            outputStream.close();

            // Scanning registers the new file with the media store so gallery apps can list it;
            // the completion callback does nothing.
            MediaScannerConnection.scanFile(this, new String[]{imgFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

            SolrotraToast.showMiddleToast("图片已保存到下载文件夹", false);
        } catch (IOException e) {
            // An IOException is only printed, and no toast is shown. The finally block closes the
            // input stream again in case the exception came before the explicit close.
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(inputStream);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the one the save button uses when it asks for storage permissions.
        if (requestCode == 0)
            saveQRCode();
    }

    /**
     * Shows error under the boxes for two seconds. isShaking plays the shake animation first;
     * isCountError raises the persisted failure count by one, and sendCode reads that count to
     * choose the next failure message.
     */
    private void displayError(String error, boolean isShaking, boolean isCountError) {

        if (isCountError)
            SPStaticUtils.put(VERIFYCODE_ERROR_COUNT, SPStaticUtils.getInt(VERIFYCODE_ERROR_COUNT, 0) + 1);

        if (isShaking) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
            error_text.startAnimation(animation);
        }

        error_text.setText(error);
        error_text.setVisibility(View.VISIBLE);
        // Posted on mHandler, so onDestroy and onBackPressed also cancel a pending hide.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                error_text.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hides the keyboard when the screen leaves the foreground, once imm exists and a view has
        // focus.
        if (imm != null && getCurrentFocus() != null)
            hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only this screen's SMS handler, leaving any others registered.
        if (eventHandler != null)
            SMSSDK.unregisterEventHandler(eventHandler);
        // Drops pending countdown ticks, keyboard openings and error hides so none run after the
        // screen is gone.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (requestQueue != null)
            requestQueue.stop();
    }

    /**
     * super runs first and finishes the activity. The SMS handlers and pending handler callbacks
     * are then cleared, so the countdown stops at once.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SMSSDK.unregisterAllEventHandler();
        mHandler.removeCallbacksAndMessages(null);

        if (imm != null && getCurrentFocus() != null)
            hideKeyboard();
    }

    /**
     * After delay ms, focuses the first empty box, fetches the input method service into imm and
     * toggles the soft keyboard. initView passes 1000; the cover tap passes 0.
     */
    private void getKeyboard(int delay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickCode();

                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS,
                        InputMethodManager.SHOW_IMPLICIT);
            }
        }, delay);
    }

    @OnClick(R.id.contact_support)
    public void contact_support() {
        if (wechat_link)
            myGlobals.track("B0707-点击【联系客服】按钮", "", "");
        else
            myGlobals.track("B0407-点击【联系客服】按钮", "", "");

        displaySupportQRCode();
    }

    /**
     * Linked to the back_btn view the same way. Records the tap and only finishes, while the
     * system back path in onBackPressed also clears SMS handlers and handler callbacks.
     */
    @OnClick(R.id.back_btn)
    public void back_btn() {
        if (wechat_link)
            myGlobals.track("B0706-点击【返回】按钮", "", "");
        else
            myGlobals.track("B0406-点击【返回】按钮", "", "");

        finish();
    }
}
