/*
 * Shows the occupations the current user can buy with gold and carries out a purchase. onCreate
 * wires the back button and calls loadOccupations, which posts the user id to the server and fills
 * the grid from the response's "data" array. exchangeOccupation, public for callers outside this
 * class, first finds the occupation in Parse by objectId and then posts a gold purchase. The
 * exchanging flag stops a second purchase from starting while one is in flight. Both requests
 * share one lazily created Volley queue, and onResume and onPause report start and end events to
 * AnalyticsHelper.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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

public class GoldOccupationActivity extends AppCompatActivity {
    private ImageView backButton;
    private GridView gridView;
    private Dialog dialog;
    /**
     * Created with the activity on the main thread; used to dismiss result dialogs after 2000 ms.
     */
    private Handler handler = new Handler();
    /**
     * Set when a purchase starts; the error branches below clear it, status 0 clears it at once,
     * and status 1 clears it only after its dialog closes.
     */
    private boolean exchanging = false;
    private List<String> pendingIds = new ArrayList<>();
    private AnalyticsHelper pageStats;
    private RequestQueue requestQueue;

    /**
     * Created on first use and reused by loads and purchases; onDestroy stops it only if it was
     * created.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(GoldOccupationActivity.this);
        }
        return requestQueue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageStats = new AnalyticsHelper(this);
        pageStats.setupWindow(getWindow());

        setContentView(R.layout.activity_gold_occupation);
        // Hides the action bar, since the layout supplies its own back button.
        getSupportActionBar().hide();

        backButton = (ImageView) findViewById(R.id.back_btn);

        gridView = (GridView) findViewById(R.id.gridview);

        backButton.setOnClickListener(backClickListener);

        loadOccupations();

    }

    private void loadOccupations(){
        try {
            RequestQueue queue = getRequestQueue();
            // The user id is sent both in the query string and in the headers below.
            String uri = String.format(com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/api/occupation/get_occupation_gold_buy?userId=%s",  ParseUser.getCurrentUser().getObjectId());
            // POST with no body; all data travels in the URL and the headers.
            StringRequest request = new StringRequest(Request.Method.POST, uri,
                    // The third parameter Listener overrides the method onResponse() and passes
                    //our response to be manipulated
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A response without a "data" array throws JSONException, which is
                                // printed and leaves the grid as it was.
                                JSONArray ja = jsonObject.getJSONArray("data");

                                OccupationAdapter adapter = new OccupationAdapter(GoldOccupationActivity.this, ja);
                                // Each successful load replaces the adapter, so a reload after a
                                // purchase redraws the whole grid.
                                gridView.setAdapter(adapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },

                    // The final parameter overrides the method onErrorResponse() and passes VolleyError
                    //as a parameter
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }
            ) {
                // Passing some request headers
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String>  params = new HashMap<>();
                    params.put("Content-Type","application/json; charset=UTF-8");
                    params.put("userId",ParseUser.getCurrentUser().getObjectId());
                    params.put("token",ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }
            };
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void exchangeOccupation(String occupationId) {
        // A call made while a purchase is pending is dropped without feedback.
        if(!exchanging) {
            exchanging = true;
            ParseQuery<Occupation> query = Occupation.getQuery();
            // Matches on objectId, so the server request below uses the same id the caller passed;
            // the lookup only confirms that the id exists in Parse.
            query.whereEqualTo("objectId", occupationId);
            query.findInBackground(new FindCallback<Occupation>() {
                @Override
                public void done(List<Occupation> objects, ParseException e) {
                    // Both a null error and at least one match are required; an error or an empty
                    // result goes to the else branch, which frees the flag without contacting the
                    // server.
                    if (e == null && objects.size() > 0) {
                        Occupation occupation = objects.get(0);
                        try {
                            RequestQueue queue = getRequestQueue();
                            // Both ids travel in the query string, and the POST again carries no
                            // body.
                            String uri = String.format(com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/api/order/gold_buy_occupation?userId=%s&occupationId=%s", ParseUser.getCurrentUser().getObjectId(), occupation.getObjectId());

                            StringRequest request = new StringRequest(Request.Method.POST, uri,

                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);

                                                // Status 0: the flag is cleared and the list
                                                // reloaded before the dialog shows, so another
                                                // purchase can begin while the dialog is visible.
                                                if (jsonObject.getInt("status") == 0) {
                                                    dialog = new Dialog(GoldOccupationActivity.this);
                                                    // Touches outside cannot close the dialog, so it
                                                    // stays up until the delayed dismiss.
                                                    dialog.setCanceledOnTouchOutside(false);
                                                    dialog.setContentView(R.layout.dialog_verify_success);
                                                    TextView dialogText = (TextView) dialog.findViewById(R.id.dialog_text);
                                                    dialogText.setText("兑换成功");
                                                    exchanging = false;
                                                    loadOccupations();
                                                    dialog.show();
                                                    // The runnable dismisses whatever the dialog field
                                                    // holds when it runs, which is not necessarily the
                                                    // dialog created here.
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dialog.dismiss();
                                                        }
                                                    }, 2000);
                                                } else if (jsonObject.getInt("status") == 1) {
                                                    dialog = new Dialog(GoldOccupationActivity.this);
                                                    dialog.setCanceledOnTouchOutside(false);
                                                    dialog.setContentView(R.layout.dialog_insufficient_gold);
                                                    dialog.show();
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dialog.dismiss();
                                                            exchanging = false;
                                                        }
                                                    }, 2000);
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                exchanging = false;
                                            }
                                        }
                                    },

                                    // The final parameter overrides the method onErrorResponse() and passes VolleyError
                                    //as a parameter
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // Network or server errors free the flag, so the user
                                            // can retry.
                                            exchanging = false;
                                        }

                                    }
                            ) {
                                // Passing some request headers
                                @Override
                                public Map<String, String> getHeaders() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("Content-Type", "application/json; charset=UTF-8");
                                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                                    return params;
                                }
                            };
                            queue.add(request);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            exchanging = false;
                        }
                    } else {
                        exchanging = false;
                    }
                }
            });
        }
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back button is handled; other ids fall through.
            switch (v.getId()) {
                case R.id.back_btn:
                    onBackPressed();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a start event on every resume, paired with the end event sent from onPause.
        pageStats.trackEvent("金币兑换开始", "金币兑换开始", "");
    }

    @Override
    public void onPause() {
        super.onPause();
        reportPageEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared queue's dispatchers; this is skipped when no request was ever made.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    private void reportPageEnd(){
        pageStats.trackEvent("金币兑换结束", "金币兑换结束", "");
    }
}
