/*
 * Shows the signed-in user's volunteer tables as a paged list with pull-to-refresh, load-more and
 * a multi-state view for loading, empty and error. Every fetch goes through getNetData, which
 * passes the page index as the skip argument with ONE_PAGE_COUNT per request. The callbacks share
 * currentPage and mNetData with the refresh, retry and load-more handlers. Refresh resets
 * currentPage to START_PAGE so the response replaces the list, while load-more increments it so
 * the response is appended. The adapter is created lazily on the first non-empty response.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.List;
import java.util.Objects;

/**
 * 我的志愿表列表界面
 */
public class HistoryFillActivity extends BaseActivity {

    /**
     * These fields are filled by HistoryFillActivity_ViewBinding and are set to null again by its
     * unbind.
     */
    @BindView(R.id.ab)
    ActionBarSolrotra ab;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * 每页数量
     */
    public static final int ONE_PAGE_COUNT = 15;
    /**
     * START_PAGE marks the first page, and every callback compares against it to choose between
     * replacing and appending, and between the full-screen state and the load-more footer.
     */
    private static final int START_PAGE = 0;
    private int currentPage = START_PAGE;
    private HistoryFillAdapter mAdapter;
    /**
     * Last response received, kept so the load-more listener can read its paging info.
     */
    private HistoryFillListBean mNetData;

    public static void start(Context context) {
        Intent intent = new Intent(context, HistoryFillActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev2_activity_fill_history);
        myGlobals.track("L0401-进入我的志愿表页", "", "");
    }

    @Override
    protected void initView() {
        initMsv();
        initSfl();
        // currentPage is START_PAGE on entry, so onStart shows the full-screen loading state for
        // this first request.
        getNetData(currentPage);
    }

    private void initMsv() {
        // requireNonNull throws with this message if the error layout is missing; the retry button
        // reloads whatever page currentPage points at.
        Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR), "多状态控件不能为空")
                .findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msv.setViewState(MultiStateView.ViewState.LOADING);
                getNetData(currentPage);
            }
        });
    }

    private void initSfl() {
        srl.setColorSchemeResources(R.color.main);
        srl.setProgressBackgroundColorSchemeResource(R.color.foreground);
        // Resetting the page first makes onSuccess take the replace branch and re-enable
        // load-more.
        srl.setOnRefreshListener(() -> {
            currentPage = START_PAGE;
            getNetData(currentPage);
        });
        srl.setEnabled(true);
    }

    private void initAdapter() {
        mAdapter = new HistoryFillAdapter();
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多时会触发
                if (mNetData.getPage() == null || mNetData.getPage().getOver()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // Pre-increment moves currentPage before the request, and onFailed undoes it.
                    // For example, if page 0 is loaded, this requests page 1, and a failure sets
                    // currentPage back to 0 so the next attempt asks for 1 again.
                    getNetData(++currentPage);
                }
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        rv.setAdapter(mAdapter);
    }

    /**
     * 获取志愿表
     */
    private void getNetData(int skip) {
        BaseRequest.<HistoryFillListBean>netBean(mRxLife, SolrotraApi.api().getUserVolunteerPage(user.getSessionToken(), user.getObjectId(), ONE_PAGE_COUNT, skip), new ResponseSolrotra<HistoryFillListBean>() {
            @Override
            public void onSuccess(int code, HistoryFillListBean bean) {
                if (bean.getPage() != null) {
                    // The server's current page overrides the local counter, so the next load-more
                    // increments from the value the server returned.
                    currentPage = bean.getPage().getCurPage();
                    LogUtils.d("浏览历史，当前页数，后台返回= " + bean.getPage().toString());
                }
                mNetData = bean;
                List<HistoryFillBean> result = bean.getResult();
                if (result != null && !result.isEmpty()) {
                    msv.setViewState(MultiStateView.ViewState.CONTENT);
                    if (srl.isRefreshing()) {
                        srl.setRefreshing(false);
                    }
                    // The adapter is built only once content arrives, so an empty or failed first
                    // load never creates it.
                    if (mAdapter == null) {
                        initAdapter();
                    }
                    // Page 0 replaces the data and turns load-more back on in case an earlier end
                    // state disabled it. Later pages are appended and the footer is reset.
                    if (currentPage == START_PAGE) {
                        mAdapter.setNewInstance(result);
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        mAdapter.addData(result);
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // An empty first page shows the empty state, while an empty later page means
                    // there is nothing more to load.
                    if (currentPage == START_PAGE) {
                        msv.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                    if (srl.isRefreshing()) {
                        srl.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailed(int code, String error) {
                // A first-page failure takes over the screen with the error view, while a
                // later-page failure only marks the footer so the user can retry loading more.
                if (currentPage == START_PAGE) {
                    msv.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    currentPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
            }

            @Override
            public void onStart() {
                // The full-screen loader is skipped during pull-to-refresh so only the swipe
                // spinner shows; later pages rely on the load-more footer.
                if (currentPage == START_PAGE) {
                    if (!srl.isRefreshing())
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                }
            }
        });
    }
}
