package com.solrotra.solrotra.jobs.school;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The majors and universities tests' helpers: the seeded majors and universities looked up by name, a logged-in
 * user with an expired membership, a paid membership (test code only), the user's favourites on the server, and
 * finding shown views and rows.
 */
final class Uni {

    static final String MAJOR = "计算机科学与技术";
    static final String SCHOOL = "北方大学";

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

    /** Creates a user with a name and an expired membership, and logs the app in as that user. */
    static JSONObject login() {
        return AppTestSupport.loginLapsed("uni", "学生");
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

    /** Waits for the app's toast with this text. */
    static void toast(int text) {
        String wanted = org.robolectric.RuntimeEnvironment.getApplication().getString(text);
        AppTestSupport.await("the toast " + wanted, () -> wanted.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** The first shown view under root (itself included) whose text contains this, or null. */
    static View withText(View root, String text) {
        return AppTestSupport.first(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text), true);
    }

    /** The first view under root (itself included) of this class, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        return type.cast(AppTestSupport.first(root, type::isInstance, false));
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

    /** Shows the tab of a major's or school's page (pager vp) and returns its fragment once it is resumed. */
    static <T extends androidx.fragment.app.Fragment> T tab(androidx.fragment.app.FragmentActivity a, int index, Class<T> type) {
        ((androidx.viewpager.widget.ViewPager) a.findViewById(com.solrotra.solrotra.R.id.vp)).setCurrentItem(index, false);
        Object[] found = new Object[1];
        AppTestSupport.await("tab " + index, () -> {
            for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.isResumed()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Which state the tab fragment's VipStateView shows (see state). */
    static int tabState(androidx.fragment.app.Fragment f) {
        return state((VipStateView) f.getView().findViewById(com.solrotra.solrotra.R.id.vsv));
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
