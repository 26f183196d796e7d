/*
 * Shows the paged list of recommended occupations. lazyInit and the error view's retry button
 * request a page through getNetData, whose callback sets the MultiStateView for the first page and
 * drives the adapter's load-more for later pages. The adapter is built on the first non-empty
 * response. Its load-more listener advances currentPage and requests again until the last
 * response's paging info says it is over.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.result;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseLazyFragment;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.list.OccupationAdapter;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;

import java.util.List;
import java.util.Objects;

public class Result2Fragment extends BaseLazyFragment {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv_occupation)
    RecyclerView rv;

    /**
     * Pages are numbered from 0 and requested 10 at a time; only page 0 switches the whole view
     * between loading, empty, error and content.
     */
    private static final int START_PAGE = 0;
    public static final int ONE_PAGE_COUNT = 10;
    private int currentPage = START_PAGE;

    /**
     * Latest response, read by the load-more listener to decide whether the server reported the
     * last page.
     */
    private OccupationResultBean mNetData;

    private OccupationAdapter mAdapter;


    public static Result2Fragment create(){
        return new Result2Fragment();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_of2;
    }

    @Override
    protected void initView() {
        initMsv();
    }

    @Override
    public void lazyInit() {
        getNetData(currentPage);
    }


    /**
     * Retry re-requests currentPage, which is still 0 after a first-page failure, and shows
     * LOADING at once rather than waiting for onStart.
     */
    private void initMsv() {
        View view = msv.getView(MultiStateView.ViewState.ERROR);
        Objects.requireNonNull(view, "多状态控件不能为空").findViewById(R.id.bt_retry).setOnClickListener(v -> {
            msv.setViewState(MultiStateView.ViewState.LOADING);
            getNetData(currentPage);
        });
    }


    private void initAdapter() {
        mAdapter = new OccupationAdapter();
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Example: with page 0 loaded and its pageResult not over, reaching the end raises
        // currentPage to 1 and requests page 1; if mNetData has no pageResult, loading continues
        // until a page comes back empty.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (mNetData.getPageResult() != null && mNetData.getPageResult().getOver()) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                currentPage++;
                getNetData(currentPage);
                LogUtils.d("搜索职业列表，下标= " + currentPage);
            }
        });
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * The parameter shadows the field, so the callbacks below update the field through
     * Result2Fragment.this; the request sends the user's session token and object id with a page
     * size of 10.
     */
    private void getNetData(int currentPage){
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getRecommendOccupation(user.getSessionToken(), user.getObjectId(), ONE_PAGE_COUNT, currentPage), new ResponseSolrotra<OccupationResultBean>() {
            @Override
            public void onSuccess(int code, OccupationResultBean bean) {
                if(bean.getPageResult() != null){
                    // The server's current page overwrites the locally advanced counter, so the
                    // next load-more continues from what the server reported.
                    Result2Fragment.this.currentPage = bean.getPageResult().getCurPage();
                    LogUtils.d("浏览历史，当前页数，后台返回= " + bean.getPageResult().toString());
                }

                mNetData = bean;

                List<OccupationBean> list = bean.getRecommendList();
                // An empty later page ends load-more. Only an empty first page shows
                // EMPTY.
                if (list != null && !list.isEmpty()) {
                    msv.setViewState(MultiStateView.ViewState.CONTENT);
                    if(mAdapter == null){
                        initAdapter();
                    }
                    // Page 0 replaces the adapter's data and re-enables load-more, which also
                    // covers a retry from the start; later pages append and finish the pending
                    // load-more.
                    if(Result2Fragment.this.currentPage == START_PAGE){
                        mAdapter.setNewInstance(list);
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    }else{
                        mAdapter.addData(list);
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    if(Result2Fragment.this.currentPage == START_PAGE){
                        msv.setViewState(MultiStateView.ViewState.EMPTY);
                    } else if (mAdapter != null) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // A failed later page rolls currentPage back, e.g. from 2 to 1, so the next
                // load-more asks for page 2 again.
                if(Result2Fragment.this.currentPage == START_PAGE){
                    msv.setViewState(MultiStateView.ViewState.ERROR);
                }else{
                    Result2Fragment.this.currentPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onStart() {
                // Only page 0 shows LOADING; later pages rely on the adapter's load-more footer.
                if(Result2Fragment.this.currentPage == START_PAGE){
                    msv.setViewState(MultiStateView.ViewState.LOADING);
                }
            }
        });
    }




    private OccupationResultActivity getORActivity() {
        if (getActivity() != null && getActivity() instanceof OccupationResultActivity) {
            return (OccupationResultActivity) getActivity();
        }
        return null;
    }
}
