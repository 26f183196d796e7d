/*
 * Asks the user for a phone number, has SMSSDK send a verification code to it, and on success
 * opens VerifyCodeActivity with the number and any link extras. initView reads the intent extras,
 * builds eventHandler and wires the input. onResume registers that handler with SMSSDK after
 * clearing all handlers, and it resets the processing and launching guards. A next-button tap
 * starts the request, and the SMS result comes back through eventHandler on the main looper, where
 * success calls goToNext and failure clears the guard and shows a toast. A support dialog, guarded
 * by isShowing, can save a bundled QR image to the Download folder after storage permission is
 * granted.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.NetworkUtils;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatLinkActivity extends BaseActivity {

  private RelativeLayout next_btn;
  private ImageView next_btn_overlay;
  private EditText phone_input;

  private String type = "";
  private String targetId = "";

  /**
   * Login tokens taken from the intent, forwarded to VerifyCodeActivity only when wechat_link is
   * set.
   */
  private String access_token = "";
  private String openid = "";
  private String unionid = "";

  /**
   * Set when a code request starts. It is cleared on SMS failure, on an isLinked response and in
   * onResume, so repeated taps cannot send a second request while one is pending.
   */
  private boolean processing = false;
  /**
   * Blocks a second launch of VerifyCodeActivity if success is reported twice; onResume clears it
   * so returning to this screen allows a new launch.
   */
  private boolean launching = false;
  /**
   * True while the support dialog is open; the dialog's dismiss listener clears it.
   */
  private boolean isShowing = false;
  /**
   * Flags from the intent that choose which analytics events fire and which extras are passed to
   * VerifyCodeActivity.
   */
  private boolean wechat_link = false;
  private boolean student_link = false;

  private ProgressBar progressBar;

  // Shared Preferences
  private SharedPreferences sp;
  private SharedPreferences.Editor editor;

  private Dialog dialog;

  private Handler mHandler;

  // Volley
  private RequestQueue isLinkedRequestQueue;
  private MyGlobals myGlobals;

  private EventHandler eventHandler; // 获取验证码

  String student_id;

  //move on to next activity
  private View.OnClickListener listener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      switch (v.getId()) {
        case R.id.next_btn:

          // The network check runs before the processing guard, so offline taps show a toast
          // without blocking later taps.
          if (!NetworkUtils.isConnected()) {
            //未连接网络
            SolrotraToast.showMiddleNoNetToast();
            return;
          }

          if (!processing) {
            processing = true;

            String phone_no = phone_input.getText().toString();

            // An empty field shows a prompt and releases the guard. Any other text is sent with
            // the default country code string resource, and the result arrives later through
            // eventHandler.
            if (TextUtils.isEmpty(phone_no)) {
              SolrotraToast.showMiddleToast("请输入您的手机号/学号", false);
              processing = false;
            } else {
              progressBar.setVisibility(View.VISIBLE);

              SMSSDK.getVerificationCode(
                  getResources().getString(R.string.def_country_code),
                  phone_no);
            }

          }
          break;
      }
    }
  };

  // Enter to press the NEXT button
  private View.OnKeyListener login_enter = new View.OnKeyListener() {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
      // Only the key-down of Enter triggers a click, so one press does not fire twice; returning
      // false lets the EditText handle the key as well.
      if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
        next_btn.performClick();
      }
      return false;
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    myGlobals = new MyGlobals(this);
    myGlobals.getDarkMode(getWindow(),"#FFFFFF");

    setContentView(R.layout.activity_wechatlink);
  }

  @Override
  protected void initView() {
    mHandler = new Handler();

    // Initialization
    phone_input = (EditText) findViewById(R.id.phone_input);
    next_btn = (RelativeLayout) findViewById(R.id.next_btn);
    next_btn_overlay = (ImageView) findViewById(R.id.next_btn_overlay);
    progressBar = (ProgressBar) findViewById(R.id.progress_bar);

    // Set action for bottom button - move to next activity
    next_btn.setOnClickListener(listener);
    phone_input.setOnKeyListener(login_enter);

    // Shared Preferences
    sp = getSharedPreferences("solrotra", MODE_PRIVATE);

    // 获取前一页的数据
    Intent intent = this.getIntent();
    // Each group of extras is read only when its key is present, so missing extras leave the
    // empty-string and false defaults in place.
    if (intent.hasExtra("type")) {
      type = intent.getStringExtra("type");
      targetId = intent.getStringExtra("targetId");
    }

    // 微信登录验证绑定手机号
    if (intent.hasExtra("access_token")) {
      access_token = intent.getStringExtra("access_token");
      openid = intent.getStringExtra("openid");
      unionid = intent.getStringExtra("unionid");
    }

    if (intent.hasExtra("wechat_link")) {
      wechat_link = intent.getBooleanExtra("wechat_link", false);
    }

    //导学提问
    if (intent.hasExtra("student_link")) {
      student_link = intent.getBooleanExtra("student_link", false);
      student_id = intent.getStringExtra("student_id");
    }

    // 初始化interface并处理信息
    eventHandler = new EventHandler() {
      @Override
      public void afterEvent(int event, final int result, final Object data) {
        // The SMS event is copied into a Message and handled by a main-looper Handler, so the
        // progress bar, toasts and activity launch below all run on the main thread.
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
            // Only the get-verification-code event is handled; any other event falls through and
            // returns false.
            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
              if (result == SMSSDK.RESULT_COMPLETE) {
                myGlobals.track("B0510-点击【下一步】按钮", "验证结果", "成功发送短信验证码");
                goToNext();

              } else {
                // On failure the text of data is searched for fixed code substrings to pick one of
                // three toasts, and anything that does not match gets the generic send-error
                // toast. Tracking fires only for the link flag that applies.
                String message = data.toString();
                processing = false;
                progressBar.setVisibility(View.GONE);

                if (message.indexOf("615") > -1) {
                  if(student_link){
                    myGlobals.track("B0510-点击【下一步】按钮", "验证结果", "网络不给力啊");
                  }
                  SolrotraToast.showMiddleToast("网络不给力啊", false);
                } else if (message.indexOf("457") > -1 || message.indexOf("603") > -1) { //手机号格式错误
                  if(wechat_link) {
                    myGlobals.track("B0606-点击【下一步】按钮", "验证结果", "手机号格式错误");
                  }else if(student_link){
                    myGlobals.track("B0510-点击【下一步】按钮", "验证结果", "手机号格式错误");
                  }

                  SolrotraToast.showMiddleToast("手机号格式错误", false);
                } else {
                  if(student_link){
                    myGlobals.track("B0510-点击【下一步】按钮", "验证结果", "发送验证码有误");
                  }
                  SolrotraToast.showMiddleToast("发送验证码有误", false);
                }
              }
            }
            return false;
          }
        }).sendMessage(msg);
      }
    };

    phone_input.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The next button is enabled only at exactly 11 characters: 10 or 12 characters disable it
        // and show the overlay image over it.
        if (s.length() == 11) {
          next_btn.setEnabled(true);
          next_btn_overlay.setVisibility(View.GONE);
        } else {
          next_btn.setEnabled(false);
          next_btn_overlay.setVisibility(View.VISIBLE);
        }
      }
    });
    SolrotraToast.showMiddleToast("请绑定手机号",false);
    ApplicationClass applicationClass = (ApplicationClass) getApplication();
    applicationClass.holdActivity(this);
  }

  /**
   * Launches VerifyCodeActivity once per resume. All SMSSDK handlers are unregistered first so no
   * further SMS events reach this screen while the next one runs, and onResume registers
   * eventHandler again on return.
   */
  private void goToNext() {
    if (!launching) {
      launching = true;
      progressBar.setVisibility(View.GONE);

      // 使用完SMSSDK后，注销所有事件句柄
      SMSSDK.unregisterAllEventHandler();

      // The number is read again from the field at launch time, so it carries whatever text the
      // field holds then.
      Intent intent = new Intent(this, VerifyCodeActivity.class);
      intent.putExtra("phone_no", phone_input.getText().toString());

      if (wechat_link) {
        intent.putExtra("access_token", access_token);
        intent.putExtra("openid", openid);
        intent.putExtra("unionid", unionid);
        intent.putExtra("wechat_link", true);
      }
      if(student_link){
        intent.putExtra("student_link",true);
        intent.putExtra("student_id",student_id);
      }

      // With CLEAR_TOP, if VerifyCodeActivity already runs in this task, the activities above it
      // are closed and it receives this intent instead of a copy being stacked on top.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      overridePendingTransition(R.anim.from_right, R.anim.to_left);
    }
  }

  /**
   * Shows the support dialog only when none is open; the transparent window background lets the
   * layout's own shape show.
   */
  private void displaySupportQRCode() {
    if (!isShowing) {
      isShowing = true;

      dialog = new Dialog(this);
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
          // Storage permissions are checked at runtime only from API 23 up. With both granted the
          // image is saved at once; otherwise they are requested under code 0 and
          // onRequestPermissionsResult continues the save.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                WeChatLinkActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                WeChatLinkActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
              saveQRCode();
            } else {
              String[] permissions = new String[]{
                  Manifest.permission.WRITE_EXTERNAL_STORAGE,
                  Manifest.permission.READ_EXTERNAL_STORAGE};
              requestPermissions(permissions, 0);
            }
          }
        }
      });

      // Clearing isShowing on dismiss covers the close button, back press and any other dismissal,
      // so the dialog can be opened again.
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
   * Asks the server whether the number is already linked by POSTing, on a new request queue, with
   * the number URL-encoded as the username query parameter. The response's data.isCheckUserWxLogin
   * decides the outcome: true shows a toast and logs the event, and false goes on to request the
   * SMS code. The progress bar and the processing guard are reset before branching, and JSON or
   * network errors are only logged.
   */
  private void isLinked(final String phone_no) {
    try {
      isLinkedRequestQueue = Volley.newRequestQueue(this);
      String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/user/checkUserWxLogin?username="
          + URLEncoder.encode(String.valueOf(phone_no), "UTF-8");

      StringRequest request = new StringRequest(
          Request.Method.POST,
          url,
          new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
              try {
                JSONObject json = new JSONObject(response);
                JSONObject data = json.getJSONObject("data");

                progressBar.setVisibility(View.GONE);
                processing = false;

                if (data.getBoolean("isCheckUserWxLogin")) {
                  // 当前phone_no已绑定微信号
                  SolrotraToast.showMiddleToast("该微信已绑定其他手机号", false);
                  myGlobals.track("B0606-点击【下一步】按钮", "验证结果", "手机号已绑定其他微信");
                } else {
                  SMSSDK.getVerificationCode(
                      getResources().getString(R.string.def_country_code),
                      phone_no);
                }
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          },
          new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
              error.printStackTrace();
            }
          }
      );

      isLinkedRequestQueue.add(request);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Unregisters the SMS handlers after the default back handling, so a late SMS result no longer
   * reaches eventHandler.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();

    SMSSDK.unregisterAllEventHandler(); //注销短信事件
    finish();
  }

  /**
   * Logs the support-button event, then opens the dialog; a tap while it is already shown is
   * ignored through isShowing.
   */
  @OnClick(R.id.contact_support)
  public void contact_support() {
    myGlobals.track("B0608-点击【联系客服】按钮", "", "");
    displaySupportQRCode();
  }

  @OnClick(R.id.back_btn)
  public void back_btn() {
    myGlobals.track("B0607-点击【返回】按钮", "", "");
    SMSSDK.unregisterAllEventHandler(); //注销短信事件
    finish();
  }

  /**
   * Decodes the bundled wechat.jpg asset and writes it as a JPEG at quality 90 under a fixed file
   * name in the external-storage Download folder, creating the folder if it is absent. It then
   * asks the media scanner to index the file so galleries can list it. Any IOException from
   * reading, opening or writing shows the failure toast instead of the success one.
   */
  private void saveQRCode() {
    AssetManager assetManager = getAssets();
    try {
      InputStream inputStream = assetManager.open("wechat.jpg");
      Bitmap wechat_qr_code = BitmapFactory.decodeStream(inputStream);
      inputStream.close();

      String path = Environment.getExternalStorageDirectory().toString() + "/Download";
      File imagePath = new File(path);

      if (!imagePath.exists()) {
        imagePath.mkdir();
      }

      File imageFile = new File(imagePath, "示例客服.jpg");
      OutputStream fileOut = new FileOutputStream(imageFile);

      wechat_qr_code.compress(Bitmap.CompressFormat.JPEG, 90, fileOut);

      fileOut.flush();
      fileOut.close();

      MediaScannerConnection.scanFile(
          this,
          new String[]{imageFile.toString()},
          null,
          new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String s, Uri uri) {
            }
          });

      SolrotraToast.showMiddleToast("图片已保存到下载文件夹", false);
    } catch (IOException e) {
      e.printStackTrace();
      SolrotraToast.showMiddleToast("图片保存失败", false);
    }

  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode,
      @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Code 0 is the one used by the save button's permission request, so its result continues
    // straight to saveQRCode.
    if (requestCode == 0) {
      saveQRCode();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Unregistering all handlers first keeps eventHandler from being registered twice across pause
    // and resume. It also restores the handler after goToNext removed every handler.
    SMSSDK.unregisterAllEventHandler();
    SMSSDK.registerEventHandler(eventHandler);

    // Reset here so that returning from VerifyCodeActivity, or from any other pause, re-enables
    // the next button's request and launch.
    launching = false;
    processing = false;
    myGlobals.track("B0605-微信登录进入【绑定手机号】页", "", "");
  }

  @Override
  public void onPause() {
    super.onPause();
  }
}
