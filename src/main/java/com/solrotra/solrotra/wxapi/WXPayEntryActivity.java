/*
 * Receives WeChat payment results. onCreate and onNewIntent hand the intent to the WeChat API,
 * which calls back onResp on this activity. A pay response with code 0 reopens MemberActivity, and
 * any other pay code shows a failure dialog and finishes two seconds later. Other response types
 * finish at once. Back presses are ignored, so the activity stays open until one of these paths
 * calls finish.
 */
package com.solrotra.solrotra.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotra.solrotra.MemberActivity;
import com.solrotra.solrotra.R;
import com.solrotra.common.utils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调类
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    
    private IWXAPI api;
    
    private Dialog dialog;
    private Handler mHandler;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        // handleIntent parses the intent and dispatches to onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest delivery, which is then handled the
        // same way as in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }
    
    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d("【微信支付】回调支付完成, 错误码(0:支付成功；-1:支付错误；-2:用户取消)= " + resp.errCode);

        // A new Handler is created on the thread running onResp, and purchaseFailed uses it for
        // the delayed finish.
        mHandler = new Handler();
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only 0 counts as paid, so both error and cancel codes go to purchaseFailed.
            if (resp.errCode == 0) {
            	purchaseSuccessful();
            } else {
            	purchaseFailed();
            }
        } else {
			finish();
        }
    }

    /**
     * 购买成功申请执行
     */
    private void purchaseSuccessful() {
    	Intent intent = new Intent(this, MemberActivity.class);
        // CLEAR_TOP closes any activities above an existing MemberActivity rather than stacking a
        // second copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    	finish();
    }

    /**
     * 购买失败执行
     */
    private void purchaseFailed() {
    	dialog = new Dialog(this);
        // Touches outside the dialog are ignored, so the delayed finish is what ends the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_message);

        ImageView iv_image = dialog.findViewById(R.id.dialog_image);
        TextView tv_text = dialog.findViewById(R.id.dialog_text);
        
        iv_image.setImageResource(R.mipmap.icon_sadface);
        tv_text.setText(R.string.text_purchase_failed);
        dialog.show();

        // After 2000 ms finish runs, and onDestroy then dismisses the dialog.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // dialog is still null when the payment succeeded or the response was not a payment.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //拦截返回键
    }

}
