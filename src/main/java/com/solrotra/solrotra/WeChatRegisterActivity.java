/*
 * Collects and SMS-verifies a phone number as the first step of signing up through WeChat.
 * onCreate reads the WeChat access token and openid from the launching intent, blurs the
 * background, shows an info dialog and registers an SMS event handler whose results are
 * re-dispatched to the main thread. Pressing get-code checks that the number is 11 characters and
 * not already a Parse username, then requests a code and runs a 30-second countdown on the button;
 * pressing next submits the typed code. A successful submit reaches onVerifySuccess, which
 * forwards the phone, token and openid to WeChatRegisterActivity2.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * 微信登记页面
 * Step 0 from WeChat login
 * Send SMS, check if phone already registered
 */
public class WeChatRegisterActivity extends AppCompatActivity {
    /**
     * Used only in onCreate, where setupWindow prepares the window before the layout is inflated.
     */
    private AnalyticsHelper statusBarTinter;

    private TextView returnButton, existingAccountButton;
    private Button getCodeButton, nextButton;
    private TextView errorText;
    private EditText phoneInput, codeInput;
    private Handler handler;
    /**
     * Seconds left before get-code is re-enabled; the countdown runnable decrements it and puts it
     * back to 30 when it reaches zero, so the next request starts a full countdown.
     */
    private int countdownSeconds = 30;
    /**
     * phoneNumber is captured when a code is requested, not when next is pressed, so the code is
     * submitted for the number that received it even if the field is edited afterwards.
     */
    private String phoneNumber = "", verifyCode = "";
    /**
     * Empty strings unless the intent carried both WeChat extras; they are passed on unchanged to
     * the next screen and to WeChatLinkActivity.
     */
    private String accessToken = "", openId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarTinter = new AnalyticsHelper(this);
        statusBarTinter.setupWindow(getWindow());

        setContentView(R.layout.activity_wechat_register);

        getSupportActionBar().hide();

        Intent extras = getIntent();
        // Both extras are required; if either is missing, both values stay empty and the later
        // screens receive empty strings.
        if(extras.hasExtra("access_token") && extras.hasExtra("openid")) {
            accessToken = extras.getStringExtra("access_token");
            openId = extras.getStringExtra("openid");
        }

        /*
         * Initialise Widgets
         */

        returnButton = (TextView) findViewById(R.id.return_btn);
        existingAccountButton = (TextView) findViewById(R.id.existing_account_btn);
        getCodeButton = (Button) findViewById(R.id.get_code);
        nextButton = (Button) findViewById(R.id.next_btn);
        errorText = (TextView) findViewById(R.id.error_text);
        phoneInput = (EditText) findViewById(R.id.edit_acc);
        codeInput = (EditText) findViewById(R.id.edit_code);

        /*
         * Set Listeners
         */

        returnButton.setOnClickListener(clickListener);
        existingAccountButton.setOnClickListener(clickListener);
        getCodeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);

        /*
         * Initialise variables
         */

        handler = new Handler();

        // Blur Background
        final ImageView backgroundView = (ImageView) findViewById(R.id.background);
        // The cast requires the layout's background drawable to be a BitmapDrawable; any other
        // drawable type throws ClassCastException here.
        BitmapDrawable drawable = (BitmapDrawable) backgroundView.getDrawable();
        Bitmap bitmap = drawable.getBitmap();

        // Blurs into a new bitmap of the same size and config at radius 20, inside the intrinsic's
        // allowed range of up to 25; the context is destroyed only after copyTo has pulled the
        // pixels back.
        RenderScript rs = RenderScript.create(this);
        Allocation alloc = Allocation.createFromBitmap(rs, bitmap);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, alloc.getElement());
        blur.setRadius(20f);
        blur.setInput(alloc);

        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Allocation outAlloc = Allocation.createFromBitmap(rs, result);
        blur.forEach(outAlloc);
        outAlloc.copyTo(result);
        rs.destroy();
        backgroundView.setImageBitmap(result);

        /*
         * Initialise Alert Dialogs
         */

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_wechatlink);
        dialog.setCanceledOnTouchOutside(false);
        final ImageButton closeButton = (ImageButton) dialog.findViewById(R.id.btn_wechatlink);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        /*
         *   Register EventHandler for SMS verification results
         */

        // Initialize receiver
        final EventHandler eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // The event, result and payload travel in a Message to a main-looper Handler,
                // because showError and onVerifySuccess touch views and must run on the UI thread.
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                new Handler(Looper.getMainLooper(), new Handler.Callback() {

                    @Override
                    public boolean handleMessage(Message msg) {
                        int event = msg.arg1;
                        int result = msg.arg2;
                        Object data = msg.obj;
                        // A failed code request only shows an error; a successful one needs no
                        // handling because the countdown was already started when the request was
                        // made.
                        if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE && result != SMSSDK.RESULT_COMPLETE) {
                            // get verification code failed
                            showError("验证码发送失败");
                        } else if (event != SMSSDK.EVENT_GET_VERIFICATION_CODE && event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                            // submit verification code, -1 means success
                            if (result == SMSSDK.RESULT_COMPLETE) {
                                // Only a completed submit moves on; any other result for the
                                // submit event shows the wrong-code message.
                                onVerifySuccess();
                            } else {
                                showError("您的验证码有误");
                            }
                        }
                        // Returning false lets the Handler's own handleMessage run too, which for
                        // a plain Handler does nothing.
                        return false;
                    }
                }).sendMessage(msg);
            }
        };
        // register receiver
        SMSSDK.registerEventHandler(eventHandler);

        ((ApplicationClass) getApplication()).holdActivity(this);
    }

    private void onVerifySuccess() {
        // Removing every SMS handler first stops any later SMS event from showing a second success
        // dialog or an error over it.
        SMSSDK.unregisterAllEventHandler();

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_verify_success);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Move on to the next registration step after a short delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent next_activity = new Intent(WeChatRegisterActivity.this, WeChatRegisterActivity2.class);
                next_activity.putExtra("phone", phoneNumber);
                next_activity.putExtra("access_token", accessToken);
                next_activity.putExtra("openid", openId);
                WeChatRegisterActivity.this.startActivity(next_activity);
                WeChatRegisterActivity.this.overridePendingTransition(R.anim.from_right, R.anim.to_left);
                dialog.dismiss();
            }
        }, 2000);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.get_code:
                    if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                        showError("请输入您的手机号码");
                    } else if (phoneInput.getText().length() < 11 || phoneInput.getText().length() > 11) {
                        showError("您的手机号码有误");
                    } else {
                        phoneNumber = phoneInput.getText().toString();
                        // On this path the phone number becomes the username (see
                        // WeChatRegisterActivity2), so any match means the number is already
                        // registered.
                        ParseQuery<ParseUser> query = ParseUser.getQuery();
                        query.whereEqualTo("username", phoneNumber);
                        query.findInBackground(new FindCallback<ParseUser>() {
                            @Override
                            public void done(List<ParseUser> objects, ParseException e) {
                                if (e == null) {
                                    if (objects.size() > 0) {
                                        showError("您的手机号码已注册");
                                    } else if (getCodeButton.isEnabled()) {
                                        SMSSDK.getVerificationCode(getResources().getString(R.string.def_country_code), phoneNumber);
                                        getCodeButton.setEnabled(false);
                                        // Posted with no delay, so it runs at once: it shows 30,
                                        // leaves 29 and repeats every second; the run that shows 1
                                        // brings the count to 0, re-enables the button, restores
                                        // its label and resets the count, about 29 seconds after
                                        // the first tick.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                getCodeButton.setText(String.valueOf(countdownSeconds));
                                                countdownSeconds--;
                                                if (countdownSeconds == 0) {
                                                    getCodeButton.setEnabled(true);
                                                    getCodeButton.setText(R.string.button_getcode);
                                                    handler.removeCallbacks(this);
                                                    countdownSeconds = 30;
                                                } else {
                                                    handler.postDelayed(this, 1000);
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    showError("网络错误，请稍后再试");
                                }
                            }
                        });
                    }
                    break;
                case R.id.next_btn:
                    // If get-code never succeeded, phoneNumber is still an empty string and the
                    // submit goes out with it.
                    verifyCode = codeInput.getText().toString();
                    if (TextUtils.isEmpty(verifyCode)) {
                        showError("请输入您的验证码");
                    } else {
                        SMSSDK.submitVerificationCode(getResources().getString(R.string.def_country_code), phoneNumber, verifyCode);
                    }
                    break;
                case R.id.return_btn:
                    // Routed through the overridden onBackPressed so that LoginActivity is
                    // reopened as well.
                    WeChatRegisterActivity.this.onBackPressed();
                    break;
                case R.id.existing_account_btn:
                    // Hands the same WeChat token and openid to the screen for linking an existing
                    // account; this activity stays open underneath.
                    Intent existing_intent = new Intent(WeChatRegisterActivity.this, WeChatLinkActivity.class);
                    existing_intent.putExtra("access_token", accessToken);
                    existing_intent.putExtra("openid", openId);
                    startActivity(existing_intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Prefixes the message with the pointer string resource, shows it, and posts a hide 3000 ms
     * later; each call posts its own hide runnable.
     */
    private void showError(String error_message) {
        errorText.setText(getResources().getString(R.string.pointer) + error_message);
        errorText.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                errorText.setVisibility(View.INVISIBLE);
            }
        }, 3000);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; LoginActivity is then started with CLEAR_TOP, so any
        // activities above an existing LoginActivity instance are removed.
        super.onBackPressed();
        Intent back_intent = new Intent(WeChatRegisterActivity.this, LoginActivity.class);
        back_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(back_intent);
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends this page's analytics tracking each time the screen leaves the foreground.
        trackPageEnd();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops SMS events from reaching a handler whose callbacks touch this
        // destroyed activity's views.
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }

    /**
     * Sends the page name and the current time as event properties; a JSONException from building
     * them is only printed.
     */
    private void trackPageEnd() {
        try { JSONObject pro = new JSONObject();
            pro.put("名称", "微信登记页面");
            pro.put("期数", new java.util.Date() );
            ZhugeSDK.getInstance().endTrack("微信登记页面", pro);
        } catch (JSONException e) { e.printStackTrace(); }
    }
}
