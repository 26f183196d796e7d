/*
 * Lists the current user's purchase orders, newest first, by querying PurchaseOrder rows whose
 * purchasedBy equals the user's object id. Each order is inflated into a row view, and a 12 dp
 * spacer is added to purchase_layout after it. Orders of the three occupation types start a second
 * query for the Occupation whose objectId equals orderItem. That query's answer fills the title,
 * thumbnail, amount and click action. Membership orders are filled at once from the order itself,
 * and the order number and time are set on every row straight away.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PurchaseHistoryActivity extends BaseActivity {

    private ParseUser user;
    private MyGlobals myGlobals;
    private LinearLayout purchase_layout;
    private String history = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.activity_purchase_history);

        myGlobals.track("点击购买记录", "点击购买记录", "");

        purchase_layout = (LinearLayout) findViewById(R.id.purchase_layout);

        // Requires a signed-in user; a null current user would make getObjectId() throw before the
        // query is sent.
        user = ParseUser.getCurrentUser();
        ParseQuery<PurchaseOrder> purchase = PurchaseOrder.getQuery();
        purchase.whereEqualTo("purchasedBy", user.getObjectId());
        purchase.orderByDescending("createdAt");

        purchase.findInBackground(new FindCallback<PurchaseOrder>() {
            @Override
            public void done(final List<PurchaseOrder> objects, ParseException e) {
                // On a query error, or when the user has no orders, nothing is added and the
                // layout stays empty.
                if(e == null) {
                    for (final PurchaseOrder po : objects) {
                        // Inflated with no parent, so the root layout params from the item XML are
                        // not kept and purchase_layout's default params apply on addView.
                        final View v = getLayoutInflater().inflate(R.layout.item_purchase_history, null);
                        final TextView order_item = (TextView) v.findViewById(R.id.text_order_item);
                        final TextView order_amount = (TextView) v.findViewById(R.id.text_order_amount);
                        final TextView order_time = (TextView) v.findViewById(R.id.text_order_time);
                        final TextView order_no = (TextView) v.findViewById(R.id.text_order_no);
                        final TextView free_occupation = (TextView) v.findViewById(R.id.text_free_occupation);
                        final ImageView thumbnail = (ImageView) v.findViewById(R.id.job_image);

                        // orderType must be set, because equals is called on it. Types other than
                        // the three occupation types and "membership" get only the order number
                        // and time below.
                        if (po.getOrderType().equals("occupation") || po.getOrderType().equals("see_occupation") || po.getOrderType().equals("gold_occupation")) {
                            ParseQuery<Occupation> occupation = Occupation.getQuery();
                            occupation.whereEqualTo("objectId", po.getOrderItem());

                            // Rows are added in query order right away, while each row's details
                            // arrive later from its own query, possibly in a different order. The
                            // row positions stay as added.
                            occupation.findInBackground(new FindCallback<Occupation>() {
                                @Override
                                public void done(final List<Occupation> objects, ParseException e) {
                                    if (e == null) {
                                        // The amount format follows paymentType, not orderType.
                                        // "see_occupation" shows the label and " 0.0" with the
                                        // free tag visible. "gold_occupation" shows the raw amount
                                        // with no label and retexts the tag. Any other value shows
                                        // the label joined directly to the amount.
                                        if (po.getPaymentType().equals("see_occupation")) {
                                            order_amount.setText(getResources().getString(R.string.text_purchase_amount) + " 0.0");
                                            free_occupation.setVisibility(View.VISIBLE);
                                        } else if (po.getPaymentType().equals("gold_occupation")) {
                                            order_amount.setText(po.getOrderAmount());
                                            free_occupation.setText("金币购买");
                                            free_occupation.setVisibility(View.VISIBLE);
                                        } else { order_amount.setText(getResources().getString(R.string.text_purchase_amount) + po.getOrderAmount()); }
                                        // Takes the first match. Matching on objectId gives at
                                        // most one row, and an empty result would throw
                                        // IndexOutOfBoundsException here.
                                        order_item.setText(objects.get(0).getTitle());
                                        Picasso.get().load(objects.get(0).getImage()).into(thumbnail);
                                        // Only rows whose Occupation was found become clickable,
                                        // and a tap opens that Occupation's detail screen.
                                        v.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                OccupationActivity.start(PurchaseHistoryActivity.this, objects.get(0));
                                            }
                                        });
                                    }
                                }
                            });
                        } else if (po.getOrderType().equals("membership")) {
                            order_item.setText(po.getOrderItem());
                            order_amount.setText(getResources().getString(R.string.text_purchase_amount) + po.getOrderAmount());
                            thumbnail.setImageResource(R.mipmap.vip_image);
                        }
                        // Set for every row at once, without waiting for the nested query.
                        order_no.setText(getResources().getString(R.string.text_order_no) + " " + po.getOrderNo());
                        order_time.setText(po.getOrderTime());
                        purchase_layout.addView(v);
                        View vSpace = new View(PurchaseHistoryActivity.this);
                        // The spacer is full width and 12 dp high, converted to pixels for this
                        // screen.
                        vSpace.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(12)));
                        purchase_layout.addView(vSpace);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    /**
     * Multiplies by the display density and rounds to the nearest pixel: 12 dp at density 2.75
     * gives 33.0, which becomes 33.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
