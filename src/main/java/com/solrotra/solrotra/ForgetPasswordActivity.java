/*
 * Lets a registered user prove ownership of a phone number by SMS code before changing the
 * password. sendCode looks up a Parse user whose username equals the typed number. Only on a match
 * does it ask SMSSDK to send a code and start a 30-second countdown on the send button. verifyCode
 * submits the typed code for that same number, and the SMSSDK callback registered in initView
 * moves the result onto the main thread. On success, goToNext opens ChangePasswordActivity with
 * the matched user, and errors from each step go through displayError, which shows a message for
 * three seconds.
 */
package com.solrotra.solrotra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.List;

public class ForgetPasswordActivity extends BaseActivity {

    private Button send_btn, confirm_btn;
    private EditText verify_code;
    private TextView verify_phone, dot, error_text;
    private Handler mHandler;
    private String phone_no;
    /**
     * Set only when the phone lookup in sendCode finds a match; goToNext does nothing while it is
     * still null.
     */
    private ParseObject user;
    /**
     * Seconds left on the resend countdown; it is put back to 30 when the countdown ends, so the
     * next send starts from the full value.
     */
    private int timer = 30;
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.send_code:
                    sendCode();
                    break;

                case R.id.confirm_btn:
                    verifyCode();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    protected void initView() {
        verify_phone = findViewById(R.id.verify_phone);
        verify_code = findViewById(R.id.verify_code);
        send_btn = findViewById(R.id.send_code);
        confirm_btn = findViewById(R.id.confirm_btn);
        dot = findViewById(R.id.dot);
        error_text = findViewById(R.id.error_text);
        send_btn.setOnClickListener(listener);
        confirm_btn.setOnClickListener(listener);

        //创建handler，用于追踪计时器
        mHandler = new Handler();

        // SMSSDK may report results off the UI thread, so afterEvent copies event, result and data
        // into a Message and hands it to a Handler on the main looper, where the views can be
        // touched.
        EventHandler eh = new EventHandler() {

            @Override
            public void afterEvent(int event, int result, final Object data) {
                final Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                new Handler(Looper.getMainLooper(), new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        int event = msg.arg1;
                        int result = msg.arg2;
                        Object data = msg.obj;
                        // Only code-submission results are acted on; the code-request event is
                        // ignored here, because the countdown is started when the request is made.
                        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                            if (result == SMSSDK.RESULT_COMPLETE) {
                                //成功完成
                                goToNext();
                            } else {
                                displayError(getResources().getString(R.string.text_verify_code_error));;
                            }
                        }
                        return false;
                    }
                }).sendMessage(msg);
            }

        };
        // Clearing earlier handlers first leaves this one as the only receiver, so a result is not
        // handled twice if the view is set up again.
        SMSSDK.unregisterAllEventHandler();
        SMSSDK.registerEventHandler(eh);
    }

    private void sendCode() {
        // Kept in a field because verifyCode submits the code against this number; verifying
        // before any send therefore has no number to use.
        phone_no = verify_phone.getText().toString();
        if (!TextUtils.isEmpty(phone_no)) {
            ParseQuery<ParseUser> query = ParseUser.getQuery();
            query.whereEqualTo("username", phone_no);
            query.findInBackground(new FindCallback<ParseUser>() {
                @Override
                public void done(List<ParseUser> objects, ParseException e) {
                    if (e == null) {
                        if (objects.size() > 0) {
                            user = objects.get(0);
                            // The first matching user is kept, and the code request is fired
                            // without checking its outcome here.
                            SMSSDK.getVerificationCode(getResources().getString(R.string.def_country_code), phone_no);
                            // Countdown: the first run shows 30 at once, and each later run, 1 s
                            // apart, shows one less. After showing 1 the counter reaches 0, so the
                            // button is re-enabled with its label and the counter reset. Until
                            // then the button stays disabled, which blocks another send.
                            mHandler.post(new Runnable() {
                                public void run() {
                                    send_btn.setEnabled(false);
                                    send_btn.setText(String.valueOf(timer));
                                    timer--;
                                    if (timer == 0) {
                                        send_btn.setEnabled(true);
                                        send_btn.setText(R.string.button_send_code);
                                        mHandler.removeCallbacks(this);
                                        timer = 30;
                                    } else {
                                        mHandler.postDelayed(this, 1000);
                                    }
                                }
                            });
                        } else {
                            displayError("手机号码未登记");
                        }
                    } else {
                        e.printStackTrace();
                        displayError(e.getMessage());
                    }
                }
            });
        } else {
            // An empty phone field never reaches the user lookup.
            displayError(getResources().getString(R.string.error_phone_number));
        }
    }

    private void displayError(String msg) {
        error_text.setText(msg);
        error_text.setVisibility(View.VISIBLE);
        dot.setVisibility(View.VISIBLE);
        // Each call schedules its own hide 3 s later; calls do not cancel one another's pending
        // hide.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                error_text.setVisibility(View.INVISIBLE);
                dot.setVisibility(View.INVISIBLE);
            }
        }, 3000);
    }

    private void verifyCode() {
        String code = verify_code.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            // The outcome arrives later through the handler registered in initView, not as a
            // return value.
            SMSSDK.submitVerificationCode(getResources().getString(R.string.def_country_code), phone_no, code);
        } else {
            displayError(getResources().getString(R.string.text_verify_code_error));
        }
    }

    private void goToNext() {
        if (user != null) {
            // Unregistering before leaving stops further verification results from starting
            // another navigation.
            SMSSDK.unregisterAllEventHandler();
            Intent intent = new Intent(ForgetPasswordActivity.this, ChangePasswordActivity.class);
            // The matched Parse user is passed under the "user" key for the password change
            // screen.
            intent.putExtra("user", user);
            startActivity(intent);
            overridePendingTransition(R.anim.from_right, R.anim.to_left);
        }
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registration in initView so no handler outlives the activity.
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }

}
