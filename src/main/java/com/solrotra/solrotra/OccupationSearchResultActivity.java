/*
 * Shows the occupations whose title, or failing that whose keywords, contain the search text, each
 * as a tappable row with an image, title and description. The text and the full occupation list
 * arrive in the launching intent. The initial text is filtered in onCreate and not saved here,
 * while each new search typed on this screen is filtered in place and appended to the same
 * preference history the search screen shows. Tapping a row opens OccupationActivity for that
 * occupation. The analytics events on resume and pause carry the text the screen was opened with.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;

/**
 * Handles the rendering of results from occupation search
 *
 * 职业搜索结果
 */
public class OccupationSearchResultActivity extends Activity {
    private EditText searchBar;
    private ImageButton clearButton;
    /**
     * Unfiltered list from the intent; each filter pass reads it and never changes it.
     */
    private List<Occupation> allOccupations;
    /**
     * Rebuilt on each filterOccupations call and then rendered by showOccupations.
     */
    private List<Occupation> matchedOccupations = new ArrayList<>();
    /**
     * Text the screen was launched with. Later searches do not change it, so analytics keeps
     * reporting this value.
     */
    private String searchText = "";
    private LinearLayout occupationList;
    private AnalyticsHelper analytics;

    private ParseUser currentUser = ParseUser.getCurrentUser();

    private ImageView backButton;
    private RelativeLayout loginLayout;
    private Button loginButton;

    /**
     * The login case falls through to default, which does nothing more.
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
                case R.id.login_btn:
                    Intent login_intent = new Intent(OccupationSearchResultActivity.this, LoginActivity.class);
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

        setContentView(R.layout.activity_occupation_result);

        Intent i = getIntent();
        searchText = i.getStringExtra("search_text");
        allOccupations = i.getParcelableArrayListExtra("occupations");

        backButton = (ImageView) findViewById(R.id.back_btn);
        searchBar = (EditText) findViewById(R.id.search_bar);
        loginLayout = (RelativeLayout) findViewById(R.id.layout_login);
        occupationList = (LinearLayout) findViewById(R.id.occupation_list);
        clearButton = (ImageButton) findViewById(R.id.clear_btn);
        loginButton = (Button) findViewById(R.id.login_btn);
        backButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);

        if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
            loginLayout.setVisibility(View.INVISIBLE);
        }

        // Prefills the bar with the original term so the user can edit it.
        searchBar.setText(searchText);

        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Filtering redraws the list on this screen rather than opening a new result
                    // screen.
                    filterOccupations(v.getText().toString());
                    saveSearchHistory(v.getText().toString());
                    return true;
                }
                return false;
            }
        });

        filterOccupations(searchText);
    }

    /**
     * Clears the previous rows and matches first, so each search replaces the list rather than
     * appending to it. An occupation with keywords matches on its title, or failing that on its
     * keywords, and one without keywords is checked by title only. Either way each occupation is
     * added at most once.
     */
    private void filterOccupations(String text) {
        occupationList.removeAllViews();
        matchedOccupations.clear();

        for (final Occupation occupation: allOccupations) {
            if (occupation.getKeywords() != null) {
                if (occupation.getTitle().contains(text)) {
                    matchedOccupations.add(occupation);
                } else {
                    if (occupation.getKeywords().contains(text)) {
                        matchedOccupations.add(occupation);
                    }
                }
            } else {
                if (occupation.getTitle().contains(text)) {
                    matchedOccupations.add(occupation);
                }
            }
        }

        showOccupations();
    }

    private void showOccupations() {
        // With no matches the list simply stays empty; no empty-state view is added.
        if (matchedOccupations.size() > 0) {
            for (final Occupation occupation: matchedOccupations) {
                View v = getLayoutInflater().inflate(R.layout.item_occupation_search, null);
                ImageView image = (ImageView) v.findViewById(R.id.job_image);
                TextView name = (TextView) v.findViewById(R.id.job_title);
                TextView desc = (TextView) v.findViewById(R.id.job_desc);
                Picasso.get().load(occupation.getImage()).into(image);
                name.setText(occupation.getTitle());
                desc.setText(occupation.getDescription());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(OccupationSearchResultActivity.this, OccupationActivity.class);
                        // Passes the occupation under OccupationActivity's key, along with its
                        // trailer orientation and "quiz" as the history extra.
                        i.putExtra(OccupationActivity.KEY_BUNDLE_PROFESSION_PARSEOBJECT, occupation);
                        i.putExtra("orientation", occupation.getTrailerOrientation());
                        i.putExtra("history", "quiz");
                        startActivity(i);
                        overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    }
                });
                occupationList.addView(v);

                View view = new View(this);
                // A spacer of zero width and 12dp height after each row; at density 2.0 that is
                // 24px.
                view.setLayoutParams(new LinearLayout.LayoutParams(0, dpToPx(12)));
                occupationList.addView(view);
            }
        }
    }

    /**
     * Reads the stored list fresh on each call, so it picks up changes made by the search screen.
     * It follows the same rules: a duplicate moves to the end, the oldest entry is dropped when
     * more than 10 remain, and at most 11 are kept. A missing or empty stored value gives a new
     * list.
     */
    private void saveSearchHistory(String sh) {
        SharedPreferences sp = getSharedPreferences("solrotra", 0);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>(){}.getType();
        List<String> search_list = gson.fromJson(sp.getString("occupation_search_history", ""), type);
        if (search_list == null) {
            search_list = new ArrayList<>();
        }
        if (search_list.contains(sh)) {
            search_list.remove(sh);
        }
        if (search_list.size() > 10) {
            search_list.remove(0);
        }
        search_list.add(sh);
        String search_history = gson.toJson(search_list);
        editor.putString("occupation_search_history", search_history);
        // commit writes synchronously; the search screen reads the value in its onResume when the
        // user goes back.
        editor.commit();
    }

    public int dpToPx(int dp) {
        float density = this.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The event label is the launch text, not any later search.
        analytics.trackEvent("职业搜索结果开始", "职业搜索结果开始", searchText);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only plays the slide-back animation; unlike the search screen, there is no redirect to
        // home.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    @Override
    public void onPause() {
        super.onPause();
        logResultEnd();
    }

    private void logResultEnd() {
        analytics.trackEvent("职业搜索结果结束", "职业搜索结果结束", searchText);
    }

}
