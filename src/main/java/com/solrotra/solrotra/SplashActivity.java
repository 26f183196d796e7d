/*
 * Shows a swipeable run of four splash images and, at the same time, asks Parse for the newest
 * Version_number row to decide whether to show an update dialog. Both paths meet in
 * goToNextScreen, which runs only once. It either signs in again with stored credentials or goes
 * straight on, and then opens a deep-linked item or MainActivity. The versionCheckStarted and
 * awaitingPermission flags hold back autoAdvanceTask until the query and the permission prompt
 * have finished. linkType and linkTargetId come from the launch URI and decide where the user
 * lands.
 */
package com.solrotra.solrotra;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.StrictMode;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.FindCallback;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends Activity {

    /**
     * Preferences file "solrotra", read and written here under the keys firsttime, autologin,
     * username, password, lastlogin and wechat.
     */
    private SharedPreferences prefs;
    /**
     * Reassigned from prefs.edit() before each batch of writes and committed at the end of that
     * batch.
     */
    private SharedPreferences.Editor prefsEditor;
    /**
     * Registered in onCreate. Every later unregister is guarded by a null check, and the receiver
     * sets this field to null after it unregisters itself.
     */
    private TokenReceiver tokenReceiver;
    private SplashPagerAdapter pagerAdapter;
    private ImageView splashImage;
    private CustomViewPager viewPager;
    private Handler handler;
    private Dialog updateDialog;
    private Button skipButton;
    /**
     * versionName keeps "1.0.0" only if the package lookup fails. linkType and linkTargetId stay
     * empty unless the launch URI has at least two path segments, and an empty linkType routes to
     * MainActivity.
     */
    private String versionName = "1.0.0",linkType="",linkTargetId="";
    private AnalyticsHelper analytics;

    /**
     * Four pages. autoAdvanceTask compares currentPage + 1 with this length to detect the last
     * page.
     */
    private int[] splashImages = new int[] {
            R.mipmap.splash1,
            R.mipmap.splash2,
            R.mipmap.splash3,
            R.mipmap.splash4
    };

    /**
     * elapsedSeconds is counted up once a second by timerTask. currentPage is updated from
     * onPageScrolled, not onPageSelected.
     */
    private int elapsedSeconds = 0,currentPage=0;
    /**
     * versionCheckStarted is true while a version query or its dialog is pending, and it blocks
     * auto-advance. navigated makes goToNextScreen act only once. firstTime defaults to true and
     * is only read here. awaitingPermission is true between the permission request and its result.
     */
    private boolean versionCheckStarted = false,updateAvailable=false,navigated=false,firstTime=true,forceUpdate=false,awaitingPermission=false;
    /**
     * Set to the numerically highest version row. The confirm button later reads its download URL.
     */
    private Version_number latestVersion;

    /**
     * Reposts itself every second while elapsedSeconds is 5 or less. Starting from 0 it runs seven
     * times: six increments take it to 6, and the seventh run sees 6 > 5 and stops rescheduling.
     * goToNextScreen also removes it.
     */
    private Runnable timerTask = new Runnable() {
        public void run() {
            if (elapsedSeconds > 5) {
                if (versionCheckStarted) {
                    if(!updateAvailable) {
                    }
                }
            } else {
                elapsedSeconds++;
                handler.postDelayed(timerTask,1000);
            }
        }
    };

    /**
     * Moves the pager forward one page, or leaves the splash from the last page. With four images,
     * page 2 goes to page 3, and on page 3 the sum 3 + 1 equals 4, so goToNextScreen runs.
     */
    private Runnable autoAdvanceTask = new Runnable() {
        public void run() {
            if(!versionCheckStarted && !awaitingPermission) {
                if (currentPage + 1 != splashImages.length) {
                    viewPager.setCurrentItem(currentPage + 1, true);
                } else {
                    goToNextScreen();
                }
            } else {
                // Polls once a second instead of dropping the advance, so the step happens as soon
                // as the version check and permission prompt have both cleared their flags.
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before onResume, which needs it for its analytics event.
        analytics = new AnalyticsHelper(this);

        setContentView(R.layout.activity_splash);

        // Listens for the new-token broadcast. The receiver must be unregistered exactly once, so
        // each exit path checks tokenReceiver for null first.
        tokenReceiver = new TokenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.codelabpush.ON_NEW_TOKEN");
        registerReceiver(tokenReceiver, filter);

        // Any Parse user already signed in is logged out, so that goToNextScreen starts from a
        // signed-out state before it decides whether to auto-login.
        if(ParseUser.getCurrentUser() != null) {
            ParseUser.logOut();
        }

        try {
            // versionName is later split on dots and read as three integers in checkVersion.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        prefs = getSharedPreferences("solrotra",Context.MODE_PRIVATE);
        firstTime = prefs.getBoolean("firsttime",true);

        // The no-argument Handler binds to the looper of the thread that creates it, here the main
        // thread, so timerTask and autoAdvanceTask touch views on the UI thread. It must exist
        // before any task is posted.
        handler = new Handler();

        handler.post(timerTask);

        Intent intent_data = getIntent();

        // For a URI path /news/abc, linkType becomes "news" and linkTargetId becomes "abc". A path
        // with a single segment leaves both empty.
        if(intent_data.getData() != null) {
            if(intent_data.getData().getPathSegments().size() > 1) {
                linkType = intent_data.getData().getPathSegments().get(0);
                linkTargetId = intent_data.getData().getPathSegments().get(1);
            }
        }

        // Sets versionCheckStarted straight away, so autoAdvanceTask keeps polling until the
        // query's callback clears it.
        checkVersion();

        splashImage = (ImageView) findViewById(R.id.splashscreen);

        viewPager = (CustomViewPager) findViewById(R.id.view_pager);

        // Swiping past the last page ends the splash at once. Swiping before the first page does
        // nothing.
        viewPager.setOnSwipeOutListener(new CustomViewPager.SwipeOutListener() {
            @Override
            public void onSwipeOutAtStart() {

            }

            @Override
            public void onSwipeOutAtEnd() {
                handler.removeCallbacks(autoAdvanceTask);
                goToNextScreen();
            }
        });

        // Each scroll cancels any pending auto-advance and schedules a new one 3 seconds later.
        // Removing it first keeps at most one advance queued.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
                handler.removeCallbacks(autoAdvanceTask);
                handler.postDelayed(autoAdvanceTask, 3000);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pagerAdapter = new SplashPagerAdapter(this,this,splashImages);

        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Binds the tab strip to the pager's pages. The second argument makes the tabs rebuild
        // when the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);

        // Lifts all StrictMode thread checks for this thread, so blocking calls made on it, such
        // as session.delete() in the login callback, are not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        skipButton = (Button) findViewById(R.id.skip_btn);
        // Same exit as swiping past the end. It cancels the pending advance and leaves the splash.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.removeCallbacks(autoAdvanceTask);
                goToNextScreen();
            }
        });

        // If READ_PHONE_STATE is not yet granted, it is requested with request code 1.
        // Auto-advance is then held until onRequestPermissionsResult clears the flag. If the
        // permission is already granted, the flag stays false.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            awaitingPermission = true;
        }

        // Tells the push library that the app has started, once per creation of this activity.
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records an analytics event on every resume. It is paired with trackSplashEnd in onPause.
        analytics.trackEvent("闪屏页面开始","闪屏页面开始","");
    }

    /**
     * The guard prevents a second query while one is pending. The server sorts by version_no, but
     * the loop below still picks the numeric maximum. For example, a text sort puts "1.9.0" ahead
     * of "1.10.0", and compareVersionNo then promotes "1.10.0".
     */
    private void checkVersion() {

        if(!versionCheckStarted) {
            versionCheckStarted = true;
            ParseQuery<Version_number> versionQuery = Version_number.getQuery();
            versionQuery.addDescendingOrder("version_no");
            versionQuery.findInBackground(new FindCallback<Version_number>() {
                public void done(List<Version_number> versions, ParseException e) {
                    if (e == null) {

                        latestVersion = versions.get(0);
                        for (Version_number candidate : versions) {
                            if (compareVersionNo(candidate.getVersionNo(), latestVersion.getVersionNo()) > 0) {
                                latestVersion = candidate;
                            }
                        }

                        // Both versions are read as exactly three dot-separated integers, and any
                        // further parts are ignored.
                        String[] v_no = latestVersion.getVersionNo().split("\\.");
                        int v1 = Integer.valueOf(v_no[0]);
                        int v2 = Integer.valueOf(v_no[1]);
                        int v3 = Integer.valueOf(v_no[2]);

                        String[] current_v_no = versionName.split("\\.");
                        int cv1 = Integer.valueOf(current_v_no[0]);
                        int cv2 = Integer.valueOf(current_v_no[1]);
                        int cv3 = Integer.valueOf(current_v_no[2]);

                        // Compares major, then minor, then patch. Latest 1.2.0 against installed
                        // 1.1.9 has equal majors, and 2 > 1, so an update is flagged. An equal or
                        // older server version leaves updateAvailable false.
                        if (v1 > cv1) {
                            updateAvailable = true;
                        } else if(v1 == cv1) {
                            if(v2 > cv2) {
                                updateAvailable = true;
                            } else if (v2 == cv2) {
                                if (v3 > cv3) {
                                    updateAvailable = true;
                                }
                            }
                        }

                        if (updateAvailable) {
                            // Decides whether dismissing the dialog continues or closes the app.
                            forceUpdate = latestVersion.isForceUpdate();
                            updateDialog = new Dialog(SplashActivity.this);
                            // Touches outside the dialog do not close it, so the user must press
                            // one of its two buttons.
                            updateDialog.setCanceledOnTouchOutside(false);
                            updateDialog.setContentView(R.layout.dialog_version);
                            TextView version_text = (TextView) updateDialog.findViewById(R.id.version_text);
                            // Shows the installed versionName, not the server's version number.
                            version_text.setText("版本号: " + versionName);
                            Button dismiss = (Button) updateDialog.findViewById(R.id.dismiss_btn);
                            Button confirm = (Button) updateDialog.findViewById(R.id.confirm_btn);

                            updateDialog.show();

                            dismiss.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // With a forced update, dismissing closes the activity.
                                    // Otherwise, on a first run the splash image is hidden so the
                                    // pager shows and auto-advance is scheduled, and on later runs
                                    // the user moves on straight away. Both branches then clear
                                    // versionCheckStarted so autoAdvanceTask can move pages.
                                    updateDialog.dismiss();
                                    if(forceUpdate) {
                                        finish();
                                        return;
                                    }
                                    if(firstTime) {
                                        splashImage.setVisibility(View.GONE);
                                        handler.postDelayed(autoAdvanceTask,3000);
                                    } else {
                                        goToNextScreen();
                                    }
                                    if(elapsedSeconds > 4) {
                                        versionCheckStarted = false;
                                    } else {
                                        versionCheckStarted = false;
                                    }
                                }
                            });

                            // Opens the download URL in whatever app handles ACTION_VIEW. The
                            // dialog is not dismissed here, but onPause dismisses it once another
                            // activity comes to the front.
                            confirm.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    String url = latestVersion.getDownloadUrl();
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);
                                }
                            });

                        } else {
                            // No update: a first run reveals the pager, and other runs leave at
                            // once. If more than 4 seconds have already passed, goToNextScreen is
                            // called as well, which on a first run skips the page tour. On later
                            // runs it is a second call that the navigated flag turns into a no-op.
                            if(firstTime) {
                                splashImage.setVisibility(View.GONE);
                                handler.postDelayed(autoAdvanceTask, 3000);
                            } else {
                                goToNextScreen();
                            }
                            if (elapsedSeconds > 4) {
                                goToNextScreen();
                            } else {
                                versionCheckStarted = false;
                            }
                        }
                    } else {
                        // something went wrong
                        e.printStackTrace();
                        // The flag is cleared before the same first-run split, so a failed query
                        // never blocks auto-advance.
                        versionCheckStarted = false;
                        if(firstTime) {
                            splashImage.setVisibility(View.GONE);
                            handler.postDelayed(autoAdvanceTask, 3000);
                        } else {
                            goToNextScreen();
                        }
                    }
                }
            });
        }
    }

    /**
     * Any result, granted or denied and under any request code, releases the hold on auto-advance.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        awaitingPermission = false;
    }

    /**
     * The single exit, reached from the skip button, the swipe past the end, the auto-advance and
     * the version callbacks. The pending advance is removed on every call, even after navigation
     * has already started.
     */
    public void goToNextScreen() {
        handler.removeCallbacks(autoAdvanceTask);
        if(!navigated) {
            navigated = true;
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
            // Stops the tick counter so timerTask does not outlive the splash.
            handler.removeCallbacks(timerTask);
            // Only takes this branch if an earlier login stored autologin as true. Otherwise it
            // goes straight to link routing.
            if (prefs.getBoolean("autologin", false)) {
                final String username = prefs.getString("username", "");
                final String password = prefs.getString("password", "");
                long lastLogin = prefs.getLong("lastlogin",0);
                final Calendar calendar = Calendar.getInstance();
                long now = calendar.getTimeInMillis();
                // toDays truncates, so 30 days and 23 hours still counts as 30 and auto-login is
                // tried. A missing lastlogin of 0 always gives far more than 30 and goes to
                // LoginActivity.
                if(TimeUnit.MILLISECONDS.toDays(now - lastLogin) > 30) {
                    Intent i2 = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(i2);
                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    finish();
                } else {
                    // On success, the credentials are written back and lastlogin is reset to now.
                    // Each successful auto-login therefore restarts the 30-day window. commit()
                    // writes synchronously.
                    ParseUser.logInInBackground(username, password, new LogInCallback() {
                        public void done(ParseUser user, ParseException e) {
                            if (e == null) {
                                prefsEditor = prefs.edit();
                                prefsEditor.putBoolean("autologin", true);
                                prefsEditor.putString("username", username);
                                prefsEditor.putString("password", password);
                                prefsEditor.putLong("lastlogin", Calendar.getInstance().getTimeInMillis());
                                prefsEditor.commit();

                                // For any username other than "123456", the user's sessions are
                                // fetched newest first and every entry after index 0 is deleted
                                // with a blocking delete() call. Routing happens only after that
                                // loop. For "123456" the session step is skipped.
                                if(!username.equals("123456")) {
                                    ParseQuery<ParseObject> sessionParseQuery = ParseQuery.getQuery("_Session");
                                    sessionParseQuery.orderByDescending("createdAt");
                                    sessionParseQuery.findInBackground(new FindCallback<ParseObject>() {
                                        public void done(List<ParseObject> objects, ParseException e) {
                                            if (e == null) {
                                                for (ParseObject session : objects) {
                                                    if (objects.indexOf(session) == 0) {
                                                        // most recent session
                                                    } else {
                                                        try {
                                                            session.delete();
                                                        } catch (ParseException pe) {
                                                            pe.printStackTrace();
                                                        }
                                                    }
                                                }

                                                if (updateDialog != null) {
                                                    updateDialog.dismiss();
                                                }
                                                // Routes a deep link. news, job, interview and
                                                // profession open the matching item, and these
                                                // branches do not finish the splash. Any other
                                                // value, including empty, unregisters the receiver
                                                // and replaces the splash with MainActivity.
                                                if (linkType.equals("news")) {
                                                    openArticle(linkTargetId);
                                                } else if (linkType.equals("job")) {
                                                    openOccupation(linkTargetId);
                                                } else if (linkType.equals("interview")) {
                                                    openInterview(linkTargetId);
                                                } else if (linkType.equals("profession")) {
                                                    openProfession(linkTargetId);
                                                } else {
                                                    ((ApplicationClass) getApplication()).trackEvent("general", "");
                                                    if (tokenReceiver != null) {
                                                        unregisterReceiver(tokenReceiver);
                                                    }
                                                    Intent i1 = new Intent(SplashActivity.this, MainActivity.class);
                                                    startActivity(i1);
                                                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                                    finish();
                                                }

                                            }
                                        }
                                    });
                                } else {
                                    // Same routing as in the session callback, without the session
                                    // cleanup.
                                    if (updateDialog != null) {
                                        updateDialog.dismiss();
                                    }
                                    if (linkType.equals("news")) {
                                        openArticle(linkTargetId);
                                    } else if (linkType.equals("job")) {
                                        openOccupation(linkTargetId);
                                    } else if (linkType.equals("interview")) {
                                        openInterview(linkTargetId);
                                    } else if (linkType.equals("profession")) {
                                        openProfession(linkTargetId);
                                    } else {
                                        ((ApplicationClass) getApplication()).trackEvent("general", "");
                                        if (tokenReceiver != null) {
                                            unregisterReceiver(tokenReceiver);
                                        }
                                        Intent i1 = new Intent(SplashActivity.this, MainActivity.class);
                                        startActivity(i1);
                                        overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                        finish();
                                    }
                                }
                            } else {
                                // Code 209 sends the user to LoginActivity and closes the splash.
                                if (e.getCode() == 209) {
                                    // invalid session
                                    Intent login_intent = new Intent(SplashActivity.this, LoginActivity.class);
                                    startActivity(login_intent);
                                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                    finish();
                                } else if(e.getCode() == 101) {
                                    // invalid password
                                    prefsEditor = prefs.edit();
                                    // Clears the stored credentials and the wechat flag so the
                                    // next launch does not try to auto-login with them again.
                                    prefsEditor.putBoolean("autologin", false);
                                    prefsEditor.putString("username", "");
                                    prefsEditor.putString("password", "");
                                    prefsEditor.putBoolean("wechat", false);
                                    prefsEditor.commit();
                                    ParseUser.logOut();
                                    if (tokenReceiver != null) {
                                        unregisterReceiver(tokenReceiver);
                                    }
                                    Intent logout_intent = new Intent(SplashActivity.this, MainActivity.class);
                                    // NEW_TASK together with CLEAR_TASK replaces the whole task,
                                    // splash included, which is why this branch does not call
                                    // finish(). The reversed slide animation is used here.
                                    logout_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(logout_intent);
                                    overridePendingTransition(R.anim.from_left, R.anim.to_right);
                                } else {
                                    e.printStackTrace();
                                    // Any other login error also falls back to the login screen
                                    // after the error is logged.
                                    Intent retry_intent = new Intent(SplashActivity.this, LoginActivity.class);
                                    startActivity(retry_intent);
                                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                    finish();
                                }

                            }
                        }
                    });
                }
            } else {
                // No auto-login: same link routing, starting straight from the splash.
                if (linkType.equals("news")) {
                    openArticle(linkTargetId);
                } else if (linkType.equals("job")) {
                    openOccupation(linkTargetId);
                } else if (linkType.equals("interview")) {
                    openInterview(linkTargetId);
                } else if (linkType.equals("profession")) {
                    openProfession(linkTargetId);
                } else {
                    ((ApplicationClass) getApplication()).trackEvent("general", "");
                    if (tokenReceiver != null) {
                        unregisterReceiver(tokenReceiver);
                    }
                    Intent i2 = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i2);
                    overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    finish();
                }
            }
        }
    }

    /**
     * Fetches the article by objectId. If a row exists, it is tracked and NewsActivity opens with
     * it as an extra. An empty result does nothing.
     */
    private void openArticle(final String objectId) {
        ParseQuery<Article> articleParseQuery = Article.getQuery();
        articleParseQuery.whereEqualTo("objectId",objectId);
        articleParseQuery.findInBackground(new FindCallback<Article>() {
            public void done(List<Article> objects, ParseException e) {
                if (e == null) {
                    if(objects.size() > 0) {
                        ((ApplicationClass) getApplication()).trackEvent("news", objectId);
                        Intent news_intent = new Intent(SplashActivity.this, NewsActivity.class);
                        news_intent.putExtra("article", objects.get(0));
                        startActivity(news_intent);
                        overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    }
                } else {
                    // For error 209, a dialog that cannot be cancelled offers only a login button.
                    // That button passes linkType and linkTargetId to LoginActivity as the extras
                    // "type" and "targetId".
                    if (e.getCode() == 209) {
                        new AlertDialog.Builder(SplashActivity.this)
                                .setMessage("登录已过期，请再次登录")
                                .setCancelable(false)
                                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        i.putExtra("type", linkType);
                                        i.putExtra("targetId", linkTargetId);
                                        startActivity(i);
                                        overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same pattern as openArticle, for Occupation rows opened in OccupationActivity.
     */
    private void openOccupation(final String objectId) {
        ParseQuery<Occupation> occupationParseQuery = Occupation.getQuery();
        occupationParseQuery.whereEqualTo("objectId",objectId);
        occupationParseQuery.findInBackground(new FindCallback<Occupation>() {
            public void done(List<Occupation> objects, ParseException e) {
                if (e == null) {
                    if(objects.size() > 0) {
                        ((ApplicationClass) getApplication()).trackEvent("occupation", objectId);
                        Intent news_intent = new Intent(SplashActivity.this, OccupationActivity.class);
                        news_intent.putExtra("occupation", objects.get(0));
                        startActivity(news_intent);
                        overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    }
                } else {
                    if (e.getCode() == 209) {
                        new AlertDialog.Builder(SplashActivity.this)
                                .setMessage("登录已过期，请再次登录")
                                .setCancelable(false)
                                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        i.putExtra("type", linkType);
                                        i.putExtra("targetId", linkTargetId);
                                        startActivity(i);
                                        overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches the Interview rows with no filter and scans them for a matching objectId. A match
     * starts InterviewDetailsActivity with that interview, the whole fetched list, and "splash" as
     * the history extra. Errors and no match lead to no navigation.
     */
    private void openInterview(final String objectId) {
        ParseQuery<Interview> interviewParseQuery = Interview.getQuery();
        interviewParseQuery.findInBackground(new FindCallback<Interview>() {
            public void done(List<Interview> objects, ParseException e) {
                if (e == null) {
                    if(objects.size() > 0) {
                        for(Interview interview : objects) {
                            if(interview.getObjectId().equals(objectId)) {
                                ((ApplicationClass) getApplication()).trackEvent("interview", interview.getObjectId());
                                Intent interview_intent = new Intent(SplashActivity.this, InterviewDetailsActivity.class);
                                interview_intent.putExtra("interview", interview);
                                // The list is cast to ArrayList because
                                // putParcelableArrayListExtra accepts only that type.
                                interview_intent.putParcelableArrayListExtra("interviews", (ArrayList<? extends Parcelable>) objects);
                                interview_intent.putExtra("history","splash");
                                startActivity(interview_intent);
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * Same scan as openInterview, for Profession rows opened in ProfessionDetailsActivity.
     */
    private void openProfession(final String objectId) {
        ParseQuery<Profession> professionParseQuery = Profession.getQuery();
        professionParseQuery.findInBackground(new FindCallback<Profession>() {
            public void done(List<Profession> objects, ParseException e) {
                if (e == null) {
                    if(objects.size() > 0) {
                        for(Profession profession : objects) {
                            if(profession.getObjectId().equals(objectId)) {
                                ((ApplicationClass) getApplication()).trackEvent("profession", profession.getObjectId());
                                Intent interview_intent = new Intent(SplashActivity.this, ProfessionDetailsActivity.class);
                                interview_intent.putExtra("profession", profession);
                                interview_intent.putParcelableArrayListExtra("professions", (ArrayList<? extends Parcelable>) objects);
                                interview_intent.putExtra("history","splash");
                                startActivity(interview_intent);
                            }
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the analytics event paired with the one in onResume.
        trackSplashEnd();
        // Closes the update dialog whenever the activity leaves the foreground, for example when
        // the download viewer opens.
        if(updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the splash with the reversed slide animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    private void trackSplashEnd() {
        analytics.trackEvent("闪屏页面结束","闪屏页面结束","");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tokenReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The catch covers that case, and nulling the field stops any later
            // attempt.
            try {
                unregisterReceiver(tokenReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            tokenReceiver = null;
        }
    }

    /**
     * Returns the difference of the first of three dot-separated integer parts that differ, so the
     * result is positive when a is newer. For "1.10.0" against "1.9.0", the first parts give 0 and
     * the second give 10 - 9 = 1. Only the first three parts of each string are read.
     */
    private int compareVersionNo(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int k = 0; k < 3; k++) {
            int diff = Integer.valueOf(pa[k]) - Integer.valueOf(pb[k]);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /**
     * As an inner class it shares the activity's tokenReceiver field, so after it unregisters
     * itself the activity's null checks skip the receiver.
     */
    public class TokenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("DEBUG", "Receiver onReceive");
            // Acts only on the new-token action. The token is only logged, and the receiver is
            // unregistered after its first matching broadcast.
            if ("com.huawei.codelabpush.ON_NEW_TOKEN".equals(intent.getAction())) {
                String token = intent.getStringExtra("token");
                Log.d("DEBUG", "Token : " + token);
                if(tokenReceiver != null) {
                    unregisterReceiver(tokenReceiver);
                    // already unregistered; later checks must not unregister it again
                    tokenReceiver = null;
                }
            }
        }
    }
}
