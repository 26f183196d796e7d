/*
 * Shows the user's favourited questions as a paged, pull-to-refresh list with an edit mode for
 * deleting entries. The list starts from the rows cached in DbHelper. getQNAList then fetches
 * pages of 15 from the server, stores each item in the database and appends it to the same list
 * the adapter renders, unless an entry with that id is already present. Scrolling to the bottom
 * requests the next page while more remain and no request is in flight, and pulling down clears
 * the list and restarts at page 1. startEdit and finishEdit shift the visible cards and toggle
 * their remove buttons, and finishEdit depends on attachActivity having supplied a
 * FavouriteActivity.
 */
package com.solrotra.solrotra;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.NetworkUtils;
import com.solrotra.solrotra.dev2.utils.MultiStateViewUtils;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FavouriteQNAFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FavouriteQNAFragment extends Fragment {
    private static final String ARG_PARAM1 = "occupation";

    private MyGlobals myGlobals;

    private OnFragmentInteractionListener mListener;

    private ArrayList<FavouriteQNA> qnas;
    private FavouriteQNAAdapter favouriteQNAAdapter;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private Handler mHandler = new Handler();

    private MultiStateView msv;

    private Activity activity;
    private DbHelper dbHelper;

    private int qna_limit = 15; //Page size (number of questions per request)
    private int qna_count = 1; //A counter of which page currently on (starting from 1)
    private boolean more_qna = true; //If we have more questions to load

    /**
     * Created lazily by getQNAList and torn down in onDestroy, which also nulls it so that a later
     * call would build a new queue.
     */
    private RequestQueue qnaRequestQueue;
    private boolean qna_loading = false; //If a page request is waiting for its response

    public FavouriteQNAFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FavouriteQNAFragment.
     */
    public static FavouriteQNAFragment newInstance() {
        FavouriteQNAFragment fragment = new FavouriteQNAFragment();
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

        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipelayout);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //stop edit
                finishEdit(0);
                // Clearing the shared list and resetting the counter to page 1 means the reloaded
                // pages rebuild the list from scratch.
                qnas.clear();
                //reload content
                qna_count = 1;
                more_qna = true;
                getQNAList();
            }
        });

        // Cached rows are shown right away, and the server pages fetched next are merged into this
        // same list by id.
        qnas = dbHelper.getAllFavouriteQNA();

        favouriteQNAAdapter = new FavouriteQNAAdapter(getActivity(), qnas);
        recyclerView.setAdapter(favouriteQNAAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // At the very top pull-to-refresh is re-enabled, at the very bottom the next page
                // is requested, and anywhere in between refresh is disabled so that scrolling up
                // does not trigger it; at the bottom the refresh setting is left as it was.
                if(!recyclerView.canScrollVertically(-1)){
                    swipeRefreshLayout.setEnabled(true);
                } else if(!recyclerView.canScrollVertically(1)){
                    //no more scrolling
                    if (more_qna == true && !qna_loading){
                        // qna_loading prevents a second request for the same page while one is
                        // pending, because qna_count only advances once the response arrives.
                        getQNAList();
                    }
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }

            }
        });

        // Volley delivers responses on the main thread, so msv is assigned below before either
        // listener can use it.
        getQNAList();

        msv = (MultiStateView) view.findViewById(R.id.msv);
        // Retry requests the current page again, because qna_count only advances after a
        // successful page.
        MultiStateViewUtils.initMsv(msv, new MultiStateViewUtils.ErrorClickListener() {
            @Override
            public void onClick() {
                getQNAList();
                LogUtils.d("点击按钮");
            }
        });
    }

    /**
     * Builds a GET for page qna_count with qna_limit items, queues it and keeps qna_loading set
     * until one of the listeners clears it; any exception while building the request is printed
     * and only stops the refresh spinner.
     */
    private void getQNAList(){
        try {
            if (qnaRequestQueue == null) {
                qnaRequestQueue = Volley.newRequestQueue(getActivity());
            }

            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/favourite/getUserFavouriteAsking?"
                    + "pageSize=" + qna_limit
                    + "&pageNo=" + qna_count
                    + "&userId=" + ParseUser.getCurrentUser().getObjectId();

            StringRequest getQNAListRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Cleared first, so a later scroll can request again even if the parsing below
                    // throws.
                    qna_loading = false;
                    JSONObject jsonObject;
                    JSONArray jsonArray;

                    try {
                        jsonObject = new JSONObject(response);

                        boolean success = jsonObject.getBoolean("success");
                        if (success == true) {
                            jsonArray = jsonObject.getJSONArray("data");

                            // The empty view is shown only when nothing at all is listed; an empty
                            // later page with items already present falls through and ends paging
                            // below.
                            if (jsonArray == null || (jsonArray.length() <= 0 && qnas.size() == 0)) {
                                //EMPTY VIEW
                                MultiStateViewUtils.setEmptyView(msv, swipeRefreshLayout);
                                return;
                            }

                            //looping thru and add to array list
                            for (int i = 0; i < jsonArray.length(); i++) {
                                //get data
                                JSONObject in_json_object = jsonArray.getJSONObject(i);

                                int answer_count;
                                if (!in_json_object.isNull("answerCount")) {
                                    // A null answerCount is counted as 0.
                                    answer_count = in_json_object.getInt("answerCount");
                                } else {
                                    answer_count = 0;
                                }

                                // Absolute index across pages; for example, page 2 (qna_count 2)
                                // with qna_limit 15 and i 3 gives (2-1)*15+3 = 18.
                                int position = (qna_count-1)*qna_limit + i;

                                //Insert data into Database
                                dbHelper.insertFavouriteQNA(
                                        in_json_object.getString("_id"),
                                        in_json_object.getString("askingName"),
                                        answer_count,
                                        0,
                                        0,
                                        in_json_object.getString("keywordName"),
                                        in_json_object.getInt("checkQuestion"),
                                        position
                                );

                                // The database row is written before the duplicate check, so items
                                // already in the list are stored again.
                                FavouriteQNA q = new FavouriteQNA(
                                        in_json_object.getString("_id"),
                                        in_json_object.getString("askingName"),
                                        answer_count,
                                        0,
                                        0,
                                        in_json_object.getString("keywordName"),
                                        in_json_object.getInt("checkQuestion"),
                                        position
                                );

                                // Scans the whole list by id for every incoming item, so an entry
                                // already loaded from the cache or from an earlier page is not
                                // added twice.
                                Iterator iterator = qnas.iterator();

                                boolean duplicate = false;

                                while (iterator.hasNext()) {
                                    FavouriteQNA in_q = (FavouriteQNA) iterator.next();
                                    if (in_q.getId().equals(q.getId())) {
                                        duplicate = true;
                                    }
                                }

                                if (duplicate == false) {
                                    qnas.add(q);
                                }
                            }

                            //Once we reach end of list, we set more_qna to false
                            if (jsonArray.length() == 0) {
                                // A page with no items ends paging. Any non-empty page advances
                                // qna_count, even one shorter than qna_limit, so one more request
                                // is made before paging stops.
                                more_qna = false;
                            } else {
                                qna_count++;
                            }

                            // Several rows may have been appended, so the whole data set is
                            // reported as changed.
                            favouriteQNAAdapter.notifyDataSetChanged();
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        // When success is false, the error view replaces the list.
                        if (!success){
                            MultiStateViewUtils.setErrorView(msv, swipeRefreshLayout);
                        } else {
                            MultiStateViewUtils.setContentView(msv, swipeRefreshLayout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures clear the in-flight flag too, so the same page can
                    // be retried by scrolling or with the retry button.
                    qna_loading = false;
                    error.printStackTrace();
                    MultiStateViewUtils.setErrorView(msv, swipeRefreshLayout);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/json; charset=UTF-8");
                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }
            };

            // Set just before queueing; both listeners reset it.
            qna_loading = true;
            qnaRequestQueue.add(getQNAListRequest);
        }catch (Exception e){
            e.printStackTrace();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void attachActivity(Activity activity){
        this.activity = activity;
    }

    /**
     * Only rows currently attached to the RecyclerView are shifted 48dp and given a remove
     * listener; rows bound later take the shift and the enabled button from the adapter's edit
     * flag.
     */
    public void startEdit(){
        for (int index = 0; index < recyclerView.getChildCount(); index++) {

            // The entry itself is captured, not its position, because earlier removals can shift
            // positions before this button is tapped.
            final FavouriteQNA removed_qna = qnas.get(recyclerView.getChildAdapterPosition(recyclerView.getChildAt(index)));

            //Card
            ObjectAnimator shifting = ObjectAnimator.ofFloat(recyclerView.getChildAt(index).findViewById(R.id.card_layout), "translationX", dpToPx(48));
            // A zero duration makes the shift immediate.
            shifting.setDuration(0);
            shifting.start();

            //remove button
            ImageButton remove_btn = (ImageButton)recyclerView.getChildAt(index).findViewById(R.id.remove_btn);
            remove_btn.setEnabled(true);
            remove_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //network check
                    if (!NetworkUtils.isConnected()){
                        SolrotraToast.showMiddleNoNetToast();
                        return;
                    }
                    //remove item
                    myGlobals.track("E0305点击【删除】按钮", "按钮来源", "问答");

                    // The entry is looked up again at tap time because its index may have changed;
                    // for example, an item at 5 sits at 4 once an earlier row is gone. The adapter
                    // then removes it and queues the server call, and afterwards the database row
                    // is deleted.
                    int position = qnas.indexOf(removed_qna);
                    //remove from arraylist
                    favouriteQNAAdapter.onItemDismiss(position);

                    //remove from db
                    dbHelper.deleteFavouriteQNA(removed_qna.getId());
                }
            });
        }
        if(favouriteQNAAdapter != null){
            favouriteQNAAdapter.setEdit(true);
        }
    }

    /**
     * Tells the hosting FavouriteActivity to leave edit mode, so attachActivity must have been
     * given a FavouriteActivity first; the cast and the call run even when the view is gone. Cards
     * slide back over duration ms, and onRefresh passes 0 so they snap back.
     */
    public void finishEdit(int duration){
        ((FavouriteActivity)activity).stopEdit();
        if (recyclerView != null){
            for (int index = 0; index < recyclerView.getChildCount(); index++) {
                //Card
                ObjectAnimator shifting;
                shifting = ObjectAnimator.ofFloat(recyclerView.getChildAt(index).findViewById(R.id.card_layout), "translationX", 0f);
                shifting.setDuration(duration);
                shifting.start();

                //remove button
                ImageButton remove_btn = (ImageButton)recyclerView.getChildAt(index).findViewById(R.id.remove_btn);
                remove_btn.setEnabled(false);
            }
        }

        if(favouriteQNAAdapter != null){
            favouriteQNAAdapter.setEdit(false);
        }
    }

    /**
     * dp times screen density, rounded; for example, 48dp gives 96 at density 2.0 and 72 at 1.5.
     * The fragment must be attached for getResources to work.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.density));
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        // The filter accepts every request, so all pending requests are cancelled and no listener
        // runs against the destroyed views.
        if (qnaRequestQueue != null) {
            qnaRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            qnaRequestQueue.stop();
            qnaRequestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
