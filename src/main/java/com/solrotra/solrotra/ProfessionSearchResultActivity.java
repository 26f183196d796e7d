/*
 * Lists professions whose names match a query, fetched from the app server with Volley, and lets
 * the user run further searches from its own search bar. onCreate reads the query and its source
 * label from the intent and calls searchProfessions. Each response refills matched_professions,
 * and populateList rebuilds the rows from it; tapping a row opens ProfessionActivity with that
 * profession's _id. Searches made here are appended to the same stored history the search screen
 * shows. onResume and onPause send start and end tracking events carrying the query, and a
 * debounced scroll listener reports list scrolling.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.dev2.utils.user.LocalReceiver;
import com.solrotra.common.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfessionSearchResultActivity extends BaseActivity {
    private MyGlobals myGlobals;
    private RelativeLayout layout_login;
    private Button login_btn;
    private EditText search_bar;
    private ImageButton clear_btn;
    private Intent intent;
    private String search_text = "";
    private String source = "";
    private LinearLayout profession_list;
    private ScrollView scrollView;
    /**
     * Holds the rows of the latest parsed response; it is cleared at the start of each parse.
     */
    private List<JSONObject> matched_professions = new ArrayList<>();
    private List<Profession> professions;
    /**
     * Used only to debounce the scroll-tracking event.
     */
    private Handler mHandler = new Handler();
    /**
     * Created on the first search and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    private LocalReceiver receiver = new LocalReceiver() { //广播
        // 登录广播
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            ParseUser user = intent.getParcelableExtra(Config.SP_PARSE_USER);
            if (user != null) {
                LogUtils.v("广播 登录成功用户(这里刷新用户信息)= " + user.getObjectId());
                checkUser();
            }
        }
    };

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.activity_profession_result);

        intent = getIntent();
        search_text = intent.getStringExtra("search_text");
        source = intent.getStringExtra("source");

        // The request is started before the views are looked up. Volley delivers responses on the
        // main thread after onCreate returns, so profession_list is set by the time populateList
        // runs.
        searchProfessions(search_text);

        search_bar = findViewById(R.id.search_bar);
        scrollView = findViewById(R.id.scroll_view);
        profession_list = findViewById(R.id.profession_list);

        layout_login = findViewById(R.id.layout_login);
        login_btn = findViewById(R.id.login_btn);
        clear_btn = findViewById(R.id.clear_btn);
        clear_btn.setOnClickListener(listener);

        login_btn.setOnClickListener(listener);
        // The scroll listener API needs API 23 or later; on older devices scrolling is not
        // tracked.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Each scroll event pushes the pending report back, so it fires once, 5
                    // seconds after scrolling stops. Scrolling at 0s and 3s reports at 8s.
                    mHandler.removeCallbacks(detect_scrolling);
                    mHandler.postDelayed(detect_scrolling, 5000);
                }
            });
        }

        search_bar.setText(search_text);
        search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索结果页面
                    searchProfessions(v.getText().toString());
                    // The search runs first, then the query is saved to the shared history the
                    // search screen reloads in its onResume.
                    addToHistory(v.getText().toString());

                    return true;
                }
                return false;
            }
        });

        IntentFilter intentFilter = new IntentFilter();               // 注册本地广播监听
        intentFilter.addAction("com.solrotra.solrotra.broadcast.LOCAL_LOGIN_AUTH");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

    }

    private void checkUser() {
        // Hides the login prompt only for a non-anonymous user who has a Name; the prompt is never
        // shown again from here.
        if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && (ParseUser.getCurrentUser().getString("Name") != null)) {
            layout_login.setVisibility(View.INVISIBLE);
        }
    }

    private Runnable detect_scrolling = new Runnable() {
        public void run() {
            myGlobals.track("H0208-滑动专业搜索结果列表", "", "");
        }
    };

    private void searchProfessions(final String search_text) {
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            // Cancels every request tagged with this activity (see setTag below), so a slower
            // older response cannot overwrite the list for a newer query.
            requestQueue.cancelAll(this);
            // Uri.encode percent-encodes the query, for example turning "a b" into "a%20b", so
            // spaces and non-ASCII text survive in the URL.
            String url = Config.serverUrl() + "/qzhv1.7/biz/professional/get_all_professional_name?name=" + Uri.encode(search_text);

            StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // The list is cleared before parsing. If "data" is missing, the exception
                        // skips populateList, so the screen keeps showing the previous rows.
                        matched_professions.clear();
                        JSONObject json = new JSONObject(response);
                        JSONArray jsonArray = json.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            matched_professions.add(jsonArray.getJSONObject(i));
                        }
                        populateList();


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

            // The tag ties this request to the activity so that cancelAll here and in onDestroy
            // can find it.
            sr.setTag(this);
            requestQueue.add(sr);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    onBackPressed();

                    break;
                case R.id.clear_btn:

                    search_bar.setText("");
                    break;

                case R.id.login_btn:
                    myGlobals.userLogin();
                    break;

            }
        }
    };

    private void populateList() {
        profession_list.removeAllViews();

        // An empty result leaves the list blank, with no placeholder.
        if (matched_professions.size() > 0) {
            for (final JSONObject profession : matched_professions) {
                // Inflated without a parent; addView at the end attaches the row.
                View item = getLayoutInflater().inflate(R.layout.item_profession_search, null);

                final TextView profession_title = item.findViewById(R.id.name);
                TextView profession_code = item.findViewById(R.id.profession_code);
                TextView profession_education = item.findViewById(R.id.education);
                TextView profession_duration = item.findViewById(R.id.duration);
                TextView profession_study_category = item.findViewById(R.id.study_category);
                TextView profession_subject_category = item.findViewById(R.id.subject_category);


                // Fields are filled in order, and the first missing key stops the rest. The row is
                // still added, with the remaining text views at their layout defaults.
                try {
                    profession_title.setText(profession.getString("name"));
                    profession_code.setText("专业代码：" + profession.getString("profession_code"));
                    // Only the first entry of education_level is shown; an empty array throws here
                    // and stops the remaining fields.
                    profession_education.setText("学位：" + profession.getJSONArray("education_level").get(0));
                    profession_duration.setText("修业年限：" + profession.getString("study_duration"));
                    profession_study_category.setText("学科门类：" + profession.getString("study_category"));
                    profession_subject_category.setText("专业门类：" + profession.getString("subject_category"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                item.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        myGlobals.track("H0207-点击专业搜索结果列表", "", "");

                        Intent i = new Intent(ProfessionSearchResultActivity.this, ProfessionActivity.class);

                        try {
                            // If _id is missing, ProfessionActivity is still started, just without
                            // a profession_id extra.
                            i.putExtra("profession_id", profession.getString("_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startActivity(i);
                    }
                });

                profession_list.addView(item);
            }
        }
    }

    /**
     * Reads the stored history fresh instead of keeping a copy, because the search screen may have
     * changed it.
     */
    private void addToHistory(String search_text) {
        SharedPreferences sp = getSharedPreferences("solrotra", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();

        List<String> search_list = gson.fromJson(sp.getString("profession_search_history", ""), type);
        if (search_list == null) {
            search_list = new ArrayList<>();
        }
        // Duplicates are matched on the search bar's current text, which is the same text the
        // editor listener passes in as search_text.
        if (search_list.contains(search_bar.getText().toString())) {
            search_list.remove(search_bar.getText().toString());
        }

        // Trims before appending, so the history never grows past 11 entries, matching the search
        // screen's rule.
        if (search_list.size() > 10) {
            search_list.remove(0);
        }

        search_list.add(search_text);
        editor.putString("profession_search_history", gson.toJson(search_list));
        // Writes synchronously so the search screen's next onResume reads the updated list.
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkUser();

        // 专业搜索结果页
        myGlobals.track("H0206-进入【专业搜索结果】页", "页面来源", source);
        // Paired with the end event sent from onPause, so each visible period is bracketed by a
        // start and an end with the same query.
        myGlobals.track("专业搜索结果开始", "专业搜索结果开始", search_text);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (requestQueue != null) {
            // Cancels this activity's pending requests before stopping the queue, so no response
            // is delivered to a destroyed screen.
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the end event that pairs with the start event sent in onResume.
        ZhugeStopTracking();
    }

    private void ZhugeStopTracking() {
        myGlobals.track("专业搜索结果结束", "专业搜索结果结束", search_text);
    }

}
