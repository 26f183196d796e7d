/*
 * Shows every Article, newest first, as a tappable row with a divider, and hides the new badge on
 * rows the signed-in user has already viewed. onCreate resolves the divider colour and, for a
 * named non-anonymous user, fetches that user's ViewArticle activities before it calls
 * loadArticles, which matches each article's objectId against those records. Tapping a row opens
 * NewsActivity with the article. Going back returns to MainActivity when the screen was opened
 * with history "home". Analytics events mark entry, each resume and each pause.
 */
package com.solrotra.solrotra;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.parse.FindCallback;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;

/**
 * Handles the rendering of news list view
 */
public class NewsListActivity extends AppCompatActivity {
    /**
     * Where this screen was opened from, taken from the "history" extra. It stays empty when the
     * extra is absent, and only "home" changes back navigation.
     */
    private String history = "";
    private LinearLayout newsListLayout;
    private ParseUser currentUser = ParseUser.getCurrentUser();
    private AnalyticsHelper analytics;
    private ImageView backButton;
    /**
     * Resolved theme colour for the 1dp dividers. It is filled in onCreate before loadArticles
     * runs, because every divider reads its data.
     */
    private TypedValue lineColorValue;
    private RelativeLayout loginLayout;
    private Button loginButton;
    /**
     * Starts as an empty list, so anonymous or unnamed users keep every badge visible. It is
     * replaced by the query result only when that query succeeds.
     */
    private List<UserActivity> viewedActivities;

    /**
     * Shared by the back and login buttons and dispatched on the view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    onBackPressed();
                    break;
                case R.id.login_btn:
                    Intent login_intent = new Intent(NewsListActivity.this, LoginActivity.class);
                    startActivity(login_intent);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set analytics
        analytics = new AnalyticsHelper(this);
        analytics.setupWindow(getWindow());

        setContentView(R.layout.activity_news_list);
        getSupportActionBar().hide();

        Intent intent = getIntent();
        if(intent.hasExtra("history")) {
            history = intent.getStringExtra("history");
        }

        lineColorValue = new TypedValue();
        // The true flag resolves attribute references, so data holds the final colour value that
        // each divider uses.
        getTheme().resolveAttribute(R.attr.line2, lineColorValue, true);

        backButton = (ImageView) findViewById(R.id.back_btn);
        newsListLayout = (LinearLayout) findViewById(R.id.news_list_layout);
        loginLayout = (RelativeLayout) findViewById(R.id.layout_login);
        loginButton = (Button) findViewById(R.id.login_btn);
        backButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);

        viewedActivities = new ArrayList<>();
        // Entry event, sent once per creation; onResume sends its own event on every resume.
        analytics.trackEvent("进入图书馆", "进入图书馆", "");

        // A user counts as logged in only when not anonymous and holding a Name. Articles are then
        // loaded only after the viewed-article query returns, so badges are checked against the
        // full list; if that query fails, the stack trace is printed and articles load with every badge.
        if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
            // Hides the login prompt for a signed-in user. Other users keep it and can open
            // LoginActivity from its button.
            loginLayout.setVisibility(View.INVISIBLE);
            ParseQuery<UserActivity> userActivityParseQuery = UserActivity.getQuery();
            userActivityParseQuery.whereEqualTo("activityType", "ViewArticle");
            userActivityParseQuery.whereEqualTo("userId", ParseUser.getCurrentUser().getObjectId());
            userActivityParseQuery.findInBackground(new FindCallback<UserActivity>() {
                @Override
                public void done(List<UserActivity> objects, ParseException e) {
                    if (e == null) {
                        viewedActivities = objects;
                        loadArticles();
                    } else {
                        e.printStackTrace();
                        loadArticles();
                    }
                }
            });
        } else {
            loadArticles();
        }

        ((ApplicationClass) getApplication()).addActivity(this);
    }

    /**
     * Queries all articles newest first and, on success, appends one inflated row plus one divider
     * per article to newsListLayout. Rows are only added, never removed, so each call adds a full
     * set. On failure the stack trace is printed and no rows appear.
     */
    private void loadArticles() {
        ParseQuery<Article> articleParseQuery = Article.getQuery();
        articleParseQuery.orderByDescending("createdAt");
        articleParseQuery.findInBackground(new FindCallback<Article>() {
            @Override
            public void done(List<Article> objects, ParseException e) {
                if (e == null) {
                    for (final Article article : objects) {
                        View v = getLayoutInflater().inflate(R.layout.item_news, null);
                        ImageView image = (ImageView) v.findViewById(R.id.image);
                        TextView title = (TextView) v.findViewById(R.id.title);
                        TextView date = (TextView) v.findViewById(R.id.date);

                        Picasso.get().load(article.getImage()).into(image);
                        title.setText(article.getTitle());

                        // Formats the creation time as four-digit year, month and day separated by
                        // dots.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                        date.setText(sdf.format(article.getCreatedAt()));

                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(NewsListActivity.this, NewsActivity.class);
                                // If a NewsActivity is already on the task stack, the activities
                                // above it are closed instead of a second copy being stacked. The
                                // history extra "list" marks this screen as the origin.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.putExtra("article", article);
                                i.putExtra("history", "list");
                                startActivity(i);
                                overridePendingTransition(R.anim.from_right, R.anim.to_left);
                            }
                        });

                        newsListLayout.addView(v);

                        View line = new View(NewsListActivity.this);
                        // A full-width divider 1dp tall; at density 2.0, dpToPx turns that 1dp
                        // into 2px.
                        line.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(1)));
                        line.setBackgroundColor(lineColorValue.data);
                        newsListLayout.addView(line);

                        boolean article_viewed = false;

                        // Scans every viewed record for each article, comparing the record's
                        // activityName with the article's objectId. A match anywhere hides the
                        // badge.
                        for (UserActivity activity: viewedActivities) {
                            if (activity.get("activityName").equals(article.getObjectId())) {
                                article_viewed = true;
                            }
                        }

                        if (article_viewed) {
                            ImageView newBadge = (ImageView) v.findViewById(R.id.notification_badge);
                            newBadge.setVisibility(View.GONE);
                        }
                    }
                } else {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Converts density-independent pixels to pixels with rounding. At density 1.5, 1dp gives 1.5,
     * which rounds to 2px, and 12dp gives 18px.
     */
    public int dpToPx(int dp) {
        float density = this.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    protected void onResume() {
        super.onResume();
        analytics.trackEvent("图书馆开始", "图书馆开始", "");
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. When opened from home, the screen then starts
        // MainActivity with NEW_TASK and CLEAR_TOP, so an existing MainActivity comes to the top
        // with the activities above it closed, and this screen finishes.
        super.onBackPressed();
        if (history.equals("home")) {
            Intent main_intent = new Intent(this, MainActivity.class);
            main_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main_intent);
            finish();
        }
        // The slide-back animation is applied in every case, including after finish.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ending event, paired with the one sent in onResume.
        logPageEnd();
    }

    private void logPageEnd() {
        analytics.trackEvent("图书馆结束", "图书馆结束", "");
    }

}
