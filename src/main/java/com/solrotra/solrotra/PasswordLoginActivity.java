/*
 * Runs the password login screen, with WeChat login as a second route. Each login click goes
 * through listener, then process_login, then proceed_login. process_login keeps a per-username
 * "dayOfYear,failCount" record in the "solrotra" preferences and asks for a CheckView code after
 * repeated failures. proceed_login sends the credentials through SolrotraApi and turns the
 * returned session token into the current Parse user. The processing flag blocks a second request
 * while one is in flight; every error path clears it through displayError, onFailed or
 * bindPhoneNumber. WeChat login starts an auth request on click; onResume finishes it when the
 * wechat_login preference is true, exchanging the stored code for tokens and then calling Parse
 * logInWith.
 */
package com.solrotra.solrotra;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.azhon.appupdate.utils.LogUtil;
import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.common.http.ResponseListener;
import com.solrotra.solrotra.dev1.entity.LoginBean;
import com.solrotra.solrotra.dev1.utils.AlphaNumericInputFilter;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.web.WebActivity;
import com.solrotra.core.rxhttp.request.exception.ExceptionHandle;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordLoginActivity extends BaseActivity {

    //widgets
    private ImageButton back_btn;
    /**
     * View references are assigned in initView; every method below expects initView to have run
     * first.
     */
    private ImageButton wechat_btn;
    private EditText phone_input;
    private EditText password_input;
    private EditText code_input;
    /**
     * The user's entered code is checked against the static CheckView.text, and performClick on
     * this view is the step taken after each failed attempt.
     */
    private CheckView checkView;
    private TextView sms_login;
    private RelativeLayout login_btn;
    private TextView login_btn_text;
    private ProgressBar progress_bar;
    private TextView contact_support;
    private ImageView overlay;
    /**
     * Hidden by default in process_login and shown only when today's failure count for the
     * username is above 2.
     */
    private RelativeLayout verification_layout;

    @BindView(R.id.privacy_checkbox)
    CheckBox privacy_checkbox;
    @BindView(R.id.privacy)
    LinearLayout privacy;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;

    /**
     * The span offsets in initView depend on this exact string: it is 20 characters long, with the
     * separator at index 12 between the two linked phrases.
     */
    private static String privacy_text = "登录并同意星职网用户协议、星职网隐私政策";

    //objects
    private Calendar c = Calendar.getInstance();
    /**
     * No work is posted to this handler in the shown code; onPause clears it anyway.
     */
    private Handler mHandler = new Handler();
    /**
     * Opened in initView as the "solrotra" file. It holds the per-username attempt records, the
     * WeChat hand-off keys and the gender and education fallbacks.
     */
    private SharedPreferences sp;
    /**
     * Shared by process_login and the Parse callback whenever they write an attempt record; each
     * write commits right away.
     */
    private SharedPreferences.Editor editor;
    private Dialog dialog;
    /**
     * Created on the WeChat click and dismissed by each outcome of the onResume exchange. The null
     * checks there cover an onResume that runs before any WeChat click.
     */
    private Dialog download_dialog;
    private MyGlobals myGlobals;

    //variables
    private boolean gender = false;
    /**
     * Set by the two TextWatchers from the current length of each field; checkFields combines
     * them.
     */
    private boolean phone = false;
    private boolean password = false;
    /**
     * Derived in checkFields as phone && password. The login click starts a request only when this
     * flag is true.
     */
    private boolean fieldsNotEmpty = false;
    private boolean error_showing = false;
    /**
     * In-flight guard for process_login. It is set before any request and cleared by displayError,
     * onFailed, bindPhoneNumber and checkGender.
     */
    private boolean processing = false;
    /**
     * Decided fresh on each process_login call from the stored attempt record. When true, the
     * typed code must match before proceed_login runs.
     */
    private boolean verify = false;
    /**
     * Filled from the stored record. login_count is reused later as the base for the incremented
     * failure count.
     */
    private int login_day;
    private int login_count;
    /**
     * Prevents displaySupportQRCode from stacking dialogs; the dialog's dismiss listener resets
     * it.
     */
    private boolean isShowing = false;

    private static final String TEXT_LOGGING_IN = "登录中•••";
    private static final String TEXT_LOGIN = "登录";

    public static final String INTENT_KEY_ORIGIN_PASSWORD = "密码页";

    /**
     * Server error codes compared in onFailed, each mapped to a toast, a tracking event or, for
     * BIND_PHONE_NUMBER, a hand-off to bindPhoneNumber.
     */
    private static final int INCORRECT_USERNAME = 400010;
    private static final int BIND_PHONE_NUMBER = 400011;
    private static final int INCORRECT_PASSWORD = 400012;
    private static final int EMPTY_USERNAME = 400013;
    private static final int EMPTY_PASSWORD = 400014;
    private static final int EXPIRED_PASSWORD = 400015;


    /**
     * Sets up myGlobals before the layout is inflated, because initView and every click handler
     * call into it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGlobals = new MyGlobals(PasswordLoginActivity.this);
        myGlobals.getDarkMode(getWindow(), "#FFFFFF");
        setContentView(R.layout.activity_password_login);
        getSupportActionBar().hide();

    }

    /**
     * Wires every listener, builds the two clickable policy links, adds the input filter and the
     * text watchers, and finally registers the activity with ApplicationClass.holdActivity, which
     * pairs with the closeActivites call in goToNext.
     */
    @Override
    protected void initView() {
        sp = getSharedPreferences("solrotra", 0);

        back_btn = findViewById(R.id.back_btn);
        wechat_btn = findViewById(R.id.wechat_btn);
        phone_input = findViewById(R.id.phone_input);
        password_input = findViewById(R.id.password_input);
        code_input = findViewById(R.id.code_input);
        checkView = findViewById(R.id.checkview);
        sms_login = findViewById(R.id.sms_login);
        login_btn = findViewById(R.id.login_btn);
        login_btn_text = findViewById(R.id.login_btn_text);
        progress_bar = findViewById(R.id.progress_bar);
        contact_support = findViewById(R.id.contact_support);
        overlay = findViewById(R.id.login_btn_overlay);
        verification_layout = findViewById(R.id.verification_layout);

        back_btn.setOnClickListener(listener);
        wechat_btn.setOnClickListener(listener);
        sms_login.setOnClickListener(listener);
        login_btn.setOnClickListener(listener);
        contact_support.setOnClickListener(listener);
        // Checking the box hides the privacy hint. Unchecking leaves it hidden until a login click
        // with the box unchecked shows it again.
        privacy_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    privacy.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Both spans open WebActivity on a page under Config.serverUrl(), one for terms.html and
        // one for privacy.html, drawn in a light blue with no underline.
        SpannableString spannableString = new SpannableString(privacy_text);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.start(PasswordLoginActivity.this, "用户协议", com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/terms.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#68BBFF"));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.start(PasswordLoginActivity.this, "隐私协议", com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/privacy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#68BBFF"));
                ds.setUnderlineText(false);
            }
        };
        // SpannableString end offsets are exclusive. The first link therefore covers indices 5 to
        // 11 and the second covers 13 to 19, ending at the string length of 20, so the separator
        // at 12 and the leading five characters are not clickable.
        spannableString.setSpan(clickableSpan1, 5, 13 - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 13, 21 - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpans.
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy.setText(spannableString);

        // Keeps any filters already set on phone_input, for example from the layout.
        List<InputFilter> filterList = new ArrayList<>(Arrays.asList(phone_input.getFilters()));
        // Inserted at index 0 so the AlphaNumericInputFilter runs before the existing filters.
        filterList.add(0, new AlphaNumericInputFilter());
        InputFilter[] finalfilters = new InputFilter[filterList.size()];
        finalfilters = filterList.toArray(finalfilters);
        phone_input.setFilters(finalfilters);

        //check the text field
        phone_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs on every edit, so the overlay follows the field contents: clearing either field
            // shows it again through checkFields.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    phone = true;
                } else {
                    phone = false;
                }
                checkFields();
            }
        });

        password_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    password = true;
                } else {
                    password = false;
                }
                checkFields();
            }
        });

        // The Go key reuses the login button's click path, so the network check, the privacy check
        // and fieldsNotEmpty all still apply.
        password_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login_btn.performClick();
                }
                // Returning false tells the system the action was not consumed, so its default
                // handling still runs after the click.
                return false;
            }
        });

        ((ApplicationClass) this.getApplication()).holdActivity(PasswordLoginActivity.this);
    }

    /**
     * The overlay covers the login button whenever either field is empty. Its visibility is the
     * visual side of fieldsNotEmpty.
     */
    private void checkFields() {
        if (password && phone) {
            overlay.setVisibility(View.INVISIBLE);
            fieldsNotEmpty = true;
        } else {
            overlay.setVisibility(View.VISIBLE);
            fieldsNotEmpty = false;
        }
    }

    /**
     * A single listener serves five views and dispatches on the view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    // Both tracking events are sent for the same back press.
                    myGlobals.track("B0511-点击【返回】按钮", "", "");
                    myGlobals.track("B0506-点击【返回】按钮", "", "");

                    onBackPressed();
                    break;
                // Checks the network before any preference is written or the dialog opens, so
                // going offline leaves no WeChat state behind.
                case R.id.wechat_btn:
                    if (!NetworkUtils.isConnected()) {
                        SolrotraToast.showMiddleNoNetToast();
                        return;
                    }
                    myGlobals.track("B0601-点击微信登录按钮", "按钮来源", "账号密码登录页");

                    // Records that WeChat login started from this page, under the wechat_source
                    // key, before the auth request goes out.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("wechat_source", "password");
                    editor.commit();

                    // The dialog cannot be closed by an outside touch and stays up until the
                    // onResume exchange dismisses it.
                    download_dialog = new Dialog(PasswordLoginActivity.this);
                    download_dialog.setContentView(R.layout.dialog_downloading);
                    download_dialog.setCanceledOnTouchOutside(false);
                    download_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    download_dialog.show();

                    // The same app id string is passed to createWXAPI and registerApp.
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(PasswordLoginActivity.this, "YOUR_WECHAT_APP_ID");
                    wxapi.registerApp("YOUR_WECHAT_APP_ID");

                    // The auth request asks for the snsapi_userinfo scope. Its result comes back
                    // through the wechat_login and wechat_resp_token preferences that onResume
                    // reads.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    wxapi.sendReq(req);
                    break;
                // Leaves through onBackPressed, which returns to whatever activity started this
                // page.
                case R.id.sms_login:
                    myGlobals.track("B0507-点击【短信验证码登录】按钮", "", "");
                    onBackPressed();
                    break;
                // The guards run in order: network, then privacy consent, then tracking, then
                // non-empty fields. A failed guard returns before the tracking call.
                case R.id.login_btn:
                    if (!NetworkUtils.isConnected()) {
                        SolrotraToast.showMiddleNoNetToast();
                        return;
                    }
                    // Shows the consent hint instead of logging in; the checkbox listener hides it
                    // again.
                    if (!privacy_checkbox.isChecked()){
                        privacy.setVisibility(View.VISIBLE);
                        return;
                    }

                    myGlobals.track("B0502-点击【登录】按钮", "", "");

                    // The button text and progress bar change before process_login. If processing
                    // is still true, the call does nothing and the button stays in its logging-in
                    // state.
                    if (fieldsNotEmpty) {
                        login_btn_text.setText(TEXT_LOGGING_IN);
                        progress_bar.setVisibility(View.VISIBLE);
                        process_login();
                    }
                    break;
                // Two tracking events are sent, then the support dialog opens;
                // displaySupportQRCode blocks a second dialog.
                case R.id.contact_support:
                    myGlobals.track("B0512-点击【联系客服】按钮", "", "");
                    myGlobals.track("B0508-点击【联系客服】按钮", "", "");

                    displaySupportQRCode();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Decides whether a verification code is needed from the stored record for this exact username
     * string, then calls proceed_login or shows an error. Any displayError call clears processing.
     */
    private void process_login() {
        // A click during an unfinished request is ignored, so duplicate submissions send nothing.
        if (!processing) {
            processing = true;
            String username = phone_input.getText().toString();
            String password = password_input.getText().toString();
            String input_code = code_input.getText().toString();
            // The record key is the raw username text, so different spellings of the same account
            // get separate counters. An empty result means no record yet.
            String result = sp.getString(username, "");
            if (result.length() > 0) {
                // 有记录
                String[] array = result.split(",");
                // The stored value is "day,count", written as dayOfYear + "," + count. For
                // example, "45,3" gives login_day 45 and login_count 3.
                login_day = Integer.valueOf(array[0]);
                login_count = Integer.valueOf(array[1]);

                // c was created with the activity, so "today" is the day of year at creation. For
                // a record of "45,3" read on day 45, the count 3 is above 2 and the code field
                // appears. For "45,2" the code field stays hidden.
                if (c.get(Calendar.DAY_OF_YEAR) == login_day) {
                    // 尝试次数同一天
                    if (login_count > 2) {
                        // 显示验证码
                        verification_layout.setVisibility(View.VISIBLE);
                        verify = true;
                    } else {
                        verification_layout.setVisibility(View.GONE);
                        verify = false;
                    }
                } else {
                    // 尝试次数为之前的，需要消除
                    login_count = 0;
                    verification_layout.setVisibility(View.GONE);
                    verify = false;

                    // A record from another day is reset to today with count 0, so failures never
                    // carry over to a new day.
                    editor = sp.edit();
                    editor.putString(username, c.get(Calendar.DAY_OF_YEAR) + "," + 0);
                    editor.commit();
                }
            } else {
                // 无记录
                login_count = 0;
                verification_layout.setVisibility(View.GONE);
                verify = false;

                // The first attempt for a username creates its record as "today,0".
                editor = sp.edit();
                editor.putString(username, c.get(Calendar.DAY_OF_YEAR) + "," + 0);
                editor.commit();
            }

            // When verify is true, an empty code shows an error without contacting the server;
            // because displayError clears processing, the user can retry.
            if (verify) {
                //需要验证码
                if (TextUtils.isEmpty(input_code)) {
                    displayError("请输入验证码");
                } else {
                    // The code is matched without regard to case. A mismatch clears the field,
                    // clicks checkView and shows an error; the failure count is not raised.
                    if (input_code.equalsIgnoreCase(CheckView.text)) {
                        proceed_login(username, password);
                    } else {
                        //验证码错误
                        code_input.setText("");
                        // Only the Parse OBJECT_NOT_FOUND path raises the stored failure count; a
                        // wrong verification code does not.
                        checkView.performClick();
                        displayError("验证码错误");
                    }
                }
            } else {
                proceed_login(username, password);
            }
        }
    }

    /**
     * Sends the username, password and Parse installation id to the server. On code 200, the
     * returned session token is handed to ParseUser.becomeInBackground, and the final result is
     * reached only inside that callback.
     */
    private void proceed_login(String username, String password) {
        // The installation id lets the server link the login to this device's Parse installation.
        String installationId = ParseInstallation.getCurrentInstallation().getInstallationId();
        // Empty fields are rechecked here as well, because process_login can be reached through
        // the Go key path.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            if (NetworkUtils.isConnected()) {
                // The request is registered through the base class's mRxLife. Its callbacks run
                // the success and failure handling below.
                BaseRequest.netBean(mRxLife, SolrotraApi.api().userLogin(username, password, installationId), new ResponseSolrotra<LoginBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, LoginBean loginBean) {
                        // Only code 200 continues to the Parse step. Any other code handled here
                        // leaves processing and the button state unchanged.
                        if (code == 200) {

                            // becomeInBackground makes the session token's owner the current Parse
                            // user; every later step reads that user.
                            ParseUser.becomeInBackground(loginBean.getSession_token(), new LogInCallback() {
                                @Override
                                public void done(final ParseUser user, ParseException e) {
                                    if (e == null) {
                                        LogUtils.d("Logged In");
                                        // The three values are read from SPStaticUtils. The user
                                        // is updated only when all three are non-empty, and one
                                        // empty value skips the update entirely.
                                        String gender = SPStaticUtils.getString("Gender_SPLASH");
                                        String role = SPStaticUtils.getString("role_SPLASH");
                                        String class_level = SPStaticUtils.getString("class_level_SPLASH");
                                        if (!TextUtils.isEmpty(gender) && !TextUtils.isEmpty(role) && !TextUtils.isEmpty(class_level)) {
                                            user.put("Gender", gender);
                                            user.put("class_level", class_level);
                                            user.put("role", role);
                                            // The save runs in the background. On success it
                                            // stores the user and login again, so the stored copy
                                            // includes the three new fields; the lines after this
                                            // block do not wait for it.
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
                                        }
                                        // Runs right after becomeInBackground succeeds, whether or
                                        // not the background save above has finished.
                                        UserUtils.putUserToSP(user);
                                        myGlobals.track("B0503-账号密码登录成功", "", "");
                                        myGlobals.saveLogin(user);
                                        myGlobals.saveSession();
                                        
                                        // The database cache is cleared before the session
                                        // handling and the checkHaveUser navigation.
                                        myGlobals.clearDbCache();
                                        // 账号不是 123456 时删除session
                                        if (!username.equals("123456")) {
                                            // Reached for every username except exactly "123456",
                                            // for which deleteSessions is skipped.
                                            myGlobals.deleteSessions();
                                        }
                                        // checkHaveUser gets a tracking event name and the source
                                        // label; finish then closes this page whatever
                                        // checkHaveUser starts.
                                        checkHaveUser("B0807-进入【登录完善信息】页", "账号密码登录");
                                        finish();
                                    } else {
                                        // Parse code 209 is an invalid session token. This path
                                        // restores the button and shows an error.
                                        if (e.getCode() == ParseException.INVALID_SESSION_TOKEN) {
                                            LogUtils.d("Invalid Session Token");
                                            displayError("登录失败，请重试");
                                        } else if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
                                            // On an unknown account or bad credentials, the
                                            // verification code is reset and the failure count for
                                            // today is raised by one. For example, a record of
                                            // "45,2" becomes "45,3", which makes process_login ask
                                            // for a code on the next try.
                                            LogUtils.d("Object Not Found");
                                            code_input.setText("");
                                            checkView.performClick();
                                            // login_count is the value read or reset in
                                            // process_login for this attempt, so the write is that
                                            // value plus one.
                                            editor = sp.edit();
                                            editor.putString(username, c.get(Calendar.DAY_OF_YEAR) + "," + (login_count + 1));
                                            editor.commit();
                                            displayError("手机号或密码有误");
                                        } else {
                                            myGlobals.track("B0504-账号密码登录失败", "失败原因", e.getMessage());
                                            e.printStackTrace();
                                            displayError("登录失败，请重试");
                                        }
                                    }
                                }
                            });
                        }
                    }

                    // Uses INVISIBLE for the progress bar where displayError uses GONE. The listed
                    // codes then go on to displayError or bindPhoneNumber.
                    @Override
                    public void onFailed(int code, String message) {
                        login_btn_text.setText("登录");
                        progress_bar.setVisibility(View.INVISIBLE);
                        processing = false;
                        // Codes not listed here only reset the button text, progress bar and
                        // in-flight flag.
                        if (code == INCORRECT_USERNAME) {
                            myGlobals.track("B0504-账号密码登录失败", "失败原因", "学号或用户名不正确");
                            displayError("学号或用户名不正确");
                        } else if (code == INCORRECT_PASSWORD) {
                            myGlobals.track("B0504-账号密码登录失败", "失败原因", "密码不正确请重新输入");
                            displayError("密码不正确请重新输入");
                        } else if (code == BIND_PHONE_NUMBER) {
                            myGlobals.track("B0504-账号密码登录失败", "失败原因", "请绑定手机号");
                            LogUtils.d("学号账号未绑定手机号");
                            // username is the proceed_login parameter, passed on as the student_id
                            // extra.
                            bindPhoneNumber(username);
                        } else if (code == EMPTY_USERNAME) {
                            displayError("用户名或学号不能为空 ");
                        } else if (code == EMPTY_PASSWORD) {
                            displayError("密码不能为空");
                        } else if (code == EXPIRED_PASSWORD) {
                            myGlobals.track("B0504-账号密码登录失败", "失败原因", "密码已过期，请联系客服!");
                            displayError("密码已过期，请联系客服!");
                        }
                    }
                });
            } else {
                displayError("网络不给力啊");
            }
        } else {
            //用户名或密码为空
            myGlobals.track("账号密码登录失败", "账号密码登录失败", "请输入您的手机号或密码");
            displayError("请输入您的手机号或密码");
        }
    }

    /**
     * Clears the in-flight flag, then opens WeChatLinkActivity with student_link set to true and
     * the id the user typed. This page stays open below it.
     */
    private void bindPhoneNumber(String sid) {
        processing = false;
        Intent in = new Intent(PasswordLoginActivity.this, WeChatLinkActivity.class);
        in.putExtra("student_link", true);
        in.putExtra("student_id", sid);
        startActivity(in);
    }

    /**
     * Common error exit: restores the button text, hides the progress bar, clears processing so
     * the next click works, then shows the message as a toast.
     */
    private void displayError(String error_msg) {
        login_btn_text.setText(TEXT_LOGIN);
        progress_bar.setVisibility(View.GONE);
        processing = false;
        SolrotraToast.showMiddleToast(error_msg, false);
    }

    /**
     * Posts the current Parse session token and an object id through SolrotraApi.saveSession. Only
     * success is logged; the start, error, finish and failure callbacks do nothing.
     */
    private void saveSession() {
        BaseRequest.netBean(mRxLife, SolrotraApi.api().saveSession(ParseUser.getCurrentUser().getSessionToken(), user.getObjectId()), new ResponseListener<ResponseSolrotra>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, ResponseSolrotra responseSolrotra) {
                LogUtil.d("DEBUG", "Save Session Successfully");
            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    /**
     * Chooses between filling the Gender field from preferences and opening GetGenderActivity.
     * need_QR only selects which tracking event is sent. When it fills the gender from
     * preferences, it sets the gender field to true for checkEducationLevel.
     */
    private void checkGender(final boolean need_QR) {
        LogUtils.d("Check Gender");
        // Clears processing first, because every branch below either goes on to
        // checkEducationLevel or leaves the page.
        processing = false;

        final ParseUser user = ParseUser.getCurrentUser();

        // A user with a Name uses the server Gender field first; a user without one relies only on
        // the SP_GENDER preference.
        if (user.getString("Name") != null) {
            if (user.getString("Gender") == null || user.getString("Gender").length() == 0) {
                // The value is only put on the user here, not saved; checkEducationLevel saves it
                // later on its save branches.
                if (sp.getString("SP_GENDER", "").length() > 0) {
                    user.put("Gender", sp.getString("SP_GENDER", ""));
                    gender = true;

                    checkEducationLevel();
                } else {
                    if (need_QR) {
                        myGlobals.track("B0604-微信登录进入完善个人信息流程", "", "");
                    } else {
                        myGlobals.track("B0505-账号密码登录触发完善个人信息流程", "", "");
                    }

                    Intent in = new Intent(PasswordLoginActivity.this, GetGenderActivity.class);
                    in.putExtra("source", "login");
                    in.putExtra("origin", "账号密码登录");
                    // The password extra is set only on this branch, where a named user lacks a
                    // gender.
                    in.putExtra("password", true);
                    startActivity(in);
                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    finish();
                }
            } else {
                checkEducationLevel();
            }
        } else {
            // With no Name, a stored SP_GENDER skips the gender page, but nothing is written to
            // the user.
            if (sp.getString("SP_GENDER", "").length() > 0) {
                checkEducationLevel();
            } else {
                Intent in = new Intent(PasswordLoginActivity.this, GetGenderActivity.class);
                in.putExtra("source", "login");
                in.putExtra("origin", "账号密码登录");
                startActivity(in);
                overridePendingTransition(R.anim.from_right, R.anim.to_left);
                finish();
            }
        }
    }

    /**
     * Mirrors checkGender for EducationLevel. It reaches goToNext when a level exists or can be
     * saved, and otherwise opens GetEducationLevelActivity, saving the user first when gender was
     * filled earlier.
     */
    private void checkEducationLevel() {
        final ParseUser user = ParseUser.getCurrentUser();

        if (user.getString("Name") != null) {
            if (user.getString("EducationLevel") == null || user.getString("EducationLevel").length() == 0) {
                // Putting the stored level and saving in one call also persists any gender that
                // checkGender put on the user. goToNext runs only when the save succeeds.
                if (sp.getString("SP_EDUCATION_LEVEL", "").length() > 0) {
                    user.put("EducationLevel", sp.getString("SP_EDUCATION_LEVEL", ""));
                    user.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            if (e == null) {
                                goToNext();
                            } else {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // The gender flag means a gender was put on the user but not saved, so the
                    // user is saved before leaving. The education page opens only after a
                    // successful save, with the password extra set.
                    if (gender) {

                        user.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                if (e == null) {
                                    Intent in = new Intent(PasswordLoginActivity.this, GetEducationLevelActivity.class);
                                    in.putExtra("source", "login");
                                    in.putExtra("origin", "账号密码登录");
                                    in.putExtra("password", true);
                                    startActivity(in);
                                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                    finish();
                                }
                            }
                        });

                    } else {
                        Intent in = new Intent(PasswordLoginActivity.this, GetEducationLevelActivity.class);
                        in.putExtra("source", "login");
                        in.putExtra("origin", "账号密码登录");
                        startActivity(in);
                        overridePendingTransition(R.anim.from_right, R.anim.to_left);
                        finish();
                    }
                }
            } else {
                goToNext();
            }
        } else {
            // With no Name, only the SP_EDUCATION_LEVEL preference decides between goToNext and
            // the education page.
            if (sp.getString("SP_EDUCATION_LEVEL", "").length() > 0) {
                goToNext();
            } else {
                Intent in = new Intent(PasswordLoginActivity.this, GetEducationLevelActivity.class);
                in.putExtra("source", "login");
                in.putExtra("origin", "账号密码登录");
                startActivity(in);
                overridePendingTransition(R.anim.from_right, R.anim.to_left);
                finish();
            }
        }
    }

    /**
     * closeActivites pairs with the holdActivity registration in initView. finish then makes sure
     * this page closes too.
     */
    private void goToNext() {
        ((ApplicationClass) this.getApplication()).closeActivites();
        finish();
    }

    /**
     * Shows the support QR dialog. Its close button dismisses it, and its save button writes the
     * bundled image after the storage permissions are granted.
     */
    private void displaySupportQRCode() {
        // isShowing blocks a second dialog until the dismiss listener clears it.
        if (!isShowing) {
            isShowing = true;
            dialog = new Dialog(PasswordLoginActivity.this);
            dialog.setContentView(R.layout.dialog_support);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ImageButton close_btn = dialog.findViewById(R.id.close_btn);
            Button save_btn = dialog.findViewById(R.id.save_btn);

            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            save_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The runtime permission check and request apply only from API 23 (M) up;
                    // below that, the save button does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(PasswordLoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(PasswordLoginActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                            saveQRCode();
                        } else {
                            String[] permissions = new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            };
                            // Request code 0 is the value that onRequestPermissionsResult checks.
                            requestPermissions(permissions, 0);
                        }
                    }
                }
            });

            // Reset on dismiss, whether by the close button, back or an outside touch, so the
            // dialog can be opened again.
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
     * Copies the wechat.jpg asset into the public Download folder as a JPEG at quality 90. It then
     * asks the media scanner to index the file so gallery apps can find it.
     */
    private void saveQRCode() {
        AssetManager am = this.getAssets();
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = am.open("wechat.jpg");
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

            // Builds the path on the external storage root; mkdir creates only this one level if
            // it is missing.
            File dir = new File(Environment.getExternalStorageDirectory().toString() + "/Download");
            if (!dir.exists()) {
                dir.mkdir();
            }

            File file = new File(dir, "星职网客服.jpg");

            outputStream = new FileOutputStream(file);
            // Decoding and re-encoding means the saved file is a new JPEG, not a byte copy of the
            // asset.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            inputStream.close();
            outputStream.flush();
            outputStream.close();

            // The scan result is ignored; the success toast does not wait for the scan.
            MediaScannerConnection.scanFile(PasswordLoginActivity.this, new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

            SolrotraToast.showMiddleToast("图片已保存到下载文件夹", false);
        } catch (IOException e) {
            e.printStackTrace();
            SolrotraToast.showMiddleToast("图片保存失败", false);
        } finally {
            // Runs after the explicit closes above, and also covers the IOException path where the
            // streams were not closed.
            CloseUtils.closeIO(inputStream, outputStream);
        }
    }

    /**
     * Any result for request code 0 leads to saveQRCode. grantResults is not read before the call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 comes from the save button in displaySupportQRCode.
        if (requestCode == 0) {
            saveQRCode();
        }
    }

    /**
     * Sends the page-view event on every resume. When the wechat_login flag is set, it also
     * finishes the WeChat login started by the wechat_btn click.
     */
    @Override
    protected void onResume() {
        super.onResume();
        myGlobals.track("B0501-进入【账号密码登录】页", "", "");
        // 微信登录标记为真时，用授权 code 换取 token 并登录
        if (sp.getBoolean("wechat_login", false)) {
            // The flag is cleared and committed before the network call, so a later resume does
            // not repeat the exchange for the same code.
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("wechat_login", false);
            editor.commit();

            // The outer try catches failures while building or queueing the request. Parsing and
            // Parse errors are handled inside the response listener.
            try {
                RequestQueue queue = Volley.newRequestQueue(this);
                // The stored wechat_resp_token is sent as the code query parameter. An empty value
                // is appended as an empty string.
                String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/wxLogin/weChatLogin?code=" + sp.getString("wechat_resp_token", "");
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // The data field is itself a JSON string, so it is parsed a second
                            // time to read access_token, openid and unionid.
                            JSONObject obj = new JSONObject(response);
                            JSONObject data = new JSONObject(obj.getString("data"));

                            final String access_token = data.getString("access_token");
                            final String openid = data.getString("openid");
                            final String unionid = data.getString("unionid");

                            // openid goes in as "id" and access_token under its own key; these
                            // form the auth data for Parse's "wechat" provider.
                            Map<String, String> authData = new HashMap<>();
                            authData.put("id", openid);
                            authData.put("access_token", access_token);

                            // The continuation runs on Task.UI_THREAD_EXECUTOR because it
                            // dismisses dialogs, shows toasts and starts activities.
                            ParseUser.logInWithInBackground("wechat", authData).continueWith(new Continuation<ParseUser, Void>() {
                                @Override
                                public Void then(Task<ParseUser> task) throws Exception {
                                    // The dialog is dismissed before the outcome is checked, so
                                    // the cancelled, faulted and success paths all close it.
                                    if (download_dialog != null) {
                                        download_dialog.dismiss();
                                    }

                                    // A cancelled task and a faulted task both end in
                                    // displayError; only the tracking reason differs.
                                    if (task.isCancelled()) {
                                        myGlobals.track("B0603-微信登录失败", "失败原因", "cancelled");
                                        displayError("微信登录失败");
                                    } else if (task.isFaulted()) {
                                        myGlobals.track("B0603-微信登录失败", "失败原因", "faulted");
                                        displayError("微信登录失败");
                                    } else {
                                        ParseUser success_user = task.getResult();
                                        ParseUser user = ParseUser.getCurrentUser();
                                        // The current user is read after logInWith completes.
                                        // Without a Name, the tokens and unionid are passed to
                                        // WeChatLinkActivity and this page stays open below it.
                                        if (user.getString("Name") == null) {
                                            // This user has no profile.
                                            Intent in = new Intent(PasswordLoginActivity.this, WeChatLinkActivity.class);
                                            in.putExtra("access_token", access_token);
                                            in.putExtra("openid", openid);
                                            in.putExtra("unionid", unionid);
                                            startActivity(in);
                                            overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                        } else {
                                            myGlobals.track("B0602-微信登录成功", "", "");
                                            myGlobals.saveLogin(user);
                                            myGlobals.saveSession();
                                            // This local variable shadows the field but opens the
                                            // same "solrotra" file. MODE_PRIVATE is the same
                                            // value as the 0 used in initView.
                                            SharedPreferences sp = getSharedPreferences("solrotra", MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sp.edit();
                                            editor.putBoolean("wechat", true);
                                            editor.putBoolean("loggedIn", true);
                                            editor.commit();

                                            // Unlike the password path, this path does not call
                                            // finish after checkHaveUser.
                                            checkHaveUser("B0807-进入【登录完善信息】页", "微信登录");
                                        }
                                    }
                                    return null;
                                }
                            }, Task.UI_THREAD_EXECUTOR);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            myGlobals.track("B0603-微信登录失败", "失败原因", e.getMessage());
                            if (download_dialog != null) {
                                download_dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            myGlobals.track("B0603-微信登录失败", "失败原因", e.getMessage());
                            if (download_dialog != null) {
                                download_dialog.dismiss();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    // A network or HTTP failure is only tracked and the dialog dismissed; no toast
                    // is shown and processing is not touched.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        myGlobals.track("B0603-微信登录失败", "失败原因", error.getMessage());
                        if (download_dialog != null) {
                            download_dialog.dismiss();
                        }
                    }
                });
                // A new RequestQueue is created for each exchange and the request is added to it.
                queue.add(stringRequest);
            } catch (Exception e) {
                e.printStackTrace();
                myGlobals.track("B0603-微信登录失败", "失败原因", e.getMessage());
                if (download_dialog != null) {
                    download_dialog.dismiss();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null removes all pending callbacks and messages from mHandler when the page
        // leaves the foreground.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Behaves exactly like the default back action; the back and SMS-login buttons both reach it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
