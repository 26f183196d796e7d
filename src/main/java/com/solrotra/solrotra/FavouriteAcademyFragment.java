/*
 * Lists the current user's favourite schools with pull-to-refresh, automatic paging of 20 per
 * page, drag reordering and an edit mode. A state view switches between loading, content, empty
 * and error. lazyInit builds the adapter and loads page 0, while initView sets up the refresh
 * layout and the retry button. Every load goes through getNetData, whose callback takes the
 * server's page number, replaces the list for page 0 and appends later pages. The host activity
 * drives edit mode through startEdit and finishEdit, and the adapter calls setEmpty after removing
 * the last row.
 */
package com.solrotra.solrotra;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseLazyFragment;
import com.solrotra.solrotra.dev2.entity.SchoolListBean;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.parse.ParseUser;

import java.util.List;

public class FavouriteAcademyFragment extends BaseLazyFragment {

    @Override
    protected int _onCreateView() {
        return R.layout.fragment_favourite_academy;
    }
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv)
    RecyclerView rv;

    private FavouriteAcademyAdapter mAdapter;
    private SchoolListBean mNetData;

    private static final int START_PAGE = 0;
    /**
     * Page last requested or reported by the server. Load-more, retry and the response callback
     * all read this field.
     */
    private int currPage = START_PAGE;

    @Override
    public void lazyInit() {

        initAdapter();

        //请求网络数据,请求第0页
        currPage = START_PAGE;
        LogUtils.w("测试懒加载-请求网络数据= " + currPage);
        getNetData(currPage);

    }

    @Override
    protected void initView() {
        initSfl();
        initMsv();
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        mAdapter = new FavouriteAcademyAdapter(this, mRxLife);
        // On every full data change, shows the empty state when the last response held an empty
        // list, even if the adapter still has rows.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mNetData != null && mNetData.getDatas() != null && mNetData.getDatas().size() == 0) {
                    msv.setViewState(MultiStateView.ViewState.EMPTY);
                }
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops paging once the server marks the last page as over; otherwise it asks for
                // the next page.
                if (mNetData.getPage() != null && mNetData.getPage().getOver()){
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    currPage++;
                    getNetData(currPage);
                }
            }
        });

        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Horizontal scrolling is turned off, so the list scrolls only vertically.
        rv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);



            }
        });
        // With no item animator, moves and removals are applied at once without animation.
        rv.setItemAnimator(null);
        rv.setAdapter(mAdapter);
        // The callback gets both the adapter and the refresh layout, and the helper attached to rv
        // delivers drag and swipe events to the adapter.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter, srl);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rv);
    }

    /**
     * 初始化下拉刷新
     * */
    private void initSfl() {
        srl.setColorSchemeResources(R.color.main);//设置刷新图标的颜色
        srl.setProgressBackgroundColorSchemeResource(R.color.foreground);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            //下拉刷新的逻辑,请求第0页
            @Override
            public void onRefresh() {

                // Leaves edit mode before reloading, so the rows come back without the edit
                // offset.
                finishEdit(0);

                currPage = START_PAGE;
                getNetData(currPage);


            }
        });
        srl.setEnabled(true);//true:允许下拉刷新
    }


    /**
     * 展示网络加载过程状态
     * */
    private void initMsv() {
        //展示失败时,点击btn重新请求数据
        msv.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            // Reloads the page held in currPage. The error view is shown only for page-0 failures,
            // so this is normally 0.
            @Override
            public void onClick(View v) {
                //重新请求网络
                getNetData(currPage);
            }
        });
    }

    /**
     * 请求网络
     * @param currPage 当前页
     */
    private void getNetData(int currPage) {
        ParseUser user = UserUtils.getUser();
        // Asks for 20 items of the given page. The parameter shadows the field, so the callback
        // below reads and writes the field explicitly.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().
                getFavouriteAcademy(user.getSessionToken(),
                        user.getObjectId(),
                        20,
                        currPage,
                        user.getObjectId()
                        ), new ResponseSolrotra<SchoolListBean>() {
            @Override
            public void onSuccess(int code, SchoolListBean data) {
                if (data.getPage() != null) {
                    // The server's page number replaces the local one and decides below whether to
                    // replace or append.
                    FavouriteAcademyFragment.this.currPage = data.getPage().getCurPage();
                }
                mNetData = data;
                List<SchoolBean> tempData = data.getDatas();
                // A non-empty page 0 replaces the list and re-enables load-more. Any later page is
                // appended, for example page 1 adds items 21 to 40.
                if (mNetData != null && tempData != null && !tempData.isEmpty()) {
                    // 加载成功
                    if (FavouriteAcademyFragment.this.currPage == START_PAGE) {
                        mAdapter.setNewInstance(data.getDatas());
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        mAdapter.addData(data.getDatas());
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    msv.setViewState(MultiStateView.ViewState.CONTENT);
                    if (srl.isRefreshing()) {
                        srl.setRefreshing(false);
                    }
                    return;
                }

                // An empty page 0 means no favourites at all; an empty later page only ends
                // paging.
                if (FavouriteAcademyFragment.this.currPage == START_PAGE) {
                    msv.setViewState(MultiStateView.ViewState.EMPTY);
                    if (srl.isRefreshing()) {
                        srl.setRefreshing(false);
                    }
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (FavouriteAcademyFragment.this.currPage == START_PAGE) {
                    msv.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    // Steps back so the next load-more asks again for the page that failed.
                    FavouriteAcademyFragment.this.currPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
            }

            @Override
            public void onStart() {
                // The loading view appears only for page 0 when no pull-to-refresh is running, so
                // a refresh keeps the list visible under its spinner.
                if (FavouriteAcademyFragment.this.currPage == START_PAGE && !srl.isRefreshing()) {
                    //网络请求开始前,展示loading状态
                    msv.setViewState(MultiStateView.ViewState.LOADING);
                }

            }
        });

    }

    public void startEdit() {
        mAdapter.setEditing(true);
    }

    public void finishEdit(int type) {
        // Does nothing once the fragment has no activity. Otherwise it leaves edit mode in the
        // adapter and tells the activity to stop editing.
        FavouriteActivity activity = (FavouriteActivity) getActivity();
        if (activity != null) {
            mAdapter.setEditing(false);
            activity.stopEdit();
        }
    }

    /**
     * Called by the adapter after its last row is removed.
     */
    public void setEmpty() {
        msv.setViewState(MultiStateView.ViewState.EMPTY);
    }
}
