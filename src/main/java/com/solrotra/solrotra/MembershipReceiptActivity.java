/*
 * Shows a receipt for a membership purchase passed in the launching intent under "receipt". The
 * order amount picks one of three fixed price tiers, which set the price, original price, term
 * label and payment method text. The order number and purchase time are filled for every order.
 * The back button and the system Back key both close the screen with a slide-right transition, and
 * each pause ends an analytics page-tracking event.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MembershipReceiptActivity extends Activity {
    private ImageView back_btn;
    private TextView price, original_price, content, payment_method, order_no, purchase_date;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_receipt);

        // The intent must carry a PurchaseOrder parcelable under "receipt"; every line below reads
        // from it.
        PurchaseOrder receipt = getIntent().getParcelableExtra("receipt");

        back_btn = (ImageView) findViewById(R.id.back_btn);
        price = (TextView) findViewById(R.id.price);
        original_price = (TextView) findViewById(R.id.original_price);
        content = (TextView) findViewById(R.id.content);
        payment_method = (TextView) findViewById(R.id.payment_method);
        order_no = (TextView) findViewById(R.id.order_no);
        purchase_date = (TextView) findViewById(R.id.purchase_date);

        String amount = receipt.getOrderAmount();
        // The match is on the exact string, so "20.00", "50.00" and "180.00" are the only handled
        // tiers; any other amount, such as "20.0", leaves price, original price, content and
        // payment method as the layout set them.
        switch (amount) {
            case "20.00":
                // Keeps the part before the decimal point, so "20.00" is shown as "20".
                String amount1 = amount.substring(0, amount.indexOf("."));
                price.setText(amount1);
                original_price.setText("原价：" + amount1);
                content.setText("购买内容：开通会员（一月）");
                // Only the exact value "alipay" gets the Alipay label; any other payment type is
                // shown as WeChat Pay.
                if (receipt.getPaymentType().equals("alipay"))
                    payment_method.setText("支付方式：支付宝");
                else
                    payment_method.setText("支付方式：微信支付");
                break;
            case "50.00":
                String amount2 = amount.substring(0, amount.indexOf("."));
                price.setText(amount2);
                original_price.setText("原价：" + amount2);
                content.setText("购买内容：开通会员（三月）");
                if (receipt.getPaymentType().equals("alipay"))
                    payment_method.setText("支付方式：支付宝");
                else
                    payment_method.setText("支付方式：微信支付");
                break;
            case "180.00":
                String amount3 = amount.substring(0, amount.indexOf("."));
                price.setText(amount3);
                original_price.setText(amount3);
                original_price.setText("原价：" + amount3);
                content.setText("购买内容：开通会员（一年）");
                if (receipt.getPaymentType().equals("alipay"))
                    payment_method.setText("支付方式：支付宝");
                else
                    payment_method.setText("支付方式：微信支付");
                break;
        }

        order_no.setText("订单号：" + receipt.getOrderNo());
        // hh is the 12-hour clock hour and the pattern has no AM/PM field; the time is formatted
        // in the device's default time zone.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        purchase_date.setText("购买时间:" + formatter.format(receipt.getCreatedAt()));

        back_btn.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    // Routed through onBackPressed so the button uses the same exit animation as
                    // the system Back key.
                    onBackPressed();
                break;
            }
        }
    };


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Comes after super.onBackPressed(), which finishes the activity, so the slide-right pair
        // replaces the default exit animation.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    @Override
    public void onPause() {
        super.onPause();
        ZhugeStopTracking();
    }

    /**
     * Builds the event attributes from the page name and the current Date, then ends the tracked
     * event of the same name; a JSON error is only printed and the event is not ended.
     */
    private void ZhugeStopTracking() {
        try {
            JSONObject eventAttr=new JSONObject();
            eventAttr.put("名称", "会员购买订单页面");
            eventAttr.put("期数", new Date());
            ZhugeSDK.getInstance().endTrack("会员购买订单页面",eventAttr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
