/*
 * Runs the membership purchase screen. It shows the signed-in user's name, avatar and expiry
 * status, and three plans priced by the server: card 1 is 12 months, card 2 is 6 months and card 3
 * is 3 months. It also shows privilege cards in a dialog pager and a choice of payment method.
 * Clicking a card sets price, membership_duration and member_option. A confirm button then asks
 * the backend for an Alipay or WeChat order that carries activationCode. The Alipay path pays on a
 * worker thread, returns through mHandler and, on success, extends membershipExpiration on the
 * Parse user and reports a mission. The fields subscribe, discount and member_option together
 * decide the confirm button text, and one shared dialog field backs the loading, toast and result
 * dialogs.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.common.http.ResponseSuccess;
import com.solrotra.solrotra.dev1.entity.MembershipPriceBean;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.entity.UserBean;
import com.solrotra.solrotra.dev2.utils.AvatarUtils;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.widget.dialog.CompletedTaskDialog;
import com.solrotra.solrotra.wxapi.OrderBean;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.core.rxhttp.core.RxLife;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberActivity extends BaseActivity {
    /**
     * Filled from theme attributes in onCreate. Of the seven, resetOptions reads the resolved
     * color in .data of typedValue5 (currency sign and price), typedValue6 (original price) and
     * typedValue7 (duration label) when it paints the unselected cards.
     */
    private TypedValue typedValue1;
    private TypedValue typedValue2;
    private TypedValue typedValue3;
    private TypedValue typedValue4;
    private TypedValue typedValue5;
    private TypedValue typedValue6;
    private TypedValue typedValue7;
    /**
     * Plan cards. The shared listener maps card 1 to 12 months, card 2 to 6 months and card 3 to 3
     * months.
     */
    private RelativeLayout member_option_1;
    private RelativeLayout member_option_2;
    private RelativeLayout member_option_3;
    /**
     * Each privilege button opens the privileges dialog on its own pager page: button 1 opens
     * index 0 and button 8 opens index 7.
     */
    private LinearLayout member_privilege_btn_1;
    private LinearLayout member_privilege_btn_2;
    private LinearLayout member_privilege_btn_3;
    private LinearLayout member_privilege_btn_4;
    private LinearLayout member_privilege_btn_5;
    private LinearLayout member_privilege_btn_6;
    private LinearLayout member_privilege_btn_7;
    private LinearLayout member_privilege_btn_8;
    private TextView currency_sign_1;
    private TextView currency_sign_2;
    private TextView currency_sign_3;
    private TextView year_1_text;
    private TextView year_2_text;
    private TextView year_3_text;
    /**
     * Show the current price of each plan. Selecting a card copies that card's text into price, so
     * price holds whatever the card showed at the moment of the click.
     */
    private TextView price_1;
    private TextView price_2;
    private TextView price_3;
    /**
     * Show the original price with a "¥" prefix once the server response arrives. The matching
     * strike view is made visible at the same time.
     */
    private TextView original_price_1;
    private TextView original_price_2;
    private TextView original_price_3;
    private TextView discount_1;
    private TextView discount_2;
    private TextView discount_3;
    private View strike_1;
    private View strike_2;
    private View strike_3;
    private TypedValue typedValue;
    private TextView name;
    private ImageView portrait;
    private ImageView vip_image;
    private TextView expiration;
    private TextView expiration_date;
    /**
     * Both buttons start the same order flow in the listener. setPurchaseBtnText rewrites their
     * labels when subscribe is true.
     */
    private Button confirm_purchase_btn_1;
    private Button confirm_purchase_btn_2;
    private Button recommend_btn;
    /**
     * Start as the views on the activity layout. The purchase_btn case points them, and the two
     * checkboxes, at the views inside the purchase option dialog, so later payment clicks update
     * the dialog's views.
     */
    private RelativeLayout wechatpay_btn = null;
    private RelativeLayout alipay_btn = null;
    private ImageView wechatpay_checkbox = null;
    private ImageView alipay_checkbox = null;
    private Button purchase_btn;
    private Dialog purchaseOptionDialog;
    /**
     * Which plan card is selected (1, 2 or 3). It defaults to 3, the member_option intent extra
     * can override it, and each card click rewrites it. setPurchaseBtnText uses it to choose which
     * discounted price to show.
     */
    private int member_option = 3;
    /**
     * Original prices read from the price response as integers. The same response also fills the
     * matching original_price_* text.
     */
    private int m1_original;
    private int m1_discount;
    private int m2_original;
    private int m2_discount;
    private int m3_original;
    private int m3_discount;
    /**
     * Formats expiry dates on screen as year.month.day. Compare sdf, which uses dashes for the
     * date shown after a purchase.
     */
    private SimpleDateFormat default_sdf = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * One slot shared by the loading, toast, purchase success and purchase failure dialogs.
     * showLoadingDialog and showToastDialog dismiss the slot's current dialog before they replace
     * it.
     */
    private Dialog dialog;
    /**
     * Either "alipay" or "wechatpay". The confirm handler creates an order only for these two
     * values.
     */
    private String payment_mode = "alipay";
    private String membership = "示例会员";
    /**
     * Text of the selected plan's price, copied from the card when it is clicked.
     */
    private String price = "180";
    /**
     * Order types that count as an earlier purchase when the PurchaseOrder count decides whether a
     * lapsed user sees the renewal label.
     */
    private List<String> purchase_types = new ArrayList<String>() {{
        add("membership");
        add("goldVip");
    }};
    /**
     * Plan length in months: 12, 6 or 3. It goes to the order request as, for example, "6m", and
     * purchaseSuccessful adds it to the expiry date.
     */
    private int membership_duration = 12;
    /**
     * Set when membershipExpiration lies in the future. purchaseSuccessful then extends from the
     * current expiry rather than from now.
     */
    private boolean isMember = false;
    /**
     * Set by checkDiscount from the activation state. When true, the discount_3m, discount_6m and
     * discount_12m strings supply the price shown on confirm_purchase_btn_2.
     */
    private boolean discount = false;
    private String discount_3m;
    private String discount_6m;
    private String discount_12m;
    private boolean beginner_discount = false;
    /**
     * True for a user with a live membership, or a lapsed one who has at least one SUCCESS order
     * of purchase_types. setPurchaseBtnText changes the labels only while this is true.
     */
    private boolean subscribe = false;
    /**
     * Annotated for ButterKnife binding by id. checkDiscount writes the activation message into it
     * and colors it orange.
     */
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    private MemberPrivilegeAdapter adapter;
    private MemberPrivilegeViewPager viewPager;
    private Dialog privileges_dialog;
    /**
     * Empty until checkDiscount reports an activated discount. It is sent with every Alipay and
     * WeChat order request.
     */
    private String activationCode="";
    private String text = "<font color=#FFFFFF>推荐好友注册APP，送</font> <font color=#FFE30C>两天VIP</font>";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Current Parse user. onCreate, getUserName6 and onResume each re-read it.
     */
    private ParseUser user;
    private Random generator;
    private MyGlobals myGlobals;
    /**
     * Mission reported to the server after a purchase. It is also compared with the mission1 and
     * mission2 preference slots to decide whether to show the completed-task dialog.
     */
    private static String mission_id = "XMH1iML07H";
    /**
     * Lifecycle handle given to every BaseRequest, avatar and user-info call in this activity. It
     * is created in onCreate and destroyed in onDestroy.
     */
    private RxLife mRxLife;

    @Override
    protected void initView() {

    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before onCreate assigned mRxLife. The
        // handle is released before super so it ends while the activity still exists.
        if (mRxLife != null)
            mRxLife.destroy();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The setup order matters. mRxLife and myGlobals must exist before the tracking and
        // network calls below, and the layout must be set before any findViewById.
        super.onCreate(savedInstanceState);
        mRxLife = RxLife.create();
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#00FFFFFF");
        setContentView(R.layout.activity_member);
        getSupportActionBar().hide();

        Intent intent = getIntent();
        // With discount=true the beginner prices are shown: 144 against ¥180 for 12 months and 110
        // against ¥138 for 6 months, and price becomes "144". The server price response rewrites
        // these price texts when it arrives.
        if (intent.hasExtra("discount")) {
            if (intent.getBooleanExtra("discount", false)) {
                beginner_discount = true;
                price = "144";
                price_1.setText("144");
                original_price_1.setText("¥180");
                strike_1.setVisibility(View.VISIBLE);
                bg_1.callOnClick();
                price_2.setText("110");
                original_price_2.setText("¥138");
                strike_2.setVisibility(View.VISIBLE);
            }
        }
        // Chooses the card that is clicked at the end of onCreate. Without the extra the option
        // stays at 3; the default argument matters only if the extra has another type.
        if (intent.hasExtra("member_option")) {
            member_option = intent.getIntExtra("member_option", 1);
        }

        typedValue1 = new TypedValue();
        typedValue2 = new TypedValue();
        typedValue3 = new TypedValue();
        typedValue4 = new TypedValue();
        typedValue5 = new TypedValue();
        typedValue6 = new TypedValue();
        typedValue7 = new TypedValue();
        // resolveRefs is true, so each TypedValue's .data holds the final color value rather than
        // a reference. resetOptions relies on that.
        getTheme().resolveAttribute(R.attr.member_selected_1, typedValue1, true);
        getTheme().resolveAttribute(R.attr.member_selected_2, typedValue2, true);
        getTheme().resolveAttribute(R.attr.member_unselected_1, typedValue3, true);
        getTheme().resolveAttribute(R.attr.member_unselected_2, typedValue4, true);
        getTheme().resolveAttribute(R.attr.txtColor32, typedValue5, true);
        getTheme().resolveAttribute(R.attr.txtColor34, typedValue6, true);
        getTheme().resolveAttribute(R.attr.txtColor35, typedValue7, true);

        portrait = findViewById(R.id.portrait);
        member_option_1 = findViewById(R.id.member_option_1);
        member_option_2 = findViewById(R.id.member_option_2);
        member_option_3 = findViewById(R.id.member_option_3);
        member_privilege_btn_1 = findViewById(R.id.member_privilege_btn_1);
        member_privilege_btn_2 = findViewById(R.id.member_privilege_btn_2);
        member_privilege_btn_3 = findViewById(R.id.member_privilege_btn_3);
        member_privilege_btn_4 = findViewById(R.id.member_privilege_btn_4);
        member_privilege_btn_5 = findViewById(R.id.member_privilege_btn_5);
        member_privilege_btn_6 = findViewById(R.id.member_privilege_btn_6);
        member_privilege_btn_7 = findViewById(R.id.member_privilege_btn_7);
        member_privilege_btn_8 = findViewById(R.id.member_privilege_btn_8);
        name = findViewById(R.id.name);
        vip_image = findViewById(R.id.vip_image);
        expiration = findViewById(R.id.expiration);
        confirm_purchase_btn_1 = findViewById(R.id.confirm_purchase_btn_1);
        confirm_purchase_btn_2 = findViewById(R.id.confirm_purchase_btn_2);
        wechatpay_btn = findViewById(R.id.wechatpay_btn);
        wechatpay_checkbox = findViewById(R.id.wechatpay_checkbox);
        alipay_btn = findViewById(R.id.alipay_btn);
        alipay_checkbox = findViewById(R.id.alipay_checkbox);
        year_1_text = findViewById(R.id.year_1_text);
        year_2_text = findViewById(R.id.year_2_text);
        year_3_text = findViewById(R.id.year_3_text);
        currency_sign_1 = findViewById(R.id.currency_sign_1);
        currency_sign_2 = findViewById(R.id.currency_sign_2);
        currency_sign_3 = findViewById(R.id.currency_sign_3);
        price_1 = findViewById(R.id.price_1_value);
        price_2 = findViewById(R.id.price_2_value);
        price_3 = findViewById(R.id.price_3_value);
        original_price_1 = findViewById(R.id.original_price_1);
        original_price_2 = findViewById(R.id.original_price_2);
        original_price_3 = findViewById(R.id.original_price_3);
        discount_1 = findViewById(R.id.discount_1);
        discount_2 = findViewById(R.id.discount_2);
        discount_3 = findViewById(R.id.discount_3);
        strike_1 = findViewById(R.id.strike_1);
        strike_2 = findViewById(R.id.strike_2);
        strike_3 = findViewById(R.id.strike_3);
        purchase_btn = findViewById(R.id.purchase_btn);

        // One shared listener handles every click and switches on the view id, so a new clickable
        // view needs both a setOnClickListener call here and a case there.
        member_option_1.setOnClickListener(listener);
        member_option_2.setOnClickListener(listener);
        member_option_3.setOnClickListener(listener);
        member_privilege_btn_1.setOnClickListener(listener);
        member_privilege_btn_2.setOnClickListener(listener);
        member_privilege_btn_3.setOnClickListener(listener);
        member_privilege_btn_4.setOnClickListener(listener);
        member_privilege_btn_5.setOnClickListener(listener);
        member_privilege_btn_6.setOnClickListener(listener);
        member_privilege_btn_7.setOnClickListener(listener);
        member_privilege_btn_8.setOnClickListener(listener);
        confirm_purchase_btn_1.setOnClickListener(listener);
        confirm_purchase_btn_2.setOnClickListener(listener);
        alipay_btn.setOnClickListener(listener);
        wechatpay_btn.setOnClickListener(listener);

        myGlobals.track("点击会员中心", "点击会员中心", "");
        // The lines below read from user directly, so this screen expects a signed-in Parse user.
        user = ParseUser.getCurrentUser();
        name.setText(getUserName6());
        AvatarUtils.getHeadStatus(mRxLife, user, portrait);
        // There are three branches. A future expiry marks the user as a live member with the
        // renewal label. A past expiry counts SUCCESS orders of purchase_types: none leaves the
        // new-subscription state, one or more shows the renewal label and "expired" with the VIP
        // badge hidden. No expiry at all reads as not a member. count() blocks until the server
        // answers.
        if (user.getDate("membershipExpiration") != null) {
            if (user.getDate("membershipExpiration").after(new Date())) {
                isMember = true;
                subscribe = true;
                setPurchaseBtnText();
                expiration.setText("会员期限" + default_sdf.format(user.getDate("membershipExpiration")));
            } else {
                ParseQuery<PurchaseOrder> query = PurchaseOrder.getQuery();
                query.whereEqualTo("purchasedBy", user.getObjectId());
                query.whereContainedIn("orderType", purchase_types);
                query.whereEqualTo("purchaseStatus", "SUCCESS");
                try {
                    if (query.count() == 0) {
                        subscribe = false;
                        setPurchaseBtnText();
                    } else {
                        subscribe = true;
                        setPurchaseBtnText();
                        vip_image.setVisibility(View.GONE);
                        expiration.setText("会员已到期" + default_sdf.format(user.getDate("membershipExpiration")));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setPurchaseBtnText();
            expiration.setText("您还不是VIP会员");
        }

        try {
            // Fetches the plan prices with a form-encoded POST whose only field is
            // description=Android. It reads the object under "data"; for example
            // originalPriceOneYear 180 becomes "¥180" above a visible strike line. A JSONException
            // stops the parse at the first missing key, leaving later plans unchanged, and network
            // errors are ignored.
            RequestQueue queue = Volley.newRequestQueue(this);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/v1.7/MembershipPrice/getMembershipPriceNew",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                                m1_original = jsonObject.getInt("originalPriceOneYear");
                                price_1.setText(String.valueOf(jsonObject.getInt("currentPriceOneYear")));
                                original_price_1.setText("¥" + String.valueOf(m1_original));
                                strike_1.setVisibility(View.VISIBLE);
                                discount_1.setText(jsonObject.getString("discountOneYear"));

                                m2_original = jsonObject.getInt("originalPriceHalfYear");
                                price_2.setText(String.valueOf(jsonObject.getInt("currentPriceHalfYear")));
                                original_price_2.setText("¥" + String.valueOf(m2_original));
                                strike_2.setVisibility(View.VISIBLE);
                                discount_2.setText(jsonObject.getString("discountHalfYear"));

                                m3_original = jsonObject.getInt("originalPriceTrimester");
                                price_3.setText(String.valueOf(jsonObject.getInt("currentPriceTrimester")));
                                original_price_3.setText("¥" + String.valueOf(m3_original));
                                strike_3.setVisibility(View.VISIBLE);
                                discount_3.setText(jsonObject.getString("discountTrimester"));

                                LogUtils.d(m1_original + "，" + String.valueOf(price_1) +
                                        "，" + String.valueOf(original_price_1) +
                                        "，" + String.valueOf(strike_1) +
                                        "，" + String.valueOf(discount_1) + "，" + m2_original +
                                        "，" + String.valueOf(price_2) +
                                        "，" + String.valueOf(original_price_2) +
                                        "，" + String.valueOf(strike_2) +
                                        "，" + String.valueOf(discount_2) + "。" + m3_original +
                                        "，" + String.valueOf(price_3) +
                                        "，" + String.valueOf(original_price_3) +
                                        "，" + String.valueOf(strike_3) +
                                        "，" + String.valueOf(discount_3) + "。");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    return "description=Android".getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded";
                }
            };
            queue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clicks the selected card so that the listener applies its highlight, price, duration and
        // button text. This runs before the async price reply, so price copies the text shown at
        // this moment; onResume clicks the card again.
        if (member_option == 1) {
            member_option_1.performClick();
        } else if (member_option == 2) {
            member_option_2.performClick();
        } else {
            member_option_3.performClick();
        }
        // Runs asynchronously. If a discount is active, the button labels are refreshed again when
        // the reply comes.
        checkDiscount();
        //Initialize a dialog for member privileges
        privileges_dialog = new Dialog(MemberActivity.this);
        privileges_dialog.setContentView(R.layout.dialog_membership_privileges);
        RelativeLayout layout = privileges_dialog.findViewById(R.id.parent);
        Window window = privileges_dialog.getWindow();
        // A transparent, full-screen window lets the parent layout cover the whole screen, so a
        // tap outside the pager lands on it and dismisses the dialog.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        privileges_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        viewPager = privileges_dialog.findViewById(R.id.view_pager);
        viewPager.setClipToPadding(false);
        // Side padding of 120 px with clipToPadding off lets the neighbouring privilege cards show
        // at the edges. An offscreen limit of 8 keeps all pages, indices 0 to 7, created.
        viewPager.setPadding(120, 0, 120, 0);
        viewPager.setPageMargin(myGlobals.dpToPx(12));
        viewPager.setOffscreenPageLimit(8);
        adapter = new MemberPrivilegeAdapter(this);
        viewPager.setAdapter(adapter);
        // The scroll callback exists only on API 23 and later. Each scroll change cancels and
        // re-posts detect_scrolling, so the event is tracked once, 5 s after scrolling stops.
        // Older devices track nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewPager.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    mHandler.removeCallbacks(detect_scrolling);
                    mHandler.postDelayed(detect_scrolling, 5000);
                }
            });
        }
        ImageButton close_btn = privileges_dialog.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privileges_dialog.dismiss();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privileges_dialog.dismiss();
            }
        });
    }

    /**
     * Returns the user's Name cut to its first six characters plus "..." when longer. For example,
     * a nine-character name shows six characters followed by "...", and a null or empty Name gives
     * "". It also refreshes the user field as a side effect.
     */
    private String getUserName6() {
        String new_name = "";
        user = ParseUser.getCurrentUser();   //获取当前用户
        if ((TextUtils.isEmpty(user.getString("Name")))) {
            new_name = "";
        } else {
            new_name = user.getString("Name");
        }
        if (new_name.length() > 6) {
            new_name = new_name.substring(0, 6) + "...";
        }
        return new_name;
    }

    private RelativeLayout bg_1;
    private RelativeLayout bg_2;

    /**
     * Single click handler for the plan cards, payment choices, confirm buttons, privilege buttons
     * and purchase_btn.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.wechatpay_btn:
                    // Shows WeChat as the chosen method. Only payment_mode decides which order
                    // request the confirm buttons send.
                    wechatpay_checkbox.setImageResource(R.mipmap.member_payment_selected);
                    alipay_checkbox.setImageResource(R.mipmap.member_payment_unselected);
                    payment_mode = "wechatpay";
                    break;
                case R.id.confirm_purchase_btn_1:
                case R.id.confirm_purchase_btn_2:
                    // Without a network connection the handler stops before any order or tracking
                    // call.
                    if (!NetworkUtils.isConnected()) {
                        showToastDialog(getString(R.string.net_error));
                        return;
                    }
                    String duration = "";
                    // The label exists only for tracking. Any duration other than 12 or 6 is
                    // labelled as three months.
                    if (membership_duration == 12) {
                        duration = "一年";
                    } else if (membership_duration == 6) {
                        duration = "半年";
                    } else {
                        duration = "三个月";
                    }
                    String payment_method = "";
                    if (payment_mode.equals("wechatpay")) {
                        payment_method = "微信";
                        // The request carries the months with an "m" suffix, so a 12-month plan
                        // sends "12m". The two tracking events are sent after the order request
                        // has been started, whatever its outcome.
                        getWechatOrder(membership_duration + "m");
                    } else if (payment_mode.equals("alipay")) {
                        payment_method = "支付宝";
                        getAlipayOrder(membership_duration + "m");
                    }
                    myGlobals.track("E0402点击开通按钮", "购买套餐", duration);
                    myGlobals.track("E0402点击开通按钮", "支付方式", payment_method);
                    break;
                case R.id.alipay_btn:
                    alipay_checkbox.setImageResource(R.mipmap.member_payment_selected);
                    wechatpay_checkbox.setImageResource(R.mipmap.member_payment_unselected);
                    payment_mode = "alipay";
                    break;
                case R.id.purchase_btn:
                    // Builds a new dialog on each click and rebinds the payment fields to its
                    // views. Its confirm button goes to the default case of this switch, since its
                    // id is not listed.
                    purchaseOptionDialog = new Dialog(MemberActivity.this);
                    purchaseOptionDialog.setContentView(R.layout.dialog_purchase_option);

                    wechatpay_btn = purchaseOptionDialog.findViewById(R.id.wechatpay_btn);
                    wechatpay_checkbox = purchaseOptionDialog.findViewById(R.id.wechatpay_checkbox);
                    wechatpay_text = purchaseOptionDialog.findViewById(R.id.wechatpay_text);
                    alipay_btn = purchaseOptionDialog.findViewById(R.id.alipay_btn);
                    alipay_checkbox = purchaseOptionDialog.findViewById(R.id.alipay_checkbox);
                    alipay_text = purchaseOptionDialog.findViewById(R.id.alipay_text);
                    Button confirm_purchase_btn = purchaseOptionDialog.findViewById(R.id.confirm_purchase_btn);

                    wechatpay_btn.setOnClickListener(listener);
                    alipay_btn.setOnClickListener(listener);
                    confirm_purchase_btn.setOnClickListener(listener);

                    purchaseOptionDialog.show();
                    break;
                case R.id.member_option_1:
                    // The pattern for each card is to reset all three to unselected theme colors
                    // and then paint this one with a fixed dark text and grey original price. The
                    // card's visible price, its duration and the option number are recorded before
                    // the button text is refreshed.
                    resetOptions();
                    member_option_1.setBackgroundResource(R.drawable.member_selected_orange);
                    currency_sign_1.setTextColor(Color.parseColor("#333333"));
                    year_1_text.setTextColor(Color.parseColor("#333333"));
                    price_1.setTextColor(Color.parseColor("#333333"));
                    original_price_1.setTextColor(Color.parseColor("#999999"));
                    price = price_1.getText().toString();
                    membership_duration = 12;
                    member_option = 1;
                    setPurchaseBtnText();
                    break;
                case R.id.member_option_2:
                    resetOptions();
                    member_option_2.setBackgroundResource(R.drawable.member_selected_orange);
                    currency_sign_2.setTextColor(Color.parseColor("#333333"));
                    year_2_text.setTextColor(Color.parseColor("#333333"));
                    price_2.setTextColor(Color.parseColor("#333333"));
                    original_price_2.setTextColor(Color.parseColor("#999999"));
                    price = price_2.getText().toString();
                    membership_duration = 6;
                    member_option = 2;
                    setPurchaseBtnText();
                    break;
                case R.id.member_option_3:
                    resetOptions();
                    member_option_3.setBackgroundResource(R.drawable.member_selected_orange);
                    currency_sign_3.setTextColor(Color.parseColor("#333333"));
                    year_3_text.setTextColor(Color.parseColor("#333333"));
                    price_3.setTextColor(Color.parseColor("#333333"));
                    original_price_3.setTextColor(Color.parseColor("#999999"));
                    price = price_3.getText().toString();
                    membership_duration = 3;
                    member_option = 3;
                    setPurchaseBtnText();
                    break;
                // Each privilege case tracks its own label and then opens the pager at the
                // matching index.
                case R.id.member_privilege_btn_1:
                    myGlobals.track("E0405点击会员权益按钮", "点击类型", "解锁全部职业");
                    showMemberPrivilege(0);
                    break;
                case R.id.member_privilege_btn_2:
                    myGlobals.track("E0405点击会员权益按钮", "点击类型", "解锁全部专业");
                    showMemberPrivilege(1);
                    break;
                case R.id.member_privilege_btn_3:
                    myGlobals.track("E0405点击会员权益按钮", "点击类型", "选科不限次数");
                    showMemberPrivilege(2);
                    break;
                case R.id.member_privilege_btn_4:
                    myGlobals.track("E0405点击会员权益按钮", "点击类型", "模拟填报志愿");
                    showMemberPrivilege(3);
                    break;
                case R.id.member_privilege_btn_5:
                    myGlobals.track("E0405点击会员权益按钮", "点击类型", "专属客服");
                    showMemberPrivilege(4);
                    break;
                case R.id.member_privilege_btn_6:
                    myGlobals.track("E0405点击会员权益按钮", "点击类型", "职业对比");
                    showMemberPrivilege(5);
                    break;
                case R.id.member_privilege_btn_7:
                    myGlobals.track("E0405点击会员权益按钮", "点击类型", "尊贵VIP标识");
                    showMemberPrivilege(6);
                    break;
                case R.id.member_privilege_btn_8:
                    myGlobals.track("E0405点击会员权益按钮", "点击类型", "更多权益敬请期待");
                    showMemberPrivilege(7);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity and
     * handleMessage runs there. what=1 carries the Alipay result from the worker thread in
     * alipayV2. The handler is also used for delayed dialog dismissals and scroll tracking.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        purchaseSuccessful("alipay");
                    } else {
                        // The failure path records the raw resultStatus before it shows the
                        // failure dialog.
                        myGlobals.track("E0404开通失败", "失败原因", resultStatus);
                        purchaseFailed("alipay");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Posted and re-posted by the pager's scroll listener, so it runs only after 5 s without any
     * scroll change.
     */
    private Runnable detect_scrolling = new Runnable() {
        @Override
        public void run() {
            myGlobals.track("E0407左右滑动会员权益弹窗", "", "");
        }
    };

    /**
     * The parameter shadows the field and holds a string such as "3m". The request sends the
     * session token, the user's object id twice, the duration and activationCode. The loading
     * dialog shown in onStart is dismissed on both success and failure before payment starts or
     * the error toast appears.
     */
    private void getAlipayOrder(String membership_duration) {
        BaseRequest.netBean(mRxLife, SolrotraApi.api().createPaymentOrderAlipay(user.getSessionToken(), user.getObjectId(), user.getObjectId(), membership_duration, activationCode), new ResponseSolrotra<OrderBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, OrderBean bean) {
                Log.d("请求成功", bean.toString());
                dismissDialog();
                alipayV2(bean);
            }

            @Override
            public void onFailed(int code, String message) {
                Log.d("请求失败", message);
                dismissDialog();
                showToastDialog("创建订单失败");
            }
        });
    }

    private void alipayV2(OrderBean order) {
        // PayTask.payV2 blocks until the payment UI finishes, so it runs on its own thread. Its
        // result is passed to mHandler instead of touching views from that thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                boolean rsa2 = (!TextUtils.isEmpty("RSA2_PRIVATE"));
                Log.d("支付线程", "开始。。。" + rsa2);
                PayTask alipay = new PayTask(MemberActivity.this);
                Map<String, String> result = alipay.payV2(order.getOrderInfo(), rsa2);

                // what=1 is the only case mHandler handles, so it routes the result to the success
                // or failure path.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
                Log.d("支付线程", "结束。。。");
            }
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Mirrors getAlipayOrder, but asks for a WeChat order and gives the response to callWeChatPay.
     */
    private void getWechatOrder(String membership_duration) {
        BaseRequest.netBean(mRxLife, SolrotraApi.api().createPaymentOrderWechat(user.getSessionToken(),user.getObjectId(),user.getObjectId(), membership_duration, activationCode), new ResponseSolrotra<OrderBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, OrderBean bean) {
                Log.d("请求成功", bean.toString());
                dismissDialog();
                callWeChatPay(bean);
            }

            @Override
            public void onFailed(int code, String message) {
                Log.d("请求失败", message);
                dismissDialog();
                showToastDialog("创建订单失败");
            }
        });
    }

    /**
     * Refuses a null order, or one whose appid differs from the id this client registers, with a
     * toast and no payment. Otherwise it registers with the WeChat SDK and sends a PayReq built
     * from the order fields. In this class only the Alipay handler calls purchaseSuccessful.
     */
    private void callWeChatPay(OrderBean bean) {
        if (bean == null || !"YOUR_WECHAT_APP_ID".equals(bean.getAppid())) {
            LogUtils.w("服务器的微信Id和本地的不一样");
            showToastDialog("订单信息出错");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        //从weixin开放平台申请到的appid
        req.appId = "YOUR_WECHAT_APP_ID";
        //向微信支付后台申请到的商家id
        req.partnerId = bean.getPartnerid();
        //支付后的prepayid
        req.prepayId = bean.getPrepayid();
        //支付时候的随机串
        req.nonceStr = bean.getNoncestr();
        //支付时刻的时间戳
        req.timeStamp = bean.getTimestamp();
        //固定值是Sign=WXPay
        req.packageValue = "Sign=WXPay";
        //根据上面的所有参数和key加密后的参数值
        req.sign = bean.getSignature();
        api.sendReq(req);
    }

    /**
     * Hashes a random number from 0 to 9999, in decimal text, through MD5.getMessageDigest.
     */
    private String getNonceStr() {
        Random random = new Random();
        String nonce_str = String.valueOf(random.nextInt(10000));
        String nonceStr = MD5.getMessageDigest(nonce_str.getBytes());
        return nonceStr;
    }

    /**
     * Extends from the current expiry for a live member and from now otherwise. A member with 2
     * months left who buys 6 ends up 8 months out, while a non-member buying 3 ends 3 months from
     * now. Calendar.add clamps the day of the month when the target month is shorter. The new date
     * is saved in the background.
     */
    private void purchaseSuccessful(String payment_mode) {
        Calendar calendar = Calendar.getInstance();
        if (isMember) {
            calendar.setTime(user.getDate("membershipExpiration"));
        }
        calendar.add(Calendar.MONTH, membership_duration);
        user.put("membershipExpiration", calendar.getTime());
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                // Purchase successful
                dialog = new Dialog(MemberActivity.this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.dialog_purchase_success);
                dialog.show();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        dialog = null;
                    }
                }, 2000);
                expiration.setText("到期时间：" + sdf.format(user.getDate("membershipExpiration")));
            }
        });
        try {
            //开通会员购买以后，完成任务
            RequestQueue queue = Volley.newRequestQueue(this);
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/v1.7/biz/userMission/add_userMission" +
                    "?userId=" + user.getObjectId() +
                    "&missionId=" + mission_id;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject responseObj = new JSONObject(response);
                                SharedPreferences sharedPref = MemberActivity.this.getSharedPreferences("solrotra", Context.MODE_PRIVATE);
                                //开通会员后完成提升会员权益的任务
                                if (sharedPref.getString("mission1", "").equals(mission_id) || sharedPref.getString("mission2", "").equals(mission_id)) {
                                    new CompletedTaskDialog(ActivityUtils.getTopActivity()).show();
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    if (sharedPref.getString("mission1", "").equals(mission_id)) {
                                        editor.putString("mission1", "");
                                    } else {
                                        editor.putString("mission2", "");
                                    }
                                    editor.putBoolean("mission_completed", true);
                                    editor.commit();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    error.printStackTrace();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json; charset=UTF-8");
                    headers.put("userId", ParseUser.getCurrentUser().getObjectId());
                    headers.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return headers;
                }
            };
            queue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a sad-face failure message for 2 s. Both the show and the delayed dismiss are skipped
     * once the activity is finishing.
     */
    private void purchaseFailed(String payment_mode) {
        dialog = new Dialog(MemberActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_message);
        ImageView imageView = dialog.findViewById(R.id.dialog_image);
        TextView textView = dialog.findViewById(R.id.dialog_text);
        imageView.setImageResource(R.mipmap.icon_sadface);
        textView.setText(R.string.text_purchase_failed);
        if (!isFinishing()) {
            dialog.show();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    dialog.dismiss();
                }
            }
        }, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. On it, the "status" extra is shown as a toast, and other
        // result codes are ignored.
        switch (resultCode) {
            case -1:
                String response = data.getStringExtra("status");
                String msg = "Status : " + response;
                Toast.makeText(MemberActivity.this, msg, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Moves the pager to the requested page before showing the dialog, so it opens on the
     * privilege that was tapped.
     */
    private void showMemberPrivilege(int index) {
        myGlobals.track("E0406进入会员权益弹窗", "", "");
        viewPager.setCurrentItem(index, true);
        privileges_dialog.show();
    }

    /**
     * Paints all three cards as unselected, using the theme colors resolved in onCreate. The card
     * click that follows then repaints only the chosen card.
     */
    private void resetOptions() {
        member_option_1.setBackgroundResource(R.drawable.member_unselected_orange);
        member_option_2.setBackgroundResource(R.drawable.member_unselected_orange);
        member_option_3.setBackgroundResource(R.drawable.member_unselected_orange);
        currency_sign_1.setTextColor(typedValue5.data);
        currency_sign_2.setTextColor(typedValue5.data);
        currency_sign_3.setTextColor(typedValue5.data);
        year_1_text.setTextColor(typedValue7.data);
        year_2_text.setTextColor(typedValue7.data);
        year_3_text.setTextColor(typedValue7.data);
        price_1.setTextColor(typedValue5.data);
        price_2.setTextColor(typedValue5.data);
        price_3.setTextColor(typedValue5.data);
        original_price_1.setTextColor(typedValue6.data);
        original_price_2.setTextColor(typedValue6.data);
        original_price_3.setTextColor(typedValue6.data);
    }

    /**
     * Acts only when subscribe is true, so otherwise the buttons keep their layout text. Button 1
     * always gets the renewal label. Button 2 gets the discounted price of the selected plan in
     * front of that label when discount is true; for example, option 2 with discount_6m "99" gives
     * "¥ 99 " followed by the label.
     */
    private void setPurchaseBtnText() {
        if (subscribe) {
            confirm_purchase_btn_1.setText(RESUBSCRIBE_TEXT);
            if (discount) {
                if (member_option == 1) {
                    confirm_purchase_btn_2.setText("¥ " + discount_12m + " " + RESUBSCRIBE_TEXT);
                } else if (member_option == 2) {
                    confirm_purchase_btn_2.setText("¥ " + discount_6m + " " + RESUBSCRIBE_TEXT);
                } else {
                    confirm_purchase_btn_2.setText("¥ " + discount_3m + " " + RESUBSCRIBE_TEXT);
                }
            } else {
                confirm_purchase_btn_2.setText(RESUBSCRIBE_TEXT);
            }
        }
    }

    /**
     * Asks the backend for an activation discount for this Android user. Only a 200 code with an
     * activated state stores the message, the three discounted prices and activationCode, then
     * refreshes the buttons. Any other reply or a failure leaves activationCode empty.
     */
    private void checkDiscount() {
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getActivationPrice(ParseUser.getCurrentUser().getSessionToken(), user.getObjectId(), "Android"), new ResponseSolrotra<MembershipPriceBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, MembershipPriceBean bean) {
                if (code == 200) {
                    discount = bean.getIsActivatedState();
                    if (discount) {
                        tv_discount.setText(bean.getMsg());
                        tv_discount.setTextColor(getResources().getColor(R.color.orange));
                        discount_3m = bean.getActivationVo().get3mPrice();
                        discount_6m = bean.getActivationVo().get6mPrice();
                        discount_12m = bean.getActivationVo().get12mPrice();
                        activationCode = bean.getActivationVo().getActivationCode();
                        setPurchaseBtnText();
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the user and repaints the name and avatar, since they may have changed while
        // the screen was in the background.
        user = ParseUser.getCurrentUser();
        name.setText(getUserName6());
        AvatarUtils.getHeadStatus(mRxLife, user, portrait);

        // Copies the server's expiry into the local Parse user without saving it, then repeats
        // onCreate's three-way status check. Unlike onCreate, the future-expiry branch here sets
        // isMember but leaves subscribe as it was.
        UserUtils.getUserInfoByNet(mRxLife, new ResponseSuccess<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean bean) {
                user.put("membershipExpiration", bean.getMembershipExpiration());
                if (user.getDate("membershipExpiration") != null) {
                    if (user.getDate("membershipExpiration").after(new Date())) {
                        isMember = true;
                        setPurchaseBtnText();
                        expiration.setText("会员期限" + default_sdf.format(user.getDate("membershipExpiration")));
                    } else {
                        ParseQuery<PurchaseOrder> query = PurchaseOrder.getQuery();
                        query.whereEqualTo("purchasedBy", user.getObjectId());
                        query.whereContainedIn("orderType", purchase_types);
                        query.whereEqualTo("purchaseStatus", "SUCCESS");
                        try {
                            if (query.count() == 0) {
                                subscribe = false;
                                setPurchaseBtnText();
                            } else {
                                subscribe = true;
                                setPurchaseBtnText();
                                vip_image.setVisibility(View.GONE);
                                expiration.setText("会员已到期" + default_sdf.format(user.getDate("membershipExpiration")));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    setPurchaseBtnText();
                    expiration.setText("您还不是VIP会员");
                }
            }
        });

        // Fetches the prices again on each resume, parsed as in onCreate. The card click
        // afterwards re-applies the selected plan's highlight, price and button text.
        try {
            RequestQueue queue = Volley.newRequestQueue(this);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/v1.7/MembershipPrice/getMembershipPriceNew",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                                m1_original = jsonObject.getInt("originalPriceOneYear");
                                price_1.setText(String.valueOf(jsonObject.getInt("currentPriceOneYear")));
                                original_price_1.setText("¥" + String.valueOf(m1_original));
                                strike_1.setVisibility(View.VISIBLE);
                                discount_1.setText(jsonObject.getString("discountOneYear"));

                                m2_original = jsonObject.getInt("originalPriceHalfYear");
                                price_2.setText(String.valueOf(jsonObject.getInt("currentPriceHalfYear")));
                                original_price_2.setText("¥" + String.valueOf(m2_original));
                                strike_2.setVisibility(View.VISIBLE);
                                discount_2.setText(jsonObject.getString("discountHalfYear"));

                                m3_original = jsonObject.getInt("originalPriceTrimester");
                                price_3.setText(String.valueOf(jsonObject.getInt("currentPriceTrimester")));
                                original_price_3.setText("¥" + String.valueOf(m3_original));
                                strike_3.setVisibility(View.VISIBLE);
                                discount_3.setText(jsonObject.getString("discountTrimester"));

                                LogUtils.d(m1_original + "，" + String.valueOf(price_1) +
                                        "，" + String.valueOf(original_price_1) +
                                        "，" + String.valueOf(strike_1) +
                                        "，" + String.valueOf(discount_1) + "，" + m2_original +
                                        "，" + String.valueOf(price_2) +
                                        "，" + String.valueOf(original_price_2) +
                                        "，" + String.valueOf(strike_2) +
                                        "，" + String.valueOf(discount_2) + "。");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    return "description=Android".getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded";
                }
            };
            queue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (member_option == 1) {
            member_option_1.performClick();
        } else if (member_option == 2) {
            member_option_2.performClick();
        } else {
            member_option_3.performClick();
        }
    }

    @Override
    public void showLoadingDialog() {
        dismissDialog();
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_downloading);
        dialog.setCanceledOnTouchOutside(false);
        // 设置dialog的背景色为透明
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void showToastDialog(String s) {
        // Replaces any open dialog with a toast-style message without background dimming. After
        // 1.5 s the delayed call dismisses whatever the dialog field holds then, which may be a
        // newer dialog.
        dismissDialog();
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_toast);
        Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView textView = dialog.findViewById(R.id.message);
        textView.setText(s);
        dialog.show();
        new Handler().postDelayed(this::dismissDialog, 1500);
    }

    @Override
    public void dismissDialog() {
        // The field is cleared only when its dialog is showing, so a dialog that was created but
        // never shown stays in it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Labels for the confirm buttons; setPurchaseBtnText uses the renewal label.
     */
    public final static String RESUBSCRIBE_TEXT = "立即续费";
    public final static String SUBSCIRBE_TEXT = "立即开通";
    /**
     * Assigned from the purchase option dialog when purchase_btn is clicked.
     */
    private TextView alipay_text;
    private TextView wechatpay_text;
}
