/*
 * Lists the questions the current user asked, with their answer counts. Each onResume draws the
 * rows kept in the local DbHelper store, then requests page 1 (15 entries) from the server, writes
 * every returned question into the store and redraws from it. While drawing, it adds up the
 * per-question new-reply counts and passes a positive total to the hosting MyQNAActivity through
 * setNewCount. MultiStateViewUtils switches the view between loading, empty, error and content,
 * and both the error button and the swipe gesture rerun the request. Tapping a row opens
 * QNADetailsActivity with the question id and its checkQuestion value.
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
import android.widget.RelativeLayout;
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
 * Fragment listing the questions asked by the current user.
 */
public class MyQNAQuestionFragment extends Fragment {
    private static final String ARG_PARAM1 = "occupation"; // the arguments for fragment
    private static final String ARG_PARAM2 = "mode";
    private Handler mHandler;
    private boolean loaded = true;
    private ArrayList<MyQNA> questions = new ArrayList<>();
    /**
     * Sum of new-reply counts over the rows drawn by the latest populateList; it is reset to zero
     * at the start of each draw.
     */
    private int totalCount = 0;
    private RequestQueue myQNARequestQueue;
    /**
     * Created in onAttach, so it is set before onViewCreated and onResume need it.
     */
    private DbHelper dbHelper;
    //View
    private MultiStateView msv;
    private RelativeLayout empty_layout;
    private LinearLayout question_list;
    private SwipeRefreshLayout swipeRefreshLayout;
    private OnFragmentInteractionListener mListener;
    private MyGlobals myGlobals;

    public MyQNAQuestionFragment() {
        mHandler = new Handler(); // Required public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MyQNAQuestionFragment.
     */
    public static MyQNAQuestionFragment newInstance() {
        MyQNAQuestionFragment fragment = new MyQNAQuestionFragment();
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
        return inflater.inflate(R.layout.fragment_myqna_question, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myGlobals = new MyGlobals(getActivity());
        msv = (MultiStateView) view.findViewById(R.id.msv);
        MultiStateViewUtils.initMsv(msv, new MultiStateViewUtils.ErrorClickListener() {
            @Override
            public void onClick() {
                getMyQNAs();
                LogUtils.d("点击按钮");
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipelayout);
        final ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        question_list = (LinearLayout) view.findViewById(R.id.question_list);
        // Implement SwipeRefreshLayout.OnRefreshListener.
        // When the user swipes for refresh, the system calls the
        // onRefresh() method.
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMyQNAs(); // 刷新的内容
            }
        });
        // onAttach has normally created the helper already; this only fills it when it is still
        // null.
        if (dbHelper == null) {
            dbHelper = new DbHelper(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs each time the fragment comes back, for example after returning from
        // QNADetailsActivity, so stored rows are redrawn and refetched then. The stored rows are
        // drawn first so the list is not blank during the request.
        populateList();
        getMyQNAs();
        LogUtils.d("加载数据");
    }

    private void getMyQNAs() {
        // start the network request progress message view.
        MultiStateViewUtils.getNetworkData(msv, swipeRefreshLayout);
        try {
            // Created on first use and reused for every later refresh.
            if (myQNARequestQueue == null) {
                myQNARequestQueue = Volley.newRequestQueue(getActivity());
            }
            // Only the first page of 15 is requested, keyed by the current Parse user's object id.
            // With no logged-in user this lookup throws, and the outer catch only prints the
            // trace.
            String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/asking/getUserAskingPage?pageSize=15&pageNo=1&userId=" + ParseUser.getCurrentUser().getObjectId();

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
                                // A missing or non-array "data" key throws JSONException, and the
                                // catch below shows the error view.
                                JSONArray jsonArray = jsonObj.getJSONArray("data");
                                // An empty array shows the empty state and returns without
                                // changing the store or the list.
                                if (null == jsonArray || jsonArray.length() <= 0) {
                                    MultiStateViewUtils.setEmptyView(msv, swipeRefreshLayout);
                                    return;
                                }
                                if (null == dbHelper) {
                                    dbHelper = new DbHelper(getActivity());
                                }
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:SS");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    int newAnswerCount = 0;
                                    // isNull is true both for a missing key and for a JSON null.
                                    // So {"newAnswerCount": null} gives 0, and {"newAnswerCount":
                                    // 4} gives 4.
                                    if (!obj.isNull("newAnswerCount")) {
                                        newAnswerCount = obj.getInt("newAnswerCount");
                                    }

                                    if (null != dbHelper) {
                                        // The other fields are required. A missing key throws part
                                        // way through: earlier rows stay stored, the list is not
                                        // redrawn, and the error view is shown.
                                        dbHelper.insertMyQNA(obj.getString("_id"),
                                                obj.getString("askingName"),
                                                obj.getInt("answerCount"),
                                                newAnswerCount,
                                                obj.getString("keywordName"),
                                                obj.getString("askingDate"),
                                                obj.getInt("checkQuestion"));
                                    }
                                }
                                // Redraws from the whole store, which also recomputes the badge
                                // total from the stored new-reply counts.
                                populateList();
                                // The success flag is read only after the rows are stored and
                                // drawn. When it is false, the error state is chosen over the
                                // refreshed list.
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
                            volleyError.printStackTrace();
                            MultiStateViewUtils.setErrorView(msv, swipeRefreshLayout);
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Volley calls this when it sends the request, so the user id and session
                    // token are read at that time.
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json; charset=UTF-8");
                    params.put("userId", ParseUser.getCurrentUser().getObjectId());
                    params.put("token", ParseUser.getCurrentUser().getSessionToken());
                    return params;
                }
            };
            // Volley delivers both callbacks on the main thread, so they can update views
            // directly.
            myQNARequestQueue.add(myReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateList() {
        questions = this.dbHelper.getAllMyQNAs();
        // Clears the old rows so redraws on each resume or refresh do not stack duplicates.
        question_list.removeAllViews();
        totalCount = 0;
        for (final MyQNA myQNA : questions) {
            // With a null parent, the item root's layout attributes are not applied; addView
            // supplies the list's default params.
            View cell = getLayoutInflater().inflate(R.layout.item_my_qna, null);
            TextView date = (TextView) cell.findViewById(R.id.date);
            TextView no_of_replies = (TextView) cell.findViewById(R.id.no_of_replies);
            TextView question = (TextView) cell.findViewById(R.id.question);
            TextView keyword_text = (TextView) cell.findViewById(R.id.keyword_text);
            TextView comment_count = (TextView) cell.findViewById(R.id.comment_count);
            date.setText(myQNA.getDate());
            // Rows with no new replies hide the label and add nothing. For rows with counts 2, 0
            // and 3, the total is 5 and only the middle row's label is hidden.
            if (myQNA.getNewCount() > 0) {
                no_of_replies.setVisibility(View.VISIBLE);
                no_of_replies.setText("有" + myQNA.getNewCount() + "条新回复");
                totalCount += myQNA.getNewCount();
            } else {
                no_of_replies.setVisibility(View.GONE);
            }
            question.setText(myQNA.getQuestion());
            keyword_text.setText(myQNA.getKeyword());
            comment_count.setText(String.valueOf(myQNA.getCount()));

            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myGlobals.track("E0502点击我的提问列表","提问ID",myQNA.getId());
                    Intent intent = new Intent(getActivity(), QNADetailsActivity.class);
                    intent.putExtra("question_id", myQNA.getId());
                    // The checkQuestion value stored for this row travels to the details screen
                    // along with the id.
                    intent.putExtra("check_question", myQNA.getCheckQuestion());
                    startActivity(intent);
                }
            });
            question_list.addView(cell);
        }
        // setNewCount is called only for a positive total, so a total of 0 leaves any badge
        // already shown unchanged. The cast requires the host activity to be MyQNAActivity.
        if (totalCount > 0) {
            ((MyQNAActivity) getActivity()).setNewCount(totalCount);
        }
        // Also runs on the redraw in onResume, when no refresh gesture was started.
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
        // onAttach runs before onViewCreated and onResume, so populateList has a helper on the
        // first draw.
        this.dbHelper = new DbHelper(context);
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
