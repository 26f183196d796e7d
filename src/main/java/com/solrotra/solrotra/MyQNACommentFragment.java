/*
 * Lists the current user's answers. onViewCreated first draws the rows already kept in the local
 * DbHelper store, then requests page 1 (15 entries) from the server. Each returned answer is
 * written into the store, and the list is rebuilt from the store rather than from the response.
 * MultiStateViewUtils switches the MultiStateView between loading, empty, error and content; the
 * error view's button and the swipe gesture both rerun the request. Tapping a row opens
 * QNADetailsActivity on the question that was answered. The request queue is created on first use
 * and stopped in onDestroy.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solrotra.solrotra.dev2.utils.MultiStateViewUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.parse.ParseUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment listing the answers written by the current user.
 */
public class MyQNACommentFragment extends Fragment {
    private static final String ARG_PARAM1 = "occupation"; // the arguments for fragment
    private static final String ARG_PARAM2 = "mode";

    //data
    private ArrayList<MyComment> comments = new ArrayList<>();
    /**
     * Created in onViewCreated and again for each non-empty response; populateList needs it set
     * before it runs.
     */
    private DbHelper dbHelper;
    private boolean loaded = true;
    private RequestQueue myCommentRequestQueue;
    private MyGlobals myGlobals;
    //View
    private MultiStateView msv;
    private LinearLayout comment_list;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Handler mHandler;
    private OnFragmentInteractionListener mListener;

    public MyQNACommentFragment() {
        mHandler = new Handler(); // Required public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MyQNACommentFragment.
     */
    public static MyQNACommentFragment newInstance() {
        MyQNACommentFragment fragment = new MyQNACommentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myqna_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myGlobals = new MyGlobals(getActivity());
        msv = (MultiStateView) view.findViewById(R.id.msv);
        // The error view's retry button reruns the same request as the swipe gesture.
        MultiStateViewUtils.initMsv(msv, new MultiStateViewUtils.ErrorClickListener() {
            @Override
            public void onClick() {
                getMyComments();
                LogUtils.d("点击按钮");
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipelayout);
        final ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        comment_list = (LinearLayout) view.findViewById(R.id.comment_list);
        // Implement SwipeRefreshLayout.OnRefreshListener.
        // When the user swipes for refresh, the system calls the
        // onRefresh() method.
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMyComments(); // 刷新的内容
            }
        });
        dbHelper = new DbHelper(getActivity());
        // Stored rows are drawn before the request so the list is not blank while it is in flight.
        // dbHelper must already be set here, because populateList reads from it.
        populateList();
        getMyComments();
    }

    private void getMyComments() {
        // start the network request progress message view.
        MultiStateViewUtils.getNetworkData(msv, swipeRefreshLayout);
        try {
            // The queue is reused across refreshes; onDestroy stops it and clears the field, so a
            // later call builds a new one.
            if (myCommentRequestQueue == null) {
                myCommentRequestQueue = Volley.newRequestQueue(getActivity());
            }
            // Only the first page of 15 is requested, keyed by the current Parse user's object id.
            // With no logged-in user this lookup throws, and the outer catch only prints the
            // trace.
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/answer/getUserAnswerPage?pageSize=15&pageNo=1&userId=" + ParseUser.getCurrentUser().getObjectId();

            StringRequest myReq = new StringRequest(Request.Method.GET,
                    url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String s) {

                            // A screen left before the answer arrives has no list to fill.
                            if (!isAdded()) {
                                return;
                            }
                            try {
                                JSONObject jsonObj = new JSONObject(s);
                                // A missing or non-array "data" key throws JSONException, which
                                // the catch below turns into the error view.
                                JSONArray jsonArray = jsonObj.getJSONArray("data");
                                // An empty array shows the empty state and returns without
                                // touching the store or the list.
                                if (null == jsonArray || jsonArray.length() <= 0) {
                                    MultiStateViewUtils.setEmptyView(msv, swipeRefreshLayout);
                                    return;
                                }
                                dbHelper = new DbHelper(getActivity());
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:SS");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    // Every listed field is required. A missing key throws part
                                    // way through the loop: rows inserted before it stay stored,
                                    // the list is not redrawn, and the error view is shown.
                                    dbHelper.insertMyComment(obj.getString("_id"),
                                            obj.getString("askingText"),
                                            obj.getString("answerText"),
                                            obj.getString("answerDate"),
                                            obj.getString("askingId"));
                                }
                                // The list is redrawn from the whole store, so it shows the stored
                                // rows together with the ones just inserted.
                                populateList();
                                // The success flag is read only after the rows are stored and
                                // drawn. When it is false, the error state is chosen even though
                                // the list was refreshed; a missing key throws and also leads to
                                // the error view.
                                if (!jsonObj.getBoolean("success")) {
                                    MultiStateViewUtils.setErrorView(msv, swipeRefreshLayout);
                                } else {
                                    MultiStateViewUtils.setContentView(msv, swipeRefreshLayout);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                MultiStateViewUtils.setErrorView(msv, swipeRefreshLayout);
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Network and HTTP failures only switch to the error view; the list
                            // keeps what it showed before.
                            MultiStateViewUtils.setErrorView(msv, swipeRefreshLayout);
                        }
                    }

            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json; charset=UTF-8");
                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }

            };
            // A queue from Volley.newRequestQueue delivers both callbacks on the main thread,
            // which is why they can update views directly.
            myCommentRequestQueue.add(myReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateList() {
        // The field is replaced on every call, so it always mirrors the store's current contents.
        comments = dbHelper.getAllMyComments();
        // Clears the previous rows so repeated refreshes do not stack duplicates.
        comment_list.removeAllViews();
        for (final MyComment myComment : comments) {
            // With a null parent, the item root's layout attributes are not applied; addView then
            // gives the cell the list's default layout params.
            View cell = getLayoutInflater().inflate(R.layout.item_my_comment, null);
            TextView date = (TextView) cell.findViewById(R.id.date);
            TextView question = (TextView) cell.findViewById(R.id.question);
            TextView comment = (TextView) cell.findViewById(R.id.comment);

            date.setText(myComment.getDate());
            comment.setText(myComment.getComment());
            question.setText(myComment.getQuestion());

            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myGlobals.track("E0503点击我的回答列表","回答ID",myComment.getId());
                    Intent intent = new Intent(getActivity(), QNADetailsActivity.class);
                    // The answer's question id is passed, not the answer id used for tracking, so
                    // the details screen opens on the question that was answered.
                    intent.putExtra("question_id", myComment.getQuestion_id());
                    startActivity(intent);
                }
            });

            comment_list.addView(cell);
        }
        // Also runs on the first draw from onViewCreated, when no refresh gesture was started;
        // there it has nothing to stop.
        swipeRefreshLayout.setRefreshing(false);
    }

    public int dpToPx(int dp) {
        // Rounds to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5, which becomes
        // 5.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void onButtonPressed(Uri uri) {
        // Forwards the uri only while a listener is set; onDetach clears it.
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
        if (myCommentRequestQueue != null) {
            // Stops the queue's dispatch threads. Clearing the field makes getMyComments build a
            // new queue if it runs again.
            myCommentRequestQueue.stop();
            myCommentRequestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback for passing interaction events from this fragment to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
