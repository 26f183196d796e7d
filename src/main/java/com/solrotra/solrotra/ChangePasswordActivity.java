/*
 * Lets the signed-in Parse user set a new password. The input is checked locally, the password is
 * saved on the user object, and the session is then ended and local credentials cleared before the
 * main screen opens. initView creates the Handler, takes the current user and routes both buttons
 * to one listener, so it must run before any click. changePassword chains background callbacks:
 * save first, then logout, then a dialog and a delayed jump to MainActivity. Every failure message
 * goes through displayError, which shares the Handler with the dialog timer.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.parse.LogOutCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class ChangePasswordActivity extends BaseActivity {

    /**
     * A value is accepted only if both patterns match, meaning it contains at least one digit and
     * one ASCII letter somewhere.
     */
    String numRegex = ".*[0-9].*";
    String alphaRegex = ".*[a-zA-Z].*";

    private ParseObject user;

    private EditText new_password, confirm_password;
    private Button confirm_btn;
    private TextView error_text;

    private Handler mHandler;

    private MyGlobals myGlobals;

    /**
     * A single shared Runnable lets displayError cancel a pending hide before scheduling a new
     * one.
     */
    private Runnable hideError = new Runnable() {
        @Override
        public void run() {
            error_text.setVisibility(View.INVISIBLE);
        }
    };

    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.back_btn:
                    onBackPressed();
                    break;
                case R.id.confirm_btn:
                    changePassword();
                    break;
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myGlobals = new MyGlobals(this);

        myGlobals.getDarkMode(getWindow(), "#FC9131");

        setContentView(R.layout.activity_change_password);



    }


    @Override
    protected void initView() {
        mHandler = new Handler();

        user = ParseUser.getCurrentUser();

        new_password = findViewById(R.id.new_password);
        confirm_password = findViewById(R.id.confirm_password);

        confirm_btn = findViewById(R.id.confirm_btn);

        error_text = findViewById(R.id.error_text);

        confirm_btn.setOnClickListener(listener);
        findViewById(R.id.back_btn).setOnClickListener(listener);

        ((ApplicationClass) getApplication()).holdActivity(this);

    }

    private void changePassword() {

        String newpwd = new_password.getText().toString();
        String confirmpwd = confirm_password.getText().toString();

        // Checks run in this order: empty, then digit and letter mix, then length, then
        // confirmation match. For example, "abc123" passes the mix check but has 6 characters, so
        // it fails length > 7 with the eight-character message. "abcd1234" passes all three checks
        // and then must equal the confirmation field.
        if (TextUtils.isEmpty(newpwd)) {

            displayError("• 请输入至少8位以上数字+字母组合");

            return;

        } else if (!newpwd.matches(numRegex) || !newpwd.matches(alphaRegex)) {
            displayError("• 密码需包含文字与数字");
            return;
        } else if (!(newpwd.length() > 7)) {
            displayError("• 请输入至少8位以上数字+字母组合");
            return;
        }

        if (!newpwd.equals(confirmpwd)) {
            displayError("• 您的输入的密码不一致");
            return;
        }

        // The password is set on the local object and sent by saveInBackground. Logout starts only
        // after the save succeeds.
        user.put("password", newpwd);
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {

                    ParseUser.logOutInBackground(new LogOutCallback() {
                        @Override
                        public void done(ParseException e) {
                            // Whether or not logout succeeds, the push alias and the stored
                            // userId and sessionToken are cleared. commit() writes them
                            // synchronously before the dialog appears.
                            JPushInterface.deleteAlias(ChangePasswordActivity.this, 0);

                            final SharedPreferences sp = getSharedPreferences("solrotra", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("userId", "");
                            editor.putString("sessionToken", "");
                            editor.commit();

                            // A failed logout shows the server message in error_text and stays on
                            // this screen, although the stored credentials were already cleared
                            // above.
                            if (e == null) {

                                final Dialog dialog = new Dialog(ChangePasswordActivity.this);
                                dialog.setContentView(R.layout.dialog_message);
                                dialog.setCanceledOnTouchOutside(false);
                                ImageView dialog_image = dialog.findViewById(R.id.dialog_image);
                                TextView dialog_text = dialog.findViewById(R.id.dialog_text);

                                dialog_image.setImageResource(R.mipmap.icon_tick);
                                dialog_text.setText(getResources().getString(R.string.text_password_change_completed));

                                dialog.show();

                                // After 3000 ms the dialog closes and MainActivity opens with
                                // history set to "changepassword". finish removes this screen from
                                // the back stack.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Intent intent = new Intent(ChangePasswordActivity.this, MainActivity.class);
                                        intent.putExtra("history", "changepassword");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                        finish();
                                    }
                                }, 3000);
                            } else {
                                e.printStackTrace();
                                displayError("• " + e.getMessage());
                            }
                        }
                    });

                } else {
                    // A failed save leaves the user signed in with the old password and shows the
                    // server message.
                    displayError("• " + e.getMessage());
                }
            }
        });

    }

    /**
     * Removing the earlier hide first keeps each message visible for a full three seconds. Without
     * it, a message shown 2 s after the previous one would be hidden 1 s later by the old timer.
     */
    private void displayError(String message) {
        error_text.setVisibility(View.VISIBLE);
        error_text.setText(message);
        mHandler.removeCallbacks(hideError);
        mHandler.postDelayed(hideError, 3000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This animation pair mirrors the from_right/to_left pair used when leaving forward to
        // MainActivity.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    /**
     * Ends the "更改密码" tracking event, sending the screen name and the current Date as properties.
     * If put throws JSONException, the trace is printed and endTrack is not called.
     */
    private void ZhugeStopTracking() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("名称", "更改密码");
            properties.put("期数", new Date());
            ZhugeSDK.getInstance().endTrack("更改密码", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
