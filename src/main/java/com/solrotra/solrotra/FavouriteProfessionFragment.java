/*
 * Shows the user's favourite professions and the edit mode for them. Rows are first read from the
 * local database and then loaded page by page from the server. The professions list is shared with
 * the adapter, so getProfessionList appends to it directly and then notifies the adapter. A page
 * request starts when the view is created, on pull-to-refresh (after clearing the list and
 * resetting paging), when a scroll stops at the bottom, and from the error view's retry. Edit mode
 * is entered and left through startEdit and finishEdit, which shift the visible cards and tell the
 * adapter so later binds match. The fragment is registered with BusUtils from attach to detach.
 */
package com.solrotra.solrotra;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.solrotra.common.widget.MultiStateView;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavouriteProfessionFragment extends Fragment {

    private OnFragmentInteractionListener mListener;


    private RequestQueue professionRequestQueue;
    private RecyclerView recyclerView;
    private ArrayList<FavouriteProfession> professions;
    /**
     * Set to false once a page comes back empty; this stops bottom-of-list loading until a refresh
     * sets it back to true.
     */
    private boolean more_profession = true;
    /**
     * Number of the next page to request, starting at 1; it grows after each non-empty page.
     */
    private int profession_count = 1;
    /**
     * Page size; it also scales the sort value stored for each row.
     */
    private int profession_limit = 15;
    /**
     * Guards the scroll trigger against stacking requests: it is set after enqueueing and cleared
     * by both listeners. Refresh and retry do not check it.
     */
    private boolean loading_profession = false;
    private SwipeRefreshLayout swipeRefreshLayout;

    private FavouriteProfessionAdapter favouriteProfessionAdapter;
    private MyGlobals myGlobals;
    private DbHelper dbHelper;
    private Handler mHandler = new Handler();

    private Activity activity;
    private MultiStateView msv;

    public FavouriteProfessionFragment() {
        // Required empty public constructor
    }


    public static FavouriteProfessionFragment newInstance() {

        FavouriteProfessionFragment fragment = new FavouriteProfessionFragment();
        Bundle args = new Bundle();
        // The arguments bundle is empty, since the fragment takes no parameters.
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
        swipeRefreshLayout = view.findViewById(R.id.swipelayout);
        recyclerView = view.findViewById(R.id.recycler_view);


        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh first leaves edit mode with no animation, so the reloaded rows do not
                // appear shifted.
                FavouriteProfessionFragment.this.finishEdit(0);
                // Clearing the shared list also empties the adapter's data; the adapter is
                // notified when the first page arrives.
                professions.clear();

                profession_count = 1;
                more_profession = true;

                getProfessionList();
            }
        });


        // The local copy is shown straight away; server rows whose ids are already in the list are
        // not added again later.
        professions = dbHelper.getAllFavouriteProfession();

        // The adapter gets this same list instance, so later changes here are seen by the adapter
        // without copying.
        favouriteProfessionAdapter = new FavouriteProfessionAdapter(getActivity(), professions);
        recyclerView.setAdapter(favouriteProfessionAdapter);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {


                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false only at the top, which is where pull-to-refresh
                // is enabled. At the bottom the next page loads, and the refresh setting is left
                // as it was.
                if (!recyclerView.canScrollVertically(-1)) {
                    swipeRefreshLayout.setEnabled(true);

                } else if (!recyclerView.canScrollVertically(1)) {
                    if (more_profession && !loading_profession) {
                        getProfessionList();
                    }
                } else {
                    swipeRefreshLayout.setEnabled(false);

                }
            }
        });


        // The callback also receives the refresh layout, alongside the adapter whose onItemMove,
        // onItemDismiss and clearView it drives.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(favouriteProfessionAdapter,swipeRefreshLayout);

        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);


        // The first page is requested at once, alongside the database rows already shown.
        getProfessionList();


        msv = view.findViewById(R.id.msv);
        // Retry from the error view requests profession_count, the page that has not been loaded
        // yet.
        MultiStateViewUtils.initMsv(msv, new MultiStateViewUtils.ErrorClickListener() {
            @Override
            public void onClick() {
                getProfessionList();
            }
        });

    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so bus events reach the fragment only
        // while it is attached.
        BusUtils.register(this);


    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        BusUtils.unregister(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers and drops the reference, so a later getProfessionList
        // would build a new queue.
        if (professionRequestQueue != null) {
            professionRequestQueue.stop();
            professionRequestQueue = null;
        }
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }


    private void getProfessionList() {
        try {
            if (this.professionRequestQueue == null) {
                // The queue is created lazily from the Activity context on the first request.
                this.professionRequestQueue = Volley.newRequestQueue(getActivity());
            }

            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/favourite/getUserFavouriteProfession?pageSize=" + profession_limit + "&pageNo=" + profession_count + "&userId=" + ParseUser.getCurrentUser().getObjectId();

            StringRequest professionListRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Cleared before parsing, so bottom-of-list loading works again
                            // whatever the reply holds.
                            loading_profession = false;
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                if (jsonObject.getBoolean("success")) {

                                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                                    // The empty view appears only when the page is empty and
                                    // nothing at all is shown yet. The return skips the notify,
                                    // the setRefreshing call and the paging update below, so
                                    // more_profession stays true.
                                    if(jsonArray==null ||(jsonArray.length() <= 0 && professions.size() == 0)){
                                        MultiStateViewUtils.setEmptyView(msv, swipeRefreshLayout);
                                        return;
                                    }

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject obj = jsonArray.getJSONObject(i);

                                        // Each row gets a position across all pages: page 2 with
                                        // 15 rows per page puts item 3 at 15 + 3 = 18.
                                        int sort = (profession_count - 1) * profession_limit + i;

                                        // Every received row is written to the database, including
                                        // rows that the duplicate check below keeps out of the
                                        // list.
                                        dbHelper.insertFavouriteProfession(obj.getString("_id"), obj.getString("name"), obj.getString("study_category"), obj.getString("subject_category"), obj.getString("profession_type"), sort, obj.getInt("index"));

                                        FavouriteProfession favouriteProfession = new FavouriteProfession(obj.getString("_id"), obj.getString("name"), obj.getString("study_category"), obj.getString("subject_category"), obj.getString("profession_type"), sort);
                                        // A linear scan by id over the whole list, so a row
                                        // already loaded from the database or an earlier page is
                                        // not shown twice.
                                        boolean is_repeat = false;
                                        for (FavouriteProfession item : professions) {
                                            if (item.getId().equals(favouriteProfession.getId())) {
                                                is_repeat = true;
                                            }
                                        }
                                        if (!is_repeat) {
                                            professions.add(favouriteProfession);

                                        }
                                    }
                                    // Only an empty page ends paging; a short page still moves on
                                    // to the next page number.
                                    if (jsonArray.length() == 0) {
                                        more_profession = false;
                                    } else {
                                        profession_count++;
                                    }

                                    favouriteProfessionAdapter.notifyDataSetChanged();
                                    swipeRefreshLayout.setRefreshing(false);

                                }
                                // The success flag is read a second time: false shows the error
                                // view and true shows the content view.
                                if(!jsonObject.getBoolean("success")){
                                    MultiStateViewUtils.setErrorView(msv,swipeRefreshLayout);
                                } else {
                                    MultiStateViewUtils.setContentView(msv, swipeRefreshLayout);
                                }

                            } catch (Exception e) {
                                // A missing field or bad JSON only stops the spinner; the state
                                // view stays as it was.
                                e.printStackTrace();
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loading_profession = false;
                    error.printStackTrace();
                    MultiStateViewUtils.setErrorView(msv,swipeRefreshLayout);
                    swipeRefreshLayout.setRefreshing(false);

                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    final Map<String, String> headers = new HashMap<String, String>();

                    headers.put("Content-Type", "application/json; charset=UTF-8");
                    headers.put("userId", ParseUser.getCurrentUser().getObjectId());
                    headers.put("token", ParseUser.getCurrentUser().getSessionToken());

                    return headers;
                }
            };


            professionRequestQueue.add(professionListRequest);
            // Set only after the request is enqueued, so a failure before this line leaves the
            // flag false.
            loading_profession = true;

        } catch (Exception e) {
            // This catch is reached for exceptions raised before enqueueing, such as having no
            // current user.
            e.printStackTrace();
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    public void startEdit() {
        // Only child views attached at the moment are shifted right by 48dp, which is 96px at
        // density 2. Rows bound later get edit mode through setEdit.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            FavouriteProfession prof = professions.get(i);

            View view = recyclerView.getChildAt(i);
            View layout = view.findViewById(R.id.card_layout);

            ObjectAnimator anim = ObjectAnimator.ofFloat(layout, "translationX", dpToPx(48));
            anim.setDuration(0);
            anim.start();
            ((ImageButton) recyclerView.getChildAt(i).findViewById(R.id.remove_btn)).setEnabled(true);
        }
        if (favouriteProfessionAdapter != null) {
            favouriteProfessionAdapter.setEdit(true);
        }

    }


    public void deleteFavouriteProfession(FavouriteProfession favouriteProfession) {
        // indexOf matches using FavouriteProfession equality; if nothing matches, the -1 makes
        // onItemDismiss throw before the database delete below.
        int position = professions.indexOf(favouriteProfession);
        favouriteProfessionAdapter.onItemDismiss(position);
        // The database row is deleted after the adapter has removed it and queued the server
        // delete.
        dbHelper.deleteFavouriteProfession(favouriteProfession.getId());
    }



    /**
     * Requires attachActivity to have been given a FavouriteActivity first, because the next line
     * casts it and calls stopEdit. A duration of 0 snaps the cards back, which is what refresh
     * uses.
     */
    public void finishEdit(int animationDuration) {
  ((FavouriteActivity)activity).stopEdit();

        // recyclerView is still null until onViewCreated runs, so only the adapter flag is updated
        // before then.
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {

                View view = recyclerView.getChildAt(i);
                View layout = view.findViewById(R.id.card_layout);

                ObjectAnimator anim = ObjectAnimator.ofFloat(layout, "translationX", 0f);
                anim.setDuration(animationDuration);
                anim.start();
                ((ImageButton) recyclerView.getChildAt(i).findViewById(R.id.remove_btn)).setEnabled(false);
            }
        }

        if (favouriteProfessionAdapter != null) {
            favouriteProfessionAdapter.setEdit(false);
        }
    }




    public int dpToPx(int dp) {
        // Rounds to the nearest pixel: 48dp at density 2.75 gives 132px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }


    /**
     * Contract that onButtonPressed calls when mListener is set; onDetach clears mListener.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
