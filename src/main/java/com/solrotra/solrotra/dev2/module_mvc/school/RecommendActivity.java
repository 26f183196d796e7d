/*
 * Shows a paged list of schools recommended for one subject choice and one profession, both passed
 * in the starting Intent. initView copies the extras into string fields, fills the header texts,
 * wires pull-to-refresh, retry, search and load-more, then requests the first page. getNetData is
 * the only request path. Its callback either replaces the list (first page) or appends to it,
 * takes the page number from the server into currentPage, and moves the MultiStateView between
 * LOADING, CONTENT, EMPTY and ERROR. Every request sends the same filter fields.
 */
package com.solrotra.solrotra.dev2.module_mvc.school;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSuccess;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.entity.SchoolListBean;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.CourseSelectionVos;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions.ProfessionBean;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.OnActionBarChildClickListener;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class RecommendActivity extends BaseActivity {

    /**
     * Intent extra keys. initData needs both a ProfessionBean and a CourseSelectionVos; if either
     * is absent, the filter fields stay empty strings.
     */
    public static final String KEY_COURSE_PROFESSION = "KEY_COURSE_PROFESSION";
    public static final String KEY_COURSE_SELECTION = "KEY_COURSE_SELECTION";

    /**
     * Page size sent as the count argument of every request.
     */
    public static final int ONE_PAGE_COUNT = 10;
    private static final int START_PAGE = 0;
    /**
     * Last page number confirmed by a successful response. Load-more asks for currentPage + 1,
     * refresh resets it to START_PAGE, and retry asks for it again.
     */
    private int currentPage = START_PAGE;

    @BindView(R.id.ab)
    ActionBarSolrotra ab;

    @BindView(R.id.refresh_srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;

    @BindView(R.id.tv_h1)
    TextView tv_h1;
    @BindView(R.id.tv_h2_1)
    TextView tv_h2_1;
    @BindView(R.id.tv_h2_2)
    TextView tv_h2_2;
    @BindView(R.id.tv_h_r1)
    TextView tv_h_r1;
    @BindView(R.id.tv_h_r2)
    TextView tv_h_r2;

    @BindView(R.id.rv_)
    RecyclerView rv_;




    private SchoolListAdapter mAdapter;


    /**
     * 服务器数据
     */
    private SchoolListBean mNetData;

    private String first_choice = "";

    private String re_choice = "";

    private String proportion = "";

    /**
     * Profession name, sent as the schoolName argument of every request.
     */
    private String name = "";

    /**
     * 学科门类
     */
    private String subject_category = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev2_activity_recommend);

        // cs埋点
        getMyGlobals().track("H0309-进入选科建议-推荐大学页", "", "");
    }

    @Override
    protected void initView() {
        // initData must run first, because initHead and getNetData read the fields it fills.
        initData();
        initHead();
        initActionBar();
        initSfl();
        initMsv();
        initAdapter();

        getNetData(currentPage, name);
        // LOADING is set right after the request is issued. onFailed only switches to ERROR while
        // this state is showing.
        msv.setViewState(MultiStateView.ViewState.LOADING);
    }

    private void initData() {
        Intent intent = getIntent();
        ProfessionBean professionBean = (ProfessionBean) intent.getSerializableExtra(KEY_COURSE_PROFESSION);
        CourseSelectionVos courseSelectionVos = (CourseSelectionVos) intent.getSerializableExtra(KEY_COURSE_SELECTION);
        if (professionBean != null && courseSelectionVos != null) {
            first_choice = courseSelectionVos.getFirst_choice();
            re_choice = courseSelectionVos.getRe_choice();
            // Turns the fraction into a whole percent, e.g. 0.35 → 35.0 → "35", then appends the
            // percentage string resource.
            proportion = String.format("%.0f", courseSelectionVos.getProportion() * 100)
                    + getString(R.string.percentage);
            name = professionBean.getName();
            subject_category = professionBean.getStudy_category();
            LogUtils.d("参数= " + first_choice + "，" + re_choice + "，" + proportion + "，" + name + "，" + subject_category);
        } else {
            msv.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }


    private void initHead() {
        tv_h1.setText(TextUtils.isEmpty(first_choice) ? "" : getString(R.string.preferred_s, first_choice));
        tv_h2_1.setText(TextUtils.isEmpty(re_choice) ? "" : getString(R.string.re_elect_s, re_choice));
        // The second-subject hint depends on which marker string re_choice contains. If it has
        // neither, tv_h2_2 keeps its layout text.
        if (re_choice.contains(getContext().getString(R.string.contains_plush))) {
            tv_h2_2.setText(getString(R.string.required_two_subjects));
        } else if (re_choice.contains(getContext().getString(R.string.contains_or))) {
            tv_h2_2.setText(getString(R.string.pick_one_of_two));
        }
        tv_h_r1.setText(TextUtils.isEmpty(proportion) ? "" : proportion + "院校");
    }

    private void initMsv() {
        msv.getView(MultiStateView.ViewState.ERROR)
                .findViewById(R.id.bt_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                        // Retry asks for currentPage again.
                        getNetData(currentPage, name);
                    }
                });
    }

    private void initSfl() {
        srl.setColorSchemeResources(R.color.main);
        srl.setProgressBackgroundColorSchemeResource(R.color.foreground);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page, so the success callback replaces
                // the list instead of appending.
                currentPage = START_PAGE;
                getNetData(currentPage, name);
            }
        });
        srl.setEnabled(true);
    }


    private void initActionBar() {
        ab.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RecommendActivity.this, SearchSchoolActivity.class));
            }
        });
    }

    private void initAdapter() {
        rv_.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new SchoolListAdapter();
        rv_.setAdapter(mAdapter);

        rv_.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // cs埋点
                    getMyGlobals().track("H0310-滑动选科建议-推荐大学列表", "", "");
                }
            }
        });

        initLoadMore();
    }

    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A last page flagged by the server ends load-more without a request. Otherwise
                // the next page is asked for, and currentPage is not touched here.
                if (mNetData.getPage() != null && mNetData.getPage().getOver()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // currentPage advances only when the next page's response arrives.
                    getNetData(currentPage + 1, name);
                }
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    private void getNetData(final int curPage, String schoolName) {
        LogUtils.d("用户= " + user.getObjectId());
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getCourseSelection(
                user.getSessionToken(),
                user.getObjectId(),
                ONE_PAGE_COUNT,
                curPage,
                subject_category,
                schoolName,
                proportion,
                first_choice,
                re_choice), new ResponseSuccess<SchoolListBean>() {
            @Override
            public void onSuccess(int code, SchoolListBean dataBean) {
                // Only a non-null, non-empty list is stored in mNetData. Anything else shows the
                // EMPTY view for the first page, or ends load-more for a later page.
                if (dataBean != null
                        && dataBean.getCourseSelectionListVo().getDatas() != null
                        && !dataBean.getCourseSelectionListVo().getDatas().isEmpty()) {
                    mNetData = dataBean;
                    // 填充网络数据
                    if (dataBean.getPage() != null) {
                        tv_h_r2.setText(getString(R.string.d_suo, dataBean.getPage().getTotal()));
                        // currentPage is taken from the server. E.g. currentPage 0, load-more
                        // sends 1, the response says curPage 1, so the rows are appended and
                        // currentPage becomes 1. With no page info, currentPage stays and the rows
                        // are appended.
                        currentPage = dataBean.getPage().getCurPage();
                    }

                    if (dataBean.getPage() != null && dataBean.getPage().getCurPage() == START_PAGE) {
                        // For the first page the adapter's list is replaced and load-more is
                        // re-enabled, since an earlier loadMoreEnd may have stopped it.
                        mAdapter.setNewInstance(dataBean.getCourseSelectionListVo().getDatas());
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        mAdapter.addData(dataBean.getCourseSelectionListVo().getDatas());
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                    if (srl.isRefreshing()) {
                        srl.setRefreshing(false);
                    }
                    msv.setViewState(MultiStateView.ViewState.CONTENT);
                } else {
                    if (srl.isRefreshing()) {
                        srl.setRefreshing(false);
                    }
                    // curPage is the requested page, not currentPage. An empty first page shows
                    // EMPTY, while an empty later page only ends load-more and keeps the rows
                    // already shown.
                    if (curPage == START_PAGE) {
                        msv.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                // Marks any pending load-more as failed so the footer can offer another try.
                mAdapter.getLoadMoreModule().loadMoreFail();
                // A failed refresh or load-more keeps the current list. Only an initial load or a
                // retry turns into the ERROR view.
                if (msv.getViewState() == MultiStateView.ViewState.LOADING) {
                    msv.setViewState(MultiStateView.ViewState.ERROR);
                }
            }
        });
    }
}
