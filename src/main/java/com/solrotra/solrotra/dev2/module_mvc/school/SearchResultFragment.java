/*
 * Shows paged school search results for a keyword, fetched through SolrotraApi twenty items per
 * page, with pull-to-refresh and load-more. Loading, empty, error and content states are drawn on
 * the host activity's MultiStateView, not a view of its own, so a SearchSchoolActivity host is
 * required. search records the page and key, and the response callback then either replaces the
 * list (page 0) or appends to it (later pages). Refresh, retry and load-more all go back through
 * search using the stored currentPage and mKey. mData holds the latest response so load-more can
 * tell whether the last page has been reached.
 */
package com.solrotra.solrotra.dev2.module_mvc.school;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseListener;
import com.solrotra.solrotra.dev2.base.BaseFragment;
import com.solrotra.solrotra.dev2.entity.SchoolListBean;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.core.rxhttp.request.exception.ExceptionHandle;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class SearchResultFragment extends BaseFragment {
    @BindView(R.id.school_rv)
    RecyclerView rv;
    @BindView(R.id.refresh_srl)
    SwipeRefreshLayout srl;

    private MultiStateView msv;

    private SchoolListAdapter mAdapter;

    /**
     * Zero-based index of the most recent request's page. Retry sends this same page again.
     */
    private int currentPage = 0;
    private String mKey;

    /**
     * Latest successful response. onLoadMore reads its page.over flag to decide between requesting
     * more and showing the end footer.
     */
    private SchoolListBean mData;

    public static SearchResultFragment create(){
        return new SearchResultFragment();
    }

    @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_search_result;
    }

    @Override
    protected void initView() {
        initMsv();
        initSfl();
        initAdapter();
    }

    private void initMsv(){
        // Borrows the activity's state view. getSearchActivity returns null when the host is any
        // other activity.
        msv = getSearchActivity().getMultiStateView();
        msv.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the loading state, then re-requests the page that failed with the
                // same key.
                msv.setViewState(MultiStateView.ViewState.LOADING);
                search(currentPage,mKey);
            }
        });
    }

    private void initSfl(){
        srl.setColorSchemeResources(R.color.main);
        srl.setProgressBackgroundColorSchemeResource(R.color.foreground);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes onSuccess replace the list rather than append to it.
                // loadMoreComplete clears any pending load-more footer.
                currentPage = 0;
                search(currentPage, mKey);
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        });
        srl.setEnabled(true);
    }

    private void initAdapter(){
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SchoolListAdapter();
        // Load-more stays off until a first page arrives, so scrolling cannot trigger a request
        // before any keyword has been searched.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // If the last response marked the final page, the footer shows the end state.
                // Otherwise the next page is requested; for example, after page 2 has been shown,
                // page 3 is fetched.
                if(mData.getPage().getOver())
                {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }else
                {
                    currentPage++;
                    search(currentPage, mKey);
                }
            }
        });
        rv.setAdapter(mAdapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Logs only when the user starts dragging, not when the list settles or goes idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && getSearchActivity() != null){
                    getSearchActivity().getMyGlobals().track("G0208-滑动院校搜索结果列表","","");
                }
            }
        });
    }

    /**
     * Key and page are stored before the attached checks, so a call made while detached still sets
     * what later retry and refresh requests will use.
     */
    public void search(int page,String key){
        mKey = key;
        currentPage = page;
        if (!isAdded()){
            return;
        }
        if ( getSearchActivity() == null ){
            return;
        }
        BaseRequest.netBean(mRxLife, SolrotraApi.api().searchListPage(20, page, key), new ResponseListener<SchoolListBean>() {
            @Override
            public void onSuccess(int code, SchoolListBean data) {
                mData = data;
                // The empty view shows only when page 0 has no items; an empty later page keeps
                // the content state.
                if (data.getPage().getCurPage() == 0 && (data.getDatas() == null || data.getDatas().isEmpty())){
                    TextView emptyHint = msv.getView(MultiStateView.ViewState.EMPTY).findViewById(R.id.tv_emptyHint);
                    emptyHint.setText(R.string.no_search_data);
                    msv.setViewState(MultiStateView.ViewState.EMPTY);
                }else{
                    msv.setViewState(MultiStateView.ViewState.CONTENT);
                }
                // Page 0 replaces the data and turns load-more on. Later pages append and end the
                // loading footer.
                if (data.getPage().getCurPage() == 0){
                    mAdapter.setNewInstance(data.getDatas());
                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                }else {
                    mAdapter.addData(data.getDatas());
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // Stops the refresh spinner no matter how the request was started.
                if (srl.isRefreshing()){
                    srl.setRefreshing(false);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Both failure callbacks show the error state, whose retry button re-requests
                // currentPage, and mark load-more as failed.
                msv.setViewState(MultiStateView.ViewState.ERROR);
                mAdapter.getLoadMoreModule().loadMoreFail();
                if (srl.isRefreshing()){
                    srl.setRefreshing(false);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(ExceptionHandle handle) {
                msv.setViewState(MultiStateView.ViewState.ERROR);
                mAdapter.getLoadMoreModule().loadMoreFail();
                if (srl.isRefreshing()){
                    srl.setRefreshing(false);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private SearchSchoolActivity getSearchActivity(){
        return getActivity() instanceof SearchSchoolActivity ? (SearchSchoolActivity) getActivity() : null ;
    }

}
