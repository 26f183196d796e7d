/*
 * Completes a WeChat sign-up by turning the current Parse user into a phone-and-password account
 * linked to WeChat. onCreate takes the verified phone number and the WeChat token and openid from
 * the intent, unlinks WeChat from the current user, blurs the background, makes two phrases of the
 * terms text clickable and fills the acquisition spinner, whose first row is a disabled hint. The
 * finish button validates the form, reads the first Settings record, saves name, password, gender,
 * source, a free occupation and a one-day membership onto the user, links WeChat, records a
 * Registration UserActivity and returns to LoginActivity. A failed Settings read, save or link
 * stops the chain with an error message.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登记页面2
 * Second step of WeChat registration
 * Set name, password and gender, then link the WeChat account
 */
public class WeChatRegisterActivity2 extends Activity {
    private AnalyticsHelper statusBarTinter;

    /**
     * Boxed Booleans; onCreate sets both to false before any listener is attached, so unboxing
     * them in the finish handler never meets null.
     */
    private Boolean termsAgreed, acquisitionSelected;
    private ImageView profileImage;
    private RadioButton maleRadio, femaleRadio;
    private TextView returnButton, errorText;
    private Button finishButton;
    private CheckBox termsCheckBox;
    private EditText nameInput, passwordInput, confirmPasswordInput;
    private Spinner acquisitionSpinner;
    /**
     * gender starts as "M" until a radio button fires; the span offsets in onCreate are character
     * positions in termsMessage and only fit this exact text.
     */
    private String gender = "M", phoneNumber, termsMessage = "同意星桥网用户协议和隐私协议";
    /**
     * Built during construction on the main thread, so the error-hiding and navigation runnables
     * run on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Auth data for linkWithInBackground("wechat"), keyed "access_token" and "id"; it stays empty
     * when the intent carried no access token.
     */
    private Map<String, String> linkData = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarTinter = new AnalyticsHelper(this);
        statusBarTinter.setupWindow(getWindow());

        setContentView(R.layout.activity_wechat_register_2);
        acquisitionSelected = termsAgreed = false;

        Intent intent = getIntent();
        // Becomes the account's username on finish; it is null if the previous screen supplied no
        // "phone" extra.
        phoneNumber = intent.getStringExtra("phone");

        /*
         * Initialise Widgets
         */

        profileImage = (ImageView) findViewById(R.id.logo_profile);
        errorText = (TextView) findViewById(R.id.error_text);
        nameInput = (EditText) findViewById(R.id.edit_name);
        passwordInput = (EditText) findViewById(R.id.edit_pw);
        confirmPasswordInput = (EditText) findViewById(R.id.edit_pw_cfm);
        acquisitionSpinner = (Spinner) findViewById(R.id.user_acquisition);
        maleRadio = (RadioButton) findViewById(R.id.radio_male);
        femaleRadio = (RadioButton) findViewById(R.id.radio_female);
        returnButton = (TextView) findViewById(R.id.return_btn);
        finishButton = (Button) findViewById(R.id.finish_btn);
        termsCheckBox = (CheckBox) findViewById(R.id.checkbox_terms);

        /*
         * Set Listeners
         */

        maleRadio.setOnCheckedChangeListener(genderChangeListener);
        femaleRadio.setOnCheckedChangeListener(genderChangeListener);
        returnButton.setOnClickListener(backClickListener);
        finishButton.setOnClickListener(finishClickListener);
        termsCheckBox.setOnCheckedChangeListener(termsCheckListener);

        /*
         *   Link to WeChat
         */

        if(intent.hasExtra("access_token")) {
            linkData.put("access_token", intent.getStringExtra("access_token"));
            linkData.put("id", intent.getStringExtra("openid"));
        }

        /*
         * Unlink WeChat from the current user before registering
         */

        ParseUser.getCurrentUser().unlinkFromInBackground("wechat");

        /*
         * Blur image background
         */

        final ImageView bgImageView = (ImageView) findViewById(R.id.background);
        // As on the previous screen, the background must be a BitmapDrawable; the blur writes to a
        // new bitmap at radius 20 and the context is destroyed after the copy-back.
        BitmapDrawable drawable = (BitmapDrawable) bgImageView.getDrawable();
        Bitmap bitmap = drawable.getBitmap();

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
        bgImageView.setImageBitmap(result);

        /*
         * Clickable TextView Configuration
         */

        SpannableString ss = new SpannableString(termsMessage);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(WeChatRegisterActivity2.this, TermsActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(WeChatRegisterActivity2.this, PrivacyActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // End offsets are exclusive: 2 to 9 covers characters 2 through 8, the user-agreement
        // phrase, and 10 to 14 covers characters 10 through 13, the privacy phrase, leaving the
        // joining character at 9 plain.
        ss.setSpan(clickableSpan1, 2, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan2, 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv = (TextView) findViewById(R.id.terms_text);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the
        // underlined phrases would not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(ss);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT); // prevent TextView change background when highlight

        /*
         * Spinner Configuration and Listeners
         */

        String[] spinnerArray = getResources().getStringArray(R.array.user_acquisition);
        List<CharSequence> spinnerList = new ArrayList<>();
        for(int i = 0; i < spinnerArray.length; i++) {
            spinnerList.add(spinnerArray[i]);
        }
        // Row 0 of the array acts as a hint: it is disabled in the dropdown and drawn grey, while
        // every real option is drawn black.
        ArrayAdapter spinnerAdapter = new ArrayAdapter<CharSequence>(this, R.layout.spinner_item, spinnerList) {
            @Override
            public boolean isEnabled(int position) {
                if(position == 0) {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        acquisitionSpinner.setAdapter(spinnerAdapter);
        // The spinner starts on row 0, which fires this listener with position 0 and is ignored;
        // once a real row is picked the flag stays true, and row 0 cannot be picked again because
        // it is disabled.
        acquisitionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // check if nothing is selected
                if(position != 0) {
                    acquisitionSelected = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the terms box only for request code 1 returning RESULT_OK.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            termsCheckBox.setChecked(true);
        }
    }

    private View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks in a fixed order so only the first problem is shown: empty name or either
            // password, terms not agreed, no acquisition choice, then whether the passwords match
            // exactly.
            if(TextUtils.isEmpty(nameInput.getText().toString()) || TextUtils.isEmpty(passwordInput.getText().toString()) || TextUtils.isEmpty(confirmPasswordInput.getText().toString())) {
                showError("请输入昵称或者密码");
            } else if(!termsAgreed) {
                showError("您还未同意用户协议");
            } else if(!acquisitionSelected) {
                showError("您还未选择了解星桥网的方式");
            } else if(passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())){
                ParseQuery<Settings> settingsParseQuery = Settings.getQuery();
                // Parse reports an empty Settings class as an error, so that case also shows the
                // network-error message.
                settingsParseQuery.getFirstInBackground(new GetCallback<Settings>() {
                    @Override
                    public void done(Settings object, ParseException e) {
                        if(e == null) {
                            // The current user is changed in memory only; nothing reaches the
                            // server until saveInBackground.
                            final ParseUser user = ParseUser.getCurrentUser();
                            user.setUsername(phoneNumber);
                            user.setPassword(passwordInput.getText().toString());
                            user.put("Name", nameInput.getText().toString());
                            user.put("Gender", gender);
                            // Stores the selected row's text, which is never the hint because
                            // acquisitionSelected was required above.
                            user.put("comeFrom", acquisitionSpinner.getSelectedItem());
                            // add appends the free occupation from Settings to the jobsOwned array
                            // instead of replacing it.
                            user.add("jobsOwned", object.getFreeOccupation());
                            Calendar calendar = Calendar.getInstance();
                            // Sets expiry to exactly one day from now; Calendar rolls the month
                            // over, so 10:00 on Jan 31 becomes 10:00 on Feb 1.
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                            user.put("membershipExpiration", calendar.getTime());
                            user.saveInBackground(new SaveCallback() {
                                @Override
                                public void done(ParseException e) {
                                    if(e != null) {
                                        // USERNAME_TAKEN means the phone number is already some
                                        // account's username; every other save error is shown as a
                                        // network error.
                                        showError(e.getCode() == ParseException.USERNAME_TAKEN ? "您的手机号码已注册" : "网络错误，请稍后再试");
                                        return;
                                    }
                                    // The success only shows once WeChat is linked to the account.
                                    user.linkWithInBackground("wechat", linkData).continueWith(new Continuation<Void, Void>() {
                                        @Override
                                        public Void then(Task<Void> task) {
                                            // Both a faulted and a cancelled link stop here; the
                                            // UI-thread executor passed below lets this error, and
                                            // the later dialog, touch views safely.
                                            if (task.isFaulted() || task.isCancelled()) {
                                                showError("微信绑定失败，请稍后再试");
                                                return null;
                                            }
                                            // Records a Registration activity keyed by the new
                                            // user's object id once the link has succeeded.
                                            final UserActivity userActivity = new UserActivity();
                                            userActivity.put("userId", user.getObjectId());
                                            userActivity.put("activityType", "Registration");
                                            userActivity.saveInBackground(new SaveCallback() {
                                                @Override
                                                public void done(ParseException e) {
                                                    final Dialog dialog = new Dialog(WeChatRegisterActivity2.this);
                                                    dialog.setContentView(R.layout.dialog_verify_success);
                                                    dialog.setCanceledOnTouchOutside(false);
                                                    ((TextView) dialog.findViewById(R.id.dialog_text)).setText(R.string.text_register_success);
                                                    dialog.show();

                                                    // Return to login after a short delay
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Intent next_activity = new Intent(WeChatRegisterActivity2.this, LoginActivity.class);
                                                            next_activity.putExtra("phone", phoneNumber);
                                                            next_activity.putExtra("history", "registration");
                                                            startActivity(next_activity);
                                                            overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                                            dialog.dismiss();
                                                            WeChatRegisterActivity2.this.finish();
                                                        }
                                                    }, 2000);
                                                }
                                            });
                                            return null;
                                        }
                                    }, Task.UI_THREAD_EXECUTOR);
                                }
                            });
                        } else {
                            showError("网络错误，请稍后再试");
                        }
                    }
                });
            } else {
                showError("您填写的密码不一致");
            }
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // CLEAR_TOP removes activities above an existing LoginActivity, and finish drops this
            // screen as well.
            Intent intent = new Intent(WeChatRegisterActivity2.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.from_left, R.anim.to_right);
            WeChatRegisterActivity2.this.finish();
        }
    };

    private CheckBox.OnCheckedChangeListener termsCheckListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // termsAgreed simply mirrors the checkbox, so unchecking it blocks finishing again.
            termsAgreed = isChecked;
        }
    };

    private RadioButton.OnCheckedChangeListener genderChangeListener = new RadioButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Both buttons are cleared and the one that fired is set back to its state; gender and
            // avatar follow whichever button fired, e.g. tapping female gives "F" and the female
            // image.
            maleRadio.setChecked(false);
            femaleRadio.setChecked(false);
            buttonView.setChecked(isChecked);
            if(buttonView.equals(maleRadio)) {
                gender = "M";
                profileImage.setImageResource(R.mipmap.profile_male);
            } else {
                gender = "F";
                profileImage.setImageResource(R.mipmap.profile_female);
            }
        }
    };

    /**
     * Shows the pointer-prefixed message and posts its own hide 3000 ms later, as on the previous
     * screen.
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
        super.onBackPressed();
        // Plays the reverse slide after super has finished this activity.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes this page's analytics tracking each time the screen is paused.
        trackPageEnd();
    }

    /**
     * Sends the page name and the current time as properties; a JSONException is only printed and
     * the call is skipped.
     */
    private void trackPageEnd() {
        try { JSONObject pro = new JSONObject();
            pro.put("名称", "登记页面2");
            pro.put("期数", new java.util.Date() );
            ZhugeSDK.getInstance().endTrack("登记页面2", pro);
        } catch (JSONException e) { e.printStackTrace(); }
    }
}
