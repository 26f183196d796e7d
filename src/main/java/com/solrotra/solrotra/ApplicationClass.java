package com.solrotra.solrotra;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.parse.Parse;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.utils.BusRegistry;
import com.solrotra.solrotra.dev3.utils.CareerInitConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: starts Parse against the configured server, starts the third-party SDKs
 * once the privacy terms have been agreed to (the splash does it on the first agreement), and
 * keeps the lists of open screens that the login flow, the legacy history and the exit close.
 */
public class ApplicationClass extends Application {

    /** Parse application id and client key; the Parse server on this machine uses the same pair. */
    public static final String PARSE_APPLICATION_ID = "solrotra";
    public static final String PARSE_CLIENT_KEY = "solrotra-client-key";

    /** When the application started (ms), read by the splash to log the start-up time. */
    public static long INIT_START_TIME;

    /** Screens of the login / profile flow, closed together once the flow ends. */
    private final List<Activity> heldActivities = new ArrayList<>();
    /** Content screens opened one after another (legacy news list, occupation), cleared after a login. */
    private final List<Activity> historyActivities = new ArrayList<>();
    /** Every screen that is created and not yet destroyed, closed on exit. */
    private final List<Activity> openActivities = new ArrayList<>();

    /** The last deep-link target the app was opened for: a type ("news", "job", ...) and an id. */
    private String targetType = "general";
    private String targetId = "";

    @Override
    public void onCreate() {
        super.onCreate();
        INIT_START_TIME = System.currentTimeMillis();
        Utils.init(this);
        BusRegistry.registerAll();

        registerParseClasses();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(PARSE_APPLICATION_ID)
                .clientKey(PARSE_CLIENT_KEY)
                .server(Config.serverUrl() + "/parse/")
                .build());
        // Logged out, the current user is an anonymous one (ParseAnonymousUtils.isLinked), as the screens expect.
        ParseUser.enableAutomaticUser();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                openActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                openActivities.remove(activity);
                heldActivities.remove(activity);
                historyActivities.remove(activity);
            }
        });

        // The splash starts the SDKs when the terms are first agreed to; on later starts it is done here.
        if (SPStaticUtils.getBoolean("privacy", false)) {
            new CareerInitConfig().init3SDK(this);
        }
    }

    /**
     * Every ParseObject subclass of the app, so that queries return typed objects.
     */
    private void registerParseClasses() {
        ParseObject.registerSubclass(Article.class);
        ParseObject.registerSubclass(ExpertInformation.class);
        ParseObject.registerSubclass(Favourite.class);
        ParseObject.registerSubclass(Feedback.class);
        ParseObject.registerSubclass(Interview.class);
        ParseObject.registerSubclass(Notifications.class);
        ParseObject.registerSubclass(Occupation.class);
        ParseObject.registerSubclass(Personality.class);
        ParseObject.registerSubclass(Profession.class);
        ParseObject.registerSubclass(PurchaseOrder.class);
        ParseObject.registerSubclass(Quiz.class);
        ParseObject.registerSubclass(QuizResult.class);
        ParseObject.registerSubclass(Settings.class);
        ParseObject.registerSubclass(Survey.class);
        ParseObject.registerSubclass(SurveyResult.class);
        ParseObject.registerSubclass(UserActivity.class);
        ParseObject.registerSubclass(Version_number.class);
        ParseObject.registerSubclass(Voucher.class);
    }

    /**
     * Keeps a screen of the login flow until closeActivites() is called.
     */
    public void holdActivity(Activity activity) {
        if (!heldActivities.contains(activity)) {
            heldActivities.add(activity);
        }
    }

    /**
     * Finishes every held screen of the login flow.
     */
    public void closeActivites() {
        List<Activity> activities = new ArrayList<>(heldActivities);
        heldActivities.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Adds a content screen to the history that clearHistory() closes.
     */
    public void addActivity(Activity activity) {
        if (!historyActivities.contains(activity)) {
            historyActivities.add(activity);
        }
    }

    /**
     * Finishes the content screens opened before (after a password change or a registration).
     */
    public void clearHistory() {
        List<Activity> activities = new ArrayList<>(historyActivities);
        historyActivities.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Leaving the app: every open screen is finished.
     */
    public void onAppExit() {
        List<Activity> activities = new ArrayList<>(openActivities);
        heldActivities.clear();
        historyActivities.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Records the target the app is about to open (type and object id).
     */
    public void setTarget(String type, String id) {
        targetType = type;
        targetId = id;
    }

    /**
     * Records the opened target and logs it.
     */
    public void trackEvent(String type, String id) {
        setTarget(type, id);
        LogUtils.i("open target= " + targetType + ", " + targetId);
    }
}
