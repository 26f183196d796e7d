/*
 * Lets the user type a redeem code and submit it for the current user. A text watcher ties the
 * button to the field: any text enables btn_redeem and hides redeem_btn_overlay, while an empty
 * field disables it and shows the overlay again. redeem sends the user's object id, the current
 * ParseUser session token and the typed code. A 200 reply toasts the server message and posts the
 * user to the MeFragment bus tag; other codes and failures show an error toast.
 */
package com.solrotra.solrotra.dev1.module_mvc.activation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.parse.ParseUser;

public class ActiviationCodeActivity extends BaseActivity {

  @BindView(R.id.et_redeem_code) EditText et_redeem_code;
  @BindView(R.id.btn_redeem) RelativeLayout btn_redeem;
  @BindView(R.id.redeem_btn_overlay) ImageView redeem_btn_overlay;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_activation_code);
  }

  @Override
  protected void initView() {
    // Only afterTextChanged acts; until the first edit, the button and overlay keep the state set
    // by the layout.
    et_redeem_code.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
          btn_redeem.setEnabled(true);
          redeem_btn_overlay.setVisibility(View.INVISIBLE);
        } else {
          btn_redeem.setEnabled(false);
          redeem_btn_overlay.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  //兑换激活码
  @OnClick(R.id.btn_redeem) public void redeem() {
    // The code text is sent exactly as typed.
    BaseRequest.netBean(mRxLife, SolrotraApi.api().addActivationUser(user.getObjectId(),
        ParseUser.getCurrentUser().getSessionToken(), et_redeem_code.getText().toString()),
        new ResponseSolrotra<ActivationBean>() {
          @Override
          public void onStart() {

          }

          @Override
          public void onSuccess(int code, ActivationBean bean) {
            if (code == 200) {
              SolrotraToast.showMiddleToast(bean.getMsg(), false);
              // Delivers the user, converted by UserUtils.parse2Bean, to whatever is registered
              // under this bus tag.
              BusUtils.post("com.solrotra.solrotra.bus.me.MeFragment",
                  UserUtils.parse2Bean(user));
            } else {
              SolrotraToast.showMiddleToast("激活失败！", false);
            }
          }

          @Override
          public void onFailed(int code, String msg) {
            // Shows the failure message passed to onFailed as is.
            SolrotraToast.showMiddleToast(msg, false);
          }
        });
  }

  private void updateUser() {
  }
}
