/*
 * Lets the signed-in Parse user redeem a voucher code and see their voucher total. onCreate reads
 * voucherCount from the current user into voucher_count and shows it. The voucher button runs
 * activateVoucher, which checks the code length, shows a check dialog and queries Voucher by code
 * in the background. An unredeemed match is marked REDEEMED, its count is added to voucher_count,
 * and the voucher and the user are then saved separately. The shared dialog field holds whichever
 * dialog is on screen, mHandler hides result dialogs and the error label after 3000 ms, and
 * onPause ends page tracking.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucherActivity extends AppCompatActivity {

    private ImageView back_btn;
    private Button voucher_btn;
    private EditText edit_voucher;
    private TextView voucher_count_text, error_text;

    /**
     * Main-thread handler used only for delayed hides: the error label and each result dialog are
     * dismissed 3000 ms after being shown.
     */
    private Handler mHandler;

    // Dialog
    private Dialog dialog;

    /**
     * Local copy of the user's voucherCount. It is seeded in onCreate and increased by each
     * redeemed voucher's count before the user is saved, and the label shows the new value once
     * that save succeeds.
     */
    private int voucher_count;

    private String voucher_code;

    /**
     * Current Parse user, read once in onCreate; both the initial count and the updated
     * voucherCount go through this same object.
     */
    private ParseUser user;

    // OnClickListener
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    onBackPressed();
                    overridePendingTransition(R.anim.from_left, R.anim.to_right);
                    break;

                case R.id.voucher_btn:
                    activateVoucher();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_voucher);

        getSupportActionBar().hide();

        back_btn = (ImageView) findViewById(R.id.back_btn);
        voucher_btn = (Button) findViewById(R.id.voucher_btn);
        edit_voucher = (EditText) findViewById(R.id.edit_voucher);
        voucher_count_text = (TextView) findViewById(R.id.voucher_count);
        error_text = (TextView) findViewById(R.id.error_text);

        back_btn.setOnClickListener(listener);
        voucher_btn.setOnClickListener(listener);

        // The initial count is read from the user object held by the Parse SDK and shown as plain
        // text.
        user = ParseUser.getCurrentUser();
        voucher_count = user.getInt("voucherCount");
        voucher_count_text.setText(String.valueOf(voucher_count));

        mHandler = new Handler();
    }

    /**
     * Validates the typed code, then looks it up and redeems it. Only a string of exactly five
     * characters reaches the query: empty input or "ABC1" (4 characters) just flashes the error
     * label, while "ABC12" opens the check dialog and queries Voucher by voucherCode.
     */
    private void activateVoucher() {
        voucher_code = edit_voucher.getText().toString();
        if (TextUtils.isEmpty(voucher_code)) {
            displayError();
        } else {
            if (voucher_code.length() != 5) {
                displayError();
            } else {
                dialog = new Dialog(this);
                // Touching outside cannot close the check dialog, so it stays until the query
                // callback dismisses and replaces it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.dialog_voucher_check);
                dialog.show();

                ParseQuery<Voucher> query = Voucher.getQuery();
                query.whereEqualTo("voucherCode", voucher_code);
                query.findInBackground(new FindCallback<Voucher>() {
                    @Override
                    public void done(List<Voucher> selectedVoucher, com.parse.ParseException e) {
                        // A query error and an empty result list both fall to the load-failed
                        // branch; with several matches only the first is used.
                        if (e == null && selectedVoucher.size() > 0) {
                            Voucher voucherItem = selectedVoucher.get(0);
                            String voucherStatus = voucherItem.getVoucherStatus();
                            // Any status other than REDEEMED counts as redeemable, and the status
                            // is changed on the object before saving so the same code is rejected
                            // once that save lands.
                            if (!voucherStatus.equals("REDEEMED")) {
                                voucherItem.setVoucherStatus("REDEEMED");

                                // Worked example: holding 3 and redeeming a voucher worth 2 makes
                                // voucher_count 5, which is written to the user and shown after
                                // the user save succeeds.
                                voucher_count += voucherItem.getVoucherCount();
                                // The tick dialog appears only when this voucher save succeeds.
                                voucherItem.saveInBackground(new SaveCallback() {
                                    @Override
                                    public void done(com.parse.ParseException e) {
                                        if (e == null) {
                                            // 显示兑换成功提示
                                            dialog.dismiss();
                                            dialog = null;

                                            // The dialog field is reused for the result dialog, so
                                            // the delayed runnable below dismisses whichever
                                            // dialog the field holds 3 s later.
                                            dialog = new Dialog(VoucherActivity.this);
                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.setContentView(R.layout.dialog_message);

                                            ImageView dialog_image = (ImageView) dialog.findViewById(R.id.dialog_image);
                                            TextView dialog_text = (TextView) dialog.findViewById(R.id.dialog_text);
                                            dialog_image.setImageResource(R.mipmap.icon_tick);
                                            dialog_text.setText(getResources().getString(R.string.text_voucher_successful));
                                            dialog.show();

                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (dialog != null) {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            }, 3000);
                                        }
                                    }
                                });
                                // The user update starts right after the voucher save is queued,
                                // without waiting for its callback; the count label changes only
                                // if this user save succeeds.
                                user.put("voucherCount", voucher_count);
                                user.saveInBackground(new SaveCallback() {
                                    @Override
                                    public void done(com.parse.ParseException e) {
                                        if (e == null) {
                                            voucher_count_text.setText(String.valueOf(voucher_count));
                                        }
                                    }
                                });
                            } else {
                                // REDEEMED
                                dialog.dismiss();
                                dialog = null;

                                dialog = new Dialog(VoucherActivity.this);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setContentView(R.layout.dialog_message);

                                ImageView dialog_image = (ImageView) dialog.findViewById(R.id.dialog_image);
                                TextView dialog_text = (TextView) dialog.findViewById(R.id.dialog_text);
                                dialog_image.setImageResource(R.mipmap.icon_sadface);
                                dialog_text.setText(getResources().getString(R.string.text_voucher_used));
                                dialog.show();

                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                }, 3000);
                            }
                        } else {
                            // Load-failed
                            dialog.dismiss();
                            dialog = null;

                            dialog = new Dialog(VoucherActivity.this);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setContentView(R.layout.dialog_message);

                            ImageView dialog_image = (ImageView) dialog.findViewById(R.id.dialog_image);
                            TextView dialog_text = (TextView) dialog.findViewById(R.id.dialog_text);
                            dialog_image.setImageResource(R.mipmap.icon_sadface);
                            dialog_text.setText(getResources().getString(R.string.text_voucher_failed));
                            dialog.show();

                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            }, 3000);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the error label and posts its hide after 3000 ms. Each call posts its own hide, so
     * with rapid repeated taps the label disappears about 3 s after the first one.
     */
    private void displayError() {
        error_text.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                error_text.setVisibility(View.INVISIBLE);
            }
        }, 3000);
    }

    /**
     * Adds the left-to-right slide after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }


    /**
     * Ends the page-duration tracking each time the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        ZhugeStopTracking();
    }

    /**
     * Sends the Zhuge end-track event for this page with a property object holding the page name
     * and the current Date. A JSONException while building the object is only logged, and no event
     * is sent in that case.
     */
    private void ZhugeStopTracking() {
        try {
            JSONObject pageProperty = new JSONObject();
            pageProperty.put("名称", "代金券页面");
            pageProperty.put("期数", new Date());
            ZhugeSDK.getInstance().endTrack("代金券页面", pageProperty);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
