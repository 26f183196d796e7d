/*
 * Shows the user's gold balance, daily sign-in state and a list of missions, each loaded from the
 * server over Volley with the Parse user's id and session token. onResume starts three independent
 * requests for sign status, gold and missions. Their callbacks, which Volley delivers on the main
 * thread, write straight into the views found in onCreate. Mission rows are rebuilt on every load,
 * and each row's button either redeems a reward, shows the mission done, or routes to another
 * screen keyed by the row's url field. Redeeming and signing in both end with a refresh of the
 * gold balance, and all requests share one lazily created queue that onDestroy stops.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;

/**
 * Views are looked up once in onCreate and then read by the response callbacks of the load
 * methods, so every callback writes into these same view references.
 */
public class MissionActivity extends androidx.appcompat.app.AppCompatActivity {

    private LinearLayout missionList;
    private TextView goldAmount;
    private ImageButton redeemGoldButton;
    private ImageButton signButton;
    private Handler handler;
    private ImageButton badgeButton;
    private ImageView backButton;
    /**
     * Number of missions shown as done in the current list: reset to 0 by loadMissions, raised
     * once per row with status 2 and once per successful redeem, and read by the redeem dialog.
     */
    private int completedCount = 0;
    /**
     * Value of the history intent extra, empty when the extra is absent; onBackPressed compares it
     * to home, and the empty default means that equals call has a receiver when no extra was
     * passed.
     */
    private String historySource = "";
    private AnalyticsTracker analytics;
    /**
     * Created on first use by sharedQueue and stopped in onDestroy; null until the first request
     * is made.
     */
    private RequestQueue volleyQueue;
    /**
     * Incremented by every loadMissions call; a mission reply is only rendered when its captured
     * number still equals this field. Example: two resumes start loads 1 and 2; if load 1's reply
     * arrives after load 2 began, 1 != 2 and that reply draws nothing.
     */
    private int missionLoadSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tracker is built and given the window before setContentView inflates the layout.
        analytics = new AnalyticsTracker(MissionActivity.this);
        analytics.setupWindow(getWindow());

        setContentView(R.layout.activity_mission);
        getSupportActionBar().hide();
        Intent intent = getIntent();
        // Only when a history extra is present does it replace the empty default; the value drives
        // the redirect branch in onBackPressed.
        if(intent.hasExtra("history")) {
            historySource = intent.getStringExtra("history");
        }

        backButton = (ImageView) findViewById(R.id.back_btn);
        signButton = (ImageButton) findViewById(R.id.sign_btn);
        badgeButton = (ImageButton) findViewById(R.id.badge_btn);
        goldAmount = (TextView) findViewById(R.id.gold_amount);
        missionList = (LinearLayout) findViewById(R.id.mission_list);
        redeemGoldButton = (ImageButton) findViewById(R.id.redeem_gold_btn);

        // All four controls share clickListener, which dispatches on view id; that field is
        // initialized when the activity object is constructed, so it is already set when these
        // calls run.
        backButton.setOnClickListener(clickListener);
        signButton.setOnClickListener(clickListener);
        badgeButton.setOnClickListener(clickListener);
        redeemGoldButton.setOnClickListener(clickListener);


        //埋点信息
        analytics.trackEvent("点击我的任务","点击我的任务","");
    }

    /**
     * Clears the list, requests the user's missions and inflates one row for each of the first two
     * entries in data. Each row's status picks its button: 1 redeems the reward, 2 shows it done,
     * any other value opens a screen chosen by the entry's url. Called from every onResume, so
     * rows are rebuilt from the server's state each time the screen returns.
     */
    private void loadMissions(){
        // Resetting the counter and emptying the container before sending keeps counts and rows
        // from piling up across repeated loads; the old rows vanish at once, before any reply.
        completedCount = 0;
        missionList.removeAllViews();
        // Captured in a final local so the response listener can compare it with the field when
        // the reply arrives.
        final int seq = ++missionLoadSeq;

        try {
            RequestQueue requestQueue = sharedQueue();
            // The user id travels both in this query string and in the userId header built by
            // getHeaders below.
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/api/biz/mission/check_user_mission?userId=" +
                    ParseUser.getCurrentUser().getObjectId();

            // A POST with no body; the URL and headers carry all the data.
            StringRequest stringVolleyRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jo = new JSONObject(response);
                                // getBoolean throws JSONException if success is missing or not a
                                // boolean; the catch below only logs it, leaving the list empty.
                                Boolean success = jo.getBoolean("success");

                                // A false success or a stale sequence number leaves the list as
                                // cleared by loadMissions.
                                if(success && seq == missionLoadSeq) {

                                    JSONArray ja = jo.getJSONArray("data");
                                    // Exactly two rows are built, whatever ja.length() is; if data
                                    // holds fewer than two entries, getJSONObject throws at the
                                    // missing index, the catch logs it, and any row already added
                                    // stays.
                                    for (int i = 0; i < 2 ; i++) {

                                        // Final so the redeem click handler can still read this
                                        // entry's _id when the user taps, long after the loop has
                                        // finished.
                                        final JSONObject object = ja.getJSONObject(i);
                                        // Inflated with a null parent, so the row's root layout
                                        // parameters come from addView's defaults for the
                                        // container.
                                        View v = getLayoutInflater().inflate(R.layout.item_mission, null);
                                        TextView title = (TextView) v.findViewById(R.id.mission_content);
                                        TextView reward = (TextView) v.findViewById(R.id.mission_reward);
                                        ImageView notification = (ImageView) v.findViewById(R.id.notification_badge);
                                        final ImageButton action = (ImageButton) v.findViewById(R.id.mission_btn);

                                        // A per-row local that the go-button listener captures, so
                                        // each row routes by its own url.
                                        String mission_url = object.getString("url");
                                        title.setText(object.getString("name"));
                                        // The reward text is the gold integer followed by a fixed
                                        // suffix; a missing or non-integer gold throws and stops
                                        // the remaining rows.
                                        reward.setText(object.getInt("gold") + "金币");
                                        // Status 1 shows the badge dot and turns the button into a
                                        // redeem action that calls the award endpoint for this
                                        // entry.
                                        if(object.getInt("status") == 1) {
                                            notification.setVisibility(View.VISIBLE);
                                            action.setEnabled(true);
                                            action.setImageResource(R.mipmap.mission_redeem);
                                            action.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    try {
                                                        // Uses the activity's single queue, so this request
                                                        // falls under the same stop in onDestroy.
                                                        RequestQueue requestQueue = sharedQueue();
                                                        // missionId is the entry's _id, read from the row
                                                        // object captured by this listener.
                                                        String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/api/biz/mission/get_mission_award?userId=" +
                                                                ParseUser.getCurrentUser().getObjectId() +
                                                                "&missionId=" + object.getString("_id");
                                                        StringRequest stringVolleyRequest = new StringRequest(Request.Method.POST, url,
                                                                new Response.Listener<String>() {
                                                                    @Override
                                                                    public void onResponse(String response) {
                                                                        try {
                                                                            JSONObject jo = new JSONObject(response);
                                                                            Boolean success = jo.getBoolean("success");
                                                                            // When success is false nothing changes: the button
                                                                            // stays enabled and can be tapped again.
                                                                            if (success) {

                                                                                //埋点信息
                                                                                analytics.trackEvent("领取任务","领取任务",object.getString("_id"));

                                                                                // Raised before the dialog is built so the check
                                                                                // further down counts this redeem. Example: the
                                                                                // other row already had status 2 (count 1); this
                                                                                // redeem makes it 2, and the daily-complete text
                                                                                // appears.
                                                                                completedCount++;
                                                                                // Refreshes the balance with its own request; the
                                                                                // dialog below shows only this award's gold, not the
                                                                                // new total.
                                                                                loadGold();
                                                                                // Swapping the image and disabling the button blocks
                                                                                // a second redeem of the same row until the next
                                                                                // loadMissions rebuilds it from the server's status.
                                                                                action.setImageResource(R.mipmap.mission_completed);
                                                                                action.setEnabled(false);

                                                                                // This declaration shadows the row's object for the
                                                                                // rest of the block, so from here object is the
                                                                                // award payload in data; the trackEvent call above
                                                                                // still used the row's _id.
                                                                                JSONObject object = jo.getJSONObject("data");
                                                                                final Dialog d = new Dialog(MissionActivity.this);
                                                                                d.setContentView(R.layout.dialog_redeem);
                                                                                // Touches outside do not close the dialog; only its
                                                                                // close button or its badge button does.
                                                                                d.setCanceledOnTouchOutside(false);
                                                                                // A transparent window background leaves only the
                                                                                // layout's own drawing visible.
                                                                                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                                                                ImageView image = (ImageView) d.findViewById(R.id.image);
                                                                                ImageButton close_btn = (ImageButton) d.findViewById(R.id.close_btn);
                                                                                close_btn.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View v) {
                                                                                        d.dismiss();
                                                                                    }
                                                                                });

                                                                                Button badge_btn = (Button) d.findViewById(R.id.badge_btn);
                                                                                badge_btn.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View v) {
                                                                                        // Dismissed before BadgeActivity starts, so the
                                                                                        // dialog is gone when the user comes back to this
                                                                                        // screen.
                                                                                        d.dismiss();
                                                                                        Intent badge_intent = new Intent(MissionActivity.this, BadgeActivity.class);
                                                                                        startActivity(badge_intent);
                                                                                    }
                                                                                });

                                                                                // More than one completed mission in the current
                                                                                // list turns on the daily-complete text; with only
                                                                                // two rows built, that means both are done.
                                                                                if(completedCount > 1) {
                                                                                    TextView daily_complete = (TextView) d.findViewById(R.id.daily_complete);
                                                                                    daily_complete.setVisibility(View.VISIBLE);
                                                                                }

                                                                                // Picasso loads the image at the colours_image URL
                                                                                // asynchronously; the dialog is shown without
                                                                                // waiting for it.
                                                                                com.squareup.picasso.Picasso.get().load(object.getString("colours_image")).into(image);

                                                                                TextView gold = (TextView) d.findViewById(R.id.gold_amount);
                                                                                // The award appears as a plus sign and the integer,
                                                                                // e.g. gold 20 gives +20.
                                                                                gold.setText("+" + object.getInt("gold"));

                                                                                // The layout is set before show so the dialog window
                                                                                // fills the screen.
                                                                                d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                                d.show();
                                                                            }
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                },
                                                                new Response.ErrorListener() {
                                                                    // Network errors are ignored here; the redeem button
                                                                    // stays enabled and no dialog appears.
                                                                    @Override
                                                                    public void onErrorResponse(VolleyError error) {
                                                                    }
                                                                }) {

                                                            // Every request in this class sends the same three
                                                            // headers: the JSON content type, the Parse user id
                                                            // and the Parse session token, read from the current
                                                            // user each time Volley asks for headers.
                                                            @Override
                                                            public Map<String, String> getHeaders() throws AuthFailureError {
                                                                Map<String, String> params = new HashMap<String, String>();
                                                                params.put("Content-Type", "application/json; charset=UTF-8");
                                                                params.put("userId", ParseUser.getCurrentUser().getObjectId());
                                                                params.put("token", ParseUser.getCurrentUser().getSessionToken());
                                                                return params;
                                                            }
                                                        };
                                                        requestQueue.add(stringVolleyRequest);

                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            });

                                        } else if(object.getInt("status") == 2) {
                                            // Status 2 shows the row as completed with no listener
                                            // and a disabled button, and counts it toward
                                            // completedCount.
                                            action.setImageResource(R.mipmap.mission_completed);
                                            action.setOnClickListener(null);
                                            action.setEnabled(false);
                                            completedCount++;
                                            notification.setVisibility(View.GONE);
                                        } else {
                                            // Any other status, including values other than 1 and
                                            // 2, shows the badge and a go button that routes by
                                            // the entry's url.
                                            notification.setVisibility(View.VISIBLE);
                                            action.setImageResource(R.mipmap.mission_go);
                                            action.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The event is logged with the url before dispatch,
                                                    // so url values that match no case are still
                                                    // tracked.
                                                    analytics.trackEvent("去完成任务","去完成任务",mission_url);
                                                    // A string switch on mission_url: matching is exact
                                                    // and case-sensitive, and an unmatched value falls
                                                    // to default and does nothing.
                                                    switch (mission_url) {
                                                        case "edit_user" :
                                                            Intent edit_profile_intent = new Intent(MissionActivity.this,EditProfileActivity.class);
                                                            startActivity(edit_profile_intent);
                                                            break;
                                                        case "auditor_page" :
                                                            // Looks up one Occupation by a fixed objectId in the
                                                            // background and opens OccupationActivity only when
                                                            // the lookup finishes without error; on error the
                                                            // tap has no visible effect.
                                                            ParseQuery<Occupation> occupationParseQuery = Occupation.getQuery();
                                                            occupationParseQuery.whereEqualTo("objectId", "aC3p2RuMfl");
                                                            occupationParseQuery.getFirstInBackground(new GetCallback<Occupation>() {
                                                                @Override
                                                                public void done(Occupation object, ParseException e) {
                                                                    if (e == null) {

                                                                        Intent occupation_intent = new Intent(MissionActivity.this, OccupationActivity.class);
                                                                        // Passes the fetched Parse object under the detail
                                                                        // screen's bundle key, together with its trailer
                                                                        // orientation.
                                                                        occupation_intent.putExtra(OccupationActivity.KEY_BUNDLE_PROFESSION_PARSEOBJECT, object);
                                                                        occupation_intent.putExtra("orientation", object.getTrailerOrientation());
                                                                        startActivity(occupation_intent);
                                                                    }
                                                                }
                                                            });
                                                            break;
                                                        case "MBTI" :
                                                            Intent mbti_intent = new Intent(MissionActivity.this,PersonalityTestActivity.class);
                                                            // Both test screens are started with source set to
                                                            // mission.
                                                            mbti_intent.putExtra("source","mission");
                                                            startActivity(mbti_intent);
                                                            break;
                                                        case "vocational_interest_tests" :
                                                            Intent interest_test_intent = new Intent(MissionActivity.this,InterestTestActivity.class);
                                                            interest_test_intent.putExtra("source","mission");
                                                            startActivity(interest_test_intent);
                                                            break;
                                                        case "article_list" :
                                                            Intent article_intent = new Intent(MissionActivity.this,NewsListActivity.class);
                                                            startActivity(article_intent);
                                                            break;
                                                        case "survey_feedback" :
                                                            Intent survey_intent = new Intent(MissionActivity.this,SurveyActivity.class);
                                                            startActivity(survey_intent);
                                                            break;
                                                        case "professional_list" :
                                                            Intent profession_intent = new Intent(MissionActivity.this,ProfessionActivity.class);
                                                            startActivity(profession_intent);
                                                            break;
                                                        case "Job_interview" :
                                                            Intent interview_intent = new Intent(MissionActivity.this,InterviewActivity.class);
                                                            startActivity(interview_intent);
                                                            break;
                                                        case "Memberstobuy_page" :
                                                            Intent member_intent = new Intent(MissionActivity.this,MemberActivity.class);
                                                            startActivity(member_intent);
                                                            break;
                                                        case "Professional_contrast" :
                                                            // Compares the current user's membershipExpiration
                                                            // date with now: a later date opens the comparison
                                                            // screen, any other date shows the membership
                                                            // dialog.
                                                            if(ParseUser.getCurrentUser().getDate("membershipExpiration").after(new Date()))
                                                            {
                                                                Intent compare_intent = new Intent(MissionActivity.this,CompareOccupationActivity.class);
                                                                startActivity(compare_intent);
                                                            } else {
                                                                // Built like the redeem dialog: no dismissal on
                                                                // outside touches and a transparent window
                                                                // background.
                                                                final Dialog d = new Dialog(MissionActivity.this);
                                                                d.setContentView(R.layout.dialog_membership);
                                                                d.setCanceledOnTouchOutside(false);
                                                                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                                                ImageButton close_btn = (ImageButton) d.findViewById(R.id.close_btn);
                                                                close_btn.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        d.dismiss();
                                                                    }
                                                                });

                                                                ImageButton goToMember = (ImageButton) d.findViewById(R.id.btn_membership);
                                                                goToMember.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        // Opens MemberActivity without dismissing the
                                                                        // dialog, so the dialog is still showing when the
                                                                        // user returns.
                                                                        Intent i = new Intent(MissionActivity.this, MemberActivity.class);
                                                                        startActivity(i);
                                                                    }
                                                                });

                                                                d.show();
                                                            }
                                                            break;
                                                        // Unmatched url values do nothing beyond the
                                                        // tracking event above.
                                                        default :
                                                            break;
                                                    }
                                                }
                                            });
                                        }
                                        // Each row is added as soon as it is built, so rows appear
                                        // in data order.
                                        missionList.addView(v);
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse error stops the loop; rows added before it remain on
                                // screen.
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Errors are ignored, so a failed load leaves the list empty after the
                        // clear in loadMissions.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type","application/json; charset=UTF-8");
                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }
            };

            requestQueue.add(stringVolleyRequest);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests the sign detail with GET; when status is 0 it sets the sign button to the sign_btn
     * image, and any other status leaves the button's current image, including the signed image
     * set by doSign.
     */
    private void loadSignStatus() {
        try {

            RequestQueue requestQueue = sharedQueue();
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/api/biz/signDetail/get_sign_detail?userId=" +
                    ParseUser.getCurrentUser().getObjectId();
            StringRequest stringVolleyRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {

                                JSONObject jo = new JSONObject(response);

                                // getInt throws if status is missing; the catch only logs, and the
                                // button image is left unchanged.
                                int status = jo.getInt("status");
                                if(status == 0) signButton.setImageResource(R.mipmap.sign_btn);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type","application/json; charset=UTF-8");
                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }
            };

            requestQueue.add(stringVolleyRequest);

        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Fetches the balance and writes data.gold into goldAmount. Called from onResume, after a
     * successful redeem and after the sign-in calendar shows, so the total is requested again
     * after each of those steps.
     */
    private void loadGold(){
        try {
            RequestQueue requestQueue = sharedQueue();
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/api/user/get_user_gold?userId=" +
                    ParseUser.getCurrentUser().getObjectId();

            StringRequest stringVolleyRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jo = new JSONObject(response);
                                boolean success = jo.getBoolean("success");
                                if(success) {
                                    JSONObject object = jo.getJSONObject("data");
                                    goldAmount.setText(String.valueOf(object.getInt("gold")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception ex) {
                                // The second catch also logs any other exception raised while
                                // reading the reply or setting the text, so nothing escapes the
                                // Volley callback.
                                ex.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Unlike the other loads, a network error here is printed.
                            error.printStackTrace();
                        }
                    }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type","application/json; charset=UTF-8");
                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }
            };
            requestQueue.add(stringVolleyRequest);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs the event and switches the button to the signed image before the request is sent, so
     * the change shows at once and stays even if the request fails.
     */
    private void doSign() {
        analytics.trackEvent("签到","签到","");
        signButton.setImageResource(R.mipmap.signed_btn);
        try {
            RequestQueue requestQueue = sharedQueue();
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/api/biz/signDetail/doSign?userId=" +
                    ParseUser.getCurrentUser().getObjectId();

            StringRequest stringVolleyRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                                // Runs for any reply Volley treats as a success; the body is never
                                // parsed here.
                                showSignCalendar();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type","application/json; charset=UTF-8");
                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }
            };

            requestQueue.add(stringVolleyRequest);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Fetches all sign records, marks the signed days on a seven-slot calendar dialog, shows it
     * for two seconds and refreshes the gold balance.
     */
    private void showSignCalendar() {
        try {
            RequestQueue requestQueue = sharedQueue();
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/api/sign/get_all_sign?userId=" +
                    ParseUser.getCurrentUser().getObjectId();

            StringRequest stringVolleyRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jo = new JSONObject(response);
                                    // The dialog is built only after the body parses as JSON; a
                                    // malformed body means no dialog appears.
                                    final Dialog d = new Dialog(MissionActivity.this);
                                    d.setContentView(R.layout.dialog_daily_sign);
                                    d.setCanceledOnTouchOutside(false);
                                    d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                    TextView title = (TextView) d.findViewById(R.id.title);
                                    TextView view = (TextView) d.findViewById(R.id.gold_amount);
                                    ImageView calendar_1 = (ImageView) d.findViewById(R.id.calendar_1);
                                    ImageView calendar_2 = (ImageView) d.findViewById(R.id.calendar_2);
                                    ImageView calendar_3 = (ImageView) d.findViewById(R.id.calendar_3);
                                    ImageView calendar_4 = (ImageView) d.findViewById(R.id.calendar_4);
                                    ImageView calendar_5 = (ImageView) d.findViewById(R.id.calendar_5);
                                    ImageView calendar_6 = (ImageView) d.findViewById(R.id.calendar_6);
                                    ImageView calendar_7 = (ImageView) d.findViewById(R.id.calendar_7);

                                    // Running count of records with status 1; the title is
                                    // rewritten on each match, so it ends with the final count.
                                    int count = 0;

                                    JSONArray ja = jo.getJSONArray("data");
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject object = ja.getJSONObject(i);
                                        // On a record without status, JSONObject.get throws
                                        // JSONException, which ends the handler before show, so no
                                        // dialog appears.
                                        if(object.get("status") != null) {

                                            if(object.getInt("status") == 1) {
                                                count++;
                                                // If no record has status 1 the title keeps its
                                                // layout text.
                                                String title_text = "累计签到" + count + "天";

                                                SpannableString ss = new SpannableString(title_text);
                                                // The span covers the single character at index 4,
                                                // right after the four-character prefix; with count
                                                // 3 that character is the digit 3, which takes the
                                                // color parsed from the hex string.
                                                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7518")),4,5,0);
                                                title.setText(ss);
                                                // sort picks which of the seven slots gets its
                                                // signed image; values outside 1 to 7 match no case
                                                // and mark nothing, though they still add to count.
                                                switch (object.getInt("sort")) {
                                                    case 1:
                                                        calendar_1.setImageResource(R.mipmap.calendar_1_signed);
                                                        break;
                                                    case 2:
                                                        calendar_2.setImageResource(R.mipmap.calendar_2_signed);
                                                        break;
                                                    case 3:
                                                        calendar_3.setImageResource(R.mipmap.calendar_3_signed);
                                                        break;
                                                    case 4:
                                                        calendar_4.setImageResource(R.mipmap.calendar_4_signed);
                                                        break;
                                                    case 5:
                                                        calendar_5.setImageResource(R.mipmap.calendar_5_signed);
                                                        break;
                                                    case 6:
                                                        calendar_6.setImageResource(R.mipmap.calendar_6_signed);
                                                        break;
                                                    case 7:
                                                        calendar_7.setImageResource(R.mipmap.calendar_7_signed);
                                                        break;
                                                }
                                            }
                                        }
                                    }

                                    // Shown before loadGold so the dialog appears at once while
                                    // the balance request runs.
                                    d.show();

                                    loadGold();
                                    // new Handler binds to the current thread's looper, which is
                                    // the main thread for Volley callbacks, and closes the dialog
                                    // 2000 ms after it is shown.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            d.dismiss();
                                        }
                                    }, 2000);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type","application/json; charset=UTF-8");
                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }
            };
            requestQueue.add(stringVolleyRequest);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shared by the four controls wired in onCreate; ids not listed here are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sign_btn:
                    // Nothing here checks whether the user has already signed, so each tap calls
                    // doSign and sends a new sign request.
                    doSign();
                    break;
                case R.id.badge_btn:
                    Intent badge_intent = new Intent(MissionActivity.this, BadgeActivity.class);
                    startActivity(badge_intent);
                    break;
                case R.id.redeem_gold_btn:
                    Intent gold_occupation_intent = new Intent(MissionActivity.this, GoldOccupationActivity.class);
                    startActivity(gold_occupation_intent);
                    break;
                case R.id.back_btn:
                    // Goes through the overridden onBackPressed so the home redirect and the slide
                    // animation apply.
                    onBackPressed();
                    break;
            }
        }
    };

    /**
     * Reloads sign status, gold and missions each time the screen becomes visible, so changes made
     * on screens opened from here show on return; the three requests run independently and can
     * finish in any order.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadSignStatus();
        loadGold();
        loadMissions();
        //埋点信息
        analytics.trackEvent("我的金币开始","我的金币开始","");

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs the end event with the start event logged in onResume, once for each visible
        // period.
        logGoldPageEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before sharedQueue ever created the queue;
        // stop halts the queue's dispatchers.
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
    }

    /**
     * Creates one Volley queue for this activity on first use and returns it; every request method
     * gets its queue here, so all of them share the queue that onDestroy stops.
     */
    private RequestQueue sharedQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(this);
        }
        return volleyQueue;
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; if it was opened with history set to home,
        // MainActivity is then started with NEW_TASK and CLEAR_TOP, so an existing MainActivity in
        // the task comes to the top and the activities above it are cleared.
        super.onBackPressed();
        if(historySource.equals("home")) {
            Intent main_intent = new Intent(this,MainActivity.class);
            main_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main_intent);
            finish();
        }
        // The slide transition is set in both branches, after any redirect.
        overridePendingTransition(R.anim.from_left,R.anim.to_right);
    }

    /**
     * Logs the page-end event; its only caller is onPause.
     */
    private void logGoldPageEnd(){
        analytics.trackEvent("我的金币结束","我的金币结束","");
    }
}
