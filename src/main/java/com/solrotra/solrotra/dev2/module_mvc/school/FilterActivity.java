/*
 * Shows a paged, filterable list of schools. Three drop-down lists set the region, level and type
 * fields, and each choice, a pull-to-refresh, a retry tap or a load-more scroll passes those
 * fields with a page index to getNetData. getNetData asks for 20 items per page. Its callback uses
 * the page number the server returns to choose between replacing and appending the adapter's list,
 * and it switches the MultiStateView between loading, content, empty and error. The callbacks
 * share currentPage and mData: load-more increments currentPage before the request and reads
 * mData's page info to stop, and a failed later page steps currentPage back.
 */
package com.solrotra.solrotra.dev2.module_mvc.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.entity.SchoolListBean;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.OnActionBarChildClickListener;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;
import com.solrotra.common.widget.dropdownmenu.DropDownMenu;
import com.solrotra.common.widget.dropdownmenu.adapter.ListDropDownAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterActivity extends BaseActivity {
    @BindView(R.id.ab)
    ActionBarSolrotra ab;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;


    /**
     * Page index the server counts from; a response whose current page equals it replaces the list
     * instead of appending to it.
     */
    public static final int START_PAGE = 0;
    /**
     * Last successful response; load-more reads its page info to decide whether another page
     * exists.
     */
    private SchoolListBean mData;
    private int currentPage = START_PAGE;

    private SchoolListAdapter mAdapter;
    private RecyclerView rv;
    private MultiStateView msv;

    /**
     * Active filters. They stay null until a list item is chosen, though the first request in
     * initView passes empty strings directly.
     */
    private String region, level, type;
    /**
     * Tab labels, in the same order as the popup views added in initViewDropDown.
     */
    private static final String[] HEADERS = {"院校地区", "院校层次", "院校类型"};

    /**
     * Index 0 is the all-entries choice; selecting it stores an empty region instead of its label.
     */
    public static final String[] REGIONS = {"全部", "北京", "天津", "广东", "广西", "河北",
            "河南", "山东", "山西", "陕西", "内蒙古", "辽宁", "吉林", "黑龙江", "上海",
            "江苏", "安徽", "江西", "湖北", "湖南", "重庆", "四川", "贵州", "云南", "福建",
            "甘肃", "宁夏", "新疆", "西藏", "海南", "浙江", "青海"};

    private static final String[] LEVELS = {"全部", "本科", "专科"};
    private static final String[] TYPES = {"全部", "综合", "理工", "农业", "林业", "医药", "师范", "语言", "财经", "政法", "体育", "艺术", "民族", "其他"};
    private ListDropDownAdapter regionAdapter, levelAdapter, typeAdapter;
    /**
     * Filled in HEADERS order: region, level, type.
     */
    private List<View> popupViews = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev2_activity_schools);
        myGlobals.track("G0101-进入【院校库】页", "", "");
    }

    /**
     * A back press first closes an open filter menu, and only leaves the screen when no menu is
     * showing.
     */
    @Override
    public void onBackPressed() {
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters: initAdapter creates msv, which initViewDropDown hands to the menu as its
     * content view, so the adapter must be set up first.
     */
    @Override
    protected void initView() {
        initActionBar();
        initSfl();

        initAdapter();

        initViewDropDown();

        currentPage = START_PAGE;
        getNetData(currentPage, "", "", "");
    }

    private void initActionBar() {
        ab.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                myGlobals.track("G0102-点击【院校搜索】按钮", "", "");
                startActivity(new Intent(FilterActivity.this, SearchSchoolActivity.class));
            }
        });
    }

    private void initSfl() {
        srl.setColorSchemeResources(R.color.main);
        srl.setProgressBackgroundColorSchemeResource(R.color.foreground);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at the first page with the current filters and ends any
                // load-more still in progress.
                currentPage = START_PAGE;
                getNetData(currentPage, region, level, type);
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        });
        srl.setEnabled(true);
    }

    private void initAdapter() {
        mAdapter = new SchoolListAdapter();

        // With auto load-more, onLoadMore fires as the list nears its end.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // getOver on the last response's page info tells whether the server has more. If
                // it has, currentPage is pre-incremented so the field and the request both use the
                // next index, e.g. 0 becomes 1.
                if (mData.getPage().getOver()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    getNetData(++currentPage, region, level, type);
                    LogUtils.d("搜索职业列表，下标= " + currentPage);
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });

        // The list is built in code and reaches the screen only as the MultiStateView's content
        // view.
        rv = new RecyclerView(getContext());
        rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rv.setClipToPadding(false);
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    myGlobals.track("G0105-滑动院校列表", "", "");
                }
            }
        });

        // Inflated without a parent; LOADING is set before any request, so the loading view shows
        // until the first response.
        msv = (MultiStateView) LayoutInflater.from(this).inflate(R.layout.dev2_multi_state_view, null);
        msv.setViewState(MultiStateView.ViewState.LOADING);
        msv.setViewForState(rv, MultiStateView.ViewState.CONTENT, false);
        initMsv();
    }

    private void initViewDropDown() {
        ListView regionView = new ListView(this);
        regionView.setDividerHeight(0);
        regionAdapter = new ListDropDownAdapter(this, Arrays.asList(REGIONS));
        regionView.setAdapter(regionAdapter);

        ListView levelView = new ListView(this);
        levelView.setDividerHeight(0);
        levelAdapter = new ListDropDownAdapter(this, Arrays.asList(LEVELS));
        levelView.setAdapter(levelAdapter);

        ListView typeView = new ListView(this);
        typeView.setDividerHeight(0);
        typeAdapter = new ListDropDownAdapter(this, Arrays.asList(TYPES));
        typeView.setAdapter(typeAdapter);

        //init popup views
        popupViews.add(regionView);//地区
        popupViews.add(levelView);//层次
        popupViews.add(typeView);//类型

        //add item click event
        regionView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                myGlobals.track("G0103-点击筛选功能", "筛选类型", "院校地区");
                regionAdapter.setCheckItem(position);
                if (position < 0) {
                    mDropDownMenu.setTabText(HEADERS[1], R.color.text_third);
                } else {
                    mDropDownMenu.setTabText(REGIONS[position], R.color.main);
                }
                mDropDownMenu.closeMenu();
                // Position 0 is the all-entries choice, stored as an empty string so the request
                // carries no region filter.
                region = position == 0 ? "" : REGIONS[position];
                // Any filter change restarts at the first page, so the response replaces the list
                // instead of appending to it.
                currentPage = START_PAGE;
                getNetData(currentPage, region, level, type);
            }
        });

        levelView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                myGlobals.track("G0103-点击筛选功能", "筛选类型", "院校层次");
                levelAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position < 0 ? HEADERS[2] : LEVELS[position], position < 0 ? R.color.text_third : R.color.main);
                mDropDownMenu.closeMenu();
                // Same rule as region: position 0 clears the level filter, and the page index
                // resets.
                level = position == 0 ? "" : LEVELS[position];
                currentPage = START_PAGE;
                getNetData(currentPage, region, level, type);
            }
        });

        typeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                myGlobals.track("G0103-点击筛选功能", "筛选类型", "院校类型");
                typeAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position < 0 ? HEADERS[3] : TYPES[position], position < 0 ? R.color.text_third : R.color.main);
                mDropDownMenu.closeMenu();
                // Same rule again: position 0 clears the type filter, and the page index resets.
                type = position == 0 ? "" : TYPES[position];
                currentPage = START_PAGE;
                getNetData(currentPage, region, level, type);
            }
        });

        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(HEADERS), popupViews, msv);
        // Pull-to-refresh is disabled while a popup is open and re-enabled when it closes, so a
        // drag in the popup cannot start a refresh.
        mDropDownMenu.setPopupCallback(new DropDownMenu.PopupCallback() {
            @Override
            public void onOpen() {
                srl.setEnabled(false);
            }

            @Override
            public void onClose() {
                srl.setEnabled(true);
            }
        });
    }

    private void initMsv() {
        // Retry reuses currentPage and the current filters; after a first-page failure currentPage
        // is still START_PAGE.
        msv.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msv.setViewState(MultiStateView.ViewState.LOADING);
                getNetData(currentPage, region, level, type);
            }
        });
    }


    /**
     * currentPage1 is sent as the page index with a page size of 20. The callback chooses between
     * replace and append from the page number in the response, not from this argument.
     */
    public void getNetData(final int currentPage1, String region1, String level1, String type1) {
        BaseRequest.netBean(mRxLife,
                SolrotraApi.api().getListPage(20, currentPage1, region1, level1, type1),
                new ResponseSolrotra<SchoolListBean>() {

                    @Override
                    public void onSuccess(int code, SchoolListBean bean) {
                        // Stored before any other step so the next load-more sees this response's
                        // page info.
                        mData = bean;
                        // Null or empty data shows the EMPTY view, yet the same list still goes to
                        // the adapter below, except that a null later page appends nothing.
                        if (bean.getDatas() == null || bean.getDatas().isEmpty()) {
                            msv.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            msv.setViewState(MultiStateView.ViewState.CONTENT);
                        }
                        // A first page replaces the adapter's data and turns load-more on for the
                        // new list; a later page is appended and its load-more marked complete.
                        if (bean.getPage().getCurPage() == START_PAGE) {
                            mAdapter.setNewInstance(bean.getDatas());
                            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        } else {
                            if (bean.getDatas() != null) {
                                mAdapter.addData(bean.getDatas());
                            }
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // Clears the refresh spinner whichever path started the request.
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // This reads the activity field, not currentPage1. A failed first page
                        // shows the error view with its retry button. A failed later page steps
                        // the index back so the next load-more asks for it again: e.g. a failed
                        // page 3 leaves currentPage at 2, and the next scroll requests 3.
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
                        // Only a first-page request shows the full-screen loading state; later
                        // pages use the load-more footer.
                        if (currentPage == START_PAGE) {
                            msv.setViewState(MultiStateView.ViewState.LOADING);
                        }
                    }
                });
    }
}
