/*
 * Fetches a three-level profession menu from the server and saves the first two levels, study
 * categories and subject categories, through DbHelper. It then reads them back to build a column
 * of study categories, each with one button per matching subject category. Tapping a button
 * highlights it and loads page one of that subject's professions into the grid. Later pages load
 * when the grid reaches its bottom while more_prof is set. msv switches between loading, empty,
 * error and content states, and a local login broadcast or onResume re-checks the user to hide the
 * login prompt.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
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
import com.solrotra.solrotra.dev2.utils.MultiStateViewUtils;
import com.solrotra.solrotra.dev2.utils.user.LocalReceiver;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ProfessionActivity extends BaseActivity {

  @Override protected void initView() { }

    /**
     * Intent extra key that onCreate reads into history.
     */
    public static final String KEY_INTENT_HISTORY = "history";
    public static final String KEY_VALUES_HISTORY_HOME = "home";

    private List<ProfessionListItem> professions;
    /**
     * Study categories read back from the database after each menu fetch; each one becomes a
     * vertical header in category_layout.
     */
    private List<ProfessionListStudyCategory> main_categories = new ArrayList();
    /**
     * Subject categories read back from the database; each is matched to its study category by
     * string equality.
     */
    private List<ProfessionListSubjectCategory> sub_categories = new ArrayList();
    /**
     * Professions loaded so far for current_sub_cat, grown one page at a time and cleared when the
     * category changes.
     */
    private List<ProfessionListItem> current_professions = new ArrayList();

    private GridView profession_list;
    private LinearLayout category_layout;
    private RelativeLayout search_layout;
    private ProfessionAdapter professionAdapter;
    private DbHelper dbHelper;

    private ScrollView cat_scroll;
    private ScrollView category_scroll;
    private ScrollView prof_scroll;
    private View v;

    private SharedPreferences sp;
    private String history = "";
    private String lastRecordedProfession = "";
    /**
     * Subject category of the last page request; the response handler compares against it to drop
     * stale responses.
     */
    private String current_sub_cat = "";
    private Button login_btn;
    private RelativeLayout layout_login;
    private int recordedTotalProfessions = 0;
    private ParseUser user;
    /**
     * Next 1-based page number to request; it goes back to 1 on each category change.
     */
    private int prof_count = 1;
    /**
     * Page size sent as pageSize on every list request.
     */
    private int prof_limit = 30;

    private TypedValue typedValue;
    private TypedValue typedValue2;
    private TypedValue typedValue3;
    private TypedValue typedValue4;
    /**
     * Every subject button created, so resetButtons can clear the highlight from all of them
     * before one is selected.
     */
    private List<Button> buttons = new ArrayList();
    private boolean blockScroll = false;
    /**
     * True only while the last parsed page reported more rows than are loaded; it gates loading on
     * scroll to the bottom.
     */
    private boolean more_prof = false;
    private Handler mHandler = new Handler();
    /**
     * Created lazily on first use, shared by the menu and list requests, and stopped in onDestroy.
     */
    private RequestQueue professionsRequestQueue;
    private MultiStateView msv;

    private MyGlobals myGlobals;

    /**
     * Listens for the local login broadcast registered in onCreate. A null user extra is ignored;
     * otherwise checkUser runs, which also replaces user with the current Parse user.
     */
    private LocalReceiver receiver = new LocalReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            user = intent.getParcelableExtra(Config.SP_PARSE_USER);
            if (user != null) {
                LogUtils.v("广播 登录成功用户(这里刷新用户信息)= " + user.getObjectId());
                checkUser();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        typedValue = new TypedValue();
        typedValue2 = new TypedValue();
        typedValue3 = new TypedValue();
        typedValue4 = new TypedValue();
        // Theme colours are resolved once. typedValue and typedValue2 are the unselected button
        // background and text, and typedValue4 and typedValue3 are the selected ones.
        getTheme().resolveAttribute(R.attr.bgColor2, typedValue, true);
        getTheme().resolveAttribute(R.attr.txtColor4, typedValue2, true);
        getTheme().resolveAttribute(R.attr.txtColor10, typedValue3, true);
        getTheme().resolveAttribute(R.attr.bgColor7, typedValue4, true);

        setContentView(R.layout.activity_profession);

        sp = getSharedPreferences("solrotra", Context.MODE_PRIVATE);
        // Stored counters read with defaults of 0 and the empty string when the "solrotra"
        // preferences have no value yet.
        recordedTotalProfessions = sp.getInt("total_professions", 0);
        lastRecordedProfession = sp.getString("last_profession", "");

        Intent intent = getIntent();
        // history keeps its empty default unless the launching intent carries the extra.
        if (intent.hasExtra(KEY_INTENT_HISTORY)) {
            history = intent.getStringExtra(KEY_INTENT_HISTORY);
        }

        msv = findViewById(R.id.msv);
        initMsv();
        cat_scroll = (ScrollView) findViewById(R.id.cat_scroll);
        category_layout = (LinearLayout) findViewById(R.id.category_layout);
        search_layout = (RelativeLayout) findViewById(R.id.search_layout);
        profession_list = (GridView) findViewById(R.id.profession_list);
        layout_login = (RelativeLayout) findViewById(R.id.layout_login);
        login_btn = (Button) findViewById(R.id.login_btn);
        search_layout.setOnClickListener(listener);
        login_btn.setOnClickListener(listener);

        myGlobals.track("进入我的大学","进入我的大学","");
        dbHelper = new DbHelper(this);
        // Replaced by a new adapter with an empty list in loadFromLocalProfessions once the menu
        // has loaded.
        professionAdapter = new ProfessionAdapter(this, professions);

        refreshLocalProfessions();

        // View.setOnScrollChangeListener exists only from API 23, so on older devices neither
        // scroll tracking nor paging on scroll is wired.
        if (Build.VERSION.SDK_INT >= 23) {
            cat_scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Cancelling and reposting the runnable on each scroll event debounces
                    // tracking, so the event fires once, 5 seconds after scrolling stops.
                    mHandler.removeCallbacks(detect_cat_scrolling);
                    mHandler.postDelayed(detect_cat_scrolling, 5000);
                }
            });

            profession_list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    mHandler.removeCallbacks(detect_scrolling);
                    mHandler.postDelayed(detect_scrolling, 5000);

                    // canScrollVertically(1) is false when the grid cannot scroll further down,
                    // meaning its bottom is reached.
                    if (!profession_list.canScrollVertically(1)) {
                        // 列表已滑动到底部，加载下一页
                        if(more_prof){
                            // Cleared before the request so further scroll events at the bottom do
                            // not start duplicate loads while one is in flight; the response sets
                            // it again.
                            more_prof = false;
                            loadMoreProfession();
                        }
                    }
                }
            });
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.solrotra.solrotra.broadcast.LOCAL_LOGIN_AUTH");
        // Must be matched by the unregisterReceiver call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    private Runnable detect_cat_scrolling = new Runnable(){
        public void run() {
            myGlobals.track("H0103-滑动专业分类","","");
        }
    };

    private Runnable detect_scrolling = new Runnable(){
        public void run() {
            myGlobals.track("H0105-滑动专业列表","","");
        }
    };

    /**
     * Hides the login prompt only when the current user is not an anonymous Parse user and has a
     * non-null "Name". An anonymous user, or one with no Name, keeps the prompt shown.
     */
    private void checkUser(){
        user = ParseUser.getCurrentUser();
        if(!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name")!=null){
            layout_login.setVisibility(View.INVISIBLE);
        }
    }

    private void initMsv() {
        // The retry button in the error state reruns the full menu fetch.
        msv.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_retry).setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        refreshLocalProfessions();
                    }
                });
    }

    /**
     * Loads the category menu. On success it stores levels one and two, rebuilds the category
     * buttons, and then requests professions with an empty subject category. A failed flag, bad
     * JSON or a network error shows the error view.
     */
    private void refreshLocalProfessions(){
        MultiStateViewUtils.getNetworkData(msv, null);
        try {
            if (professionsRequestQueue == null)
                professionsRequestQueue = Volley.newRequestQueue(this);
            RequestQueue queue = professionsRequestQueue;
            String url =Config.serverUrl() + "/qzhv1.7/biz/professional/get_all_three_professional_menu";
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject responseObj = new JSONObject(response);
                                if (responseObj.getBoolean("success")) {
                                    JSONObject data_obj = responseObj.getJSONObject("data");
                                    JSONArray one_level = data_obj.getJSONArray("oneLevels");
                                    JSONArray two_level = data_obj.getJSONArray("professionalVo1s");
                                    JSONArray three_level = data_obj.getJSONArray("professionalVo2s");

                                    // If any of the three arrays is empty, nothing is stored and
                                    // the empty view is shown.
                                    if (one_level.length() <= 0 || two_level.length() <= 0 || three_level.length() <= 0) {
                                        MultiStateViewUtils.setEmptyView(msv, null);
                                        return;
                                    }
                                    for (int i = 0; i < one_level.length(); i++) {
                                        JSONObject obj = one_level.getJSONObject(i);
                                        dbHelper.insertProfessionListStudyCategory(obj.getString("_id"),
                                                obj.getString("study_category"));
                                    }

                                    // Reads back every stored study category, so the list reflects
                                    // the database contents and not only this response.
                                    main_categories = dbHelper.getAllProfessionListStudyCategories();
                                    for (int i = 0; i < two_level.length(); i++) {
                                        JSONObject obj = two_level.getJSONObject(i);
                                        dbHelper.insertProfessionListSubjectCategory(obj.getString("_id"),
                                                obj.getString("subject_category"),
                                                obj.getString("study_category"));
                                    }

                                    sub_categories = dbHelper.getAllProfessionListSubjectCategories();
                                    // Order matters: the category views and the new adapter must
                                    // exist before the first page load, because that load's
                                    // response writes into the adapter.
                                    loadFromLocalProfessions();
                                    populateProfessionList("");
                                } else {
                                    MultiStateViewUtils.setErrorView(msv, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                MultiStateViewUtils.setErrorView(msv, null);
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("DEBUG","Prof Error");
                    MultiStateViewUtils.setErrorView(msv, null);
                    error.printStackTrace();
                }
            });
            // Add the request to the RequestQueue.
            queue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
            MultiStateViewUtils.setErrorView(msv, null);
        }
    }

    /**
     * Requests page prof_count of current_sub_cat and appends the rows to current_professions.
     * Uri.encode percent-escapes the category so spaces or non-ASCII text remain valid in the
     * query string.
     */
    private void loadMoreProfession(){
        try {
            if (professionsRequestQueue == null)
                professionsRequestQueue = Volley.newRequestQueue(this);
            String url =Config.serverUrl() + "/qzhv1.7/biz/professional/getProfessionalList?pageNo="+prof_count+"&pageSize="+prof_limit+"&subject_category="+android.net.Uri.encode(current_sub_cat);
            // Captured at request time so the response can tell whether the category or page
            // changed while it was in flight.
            final String reqCat = current_sub_cat;
            final int reqPage = prof_count;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Stale responses are dropped. For example, if the user taps A and
                            // then B before A's page returns, A's response sees reqCat "A" differ
                            // from "B" and is ignored.
                            if (!reqCat.equals(current_sub_cat) || reqPage != prof_count) return;
                            try {
                                JSONObject responseObj = new JSONObject(response);

                                JSONObject data_obj = responseObj.getJSONObject("data");
                                JSONArray obj_array = data_obj.getJSONArray("rows");
                                for (int i=0; i<obj_array.length(); i++) {
                                    JSONObject response_obj = obj_array.getJSONObject(i);
                                    current_professions.add(new ProfessionListItem(response_obj.getString("_id"), response_obj.getString("name"), response_obj.getString("subject_category"), response_obj.getString("study_category")));
                                }

                                int total = data_obj.getInt("total");
                                // For example, with total 75 and a page size of 30, the loaded
                                // count is 30 after page one and 60 after page two, so more_prof
                                // stays true. At 75 it turns false.
                                if (total > current_professions.size()) {
                                    more_prof = true;
                                } else {
                                    more_prof = false;
                                }

                                // The page number advances only after a response has parsed.
                                prof_count++;

                                professionAdapter.setProfessions(current_professions);
                                profession_list.invalidateViews();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
            // Add the request to the RequestQueue.
            professionsRequestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadFromLocalProfessions(){
        // For each study category, builds one header view, a 1dp grey separator, and then buttons
        // for its subject categories.
        for (final ProfessionListStudyCategory category: main_categories) {
            v = getLayoutInflater().inflate(R.layout.item_profession_category, null);
            TextView txt = (TextView) v.findViewById(R.id.study_category);
            String main_cat = "";
            char[] letters = category.getStudy_category().toCharArray();
            // Puts a newline between characters so the name reads vertically, for example "ABC"
            // becomes "A\nB\nC". Each character is appended as its own text.
            for (int j=0; j<letters.length; j++) {
                main_cat += letters[j];
                if (j<letters.length-1) {
                    main_cat += "\n";
                }
            }
            txt.setText(main_cat);
            category_layout.addView(v);
            View border = new View(this);
            border.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, myGlobals.dpToPx(1)));
            border.setBackgroundColor(Color.parseColor("#CFCFCF"));
            category_layout.addView(border);

            // Scans all subject categories for each study category and keeps those whose
            // study_category string equals this header's.
            for (final ProfessionListSubjectCategory sub_cat: sub_categories) {
                if(v != null) {
                    if (sub_cat.getStudy_category().equals(category.getStudy_category())) {
                        final Button button = new Button(this);
                        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        button.setText(sub_cat.getSubjectCategory());
                        button.setTextSize(12);
                        button.setBackgroundColor(typedValue.data);
                        button.setTextColor(typedValue2.data);

                        // Each button goes into the subject_category container of the header view
                        // inflated for this study category.
                        LinearLayout sub_layout = (LinearLayout) v.findViewById(R.id.subject_category);
                        sub_layout.addView(button);

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears every highlight first so only the tapped button stays in
                                // the selected colours.
                                resetButtons();
                                button.setBackgroundColor(typedValue4.data);
                                button.setTextColor(typedValue3.data);
                                populateProfessionList(sub_cat.getSubjectCategory());
                            }
                        });
                        buttons.add(button);
                    }
                }
            }
        }
        // Starts the grid with an empty list; pages fill it through setProfessions as they arrive.
        professionAdapter = new ProfessionAdapter(this, new ArrayList<ProfessionListItem>());
        profession_list.setAdapter(professionAdapter);
        MultiStateViewUtils.setContentView(msv, null);
    }

    private void resetButtons() {
        for (Button temp_button : buttons) {
            temp_button.setBackgroundColor(typedValue.data);
            temp_button.setTextColor(typedValue2.data);
        }
    }

    /**
     * Switches to a new subject category: resets to page 1, clears the loaded rows and the more
     * flag, then fetches the first page. An empty string is used for the initial load.
     */
    private void populateProfessionList(String cat) {
        current_sub_cat = cat;
        myGlobals.track("H0102-点击专业分类","专业分类名称",cat);
        prof_count = 1;
        more_prof = false;
        current_professions.clear();
        loadMoreProfession();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the login prompt also hides after a login flow
        // started elsewhere.
        myGlobals.track("H0101-进入专业列表","","");
        myGlobals.track("我的大学开始","我的大学开始","");
        checkUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Stops the shared queue's dispatchers when the activity is destroyed.
        if (professionsRequestQueue != null)
            professionsRequestQueue.stop();
    }

    /**
     * login_btn tracks the event and starts the login flow through MyGlobals; search_layout opens
     * ProfessionSearchActivity.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login_btn:
                    myGlobals.track("B0101-触发登录流程","登录入口","我的大学列表-登录按钮");
                    myGlobals.userLogin();
                    break;
                case R.id.search_layout:
                    myGlobals.track("H0106-点击【专业搜索】按钮","","");
                    Intent intent = new Intent(ProfessionActivity.this, ProfessionSearchActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Multiplies by the display density and rounds, for example 15dp at density 1.5 gives 22.5,
     * which rounds to 23 pixels.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }
}
