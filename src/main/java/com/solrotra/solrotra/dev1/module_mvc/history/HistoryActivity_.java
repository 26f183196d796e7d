/*
 * Shows the user's occupation browsing history as a paged vertical list, with pull-to-refresh,
 * load-more paging and loading, empty and error states. initView wires the state view, the refresh
 * layout and the adapter, then asks for the first page. Refresh, retry and load-more all go
 * through getNetData, whose callbacks pick the state view, replace or append list items and drive
 * the load-more footer. The field currPage is shared by all these paths: refresh resets it to
 * START_PAGE, load-more increments it before the request, success overwrites it with the server's
 * page number, and a later-page failure steps it back.
 */
package com.solrotra.solrotra.dev1.module_mvc.history;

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
import com.solrotra.solrotra.dev2.entity.OccupationListBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.List;
import java.util.Objects;

public class HistoryActivity_ extends BaseActivity {


    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Page numbers start at zero. Every branch that chooses between replacing and appending the
     * list compares currPage against this value.
     */
    private static final int START_PAGE = 0;
    /**
     * Page size sent as the count argument of every history request.
     */
    public static final int ONE_PAGE_COUNT = 10;
    /**
     * Page of the last or pending request. The fields-versus-parameter note on getNetData explains
     * how the callbacks move it.
     */
    private int currPage = START_PAGE;
    /**
     * Last successful response. The load-more listener reads it to see whether the server marked
     * the final page.
     */
    private OccupationListBean mNetData;
    private HistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_);
        myGlobals.track("E0601进入【浏览历史】页", "", "");
    }

    @Override
    protected void initView() {
        initMsv();
        initSfl();
        initAdapter();
        // Resetting the page before the first request makes the success callback replace the list
        // rather than append to it.
        currPage = START_PAGE;
        getNetData(currPage);
    }

    private void initMsv() {
        // requireNonNull fails at once, with the given message, if the state view has no error
        // layout. Retry reuses currPage, so after a first-page failure it asks for page zero
        // again.
        Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR), "多状态控件不能为空")
                .findViewById(R.id.bt_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                        getNetData(currPage);
                    }
                });
    }

    private void initAdapter() {
        mAdapter = new HistoryAdapter();

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When the last response says the pages are over, the footer shows its end state
                // and no request is made. Otherwise currPage is incremented before the call, so
                // with pages 0 and 1 loaded the next request is for page 2.
                if (mNetData.getPage() != null && mNetData.getPage().getOver()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    getNetData(++currPage);
                }
            }
        });
        // With auto load-more on, the adapter calls onLoadMore when the list scrolls near its end,
        // without a tap on the footer.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        // Overriding canScrollHorizontally keeps this vertical list from ever scrolling sideways.
        rv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });
        rv.setAdapter(mAdapter);
    }

    private void initSfl() {
        srl.setColorSchemeResources(R.color.main);
        srl.setProgressBackgroundColorSchemeResource(R.color.foreground);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at the first page, so the success callback replaces the
                // whole list.
                currPage = START_PAGE;
                getNetData(currPage);
            }
        });
        srl.setEnabled(true);
    }


    /**
     * The parameter shadows the field. It is the page sent to the server, while the callbacks read
     * and write the field through HistoryActivity_.this.
     */
    private void getNetData(int currPage) {
        BaseRequest.netBean(mRxLife,
                SolrotraApi.api().getOccupationBrowsingHistory(user.getSessionToken(), user.getObjectId(), user.getObjectId(), ONE_PAGE_COUNT, currPage),
                new ResponseSolrotra<OccupationListBean>() {
                    @Override
                    public void onSuccess(int code, OccupationListBean bean) {
                        if (bean.getPage()!= null) {
                            // From here on, the first-page checks below follow the page the server
                            // actually returned, not the one requested.
                            HistoryActivity_.this.currPage = bean.getPage().getCurPage(); // 使用返回的页码
                            LogUtils.d("浏览历史，当前页数，后台返回= " + bean.getPage().toString() );
                        }
                        // Kept even when the result is empty, so the next load-more checks this
                        // response's over flag.
                        mNetData = bean;
                        List<OccupationBean> list = bean.getResult();
                        // Only an empty first page shows the empty view. An empty later page
                        // leaves the list as it is and ends load-more.
                        if (list==null || list.isEmpty()) {
                            // 如果没有数据
                            if (srl.isRefreshing())
                                srl.setRefreshing(false);
                            if (HistoryActivity_.this.currPage == START_PAGE) {
                                msv.setViewState(MultiStateView.ViewState.EMPTY);
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else { // 如果有数据
                            // Any non-empty page, first or later, switches the state view to
                            // content.
                            msv.setViewState(MultiStateView.ViewState.CONTENT);
                            if (srl.isRefreshing())
                                srl.setRefreshing(false);
                            if (HistoryActivity_.this.currPage == START_PAGE) { // 第一页
                                // The first page replaces all items and turns load-more back on
                                // after any earlier end state.
                                mAdapter.setNewInstance(list);
                                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            } else { // 不是第一页
                                // Later pages are appended. loadMoreComplete returns the footer to
                                // idle so the next scroll to the end can load again.
                                mAdapter.addData(list);
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failed first page shows the error view with retry. A failed later page
                        // marks the load-more footer as failed and steps the page back, so a retry
                        // asks for the same page again.
                        if (HistoryActivity_.this.currPage == START_PAGE) {
                            msv.setViewState(MultiStateView.ViewState.ERROR);
                        } else {
                            HistoryActivity_.this.currPage--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onStart() {
                        // Full-screen loading shows only for a first page that is not a
                        // pull-to-refresh. Refresh keeps its own spinner, and load-more keeps the
                        // footer.
                        if (HistoryActivity_.this.currPage == START_PAGE && !srl.isRefreshing()) {
                            msv.setViewState(MultiStateView.ViewState.LOADING);
                        }
                    }
                });
    }


}
