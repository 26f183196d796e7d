/*
 * Lets the user type an occupation search term or tap a past term, then hands the term and the
 * occupation list it was given to OccupationSearchResultActivity. Past terms live in shared
 * preferences as JSON and are reloaded in onResume, so terms saved by the result screen appear on
 * return. onCreate must run first because it creates the Gson and the type used for that load.
 * Submitting a term moves a repeat to the newest position, trims the oldest entry, saves, redraws
 * the chips and starts the search. The soft keyboard is forced open at creation and hidden when
 * searching, going back or pausing.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;

/**
 * Handles the search functionality for occupations
 */
public class OccupationSearchActivity extends Activity {
    private EditText searchBar;
    private ImageButton clearButton;
    private String history = "";
    /**
     * Occupations received from the launching intent. They are never filtered here, only forwarded
     * to the result screen.
     */
    private List<Occupation> occupations;
    private List<Occupation> occupationList = new ArrayList<>();
    private TextView clearHistoryButton;
    private FlexboxLayout searchLayout;

    /**
     * Search terms, oldest first, stored as a JSON string list under "occupation_search_history"
     * in the "solrotra" preferences; OccupationSearchResultActivity writes the same key.
     */
    private List<String> searchHistory;
    private SharedPreferences preferences;
    private Gson gson;
    private Type historyType;

    private AnalyticsHelper analytics;

    private ParseUser currentUser = ParseUser.getCurrentUser();

    private ImageView backButton;
    private RelativeLayout loginLayout;
    private Button loginButton;

    private InputMethodManager inputMethodManager;

    /**
     * Handles back, clearing the typed text, clearing the history and opening login. The login
     * case falls through to default, which does nothing more.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    onBackPressed();
                    break;
                case R.id.clear_btn:
                    searchBar.setText("");
                    break;
                case R.id.clear_history_btn:
                    // Empties the list in memory and writes it back as the JSON "[]". The result
                    // screen and the next onResume then read an empty history, and the chip area
                    // is redrawn empty.
                    searchHistory.clear();
                    SharedPreferences.Editor editor = preferences.edit();
                    String search_history = gson.toJson(searchHistory);
                    editor.putString("occupation_search_history", search_history);
                    // commit writes synchronously, so the stored value is updated before the chips
                    // are redrawn and before any later screen reads it.
                    editor.commit();
                    showSearchHistory();
                    break;
                case R.id.login_btn:
                    Intent login_intent = new Intent(OccupationSearchActivity.this, LoginActivity.class);
                    startActivity(login_intent);
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // set analytics
        analytics = new AnalyticsHelper(this);
        analytics.setupWindow(getWindow());

        setContentView(R.layout.activity_occupation_search);

        Intent i = getIntent();
        // The extra must be an ArrayList of Parcelable Occupation, because startSearch casts it
        // back to ArrayList when forwarding it.
        occupations = i.getParcelableArrayListExtra("occupations");
        if (i.hasExtra("history")) {
            history = i.getStringExtra("history");
        }

        // Mode 0 is MODE_PRIVATE.
        preferences = getSharedPreferences("solrotra", 0);

        searchBar = (EditText) findViewById(R.id.search_bar);
        clearButton = (ImageButton) findViewById(R.id.clear_btn);
        clearHistoryButton = (TextView) findViewById(R.id.clear_history_btn);
        searchLayout = (FlexboxLayout) findViewById(R.id.search_layout);
        backButton = (ImageView) findViewById(R.id.back_btn);
        loginLayout = (RelativeLayout) findViewById(R.id.layout_login);
        loginButton = (Button) findViewById(R.id.login_btn);
        backButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        clearHistoryButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);

        searchBar.requestFocus();
        inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Forces the keyboard open while focus is already on the search bar.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        String udata = getString(R.string.text_clear_history);
        SpannableString content = new SpannableString(udata);
        // Underlines the whole clear-history label, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, udata.length(), 0);
        clearHistoryButton.setText(content);

        gson = new Gson();
        // Captures List<String> as a runtime type so Gson can rebuild the generic list from JSON.
        historyType = new TypeToken<List<String>>() {}.getType();

        if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
            loginLayout.setVisibility(View.INVISIBLE);
        }

        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false leaves every other
                // action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search_text = v.getText().toString();
                    SharedPreferences.Editor editor = preferences.edit();
                    // A repeated term is removed first so that it is re-added as the newest. When
                    // more than 10 terms remain, the oldest is dropped before the add, so the
                    // stored list holds at most 11: with 11 terms, one is removed and the new term
                    // brings the count back to 11.
                    if (searchHistory != null) {
                        if (searchHistory.contains(search_text)) {
                            searchHistory.remove(search_text);
                        }
                        if (searchHistory.size() > 10) {
                            searchHistory.remove(0);
                        }
                    } else {
                        searchHistory = new ArrayList<>();
                    }
                    // Added last, so the newest term always sits at the end of the list.
                    searchHistory.add(search_text);
                    String search_history = gson.toJson(searchHistory);
                    editor.putString("occupation_search_history", search_history);
                    editor.commit();
                    showSearchHistory();
                    startSearch(search_text);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Rebuilds the chip area from scratch, walking the list backwards so the newest term appears
     * first: for ["a","b","c"] the chips read c, b, a. Tapping a chip repeats its search without
     * saving it to history again.
     */
    private void showSearchHistory() {
        searchLayout.removeAllViews();
        for (int i = searchHistory.size()-1; i >= 0; i--) {
            final String sh = searchHistory.get(i);
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 12dp right margin and a 6dp bottom margin space the chips along and between flex
            // rows.
            lp.setMargins(0, 0, dpToPx(12), dpToPx(6));
            tv.setLayoutParams(lp);
            tv.setBackgroundResource(R.drawable.gray_solid);
            tv.setPadding(dpToPx(12), dpToPx(3), dpToPx(12), dpToPx(3));
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(12);
            tv.setText(sh);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startSearch(sh);
                }
            });

            searchLayout.addView(tv);

        }
    }

    /**
     * Hides the keyboard using the focused view's window token, then forwards the term and the
     * unchanged occupation list.
     */
    private void startSearch(String search_text) {
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
        Intent searchResultIntent = new Intent(this, OccupationSearchResultActivity.class);
        searchResultIntent.putExtra("search_text", search_text);
        searchResultIntent.putParcelableArrayListExtra("occupations", (ArrayList<Occupation>) occupations);
        startActivity(searchResultIntent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume. A missing key yields the empty default string, for which Gson
        // returns null; that case is handled below.
        searchHistory = gson.fromJson(preferences.getString("occupation_search_history", ""), historyType);

        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }

        showSearchHistory();

        analytics.trackEvent("职业搜索开始", "职业搜索开始", "");
    }

    /**
     * The same rounding conversion as the other screens: 3dp at density 2.0 gives 6px.
     */
    public int dpToPx(int dp) {
        float density = this.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the keyboard after the default back handling. As in the news list, history "home"
        // restarts MainActivity and finishes this screen.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
        if (history.equals("home")) {
            Intent main_intent = new Intent(this, MainActivity.class);
            main_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main_intent);
            finish();
        }
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard before leaving, then logs the end event paired with the one from
        // onResume.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
        logSearchEnd();
    }

    private void logSearchEnd() {
        analytics.trackEvent("职业搜索结束", "职业搜索结束", "");
    }
}
