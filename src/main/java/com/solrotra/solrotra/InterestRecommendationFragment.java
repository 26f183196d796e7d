/*
 * Finds the user's strongest interest type and lists occupations that match it. onViewCreated
 * posts the user's id and session to check_holland and picks the highest of the six scores in
 * spiderDiagram. loadOccupations then queries Parse and appends the rows to the column kept from
 * onCreateView. A tap opens an occupation only once until the fragment resumes.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Second tab of the interest-test result: occupations of the user's strongest Holland type. The
 * scores come from the same check_holland request as the result screen's; the occupations are
 * the active ones whose holland_code1 is that type's letter or whose holland_type is its name.
 */
public class InterestRecommendationFragment extends Fragment {
    /**
     * LETTERS and NAMES share indexes, so the one index chosen from the scores selects both the
     * holland_code1 letter and the holland_type name.
     */
    private static final String[] LETTERS = {"r", "i", "a", "s", "e", "c"};
    private static final String[] NAMES = {"现实型", "调研型", "艺术型", "社会型", "企业型", "常规型"};

    private LinearLayout column;
    /**
     * Set on the first tap and cleared in onResume, so a quick double tap starts only one
     * OccupationActivity.
     */
    private boolean intent_launched = false;

    public InterestRecommendationFragment() {
    }

    public static InterestRecommendationFragment newInstance() {
        return new InterestRecommendationFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        intent_launched = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_content, container, false);
        column = view.findViewById(R.id.ll_content);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ParseUser user = ParseUser.getCurrentUser();
        // Without a signed-in user that has an object id there is nothing to ask for, and the tab
        // stays empty.
        if (user == null || user.getObjectId() == null) {
            return;
        }
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/new/holland/check_holland?userId=" + user.getObjectId();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Each visit builds its own queue, so it is stopped as soon as its single
                    // request answers, here on success and below on error.
                    queue.stop();
                    JSONObject spider = new JSONObject(response).getJSONObject("spiderDiagram");
                    int best = 0;
                    // Starts at index 0 and moves only on a strictly higher score, so ties keep
                    // the earlier type and a missing score counts as 0. With r=3, i=5 and a=5 the
                    // result is index 1, "调研型"; if every score is 0 it stays at index 0, "现实型".
                    for (int i = 1; i < LETTERS.length; i++) {
                        if (spider.optDouble(LETTERS[i], 0) > spider.optDouble(LETTERS[best], 0)) {
                            best = i;
                        }
                    }
                    loadOccupations(best);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=UTF-8");
                headers.put("userId", user.getObjectId());
                headers.put("token", user.getSessionToken());
                return headers;
            }
        };
        queue.add(request);
    }

    private void loadOccupations(int type) {
        // The response can arrive after the fragment has left its activity; then the column no
        // longer belongs to a shown screen and nothing is added.
        if (!isAdded()) {
            return;
        }
        PageViews.addHeading(column, "适合" + NAMES[type] + "的职业");
        ParseQuery<Occupation> byCode = Occupation.getQuery();
        byCode.whereEqualTo("holland_code1", LETTERS[type].toUpperCase());
        ParseQuery<Occupation> byName = Occupation.getQuery();
        byName.whereEqualTo("holland_type", NAMES[type]);
        List<ParseQuery<Occupation>> queries = new ArrayList<>();
        queries.add(byCode);
        queries.add(byName);
        // The two conditions are joined with OR, and the active filter and the limit of 20 then
        // apply to the combined query.
        ParseQuery<Occupation> query = ParseQuery.or(queries);
        query.whereEqualTo("active", true);
        query.setLimit(20);
        query.findInBackground(new FindCallback<Occupation>() {
            @Override
            public void done(List<Occupation> occupations, ParseException e) {
                // An error or a detached fragment drops the result; the heading added above stays.
                if (e != null || !isAdded()) {
                    return;
                }
                PageViews.addOccupations(column, occupations, o -> {
                    if (!intent_launched) {
                        intent_launched = true;
                        OccupationActivity.start(getActivity(), o);
                    }
                });
            }
        });
    }
}
