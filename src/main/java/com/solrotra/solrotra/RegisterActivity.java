/*
 * Handles the first step of phone registration. An 11-character number is checked against existing
 * Parse users, an SMS code is requested through SMSSDK, and a submitted code is verified before
 * RegisterActivity2 opens with the number. The number stored by the get-code tap is the one later
 * submitted and passed on. mHandler drives the resend countdown, the delayed error hiding and the
 * delayed navigation. SMSSDK results arrive through one registered EventHandler that reposts them
 * to the main thread, where a successful code check leads to goToNext.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.List;

public class RegisterActivity extends BaseActivity {

    private Button get_code, next;
    private TextView return_btn, error_text;
    private Handler mHandler;
    /**
     * Seconds left before the get-code button can be tapped again; reset to 30 when the countdown
     * ends.
     */
    private int timer=30;
    private EditText edit_acc, edit_code;
    /**
     * Set when a number passes the length check on a get-code tap; submitting and goToNext use
     * this stored value, not the current field text, and it is empty before any such tap.
     */
    private String phone_number = "";
    private String verification_code = "";
    /**
     * Filled from the "history" extra; the value "home" makes Back open MainActivity.
     */
    private String history = "";
    private MyGlobals myGlobals;
    private EventHandler eventHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.activity_register);

        mHandler = new Handler();

        // Set the history to indicate where do we need to go next
        Intent intent = getIntent();
        if(intent.hasExtra("history")){
            history = intent.getStringExtra("history");
        }

        // Init
        get_code = (Button)findViewById(R.id.get_code);
        next = (Button)findViewById(R.id.next_btn);
        return_btn = (TextView)findViewById(R.id.return_btn);
        error_text=(TextView)findViewById(R.id.error_text);
        edit_acc=(EditText)findViewById(R.id.edit_acc);
        edit_code=(EditText)findViewById(R.id.edit_code);

        // Set listeners
        get_code.setOnClickListener(getcode);
        next.setOnClickListener(submitVerification);
        return_btn.setOnClickListener(returnToLogin);

        // Set background
        ImageView background = (ImageView)findViewById(R.id.background);

        // The cast needs the layout's background drawable to be a BitmapDrawable. The bitmap is
        // blurred with radius 20 into a new bitmap of the same size and config and copied out of
        // the output allocation. The RenderScript context is destroyed before the blurred bitmap
        // replaces the image.
        Bitmap render_bitmap = ((BitmapDrawable)background.getDrawable()).getBitmap();
        RenderScript rs = RenderScript.create(this);
        Allocation input = Allocation.createFromBitmap(rs, render_bitmap);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, input.getElement());
        script.setRadius(20);
        script.setInput(input);
        Bitmap finalBlurImage = Bitmap.createBitmap(render_bitmap.getWidth(), render_bitmap.getHeight(), render_bitmap.getConfig());
        Allocation allocOut = Allocation.createFromBitmap(rs, finalBlurImage);
        script.forEach(allocOut);
        allocOut.copyTo(finalBlurImage);
        rs.destroy();
        background.setImageBitmap(finalBlurImage);

        eventHandler = new EventHandler(){
            @Override
            public void afterEvent(int event, final int result, Object data) {
                // Return from the server on checking phone number
                // After verifying the code, get the result
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                new Handler(Looper.getMainLooper(), new Handler.Callback(){
                    @Override
                    public boolean handleMessage(Message msg) {
                        int event = msg.arg1;
                        int result = msg.arg2;
                        Object data = msg.obj;
                        // A code check either continues to goToNext or shows an error; a failed
                        // code request is only logged, and other events are ignored.
                        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE){
                            if(result == SMSSDK.RESULT_COMPLETE){
                                goToNext();
                            }else{
                                displayError("您的验证码有误");
                            }
                        }else if(event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                            if(result != SMSSDK.RESULT_COMPLETE) {
                                Log.d("DEBUG", "Error : "+msg.toString());
                            }
                        }
                        return false;
                    }
                }).sendMessage(msg);
            }
        };
        // Clearing every SMSSDK handler first leaves this activity's handler as the only one
        // receiving events, so results are not delivered to handlers registered earlier.
        SMSSDK.unregisterAllEventHandler();
        SMSSDK.registerEventHandler(eventHandler);
    }

    // Show the success dialog, then continue to the second registration step
    private void goToNext(){
        // Unregistering here stops any later SMSSDK event from reaching this handler once the code
        // has been accepted.
        SMSSDK.unregisterAllEventHandler();
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_verify_success);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // 2s later, go to the next activity to register an account
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(RegisterActivity.this, RegisterActivity2.class);
                intent.putExtra("phone", phone_number);
                startActivity(intent);
                overridePendingTransition(R.anim.from_right, R.anim.to_left);
                dialog.dismiss();
                finish();
            }
        }, 2000);
    }

    // Display errors
    private void displayError(String text){
        // Remove the error message after 3s
        error_text.setText(getResources().getString(R.string.pointer) + text);
        error_text.setVisibility(View.VISIBLE);
        // Each call schedules its own hide after 3000 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                error_text.setVisibility(View.INVISIBLE);
            }
        }, 3000);
    }

    private View.OnClickListener returnToLogin = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When opened with the "discount" flag, just close instead of going to login
            if(getIntent().getBooleanExtra("discount", false)){
                finish();
            }else {
                myGlobals.userLogin();
            }
        }
    };

    private View.OnClickListener getcode = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If the phone number or verification code is not valid, it will show the error message under the
            // phone number fields
            // Here, we have to make sure the phone number is right
            if(TextUtils.isEmpty(edit_acc.getText().toString())){
                displayError("请输入您的手机号码");
            }else if(edit_acc.getText().length()<11 || edit_acc.getText().length()>11) {
                displayError("您的手机号码有误");
            }else {
                // DO something when we know the phone number is right
                phone_number = edit_acc.getText().toString();
                // Verify if the phone number is registered
                ParseQuery<ParseUser> findPhoneNumber = ParseUser.getQuery();
                // Accounts use the phone number as the username, so any match means the number is
                // taken. If the query fails, an error is shown and no code is requested.
                findPhoneNumber.whereEqualTo("username", phone_number);
                findPhoneNumber.findInBackground(new FindCallback<ParseUser>() {
                    @Override
                    public void done(List<ParseUser> objects, ParseException e) {
                        // objects is read only when e is null; any query error shows the retry
                        // message instead.
                        if(e==null){
                            if(objects.size()>0){
                                displayError("您的手机号码已注册");
                            }else {
                                // Get verification code, do asynchronous request on implement of Event
                                SMSSDK.getVerificationCode(getResources().getString(R.string.def_country_code), phone_number);
                                // The button stays disabled while the countdown runs. The first
                                // run shows 30 and lowers timer to 29, and each later run, a
                                // second apart, shows the next value. The run that shows 1 brings
                                // timer to 0, re-enables the button, restores its label and resets
                                // timer to 30, so the label counts from 30 to 1.
                                get_code.setEnabled(false);
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        get_code.setText(String.valueOf(timer));
                                        timer--;
                                        if(timer == 0){
                                            get_code.setEnabled(true);
                                            get_code.setText(R.string.button_getcode);
                                            mHandler.removeCallbacks(this);
                                            timer = 30;
                                        }else {
                                            mHandler.postDelayed(this, 1000);
                                        }
                                    }
                                });
                            }
                        }else {
                            displayError("查询失败，请稍后再试");
                        }
                    }
                });
            }
        }
    };

    private View.OnClickListener submitVerification = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            verification_code = edit_code.getText().toString();
            if(TextUtils.isEmpty(verification_code)){
                displayError("请输入您的验证码");
            }else {
                // Sends the number stored by the last get-code tap, not the current field text;
                // the outcome comes back through eventHandler as EVENT_SUBMIT_VERIFICATION_CODE.
                SMSSDK.submitVerificationCode(getResources().getString(R.string.def_country_code), phone_number, verification_code);
            }
        }
    };

    // Define actionlistener when finished with the soft keyboard
    private TextView.OnEditorActionListener goListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_GO:
                    next.performClick();
                    break;

                default:
                    break;
            }

            return false;
        }
    };

    @Override
    protected void initView() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first; when history is "home", MainActivity is then started
        // with NEW_TASK and CLEAR_TOP and this activity finishes, and the slide-back transition
        // applies in either case.
        super.onBackPressed();
        if(history.equals("home")){
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes only this activity's handler, which goToNext may already have cleared along with
        // all others.
        SMSSDK.unregisterEventHandler(eventHandler);
        super.onDestroy();
    }


}
