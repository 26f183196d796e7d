/*
 * Shows the library screen: a paged article list whose first page is topped by a row holding a
 * horizontal strip of pinned items and a section title. initView wires pull-to-refresh and the
 * error view's retry button, then loads page 0. getNetData is the single loading path, and its
 * callbacks choose the MultiStateView state, create the adapter on the first non-empty page,
 * replace all data on page 0 and append on later pages. currentPage, mNetData and mAdapter are
 * shared by the refresh, retry and load-more callbacks, and on each success the server's page
 * number overwrites currentPage.
 */
package com.solrotra.solrotra.dev2.module_mvc.library;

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
import com.solrotra.solrotra.dev2.module_mvc.library.entity.LibraryBean;
import com.solrotra.solrotra.dev2.module_mvc.library.entity.LibraryListBean;
import com.solrotra.solrotra.dev2.module_mvc.library.entity.LibraryTitleBean;
import com.solrotra.solrotra.dev2.module_mvc.library.entity.LibraryTopBean;
import com.solrotra.solrotra.dev2.module_mvc.library.entity.LibraryTopListBean;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.screenadaptation.DensityUtils;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.rv.ScrollUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.List;
import java.util.Objects;

public class LibraryActivity extends BaseActivity {

    /**
     * Pages count from 0. START_PAGE is both the first request and the test every callback uses to
     * choose between whole-screen states and load-more footer states.
     */
    private static final int START_PAGE = 0;
    /**
     * Number of articles asked for in each request.
     */
    public static final int ONE_PAGE_COUNT = 15;
    /**
     * Page of the latest request: advanced before a load-more request, rolled back if that request
     * fails, and replaced by the server's curPage on success.
     */
    private int currentPage = START_PAGE;

    /**
     * Opens this screen with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LibraryActivity.class);
        context.startActivity(starter);
    }

    /**
     * These three views are filled in by LibraryActivity_ViewBinding, which looks each one up by
     * id.
     */
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Last successful response; the load-more listener reads its page info to decide whether
     * another page exists.
     */
    private LibraryListBean mNetData;
    /**
     * Created in onSuccess on the first page that has items and null until then, which the refresh
     * branch checks for.
     */
    private LibraryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev2_activity_library);
        // 统计：进入图书馆页
        myGlobals.track("C0501-进入图书馆页", "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume rather than once in onCreate, so whatever setDensity applies is
        // set again each time the activity returns to the foreground.
        DensityUtils.setDensity(getApplication(), this);
    }

    @Override
    protected void initView() {
        // Listeners are set up before the first request so refresh and retry work from the start;
        // the adapter is not created here but in onSuccess.
        initSfl();
        initMsv();
        getNetData(START_PAGE);
    }

    /**
     * 多类型控件 支持
     */
    private void initMsv() {
        // requireNonNull throws with the given message if the error state has no view; the retry
        // button is looked up inside that view.
        Objects.requireNonNull(
                msv.getView(MultiStateView.ViewState.ERROR), "多状态控件不能为空")
                .findViewById(R.id.bt_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The error view is only set after a failed first page, so this retry asks
                        // for page 0 again.
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                        getNetData(currentPage);
                    }
                });
    }

    /**
     * 刷新控件 支持
     */
    private void initSfl() {
        srl.setColorSchemeResources(R.color.main);
        srl.setProgressBackgroundColorSchemeResource(R.color.foreground);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so onSuccess and onFailed treat the answer as a first
                // page: the list is replaced, and a failure shows the error view.
                currentPage = START_PAGE;
                getNetData(START_PAGE);
            }
        });
        srl.setEnabled(true);
    }


    /**
     * 适配器支持
     */
    private void initAdapter() {
        // Load-more triggers on its own near the end of the list, shows CustomLoadMoreView as the
        // footer and calls the listener below.
        mAdapter = new LibraryAdapter();
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging ends when the last response's page info reports getOver() as true;
                // without page info another page is always requested. Example: after page 0 loads,
                // currentPage becomes 1 and page 1 is fetched.
                if (mNetData.getPage() != null && mNetData.getPage().getOver()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    currentPage++;
                    getNetData(currentPage);
                }
            }
        });
        // Vertical list whose layout manager refuses horizontal scrolling, so the outer list never
        // scrolls sideways.
        rv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rv.setAdapter(mAdapter);
    }

    /**
     * 获取网络数据
     */
    private void getNetData(int curPage) {
        // 文章（带分页，含置顶文章）
        BaseRequest.netBean(mRxLife,
                SolrotraApi.api().getArticlePageNew(ONE_PAGE_COUNT, curPage),
                new ResponseSolrotra<LibraryListBean>() {
                    // When the response has page info, its curPage replaces currentPage, so every
                    // first-page test below uses the server's number.
                    @Override
                    public void onSuccess(int code, LibraryListBean bean) {
                        if (bean.getPage() != null) {
                            currentPage = bean.getPage().getCurPage();
                            LogUtils.d("浏览历史，当前页数，后台返回= " + bean.getPage().toString());
                        }
                        // Kept for the load-more listener's end-of-pages check.
                        mNetData = bean;
                        // This is the response's own list; the first-page branch inserts the
                        // pinned row and the title into it before handing it to the adapter.
                        final List<LibraryBean> list = bean.getList();
                        // An empty later page leaves the list as it is and ends load-more.
                        // Only an empty first page shows the empty view.
                        if (list.isEmpty()) {
                            if (currentPage == START_PAGE) {
                                msv.setViewState(MultiStateView.ViewState.EMPTY);
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                            // The pull-to-refresh spinner is stopped in the empty case too, so it
                            // does not keep spinning.
                            srl.setRefreshing(false);
                        } else {
                            msv.setViewState(MultiStateView.ViewState.CONTENT);
                            // Only a pull-to-refresh arrives with the spinner showing. The pinned
                            // strip is scrolled back to its start, and setRefresh tells the
                            // adapter to skip restoring the strip's saved position on the coming
                            // rebind.
                            if (srl.isRefreshing()) { // 处理下拉刷新操作
                                srl.setRefreshing(false);
                                if (mAdapter != null) {
                                    //处理置顶RV：recyclerView能够滑动到任意指定位置
                                    ScrollUtils.smoothScrollToPosition(mAdapter.getTopRV(), 0);
                                    mAdapter.setRefresh(true);
                                }
                            }
                            // The adapter, and with it the list's layout manager, is set up on the
                            // first page that has items; an empty first page leaves both unset.
                            if (mAdapter == null) {
                                initAdapter();
                            }
                            // Page 0 replaces all data, so a refresh drops earlier pages; later
                            // pages are appended.
                            if (currentPage == START_PAGE) {
                                // 处理置顶文章
                                List<LibraryTopBean> topList = bean.getTopList();
                                if (topList != null && !topList.isEmpty()) {
                                    // LIBRARY_TOP_ONE selects the large-image layout in
                                    // LibraryTopAdapter, and only the first pinned item gets it.
                                    topList.get(0).setItemType(LibraryTopBean.LIBRARY_TOP_ONE);
                                    // Example with 15 articles and some pinned items: position 0
                                    // becomes the pinned row, 1 the title and 2 to 16 the
                                    // articles, 17 rows in all. Without pinned items neither extra
                                    // row is added.
                                    list.add(0, new LibraryTopListBean(topList));
                                    // 【最新文章】标题
                                    list.add(1, new LibraryTitleBean(getString(R.string.new_article)));
                                }
                                mAdapter.setNewInstance(list);
                                // Turned on after every first page so load-more is active again
                                // after a refresh.
                                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            } else {
                                mAdapter.addData(list);
                                // Marks this page as done so the footer can request the next one.
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failed first page (initial load, refresh or retry) switches the whole
                        // screen to the error view with its retry button. A failed later page
                        // rolls currentPage back, for example from 2 to 1, so the next load-more
                        // asks for page 2 again, and the footer shows its failed state.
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
                        // A pull-to-refresh already shows its own spinner, so the full-screen
                        // loading state is used only for a first-page load that no swipe started.
                        if (currentPage == START_PAGE && !srl.isRefreshing()) {
                            msv.setViewState(MultiStateView.ViewState.LOADING);
                        }
                    }
                });

    }
}
