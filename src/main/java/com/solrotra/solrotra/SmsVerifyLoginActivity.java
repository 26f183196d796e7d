/*
 * Runs a phone-number login screen that requests an SMS verification code and also resumes a
 * WeChat login started from here. Typing exactly 11 characters enables the next button, and a tap
 * then either sends the code through SMSSDK or, while a per-number cooldown time still lies in the
 * future, opens the code-entry screen directly. SDK results arrive in eventHandler, which is
 * registered in onResume, removed in onPause and before most navigations, and reposts them to the
 * main thread. On resume, a pending WeChat flag triggers a server call whose session token logs
 * the user in. checkGender and checkEducationLevel then either persist cached profile values and
 * close to the main screen, or open the screen that collects the missing value.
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
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev1.entity.WeChatLoginBean;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.web.WebActivity;
import com.solrotra.common.utils.LogUtils;
import com.parse.LogInCallback;
import com.parse.ParseException;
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
import java.util.Calendar;

public class SmsVerifyLoginActivity extends BaseActivity {

    private ImageButton wechat_btn;
    private EditText phone_input;
    private RelativeLayout next_btn;
    private ImageView next_btn_overlay;
    private TextView password_login, contact_support;
    private ProgressBar progress_bar;

    /**
     * Built once in onCreate, then registered with SMSSDK in onResume and dropped in onPause and
     * before leaving for another screen.
     */
    private EventHandler eventHandler;

    /**
     * True only while the phone field holds exactly 11 characters, despite the name; the next
     * button does nothing without it.
     */
    private boolean fieldNotEmpty = false;
    /**
     * gender is set when checkGender copies a cached gender into the current user without saving,
     * so checkEducationLevel knows a save is still owed; processing guards the WeChat request
     * block.
     */
    private boolean gender = false, processing = false;

    private MyGlobals myGlobals;
    private SharedPreferences sp;
    private SPUtils mSPUtils;

    /**
     * download_dialog is kept in a field so onResume can dismiss it after the return from WeChat;
     * dialog holds the support dialog that its own close button dismisses.
     */
    private Dialog download_dialog, dialog;
    /**
     * intent_launched stops a second cooldown launch of the code screen until onResume clears it;
     * isShowing keeps more than one support dialog from opening and is reset by that dialog's
     * dismiss listener.
     */
    private boolean intent_launched = false, isShowing = false;

    /**
     * The clickable spans set in initView depend on this exact text: indices 5 to 12 cover the
     * seven characters after 登录并同意 up to the 、 separator, and 13 to 20 cover the final seven
     * characters, so changing the text means changing both ranges.
     */
    private static String privacy_text = "登录并同意星海鸥用户协议、星海鸥隐私政策";
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.privacy_checkbox)
    CheckBox privacy_checkbox;
    @BindView(R.id.privacy)
    LinearLayout privacy;

    private String terms_string = "登录即同意《星海鸥用户协议》《星海鸥隐私政策》";

    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FFFFFF");
        setContentView(R.layout.activity_smsverify);

        wechat_btn = (ImageButton) this.findViewById(R.id.wechat_btn);
        phone_input = (EditText) this.findViewById(R.id.phone_input);
        next_btn = (RelativeLayout) this.findViewById(R.id.next_btn);
        next_btn_overlay = (ImageView) this.findViewById(R.id.next_btn_overlay);
        progress_bar = (ProgressBar) this.findViewById(R.id.progress_bar);
        password_login = (TextView) this.findViewById(R.id.password_login);
        contact_support = (TextView) this.findViewById(R.id.contact_support);

        //Listeners
        wechat_btn.setOnClickListener(listener);
        next_btn.setOnClickListener(listener);
        password_login.setOnClickListener(listener);
        contact_support.setOnClickListener(listener);

        // mSPUtils and sp are both opened on Config.SP_NAME; the profile checks read cached values
        // through mSPUtils, while the WeChat source and login flags go through sp.
        mSPUtils = SPUtils.getInstance(Config.SP_NAME);
        sp = getSharedPreferences(Config.SP_NAME, 0);

        phone_input.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The length is of the raw text, before the trim done on send, so ten digits plus
                // a space also enable the button; typing the 11th digit enables it and deleting
                // any character disables it again.
                if (s.length() == 11) {
                    next_btn.setEnabled(true);
                    next_btn_overlay.setVisibility(View.GONE);
                    fieldNotEmpty = true;
                }
                else {
                    next_btn.setEnabled(false);
                    next_btn_overlay.setVisibility(View.VISIBLE);
                    fieldNotEmpty = false;
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        eventHandler = new EventHandler() {
            // afterEvent copies event, result and data into a Message and posts it to a Handler on
            // the main looper, so the progress bar, toasts and navigation in handleMessage run on
            // the UI thread whichever thread the SDK calls from.
            public void afterEvent(int event, int result, final Object data) {

                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // The spinner shown by the next button is hidden for every result before
                        // any branching.
                        progress_bar.setVisibility(View.GONE);
                        int event = msg.arg1;
                        final int result = msg.arg2;
                        Object data = msg.obj;


                        LogUtils.d(event+ " "+result + "短信登录= " + data.toString());

                        //获取验证码的回调结果
                        if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                            //验证码发送成功
                            if (result == SMSSDK.RESULT_COMPLETE) {
                                myGlobals.track("B0302-点击【下一步】按钮", "验证结果", "成功发送短信验证码");
                                goToNext();
                            } else {
                                // Failures are matched by searching the error text: text
                                // containing 615 shows the network toast, text containing 457 or
                                // 603 shows the phone-format toast, and anything else falls
                                // through to the generic send-error toast; the early returns keep
                                // a second toast from showing.
                                String errorMsg = data.toString();
                                //弹出错误框，显示短信验证的错误原因
                                if (errorMsg.indexOf("615") > -1) {
                                    myGlobals.track("B0302-点击【下一步】按钮", "验证结果", "网络不给力啊");
                                    SolrotraToast.showMiddleToast("网络不给力啊", false);
                                    return false;
                                }
                                //手机号码格式问题
                                if (errorMsg.indexOf("457") > -1 || errorMsg.indexOf("603") > -1) {
                                    myGlobals.track("B0302-点击【下一步】按钮", "验证结果", "手机号格式错误");
                                    SolrotraToast.showMiddleToast("手机号格式错误", false);
                                    return false;
                                }
                                myGlobals.track("点击下一步", "点击下一步", "发送验证码有误");
                                SolrotraToast.showMiddleToast("发送验证码有误", false);
                            }
                        }
                        return false;
                    }
                });

                handler.sendMessage(msg);
            }
        };
        ((ApplicationClass) getApplication()).holdActivity(this);
    }

    @Override
    protected void initView() {
        // Checking the box hides the agreement hint; unchecking leaves it hidden, and it shows
        // again only when next is tapped with the box unchecked. INVISIBLE keeps the hint's layout
        // space.
        privacy_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    privacy.setVisibility(View.INVISIBLE);
                }
            }
        });
        SpannableString string = new SpannableString(privacy_text);
        // Both spans open WebActivity on a page under Config.serverUrl() and draw their text in
        // the link colour without an underline; they differ only in title and page.
        ClickableSpan click = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                WebActivity.start(SmsVerifyLoginActivity.this, "用户协议",com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/terms.html");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#68BBFF"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan click2 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                WebActivity.start(SmsVerifyLoginActivity.this, "隐私协议",com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/privacy.html");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#68BBFF"));
                ds.setUnderlineText(false);
            }
        };
        string.setSpan(click, 5, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(click2, 13, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the TextView deliver taps to the ClickableSpans; without it the
        // coloured text would show but not respond.
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy.setText(string);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wechat_btn:
                    if (!NetworkUtils.isConnected()) {
                       SolrotraToast.showMiddleNoNetToast();
                        break;
                    }

                    myGlobals.track("B0601-点击微信登录按钮", "按钮来源", "短信验证码登录页");
                    if (!processing) {
                        processing = true;
                        //微信登录来源
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("wechat_source", "sms");
                        editor.commit();
                        //download_dialog
                        download_dialog = new Dialog(SmsVerifyLoginActivity.this);
                        download_dialog.setContentView(R.layout.dialog_downloading);
                        download_dialog.setCanceledOnTouchOutside(false);
                        download_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        download_dialog.show();
                        //launch request
                        final IWXAPI api = WXAPIFactory.createWXAPI(SmsVerifyLoginActivity.this, "YOUR_WECHAT_APP_ID");
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        // The auth request asks for the snsapi_userinfo scope; this screen picks
                        // the login back up in onResume once the wechat_login flag in sp is set.
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        api.sendReq(req);

                        processing = false;
                    }
                    break;
                case R.id.next_btn:
                	  // Checks run in order: network first, then the agreement box, which shows
                	  // the hint, then the 11-character rule; each failure ends the case without
                	  // any request.
                	  if (!NetworkUtils.isConnected()) {
                          SolrotraToast.showMiddleNoNetToast();
                          break;
                      }
                    if (!privacy_checkbox.isChecked()) {
                        privacy.setVisibility(View.VISIBLE);
                        break;
                    }


                    if (fieldNotEmpty) {
                        // The spinner stays up until eventHandler reports a result or the cooldown
                        // branch hides it.
                        progress_bar.setVisibility(View.VISIBLE);
                        //从服务器获取短信验证码
                        String phoneno = phone_input.getText().toString().trim();
                        //获取当前时间，控制发送短信间隔
                        Calendar cal = Calendar.getInstance();
                        // The cooldown time is read from SPStaticUtils under smsVerificationTime_
                        // plus the trimmed number, defaulting to 0; 0 is the epoch, which is never
                        // after now, so a number with no stored time always sends a code.
                        Calendar send_time = Calendar.getInstance();
                        send_time.setTimeInMillis(com.blankj.utilcode.util.SPStaticUtils.getLong("smsVerificationTime_" + phoneno, 0));
                        // While the stored time is still ahead, say two minutes from now, no SMS
                        // is requested: handlers are dropped, the spinner is hidden, and the code
                        // screen opens with cooldown true and the number.
                        if (send_time.after(cal)) {
                            SMSSDK.unregisterAllEventHandler();
                            progress_bar.setVisibility(View.GONE);
                            if (!intent_launched) {
                                intent_launched = true;
                                Intent myIntent = new Intent(SmsVerifyLoginActivity.this, VerifyCodeActivity.class);
                                myIntent.putExtra("cooldown", true);
                                myIntent.putExtra("phone_no", phoneno);
                                startActivity(myIntent);
                            }
                        } else {
                            //触发登录流程
                            myGlobals.track("B0101-触发登录流程", "触发登录方式", "短信验证码登录");
                            // The result comes back through eventHandler, which calls goToNext on
                            // a completed send.
                            SMSSDK.getVerificationCode(getString(R.string.def_country_code), phoneno);
                        }
                    }
                    break;
                case R.id.password_login:
                    myGlobals.track("B0304-点击【账号密码登录】按钮", "", "");
                    // Unregisters before leaving so a late SMS result cannot navigate from this
                    // hidden screen; onResume registers the handler again.
                    SMSSDK.unregisterAllEventHandler();
                    Intent myIntent = new Intent(SmsVerifyLoginActivity.this, PasswordLoginActivity.class);
                    startActivity(myIntent);
                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    break;
                case R.id.contact_support:
                    myGlobals.track("B0305-点击【联系客服】按钮", "", "");
                    displaySupportQRCode();
                    break;
            }
        }
    };

    @OnClick(R.id.back_btn)
    public void back_btn() {
        // Bound through the ButterKnife annotation rather than the shared listener; finish returns
        // to the previous screen.
        myGlobals.track("B0303-点击【返回】按钮", "", "");
        finish();
    }

    private void goToNext() {
        SMSSDK.unregisterAllEventHandler();
        progress_bar.setVisibility(View.GONE);
        Intent myIntent = new Intent(SmsVerifyLoginActivity.this, VerifyCodeActivity.class);
        // Passes the untrimmed field text, whereas the cooldown path passes the trimmed number.
        myIntent.putExtra("phone_no", phone_input.getText().toString());
        startActivity(myIntent);
        overridePendingTransition(R.anim.from_right, R.anim.to_left);
    }

    private void displaySupportQRCode() {
        if (!isShowing) {
            isShowing = true;
            dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_support);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            final ImageButton close_btn = (ImageButton) dialog.findViewById(R.id.close_btn);
            final Button save_btn = (Button) dialog.findViewById(R.id.save_btn);

            close_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            save_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Permission is checked only on API 23 and above, where runtime grants exist.
                    // Both read and write storage must already be granted to save at once;
                    // otherwise both are requested with code 0, which onRequestPermissionsResult
                    // matches.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(SmsVerifyLoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(SmsVerifyLoginActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            saveQRCode();
                        } else {
                            //requests permission.
                            String[] PERMISSIONS_STORAGE = {
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            };
                            requestPermissions(PERMISSIONS_STORAGE, 0);
                        }
                    }
                }
            });
            // Clearing isShowing on any dismiss, whether by the close button, back or an outside
            // tap, lets the next support tap build a fresh dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    isShowing = false;
                }
            });
            dialog.show();
        }
    }

    /**
     * Decodes the bundled wechat.jpg asset and re-encodes it as JPEG at quality 90 into the
     * Download folder of external storage, overwriting any file with the same name.
     */
    private void saveQRCode() {
        AssetManager am = getAssets();
        InputStream is = null;
        OutputStream os = null;

        try {
            is = am.open("wechat.jpg");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            File pictureRoot = new File(Environment.getExternalStorageDirectory().toString() + "/Download");

            // mkdir creates only the Download folder itself and its result is not checked; if the
            // folder is still missing, opening the stream below throws an IOException that the
            // catch turns into the failure toast.
            if (!pictureRoot.exists()) {
                pictureRoot.mkdir();
            }

            File imageFile = new File(pictureRoot, "星海鸥客服.jpg");
            os = new FileOutputStream(imageFile);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            // On success the streams are closed here; the finally block closes them again quietly,
            // which also covers the paths where an exception skipped these lines.
            is.close();
            os.flush();
            os.close();

            // 把文件插入到系统图库
            MediaScannerConnection.scanFile(this, new
                    String[]{imageFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

            SolrotraToast.showMiddleToast("图片已保存到下载文件夹", false);
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught, and the toast tells the user the save failed.
            SolrotraToast.showMiddleToast("图片保存失败", false);
        } finally {
            CloseUtils.closeIOQuietly(is, os);
        }
    }

    /**
     * Decides the gender step after WeChat login. If the user has a Name but no Gender, a
     * non-empty cached SP_GENDER is copied into the user unsaved and gender is set before moving
     * on, while an empty cache opens GetGenderActivity and finishes. A stored Gender goes straight
     * to checkEducationLevel. Without a Name the cache is only tested, not copied: a cached value
     * moves on and an empty one opens the gender screen.
     */
    private void checkGender() {
        final ParseUser user = ParseUser.getCurrentUser();
        //判断用户是否已有名字
        if (user.getString("Name") != null) {
            //check gender
            if (user.getString("Gender") == null) {
                if (mSPUtils.getString("SP_GENDER", "").length() > 0) {
                    user.put("Gender", mSPUtils.getString("SP_GENDER", ""));
                    gender = true;

                    checkEducationLevel();
                } else {
                    myGlobals.track("B0604-微信登录进入完善个人信息流程", "", "");
                    SMSSDK.unregisterAllEventHandler();
                    Intent myIntent = new Intent(SmsVerifyLoginActivity.this, GetGenderActivity.class);
                    myIntent.putExtra("source", "login");
                    myIntent.putExtra("origin", "微信登录");
                    startActivity(myIntent);
                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    finish();
                }
            } else {
                checkEducationLevel();
            }
        } else {
            if (mSPUtils.getString("SP_GENDER", "").length() > 0) {
                checkEducationLevel();
            } else {
                SMSSDK.unregisterAllEventHandler();
                Intent myIntent = new Intent(SmsVerifyLoginActivity.this, GetGenderActivity.class);
                myIntent.putExtra("source", "login");
                myIntent.putExtra("origin", "微信登录");
                startActivity(myIntent);
                overridePendingTransition(R.anim.from_right, R.anim.to_left);
                finish();
            }
        }
    }

    /** Saves the user, then opens the main screen once the save has succeeded. */
    private void saveThenGoToMain(ParseUser user) {
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                // Only a successful save leads on; on error the callback does nothing.
                if (e == null) {
                    goToMain();
                }
            }
        });
    }

    /**
     * Mirrors checkGender for education level, and each path with a Name saves the user when
     * gender is true. For example, with a Name, no EducationLevel, an empty cached level and
     * gender true, the user is saved first and GetEducationLevelActivity opens only after that
     * succeeds; with gender false the screen opens at once because nothing has changed.
     */
    private void checkEducationLevel() {
        final ParseUser user = ParseUser.getCurrentUser();
        if (user.getString("Name") != null) {
            if (user.getString("EducationLevel") == null) {
                // A cached level is copied in, and the save also carries any pending gender before
                // the main screen is reached.
                if (mSPUtils.getString("SP_EDUCATION_LEVEL", "").length() > 0) {
                    user.put("EducationLevel", mSPUtils.getString("SP_EDUCATION_LEVEL", ""));
                    saveThenGoToMain(user);
                } else {
                    if (gender) {
                        user.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                if (e == null) {
                                    //进行跳转到grade页面填写信息
                                    SMSSDK.unregisterAllEventHandler();
                                    Intent myIntent = new Intent(SmsVerifyLoginActivity.this, GetEducationLevelActivity.class);
                                    myIntent.putExtra("source", "login");
                                    myIntent.putExtra("origin", "微信登录");
                                    startActivity(myIntent);
                                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                    finish();
                                }
                            }
                        });
                    } else {
                        SMSSDK.unregisterAllEventHandler();
                        Intent myIntent = new Intent(SmsVerifyLoginActivity.this, GetEducationLevelActivity.class);
                        myIntent.putExtra("source", "login");
                        myIntent.putExtra("origin", "微信登录");
                        startActivity(myIntent);
                        overridePendingTransition(R.anim.from_right, R.anim.to_left);
                        finish();
                    }
                }
            } else {
                // The level is already stored, so a save happens only when gender was just filled
                // from the cache.
                if (gender) {
                    saveThenGoToMain(user);
                } else {
                    goToMain();
                }
            }
        } else {
            // Without a Name nothing is written to the user; a cached level goes to the main
            // screen and an empty one opens the education screen, here without the origin extra.
            if (mSPUtils.getString("SP_EDUCATION_LEVEL", "").length() > 0) {
                goToMain();
            } else {
                SMSSDK.unregisterAllEventHandler();
                Intent myIntent = new Intent(SmsVerifyLoginActivity.this, GetEducationLevelActivity.class);
                myIntent.putExtra("source", "login");
                startActivity(myIntent);
                overridePendingTransition(R.anim.from_right, R.anim.to_left);
                finish();
            }
        }
    }


    //进入主页面
    private void goToMain() {
        //关闭所有Activity
        ((ApplicationClass) getApplication()).closeActivites();
        // After asking the application to close its held activities, including this one, which was
        // registered through holdActivity in onCreate, this one is finished directly as well.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 0 is the storage request made by the support dialog's save button, so the save is
        // attempted again once the user answers the prompt.
        if (requestCode == 0) {
            saveQRCode();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dropping every SMSSDK handler while paused keeps results from acting on a hidden screen;
        // onResume registers eventHandler again.
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the loading dialog left from the WeChat button when the user returns.
        if (download_dialog != null && download_dialog.isShowing()) {
            download_dialog.dismiss();
        }
        myGlobals.track("B0301-进入【短信验证码登录】页", "", "");
        // Re-arms the cooldown launch guard for this visit.
        intent_launched = false;
        // Unregistering everything first means eventHandler stays registered only once, however
        // often the screen resumes.
        SMSSDK.unregisterAllEventHandler();
        SMSSDK.registerEventHandler(eventHandler);

        //check if wechat logged in
        if (sp.getBoolean("wechat_login", false)) {
            //sets the flag to false
            SharedPreferences.Editor prefEditor = sp.edit();
            // The flag is cleared before the request, so each setting of the flag triggers one
            // WeChat login attempt, even if the request fails or the screen resumes again.
            prefEditor.putBoolean("wechat_login", false);
            prefEditor.commit();

            //launch request.
            BaseRequest.netBean(mRxLife, SolrotraApi.api().wechatLoginNew(sp.getString("wechat_resp_token", "")),
                    new ResponseSolrotra<WeChatLoginBean>() {
                        @Override
                        public void onSuccess(int code, WeChatLoginBean weChatLoginBean) {
                            // Only code 200 is acted on; onFailed and onStart are empty, so any
                            // other outcome leaves the screen unchanged.
                            if (code == 200) {
                                // A bound account logs in by adopting the returned session token.
                                // An unbound one goes to WeChatLinkActivity with the access token,
                                // openid and unionid, marked wechat_link.
                                if (weChatLoginBean.getIsBindingWeChat()) {
                                    ParseUser.becomeInBackground(weChatLoginBean.getSession_token(), new LogInCallback() {
                                        @Override
                                        public void done(ParseUser user, ParseException e) {
                                            // On success the login and session are saved, the user
                                            // is cached in preferences, and the profile checks
                                            // start. The wechat and loggedIn flags are then
                                            // committed to the solrotra preference file;
                                            // checkGender may call finish, but the commit after it
                                            // still runs in this callback.
                                            if (e == null) {
                                                myGlobals.track("B0602-微信登录成功", "", "");
                                                myGlobals.saveLogin(user);
                                                myGlobals.saveSession();
                                                //保存用户信息
                                                UserUtils.putUserToSP(user);
                                                com.solrotra.common.utils.LogUtils.d("微信登录成功= " + UserUtils.parse2Bean(user).toString());
                                                checkGender();

                                                SharedPreferences.Editor editor = getSharedPreferences("solrotra", 0).edit();
                                                editor.putBoolean("wechat", true);
                                                editor.putBoolean("loggedIn", true);
                                                editor.commit();
                                            }
                                        }
                                    });
                                } else {
                                    // Only eventHandler is removed here, whereas the other
                                    // navigations remove every handler; onResume registers it
                                    // again on return.
                                    SMSSDK.unregisterEventHandler(eventHandler);
                                    Intent myIntent2 = new Intent(SmsVerifyLoginActivity.this, WeChatLinkActivity.class);
                                    myIntent2.putExtra("access_token", weChatLoginBean.getAccess_token());
                                    myIntent2.putExtra("openid", weChatLoginBean.getOpenid());
                                    myIntent2.putExtra("unionid", weChatLoginBean.getUnionid());
                                    myIntent2.putExtra("wechat_link", true);
                                    startActivity(myIntent2);
                                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                }
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                        }

                        @Override
                        public void onStart() {
                        }
                    });
        }

    }
}
