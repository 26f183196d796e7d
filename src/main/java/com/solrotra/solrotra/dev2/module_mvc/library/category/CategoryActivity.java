/*
 * Shows the paged article list for one category, whose name arrives as an intent extra and also
 * becomes the action bar title. Every fetch goes through getNetData, which asks for ONE_PAGE_COUNT
 * items of one page; its callers are the first load, pull-to-refresh, the error-view retry and the
 * adapter's load-more listener. Pages start at START_PAGE, and currentPage is the shared cursor:
 * callers move it before requesting, the success callback overwrites it with the server's page,
 * and a failed later page steps it back. The adapter is built lazily on the first non-empty page,
 * so the load-more listener only runs once mNetData holds a response.
 */
package com.solrotra.solrotra.dev2.module_mvc.library.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.List;
import java.util.Objects;

public class CategoryActivity extends BaseActivity {
    private String category;
    public static final int ONE_PAGE_COUNT = 20;
    private static final int START_PAGE = 0;
    private int currentPage = START_PAGE;
    private static final String INTENT_CATEGORY = "CATEGORY";
    private CategoryAdapter mAdapter;
    @BindView(R.id.ab)
    ActionBarSolrotra ab;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;
    private LibraryListBean mNetData;

    /**
     * Opens the screen for the given category; a null or empty category ends up as an empty title
     * and query value.
     */
    public static void start(Context context, String category) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra(INTENT_CATEGORY, category);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev2_activity_library);
    }

    @Override
    protected void initView() {
        initSfl();
        initMsv();
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, so both null and empty collapse to
        // an empty string before it is used as the query and the title.
        category = TextUtils.isEmpty(intent.getStringExtra(INTENT_CATEGORY)) ? "" : intent.getStringExtra(INTENT_CATEGORY);
        ab.getTitleTextView().setText(category);

        LogUtils.d("查询分类= " + category);
        getNetData(START_PAGE);
    }

    private void initMsv() {
        // Fails fast with a NullPointerException carrying the given message if the layout has no
        // error view, since the retry button is looked up inside it.
        View errorView = Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR), "多状态控件不能为空");

        View bt = errorView.findViewById(R.id.bt_retry);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msv.setViewState(MultiStateView.ViewState.LOADING);
                // The error view is only shown after a START_PAGE request failed, so this retries
                // the first page, and onStart keeps the LOADING state set here.
                getNetData(currentPage);
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void initSfl() {
        srl.setColorSchemeResources(R.color.main);
        srl.setProgressBackgroundColorSchemeResource(R.color.foreground);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to START_PAGE makes the success callback replace the list instead of
                // appending, and makes onStart skip the full-screen loading state.
                currentPage = START_PAGE;
                getNetData(currentPage);
            }
        });
        srl.setEnabled(true);
    }

    private void initAdapter() {
        mAdapter = new CategoryAdapter();

        //加载更多===========================
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // getOver() true means the server reported the last page, so the footer switches
                // to its end state and no request is sent.
                if (mNetData.getPage() != null && mNetData.getPage().getOver()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // Pre-increments so currentPage already names the page in flight; onFailed
                    // relies on this to step back by one.
                    getNetData(++currentPage);
                }
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;//禁止水平滑动
            }
        });
        rv.setAdapter(mAdapter);
    }


    private void getNetData(int page) {
        BaseRequest.netBean(mRxLife,
                SolrotraApi.api().getArticlePage(category, ONE_PAGE_COUNT, page),
                new ResponseSolrotra<LibraryListBean>() {
                    @Override
                    public void onSuccess(int errCode, LibraryListBean responseData) {
                        if (responseData.getPage() != null) {
                            // The server's page number replaces the requested one, so the
                            // START_PAGE checks below use what the server returned.
                            currentPage = responseData.getPage().getCurPage();
                            LogUtils.d("浏览历史，当前页数，后台返回= " + responseData.getPage().toString());
                        }

                        // Kept for the load-more listener, which reads its page info to decide
                        // whether to stop.
                        mNetData = responseData;
                        List<LibraryBean> list = responseData.getList();
                        // An empty later page ends load-more. Only an empty first page shows the
                        // empty state.
                        if (list.isEmpty()) {
                            if (currentPage == START_PAGE) {
                                msv.setViewState(MultiStateView.ViewState.EMPTY);
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                            // Stops the refresh spinner in both empty cases, including an empty
                            // result after pull-to-refresh.
                            srl.setRefreshing(false);
                        } else {
                            msv.setViewState(MultiStateView.ViewState.CONTENT);

                            if (srl.isRefreshing()) {
                                srl.setRefreshing(false);
                            }

                            // Created on the first non-empty page only, so an empty first result
                            // leaves mAdapter null and no load-more can fire.
                            if (mAdapter == null) {
                                initAdapter();
                            }

                            if (currentPage == START_PAGE) {
                                // The first page replaces whatever was shown, for example after
                                // pull-to-refresh, and switches load-more on.
                                mAdapter.setNewInstance(list);
                                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            } else {
                                // Later pages are appended; loadMoreComplete lets the footer fire
                                // again for the next page.
                                mAdapter.addData(list);
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        if (currentPage == START_PAGE) {
                            msv.setViewState(MultiStateView.ViewState.ERROR);
                        } else {
                            // Example: currentPage is 1, load-more requests page 2 and it fails,
                            // so currentPage drops back to 1 and the next load-more asks for page
                            // 2 again.
                            currentPage--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }

                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onStart() {
                        //下拉刷新时不显示loading
                        if (currentPage == START_PAGE && !srl.isRefreshing()) {
                            // Later pages rely on the load-more footer instead of the full-screen
                            // LOADING state.
                            msv.setViewState(MultiStateView.ViewState.LOADING);
                        }
                    }
                });
    }

}
