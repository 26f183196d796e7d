/*
 * Shows the signed-in user's favourite occupations as a paged list with pull-to-refresh. The list
 * starts with rows cached in the local database. Pages are then fetched from the server with
 * Volley. Each returned item is written to the database and appended to the shared occupations
 * list that the adapter displays, unless an item with the same id is already there. Scrolling to
 * the bottom asks for the next page while more pages may follow and no request is in flight, and
 * the multi-state view switches between content, empty and error. Edit mode shifts the visible
 * cards and enables their remove buttons, and finishEdit undoes this; attachActivity must be
 * called first, because finishEdit casts the stored activity to FavouriteActivity.
 */
package com.solrotra.solrotra;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.BusUtils;
import com.solrotra.solrotra.dev2.utils.MultiStateViewUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavouriteOccupationFragment extends Fragment {
    private static final String ARG_PARAM1 = "occupation";
    // Paging state: current page number, page size and whether more pages may follow
    private int occupation_count = 1;
    /**
     * Sent as pageSize, and also used to turn a position within a page into an absolute list
     * position.
     */
    private int occupation_limit = 15;
    /**
     * Cleared when a page comes back empty; a refresh sets it true again.
     */
    private boolean more_occupation = true;
    private OnFragmentInteractionListener mListener;

    /**
     * The same list instance is handed to the adapter, so additions and clears show up after
     * notifyDataSetChanged. It is replaced only in onViewCreated.
     */
    private ArrayList<FavouriteOccupation> occupations;

    private RecyclerView recyclerView;
    private FavouriteOccupationAdapter favouriteOccupationAdapater;
    private DbHelper dbHelper;
    private RequestQueue occupationRequestQueue;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Activity activity;
    private MyGlobals myGlobals;
    private MultiStateView msv;
    /**
     * Set just before a request is queued and cleared in both the response and error callbacks.
     * This keeps repeated scroll events at the bottom from queuing the same page twice.
     */
    private boolean loading_occupation = false;

    public FavouriteOccupationFragment() {
        // Required empty public constructor
    }

    public static FavouriteOccupationFragment newInstance() {
        FavouriteOccupationFragment fragment = new FavouriteOccupationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_favourite_occupation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dbHelper = new DbHelper(getActivity());
        myGlobals = new MyGlobals(getActivity());
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipelayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Leaves edit mode with no animation, empties the list and restarts paging at page
                // 1. The adapter is notified only when the response arrives.
                finishEdit(0);
                occupations.clear();
                occupation_count = 1;
                more_occupation = true;
                getOccupationList();
            }
        });

        // Seeding from the database lets cached favourites show before the network answers.
        occupations =  dbHelper.getAllFavouriteOccupations();
        favouriteOccupationAdapater = new FavouriteOccupationAdapter(getActivity(), occupations);
        recyclerView.setAdapter(favouriteOccupationAdapater);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At the top, pull-to-refresh is enabled. At the bottom, the next page is
                // requested. Anywhere in between, refresh is disabled so a downward swipe scrolls
                // the list instead of refreshing. At the bottom the refresh flag is left as it
                // was.
                if(!recyclerView.canScrollVertically(-1)) {
                    swipeRefreshLayout.setEnabled(true);
                } else if(!recyclerView.canScrollVertically(1)){
                    //end of list
                    if(more_occupation && !loading_occupation) {
                        getOccupationList();
                    }
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        recyclerView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Log.d("DEBUG", "Long Click Detected");
                return false;
            }
        });
        SimpleItemTouchHelperCallback itemTouchHelperCallback =
                new SimpleItemTouchHelperCallback(favouriteOccupationAdapater, swipeRefreshLayout);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        // The first request is queued before msv is assigned just below. Volley delivers callbacks
        // later on the main thread, so msv is set by the time they run.
        getOccupationList();

        msv = view.findViewById(R.id.msv);
        // Tapping the error view retries the current page number.
        MultiStateViewUtils.initMsv(msv, new MultiStateViewUtils.ErrorClickListener() {
            @Override
            public void onClick() {
                getOccupationList();
                LogUtils.d("点击按钮");
            }
        });


        BusUtils.register(this);
    }

    /**
     * Builds a GET for the current page, sending the user id and session token as headers. If
     * there is no current Parse user, the NullPointerException is caught by the outer catch, which
     * only stops the spinner and never sets loading_occupation.
     */
    private void getOccupationList(){
        try {
            if(occupationRequestQueue == null){
                occupationRequestQueue = Volley.newRequestQueue(getActivity());
            }
            // For example, page 2 with a limit of 15 gives a query of pageSize=15&pageNo=2&userId=
            // followed by the user's object id.
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/favourite/getUserFavouriteOccupation?" +
                    "pageSize=" + occupation_limit +
                    "&pageNo=" + occupation_count +
                    "&userId=" + ParseUser.getCurrentUser().getObjectId();

            StringRequest strReq = new StringRequest(Request.Method.GET,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // Cleared first so that a parse failure below still leaves later loads
                    // possible.
                    loading_occupation = false;
                    try {
                        JSONObject jObj = new JSONObject(response);
                        boolean success = jObj.getBoolean("success");
                        if (success) {
                            JSONArray jarray = jObj.getJSONArray("data");
                            // Items are processed when the page has items, or when it is empty but
                            // the list already holds rows, which marks the end of paging. An empty
                            // page with an empty list shows the empty view and returns.
                            if(jarray != null && (jarray.length() > 0 || occupations.size() != 0)){

                                for(int i = 0; i < jarray.length(); i++){
                                    JSONObject obj = jarray.getJSONObject(i);
                                    boolean verify_video = false;
                                    // Defaults to false when the field is missing or JSON null.
                                    if (!obj.isNull("verify_video")) {
                                        verify_video = obj.getBoolean("verify_video");
                                    }
                                    // tags
                                    JSONArray jtagsarray = obj.getJSONArray("tags");
                                    // Tags are joined with commas and the trailing comma is cut,
                                    // so ["a","b"] becomes "a,b" and an empty array gives "".
                                    String tags = "";
                                    for(int a = 0; a < jtagsarray.length(); a++){
                                        tags += jtagsarray.getString(a) + ",";
                                    }
                                    if (tags.length() > 0) {
                                        tags = tags.substring(0, tags.length() - 1);
                                    }


                                    // Absolute position across pages: page 2, limit 15 and i = 3
                                    // give (2-1)*15+3 = 18.
                                    int index = ((occupation_count - 1) * occupation_limit) + i;
                                    // The row is written to the database before the duplicate
                                    // check, so every returned item is stored whether or not it is
                                    // added to the list.
                                    dbHelper.insertFavouriteOccupation(
                                            obj.getString("_id"),
                                            obj.getString("title"),
                                            obj.getString("des"),
                                            obj.getString("image"),
                                            verify_video,
                                            obj.getString("part_duration"),
                                            obj.getString("compensation"),
                                            tags,
                                            obj.getString("business"),
                                            obj.getString("type"),
                                            index,
                                            obj.getInt("index"));

                                    FavouriteOccupation occupation = new FavouriteOccupation(
                                            obj.getString("_id"),
                                            obj.getString("title"),
                                            obj.getString("des"),
                                            obj.getString("image"),
                                            verify_video,
                                            obj.getString("part_duration"),
                                            obj.getString("compensation"),
                                            tags,
                                            obj.getString("business"),
                                            obj.getString("type"),
                                            index);

                                    // A linear scan by id; an item whose id is already in the list
                                    // is not appended again.
                                    boolean process = true;
                                    for(FavouriteOccupation o : occupations){
                                        if(o.getId().equals(occupation.getId())){
                                            process = false;
                                        }
                                    }
                                    if(process) {
                                        occupations.add(occupation);
                                    }
                                }

                                // An empty page ends paging. Any non-empty page advances the page
                                // number, even if every item in it was a duplicate.
                                if(jarray.length() == 0){
                                    more_occupation = false;
                                } else {
                                    occupation_count += 1;
                                }

                                favouriteOccupationAdapater.notifyDataSetChanged();
                                swipeRefreshLayout.setRefreshing(false);

                            } else {
                                MultiStateViewUtils.setEmptyView(msv, swipeRefreshLayout);
                                return;
                            }
                        }

                        // Reached only when success is false or the page was processed. A false
                        // success shows the error view; otherwise the content view is shown.
                        if (!jObj.getBoolean("success")) {
                            MultiStateViewUtils.setErrorView(msv, swipeRefreshLayout);
                        } else {
                            MultiStateViewUtils.setContentView(msv, swipeRefreshLayout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MultiStateViewUtils.setErrorView(msv, swipeRefreshLayout);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Covers network and HTTP failures reported by Volley.
                    loading_occupation = false;
                    error.printStackTrace();
                    MultiStateViewUtils.setErrorView(msv, swipeRefreshLayout);
                    swipeRefreshLayout.setRefreshing(false);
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

            loading_occupation = true;
            occupationRequestQueue.add(strReq);

        } catch (Exception e){
            e.printStackTrace();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Called by the pager adapter. finishEdit relies on this being a FavouriteActivity.
     */
    public void attachActivity(Activity activity){
        this.activity = activity;
    }

    /**
     * Moves each currently attached card 48dp to the right with no animation and enables its
     * remove button. Setting the adapter's edit flag makes rows bound later appear in the same
     * state.
     */
    public void startEdit(){
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            final FavouriteOccupation o = occupations.get(i);
            View view = recyclerView.getChildAt(i);
            ObjectAnimator objectAnimator  = ObjectAnimator.ofFloat(view.findViewById(R.id.card_layout), "translationX", dpToPx(48));
            objectAnimator.setDuration(0);
            objectAnimator.start();
            ImageButton imageButton = (ImageButton) recyclerView.getChildAt(i).findViewById(R.id.remove_btn);
            imageButton.setEnabled(true);
        }
        if(favouriteOccupationAdapater != null) {
            favouriteOccupationAdapater.setEdit(true);
        }
    }

    /**
     * The position is looked up before the database delete, then handed to the adapter's
     * onItemDismiss. If the item is not in the list, indexOf returns -1 and that value is passed
     * on.
     */
    public void deleteFavouriteOccupation(FavouriteOccupation o){
        int index = occupations.indexOf(o);
        dbHelper.deleteFavouriteOccupation(o.getId());
        favouriteOccupationAdapater.onItemDismiss(index);
    }

    /**
     * Calls the host's stopEdit first, so attachActivity must have run. The null check on
     * recyclerView lets the pager call this before the view exists. A duration of 0 snaps the
     * cards back at once.
     */
    public void finishEdit(int duration){
        FavouriteActivity favouriteActivity = (FavouriteActivity) activity;
        favouriteActivity.stopEdit();
        if(recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                final FavouriteOccupation o = occupations.get(i);
                View view = recyclerView.getChildAt(i);
                ObjectAnimator objectAnimator  = ObjectAnimator.ofFloat(view.findViewById(R.id.card_layout), "translationX", 0);
                objectAnimator.setDuration(duration);
                objectAnimator.start();
                ImageButton imageButton = (ImageButton) recyclerView.getChildAt(i).findViewById(R.id.remove_btn);
                imageButton.setEnabled(false);
            }
        }
        if(favouriteOccupationAdapater != null) {
            favouriteOccupationAdapater.setEdit(false);
        }
    }

    /**
     * Scales by screen density: 48dp becomes 96px at density 2.0 and 72px at 1.5.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    /**
     * Does nothing when no listener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Stops and drops the request queue, so the next getOccupationList creates a new one. The bus
     * registration made in onViewCreated is released here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        BusUtils.unregister(this);
        if (occupationRequestQueue != null) {
            occupationRequestQueue.stop();
            occupationRequestQueue = null;
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

}
