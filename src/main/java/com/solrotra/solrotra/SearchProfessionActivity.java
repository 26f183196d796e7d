/*
 * Live profession search: every edit of the search field sends a POST with the text URL-encoded in
 * the query string. The JSON response replaces the result list with one tappable row per
 * profession, and tapping a row opens ProfessionDetailsActivity with that profession's "_id". On
 * API 23+, pressing the keyboard's search action adds the typed text to a set of past searches
 * saved in SharedPreferences under "history_search". The login prompt is hidden for a signed-in,
 * non-anonymous user who has a Name. Leaving the screen ends an analytics timed event, and
 * destroying it stops the request queue.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArraySet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchProfessionActivity extends Activity {

    private ImageView back_btn;
    private ImageButton clear_btn;
    private EditText search_bar;
    private Button login_btn;
    private LinearLayout profession_list;
    private RelativeLayout layout_login;
    private MyGlobals myGlobals;
    /**
     * Created only on API 23+, because android.util.ArraySet needs it. On older devices it stays
     * null, and the editor-action handler checks the same version before using it.
     */
    private ArraySet<String> history_search;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private List<Profession> filtered_professions = new ArrayList<>();
    /**
     * Created lazily by the first search and reused by later ones. onDestroy stops it.
     */
    private RequestQueue requestQueue;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profession_search);

        myGlobals = new MyGlobals(SearchProfessionActivity.this);

        getIntent();

        sp = getSharedPreferences("solrotra", MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            history_search = new ArraySet<>();
            // The set returned by getStringSet must not be modified, so its contents are copied
            // into a new ArraySet that can be changed.
            history_search.addAll(sp.getStringSet("history_search", new ArraySet<String>()));
        }

        back_btn = findViewById(R.id.back_btn);
        search_bar = findViewById(R.id.search_bar);
        clear_btn = findViewById(R.id.clear_btn);
        profession_list = findViewById(R.id.profession_list);
        layout_login = findViewById(R.id.layout_login);
        login_btn = findViewById(R.id.login_btn);

        back_btn.setOnClickListener(listener);
        clear_btn.setOnClickListener(listener);
        login_btn.setOnClickListener(listener);

        // Uses View.INVISIBLE, so the prompt keeps its space in the layout.
        if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
            /*** Don't display login prompt ***/
            layout_login.setVisibility(View.INVISIBLE);
        }

        search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including clearing the field, which sends a request with an
                // empty name. A response replaces the whole list only if it belongs to the text
                // currently in the field, so older responses arriving late are ignored.
                searchProfession(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // On API 23+, every editor action is consumed (true is returned), but only
                // IME_ACTION_SEARCH saves history. Below 23, false lets the system handle the
                // action.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        editor = sp.edit();
                        // Set semantics drop repeated queries. The text is not trimmed or checked
                        // for emptiness before it is stored.
                        history_search.add(v.getText().toString());
                        // A new HashSet is written instead of the live ArraySet, so the stored
                        // value does not share the field's instance.
                        Set<String> set = new HashSet<>();
                        set.addAll(history_search);

                        editor.putStringSet("history_search", set);
                        editor.apply();
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * The text goes in the URL query and the request body is empty. URLEncoder turns a space into
     * "+", so "a b" is sent as name=a+b. Each keystroke queues one more request, and no earlier
     * request is cancelled.
     */
    private void searchProfession(final String name) {

        try{

            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(SearchProfessionActivity.this);
            }
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/professional/get_all_professional_name?name=" + URLEncoder.encode(name, "UTF-8");
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (!name.equals(search_bar.getText().toString())) {
                                return;
                            }

                            try {

                                // The response must be a JSON object with a "data" array. Each
                                // element needs name, profession_code, education_level,
                                // study_duration, study_category and subject_category. A missing
                                // key stops the loop, and rows added so far stay.
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray data = jsonObject.getJSONArray("data");

                                // Clears the list before adding rows, so it shows only this
                                // response's results.
                                profession_list.removeAllViews();
                                for (int i=0; i<data.length(); i++) {
                                    // Declared final so the row's click listener can read its
                                    // "_id" later.
                                    final JSONObject profession = data.getJSONObject(i);

                                    View row = getLayoutInflater().inflate(R.layout.item_profession_search, null);
                                    TextView professionName = (TextView) row.findViewById(R.id.name);
                                    TextView professionCode = (TextView) row.findViewById(R.id.profession_code);
                                    TextView educationLevel = (TextView) row.findViewById(R.id.education);
                                    TextView studyDuration = (TextView) row.findViewById(R.id.duration);
                                    TextView studyCategory = (TextView) row.findViewById(R.id.study_category);
                                    TextView subjectCategory = (TextView) row.findViewById(R.id.subject_category);

                                    professionName.setText(profession.getString("name"));
                                    professionCode.setText("专业代码：" + profession.getString("profession_code"));
                                    educationLevel.setText("学位：" + profession.getString("education_level"));
                                    studyDuration.setText("修业年限：" + profession.getString("study_duration"));
                                    studyCategory.setText("学科门类：" + profession.getString("study_category"));
                                    subjectCategory.setText("专科门类" + profession.getString("subject_category"));

                                    row.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(SearchProfessionActivity.this, ProfessionDetailsActivity.class);
                                            try {
                                                // If "_id" is missing, the error is only logged and
                                                // the activity still starts without the extra.
                                                intent.putExtra("id", profession.getString("_id"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            startActivity(intent);
                                        }
                                    });

                                    profession_list.addView(row);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors are only logged, and the list keeps its previous results.
                    error.printStackTrace();
                }
            });
            requestQueue.add(postRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-out animation must be set after finishing so it applies to this exit.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    @Override
    public void onPause() {
        super.onPause();
        ZhugeStopTracking();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps its dispatchers from running after the activity is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Ends the analytics timed event named for this page, attaching the page name and the current
     * Date as properties. It is called from onPause, so it runs each time the screen leaves the
     * foreground.
     */
    private void ZhugeStopTracking(){
        final JSONObject eventT = new JSONObject();
        try {
            eventT.put("名称", "专业搜索页面" );
            eventT.put("期数", new Date());
            ZhugeSDK.getInstance().endTrack("专业搜索页面", eventT);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

}
