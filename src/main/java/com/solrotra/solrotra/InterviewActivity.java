/*
 * Lists interviews as a two-column grid built by hand inside a scroll view, showing twelve items
 * per page from an in-memory list read from the local database. On start and on swipe-to-refresh
 * it asks Parse for the interview count. If that count matches the stored total, it also fetches
 * the newest interview's id. A mismatch in either triggers a full download into the database;
 * otherwise the grid is rebuilt from local data. The loader and the scroll listener share the
 * paging state (row, interview_count, stillHaveInterviews, loaded), and each rebuild path resets
 * row, clears the list view and zeroes interview_count before loading. A local broadcast after
 * login hides the login prompt.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.LocalReceiver;
import com.solrotra.common.utils.LogUtils;
import com.parse.CountCallback;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows interviews from the local database in rows of two, 12 items per page. It re-downloads from
 * Parse when the server count or newest id differs from the values kept in the "solrotra"
 * preferences.
 */
public class InterviewActivity extends BaseActivity {

    /**
     * Preferences file "solrotra" holds total_interviews and last_interview. getInterviewList
     * compares them with the server, and refreshLocalInterviews rewrites them.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private MyGlobals myGlobals;
    private DbHelper dbHelper;
    private ParseUser user;
    private Button login_btn;
    private ScrollView scrollView;
    /**
     * row is the two-column row being filled. It survives between pages, so an unfinished row
     * continues on the next page.
     */
    private LinearLayout row, interview_list;
    private RelativeLayout layout_login;
    private SwipeRefreshLayout customSwipeRefreshLayout;

    private String history = "";
    /**
     * Server id of the newest interview at the last download, or empty if none. It is compared
     * with the newest id fetched in getInterviewList.
     */
    private String lastRecordedInterview = "";
    /**
     * Interview count at the last download; any difference from the live server count forces a
     * re-download.
     */
    private int recordedTotalInterviews = 0;
    /**
     * Index in interviews of the first item of the next page to render. loadFromLocalInterviews
     * renders from here, and getMoreInterviews advances it by 12.
     */
    private int interview_count = 0;
    /**
     * Set false once a page reaches the end of interviews, which makes getMoreInterviews do
     * nothing.
     */
    private boolean stillHaveInterviews = true;
    /**
     * Gate for load-more. It becomes true one second after each page renders and false when the
     * bottom is reached, so one scroll to the bottom loads at most one page.
     */
    private boolean loaded = false;

    /**
     * Newest-first snapshot of the local table, replaced only after a download attempt.
     */
    private ArrayList<Interview> interviews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.activity_interview);
        customSwipeRefreshLayout = findViewById(R.id.swipelayout);
        scrollView = findViewById(R.id.scroll_view);
        interview_list = findViewById(R.id.interview_list);
        layout_login = findViewById(R.id.layout_login);
        login_btn = findViewById(R.id.login_btn);

        sp = getSharedPreferences("solrotra", 0);
        // On first run these are 0 and empty. The first check therefore downloads whenever the
        // server has any interview.
        recordedTotalInterviews = sp.getInt("total_interviews", 0);
        lastRecordedInterview = sp.getString("last_interview", "");

        dbHelper = new DbHelper(this);
        // Read before any view is built so the local page below can render at once, even offline.
        interviews = dbHelper.getAllInterviews();

        customSwipeRefreshLayout.setColorSchemeResources(R.color.orange);
        customSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging before reloading so the grid is rebuilt from the first item
                // instead of appended to.
                row = new LinearLayout(InterviewActivity.this);
                interview_list.removeAllViews();
                interview_count = 0;
                getInterviewList();
            }
        });

        /* 当屏幕滚到底部时 加载更多 */
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                /* 加载更多 */
                int totalHeight = interview_list.getBottom() - ((scrollView.getHeight() + scrollView.getScrollY()));
                // The difference is zero only when the list's bottom edge meets the bottom of the
                // visible area, e.g. list bottom 2400, view height 1800, scrollY 600.
                if (totalHeight == 0 && loaded) {
                    loaded = false;
                    getMoreInterviews();
                }
            }
        });

        myGlobals.track("进入真人影厅", "进入真人影厅", "");

        login_btn.setOnClickListener(listener);

        //加载本地
        loadFromLocalInterviews();
        //check是否有新发布的案例，
        getInterviewList();

        // 注册广播(登录完成后刷新页面)
        IntentFilter filter = new IntentFilter();
        // Login completion arrives as this local broadcast; the receiver is unregistered in
        // onDestroy.
        filter.addAction("com.solrotra.solrotra.broadcast.LOCAL_LOGIN_AUTH");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    // 广播（刷新用户信息）
    private LocalReceiver receiver = new LocalReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            // The extra only signals success; checkUser then reads the current Parse user itself
            // to decide on the login prompt.
            user = intent.getParcelableExtra(Config.SP_PARSE_USER);
            //刷新 用户信息
            if (null != user) {
                LogUtils.v("广播 登录成功用户(这里刷新用户信息)= " + user.getObjectId());
                checkUser();
            }
        }
    };

    /* click listener */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.back_btn:
                    onBackPressed();
                    break;

                case R.id.login_btn:
                    // Records the entry point before starting login; the page updates later
                    // through the broadcast receiver and onResume.
                    myGlobals.track("B0101-触发登录流程", "登录入口", "职业专访列表-登录按钮");
                    myGlobals.userLogin();
                    break;
            }
        }
    };

    /**
     * Hides the login prompt only for a non-anonymous user who has a Name. This method only hides
     * the prompt and never shows it.
     */
    private void checkUser() {
        user = ParseUser.getCurrentUser();
        if (!ParseAnonymousUtils.isLinked(user)) {
            // 用户已登录
            if (null != user.getString("Name")) {
                layout_login.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Decides whether the local copy is stale with two cheap queries, count then newest id, before
     * paying for a full download. Example: stored total 20 and server 21 leads to
     * refreshLocalInterviews. Both 20 but a different newest id (one deleted, one added) also
     * refreshes. Both 20 with the same id rebuilds from local.
     */
    private void getInterviewList() {
        if (NetworkUtils.isConnected()) {

            // The same query object is reused for getFirstInBackground once the sort is added.
            final ParseQuery<Interview> query = Interview.getQuery();

            query.countInBackground(new CountCallback() {
                public void done(int count, ParseException countError) {
                if (countError != null) {
                    countError.printStackTrace();
                    // On a count failure the grid falls back to local data.
                    row = new LinearLayout(InterviewActivity.this);
                    interview_list.removeAllViews();
                    interview_count = 0;
                    //加载本地
                    loadFromLocalInterviews();
                // The count is fetched in the background. Any difference from the stored total
                // triggers a full re-download.
                } else if (count != recordedTotalInterviews) {
                    refreshLocalInterviews();
                    customSwipeRefreshLayout.setRefreshing(false);
                } else {
                    // Sorting newest first makes getFirst return the most recent interview,
                    // matching how last_interview is stored.
                    query.orderByDescending("createdAt");
                    query.getFirstInBackground(new GetCallback<Interview>() {
                        public void done(Interview interview, ParseException e) {
                            customSwipeRefreshLayout.setRefreshing(false);
                            if (e == null) {
                                if (!interview.getObjectId().equals(lastRecordedInterview)) {
                                    //需要更新数据库
                                    refreshLocalInterviews();
                                } else {
                                    row = new LinearLayout(InterviewActivity.this);
                                    interview_list.removeAllViews();
                                    interview_count = 0;
                                    //加载本地
                                    loadFromLocalInterviews();
                                }
                            } else {
                                // Any error, including no interview on the server, falls back to
                                // local data.
                                row = new LinearLayout(InterviewActivity.this);
                                interview_list.removeAllViews();
                                interview_count = 0;
                                //加载本地
                                loadFromLocalInterviews();
                            }
                        }
                    });
                }
                }
            });
        } else {
            // Offline: warn, stop the spinner and rebuild from local data.
            SolrotraToast.showMiddleToast("网络不给力啊", false);
            customSwipeRefreshLayout.setRefreshing(false);
            row = new LinearLayout(InterviewActivity.this);
            interview_list.removeAllViews();
            interview_count = 0;
            //加载本地
            loadFromLocalInterviews();
        }
    }

    //刷新数据库的版本
    private void refreshLocalInterviews() {
        // Downloads up to 9999 interviews newest first and records the newest id and the count in
        // preferences. It inserts each interview into the local database through dbHelper, then
        // reloads the list and rebuilds the grid from the first item.
        if (NetworkUtils.isConnected()) {

            ParseQuery<Interview> query = Interview.getQuery();
            query.orderByDescending("createdAt");
            query.setLimit(9999);//最多9999个查询结果
            query.findInBackground(new FindCallback<Interview>() {
                public void done(List<Interview> interviewlist, ParseException e) {
                    if (e == null) {
                        //记录最新一条和总数
                        SharedPreferences.Editor editor = sp.edit();
                        // The newest id is the first element because of the descending sort. An
                        // empty result stores an empty id and a total of 0.
                        editor.putString("last_interview", interviewlist.isEmpty() ? "" : interviewlist.get(0).getObjectId());
                        editor.putInt("total_interviews", interviewlist.size());
                        // commit writes synchronously, so the values are in place before the next
                        // getInterviewList check.
                        editor.commit();

                        for (Interview interview : interviewlist) {
                            //存入数据库
                            long created_at = 0;
                            // Both branches produce milliseconds since the epoch for the
                            // created_at column.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                created_at = interview.getCreatedAt().toInstant().toEpochMilli();
                            } else {
                                created_at = interview.getCreatedAt().getTime();
                            }
                            // Stored as 1 or 0 in the integer active column.
                            int active = 0;
                            if (interview.getBoolean("active")) {
                                active = 1;
                            }
                            dbHelper.insertInterview(interview.getObjectId(), interview.getTitle(), interview.getDescription(), interview.getVideo(), interview.getImage(), interview.getRecommendation(), interview.getOccupations(), active, created_at);
                        }
                    }
                    //存入数据库后从本地数据库取一次
                    interviews = dbHelper.getAllInterviews();

                    // The list is reloaded and rebuilt even when the download failed, showing
                    // whatever the database already holds.
                    row = new LinearLayout(InterviewActivity.this);
                    interview_list.removeAllViews();
                    interview_count = 0;
                    //加载本地
                    loadFromLocalInterviews();
                }
            });
        } else {
            SolrotraToast.showMiddleToast("网络不给力啊", false);
        }
    }

    /**
     * Renders the next page of up to 12 items starting at interview_count, clipping the last page.
     * Example: 30 interviews with interview_count 24 renders 6 items and sets stillHaveInterviews
     * false. With 24 interviews and interview_count 12 it renders 12 and leaves the flag true, so
     * the next call renders 0 items and only then clears it.
     */
    private void loadFromLocalInterviews() {
        int load_count = 12;
        if (interview_count + load_count > interviews.size()) {
            load_count = interviews.size() - interview_count;
            stillHaveInterviews = false;

        } else {
            stillHaveInterviews = true;
        }

        for (int i = interview_count; i < (interview_count + load_count); i++) {

            final Interview interview = interviews.get(i);

            // Each item is inflated without a parent; the weighted params below give it half of
            // its row.
            View view = getLayoutInflater().inflate(R.layout.item_interview, null);

            ImageView image = view.findViewById(R.id.image);
            TextView title = view.findViewById(R.id.title);
            TextView description = view.findViewById(R.id.description);

            Picasso.get().load(interview.getImage()).placeholder(R.mipmap.bg_solrotra_portrait_placeholder).into(image);
            title.setText(interview.getTitle());
            description.setText(interview.getDescription());

            //每项平分一行的宽度
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            view.setLayoutParams(lp);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(InterviewActivity.this, InterviewDetailsActivity.class);
                    intent.putExtra("interview_id", interview.getId());
                    startActivity(intent);
                }
            });

            // row is null before the first item is rendered; later rows are created in the
            // full-row branch below.
            if (row == null) {
                //初始化一行
                row = new LinearLayout(InterviewActivity.this);
                row.setWeightSum(2);
            }
            // A row is attached to the list only when a third item arrives or when it holds the
            // overall last item. With 5 items the rows are [0,1], [2,3], [4]: the first is
            // attached on item 2, the other two on item 4. At a page boundary the final pair waits
            // for the next page.
            if (row.getChildCount() == 2) {
                //当前行满了，加入到页面内，重新生成一行
                interview_list.addView(row);
                row = new LinearLayout(InterviewActivity.this);
                row.setWeightSum(2);
            }
            row.addView(view);

            // indexOf gives the item's position in the full list, so this fires only for the
            // overall last interview, not the last of each page.
            if (interviews.indexOf(interview) == interviews.size() - 1) {//最后一项时，把最后一行加入页面
                interview_list.addView(row);
            }
        }

        //一秒钟后再加loaded
        new Handler().postDelayed(new Runnable() {
            // Re-arms load-more one second after rendering, so a bottom hit while new items are
            // still being laid out does not start another page.
            public void run() {
                loaded = true;
            }
        }, 1000);
    }

    /**
     * Advances to the next page of 12 only while more remain; the scroll listener has already
     * cleared loaded.
     */
    private void getMoreInterviews() {

        //当前有数据库更多数据
        if (stillHaveInterviews) {
            interview_count = interview_count + 12;
            loadFromLocalInterviews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        myGlobals.track("真人影厅开始", "真人影厅开始", "");
        // Checked on each resume so the login prompt hides after a login made elsewhere.
        checkUser();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

}
