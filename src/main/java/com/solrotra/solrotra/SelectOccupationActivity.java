/*
 * Shows a searchable list of occupations and hands the one the user taps back to the caller as the
 * activity result. Active occupations come from a Parse query into occupations; typing filters
 * them by title into current_occupations, and populateList redraws one row for each entry there.
 * Alongside this, a Volley POST fetches the occupation menu, stores each item through DbHelper and
 * then redraws as well. Submitted search terms are saved in SharedPreferences and offered back as
 * autocomplete suggestions.
 */
package com.solrotra.solrotra;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArraySet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectOccupationActivity extends BaseActivity {

    private AutoCompleteTextView search_bar;
    private ImageButton clear_btn;
    private LinearLayout occupation_list_layout;
    private ArrayAdapter<String> history_adapter;
    /**
     * Full set returned by the Parse query; it stays null until that query succeeds, which is what
     * afterTextChanged checks before filtering.
     */
    private List<Occupation> occupations;
    /**
     * The subset populateList actually draws; it is refilled on every text change, so it reflects
     * the latest search term.
     */
    private List<Occupation> current_occupations = new ArrayList<Occupation>();
    /**
     * Titles gathered from the Parse results, the filter matches and the local database;
     * populateList appends the database titles each time it runs without clearing first.
     */
    private ArrayList<String> occupation_names = new ArrayList<String>();
    /**
     * Backing list for history_adapter, holding past search terms loaded from and saved to the
     * "history_search" preference.
     */
    private ArrayList<String> history_search = new ArrayList<String>();
private MyGlobals myGlobals;
    private SharedPreferences.Editor edit;
    private SharedPreferences sp;

    OccupationList test_occ;

    private DbHelper dbHelper;
    /**
     * Created lazily by getAllOccupations and reused if that method runs again.
     */
    private RequestQueue occupationRequestQueue;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGlobals =new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(),"#FC9131");
        setContentView(R.layout.activity_select_occupation);

        dbHelper = new DbHelper(this);
        getIntent();
        // Volley delivers the response on the main thread after onCreate returns, so the views
        // looked up below exist by the time its populateList call runs.
        getAllOccupations();

        sp = getSharedPreferences("solrotra", Activity.MODE_PRIVATE);
        // History is restored only on API 23 and later, where the platform ArraySet used for the
        // default exists; on older devices the suggestion list starts empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Set<String> set = new ArraySet();
            // The stored value is a set, so suggestions come back in no fixed order relative to
            // when they were entered.
            history_search.addAll(sp.getStringSet("history_search", set));
        }

        search_bar = (AutoCompleteTextView) findViewById(R.id.search_bar);
        clear_btn = (ImageButton) findViewById(R.id.clear_btn);
        occupation_list_layout = (LinearLayout) findViewById(R.id.occupation_list);
        // The adapter is backed by history_search itself, so terms added to that list are the ones
        // offered as suggestions.
        history_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, history_search);
        search_bar.setAdapter(history_adapter);

        clear_btn.setOnClickListener(listener);

        search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both result lists are cleared before the null check, so typing before the Parse
                // query finishes leaves them empty and the layout is not redrawn.
                occupation_names.clear();
                current_occupations.clear();
                String search_content = s.toString();
                if (occupations == null) {
                    return;
                }
                for (Occupation o : occupations) {
                    // Case-sensitive substring match; an empty term matches every title because
                    // indexOf returns 0, so clearing the box lists all occupations again.
                    if (o.getTitle().indexOf(search_content) > -1) {
                        occupation_names.add(o.getTitle());
                        current_occupations.add(o);
                    }
                }
                populateList();
            }
        });

        search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Add search bar text to the last item of history array and store them into SP.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the keyboard's search action records history; returning true consumes
                    // that action, while any other action falls through to default handling.
                    edit = sp.edit();
                    history_search.add(v.getText().toString());
                    Set<String> set = new HashSet<String>();
                    // The list is saved as a set, so a repeated term collapses to one stored
                    // entry, though the in-memory list keeps each addition until the next launch.
                    set.addAll(history_search);
                    edit.putStringSet("history_search", set);
                    edit.apply();
                    return true;
                }
                return false;
            }
        });

        if (occupations == null) {
            ParseQuery<Occupation> query = Occupation.getQuery();
            // Only occupations flagged active are fetched.
            query.whereEqualTo("active", true);
            query.findInBackground(new FindCallback<Occupation>() {
                @Override
                public void done(List<Occupation> objects, ParseException e) {
                    // On failure nothing is stored and occupations stays null, so searching does
                    // nothing and the list stays empty.
                    if (e == null) {
                        occupations = objects;
                        // Seeds the visible list with every result so all occupations show before
                        // the user types anything.
                        current_occupations.addAll(occupations);
                        for (Occupation o : occupations) {
                            occupation_names.add(o.getTitle());
                        }
                        populateList();
                    }
                }
            });
        } else {
            for (Occupation o : occupations) {
                occupation_names.add(o.getTitle());
            }
            populateList();
        }
    }

    /**
     * Posts to the occupation menu endpoint with the current Parse user's id in the query string
     * and headers, and writes each returned item into the local database through
     * dbHelper.insertOccupationList. It needs a logged-in ParseUser; the error listener is empty,
     * so a failed call leaves the database and the screen unchanged.
     */
    private void getAllOccupations() {
        if (occupationRequestQueue == null) {
            occupationRequestQueue = Volley.newRequestQueue(this);
        }
        String occupationMenuUrl = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/occupation_menu/get_occupation_menu?userId=" + ParseUser.getCurrentUser().getObjectId() + "&_id=";
        StringRequest occupationRequest = new StringRequest(Request.Method.POST, occupationMenuUrl,
                new Response.Listener<String>(){
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or non-boolean success field throws JSONException, which
                            // also skips the redraw below.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject occupationObject = jsonArray.getJSONObject(i);
                                    // Booleans are stored as 0/1 integers; for example, active
                                    // true becomes 1.
                                    int active = 0;
                                    if (occupationObject.getBoolean("active")) {
                                        active = 1;
                                    }
                                    int verify_video = 0;
                                    // verify_video may be absent or JSON null, in which case it is
                                    // stored as 0 instead of throwing; every other field must be
                                    // present, or getString throws and the remaining items are
                                    // skipped while earlier ones stay inserted.
                                    if (!occupationObject.isNull("verify_video") && occupationObject.getBoolean("verify_video")) {
                                        verify_video = 1;
                                    }
                                    dbHelper.insertOccupationList(occupationObject.getString("_id"),
                                            occupationObject.getString("title"),
                                            occupationObject.getString("des"),
                                            occupationObject.getString("image"),
                                            active,
                                            verify_video,
                                            occupationObject.getString("part_duration"),
                                            occupationObject.getString("compensation"),
                                            occupationObject.getString("tags"),
                                            occupationObject.getString("business"),
                                            occupationObject.getString("type"));
                                }
                            }
                            // Runs whether or not success was true, so the list is redrawn even
                            // when the server reports failure.
                            populateList();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Sends a JSON content type plus the user id and session token, read from the
                // current Parse user when Volley asks for the headers.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type","application/json; charset=UTF-8");
                headers.put("userId", ParseUser.getCurrentUser().getObjectId());
                headers.put("token", ParseUser.getCurrentUser().getSessionToken());
                return headers;
            }
        };
        this.occupationRequestQueue.add(occupationRequest);
    }

    @Override
    protected void initView() {

    }

    /**
     * Rebuilds the visible rows from scratch: it removes the existing views, then inflates
     * item_occupation_compare for each entry in current_occupations. Titles read from the local
     * database are only appended to occupation_names and are not drawn, so a call made before the
     * Parse query returns just clears the layout.
     */
    private void populateList() {
        occupation_list_layout.removeAllViews();
        List<OccupationList> occupationLists = dbHelper.getOccupationWholeList();
        for (OccupationList occupationList : occupationLists) {
            occupation_names.add(occupationList.getOccupation_title());
        }
        // The loop variable is final so each row's listener captures its own occupation.
        for (final Occupation clicked_occupation : current_occupations) {
            String occ_name = clicked_occupation.getTitle();
            View view = getLayoutInflater().inflate(R.layout.item_occupation_compare, null);
            TextView tv = (TextView) view.findViewById(R.id.occupation_title);
            tv.setText(occ_name);
            view.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Send Occupation item back

                    Intent returnSelectedOccupation = new Intent();
                    // The chosen Occupation travels back in the "occupation" extra, and the caller
                    // receives it with RESULT_OK once finish closes this screen.
                    returnSelectedOccupation.putExtra("occupation", clicked_occupation);
                    returnSelectedOccupation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    setResult(Activity.RESULT_OK, returnSelectedOccupation);

                    finish();
                }
            });
            occupation_list_layout.addView(view);
        }
    }

    /**
     * Shared click handler that dispatches on view id; only clear_btn is wired to it. Setting
     * empty text fires afterTextChanged, which refills current_occupations with every title.
     */
    private View.OnClickListener listener = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.clear_btn:
                    search_bar.setText("");
                    break;

                default:
                    break;
            }
        }
    };
}
