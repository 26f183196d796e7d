/*
 * Lists the current user's membership purchase orders as rows in a linear layout, fetched from
 * Parse in the background, and tapping a row opens MembershipReceiptActivity for that order. The
 * history extra records where the screen was opened from; when it is home, leaving also brings
 * MainActivity back to the top. The back arrow and system Back both go through onBackPressed,
 * which also plays the slide-out transition.
 */
package com.solrotra.solrotra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

public class MembershipPurchaseHistoryActivity extends BaseActivity {

    // Init
    private ParseUser user;
    /**
     * Starts empty so the equals check in onBackPressed has a value to compare when the extra is
     * absent.
     */
    private String history = "";

    // Views
    private ImageView back_btn;
    private LinearLayout purchase_history_layout;

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_purchase_history);

        Intent intent = getIntent();
        if (intent.hasExtra("history")) {
            history = intent.getStringExtra("history");
        }

        // A signed-in Parse user is required, because its object id is read directly for the
        // query.
        user = ParseUser.getCurrentUser();
        back_btn = findViewById(R.id.back_btn);
        purchase_history_layout = findViewById(R.id.purchase_history_layout);

        // Matches orders whose purchasedBy equals the user's object id string and whose orderType
        // is membership. No sort is set, so rows follow the order the server returns.
        ParseQuery<PurchaseOrder> query = PurchaseOrder.getQuery();
        query.whereEqualTo("purchasedBy", user.getObjectId());
        query.whereEqualTo("orderType", "membership");
        query.findInBackground(new FindCallback<PurchaseOrder>() {
            public void done(List<PurchaseOrder> list, ParseException e) {
                // On success each order adds one row, and an empty list adds none. On error only
                // the stack trace is printed, so the list stays empty.
                if (e == null) {
                    Iterator<PurchaseOrder> iterator = list.iterator();
                    while(iterator.hasNext()) {
                        // Inflated without a parent, so the row gets the LinearLayout's default
                        // layout params when it is added below.
                        View view = getLayoutInflater().inflate(R.layout.item_membership_purchase_history, null);
                        TextView name = view.findViewById(R.id.name);
                        TextView date = view.findViewById(R.id.date);
                        TextView price = view.findViewById(R.id.price);

                        // Kept final so each row's click listener captures its own order.
                        final PurchaseOrder po = iterator.next();
                        // Maps 1m, 3m and 12m to their labels; for example, 3m shows 购买三月VIP. Any
                        // other option leaves the name text as the layout sets it.
                        switch(po.getString("purchase_option")) {
                            case "1m":
                                name.setText("购买一月VIP");
                                break;
                            case "3m":
                                name.setText("购买三月VIP");
                                break;
                            case "12m":
                                name.setText("购买一年VIP");
                                break;
                        }

                        // Formats the order's creation time using the device's default locale and
                        // time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 hh:mm");
                        date.setText(sdf.format(po.getCreatedAt()));

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MembershipPurchaseHistoryActivity.this, MembershipReceiptActivity.class);
                                // The whole order object is carried in the intent under the key
                                // receipt.
                                intent.putExtra("receipt", po);
                                startActivity(intent);
                            }
                        });
                        purchase_history_layout.addView(view);
                    }
                } else {
                    e.printStackTrace();
                }
            }
        });

        back_btn.setOnClickListener(listener);
    }

    @Override
    public void onBackPressed() {
        // The super call finishes this activity. For home, MainActivity is then started with
        // clear-top and single-top, so an existing instance is reused and the activities above it
        // are cleared.
        super.onBackPressed();

        if (history.equals("home")) {
            Intent intent = new Intent(MembershipPurchaseHistoryActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
        // Applied after finishing, so the slide animation plays as this screen closes.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Routes clicks by view id; only back_btn is handled, and it goes through the same path as
     * system Back.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    onBackPressed();
                    break;
            }
        }
    };
}
