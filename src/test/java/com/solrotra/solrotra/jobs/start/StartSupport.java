package com.solrotra.solrotra.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.parse.ParseUser;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

/** Helpers of the start and main-screen tests: follow a started screen, find a text, log a user in, catch an exit. */
final class StartSupport {

    private StartSupport() {
    }

    /** Before each test: the system's part (the manifest's content providers; Picasso's gives Picasso its context)
     * and the preferences left by an earlier test (SPStaticUtils keeps the first application's file open). */
    static void boot() {
        AppTestSupport.boot();
        fresh();
    }

    /** A fresh install: no preferences and no cached server answers (both outlive a test in static caches). */
    static void fresh() {
        com.blankj.utilcode.util.SPStaticUtils.clear();
        com.blankj.utilcode.util.SPUtils.getInstance("solrotra_cache").clear();
        try {
            java.lang.reflect.Field memory = com.solrotra.solrotra.common.http.cache.SolrotraCache.class.getDeclaredField("MEMORY");
            memory.setAccessible(true);
            ((java.util.Map<?, ?>) memory.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** After each test. */
    static void reset() {
        fresh();
        AppTestSupport.resetParse();
    }

    /** Taps a view as the user does; the main looper then runs (ButterKnife takes one tap per looper turn). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last (from any screen), checked against the expected class. */
    static Intent nextStarted(Class<?> expected) {
        return nextStarted(expected.getName());
    }

    /** The same, by class name (for screens that other jobs bring into the build). */
    static Intent nextStarted(String expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started, expected " + expected, intent);
        assertEquals(expected, intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the main looper, its timers too, until the condition holds (15 s at most). */
    static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        AppTestSupport.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, 15000);
    }

    /** Waits until the app starts a screen (after a server answer). */
    static void waitForStart() {
        waitFor("a screen to start", () ->
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Taps the view, or its nearest clickable parent (a grid cell or a row holding the text). */
    static void tap(View view) {
        View v = view;
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing clickable around " + view, v);
        click(v);
    }

    /** Starts the next started screen as the app would, through its lifecycle to resumed. */
    static <T extends Activity> T follow(Class<T> expected) {
        return Robolectric.buildActivity(expected, nextStarted(expected)).setup().get();
    }

    /** A new user with a complete profile, logged in as the app's login screens leave it. */
    static ParseUser login() throws Exception {
        String name = AppTestSupport.unique("start");
        AppTestSupport.createUser(name, "pw-" + name, new JSONObject().put("Name", name)
                .put("Gender", "M").put("role", "学生").put("class_level", "高中").put("EducationLevel", "高中"));
        ParseUser user = ParseUser.logIn(name, "pw-" + name);
        com.blankj.utilcode.util.SPStaticUtils.put("loggedIn", true);
        com.solrotra.solrotra.dev2.utils.user.UserUtils.putUserToSP(user);
        return user;
    }

    /** The main screen's home feed once it has loaded from the server. */
    static RecyclerView homeFeed(MainActivity main) {
        RecyclerView rv = ((ViewPager) main.findViewById(R.id.vp)).findViewById(R.id.rv);
        waitFor("the home feed", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 3);
        return rv;
    }

    /** The laid-out row of the feed shown with the given layout (scrolled to). */
    static View row(RecyclerView rv, int layout) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (rv.getAdapter().getItemViewType(i) == layout) {
                rv.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
                assertNotNull("row " + i + " laid out", holder);
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + rv.getResources().getResourceEntryName(layout));
    }

    /** Runs the action and tells whether it ended the app (System.exit), which is stopped here. */
    static boolean exits(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        final boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // the exit that was stopped
        } finally {
            System.setSecurityManager(before);
        }
        return exited[0];
    }
}
