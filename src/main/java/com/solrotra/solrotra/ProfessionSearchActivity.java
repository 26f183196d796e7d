/*
 * Shows a search box with the user's recent queries as tappable tags, and sends each query to
 * ProfessionSearchResultActivity together with a label for where it came from. search_list is the
 * in-memory copy of the stored history. onResume loads it, the keyboard search action and the
 * clear-history button change it and write it back, and populateHistoryList redraws the tags from
 * it after each change. When the screen is created, a background Parse query loads regular-college
 * professions into professions. Both a local login broadcast and every onResume run checkUser,
 * which hides the login prompt once a named, non-anonymous user is signed in.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.utils.user.LocalReceiver;
import com.solrotra.common.utils.LogUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.parse.FindCallback;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Search entry screen. It shows the stored history as tappable tags and passes each query to
 * ProfessionSearchResultActivity. The history is a JSON string list stored under
 * "profession_search_history" in the "solrotra" preferences, and the result screen uses the same
 * entry.
 */
public class ProfessionSearchActivity extends BaseActivity {

    private MyGlobals myGlobals;
    private EditText search_bar;
    private InputMethodManager imm;
    private ImageButton clear_btn;
    private SharedPreferences sp;
    /**
     * In-memory copy of the stored history, oldest first, so the newest query is the last element.
     */
    private List<String> search_list;
    private List<Profession> professions;
    private List<Profession> filtered_professions = new ArrayList<>();
    private Gson gson;
    private Type type;
    private TextView clear_history_btn;
    private FlexboxLayout search_layout;
    private RelativeLayout layout_login;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only reacts while this screen
     * exists.
     */
    private LocalReceiver receiver = new LocalReceiver() { //广播
        // 登录广播
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            // A login broadcast with no user extra is ignored, and the login prompt keeps its
            // current visibility.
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
        setContentView(R.layout.activity_profession_search);

        // Sorted by study category and then subject category, excluding one object by id, and
        // limited to the regularCollegeCourse profession type.
        ParseQuery<Profession> query = Profession.getQuery();
        query.orderByAscending("study_category");
        query.addAscendingOrder("subject_category");
        query.whereNotEqualTo("objectId", "wxDXRymsUD");
        query.whereEqualTo("profession_type", "regularCollegeCourse");

        // Raises the result cap well above Parse's default, so that one request returns the whole
        // set.
        query.setLimit(9999);

        query.findInBackground(new FindCallback<Profession>() {
            @Override
            public void done(List<Profession> objects, ParseException e) {
                // On error professions stays null, because it is only assigned on success.
                if (e == null) {
                    professions = objects;
                }
            }
        });

        sp = getSharedPreferences("solrotra", MODE_PRIVATE);
        search_bar = findViewById(R.id.search_bar);
        clear_btn = findViewById(R.id.clear_btn);
        clear_history_btn = findViewById(R.id.clear_history_btn);
        search_layout = findViewById(R.id.search_layout);
        layout_login = findViewById(R.id.layout_login);

        // Focus is requested before the keyboard is forced open so the typed text lands in the
        // search bar; onPause and onBackPressed hide it again.
        search_bar.requestFocus();
        // 强制显示键盘
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        clear_btn.setOnClickListener(listener);
        clear_history_btn.setOnClickListener(listener);
        String clear_history_btn_txt_str = getString(R.string.text_clear_history);
        SpannableString span = new SpannableString(clear_history_btn_txt_str);
        // The underline spans the whole label, from index 0 to its full length.
        span.setSpan(new UnderlineSpan(), 0, clear_history_btn_txt_str.length(), 0);
        clear_history_btn.setText(span);

        gson = new Gson();
        // The TypeToken keeps the List<String> generic type, which Gson needs to rebuild the
        // history from JSON.
        type = new TypeToken<List<String>>() {
        }.getType();

        search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; returning false for any other
                // action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search_text = v.getText().toString();
                    SharedPreferences.Editor editor = sp.edit();
                    if (search_list != null) {
                        // Removing an existing copy first moves a repeated query to the end
                        // instead of storing it twice.
                        if (search_list.contains(search_text)) {
                            search_list.remove(search_text);
                        }
                        // Trimming happens before the append, so the list tops out at 11 entries.
                        // For example, with 11 stored the oldest is dropped to leave 10, and the
                        // new query makes 11 again.
                        if (search_list.size() > 10) {
                            search_list.remove(0);
                        }
                    } else {
                        search_list = new ArrayList<>();
                    }
                    search_list.add(search_text);

                    editor.putString("profession_search_history", gson.toJson(search_list));
                    // commit writes synchronously, so the history is saved before the result
                    // screen opens and reads the same key.
                    editor.commit();
                    populateHistoryList();
                    // 搜索页面
                    getSearchResult(search_text, "关键词搜索");


                    return true;
                }
                return false;
            }
        });

        IntentFilter intentFilter = new IntentFilter();               // 注册本地广播监听
        intentFilter.addAction("com.solrotra.solrotra.broadcast.LOCAL_LOGIN_AUTH");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    /**
     * Only ever hides the login prompt; nothing here makes it visible again.
     */
    private void checkUser() {
        if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && (ParseUser.getCurrentUser().getString("Name") != null)) {
            layout_login.setVisibility(View.INVISIBLE);
        }
    }

    private void populateHistoryList() {
        search_layout.removeAllViews();
        // Iterates from the last element down to the first, so the most recent query appears as
        // the first tag.
        for (int i = search_list.size() - 1; i >= 0; i--) {
            final String tag = search_list.get(i);
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding are given in dp and converted with dpToPx so tags keep the same
            // size across screen densities.
            params.setMargins(0, 0, dpToPx(12), dpToPx(6));
            textView.setLayoutParams(params);
            textView.setBackgroundResource(R.drawable.gray_solid);
            textView.setPadding(dpToPx(12), dpToPx(3), dpToPx(12), dpToPx(3));
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(12);
            textView.setText(tag);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 搜索页面
                    myGlobals.track("H0204-点击历史记录标签", "", "");
                    getSearchResult(tag, "历史记录标签");
                }
            });
            search_layout.addView(textView);
        }
    }

    private void getSearchResult(String tag, String source) {

        myGlobals.track("H0202-点击【搜索】按钮", "搜索内容", tag);

        // Hides the keyboard using the focused view's window token before leaving for the result
        // screen.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        Intent i = new Intent(ProfessionSearchActivity.this, ProfessionSearchResultActivity.class);
        i.putExtra("search_text", tag);
        i.putExtra("source", source);
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkUser();
        // Reloaded on every resume so that queries appended by the result screen appear when
        // returning. Gson yields null for the empty default when the key is missing, which the
        // next check replaces with an empty list.
        search_list = gson.fromJson(sp.getString("profession_search_history", ""), type);
        if (search_list == null) {
            search_list = new ArrayList<>();
        }
        populateHistoryList();

        // 搜索开始
        myGlobals.track("H0201-进入【专业搜索】页", "", "");
        myGlobals.track("专业搜索开始", "专业搜索开始", "");

    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.clear_btn:
                    myGlobals.track("H0203-点击【清空输入框】按钮", "", "");
                    search_bar.setText("");
                    break;
                case R.id.clear_history_btn:
                    // Clears the in-memory list, then persists it as an empty JSON array so that
                    // the next onResume also loads nothing.
                    search_list.clear();
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("profession_search_history", gson.toJson(search_list));
                    editor.commit();
                    populateHistoryList();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Multiplies by the screen density and rounds. For example, at density 2.75, 12dp becomes
        // 33px and 3dp becomes 8.25, which rounds to 8px.
        return Math.round(dp * displayMetrics.density);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        // Plays the reverse slide animation for the screen being closed.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    @Override
    public void onPause() {
        super.onPause();
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
}
