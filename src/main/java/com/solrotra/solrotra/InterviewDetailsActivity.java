/*
 * Shows one interview. It reads the interview id from the launching intent and loads that
 * interview and the full list from the local DbHelper database. When the local list is empty, it
 * first refreshes the list from Parse, then fills the title, description, ExoPlayer video,
 * occupation cards and recommendation grid. Playback starts only for a Parse user who is not
 * anonymous and has a Name; other users see a cover image and login overlays, and a local login
 * broadcast re-runs the same check. loadInterview and the player listener write the shared fields
 * exoPlayer, videoSource, playing and controls_visible, which the click handlers, the seek-bar
 * runnable and checkUser read, so loadInterview must build the player before checkUser can start
 * it. Each time such a named user passes through checkUser, a mission report is posted to the
 * server.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.ActivityUtils;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.utils.ExoPlayerUtils;
import com.solrotra.solrotra.dev2.utils.user.LocalReceiver;
import com.solrotra.solrotra.dev2.widget.dialog.CompletedTaskDialog;
import com.solrotra.common.utils.LogUtils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.parse.CountCallback;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All view lookups happen in onCreate after setContentView, because initView is left empty; only
 * main_title is bound by annotation.
 */
public class InterviewDetailsActivity extends BaseActivity {
    private MyGlobals myGlobals;
    @BindView(R.id.tv_title)
    TextView main_title;
    private DbHelper dbHelper;
    private Interview interview;
    private List<Interview> interviews;
    /**
     * Filled by loadInterview with the entries of interviews whose id appears in the current
     * interview's recommendation string, in the order of that string; loadFromLocalInterviews
     * turns it into the grid adapter.
     */
    private List<Interview> recommended_interview_list = new ArrayList<>();
    private ImageView image;
    private TextView title, description;
    private Button share_btn;
    private LinearLayout occupation_list;
    private GridView recommendation_list;
    private LinearLayout buffering_layout;
    /**
     * Blocks a second OccupationActivity launch from repeated taps on occupation cards; onResume
     * sets it back to false.
     */
    private boolean intent_launched = false;
    /**
     * Set true by setPlayerView on the first STATE_READY after a start, and false on pause or end,
     * so the seek-bar loop and fade timer start once per play run.
     */
    private boolean playing = false;
    private boolean ended = false;
    /**
     * Mirrors whether player_controls is shown; the tap handler and fade_out_controls keep it in
     * step with the view.
     */
    private boolean controls_visible = true;
    private int restart_count = 0;
    private SharedPreferences sp;
    /**
     * Holds the theme attribute no_info resolved in onCreate; its resourceId is the image shown
     * when an interview lists no occupations.
     */
    private TypedValue typedValue;
    /**
     * Cached server count and newest interview objectId from preferences; getInterviewList
     * compares them with the server to decide whether the local table must be rebuilt.
     */
    private int recordedTotalInterviews = 0;
    /**
     * onBackPressed compares this with "splash" to decide whether Back returns to MainActivity or
     * just finishes.
     */
    private String history = "";
    private String interview_id = "";
    private String lastRecordedInterview = "";
    private RelativeLayout player_layout;
    private RelativeLayout player_controls;
    private ImageButton play_btn;
    private IndicatorSeekBar seek_bar;
    private RelativeLayout login_overlay;
    private Button login_overlay_btn;
    private RelativeLayout layout_login;
    private Button login_btn;
    /**
     * Captured when the activity is constructed and overwritten by the login broadcast; checkUser
     * reads ParseUser.getCurrentUser() directly rather than this field.
     */
    private ParseUser user = ParseUser.getCurrentUser();
    /**
     * Created in onCreate; it runs updateSeekBar and fade_out_controls on the main thread, and
     * onDestroy removes everything posted to it.
     */
    private Handler mHandler;
    /**
     * Created on the first mission report in checkUser and stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    /* ExoPlayer */
    public PlayerView player_view;
    /**
     * Null until loadInterview runs with a non-null interview, so callers that can run earlier
     * check for null first.
     */
    public ExoPlayer exoPlayer;
    /**
     * Built by loadInterview; checkUser prepares the player with it only while the player is idle.
     */
    private MediaSource videoSource;
    private DataSource.Factory dataSourceFactory;


    /**
     * The mission id sent with each report and compared with the stored mission1 and mission2
     * slots when the response arrives.
     */
    private static String mission_id = "ixqtuzxvgW";

    /**
     * Left empty; every view except main_title is found in onCreate.
     */
    @Override
    protected void initView() {

    }


    /**
     * Registered in onCreate for the local login broadcast. It reads the user sent in the extra
     * under Config.SP_PARSE_USER and, when one is present, re-runs checkUser so the overlays hide
     * and playback starts.
     */
    private LocalReceiver receiver = new LocalReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            user = intent.getParcelableExtra(Config.SP_PARSE_USER);
            // A broadcast without the extra leaves user null and changes nothing on screen.
            if (user != null) {
                LogUtils.v("广播 登录成功用户(这里刷新用户信息) 视频 = " + user.getObjectId());
                checkUser();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.activity_interview_details);

        Intent intent = getIntent();

        typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        // Resolved here so that the occupation query callback can later use typedValue.resourceId
        // without touching the theme again.
        theme.resolveAttribute(R.attr.no_info, typedValue, true);

        // The same "solrotra" preferences file is written by refreshLocalInterviews and by the
        // mission response handler.
        sp = getSharedPreferences("solrotra", Context.MODE_PRIVATE);
        recordedTotalInterviews = sp.getInt("total_interviews", 0);
        lastRecordedInterview = sp.getString("last_interview", "");

        dbHelper = new DbHelper(this);

        // interview may be null here, and the code below checks for that; loadFromLocalInterviews
        // reads it again after a refresh.
        interview_id = intent.getStringExtra(KEY_INTENT_ID);
        interview = dbHelper.getInterview(interview_id);

        interviews = dbHelper.getAllInterviews();

        image = findViewById(R.id.image);
        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        share_btn = findViewById(R.id.share_btn);
        occupation_list = findViewById(R.id.occupation_list);
        recommendation_list = findViewById(R.id.recommendation_list);
        buffering_layout = findViewById(R.id.buffering);

        /* ExoPlayer */
        player_controls = findViewById(R.id.player_controls);
        player_layout = findViewById(R.id.player_layer);
        player_view = findViewById(R.id.player_view);
        play_btn = findViewById(R.id.play_btn);
        seek_bar = findViewById(R.id.seek_bar);
        login_overlay = findViewById(R.id.login_overlay);
        login_overlay_btn = findViewById(R.id.login_overlay_btn);
        layout_login = findViewById(R.id.layout_login);
        login_btn = findViewById(R.id.login_btn);

        // One shared listener handles these four buttons by switching on the view id.
        player_layout.setOnClickListener(listener);
        play_btn.setOnClickListener(listener);
        share_btn.setOnClickListener(listener);
        login_overlay_btn.setOnClickListener(listener);
        login_btn.setOnClickListener(listener);
        seek_bar.setOnSeekChangeListener(seek_listener);

        myGlobals.track("观看某一个视频", "观看某一个视频", interview_id);

        // With no local interviews, getInterviewList checks the server first and reaches
        // loadInterview through loadFromLocalInterviews once the callbacks finish; otherwise the
        // page fills at once from the local copy.
        if (interviews.size() == 0) {
            getInterviewList();
        } else {
            loadInterview();
        }

        // Final so that the query callback can append to it; the grid adapter reads JSON objects
        // carrying _id and image.
        final JSONArray interviews_array = new JSONArray();

        List<String> recommended_list = new ArrayList<>();

        // The recommendation field is a comma-separated id list, for example "a,b" becomes the ids
        // a and b; with a null interview or an empty string the list stays empty.
        if (interview != null && !TextUtils.isEmpty(interview.getRecommendation())) {
            String[] interview_ids = interview.getRecommendation().split(",");
            for (int i = 0; i < interview_ids.length; i++) {
                recommended_list.add(interview_ids[i]);
            }
        }

        ParseQuery<Interview> query = Interview.getQuery();
        query.whereContainedIn("objectId", recommended_list);
        // This query sets no ordering, so the grid follows the order of the query result rather
        // than the recommendation string; loadFromLocalInterviews replaces this adapter when it
        // runs.
        query.findInBackground(new FindCallback<Interview>() {
            @Override
            public void done(List<Interview> interview_list, ParseException e) {
                if (e == null) {
                    // This loop variable shadows the interview field inside the callback.
                    for (Interview interview : interview_list) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("_id", interview.getObjectId());
                            json.put("image", interview.getImage());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        interviews_array.put(json);
                    }

                    InterviewRecommendationAdapter adapter = new InterviewRecommendationAdapter(InterviewDetailsActivity.this, interviews_array);
                    recommendation_list.setAdapter(adapter);
                } else {
                    e.printStackTrace();
                }
            }
        });

        mHandler = new Handler();

        // 注册广播
        IntentFilter filter = new IntentFilter();
        // The action must match the one the login flow broadcasts; the receiver is unregistered in
        // onDestroy.
        filter.addAction("com.solrotra.solrotra.broadcast.LOCAL_LOGIN_AUTH");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }


    /**
     * Runs checkUser on every resume so that coming back from login or another page shows the
     * right overlays and restarts playback. A named user therefore sends a mission report on each
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        myGlobals.track("专访详情开始", "专访详情开始", interview_id);

        // Re-enables occupation cards after returning from OccupationActivity.
        intent_launched = false;
        checkUser();
        LogUtils.d("视频");
    }

    /**
     * Clearing playing lets the next STATE_READY run setPlayerView again, which restarts the
     * seek-bar loop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ExoPlayerUtils.pausePlayer(exoPlayer, player_view);
        playing = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing every callback stops the updateSeekBar and fade_out_controls loops before the
        // player is released.
        mHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        ExoPlayerUtils.releasePlayer(exoPlayer, player_view);
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * From the "splash" origin, Back opens MainActivity in a fresh task with the old task cleared;
     * otherwise it only finishes.
     */
    @Override
    public void onBackPressed() {
        if (history.equals("splash")) {
            Intent intent = new Intent(InterviewDetailsActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.from_right, R.anim.to_left);
            finish();
        } else {
            finish();
        }

        // Runs in both branches, after the launch transition already set in the splash branch.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
        // The activity stays alive after finish until it is destroyed, so the video is paused here
        // to stop sound at once.
        ExoPlayerUtils.pausePlayer(exoPlayer, player_view);
    }

    /**
     * Only releasing the thumb acts, so the player seeks once per drag rather than on every move.
     */
    private OnSeekChangeListener seek_listener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {

        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            if (exoPlayer != null) {
                // Progress is a 0 to 100 percentage: progress 25 on a 200000 ms video gives 25 *
                // 200000 / 100 = 50000 ms; the long cast keeps the product in long arithmetic.
                exoPlayer.seekTo((long) seekBar.getProgress() * exoPlayer.getDuration() / 100);
            }
        }
    };

    /**
     * Posted by setPlayerView; it reposts itself until the player is idle or ended.
     */
    private Runnable updateSeekBar = new Runnable() {
        @Override
        public void run() {
            // Removing any pending copy first keeps at most one tick queued, even when several
            // callers post it.
            mHandler.removeCallbacks(updateSeekBar);
            long totalEventDuration = exoPlayer.getDuration();
            long currentEventPosition = exoPlayer.getCurrentPosition();
            // Position 50000 ms of 200000 ms gives 50000 * 100 / 200000 = 25.
            seek_bar.setProgress((int) currentEventPosition * 100 / (int) totalEventDuration);

            int playerState = exoPlayer == null ? Player.STATE_IDLE : exoPlayer.getPlaybackState();
            if (playerState != Player.STATE_IDLE && playerState != Player.STATE_ENDED) {
                // While paused or buffering the bar refreshes every 100 ms.
                long delayMs = 100;
                boolean playWhenReady = exoPlayer.getPlayWhenReady();
                if (playWhenReady && playerState == Player.STATE_READY) {
                    // While playing, the next tick lands on the next 100 ms step of the position:
                    // at 1234 ms the delay is 100 - 34 = 66; at 1285 ms it would be 15, below 20,
                    // so it becomes 115 and skips that step.
                    delayMs = 100 - exoPlayer.getCurrentPosition() % 100;
                    if (delayMs < 20) {
                        delayMs += 100;
                    }
                }
                mHandler.postDelayed(updateSeekBar, delayMs);
            }
        }
    };

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Tapping the video area toggles the controls; showing them also restarts the 3
                // second fade timer.
                case R.id.player_layer:
                    if (controls_visible) {
                        player_controls.setVisibility(View.INVISIBLE);
                        controls_visible = false;
                    } else {
                        player_controls.setVisibility(View.VISIBLE);
                        resetFade();
                        controls_visible = true;
                    }
                    break;
                // The icon shows what the next tap will do: pause while the player wants to play,
                // play otherwise.
                case R.id.play_btn:
                    resetFade();
                    if (exoPlayer != null) {
                        if (exoPlayer.getPlayWhenReady()) {
                            Log.d("DEBUG", "Pause Video");
                            play_btn.setImageResource(R.mipmap.button_play);
                            ExoPlayerUtils.pausePlayer(exoPlayer, player_view);
                        } else {
                            Log.d("DEBUG", "Play Video");
                            ExoPlayerUtils.startPlayer(exoPlayer, player_view);
                            play_btn.setImageResource(R.mipmap.button_pause);
                        }
                    }
                    break;
                case R.id.share_btn:
                    // The share is tracked twice, once through myGlobals and once as a ZhugeSDK
                    // event with source, id and current date.
                    myGlobals.track("分享按钮", "分享按钮", "专访, " + interview.getId());
                    try {
                        JSONObject json = new JSONObject();
                        json.put("来源", "专访");
                        json.put("ID", interview.getId());
                        json.put("期数", new Date());
                        ZhugeSDK.getInstance().track(InterviewDetailsActivity.this, "分享专访", json);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    // Uses the same login test as checkUser, where anonymous or nameless users
                    // count as logged out; the overlay appears, but the share panel below still
                    // opens.
                    if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name") == null) {
                        login_overlay.setVisibility(View.VISIBLE);
                    } else {
                        String user_id = ParseUser.getCurrentUser().getObjectId();
                        login_overlay.setVisibility(View.GONE);
                    }
                    // Paused so the video does not keep playing behind the share panel.
                    ExoPlayerUtils.pausePlayer(exoPlayer, player_view);

                    // The shared web link joins Config.serverUrl with the interview id and uses
                    // the interview's title, description and image as the preview.
                    UMWeb web = new UMWeb(Config.serverUrl() + "/qzhv1.7/interview/get_Interview/" + interview.getId());
                    web.setTitle(interview.getTitle());
                    web.setDescription(interview.getDescription());
                    web.setThumb(new UMImage(InterviewDetailsActivity.this, interview.getImage()));
                    new ShareAction(InterviewDetailsActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA).withMedia(web).open();
                    break;
                // Both login buttons start the same login flow; the result returns through the
                // broadcast receiver and onResume.
                case R.id.login_overlay_btn:
                case R.id.login_btn:
                    myGlobals.track("B0101-触发登录流程", "登录入口", "职业专访详情页-登录按钮");
                    myGlobals.userLogin();
                    break;
            }

        }
    };

    /**
     * Called on each STATE_READY, but the playing flag limits it to the first one after a start or
     * pause: it hides the buffering view, shows the pause icon and starts the seek-bar loop and
     * fade timer.
     */
    private void setPlayerView() {
        if (!playing) {
            buffering_layout.setVisibility(View.INVISIBLE);
            play_btn.setImageResource(R.mipmap.button_pause);
            playing = true;
            mHandler.post(updateSeekBar);
            resetFade();
        }
    }

    private void checkUser() {
        // A user counts as logged out when anonymous or when no Name is stored; such users get the
        // cover image and both login prompts instead of the player.
        if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name") == null) {
            layout_login.setVisibility(View.VISIBLE);
            login_overlay.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            if (interview != null) {
                // Picasso shows a placeholder until the cover loads; with a null interview only
                // the overlays appear.
                Picasso.get()
                        .load(interview.getImage())
                        .placeholder(R.mipmap.bg_solrotra_portrait_placeholder)
                        .into(image);
            }
        } else {
            layout_login.setVisibility(View.INVISIBLE);
            login_overlay.setVisibility(View.INVISIBLE);
            image.setVisibility(View.GONE);

            if (exoPlayer != null) {
                // Buffering stays visible until the next STATE_READY reaches setPlayerView and
                // hides it.
                buffering_layout.setVisibility(View.VISIBLE);
                // The video is prepared only while the player is idle, so a resume continues from
                // the paused position. Before loadInterview has built the player, only the mission
                // report runs.
                if (exoPlayer.getPlaybackState() == Player.STATE_IDLE) {
                    exoPlayer.prepare(videoSource);
                }
                ExoPlayerUtils.startPlayer(exoPlayer, player_view);

            }

            try {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(this);
                }
                // The user objectId and the mission id travel as query parameters, while
                // getHeaders adds the user id and session token.
                String url = Config.serverUrl() + "/qzhv1.7/biz/userMission/add_userMission?userId=" + ParseUser.getCurrentUser().getObjectId() + "&missionId=" + mission_id;

                StringRequest jsonRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A response that is not JSON throws JSONException, so the dialog and
                            // slot clearing are skipped.
                            JSONObject jsonObject = new JSONObject(response);
                                SharedPreferences sp = getSharedPreferences("solrotra", Context.MODE_PRIVATE);
                            // A stored slot equal to mission_id marks this mission as pending: for
                            // example, mission1 equal to it shows the dialog, empties mission1 and
                            // sets mission_completed, so later reports no longer show the dialog.
                            if (sp.getString("mission1", "").equals(mission_id) || sp.getString("mission2", "").equals(mission_id)) {
                                // The response can arrive after the user has moved on, so the
                                // dialog attaches to whichever activity is on top at that moment.
                                CompletedTaskDialog completedTaskDialog = new CompletedTaskDialog(ActivityUtils.getTopActivity());
                                completedTaskDialog.show();

                                SharedPreferences.Editor editor = sp.edit();
                                if (sp.getString("mission1", "").equals(mission_id)) {
                                    editor.putString("mission1", "");
                                } else {
                                    editor.putString("mission2", "");
                                }
                                editor.putBoolean("mission_completed", true);
                                // commit writes synchronously, so the cleared slot is in place
                                // before another response is handled.
                                editor.commit();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "application/json; charset=UTF-8");
                        headers.put("userId", ParseUser.getCurrentUser().getObjectId());
                        headers.put("token", ParseUser.getCurrentUser().getSessionToken());
                        return headers;
                    }
                };

                requestQueue.add(jsonRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posted by resetFade 3 seconds after the last interaction with the controls.
     */
    private Runnable fade_out_controls = new Runnable() {
        @Override
        public void run() {
            player_controls.setVisibility(View.INVISIBLE);
            controls_visible = false;
        }
    };

    /**
     * The local table is rebuilt when the server count differs from the stored count, or when the
     * counts match but the newest objectId differs; for example, 40 and 40 with a new newest id
     * still triggers a refresh. Any error falls back to the local copy.
     */
    private void getInterviewList() {
        ParseQuery<Interview> query = Interview.getQuery();
        // The count is fetched in the background. Its ParseException falls back to the local data.
        query.countInBackground(new CountCallback() {
            @Override
            public void done(int interview_count, ParseException countError) {
                if (countError != null) {
                    countError.printStackTrace();
                    loadFromLocalInterviews();
                    return;
                }
                if (interview_count == recordedTotalInterviews) {
                    ParseQuery<Interview> latest_query = Interview.getQuery();
                    latest_query.orderByDescending("createdAt");
                    latest_query.getFirstInBackground(new GetCallback<Interview>() {
                        @Override
                        public void done(Interview object, ParseException e) {
                            if (e == null) {
                                if (!object.getObjectId().equals(lastRecordedInterview)) {
                                    refreshLocalInterviews();
                                } else {
                                    loadFromLocalInterviews();
                                }
                            } else {
                                loadFromLocalInterviews();
                            }
                        }
                    });
                } else {
                    refreshLocalInterviews();
                }
            }
        });
    }

    /**
     * Fetches up to 9999 interviews newest first, stores the newest id and the count for the next
     * getInterviewList check, and inserts each row into the database. Even on error, it rereads
     * the database and fills the page.
     */
    private void refreshLocalInterviews() {
        ParseQuery<Interview> query = Interview.getQuery();
        query.orderByDescending("createdAt");
        query.setLimit(9999);
        query.findInBackground(new FindCallback<Interview>() {
            @Override
            public void done(List<Interview> objects, ParseException e) {
                if (e == null) {
                    SharedPreferences.Editor editor = sp.edit();
                    // An empty result stores an empty newest id together with a count of 0.
                    editor.putString("last_interview", objects.isEmpty() ? "" : objects.get(0).getObjectId());
                    editor.putInt("total_interviews", objects.size());
                    editor.commit();

                    for (Interview interview : objects) {
                        long unix;
                        // Both branches give milliseconds since the epoch; the Instant path needs
                        // API 26.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            unix = interview.getCreatedAt().toInstant().toEpochMilli();
                        } else {
                            unix = interview.getCreatedAt().getTime();
                        }

                        // The database stores the active flag as 1 or 0.
                        int active = interview.getBoolean("active") ? 1 : 0;
                        dbHelper.insertInterview(interview.getObjectId(), interview.getTitle(), interview.getDescription(), interview.getVideo(), interview.getImage(), interview.getRecommendation(), interview.getOccupations(), active, unix);
                    }
                }

                interviews = dbHelper.getAllInterviews();
                loadFromLocalInterviews();
            }
        });
    }

    /**
     * Reloads the current interview and the list from the database, then fills the page and
     * replaces the recommendation grid.
     */
    private void loadFromLocalInterviews() {
        interview = dbHelper.getInterview(interview_id);
        interviews = dbHelper.getAllInterviews();
        // onCreate fetched the list because the local copy was empty: the page is filled now.
        loadInterview();
        // The recommendation grid is built from the local copy, since onCreate had no ids then.
        JSONArray interviews_array = new JSONArray();
        // loadInterview has just filled recommended_interview_list from the local list.
        for (Interview recommended : recommended_interview_list) {
            JSONObject json = new JSONObject();
            try {
                json.put("_id", recommended.getId());
                json.put("image", recommended.getImage());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            interviews_array.put(json);
        }
        recommendation_list.setAdapter(new InterviewRecommendationAdapter(this, interviews_array));
    }


    /**
     * With a null interview it returns early, leaving the texts empty and exoPlayer null, which
     * checkUser then skips.
     */
    private void loadInterview() {
        if (interview == null) {
            return;
        }
        main_title.setText(interview.getTitle());
        title.setText(interview.getTitle());
        description.setText(interview.getDescription());

        // 视频
        /* Start ExoPlayer */
        TrackSelector trackSelector;
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "Exo2"), bandwidthMeter);
        String videoURL = interview.getVideo();
        // The final true lets this HTTP source follow redirects between http and https.
        DefaultHttpDataSourceFactory defaultHttpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "Exo2"), null, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS
                , DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
        // The source is only built here; checkUser prepares the player with it once a named user
        // is present.
        videoSource = new ProgressiveMediaSource.Factory(defaultHttpDataSourceFactory).createMediaSource(Uri.parse(videoURL));
        LogUtils.d("视频地址= " + videoURL);

        ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        // An adaptive track selector and the default load control; setPlayer binds the new player
        // to the on-screen view.
        exoPlayer = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this)).setTrackSelector(trackSelector).setLoadControl(new DefaultLoadControl()).build();
        player_view.setPlayer(exoPlayer);

        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_ENDED:
                        Log.d("DEBUG", "STATE_ENDED 视频结束");
                        playing = false;
                        ended = true;
                        player_view.setKeepScreenOn(false);
                        play_btn.setImageResource(R.mipmap.button_replay);
                        // After the end, the play button temporarily gets a replay handler that
                        // seeks to 0 and restores the shared listener. playWhenReady is still set,
                        // so playback resumes, and the next STATE_READY reruns setPlayerView
                        // because playing was cleared.
                        play_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exoPlayer.seekTo(0);
                                play_btn.setOnClickListener(listener);
                                play_btn.setImageResource(R.mipmap.button_pause);
                            }
                        });
                        break;
                    case Player.STATE_READY:
                        Log.d("DEBUG", "STATE_READY 视频准备");
                        setPlayerView();
                        break;
                }
            }
        });

        // Both fields are comma-separated id lists split the same way as in onCreate.
        List<String> occupation_ids = Arrays.asList(interview.getOccupations().split(","));
        List<String> recommendation_ids = Arrays.asList(interview.getRecommendation().split(","));

        ParseQuery<Occupation> query = Occupation.getQuery();
        query.whereContainedIn("objectId", occupation_ids);
        // Each occupation found adds a card followed by a 12 dp spacer; an empty result adds the
        // no_info image instead, and an error adds nothing.
        query.findInBackground(new FindCallback<Occupation>() {
            @Override
            public void done(List<Occupation> occupations, ParseException e) {
                if (e == null) {
                    if (occupations.size() > 0) {
                        for (final Occupation occupation : occupations) {
                            // Inflated without a parent, so the card is sized by occupation_list
                            // when it is added.
                            View inflate = getLayoutInflater().inflate(R.layout.item_featured, null);

                            ImageView image = inflate.findViewById(R.id.job_image);
                            TextView title = inflate.findViewById(R.id.job_title);
                            TextView desc = inflate.findViewById(R.id.job_desc);

                            Picasso.get().load(occupation.getImage()).into(image);

                            title.setText(occupation.getTitle());
                            desc.setText(occupation.getDescription());

                            occupation_list.addView(inflate);

                            View spacer = new View(InterviewDetailsActivity.this);
                            spacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(12)));
                            occupation_list.addView(spacer);

                            inflate.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The flag blocks double taps from opening two occupation
                                    // pages until onResume resets it.
                                    if (!intent_launched) {
                                        ExoPlayerUtils.pausePlayer(exoPlayer, player_view);
                                        intent_launched = true;

                                        OccupationActivity.start(InterviewDetailsActivity.this, occupation);
                                    }
                                }
                            });
                        }
                    } else {
                        ImageView image = new ImageView(InterviewDetailsActivity.this);
                        image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        image.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
                        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        image.setAdjustViewBounds(true);
                        // Uses the resource resolved from the theme in onCreate.
                        image.setImageResource(typedValue.resourceId);
                        occupation_list.addView(image);
                    }
                }
            }
        });

        // Walks the recommendation ids in order and adds each matching local interview, so the
        // grid keeps the recommendation order; an id listed twice is added twice.
        for (String recommendation_id : recommendation_ids) {
            for (Interview interview : interviews) {
                if (interview.getId().equals(recommendation_id)) {
                    recommended_interview_list.add(interview);
                }
            }
        }
    }

    /**
     * Rounds dp times screen density, for example 12 dp at density 2.75 gives 33 px.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @OnClick(R.id.feedback_btn)
    public void feedback_btn() {
        // Logged-in named users open FeedbackActivity tagged with source "interview" and this
        // interview's id as target; everyone else is sent to login.
        if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
            Intent intent = new Intent(InterviewDetailsActivity.this, FeedbackActivity.class);
            intent.putExtra("source", "interview");
            intent.putExtra("target", interview.getId());
            startActivity(intent);
            overridePendingTransition(R.anim.from_right, R.anim.to_left);
        } else {
            myGlobals.userLogin();
        }
    }



    /**
     * Cancelling the pending fade before reposting means each interaction pushes the hide back a
     * full 3 seconds.
     */
    private void resetFade() {
        mHandler.removeCallbacks(fade_out_controls);
        mHandler.postDelayed(fade_out_controls, 3000);
    }

    /**
     * Callers put the interview id under this extra name; onCreate reads it back.
     */
    public static final String KEY_INTENT_ID = "interview_id";

}
