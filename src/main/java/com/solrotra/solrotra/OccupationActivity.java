/*
 * Shows one occupation: a video player runs a trailer and then up to six numbered parts, while a
 * pager below shows six information tabs about the occupation. onCreate reads the occupation and
 * navigation hints from the Intent and decides the membership level from the Parse user. It builds
 * the ExoPlayer, starts the trailer and registers a player listener. That listener drives the rest
 * of the playback: on the ready state it starts the progress updates and the controls-hide timer.
 * On the ended state it shows the purchase overlay for FREE users, or for paid users queues the
 * next part through playSource or looks up a recommended occupation. One Handler holds every timed
 * task (progress, hide, retry, auto-advance), and pausePlayback clears all of them at once.
 * Fullscreen works by moving the player and its overlays into a Dialog and back, tracked by
 * isFullscreen and controlsVisible.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.parse.FindCallback;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.warkiz.widget.IndicatorSeekBar;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * playSource is this class's override from VideoSwitcher; the class also calls it itself to move
 * from one clip to the next.
 */
public class OccupationActivity extends androidx.appcompat.app.AppCompatActivity implements VideoSwitcher {
    private ImageView backButton;
    private TextView titleText;
    private RelativeLayout playerContainer, playerControls, playerLayer, tabLayer, loginLayout;
    private RelativeLayout purchaseLayout, nextPartLayout;
    /**
     * playerLayoutParams centres the player inside the fullscreen container, fullLayoutParams
     * stretches the overlays to match their parent, and objIdLayoutParams places the small user-id
     * label in a corner. All of them are built in onCreate.
     */
    private RelativeLayout.LayoutParams playerLayoutParams, fullLayoutParams, objIdLayoutParams, loginLayoutParams;
    private LinearLayout bufferingLayout, recommendationLayout;
    private PlayerView playerView;
    private com.google.android.exoplayer2.source.MediaSource mediaSource;
    private com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
    private com.google.android.exoplayer2.ExoPlayer player;
    private IndicatorSeekBar seekBar, fullscreenSeekBar;
    private ImageButton playButton, favouriteButton, fullscreenButton, shareButton, feedbackButton;
    private ImageButton scrollUpButton, fullscreenPlayButton, fullscreenFavouriteButton;
    private Button purchaseButton, memberButton, loginButton;
    /**
     * objIdHolder shows the current user's object id over the video and moves between the inline
     * player and the fullscreen dialog together with the player.
     */
    private TextView objIdHolder, introTabTitle, videoTabTitle, profTabTitle, devTabTitle, reqTabTitle, specTabTitle;

    /**
     * Created at the end of onCreate; it receives the player and its overlays each time fullscreen
     * is entered.
     */
    private Dialog fullscreenDialog;
    /**
     * These three views stay null until the first fullscreen entry builds them, so code that
     * touches them first checks isFullscreen, which can only be true after they exist.
     */
    private RelativeLayout fullscreenTouchLayer;
    private View fullscreenLayoutView, fullscreenOverlayView;

    /**
     * Every delayed task in this class is posted to this one handler, so
     * removeCallbacksAndMessages(null) in pausePlayback cancels them all together.
     */
    private Handler handler;
    private ParseUser currentUser;
    private Profession profession;
    /**
     * occupation must be present in the launching Intent because nearly every method reads its id
     * or name; recommendedOccupation is filled in only by the lookup that runs after part_6 ends.
     */
    private Occupation occupation, relatedOccupation1, relatedOccupation2, recommendedOccupation;
    private List<Occupation> occupations = new ArrayList<>();
    private OccupationPager viewPager;
    private OccupationPagerAdapter pagerAdapter;
    /**
     * history selects the back-navigation route, membershipLevel ("FREE" or "PAID") decides what
     * shows when a clip ends, currentPart runs "trailer" then "part_1" to "part_6", currentTab
     * holds the label of the selected pager tab for analytics, and orientation picks the layout
     * and whether fullscreen forces landscape.
     */
    private String history = "none", membershipLevel = "FREE", currentPart = "trailer", currentTab = "", orientation = "landscape";
    private View tabIndicatorLine;
    /**
     * playbackStarted is set on the first ready state of a clip and cleared when the clip ends;
     * playbackEnded is set at the end of a clip and stops the retry task. isSeeking freezes the
     * progress updater while a seek bar is being dragged.
     */
    private boolean playbackStarted, playbackEnded, isFavourited, isSeeking, isFullscreen, tabListExpanded;
    /**
     * firstFullscreen makes the fullscreen overlay views be built once only; controlsVisible is
     * the shared flag for whether the player controls are showing, in both normal and fullscreen
     * mode.
     */
    private boolean firstFullscreen = true, controlsVisible = true;
    /**
     * Sent to the mission endpoint and compared with the mission ids stored in shared preferences.
     */
    private static String missionId = "9nIw36jCqJ";
    private AnalyticsTracker statsTracker;
    /**
     * Counts the re-prepare attempts made by delayedStartTask; it stops rescheduling itself once
     * this reaches 3.
     */
    private int retryCount;
    /**
     * Assigned only inside the mission response handler in onCreate.
     */
    private SharedPreferences sharedPreferences;

    /**
     * The same listener serves the inline seek bar and the fullscreen one, so both seek the same
     * player.
     */
    private com.warkiz.widget.OnSeekChangeListener seekListener = new com.warkiz.widget.OnSeekChangeListener() {
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            isSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            isSeeking = false;
            if (player != null) {
                // The bar reports 0 to 100, so the target is a share of the duration: progress 25
                // on a 200000 ms clip seeks to 25 * 200000 / 100 = 50000 ms. The arithmetic is
                // done in long because getDuration returns a long.
                player.seekTo(seekBar.getProgress() * player.getDuration() / 100);
                // Seeking leaves the ended state, so the purchase overlay that the ended handler
                // may have shown is hidden again.
                purchaseLayout.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onSeeking(com.warkiz.widget.SeekParams seekParams) {
        }
    };

    /**
     * One listener handles every button by view id. The fullscreen control bar is inflated with
     * the same ids (play_btn, favourite_btn, feedback_btn), so taps there land in the same cases,
     * and the isFullscreen checks keep both sets of icons in step.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_btn:
                    onBackPressed();
                    break;
                case R.id.purchase_btn:
                    startPurchase();
                    break;
                case R.id.member_btn:
                    // A user counts as logged in only if not anonymous-linked and having a "Name"
                    // field; this same test gates favourites, feedback, purchase and the view
                    // record.
                    if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name") == null) {
                        Intent login_intent = new Intent(OccupationActivity.this, LoginActivity.class);
                        startActivity(login_intent);
                    } else {
                        Intent member_intent = new Intent(OccupationActivity.this, MemberActivity.class);
                        startActivity(member_intent);
                        overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    }
                    break;
                case R.id.login_btn:
                    Intent login_intent = new Intent(OccupationActivity.this, LoginActivity.class);
                    startActivity(login_intent);
                    break;
                // Each tap moves currentPart one step along the chain trailer, part_1 … part_6.
                // There is no case for part_6, so a tap then only toggles the controls below.
                case R.id.next_part_layout:
                    switch (currentPart) {
                        case "trailer":
                            playSource(occupation.getPart1Url(), "part_1");
                            break;
                        case "part_1":
                            playSource(occupation.getPart2Url(), "part_2");
                            break;
                        case "part_2":
                            playSource(occupation.getPart3Url(), "part_3");
                            break;
                        case "part_3":
                            playSource(occupation.getPart4Url(), "part_4");
                            break;
                        case "part_4":
                            playSource(occupation.getPart5Url(), "part_5");
                            break;
                        case "part_5":
                            playSource(occupation.getPart6Url(), "part_6");
                            break;
                    }
                    // a tap on the next-part overlay also toggles the player controls
                    if (controlsVisible) {
                        playerControls.setVisibility(View.INVISIBLE);
                        if (isFullscreen) {
                            fullscreenOverlayView.setVisibility(View.INVISIBLE);
                        }
                        controlsVisible = false;
                    } else {
                        playerControls.setVisibility(View.VISIBLE);
                        if (isFullscreen) {
                            fullscreenOverlayView.setVisibility(View.VISIBLE);
                        }
                        scheduleControlsHide();
                        controlsVisible = true;
                    }
                    break;
                // recommendedOccupation is set by the same part_6 lookup that makes this layout
                // visible. The new instance gets the recommended occupation and its own
                // orientation, which decides its layout.
                case R.id.recommendation_layout:
                    Intent next_job_intent = new Intent(OccupationActivity.this, OccupationActivity.class);
                    next_job_intent.putExtra("occupation", recommendedOccupation);
                    next_job_intent.putExtra("orientation", recommendedOccupation.getOrientation());
                    next_job_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(next_job_intent);
                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    break;
                // The tab indices 0 to 5 match the positions handled in onPageSelected, which
                // restyles the titles once the page changes.
                case R.id.intro_tab_title:
                    viewPager.setCurrentItem(0, true);
                    break;
                case R.id.video_tab_title:
                    viewPager.setCurrentItem(1, true);
                    break;
                case R.id.prof_tab_title:
                    viewPager.setCurrentItem(2, true);
                    break;
                case R.id.dev_tab_title:
                    viewPager.setCurrentItem(3, true);
                    break;
                case R.id.req_tab_title:
                    viewPager.setCurrentItem(4, true);
                    break;
                case R.id.spec_tab_title:
                    viewPager.setCurrentItem(5, true);
                    break;
                // Tapping the video toggles the controls; showing them restarts the 3-second hide
                // timer so they fade again on their own.
                case R.id.player_layout:
                    if (controlsVisible) {
                        playerControls.setVisibility(View.INVISIBLE);
                        if (isFullscreen) {
                            fullscreenOverlayView.setVisibility(View.INVISIBLE);
                        }
                        controlsVisible = false;
                    } else {
                        playerControls.setVisibility(View.VISIBLE);
                        if (isFullscreen) {
                            fullscreenOverlayView.setVisibility(View.VISIBLE);
                        }
                        scheduleControlsHide();
                        controlsVisible = true;
                    }
                    break;
                // Moves the tab layer's top edge between 420 dp (collapsed, under the player) and
                // 200 dp (expanded over it), and flips the arrow icon to match.
                case R.id.scroll_up:
                    if (tabListExpanded) {
                        RelativeLayout.LayoutParams tab_lp = (RelativeLayout.LayoutParams) tabLayer.getLayoutParams();
                        tab_lp.topMargin = dpToPx(420);
                        tabLayer.setLayoutParams(tab_lp);
                        scrollUpButton.setImageResource(R.mipmap.button_scroll_up);
                    } else {
                        RelativeLayout.LayoutParams tab_lp = (RelativeLayout.LayoutParams) tabLayer.getLayoutParams();
                        tab_lp.topMargin = dpToPx(200);
                        tabLayer.setLayoutParams(tab_lp);
                        scrollUpButton.setImageResource(R.mipmap.button_scroll_down);
                    }
                    tabListExpanded = !tabListExpanded;
                    break;
                case R.id.play_btn:
                    scheduleControlsHide();
                    // getPlayWhenReady reflects whether playback is wanted, not whether frames are
                    // playing, so a buffering player still counts as playing here.
                    if (player.getPlayWhenReady()) {
                        playButton.setImageResource(R.mipmap.button_play);
                        // pausePlayback clears every pending handler task, including the hide
                        // timer scheduled just above, so the controls stay visible while paused.
                        pausePlayback();
                        if (isFullscreen) {
                            fullscreenPlayButton.setImageResource(R.mipmap.button_play);
                        }
                    } else {
                        // Resuming keeps the screen awake again; pausePlayback turned that off.
                        playerView.setKeepScreenOn(true);
                        player.setPlayWhenReady(true);
                        playButton.setImageResource(R.mipmap.button_pause);
                        if (isFullscreen) {
                            fullscreenPlayButton.setImageResource(R.mipmap.button_pause);
                        }
                    }
                    break;
                case R.id.favourite_btn:
                    if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name") == null) {
                        Intent login_intent2 = new Intent(OccupationActivity.this, LoginActivity.class);
                        startActivity(login_intent2);
                    } else {
                        scheduleControlsHide();
                        // jobsFavourite is an array of occupation object ids on the user; a null
                        // value means the user has never favourited anything, and add below
                        // creates the array.
                        List<String> favourite_job_list = (List<String>) ParseUser.getCurrentUser().get("jobsFavourite");
                        if (favourite_job_list == null) {
                            currentUser.add("jobsFavourite", occupation.getObjectId());
                            favouriteButton.setImageResource(R.mipmap.button_favourited);
                            isFavourited = true;
                            UserActivity userActivity = new UserActivity();
                            userActivity.put("activityType","FavouriteOccupation");
                            userActivity.put("userId", currentUser.getObjectId());
                            userActivity.put("activityName",occupation.getObjectId());
                            userActivity.saveInBackground();

                        } else {
                            // A tap on an already favourited occupation removes its id and writes
                            // the whole list back; otherwise the id is appended. Each change is
                            // also logged as a UserActivity record.
                            if (favourite_job_list.contains(occupation.getObjectId())) {
                                favourite_job_list.remove(occupation.getObjectId());
                                currentUser.put("jobsFavourite", favourite_job_list);
                                favouriteButton.setImageResource(R.mipmap.button_favourite);
                                if (isFullscreen) {
                                    fullscreenFavouriteButton.setImageResource(R.mipmap.button_favourite);
                                }
                                isFavourited = false;
                                UserActivity userActivity = new UserActivity();
                                userActivity.put("activityType","UnfavouriteOccupation");
                                userActivity.put("userId", currentUser.getObjectId());
                                userActivity.put("activityName",occupation.getObjectId());
                                userActivity.saveInBackground();
                            } else {
                                currentUser.add("jobsFavourite", occupation.getObjectId());
                                favouriteButton.setImageResource(R.mipmap.button_favourited);
                                if (isFullscreen) {
                                    fullscreenFavouriteButton.setImageResource(R.mipmap.button_favourited);
                                }
                                isFavourited = true;
                                UserActivity userActivity = new UserActivity();
                                userActivity.put("activityType","FavouriteOccupation");
                                userActivity.put("userId", currentUser.getObjectId());
                                userActivity.put("activityName",occupation.getObjectId());
                                userActivity.saveInBackground();
                            }
                        }
                        // The icon and isFavourited change before the save completes, and the
                        // empty callback does not change them back if the save fails.
                        currentUser.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                            }
                        });
                    }
                    break;
                case R.id.feedback_btn:
                    // Guests are sent to login; logged-in users open feedback tagged with this
                    // occupation's id as the target.
                    if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name") == null) {
                        Intent login_intent2 = new Intent(OccupationActivity.this, LoginActivity.class);
                        startActivity(login_intent2);
                    } else {
                        Intent feedback_intent = new Intent(OccupationActivity.this, FeedbackActivity.class);
                        feedback_intent.putExtra("source", "occupation");
                        feedback_intent.putExtra("target", occupation.getObjectId());
                        startActivity(feedback_intent);
                        overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    }
                    break;
                case R.id.share_btn:
                    // Two analytics calls record the share, one through the app's tracker and one
                    // through the Zhuge SDK with source, id and current time as properties.
                    statsTracker.trackEvent("分享按钮", "分享按钮", "职业, " + occupation.getObjectId());
                    try {
                        JSONObject pro = new JSONObject();
                        pro.put("来源", "职业");
                        pro.put("ID", occupation.getObjectId());
                        pro.put("期数", new java.util.Date());
                        ZhugeSDK.getInstance().track(OccupationActivity.this, "分享职业", pro);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Guests are recorded as "guest" so the share is still logged without a real
                    // user id.
                    String user_id = "guest";
                    if (!ParseAnonymousUtils.isLinked(currentUser) && currentUser.getString("Name") != null) {
                        user_id = ParseUser.getCurrentUser().getObjectId();
                    }
                    UserActivity userActivity = new UserActivity();
                    userActivity.put("userId",user_id);
                    userActivity.put("activityType","ShareOccupation");
                    userActivity.put("activityName",occupation.getObjectId());
                    userActivity.saveInBackground();
                    // The shared item is a web page keyed by this occupation's id, titled and
                    // described from the occupation, with its thumbnail, offered on three
                    // SHARE_MEDIA targets through the Umeng share panel.
                    UMWeb web = new UMWeb("https://www.vocation-app.example/api/occupation/occupationShare?id="+occupation.getObjectId());
                    web.setTitle(occupation.getName());//标题
                    web.setDescription(occupation.getDescription());//描述
                    web.setThumb(new UMImage(OccupationActivity.this, occupation.getThumbnailUrl()));  //缩略图
                    new ShareAction(OccupationActivity.this)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                            .withMedia(web)
                            .open();
                    break;
                case R.id.fullscreen_btn:
                    // Entering fullscreen moves existing views rather than copying them. Each view
                    // is removed from its current parent before addContentView, because Android
                    // will not add a view that already has a parent.
                    if (!isFullscreen) {
                        RelativeLayout player_container = new RelativeLayout(OccupationActivity.this);
                        player_container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        // The white container fills the dialog, and the player sits centred inside
                        // it through playerLayoutParams.
                        player_container.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        ((RelativeLayout) playerView.getParent()).removeView(playerView);
                        playerView.setLayoutParams(playerLayoutParams);
                        player_container.addView(playerView);
                        fullscreenDialog.addContentView(player_container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

                        ((RelativeLayout) objIdHolder.getParent()).removeView(objIdHolder);
                        objIdHolder.setPadding(dpToPx(10),dpToPx(55),0,0);
                        fullscreenDialog.addContentView(objIdHolder,objIdLayoutParams);

                        ((RelativeLayout) purchaseLayout.getParent()).removeView(purchaseLayout);

                        // The purchase, recommendation and next-part overlays are added after the
                        // player, so they draw on top of it in the dialog.
                        fullscreenDialog.addContentView(purchaseLayout, fullLayoutParams);

                        ((RelativeLayout) recommendationLayout.getParent()).removeView(recommendationLayout);
                        fullscreenDialog.addContentView(recommendationLayout, fullLayoutParams);

                        ((RelativeLayout) nextPartLayout.getParent()).removeView(nextPartLayout);
                        fullscreenDialog.addContentView(nextPartLayout, fullLayoutParams);

                        // The control bar, title overlay and touch layer are built only on the
                        // first entry; they stay inside the dialog after exit and are reused on
                        // later entries.
                        if (firstFullscreen) {
                            fullscreenTouchLayer = new RelativeLayout(OccupationActivity.this);
                            fullscreenLayoutView = getLayoutInflater().inflate(R.layout.fullscreen_layout, null);
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(100));
                            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            fullscreenLayoutView.setLayoutParams(lp);
                            fullscreenTouchLayer.addView(fullscreenLayoutView);

                            // These buttons share ids with the inline controls, so clickListener
                            // handles them. Only the exit button gets its own listener, because
                            // the fullscreen_btn case only enters fullscreen.
                            fullscreenPlayButton = (ImageButton) fullscreenLayoutView.findViewById(R.id.play_btn);
                            fullscreenFavouriteButton = (ImageButton) fullscreenLayoutView.findViewById(R.id.favourite_btn);
                            ImageButton fs_fullscreen_btn = (ImageButton) fullscreenLayoutView.findViewById(R.id.fullscreen_btn);
                            fullscreenSeekBar = (IndicatorSeekBar) fullscreenLayoutView.findViewById(R.id.seek_bar);

                            fullscreenPlayButton.setOnClickListener(clickListener);
                            fullscreenFavouriteButton.setOnClickListener(clickListener);
                            fullscreenSeekBar.setOnSeekChangeListener(seekListener);
                            fs_fullscreen_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    exitFullscreen();
                                }
                            });
                            // 3: player is ready
                            if (player.getPlaybackState() == 3) {
                                // If the player is not ready yet, the play icon keeps its layout
                                // default; the ready-state handler updates it later.
                                if (player.getPlayWhenReady()) {
                                    fullscreenPlayButton.setImageResource(R.mipmap.button_pause);
                                } else {
                                    fullscreenPlayButton.setImageResource(R.mipmap.button_play);
                                }
                            }
                            if (isFavourited) {
                                fullscreenFavouriteButton.setImageResource(R.mipmap.button_favourited);
                            }
                            fullscreenLayoutView.setOnClickListener(clickListener);

                            fullscreenOverlayView = getLayoutInflater().inflate(R.layout.dialog_fullscreen, null);
                            TextView fullscreen_title = (TextView) fullscreenOverlayView.findViewById(R.id.title);
                            ImageView fullscreen_back = (ImageView) fullscreenOverlayView.findViewById(R.id.back_btn);
                            TextView fullscreen_feedback = (TextView) fullscreenOverlayView.findViewById(R.id.feedback_btn);
                            fullscreen_title.setText(occupation.getName());
                            fullscreen_back.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    exitFullscreen();
                                }
                            });
                            // The overlay's feedback view carries the feedback_btn id, so it uses
                            // the same login-gated feedback path.
                            fullscreen_feedback.setOnClickListener(clickListener);

                            // In fullscreen the touch layer takes the taps that player_layout
                            // handles inline, and it toggles the fullscreen bar and title overlay
                            // instead of playerControls.
                            fullscreenTouchLayer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (controlsVisible) {
                                        fullscreenLayoutView.setVisibility(View.INVISIBLE);
                                        fullscreenOverlayView.setVisibility(View.INVISIBLE);
                                        controlsVisible = false;
                                    } else {
                                        scheduleControlsHide();
                                        fullscreenLayoutView.setVisibility(View.VISIBLE);
                                        fullscreenOverlayView.setVisibility(View.VISIBLE);
                                        controlsVisible = true;
                                    }
                                }
                            });
                            fullscreenDialog.addContentView(fullscreenOverlayView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            fullscreenDialog.addContentView(fullscreenTouchLayer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            firstFullscreen = false;
                        }
                        // On later entries the player and overlays are added again after these
                        // two, which would cover them, so both are raised each time.
                        fullscreenTouchLayer.bringToFront();
                        fullscreenOverlayView.bringToFront();
                        isFullscreen = true;
                        fullscreenDialog.show();
                        scheduleControlsHide();
                        // Portrait occupations keep their orientation in fullscreen;
                        // exitFullscreen forces portrait in both cases.
                        if(orientation.equals("landscape")) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Updates the seek bars from the player position and reschedules itself until playback goes
     * idle or ends.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // While the user drags a bar it only re-checks once a second, so the thumb is not
            // pulled away from the finger.
            if (isSeeking) {
                handler.postDelayed(this, 1000);
            } else {
                // Removing pending copies first keeps a single chain running even if the runnable
                // was posted more than once.
                handler.removeCallbacks(progressUpdater);
                // Progress is a percentage of the duration, e.g. 30000 ms into a 120000 ms clip
                // gives 30000 * 100 / 120000 = 25.
                seekBar.setProgress((int) player.getCurrentPosition() * 100 / (int) player.getDuration());
                if (isFullscreen) {
                    fullscreenSeekBar.setProgress((int) player.getCurrentPosition() * 100 / (int) player.getDuration());
                }

                // playback states: 1 idle, 3 ready, 4 ended
                int playbackState = (player == null) ? 1 : player.getPlaybackState();
                if (playbackState != 1 && playbackState != 4) {
                    long delayMs;
                    if (player.getPlayWhenReady() && playbackState == 3) {
                        // Aims the next tick at the next 100 ms step of the position: at 12345 ms
                        // it waits 100 - 45 = 55 ms; at 12390 ms the wait of 10 is under 20, so it
                        // waits 110 ms instead.
                        delayMs = 100 - player.getCurrentPosition() % 100;
                        if (delayMs < 20)
                            delayMs += 100;
                    } else {
                        // When paused or buffering the position is not moving, so a flat 100 ms
                        // poll is enough.
                        delayMs = 100;
                    }
                    handler.postDelayed(this, delayMs);
                }
            }
        }
    };

    /**
     * Hides the inline controls and, in fullscreen, the fullscreen bar and title overlay;
     * scheduleControlsHide posts it 3 seconds after any interaction.
     */
    private Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            playerControls.setVisibility(View.INVISIBLE);
            if (isFullscreen) {
                fullscreenLayoutView.setVisibility(View.INVISIBLE);
                fullscreenOverlayView.setVisibility(View.INVISIBLE);
            }
            controlsVisible = false;
        }
    };


    /**
     * Posted 3 s after the trailer is first prepared. If the clip has neither started nor ended,
     * it prepares mediaSource again and reposts. Tracing retryCount 0, 1, 2, 3, it re-prepares at
     * 3, 6, 9 and 12 seconds and then stops. The ready-state handler removes it once playback
     * starts.
     */
    private Runnable delayedStartTask = new Runnable() {
        @Override
        public void run() {
            if (!playbackStarted && !playbackEnded) {
                if (player != null) {
                    // mediaSource is the trailer source set in onCreate, so each retry reloads the
                    // trailer.
                    player.prepare(mediaSource);
                }
                if (retryCount < 3) {
                    retryCount ++;
                    handler.postDelayed(this, 3000);
                }
            }
        }
    };

    /**
     * Reads the Intent, decides membership, binds views, builds the player and starts the trailer;
     * the order matters because the listeners it registers use the handler, views and flags set up
     * here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        statsTracker = new AnalyticsTracker(this);
        statsTracker.setupWindow(getWindow());
        setContentView(R.layout.activity_occupation);
        getSupportActionBar().hide();

        Intent intent = getIntent();
        // The occupation extra is required; later lines call its getters without a null check.
        occupation = intent.getParcelableExtra("occupation");

        // history falls back to "none", which makes onBackPressed use the default back behaviour.
        if (intent.hasExtra("history")) {
            history = intent.getStringExtra("history");
        }

        if (intent.hasExtra("orientation")) {
            orientation = intent.getStringExtra("orientation");
        } else {
            orientation = "landscape";
        }

        if (intent.hasExtra("profession")) {
            profession = intent.getParcelableExtra("profession");
        }
        // relatedOccupation2 is read only when "occupation1" is absent.
        if (intent.hasExtra("occupation1")) {
            relatedOccupation1 = intent.getParcelableExtra("occupation1");
        } else if (intent.hasExtra("occupation2")) {
            relatedOccupation2 = intent.getParcelableExtra("occupation2");
        }
        if (intent.hasExtra("occupations")) {
            occupations = intent.getParcelableArrayListExtra("occupations");
        }

        // The layout chosen here replaces the one set above, and every findViewById call below
        // runs against it.
        if (orientation.equals("portrait")) {
            setContentView(R.layout.activity_occupation_portrait);
        } else {
            setContentView(R.layout.activity_occupation_landscape);
        }

        currentUser = ParseUser.getCurrentUser();
        // Membership checks run only for logged-in users. A fixed username, or a
        // membershipExpiration later than now, makes the user PAID; jobsOwned below can also grant
        // PAID for this occupation.
        if (!ParseAnonymousUtils.isLinked(currentUser) && currentUser.getString("Name") != null) {
            if (currentUser.getUsername().equals("123456")) {
                membershipLevel = "PAID";
            } else if (currentUser.getDate("membershipExpiration").after(new java.util.Date())) {
                membershipLevel = "PAID";
            }

            // Only one specific occupation triggers this mission request, which reports the user
            // and missionId to the server through Volley.
            if (occupation.getObjectId().equals("aC3p2RuMfl")) {
                try {
                    RequestQueue requestQueue = Volley.newRequestQueue(this);
                    String url = "https://www.vocation-app.example/api/biz/userMission/add_userMission?userId=" + currentUser.getObjectId() + "&missionId=" + missionId;
                    StringRequest stringRequest = new StringRequest(1, url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        // throws if the response is not valid JSON
                                        new JSONObject(response);
                                        sharedPreferences = getSharedPreferences("solrotra", 0);
                                        // Local preferences hold up to two mission slots; if
                                        // either holds this mission's id, a completion dialog is
                                        // shown and that slot is cleared.
                                        if (sharedPreferences.getString("mission1", "").equals(missionId) || sharedPreferences.getString("mission2", "").equals(missionId)) {
                                            final Dialog daily_dialog = new Dialog(OccupationActivity.this);
                                            daily_dialog.setContentView(R.layout.dialog_mission_complete);
                                            daily_dialog.setCanceledOnTouchOutside(false);
                                            daily_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            View complete_btn = daily_dialog.findViewById(R.id.btn);
                                            // The button in the completion dialog records the
                                            // finished mission and opens the mission screen; the
                                            // close button only dismisses the dialog.
                                            complete_btn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    statsTracker.trackEvent("完成任务", "完成任务", missionId);
                                                    Intent mission_intent = new Intent(OccupationActivity.this, MissionActivity.class);
                                                    startActivity(mission_intent);
                                                }
                                            });
                                            ImageButton close_btn = (ImageButton) daily_dialog.findViewById(R.id.close_btn);
                                            close_btn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    daily_dialog.dismiss();
                                                }
                                            });
                                            daily_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                            daily_dialog.show();
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            // If both slots hold the id, only mission1 is cleared;
                                            // commit writes the change synchronously.
                                            if (sharedPreferences.getString("mission1", "").equals(missionId)) {
                                                editor.putString("mission1", "");
                                            } else {
                                                editor.putString("mission2", "");
                                            }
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
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("Content-Type", "application/json; charset=UTF-8");
                            params.put("userId", ParseUser.getCurrentUser().getObjectId());
                            params.put("token", ParseUser.getCurrentUser().getSessionToken());
                            return params;
                        }
                    };
                    requestQueue.add(stringRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("UserId", currentUser.getObjectId());
        params.put("UserName", currentUser.getUsername());
        params.put("UserNo", currentUser.getEmail());
        params.put("Occupation", occupation.getName());

        backButton = (ImageView) findViewById(R.id.back_btn);
        titleText = (TextView) findViewById(R.id.title);
        viewPager = (OccupationPager) findViewById(R.id.view_pager);

        playerContainer = (RelativeLayout) findViewById(R.id.player_layout);
        playerView = (PlayerView) findViewById(R.id.player_view);
        playerControls = (RelativeLayout) findViewById(R.id.player_controls);
        playerLayer = (RelativeLayout) findViewById(R.id.player_layer);
        purchaseLayout = (RelativeLayout) findViewById(R.id.purchase_layout);
        nextPartLayout = (RelativeLayout) findViewById(R.id.next_part_layout);
        recommendationLayout = (LinearLayout) findViewById(R.id.recommendation_layout);
        bufferingLayout = (LinearLayout) findViewById(R.id.buffering);
        loginLayout = (RelativeLayout) findViewById(R.id.layout_login);
        loginButton = (Button) findViewById(R.id.login_btn);
        objIdHolder = (TextView) findViewById(R.id.objId);
        purchaseButton = (Button) findViewById(R.id.purchase_btn);
        memberButton = (Button) findViewById(R.id.member_btn);

        tabLayer = (RelativeLayout) findViewById(R.id.tab_layer);
        introTabTitle = (TextView) findViewById(R.id.intro_tab_title);
        videoTabTitle = (TextView) findViewById(R.id.video_tab_title);
        profTabTitle = (TextView) findViewById(R.id.prof_tab_title);
        devTabTitle = (TextView) findViewById(R.id.dev_tab_title);
        reqTabTitle = (TextView) findViewById(R.id.req_tab_title);
        specTabTitle = (TextView) findViewById(R.id.spec_tab_title);
        scrollUpButton = (ImageButton) findViewById(R.id.scroll_up);
        tabIndicatorLine = findViewById(R.id.line);


        playButton = (ImageButton) findViewById(R.id.play_btn);
        favouriteButton = (ImageButton) findViewById(R.id.favourite_btn);
        fullscreenButton = (ImageButton) findViewById(R.id.fullscreen_btn);
        feedbackButton = (ImageButton) findViewById(R.id.feedback_btn);
        shareButton = (ImageButton) findViewById(R.id.share_btn);
        seekBar = (IndicatorSeekBar) findViewById(R.id.seek_bar);

        // Shows the user's object id over the player; the label moves with the player into and out
        // of fullscreen.
        objIdHolder.setText(currentUser.getObjectId());

        // Every clickable view shares clickListener, which dispatches on the view id.
        purchaseButton.setOnClickListener(clickListener);
        memberButton.setOnClickListener(clickListener);
        recommendationLayout.setOnClickListener(clickListener);
        nextPartLayout.setOnClickListener(clickListener);

        backButton.setOnClickListener(clickListener);
        introTabTitle.setOnClickListener(clickListener);
        videoTabTitle.setOnClickListener(clickListener);
        profTabTitle.setOnClickListener(clickListener);
        devTabTitle.setOnClickListener(clickListener);
        reqTabTitle.setOnClickListener(clickListener);
        specTabTitle.setOnClickListener(clickListener);
        scrollUpButton.setOnClickListener(clickListener);
        playerContainer.setOnClickListener(clickListener);

        playButton.setOnClickListener(clickListener);
        favouriteButton.setOnClickListener(clickListener);
        fullscreenButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        feedbackButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);

        statsTracker.trackEvent("观看某一个职业视频", "观看某一个职业视频", occupation.getObjectId());
        ((ApplicationClass) getApplication()).addActivity(this);
        seekBar.setOnSeekChangeListener(seekListener);
        // The zero padding lets the bar line up with the player edges.
        seekBar.setPadding(0, 0, 0, 0);

        // Builds the player with adaptive track selection and the default renderers and buffering
        // rules.
        com.google.android.exoplayer2.trackselection.ExoTrackSelection.Factory adaptiveTrackSelection = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
        player = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(this, new com.google.android.exoplayer2.DefaultRenderersFactory(this)).setTrackSelector(new DefaultTrackSelector(adaptiveTrackSelection)).setLoadControl(new com.google.android.exoplayer2.DefaultLoadControl()).build();
        playerView.setPlayer((com.google.android.exoplayer2.Player) player);

        fullLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        objIdLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        objIdLayoutParams.setMargins(5,5,0,0);
        // Used when the player is moved into the fullscreen container: full height, natural width,
        // centred.
        playerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        // HTTP source for the trailer: 8000 ms connect and read timeouts, with redirects between
        // http and https allowed. Later parts use dataSourceFactory in playSource instead.
        com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory httpDataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory(com.google.android.exoplayer2.util.Util.getUserAgent(this, "Exo2"), null, 8000, 8000, true);
        com.google.android.exoplayer2.upstream.DefaultBandwidthMeter defaultBandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
        dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(this, com.google.android.exoplayer2.util.Util.getUserAgent(this, "Exo2"), defaultBandwidthMeter);

        loginLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(50));
        loginLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Guests keep the login prompt visible; logged-in users record a ViewOccupation activity
        // and have the prompt hidden.
        if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser())||ParseUser.getCurrentUser().getString("Name")==null) {
        }else {
            UserActivity userActivity = new UserActivity();
            userActivity.put("activityType","ViewOccupation");
            userActivity.put("userId", currentUser.getObjectId());
            userActivity.put("activityName",occupation.getObjectId());
            userActivity.saveInBackground(new SaveCallback() {
                public void done(ParseException e) {
                }
            });
            loginLayout.setVisibility(View.INVISIBLE);
        }




        // Sets the initial favourite icon from the user's saved list; a missing list leaves the
        // default icon.
        List<String> favourite_job_list = (List<String>) currentUser.get("jobsFavourite");
        if ((favourite_job_list != null) && (favourite_job_list.contains(occupation.getObjectId()))) {
            favouriteButton.setImageResource(R.mipmap.button_favourited);
            isFavourited = true;
        }

        // Ownership also grants PAID. A fixed occupation id is always added to the checked list,
        // so viewing that occupation counts as paid even for a user without jobsOwned.
        List<String> job_list = new ArrayList<>();
        if ((List<String>) ParseUser.getCurrentUser().get("jobsOwned") != null){
            job_list = (List<String>) currentUser.get("jobsOwned");
        }
        if (!job_list.contains("aC3p2RuMfl")) {
            job_list.add("aC3p2RuMfl");
        }
        if(job_list.contains(occupation.getObjectId())) {
            membershipLevel = "PAID";
        }

        // The handler is created here, before the first post below and before any player callback
        // can arrive.
        handler = new Handler();
        // The trailer URL comes from the occupation's "trailermp4" field; later parts come from
        // the getPartNUrl getters.
        String mp4url = occupation.getString("trailermp4");
        mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(httpDataSourceFactory).createMediaSource(Uri.parse(mp4url));
        // Setting playWhenReady before prepare makes playback start as soon as enough is buffered,
        // and the buffering indicator shows until the ready state hides it.
        player.setPlayWhenReady(true);
        player.prepare(mediaSource);
        bufferingLayout.setVisibility(View.VISIBLE);
        handler.postDelayed(delayedStartTask, 3000);
        player.addListener(new com.google.android.exoplayer2.Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    // ended
                    case 4:
                        // Ending a clip resets the start flags, switches the play button to
                        // replay, and chooses the overlay by membership.
                        statsTracker.trackEvent("视频播放时间", "视频结束", occupation.getObjectId()+", "+currentPart);
                        // Fullscreen is disabled between clips and re-enabled on the next ready
                        // state.
                        fullscreenButton.setClickable(false);
                        playButton.setImageResource(R.mipmap.button_replay);
                        // Replay temporarily replaces clickListener on the play button. The tap
                        // seeks to 0 (playWhenReady is still true) and restores clickListener. The
                        // ready state that follows re-runs the start branch because
                        // playbackStarted is false.
                        playButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                player.seekTo(0L);
                                playButton.setOnClickListener(clickListener);
                                playButton.setImageResource(R.mipmap.button_pause);
                                purchaseLayout.setVisibility(View.INVISIBLE);
                                nextPartLayout.setVisibility(View.INVISIBLE);
                                recommendationLayout.setVisibility(View.INVISIBLE);
                            }
                        });
                        // playbackEnded stays true from here on, so the trailer retry task will
                        // not re-prepare a finished clip.
                        playbackStarted = false;
                        playbackEnded = true;
                        playerView.setKeepScreenOn(false);
                        // FREE users see the purchase prompt. PAID users see the next-part
                        // overlay, or after part_6 the recommendation.
                        if (membershipLevel.equals("FREE")) {
                            purchaseLayout.setVisibility(View.VISIBLE);
                            purchaseLayout.bringToFront();
                        } else {
                            TextView next_part_text = null;
                            TextView next_part_subtext = null;
                            // In fullscreen the next-part overlay lives inside the dialog, so its
                            // text views have to be found through the dialog rather than the
                            // activity.
                            if (isFullscreen) {
                                next_part_text = (TextView) fullscreenDialog.findViewById(R.id.next_part_text_1);
                                next_part_subtext = (TextView) fullscreenDialog.findViewById(R.id.next_part_text_2);
                            } else {
                                next_part_text = (TextView)findViewById(R.id.next_part_text_1);
                                next_part_subtext = (TextView)findViewById(R.id.next_part_text_2);
                            }
                            switch (currentPart) {
                                case "trailer":
                                    next_part_text.setText("下一节：职位描述");
                                    next_part_subtext.setText("Job Description");
                                    nextPartLayout.setVisibility(View.VISIBLE);
                                    nextPartLayout.bringToFront();
                                    // Auto-advances after 10 s unless the player is in the ready
                                    // state then, for example after a replay. pausePlayback
                                    // cancels this timer along with the other handler tasks.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (player.getPlaybackState() != 3) {
                                                playSource(occupation.getPart1Url(), "part_1");
                                            }
                                        }
                                    }, 10000);
                                    break;
                                case "part_1":
                                    next_part_text.setText("下一节：工作文化");
                                    next_part_subtext.setText("Work Culture");
                                    nextPartLayout.setVisibility(View.VISIBLE);
                                    nextPartLayout.bringToFront();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (player.getPlaybackState() != 3) {
                                                playSource(occupation.getPart2Url(), "part_2");
                                            }
                                        }
                                    }, 10000);
                                    break;
                                case "part_2":
                                    next_part_text.setText("下一节：机遇和挑战");
                                    next_part_subtext.setText("Benefits & Challenges");
                                    nextPartLayout.setVisibility(View.VISIBLE);
                                    nextPartLayout.bringToFront();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (player.getPlaybackState() != 3) {
                                                playSource(occupation.getPart3Url(), "part_3");
                                            }
                                        }
                                    }, 10000);
                                    break;
                                case "part_3":
                                    next_part_text.setText("下一节：资格和面试");
                                    next_part_subtext.setText("Qualifications & Interviews");
                                    nextPartLayout.setVisibility(View.VISIBLE);
                                    nextPartLayout.bringToFront();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (player.getPlaybackState() != 3) {
                                                playSource(occupation.getPart4Url(), "part_4");
                                            }
                                        }
                                    }, 10000);
                                    break;
                                case "part_4":
                                    next_part_text.setText("下一节：职业发展与成功");
                                    next_part_subtext.setText("Career Development Success");
                                    nextPartLayout.setVisibility(View.VISIBLE);
                                    nextPartLayout.bringToFront();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (player.getPlaybackState() != 3) {
                                                playSource(occupation.getPart5Url(), "part_5");
                                            }
                                        }
                                    }, 10000);
                                    break;
                                case "part_5":
                                    next_part_text.setText("下一节：行业趋势");
                                    next_part_subtext.setText("Industry Trends");
                                    nextPartLayout.setVisibility(View.VISIBLE);
                                    nextPartLayout.bringToFront();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (player.getPlaybackState() != 3) {
                                                playSource(occupation.getPart6Url(), "part_6");
                                            }
                                        }
                                    }, 10000);
                                    break;
                                case "part_6":
                                    // After the last part, the next occupation is looked up by the
                                    // id stored on this one. Only the first match is used, and an
                                    // error or empty result leaves the recommendation hidden.
                                    final ParseQuery<Occupation> occupationParseQuery = Occupation.getQuery();
                                    occupationParseQuery.whereEqualTo("objectId", occupation.getNextOccupationId());
                                    occupationParseQuery.findInBackground(new FindCallback<Occupation>() {
                                        @Override
                                        public void done(List<Occupation> objects, ParseException e) {
                                            if (e == null && objects != null && !objects.isEmpty()) {
                                                recommendedOccupation = objects.get(0);
                                                recommendationLayout.setVisibility(View.VISIBLE);
                                                recommendationLayout.bringToFront();
                                                ImageView next_thumb = (ImageView) recommendationLayout.findViewById(R.id.next_thumb);
                                                TextView next_text = (TextView) recommendationLayout.findViewById(R.id.next_text);
                                                com.squareup.picasso.Picasso.get().load(objects.get(0).getThumbnailUrl()).into(next_thumb);
                                                next_text.setText(objects.get(0).getDescription());
                                            }
                                        }
                                    });
                                    break;
                            }
                        }
                        // The fullscreen bar is raised so it stays above the overlay just shown.
                        if (isFullscreen) {
                            fullscreenPlayButton.setImageResource(R.mipmap.button_replay);
                            fullscreenLayoutView.bringToFront();
                        }
                        // Stops progress updates; a new chain starts on the next clip's ready
                        // state.
                        handler.removeCallbacks(progressUpdater);
                        break;
                    // ready
                    case 3:
                        // Runs once per clip because playbackStarted gates it until the clip ends.
                        if (!playbackStarted) {
                            statsTracker.trackEvent("视频播放时间", "视频开始", occupation.getObjectId()+", "+currentPart);
                            // Playback has started, so the trailer retry task is cancelled.
                            handler.removeCallbacks(delayedStartTask);
                            bufferingLayout.setVisibility(View.INVISIBLE);
                            playButton.setImageResource(R.mipmap.button_pause);
                            playerView.setKeepScreenOn(true);
                            playButton.setOnClickListener(clickListener);
                            playbackStarted = true;
                            if (isFullscreen) {
                                fullscreenPlayButton.setImageResource(R.mipmap.button_pause);
                            }
                            // Starts the progress chain; it reschedules itself until the clip goes
                            // idle or ends.
                            handler.post(progressUpdater);
                            fullscreenButton.setClickable(true);
                            scheduleControlsHide();
                        }
                        break;
                }
            }
        });

        titleText.setText(occupation.getName());
        // The adapter receives membershipLevel as it stands at this point, after all the PAID
        // checks above.
        pagerAdapter = new OccupationPagerAdapter(getSupportFragmentManager(), occupation, membershipLevel, occupations);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        resetTabColors();
                        introTabTitle.setTextColor(Color.parseColor("#41A8FE"));
                        tabIndicatorLine.setBackgroundColor(Color.parseColor("#41A8FE"));
                        introTabTitle.setTextSize(20);
                        if (currentTab != "介绍") {
                            statsTracker.trackEvent("职业详情" + currentTab + "结束", "职业详情" + currentTab + "结束", occupation.getObjectId());
                            currentTab = "介绍";
                            statsTracker.trackEvent("职业详情" + currentTab + "开始", "职业详情" + currentTab + "开始", occupation.getObjectId());
                        }
                        break;
                    case 1:
                        resetTabColors();
                        videoTabTitle.setTextColor(Color.parseColor("#3DED8C"));
                        tabIndicatorLine.setBackgroundColor(Color.parseColor("#3DED8C"));
                        videoTabTitle.setTextSize(20);
                        if (currentTab != "课程") {
                            statsTracker.trackEvent("职业详情" + currentTab + "结束", "职业详情" + currentTab + "结束", occupation.getObjectId());
                            currentTab = "课程";
                            statsTracker.trackEvent("职业详情" + currentTab + "开始", "职业详情" + currentTab + "开始", occupation.getObjectId());
                        }
                        break;
                    case 2:
                        resetTabColors();
                        profTabTitle.setTextColor(Color.parseColor("#6C85FF"));
                        tabIndicatorLine.setBackgroundColor(Color.parseColor("#6C85FF"));
                        profTabTitle.setTextSize(20);
                        if (currentTab != "职业") {
                            statsTracker.trackEvent("职业详情" + currentTab + "结束", "职业详情" + currentTab + "结束", occupation.getObjectId());
                            currentTab = "职业";
                            statsTracker.trackEvent("职业详情" + currentTab + "开始", "职业详情" + currentTab + "开始", occupation.getObjectId());
                        }
                        break;
                    case 3:
                        resetTabColors();
                        devTabTitle.setTextColor(Color.parseColor("#BA68FF"));
                        tabIndicatorLine.setBackgroundColor(Color.parseColor("#BA68FF"));
                        devTabTitle.setTextSize(20);
                        if (currentTab != "发展") {
                            statsTracker.trackEvent("职业详情" + currentTab + "结束", "职业详情" + currentTab + "结束", occupation.getObjectId());
                            currentTab = "发展";
                            statsTracker.trackEvent("职业详情" + currentTab + "开始", "职业详情" + currentTab + "开始", occupation.getObjectId());
                        }
                        break;
                    case 4:
                        resetTabColors();
                        reqTabTitle.setTextColor(Color.parseColor("#FCBE5D"));
                        tabIndicatorLine.setBackgroundColor(Color.parseColor("#FCBE5D"));
                        reqTabTitle.setTextSize(20);
                        if (currentTab != "成为") {
                            statsTracker.trackEvent("职业详情" + currentTab + "结束", "职业详情" + currentTab + "结束", occupation.getObjectId());
                            currentTab = "成为";
                            statsTracker.trackEvent("职业详情" + currentTab + "开始", "职业详情" + currentTab + "开始", occupation.getObjectId());
                        }
                        break;
                    case 5:
                        resetTabColors();
                        specTabTitle.setTextColor(Color.parseColor("#FE784F"));
                        tabIndicatorLine.setBackgroundColor(Color.parseColor("#FE784F"));
                        specTabTitle.setTextSize(20);
                        if (currentTab != "特质") {
                            statsTracker.trackEvent("职业详情" + currentTab + "结束", "职业详情" + currentTab + "结束", occupation.getObjectId());
                            currentTab = "特质";
                            statsTracker.trackEvent("职业详情" + currentTab + "开始", "职业详情" + currentTab + "开始", occupation.getObjectId());
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The dialog uses a translucent, full-screen, no-title theme. Its back key moves the views
        // back to the activity through exitFullscreen before the normal dialog back handling.
        fullscreenDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen){
            @Override
            public void onBackPressed() {
                if (isFullscreen) {
                    exitFullscreen();
                }
                super.onBackPressed();
            }
        };
    }

    /**
     * Sets all six tab titles to the grey 13 sp baseline; onPageSelected then enlarges and colours
     * the selected one.
     */
    private void resetTabColors() {
        introTabTitle.setTextColor(Color.parseColor("#9C9C9C"));
        videoTabTitle.setTextColor(Color.parseColor("#9C9C9C"));
        profTabTitle.setTextColor(Color.parseColor("#9C9C9C"));
        devTabTitle.setTextColor(Color.parseColor("#9C9C9C"));
        reqTabTitle.setTextColor(Color.parseColor("#9C9C9C"));
        specTabTitle.setTextColor(Color.parseColor("#9C9C9C"));
        introTabTitle.setTextSize(13);
        videoTabTitle.setTextSize(13);
        profTabTitle.setTextSize(13);
        devTabTitle.setTextSize(13);
        reqTabTitle.setTextSize(13);
        specTabTitle.setTextSize(13);
    }

    /**
     * Paired with reportDetailEnd, which runs from onPause and onBackPressed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        statsTracker.trackEvent("职业详情开始", "职业详情开始", occupation.getObjectId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        reportDetailEnd();
        // Pausing here also clears every pending handler task: progress, hide timer, start retries
        // and part auto-advance.
        pausePlayback();
    }

    @Override
    public void onBackPressed() {
        pausePlayback();
        // "splash" clears the whole task and starts MainActivity fresh; "home" returns to
        // MainActivity with CLEAR_TOP; any other value uses the default back behaviour.
        if (history.equals("splash")) {
            Intent splashIntent = new Intent(this, MainActivity.class);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(splashIntent);
            overridePendingTransition(R.anim.from_left, R.anim.to_right);
            finish();
        } else if (history.equals("home")) {
            Intent main_intent = new Intent(OccupationActivity.this, MainActivity.class);
            main_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main_intent);
            overridePendingTransition(R.anim.from_left, R.anim.to_right);
            finish();
        } else {
            super.onBackPressed();
        }
        reportDetailEnd();
    }

    /**
     * Besides pausing, it logs the pause with the current part and drops every callback and
     * message on the handler, so no timer fires while paused.
     */
    private void pausePlayback() {
        if (player != null) {
            statsTracker.trackEvent("视频播放时间", "视频暂停播放", occupation.getObjectId()+", "+currentPart);
            handler.removeCallbacksAndMessages(null);
            playerView.setKeepScreenOn(false);
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Loads and starts a clip by URL and records its part name. playbackStarted is not reset here;
     * the previous clip's ended state already cleared it, so the ready branch runs again for the
     * new clip.
     */
    @Override
    public void playSource(String source, String current_source) {
        com.google.android.exoplayer2.source.MediaSource videoSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(source));
        player.setPlayWhenReady(true);
        player.prepare(videoSource);
        nextPartLayout.setVisibility(View.INVISIBLE);
        // currentPart changes before any player callback for the new source runs on the main
        // thread, so the ready and ended events report the new part name.
        currentPart = current_source;
    }

    /**
     * Removing before posting restarts the 3 s window on every interaction instead of stacking
     * several hide tasks.
     */
    private void scheduleControlsHide() {
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 3000);
    }

    /**
     * Pauses first so the video does not keep playing behind the purchase or login screen; guests
     * go to login instead of purchase.
     */
    private void startPurchase() {
        pausePlayback();
        if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name") == null) {
            Intent login_intent = new Intent(OccupationActivity.this, LoginActivity.class);
            startActivity(login_intent);
        } else {
            Intent purchaseIntent = new Intent(this, PurchaseActivity.class);
            purchaseIntent.putExtra("occupation", occupation);
            purchaseIntent.putExtra("history", history);
            startActivity(purchaseIntent);
        }
    }

    /**
     * Rounds dp times the screen density, e.g. 420 dp at density 2.75 gives 1155 px and 100 dp at
     * 1.5 gives 150 px.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Reverses the fullscreen move: each view leaves the dialog and rejoins playerContainer in the
     * same order. The player now uses fullLayoutParams instead of the centred fullscreen params.
     * The touch layer and title overlay stay in the dialog for reuse.
     */
    private void exitFullscreen() {
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        playerContainer.addView(playerView, fullLayoutParams);

        ((ViewGroup) objIdHolder.getParent()).removeView(objIdHolder);
        playerContainer.addView(objIdHolder,objIdLayoutParams);

        ((ViewGroup) purchaseLayout.getParent()).removeView(purchaseLayout);
        playerContainer.addView(purchaseLayout, fullLayoutParams);

        ((ViewGroup) recommendationLayout.getParent()).removeView(recommendationLayout);
        playerContainer.addView(recommendationLayout, fullLayoutParams);

        ((ViewGroup) nextPartLayout.getParent()).removeView(nextPartLayout);
        playerContainer.addView(nextPartLayout, fullLayoutParams);

        // Restores the inline corner padding; fullscreen used 10 dp by 55 dp to clear the title
        // overlay.
        objIdHolder.setPadding(dpToPx(5),dpToPx(5),0,0);

        // The re-added overlays would cover the controls, so they are raised again.
        playerControls.bringToFront();
        isFullscreen = false;
        // Portrait is forced however fullscreen was entered, and dismissing the dialog reveals the
        // activity layout again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullscreenDialog.dismiss();
    }

    /**
     * Sends the detail-end analytics event; onResume sends the matching start event.
     */
    private void reportDetailEnd() {
        statsTracker.trackEvent("职业详情结束", "职业详情结束", occupation.getObjectId());
    }

}
