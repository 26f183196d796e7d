/*
 * Shows paged occupation search results with pull-to-refresh and automatic load-more. search asks
 * the occupation search API for ONE_PAGE_COUNT items of a page; the response replaces the list for
 * START_PAGE or is appended, and the activity's multi-state view switches between loading,
 * content, empty and error. currentPage and mKey are shared by new searches from the activity,
 * pull-to-refresh, load-more and the error retry button, so each re-requests with the last
 * keyword. initView needs the host to be SearchOccupationActivity, since initMsv takes its
 * multi-state view.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseFragment;
import com.solrotra.solrotra.dev2.entity.OccupationListBean;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.Objects;

public class SearchResultFragment extends BaseFragment {

    public static final int ONE_PAGE_COUNT = 10;// 每页数量

    public static final int START_PAGE = 0;// 起始页码

    /**
     * Owned by the host activity; here it is only switched between states and used to reach the
     * error and empty views.
     */
    private MultiStateView msv;

    @BindView(R.id.school_rv)
    RecyclerView rv;

    @BindView(R.id.refresh_srl)
    SwipeRefreshLayout srl;

    private OccupationAdapter mAdapter;

    /**
     * Last successful response; load-more reads its page info to decide whether another page
     * exists.
     */
    private OccupationListBean mNetData;

    private int currentPage = START_PAGE;

    private String mKey;

    public static SearchResultFragment create(  ) {
        return new SearchResultFragment();
    }

    @Override
    protected void initView() {
        initMsv();
        initSfl();
        initAdapter();
    }

    private void initMsv() {
        msv = Objects.requireNonNull(getSearchActivity(), "获取多状态页时 SearchOccupationActivity 为空").getMultiStateView();
        // The retry button in the error view shows the loading state and repeats the request for
        // currentPage with the last keyword.
        Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR), "搜索职业多状态页为空")
                .findViewById(R.id.bt_retry).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msv.setViewState(MultiStateView.ViewState.LOADING);
                search(currentPage, mKey);
                LogUtils.d("搜索职业列表，下标= " + currentPage);
            }
        } );
    }

    private void initSfl(  ) {
        srl.setColorSchemeResources( R.color.main );
        srl.setProgressBackgroundColorSchemeResource( R.color.foreground );
        srl.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新
                currentPage = START_PAGE;
                // Going back to START_PAGE makes the response replace the list instead of being
                // appended.
                search(currentPage, mKey);
                LogUtils.d("搜索职业列表，下标= " + currentPage);
                // 加载完毕，启动下一次加载
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } );
        // 启用下拉刷新
        srl.setEnabled(true);
    }

    private void initAdapter(  ) {
        mAdapter = new OccupationAdapter();
        // 加载更多
        mAdapter.getLoadMoreModule().setAutoLoadMore( true );
        mAdapter.getLoadMoreModule().setLoadMoreView( new CustomLoadMoreView() );
        mAdapter.getLoadMoreModule().setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When the last response marks the page as over, load-more stops and shows its end
                // view; otherwise the page is increased before the request, e.g. from 0 to 1. If
                // page 1 then fails, onFailed steps back to 0, so the next load-more asks for 1
                // again.
                if (mNetData.getPage().getOver()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    search(++currentPage, mKey);
                    LogUtils.d("搜索职业列表，下标= " + currentPage);
                }
            }
        } );
        rv.setAdapter( mAdapter );
        rv.setLayoutManager( new LinearLayoutManager( getContext() ) );
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Logs an event only when the user starts dragging, not for each scroll step.
                if ( newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    myGlobals.track("I0208-滑动职业搜索结果列表", "", "" );
                }
            }
        });
    }

    public void search(int page, String keyword) {
        // The keyword is stored before the checks, so a later retry or refresh uses it even when
        // this call returns early because the fragment is not added or the host is another
        // activity.
        mKey = keyword;

        if (!isAdded()) {
            return;
        }
        SearchOccupationActivity searchActivity = getSearchActivity();
        if (searchActivity == null) {
            return;
        }

        // Sends the page size ONE_PAGE_COUNT, the page number and the keyword.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getOccupationSearch( ONE_PAGE_COUNT, page, keyword ), new ResponseSolrotra<OccupationListBean>() {
            @Override
            public void onSuccess(int code, OccupationListBean bean) {
                mNetData = bean;

                // A null or empty result shows the empty view with the no-data hint; the adapter
                // is still updated below either way.
                if (bean.getResult() == null || bean.getResult().isEmpty()) {
                    ((TextView)(Objects.requireNonNull(msv.getView(MultiStateView.ViewState.EMPTY), "搜索职业多状态页为空")).findViewById(R.id.tv_emptyHint)).setText(R.string.no_search_data);
                    msv.setViewState(MultiStateView.ViewState.EMPTY);
                } else {
                    msv.setViewState(MultiStateView.ViewState.CONTENT);
                }

                // The page number in the response, not currentPage, decides between replacing the
                // list and appending to it; a first page also turns load-more back on.
                if (bean.getPage().getCurPage() == START_PAGE) {
                    mAdapter.setNewInstance(bean.getResult());
                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                } else {
                    mAdapter.addData(bean.getResult());
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }

                // Stops the refresh spinner if a pull-to-refresh started this request.
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Chosen by currentPage: a first-page failure replaces the screen with the error
                // view, while a later page only marks the load-more footer as failed and keeps the
                // loaded items.
                if (currentPage == START_PAGE) {
                    msv.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                    // The failed page is requested again on retry.
                    currentPage--;
                }

                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
            }

            @Override
            public void onStart() {
                // Only first-page requests show the full loading view; load-more keeps the list
                // visible and relies on its footer.
                if (currentPage == START_PAGE) {
                    msv.setViewState(MultiStateView.ViewState.LOADING);
                }

            }
        });
    }

    @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_search_result_o;
    }

    /**
     * Returns its argument so the activity can set the page and pass it to search in one
     * expression.
     */
    public int setCurrPage(int currPage) {
        this.currentPage = currPage;
        return currPage;
    }

    /**
     * 获取搜索职业界面的 SearchOccupationActivity
     * @return SearchOccupationActivity 搜索职业界面的 SearchOccupationActivity
     */
    private SearchOccupationActivity getSearchActivity(  ) {
        if (getActivity() instanceof SearchOccupationActivity) {
            return ((SearchOccupationActivity) getActivity());
        }
        return null;
    }

}
