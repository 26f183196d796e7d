/*
 * Shows a pull-to-refresh, paged list of schools, fetched ten at a time from
 * getVolunteerScoreDirectory. The request uses the screen and batch arguments plus the regions and
 * profession read from the MockFillActivity host. lazyInit, onResume (through upDateGetNetData),
 * pull-to-refresh, the retry button and load-more all go through getNetData, whose callbacks share
 * currentPage with them: page 0 replaces the adapter data, and later pages are appended.
 * fillSchoolList holds the schools the user filled professions for; notifyItemChanged keeps it in
 * step, and containsReplaceSchool swaps those entries into each fetched page so the edits survive
 * reloads.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseLazyFragment;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.bean.FillSchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.bean.FillSchoolListBean;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 志愿填报院校列表
 * intent: screen batch regions profession
 */
public class FillFragment extends BaseLazyFragment {

    /**
     * Argument keys read in lazyInit; a missing value becomes an empty string.
     */
    public static final String KEY_INTENT_SCREEN = "screen";
    public static final String KEY_INTENT_BATCH = "batch";
    public static final String KEY_INTENT_REGIONS = "regions";
    public static final String KEY_INTENT_PROFESSION = "profession";
    /**
     * Page size sent with each request; pages are numbered from START_PAGE, which is 0.
     */
    public static final int ONE_PAGE_COUNT = 10;
    public static final int START_PAGE = 0;

    /**
     * Load-more pre-increments this value, onSuccess overwrites it with the server's curPage,
     * onFailed rolls back a failed later page, and refresh resets it to 0. A value of 0 makes a
     * reply replace the list instead of appending to it.
     */
    private int currentPage = START_PAGE;
    /**
     * 下拉刷新
     */
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * 状态显示
     */
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv_school)
    RecyclerView rv;

    private FillSchoolAdapter mAdapter;
    /**
     * Latest successful response; the load-more listener reads its pageResult to decide whether
     * another page exists.
     */
    private FillSchoolListBean mNetData;
    /**
     * May be set from outside or created lazily in notifyItemChanged; while it is null, fetched
     * pages are shown unmerged.
     */
    private List<FillSchoolBean> fillSchoolList;// 已填写专业的学校

    public static FillFragment create() {
        return new FillFragment();
    }

    private String screen = "";
    private String batch = "";
    private String regions = "";
    private String profession = "";

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, but fetches only when the host's regions or profession differ from
        // the stored ones.
        upDateGetNetData(false);
    }

    @Override
    public void onPause() {
        long _sTime = System.currentTimeMillis();
        super.onPause();
    }

    @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_fill;
    }

    @Override
    protected void initView() {
        initSfl();
        initMsv();
    }

    @Override
    public void lazyInit() {
        Bundle _bData = getArguments();
        if (_bData != null) {
            // Null arguments become "" so that the equals calls in upDateGetNetData have a
            // non-null receiver.
            screen = _bData.getString(KEY_INTENT_SCREEN) == null ? "" : _bData.getString(KEY_INTENT_SCREEN);
            batch = _bData.getString(KEY_INTENT_BATCH) == null ? "" : _bData.getString(KEY_INTENT_BATCH);
            regions = _bData.getString(KEY_INTENT_REGIONS) == null ? "" : _bData.getString(KEY_INTENT_REGIONS);
            profession = _bData.getString(KEY_INTENT_PROFESSION) == null ? "" : _bData.getString(KEY_INTENT_PROFESSION);
        }
        // The first load always requests, even when the stored filters already match the host.
        upDateGetNetData(true);
    }

    private void initMsv() {
        msv.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msv.setViewState(MultiStateView.ViewState.LOADING);
                // onFailed changes currentPage only for later pages, so this requests the same page again.
                getNetData(Objects.requireNonNull(getMFActivity(), "宿主 Activity 为空").getRegions(), getMFActivity().getProfession(), currentPage);
            }
        });
    }

    private void initSfl() {
        // 设置进度条，进度条背景、进度条颜色
        srl.setColorSchemeResources(R.color.main);
        srl.setProgressBackgroundColorSchemeResource(R.color.foreground);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 0 makes a successful reply replace the list instead of
                // appending to it.
                currentPage = START_PAGE;
                getNetData(Objects.requireNonNull(getMFActivity(), "宿主 Activity 为空").getRegions(), getMFActivity().getProfession(), currentPage);
            }
        });
        srl.setEnabled(true);
    }

    /**
     * 局部更新某个学校，并同步已填写学校的记录
     */
    public void notifyItemChanged(int index, FillSchoolBean newSchoolBean) {
        LogUtils.d("局部更新，填写个数= " + (newSchoolBean.getFillProfessionList() == null ? 0 : newSchoolBean.getFillProfessionList().size()));
        // Requires mAdapter, which exists only after a non-empty page has arrived.
        mAdapter.getData().set(index, newSchoolBean);
        // Adapter positions count header views, so data index 3 with one header maps to position
        // 4; ITEM_0_PAYLOAD is passed for a partial rebind.
        mAdapter.notifyItemChanged(index + mAdapter.getHeaderLayoutCount(), FillSchoolAdapter.ITEM_0_PAYLOAD);// 数据+头布局

        if (fillSchoolList == null) {
            fillSchoolList = new ArrayList<>();
        }
        // Keeps fillSchoolList in step, matching by name and risk: a school that is absent and now
        // filled is added, one that is present and now empty is removed, and one that is present
        // and still filled keeps its existing entry.
        FillSchoolBean sameBean = containsSchool(fillSchoolList, newSchoolBean);
        if (sameBean == null) {// 原来没有
            if (newSchoolBean.getFillProfessionList() != null && !newSchoolBean.getFillProfessionList().isEmpty()) {// 现在有
                fillSchoolList.add(newSchoolBean);
                LogUtils.i("这个学校 不存在(有专业)");
            } else {
                LogUtils.i("这个学校 不存在(没专业)");
            }
        } else {// 原来有
            if (newSchoolBean.getFillProfessionList() != null && !newSchoolBean.getFillProfessionList().isEmpty()) {// 现在有
                LogUtils.w("这个学校 存在= " + newSchoolBean.getFillProfessionList().size());
            } else {// 现在没有
                fillSchoolList.remove(newSchoolBean);
                LogUtils.w("这个学校 存在(移除)= " + sameBean.getName());
            }
        }
    }

    /**
     * 初始化 adapter 与加载更多
     */
    private void initAdapter() {
        LogUtils.w("搜索职业列表，下标= " + currentPage);

        mAdapter = new FillSchoolAdapter();
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());// 加载样式自定义
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // No pageResult, or getOver() returning true, means the last page is already in, so
            // load-more is closed.
            if (mNetData.getPageResult() == null || mNetData.getPageResult().getOver()) {// 返回的数据是否达到末页
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                Objects.requireNonNull(getMFActivity(), "宿主 Activity 为空");
                // The pre-increment requests the next page; onFailed decrements it again, so a
                // failed page 2 restores currentPage to 1.
                getNetData(getMFActivity().getRegions(), getMFActivity().getProfession(), ++currentPage);
                LogUtils.v("搜索职业列表，下标= " + currentPage);
            }

        });
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // 监控滑动
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 更新 adapter 的数据
     *
     * @param newSchoolList 新的学校列表
     * @param currentPage   当前页
     */
    public void updateAdapterData(List<FillSchoolBean> newSchoolList, int currentPage) {
        // Does nothing before the adapter exists; otherwise replaces the whole list and adopts the
        // given page number.
        if (mAdapter != null) {
            this.currentPage = currentPage;
            mAdapter.setNewInstance(newSchoolList);
        }
    }

    /**
     * 地区或专业有变化时重新请求
     */
    private void upDateGetNetData(boolean isFirst) {
        // A change in the host's filters stores the new values, resets to page 0 and forces a
        // request; for example, stored regions "A" with host regions "B" fetches page 0 for "B".
        if (!regions.equals(Objects.requireNonNull(getMFActivity(), "宿主 Activity 为空").getRegions())
                || !profession.equals(getMFActivity().getProfession())) {
            regions = getMFActivity().getRegions();
            profession = getMFActivity().getProfession();
            currentPage = START_PAGE;
            isFirst = true;
        }
        if (isFirst) {
            getNetData(regions, profession, currentPage);
        }
    }

    public void getNetData(String regions, String profession, int page) {
        // regions and profession come from the parameters, while screen and batch come from the
        // fields set in lazyInit.
        BaseRequest.netBean(mRxLife,
                SolrotraApi.api().getVolunteerScoreDirectory(user.getSessionToken(), user.getObjectId(),
                        screen, batch, regions, profession, ONE_PAGE_COUNT, page),
                new ResponseSolrotra<FillSchoolListBean>() {
                    @Override
                    public void onSuccess(int code, FillSchoolListBean bean) {
                        if (bean.getPageResult() != null) {
                            // The server's page number overrides the requested one before the
                            // replace-or-append choice below, so a reply reporting curPage 0
                            // replaces the list even after a load-more.
                            currentPage = bean.getPageResult().getCurPage();
                            LogUtils.d("浏览历史，当前页数，后台返回= " + bean.getPageResult().toString());
                        }
                        mNetData = bean;

                        List<FillSchoolBean> schoolList = bean.getSchoolList();
                        if (schoolList != null && !schoolList.isEmpty()) {
                            msv.setViewState(MultiStateView.ViewState.CONTENT);
                            if (srl.isRefreshing()) {
                                srl.setRefreshing(false);
                            }
                            // 用已填写的学校替换网络返回的同名同档学校
                            containsReplaceSchool(schoolList, fillSchoolList);

                            // The adapter is built only on the first non-empty page; an empty
                            // first reply leaves it null.
                            if (mAdapter == null) {
                                LogUtils.w("是否选中= " + schoolList.get(0).isObey());
                                initAdapter();
                            }

                            if (currentPage == START_PAGE) {
                                mAdapter.setNewInstance(schoolList);
                                LogUtils.i("存在这个学校(不)= " + schoolList.get(0).hashCode());
                                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            } else {
                                mAdapter.addData(schoolList);
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            if (srl.isRefreshing()) {
                                srl.setRefreshing(false);
                            }
                            if (currentPage == START_PAGE) {// 首页没列表，就空页
                                TextView tvEmpty = Objects.requireNonNull(msv.getView(MultiStateView.ViewState.EMPTY), "添加志愿多状态页面为空").findViewById(R.id.tv_emptyHint);
                                tvEmpty.setText("该分段下没有符合的院校");
                                msv.setViewState(MultiStateView.ViewState.EMPTY);
                            } else {
                                // An empty later page ends load-more and leaves the rows already
                                // shown unchanged.
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failure on page 0 shows the error view, whose retry button requests
                        // again; for later pages the increment is undone and load-more is marked
                        // failed.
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
                        // The loading view appears only for page 0 and not during pull-to-refresh,
                        // where the refresh spinner already shows progress.
                        if (currentPage == START_PAGE) {
                            if (!srl.isRefreshing()) {
                                msv.setViewState(MultiStateView.ViewState.LOADING);
                            }
                        }
                    }
                });
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public FillSchoolAdapter getSchoolAdapter() {
        return mAdapter;
    }

    public List<FillSchoolBean> getFillSchoolList() {
        return fillSchoolList;
    }

    public void setFillSchoolList(List<FillSchoolBean> schoolBeanList) {
        fillSchoolList = schoolBeanList;
    }

    /**
     * 用已填写的学校替换网络列表中同名同档的学校
     *
     * @param orNetSchoolList 网络拉取的新集
     * @param likeOldSchoolList 已填写的旧集
     */
    private void containsReplaceSchool(List<FillSchoolBean> orNetSchoolList, List<FillSchoolBean> likeOldSchoolList) {
        // Replaces, in place, each network school whose name and risk equal an old entry with that
        // old object, so its filled professions show. For example, a network list [A/r1, B/r2]
        // with old [B/r2] becomes [A/r1, old B]. The inner loop keeps comparing against the
        // network bean, so if two old entries match, the later one wins.
        if (orNetSchoolList == null || orNetSchoolList.isEmpty()
                || likeOldSchoolList == null || likeOldSchoolList.isEmpty()) return;

        for (int i = 0; i < orNetSchoolList.size(); i++) {
            FillSchoolBean suppositionSchoolBean = orNetSchoolList.get(i);
            for (int j = 0; j < likeOldSchoolList.size(); j++) {
                FillSchoolBean sameBean = likeOldSchoolList.get(j);
                if (suppositionSchoolBean.getName().equals(sameBean.getName())
                        && suppositionSchoolBean.getRisk().equals(sameBean.getRisk())) {
                    LogUtils.w("存在这个学校= " + suppositionSchoolBean.getName() + "，专业个数= " + sameBean.getFillProfessionList().size());
                    LogUtils.i("存在这个学校(不)= " + sameBean.hashCode() + " " + suppositionSchoolBean.hashCode());
                    orNetSchoolList.set(i, sameBean);
                } else {
                    LogUtils.v("存在这个学校(不)= " + suppositionSchoolBean.getName());
                }
            }
        }
    }


    /**
     * 查找同名同档的学校
     *
     * @return 找不到时为 null
     */
    private FillSchoolBean containsSchool(List<FillSchoolBean> schoolBeanList, FillSchoolBean schoolBean) {
        // Returns the first entry with an equal name and risk, or null when none matches.
        return CollectionUtils.find(schoolBeanList, new CollectionUtils.Predicate<FillSchoolBean>() {
            @Override
            public boolean evaluate(FillSchoolBean predicateBean) {
                return schoolBean.getName().equals(predicateBean.getName())
                        && schoolBean.getRisk().equals(predicateBean.getRisk());
            }
        });
    }

    /**
     * Overwrites the stored filter that upDateGetNetData compares with the host; setting it to the
     * host's current value skips the reload on the next resume.
     */
    public void setRegions(String regions) {
        this.regions = regions;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity; callers wrap the
     * call in requireNonNull, which then throws with the given message.
     */
    private MockFillActivity getMFActivity() {
        if (getActivity() != null && getActivity() instanceof MockFillActivity) {
            return (MockFillActivity) getActivity();
        }
        return null;
    }
}
