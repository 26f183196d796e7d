/*
 * Shows the signed-in user's ten medals, each as one of two images chosen by the medal's status.
 * initView binds the ten image slots and then calls loadBadges, which POSTs to the medal endpoint
 * with the user's id and session token. The response listener maps each medal's sort number to a
 * slot and hands the chosen image URL to Picasso. The Volley queue is the only shared network
 * state: loadBadges creates it when needed, and onDestroy cancels every request on it and stops
 * it.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BadgeActivity extends BaseActivity {
    private MyGlobals myGlobals;
    /**
     * Ten fixed slots filled by initView. The server's sort value, 1 through 10, picks which slot
     * a medal's image goes into.
     */
    private ImageView badge_1,badge_2,badge_3,badge_4,badge_5,badge_6,badge_7,badge_8,badge_9,badge_10;
    /**
     * Created lazily by loadBadges and torn down in onDestroy, so it lives no longer than the
     * activity.
     */
    private RequestQueue queue;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(),"#FC9131");
        setContentView( R.layout.activity_badge);
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            // The filter accepts every request, so every pending medal request is cancelled.
            // Volley delivers no response to a cancelled request, so the listener never loads
            // images into views of a destroyed activity.
            queue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            queue.stop();
            // Clearing the field lets loadBadges build a fresh queue if it runs again.
            queue = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        badge_1 = findViewById(R.id.badge_1);
        badge_2 = findViewById(R.id.badge_2);
        badge_3 = findViewById(R.id.badge_3);
        badge_4 = findViewById(R.id.badge_4);
        badge_5 = findViewById(R.id.badge_5);
        badge_6 = findViewById(R.id.badge_6);
        badge_7 = findViewById(R.id.badge_7);
        badge_8 = findViewById(R.id.badge_8);
        badge_9 = findViewById(R.id.badge_9);
        badge_10 = findViewById(R.id.badge_10);
        loadBadges();

    }

    /**
     * Sends the userId twice: in the query string here and as a header in getHeaders. Any
     * exception thrown while building or queueing the request is printed and swallowed, so the
     * slots keep their layout images.
     */
    private void loadBadges(){
        try {
            // The request queue is built once and stopped in onDestroy.
            if (queue == null) {
                queue = Volley.newRequestQueue( this);
            }
            // If ParseUser.getCurrentUser() returns null, the NullPointerException is caught at
            // the bottom and no request is queued.
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/medal/get_user_medal?userId="+ ParseUser.getCurrentUser().getObjectId();
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                final JSONObject jsonObject = new JSONObject(response);
                                // When success is false, nothing is loaded and every slot stays as
                                // the layout drew it.
                                if (jsonObject.getBoolean("success")) {
                                    JSONArray array = jsonObject.getJSONArray("data");
                                    // The JSONException catch sits outside this loop. A medal with
                                    // a missing sort, status or image key stops the loop and skips
                                    // the remaining medals, while medals already handled keep
                                    // their images.
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject medal = array.getJSONObject(i);
                                        int sort = medal.getInt("sort");
                                        // Only sort values 1 to 10 have a slot; any other value is
                                        // ignored. Example: {"sort":3,"status":0} loads
                                        // transparency_image into badge_3, while any non-zero
                                        // status such as 1 would load colours_image instead.
                                        switch (sort){
                                            case 1:
                                                if(medal.getInt("status")==0){
                                                    Picasso.get().load(medal.getString("transparency_image")).into(badge_1);
                                                }else {
                                                    Picasso.get().load(medal.getString("colours_image")).into(badge_1);
                                                }
                                                break;
                                            case 2:
                                                if(medal.getInt("status")==0){
                                                    Picasso.get().load(medal.getString("transparency_image")).into(badge_2);
                                                }else {
                                                    Picasso.get().load(medal.getString("colours_image")).into(badge_2);
                                                }

                                                break;
                                            case 3:
                                                if(medal.getInt("status")==0){
                                                    Picasso.get().load(medal.getString("transparency_image")).into(badge_3);
                                                }else {
                                                    Picasso.get().load(medal.getString("colours_image")).into(badge_3);
                                                }

                                                break;
                                            case 4:
                                                if(medal.getInt("status")==0){
                                                    Picasso.get().load(medal.getString("transparency_image")).into(badge_4);
                                                }else {
                                                    Picasso.get().load(medal.getString("colours_image")).into(badge_4);
                                                }

                                                break;
                                            case 5:
                                                if(medal.getInt("status")==0){
                                                    Picasso.get().load(medal.getString("transparency_image")).into(badge_5);
                                                }else {
                                                    Picasso.get().load(medal.getString("colours_image")).into(badge_5);
                                                }

                                                break;
                                            case 6:
                                                if(medal.getInt("status")==0){
                                                    Picasso.get().load(medal.getString("transparency_image")).into(badge_6);
                                                }else {
                                                    Picasso.get().load(medal.getString("colours_image")).into(badge_6);
                                                }

                                                break;
                                            case 7:
                                                if(medal.getInt("status")==0){
                                                    Picasso.get().load(medal.getString("transparency_image")).into(badge_7);
                                                }else {
                                                    Picasso.get().load(medal.getString("colours_image")).into(badge_7);
                                                }

                                                break;
                                            case 8:
                                                if(medal.getInt("status")==0){
                                                    Picasso.get().load(medal.getString("transparency_image")).into(badge_8);
                                                }else {
                                                    Picasso.get().load(medal.getString("colours_image")).into(badge_8);
                                                }

                                                break;
                                            case 9:
                                                if(medal.getInt("status")==0){
                                                    Picasso.get().load(medal.getString("transparency_image")).into(badge_9);
                                                }else {
                                                    Picasso.get().load(medal.getString("colours_image")).into(badge_9);
                                                }

                                                break;
                                            case 10:
                                                if(medal.getInt("status")==0){
                                                    Picasso.get().load(medal.getString("transparency_image")).into(badge_10);
                                                }else {
                                                    Picasso.get().load(medal.getString("colours_image")).into(badge_10);
                                                }

                                                break;
                                        }

                                    }


                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json; charset=UTF-8");
                    headers.put("userId", ParseUser.getCurrentUser().getObjectId());
                    headers.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return headers;
                }
            };
            // Volley delivers responses on the main thread, which is why the listener can call
            // Picasso into the views directly.
            queue.add(postRequest);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
}
