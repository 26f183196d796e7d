package com.solrotra.solrotra.jobs.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The majors and universities tests' helpers: the seeded majors and universities looked up by name, a logged-in
 * user with an expired membership, a paid membership (test code only), the user's favourites on the server, and
 * waiting while the main looper and its clock run.
 */
final class Uni {

    static final String MAJOR = "计算机科学与技术";
    static final String SCHOOL = "北方大学";

    private static final List<String> CREATED = new ArrayList<>();

    private Uni() {
    }

    /** Before each test: what the system provides on a device (Picasso's content provider, the network permission). */
    static void start() {
        AppTestSupport.boot();
    }

    /** The objectId of the stored row of the class whose field has this value. */
    static String id(String className, String field, String value) {
        try {
            String where = Uri.encode(new JSONObject().put(field, value).toString());
            JSONObject r = AppTestSupport.parse("GET", "/classes/" + className + "?where=" + where, null);
            return r.getJSONArray("results").getJSONObject(0).getString("objectId");
        } catch (JSONException e) {
            throw new AssertionError("no " + className + " " + value, e);
        }
    }

    /** Stores a row of a class with the master key (removed again by cleanup); returns its objectId. */
    static String create(String className, JSONObject fields) {
        JSONObject r = AppTestSupport.parse("POST", "/classes/" + className, fields);
        String id = r.optString("objectId", null);
        if (id == null) {
            throw new AssertionError("not created: " + r);
        }
        CREATED.add("/classes/" + className + "/" + id);
        return id;
    }

    /** Creates a user with a name and an expired membership, and logs the app in as that user. */
    static JSONObject login() {
        try {
            JSONObject date = new JSONObject().put("__type", "Date")
                    .put("iso", java.time.Instant.now().minusSeconds(86400).toString());
            String name = AppTestSupport.unique("uni");
            JSONObject u = AppTestSupport.createUser(name, "pw-123456",
                    new JSONObject().put("Name", "学生").put("membershipExpiration", date));
            CREATED.add("/users/" + u.getString("objectId"));
            // (a user made with the master key has no session yet: the app logs in as it)
            ParseUser.logIn(name, "pw-123456");
            return u.put("sessionToken", ParseUser.getCurrentUser().getSessionToken());
        } catch (JSONException | ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes the user a member (test code only) and refreshes the app's copy of the user. */
    static void pay(JSONObject u) {
        try {
            AppTestSupport.setPaid(u.getString("objectId"), 30);
            ParseUser.getCurrentUser().fetch();
        } catch (JSONException | ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the server holds the id among the user's favourites. */
    static boolean favourite(JSONObject u, String type, String id) {
        try {
            String url = Config.serverUrl() + "/qzhv1.7/biz/favourite/verifyFavourite?type=" + type + "&favouriteId=" + id
                    + "&userId=" + u.getString("objectId");
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("token", u.getString("sessionToken"));
            c.setRequestProperty("userId", u.getString("objectId"));
            try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return new JSONObject(s.next()).getJSONObject("data").getBoolean("favouriteStatus");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The text of a page of this machine's server (the link may hold Chinese as it is). */
    static String page(String url) {
        try (java.util.Scanner s = new java.util.Scanner(new java.net.URL(new java.net.URI(url).toASCIIString()).openStream(), "UTF-8")
                .useDelimiter("\\A")) {
            return s.next();
        } catch (java.io.IOException | java.net.URISyntaxException e) {
            throw new AssertionError(url, e);
        }
    }

    /** Removes what the tests stored (with the rows the server keeps for their users) and resets Parse for the next test. */
    static void cleanup() {
        for (String path : CREATED) {
            if (path.startsWith("/users/")) {
                String where = Uri.encode("{\"userId\":\"" + path.substring(7) + "\"}");
                for (String className : new String[]{"UserFavourite", "Favourite", "BrowsingHistory", "UserMission"}) {
                    try {
                        org.json.JSONArray rows = AppTestSupport.parse("GET", "/classes/" + className + "?where=" + where, null)
                                .optJSONArray("results");
                        for (int i = 0; rows != null && i < rows.length(); i++) {
                            AppTestSupport.parse("DELETE", "/classes/" + className + "/" + rows.getJSONObject(i).getString("objectId"), null);
                        }
                    } catch (JSONException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            AppTestSupport.parse("DELETE", path, null);
        }
        CREATED.clear();
        try {
            AppTestSupport.resetParse();
        } catch (AssertionError e) {
            // Parse's command cache, made in the background while the application started, may lack the
            // network permission (granted only in start()); its first destroy fails after detaching it.
            AppTestSupport.resetParse();
        }
    }

    /** Runs the main looper, moving its clock on 16 ms a round, until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) {
        AppTestSupport.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /** Waits for the app's toast with this text. */
    static void toast(int text) {
        String wanted = org.robolectric.RuntimeEnvironment.getApplication().getString(text);
        waitFor("the toast " + wanted, () -> wanted.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen the activity started, waiting for it. */
    static Intent nextStarted(Activity a, String what) {
        Intent[] found = new Intent[1];
        waitFor(what, () -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
        return found[0];
    }

    static String target(Intent i) {
        return i.getComponent() == null ? "" : i.getComponent().getClassName();
    }

    /** Lays a view tree out so that lists have their rows. */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /** The first shown view under root (itself included) whose text contains this, or null. */
    static View withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The view of a list's item as its adapter binds it (whether or not the list has laid it out). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View item(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The row (a direct child of the list) that shows this text, or null. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first view under root (itself included) of this class, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T v = find(g.getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Which of a tab's states is shown: 1 membership offer, 2 login, else 0 (the content). */
    static int state(VipStateView vsv) {
        for (int s = 1; s <= 2; s++) {
            View v = vsv.getView(s);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                return s;
            }
        }
        return 0;
    }
}
