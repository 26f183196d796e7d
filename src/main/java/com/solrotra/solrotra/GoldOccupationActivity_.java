/*
 * Lists occupations that can be bought with gold in a grid and performs the purchase. initView
 * finds the grid and calls load, which fetches the list from the server and shows it through a
 * GoldOccupationAdapter. unlockOccupation finds the occupation through Parse, posts a gold
 * purchase and shows a dialog for 2 seconds depending on the returned status. On success it also
 * reloads the grid. The unlocking flag blocks overlapping purchases, and one lazily created Volley
 * queue serves all requests until onDestroy stops it.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoldOccupationActivity_ extends BaseActivity {
    /**
     * Assigned in initView. load's response handler writes to it, so load must not run before
     * initView.
     */
    private GridView gridView;
    /**
     * Holds the most recent result dialog. Each delayed dismiss reads this field when it runs, so
     * it closes whatever dialog is current at that moment.
     */
    private Dialog dialog;

    /**
     * Posts the 2000 ms dialog dismissals.
     */
    private Handler mHandler = new Handler();
    /**
     * True from the start of a purchase until one of its completion paths clears it; while true,
     * unlockOccupation returns at once.
     */
    private boolean unlocking = false;
    private List<String> occupation_ids = new ArrayList<String>();
    private RequestQueue requestQueue;

    /**
     * Built on the application context and created on first use. After onDestroy has nulled it, a
     * later call would build a new queue.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        // stop() halts the queue's dispatchers, so queued requests are not sent after the activity
        // is gone.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyGlobals myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.activity_gold_occupation);
    }

    @Override
    protected void initView() {

        // Must be found before load, because the response writes the adapter into it.
        gridView = (GridView) findViewById(R.id.gridview);
        load();
    }

    /**
     * Each call uses the activity's shared RequestQueue and POSTs with userId in the query and in the headers. A
     * success replaces the grid adapter; parse or network errors leave the grid as it was.
     */
    private void load(){
        // ParseUser.getCurrentUser() returns null when nobody is logged in. The resulting
        // exception is caught below, and then no request is sent.
        try {
            final RequestQueue requestQueue = getRequestQueue();
            final String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/occupation/get_occupation_gold_buy"
                    + "?userId=" + ParseUser.getCurrentUser().getObjectId();
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
                // response
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects a JSON object with a "data" array. A missing key or non-JSON
                            // text throws JSONException, which leaves the grid unchanged.
                            JSONObject json = new JSONObject(response);
                            JSONArray jsonArray = json.getJSONArray("data");
                            GoldOccupationAdapter myGoldOccupationAdapter = new GoldOccupationAdapter(
                                    GoldOccupationActivity_.this, jsonArray);
                            gridView.setAdapter(myGoldOccupationAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                // error
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
                // Volley calls this when the request is sent, so the user id and session token are
                // read at that time, not when the request is built.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json; charset=UTF-8");
                    headers.put("userId", ParseUser.getCurrentUser().getObjectId());
                    headers.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return headers;
                }
            };
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buys the occupation with this objectId for gold. A call made while another purchase is
     * running is ignored.
     */
    public void unlockOccupation(final String objectId){
        if (unlocking) return;
        unlocking = true;
        // Queries by objectId; an empty result or a query error clears unlocking and shows
        // nothing.
        ParseQuery<Occupation> occupationQuery = Occupation.getQuery();
        occupationQuery.whereEqualTo("objectId", objectId);
        occupationQuery.findInBackground(new FindCallback<Occupation>() {
            @Override
            public void done(List<Occupation> objects, ParseException e) {
                if (e == null) {
                    if (objects.size() > 0) {
                        Occupation occupation = objects.get(0);
                        try {
                            final RequestQueue requestQueue = getRequestQueue();
                            // The occupation id comes from the found object, which matches the
                            // argument because the query filtered on objectId.
                            final String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/order/gold_buy_occupation"
                                    + "?userId=" + ParseUser.getCurrentUser().getObjectId()
                                    + "&occupationId=" + occupation.getObjectId();
                            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
                                    // response
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject json = new JSONObject(response);
                                                // Status 0: success. unlocking is cleared at once,
                                                // and load refreshes the grid so it reflects the
                                                // purchase; the dialog closes after 2000 ms.
                                                if (json.getInt("status") == 0) {
                                                    dialog = new Dialog(GoldOccupationActivity_.this);
                                                    dialog.setCanceledOnTouchOutside(false);
                                                    dialog.setContentView(R.layout.dialog_verify_success);
                                                    TextView dialog_text = (TextView) dialog.findViewById(R.id.dialog_text);
                                                    dialog_text.setText("兑换成功");
                                                    unlocking = false;
                                                    load();
                                                    dialog.show();
                                                    mHandler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dialog.dismiss();
                                                        }
                                                    }, 2000);
                                                } else if (json.getInt("status") == 1) {
                                                    dialog = new Dialog(GoldOccupationActivity_.this);
                                                    dialog.setCanceledOnTouchOutside(false);
                                                    dialog.setContentView(R.layout.dialog_insufficient_gold);
                                                    dialog.show();
                                                    mHandler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dialog.dismiss();
                                                            unlocking = false;
                                                        }
                                                    }, 2000);
                                                }
                                            } catch (JSONException e) {
                                                // Unparseable responses clear the flag so the user
                                                // can try again.
                                                e.printStackTrace();
                                                unlocking = false;
                                            }
                                        }
                                    },
                                    // error
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // Network or HTTP errors clear the flag with no
                                            // message to the user.
                                            unlocking = false;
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
                            requestQueue.add(stringRequest);
                        } catch (Exception ex) {
                            // Covers failures while building the request, such as having no
                            // current Parse user; the flag is cleared.
                            ex.printStackTrace();
                            unlocking = false;
                        }
                    } else {
                        // No occupation has this objectId.
                        unlocking = false;
                    }
                } else {
                    // The Parse query itself failed.
                    unlocking = false;
                }
            }
        });
    }
}
