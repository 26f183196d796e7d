/*
 * Hosts the app's main screen: four fragments share one container and are switched by showing and
 * hiding them from a bottom navigation bar, with first-run privacy and notification dialogs, tab
 * badges and page analytics around them. onCreate loads preferences and calls reloadLayout, which
 * runs initLayout to inflate the views, add the fragments once, wire listeners, start a Parse
 * query for the occupation badge and start the push client, then reselects the tab matching
 * currentFragment. Tab switches from taps, the select*Tab helpers, reloadLayout and onNewIntent
 * all pass through navItemListener, which keeps currentFragment, currentTabName and the status bar
 * color in step. onResume re-reads the Parse user to show or hide the login panel and, for a named
 * non-anonymous user, queues the Volley mission and sign-in requests that raise badgeCount.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.parse.GetCallback;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user counts as logged in throughout this class only when the current Parse user is not
 * anonymous and has a non-null "Name" field; otherwise the login panel is shown and the Me tab
 * redirects to LoginActivity.
 */
public class MainActivity extends androidx.appcompat.app.AppCompatActivity {

    // Page tracker
    private AnalyticsHelper pageTracker;
    private NavTracker navTracker;

    // Fragments
    private HomeFragment homeFragment = new HomeFragment();
    /**
     * The four fragment instances are created once with the activity and reused for its whole
     * life; reloadLayout detaches and re-attaches them instead of replacing them, so any state
     * they hold survives a layout rebuild.
     */
    private OccupationFragment occupationFragment = new OccupationFragment();
    private QuizFragment quizFragment = new QuizFragment();
    private ProfileFragment profileFragment = new ProfileFragment();
    /**
     * Tracks which fragment is visible; it starts as homeFragment because initLayout adds the home
     * fragment without hiding it, and reloadLayout reads it to reselect the matching tab after a
     * rebuild.
     */
    private Fragment currentFragment = homeFragment;
    /**
     * Captured once when the activity object is built and used for every show, hide, add, detach
     * and attach transaction below.
     */
    private androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();

    // Parse user
    private ParseUser currentUser = ParseUser.getCurrentUser();
    /**
     * Set by the occupation query callback when the newest active occupation differs from the id
     * stored in prefs; it is written to prefs only when the Occupation tab is opened, so the badge
     * keeps coming back on each launch until the user visits that tab.
     */
    private String latestOccupationId = null;

    // Layouts and buttons
    private Button loginButton;
    private LinearLayout bubbleLayout2;
    private RelativeLayout bubbleLayout1, loginLayout;
    private ImageButton disableButton, acknowledgeButton;
    private BottomNavigationView bottomNav;

    /**
     * Badge views added to the bottom bar's item views; meBadge being null means the Me badge is
     * not shown, which is what showMeBadge checks before adding one.
     */
    private View occupationBadge, meBadge;

    /**
     * Held in a field so the confirm button's listener can dismiss it.
     */
    private Dialog privacyDialog;

    // Preferences
    private SharedPreferences prefs;

    // Color
    private TypedValue bgColorValue, bgColor3Value;

    // Page flag
    private String currentTabName = "首页";

    boolean unusedFlag = false;
    /**
     * Set when the user confirms the privacy dialog, so showPrivacyDialog returns at once if
     * called again while this activity lives; the stored "privacy" pref covers later launches.
     */
    boolean privacyAccepted = false;

    // Volley
    private RequestQueue signRequestQueue;
    /**
     * Each fetch method creates its own request queue on first use and keeps reusing it.
     */
    private RequestQueue missionRequestQueue;
    private int maxDisplayWidth = 400;
    /**
     * Reset to zero by reloadMissions and raised by the response handlers: one for a sign-in
     * status of 0 and one for each of the first two missions whose status is 0 or 1.
     */
    private int badgeCount = 0;
    /**
     * Starts at 1 so the first initLayout adds the four fragments, then drops to 0 so later
     * rebuilds from reloadLayout do not add them a second time.
     */
    private int needsFragmentSetup = 1;
    /**
     * 0 means no back press is pending; 1 means the exit toast is showing and a second press
     * within the next two seconds exits.
     */
    private int backPressCount = 0;
    /**
     * Created with the activity on the main thread, so the delayed reset in onBackPressed runs on
     * the UI thread.
     */
    private Handler handler = new Handler();

    // JVerification Tag
    String jVerificationTag = "JVerification\n";

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle bundle) {
        super.onCreate(bundle);

        // prefs must be ready before reloadLayout, because initLayout writes "firsttime" and the
        // occupation query callback reads "latestOccupationId".
        prefs = getSharedPreferences("solrotra", MODE_PRIVATE);

        // Builds the whole screen: initLayout inflates views and adds fragments, then the
        // fragments are re-attached and the tab for currentFragment is selected.
        reloadLayout();

        // The notification prompt appears only when notifications are off for the app and the user
        // has not pressed dismiss on it before; pressing confirm stores nothing, so it can return
        // next launch if notifications are still off.
        if (!prefs.getBoolean("notification_rejected", false) && !androidx.core.app.NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            showNotificationDialog();
        }

        // "privacy" is set only by the dialog's confirm button, so the dialog returns on each
        // launch until the user agrees.
        if (!prefs.getBoolean("privacy", false)) {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        if (privacyAccepted) {
            return;
        }

        privacyDialog = new Dialog(this);
        privacyDialog.setContentView(R.layout.dialog_privacy);
        // The dialog cannot be cancelled by touching outside or pressing back, so the user must
        // either agree or leave through the dismiss button.
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.setCancelable(false);
        // A transparent window background lets the shape drawn by the dialog layout show instead
        // of the default dialog frame.
        privacyDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        String privacyDialogText = "欢迎您使用示例云！\n为保障您的权益，请您务必仔细阅读《示例云APP用户协议》与《示例云APP隐私政策》。\n同意接收全部条款后我们将继续为您提供服务。";

        Button confirmPrivacy = privacyDialog.findViewById(R.id.confirm_btn);
        confirmPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The in-memory flag and the pref are both set, so neither this activity instance
                // nor a later launch shows the dialog again; commit writes synchronously.
                privacyAccepted = true;
                privacyDialog.dismiss();

                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putBoolean("privacy", true);
                prefsEditor.commit();
            }
        });

        Button dismissPrivacy = privacyDialog.findViewById(R.id.dismiss_btn);
        dismissPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes the activity without saving anything, so the dialog appears
                // again on the next launch.
                finish();
            }
        });

        SpannableString spannableString = new SpannableString(privacyDialogText);
        // Tapping this span opens TermsActivity; updateDrawState underlines the span and draws it
        // in the link blue also used as the highlight color below.
        ClickableSpan termsLink = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                startActivity(new Intent(MainActivity.this, TermsActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
                textPaint.setColor(Color.parseColor("#1DA1F2"));
            }
        };
        // Same styling as the terms link, but opens PrivacyActivity.
        ClickableSpan privacyLink = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                startActivity(new Intent(MainActivity.this, PrivacyActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
                textPaint.setColor(Color.parseColor("#1DA1F2"));
            }
        };
        // The start and end values are fixed character offsets into privacyDialogText, with the
        // end excluded; any edit to that text means recounting both pairs or the links will cover
        // the wrong characters.
        spannableString.setSpan(termsLink, 26, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyLink, 39, 51, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView dialogText = privacyDialog.findViewById(R.id.dialog_text);
        // Without LinkMovementMethod, taps on the TextView are not routed to the ClickableSpans
        // and neither link opens.
        dialogText.setMovementMethod(LinkMovementMethod.getInstance());
        dialogText.setText(spannableString);
        // Color of the pressed-link highlight, matching the link text color.
        dialogText.setHighlightColor(Color.parseColor("#1DA1F2"));
        privacyDialog.show();
    }

    // Show badge on Occupation tab
    public void showOccupationBadge() {
        // Initialization
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNav.getChildAt(0);
        // Child index 1 of the menu view is the second item in menu order; reordering the
        // navigation menu would put the badge on a different tab.
        BottomNavigationItemView occupationTab = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(1);
        // Brings the menu view to the front of the bottom bar so the added badge is drawn above
        // the bar's other children.
        bottomNavigationMenuView.bringToFront();
        // Inflated with attachToRoot false so its layout params come from the menu view while it
        // is actually added to the tab item view on the next line.
        occupationBadge = LayoutInflater.from(this).inflate(R.layout.view_notification_badge, bottomNavigationMenuView, false);
        // Unlike showMeBadge there is no check for an existing badge here; occupationBadge refers
        // to the most recently added view.
        occupationTab.addView(occupationBadge);
    }

    // Show badge on Me tab
    public void showMeBadge() {
        // The null check makes repeat calls do nothing while the badge is shown; hideMeBadge
        // clears the field so the badge can be added again.
        if (meBadge == null) {
            // Initialization
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNav.getChildAt(0);
            // Index 3 is the fourth menu item, the Me tab, so this depends on menu order just as
            // showOccupationBadge does.
            BottomNavigationItemView meTab = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(3);
            bottomNavigationMenuView.bringToFront();
            meBadge = LayoutInflater.from(this).inflate(R.layout.view_notification_badge, bottomNavigationMenuView, false);
            meTab.addView(meBadge);
            // Lets the profile fragment react to the badge appearing; hideMeBadge sends the
            // matching onBadgeHidden.
            profileFragment.onBadgeShown();
        }
    }

    /**
     * Asks the backend for the current user's sign-in detail and adds one to badgeCount when the
     * returned "status" is 0; other statuses, errors and unparsable bodies leave the count
     * unchanged.
     */
    private void fetchSignDetail() {
        try {
            if (signRequestQueue == null) {
                signRequestQueue = Volley.newRequestQueue(this);
            }

            // The user id goes both in the query string and, through getHeaders, in a "userId"
            // header alongside the session token.
            String url = "https://www.service.example/api/biz/signDetail/get_sign_detail?userId=" + ParseUser.getCurrentUser().getObjectId();

            // Method 0: GET
            StringRequest stringRequest = new StringRequest(0, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // getInt throws JSONException when "status" is missing or not
                                // numeric, which is caught below, so no badge is counted for such
                                // a response.
                                int status = jsonObject.getInt("status");

                                if (status == 0) {
                                    badgeCount += 1;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                // Network and HTTP errors are ignored, so a failed request simply adds nothing to
                // badgeCount.
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json; charset=UTF-8");
                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }
            };

            signRequestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * POSTs to the mission check endpoint; when the response has "success" true, the first two
     * entries of its "data" array are examined, and each with status 0 or 1 has its "_id" saved to
     * prefs and adds one to badgeCount.
     */
    private void fetchMissionStatus() {
        try {
            if (missionRequestQueue == null) {
                missionRequestQueue = Volley.newRequestQueue(this);
            }

            String url = "https://www.service.example/api/biz/mission/check_user_mission?userId=" + ParseUser.getCurrentUser().getObjectId();

            // Method 1: POST
            StringRequest stringRequest = new StringRequest(1, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // getBoolean throws when "success" is missing, which lands in the
                                // JSONException handler below and skips all mission handling.
                                if (jsonObject.getBoolean("success")) {
                                    JSONArray missionJSONArray = jsonObject.getJSONArray("data");

                                    int status;

                                    SharedPreferences.Editor prefsEditor = prefs.edit();

                                    // Only indices 0 and 1 are read; the length checks let a short
                                    // or empty array through without an exception, and any further
                                    // entries are ignored.
                                    if (missionJSONArray.length() > 0) {
                                        status = missionJSONArray.getJSONObject(0).getInt("status");
                                        // Example: data [{status:1,_id:"a"},{status:2,_id:"b"}]
                                        // stores "a" as mission1, adds one to badgeCount, and
                                        // leaves any earlier mission2 value in prefs untouched.
                                        if ((status == 0) || (status == 1)) {
                                            prefsEditor.putString("mission1", missionJSONArray.getJSONObject(0).getString("_id"));
                                            badgeCount += 1;
                                        }
                                    }

                                    if (missionJSONArray.length() > 1) {
                                        status = missionJSONArray.getJSONObject(1).getInt("status");
                                        if ((status == 0) || (status == 1)) {
                                            prefsEditor.putString("mission2", missionJSONArray.getJSONObject(1).getString("_id"));
                                            badgeCount += 1;
                                        }
                                    }

                                    // Committed even when nothing qualified; existing mission ids
                                    // are overwritten only, never removed here.
                                    prefsEditor.commit();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                // As with the sign-in request, failures are silently ignored.
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json; charset=UTF-8");
                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }
            };

            missionRequestQueue.add(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a new intent delivered to this running activity; the optional "fragment" extra
        // names the tab to open, and intents without it change nothing.
        super.onNewIntent(intent);

        // Switch to the fragment named in the intent
        if (intent.hasExtra("fragment")) {
            // The switch on fragmentName needs a non-null string; hasExtra above only confirms the
            // key is present.
            String fragmentName = intent.getStringExtra("fragment");
            int fragmentIntFromIntent;
            // Maps the name to a tab index: "home" 0, "occupation" 1, "quiz" 2, "profile" 3, and
            // any other name to -1, which the default branch treats as home.
            switch (fragmentName) {
                case "home":
                    fragmentIntFromIntent = 0;
                    break;
                case "occupation":
                    fragmentIntFromIntent = 1;
                    break;
                case "quiz":
                    fragmentIntFromIntent = 2;
                    break;
                case "profile":
                    fragmentIntFromIntent = 3;
                    break;
                default:
                    fragmentIntFromIntent = -1;
                    break;
            }

            // setSelectedItemId also runs navItemListener, which updates currentFragment, the
            // status bar color and the tab analytics. For "profile" with no named user, the
            // listener opens LoginActivity instead. The default case shows home and selects the
            // home tab.
            switch (fragmentIntFromIntent) {
                case 0:
                    // currentFragment still holds the previously visible fragment here, because
                    // navItemListener only updates it during setSelectedItemId on the following
                    // line.
                    fragmentManager.beginTransaction().hide(currentFragment)
                            .show(homeFragment).commit();
                    bottomNav.setSelectedItemId(R.id.navigation_home);
                    // Only the four named cases assign a new NavTracker; the default branch leaves
                    // navTracker as it was.
                    navTracker = new NavTracker(this, "nav_home");
                    break;
                case 1:
                    fragmentManager.beginTransaction().hide(currentFragment)
                            .show(occupationFragment).commit();
                    bottomNav.setSelectedItemId(R.id.navigation_occupation);

                    // The "gold" boolean extra is passed on to the occupation fragment only when
                    // the occupation tab is requested.
                    if (intent.getBooleanExtra("gold", false)) {
                        occupationFragment.onGoldIntent();
                    }

                    navTracker = new NavTracker(this, "nav_occupation");
                    break;
                case 2:
                    fragmentManager.beginTransaction().hide(currentFragment)
                            .show(quizFragment).commit();
                    bottomNav.setSelectedItemId(R.id.navigation_quiz);
                    navTracker = new NavTracker(this, "nav_quiz");
                    break;
                case 3:
                    // The profile is shown only for a logged-in user; otherwise the next line's
                    // selection makes navItemListener open LoginActivity and keep the old tab.
                    if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser())
                            && ParseUser.getCurrentUser().getString("Name") != null) {
                        fragmentManager.beginTransaction().hide(currentFragment)
                                .show(profileFragment).commit();
                    }
                    bottomNav.setSelectedItemId(R.id.navigation_me);
                    navTracker = new NavTracker(this, "nav_me");
                    break;
                default:
                    fragmentManager.beginTransaction().hide(currentFragment)
                            .show(homeFragment).commit();
                    bottomNav.setSelectedItemId(R.id.navigation_home);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // refreshLoginState re-reads the Parse user, sets the login panel's visibility and, for a
        // logged-in user, queues both fetches.
        refreshLoginState();

        // Hide login panel if logged in and fetch sign-in and mission status
        currentUser = ParseUser.getCurrentUser();
        if (!ParseAnonymousUtils.isLinked(currentUser) && currentUser.getString("Name") != null) {
            loginLayout.setVisibility(View.INVISIBLE);
            fetchMissionStatus();
            fetchSignDetail();
        } else {
            loginLayout.setVisibility(View.VISIBLE);
        }

        // "themechange" is a one-shot flag: when set, the layout is rebuilt so views pick up the
        // current theme, and the flag is cleared so the rebuild happens once.
        if (prefs.getBoolean("themechange", false)) {
            reloadLayout();
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean("themechange", false);
            prefsEditor.commit();
        }

        // Fetch sign-in status and mission status
        if (!ParseAnonymousUtils.isLinked(currentUser)) {
            if (currentUser.getString("Name") != null) {
                reloadMissions();
            }
        }

        if (homeFragment != null) {
            // Asks the home fragment to refresh its data on each resume.
            homeFragment.refreshData();
        }

        // Analytics
        pageTracker.trackEvent("进入" + currentTabName, "进入" + currentTabName, "");
    }

    /**
     * Resets badgeCount and queues both requests again; the count then rises as their responses
     * arrive on the main thread.
     */
    public void reloadMissions() {
        badgeCount = 0;
        fetchMissionStatus();
        fetchSignDetail();
    }

    /**
     * Each view is null-checked because these fields are only bound once initLayout has run.
     */
    public void hideFloatingButtons() {
        if (disableButton != null) {
            disableButton.setVisibility(View.INVISIBLE);
        }
        if (acknowledgeButton != null) {
            acknowledgeButton.setVisibility(View.INVISIBLE);
        }
        if (bubbleLayout1 != null) {
            bubbleLayout1.setVisibility(View.INVISIBLE);
        }
        if (bubbleLayout2 != null) {
            bubbleLayout2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * These helpers select a tab through the bottom bar, so navItemListener runs and does the
     * actual fragment switch, analytics and status bar color.
     */
    public void selectHomeTab() {
        bottomNav.setSelectedItemId(R.id.navigation_home);
    }

    public void selectOccupationTab() {
        bottomNav.setSelectedItemId(R.id.navigation_occupation);
    }

    public void selectQuizTab() {
        bottomNav.setSelectedItemId(R.id.navigation_quiz);
    }

    public void selectMeTab() {
        bottomNav.setSelectedItemId(R.id.navigation_me);
    }

    // Rebuild the layout, re-attach all fragments and reselect the current tab
    public void reloadLayout() {
        // initLayout calls setContentView again, so every view field is rebound to fresh views and
        // all listeners are set again.
        initLayout();

        // Detaching and re-attaching each fragment makes it rebuild its view; each transaction is
        // committed separately and runs asynchronously.
        fragmentManager.beginTransaction().detach(homeFragment).
                attach(homeFragment).commit();
        fragmentManager.beginTransaction().detach(occupationFragment).
                attach(occupationFragment).commit();
        fragmentManager.beginTransaction().detach(quizFragment).
                attach(quizFragment).commit();
        fragmentManager.beginTransaction().detach(profileFragment).
                attach(profileFragment).commit();

        // Reselecting the tab for currentFragment syncs the new bottom bar with the visible
        // fragment and reapplies the status bar color through navItemListener.
        if (currentFragment == homeFragment) {
            selectHomeTab();
        } else if (currentFragment == occupationFragment) {
            selectOccupationTab();
        } else if (currentFragment == quizFragment) {
            selectQuizTab();
        } else if (currentFragment == profileFragment) {
            selectMeTab();
        }
    }

    private void hideOccupationBadge() {
        if (occupationBadge != null) {
            if (occupationBadge.getVisibility() == View.VISIBLE) ;
            {
                occupationBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears meBadge after hiding it so showMeBadge can add a new badge later, and tells the
     * profile fragment the badge is gone.
     */
    private void hideMeBadge() {
        if (meBadge != null) {
            if (meBadge.getVisibility() == View.VISIBLE) ;
            {
                meBadge.setVisibility(View.GONE);
                meBadge = null;
                profileFragment.onBadgeHidden();
            }
        }
    }

    /**
     * Re-reads the current Parse user into currentUser, then hides the login panel and queues both
     * fetches for a logged-in user, or shows the panel for an anonymous user or one without a
     * "Name".
     */
    private void refreshLoginState() {
        // Show login panel if not logged in
        // Hide login panel if logged in
        currentUser = ParseUser.getCurrentUser();
        if (!ParseAnonymousUtils.isLinked(currentUser)) {
            if (currentUser.getString("Name") != null) {
                loginLayout.setVisibility(View.INVISIBLE);

                // Fetch sign-in status and mission status
                if (currentUser.getString("Name") != null) {
                    fetchMissionStatus();
                    fetchSignDetail();
                }
            } else {
                loginLayout.setVisibility(View.VISIBLE);
            }
        } else {
            loginLayout.setVisibility(View.VISIBLE);
        }
    }

    // Layout initialization
    public void initLayout() {
        // Analytics
        pageTracker = new AnalyticsHelper(this);
        // Window setup runs before setContentView, which comes next.
        pageTracker.setupWindow(getWindow());

        // Replaces any previously inflated content, which is why every findViewById below must run
        // again on each call.
        setContentView(R.layout.activity_main);

        getSupportActionBar().hide();

        occupationFragment.k(true);
        homeFragment.k(true);

        // On the first call the fragments are added in four transactions: profile, quiz and
        // occupation are added hidden, and home last and visible.
        if (needsFragmentSetup == 1) {
            fragmentManager.beginTransaction().add(R.id.frame_container, profileFragment).hide(profileFragment).commit();
            fragmentManager.beginTransaction().add(R.id.frame_container, quizFragment).hide(quizFragment).commit();

            fragmentManager.beginTransaction().add(R.id.frame_container, occupationFragment).hide(occupationFragment).commit();
            // homeFragment is added last and, unlike the other three, without the trailing hide()
            // call, matching currentFragment's starting value.
            fragmentManager.beginTransaction().add(R.id.frame_container, homeFragment).commit();
            needsFragmentSetup = 0;
        }

        bgColorValue = new TypedValue();
        bgColor3Value = new TypedValue();
        // Resolves the theme colors into the TypedValues; bgColor is used for the status bar on
        // the home tab and bgColor3 on the other three tabs.
        this.getTheme().resolveAttribute(R.attr.bgColor, bgColorValue, true);
        this.getTheme().resolveAttribute(R.attr.bgColor3, bgColor3Value, true);

        // Initialization
        loginLayout = findViewById(R.id.layout_login);
        bottomNav = findViewById(R.id.navigation);
        loginButton = findViewById(R.id.login_btn);
        disableButton = findViewById(R.id.disable_btn);
        acknowledgeButton = findViewById(R.id.acknowledge_btn);
        bubbleLayout1 = findViewById(R.id.bubble_layout_1);
        bubbleLayout2 = findViewById(R.id.bubble_layout_2);

        // Set listeners
        bottomNav.setOnNavigationItemSelectedListener(navItemListener);
        loginButton.setOnClickListener(clickListener);
        disableButton.setOnClickListener(clickListener);
        acknowledgeButton.setOnClickListener(clickListener);

        // Hide login panel if logged in
        if (!ParseAnonymousUtils.isLinked(currentUser)) {
            if (currentUser.getString("Name") != null) {
                loginLayout.setVisibility(View.INVISIBLE);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(bgColorValue.data);
        }

        // Save
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // "firsttime" is written as false on every layout build, not only the first.
        prefsEditor.putBoolean("firsttime", false);
        prefsEditor.commit();

        // Occupation badge
        ParseQuery<Occupation> latestOccupationQuery = Occupation.getQuery();
        latestOccupationQuery.whereEqualTo("active", true);
        latestOccupationQuery.orderByDescending("createdAt");
        latestOccupationQuery.getFirstInBackground(new GetCallback<Occupation>() {
            @Override
            public void done(Occupation occupation, ParseException e) {
                // On any query error the callback does nothing, so no badge is shown and
                // latestOccupationId stays as it was.
                if (e == null) {
                    if (prefs.getString("latestOccupationId", "") == null) {
                        showOccupationBadge();
                        latestOccupationId = occupation.getObjectId();
                    } else if (!(prefs.getString("latestOccupationId", "")).equals(occupation.getObjectId())) {
                        latestOccupationId = occupation.getObjectId();
                        showOccupationBadge();
                    }
                }
            }
        });

        // The push client is initialized, subscribed to the "general" topic and switched on every
        // time initLayout runs; both listeners ignore the returned state.
        PushClient.getInstance(getApplicationContext()).initialize();
        PushClient.getInstance(getApplicationContext()).setTopic("general", new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
            }
        });
        PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
            }
        });
    }

    // Guide user to turn on notifications
    private void showNotificationDialog() {
        // Unlike the privacy dialog this one stays cancelable, so the back key closes it without
        // recording a rejection and it can appear again next launch.
        Dialog notificationDialog = new Dialog(this);
        notificationDialog.setContentView(R.layout.dialog_notifications);
        notificationDialog.setCanceledOnTouchOutside(false);

        Button confirmNotification = notificationDialog.findViewById(R.id.confirm_btn);
        confirmNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                String channelId = null;
                boolean useChannelId = false;

                // Builds the settings intent by API level: Oreo and later use EXTRA_APP_PACKAGE,
                // Nougat MR1 up to Oreo pass "app_package" and "app_uid" extras, and API 19 falls
                // back to the app details page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Only this Pie-and-later branch adds FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (useChannelId) {
                        intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
                    } else {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    }
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (useChannelId) {
                        intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
                    } else {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    }
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                } else if (Build.VERSION.SDK_INT == 19) {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                }

                startActivity(intent);
                // Confirming stores nothing, so if the user leaves notifications off the dialog
                // returns on the next launch.
                notificationDialog.dismiss();
            }
        });

        Button dismissNotification = notificationDialog.findViewById(R.id.dismiss_btn);
        dismissNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing stores "notification_rejected", which stops onCreate from ever
                // showing this dialog again.
                notificationDialog.dismiss();

                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putBoolean("notification_rejected", true);
                prefsEditor.commit();
            }
        });

        notificationDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Logs leaving the current tab, pairing with the entry event that onResume logs.
        logLeavePage();
    }

    @Override
    public void onBackPressed() {
        // First press shows a toast and opens a two-second window; a second press inside that
        // window exits. Example: presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s show the
        // toast twice, because the count was reset at 2 s.
        if (backPressCount == 0) {
            backPressCount += 1;
            Toast.makeText(MainActivity.this, "再按一次退出示例云", Toast.LENGTH_LONG).show();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressCount = 0;
                }
            }, 2000);
        } else {
            ((ApplicationClass) getApplication()).onAppExit();
            finish();
        }
    }

    /**
     * Sends the "leave" analytics event for whichever tab name is current when the activity
     * pauses.
     */
    private void logLeavePage() {
        // Analytics
        pageTracker.trackEvent("离开" + currentTabName, "离开" + currentTabName, "");
    }

    /**
     * Central tab switch: returning true makes the bar select the item, false keeps the previous
     * selection. Leave and enter analytics are sent only when the tab name actually changes, so
     * reselecting the same tab, as reloadLayout does, logs nothing.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navItemListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@androidx.annotation.NonNull MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.navigation_home:
                    if (!currentTabName.equals("首页")) {
                        // Analytics
                        pageTracker.trackEvent("离开" + currentTabName, "离开" + currentTabName, "");
                        currentTabName = "首页";
                        pageTracker.trackEvent("进入" + currentTabName, "进入" + currentTabName, "");
                    }

                    // The status bar color is set only when coming from another tab; the else
                    // branch just re-runs hide and show on the home fragment itself.
                    if (currentFragment != homeFragment) {
                        fragmentManager.beginTransaction().show(homeFragment).hide(currentFragment).commit();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = getWindow();
                            window.setStatusBarColor(bgColorValue.data);
                        }
                    } else {
                        fragmentManager.beginTransaction().hide(currentFragment).show(homeFragment).commit();
                    }
                    currentFragment = homeFragment;
                    return true;
                case R.id.navigation_occupation:
                    if (!currentTabName.equals("动画厅")) {
                        // Analytics
                        pageTracker.trackEvent("离开" + currentTabName, "离开" + currentTabName, "");
                        currentTabName = "动画厅";
                        pageTracker.trackEvent("进入" + currentTabName, "进入" + currentTabName, "");
                    }

                    // Opening the tab stores the newest occupation id as seen and hides the badge,
                    // so the query in initLayout no longer shows it for that id.
                    if (latestOccupationId != null) {
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        prefsEditor.putString("latestOccupationId", latestOccupationId);
                        prefsEditor.commit();

                        hideOccupationBadge();
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        // Every tab other than home uses the bgColor3 status bar color.
                        window.setStatusBarColor(bgColor3Value.data);
                    }

                    fragmentManager.beginTransaction().hide(currentFragment).show(occupationFragment).commit();
                    currentFragment = occupationFragment;
                    return true;
                case R.id.navigation_quiz:
                    if (!currentTabName.equals("测一测")) {
                        // Analytics
                        pageTracker.trackEvent("离开" + currentTabName, "离开" + currentTabName, "");
                        currentTabName = "测一测";
                        pageTracker.trackEvent("进入" + currentTabName, "进入" + currentTabName, "");
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.setStatusBarColor(bgColor3Value.data);
                    }

                    fragmentManager.beginTransaction().hide(currentFragment).show(quizFragment).commit();
                    currentFragment = quizFragment;
                    return true;
                case R.id.navigation_me:
                    // Analytics for the Me tab are sent only for a logged-in user, because other
                    // users never reach the profile.
                    if (!currentTabName.equals("我的")
                            && !ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser())
                            && ParseUser.getCurrentUser().getString("Name") != null) {
                        // Analytics
                        pageTracker.trackEvent("离开" + currentTabName, "离开" + currentTabName, "");
                        currentTabName = "我的";
                        pageTracker.trackEvent("进入" + currentTabName, "进入" + currentTabName, "");
                    }

                    // Send the user to login instead of the profile when not logged in
                    if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser())
                            || ParseUser.getCurrentUser().getString("Name") == null) {
                        Intent intent = new Intent(MainActivity.this,
                                LoginActivity.class);
                        startActivity(intent);
                        return false;
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = getWindow();
                            window.setStatusBarColor(bgColor3Value.data);
                        }

                        fragmentManager.beginTransaction().hide(currentFragment).show(profileFragment).commit();
                        currentFragment = profileFragment;
                        return true;
                    }
                default:
                    break;
            }

            // Reached for unknown menu ids, which are not selected.
            return false;
        }
    };

    /**
     * One listener serves the login, disable and acknowledge buttons, choosing the action by view
     * id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.login_btn:
                    Intent loginIntent = new Intent(MainActivity.this,
                            LoginActivity.class);
                    // The "history" extra tells LoginActivity that the login came from the home
                    // screen.
                    loginIntent.putExtra("history", "home");
                    startActivity(loginIntent);
                    break;
                case R.id.disable_btn:
                    // The disable button hides the floating tutorial views and stores "tutorial"
                    // as false; the acknowledge button below only hides them.
                    hideFloatingButtons();
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.putBoolean("tutorial", false);
                    prefsEditor.commit();
                    break;
                case R.id.acknowledge_btn:
                    hideFloatingButtons();
                    break;
                default:
                    break;
            }
        }
    };
}
