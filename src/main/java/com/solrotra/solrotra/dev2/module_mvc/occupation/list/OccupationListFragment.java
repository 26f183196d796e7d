/*
 * Shows one occupation category as a paged list. lazyInit reads the category id from the arguments
 * and loads page 0. getNetData is the single path for every fetch: the first load,
 * pull-to-refresh, the error retry button, load-more and the reload after login. Each response
 * sets the MultiStateView state, decides whether the adapter's rows are replaced (page START_PAGE)
 * or appended, and controls how load-more ends. The adapter is built on the first non-empty
 * response, and at that moment a closable partner header is added unless it was closed less than a
 * day ago.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev1.module_mvc.partner.PartnerActivity;
import com.solrotra.solrotra.dev2.base.BaseLazyFragment;
import com.solrotra.solrotra.dev2.entity.OccupationListBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.screenadaptation.DensityUtils;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.List;

public class OccupationListFragment extends BaseLazyFragment {

    // region 属性

    public static final int ONE_PAGE_COUNT = 10;
    /** 起始页，是从第几页开始计算，不是指当前要拉取第几页， 是指PAGE位置，定义第几页是从第几页开始的（从0开始则传0，从1开始则传1） */
    private static final int START_PAGE = 0;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Page cursor shared by all load paths: reset to START_PAGE before a fresh load, incremented
     * before a load-more request, overwritten by the server's curPage on success and decremented
     * when a later page fails.
     */
    private int currentPage = START_PAGE;
    /**
     * Last response, kept so onLoadMore can read its page info; replaced on every success,
     * including empty ones.
     */
    private OccupationListBean mNetData;
    private OccupationMultipleAdapter mAdapter;
    /**
     * Category id taken from the arguments and sent with every page request.
     */
    private String mId;

    // endregion

    // region 生命期

    public static OccupationListFragment create() {
        return new OccupationListFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        //　埋点统计页面显示时间
        onResumeTime = System.currentTimeMillis();

        // 登录回来后，刷新一次
        if(getOLActivity() != null) {
            LogUtils.v("2-顶部Fragment= " +getOLActivity().isGotoLogin());
            // The adapter's follow handler sets this flag before sending a user who is not logged
            // in to log in, so coming back reloads page 0 with the now logged-in user's object id.
            if (getOLActivity().isGotoLogin()) {
            msv.setViewState(MultiStateView.ViewState.LOADING);
            // 延迟刷新，等待登录完成
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentPage = START_PAGE;
                    getNetData(currentPage);
                    getOLActivity().setGotoLogin(false);
                }
            }, 1000);
        }
        }
        // 在页面显示时重新计算适配屏幕
        LogUtils.d("重新适配屏幕");
        DensityUtils.setDensity(getOLActivity().getApplication(),getOLActivity());
    }

    /** 埋点相关 */
    private long onResumeTime;
    /** 登录回来后延迟刷新用 */
    private final Handler mHandler = new Handler();
    /** 本地缓存的KEY */
    private static final String SP_GONE_PARTNER_TIME = "SP_GONE_PARTNER_TIME";

    @Override
    public void onPause() {
        //　页面显示时间
        TimeUtils.getTimeSpan(System.currentTimeMillis(), onResumeTime, TimeConstants.SEC);
        // Drops any pending post-login reload so it cannot fire while the page is not shown.
        mHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /** 页面布局 */
    @Override
    protected @LayoutRes int _onCreateView() {
        return R.layout.dev2_fragment_occupation;
    }

    @Override
    protected void initView() {
        initMsv();
        initSfl();
    }

    /** 懒加载需要在此中去绑定相关属性 */
    @Override
    public void lazyInit() {
        // 传下来的非基础数据，比如custom object等，是传Obj，而不是json
        Bundle args = getArguments();
        // 没有参数时给一个""
        String v_occupationId = "";
        if (args != null) {
            v_occupationId = (String) args.getSerializable("OCCUPATION_ID");
        }
        mId = v_occupationId;
        // The occupation object is only logged; the list itself is loaded by mId alone.
        OccupationBean occupationBean = args != null ? (OccupationBean) args.getSerializable("OCCUPATION_DATA") : null;
        if (occupationBean != null) {
            LogUtils.w("顶部Fragment= "+occupationBean.getName()+" "+occupationBean.getTitle());
            LogUtils.v("懒加载= "+occupationBean.getTitle()+" "+occupationBean.getName());
        }
        currentPage = START_PAGE;
        getNetData(currentPage);
    }

    // endregion

    private void initSfl() {
        srl.setColorSchemeResources(R.color.main); 
        srl.setProgressBackgroundColorSchemeResource(R.color.foreground);
        // Pull-to-refresh restarts at page 0; onStart then skips the LOADING view because the
        // swipe spinner is already showing.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = START_PAGE;
                getNetData(currentPage);
            }
        });
        srl.setEnabled(true);
    }

    private void initMsv() {
        // The ERROR view is only set when a START_PAGE request fails, so this normally retries the
        // first page.
        msv.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_retry)
        .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msv.setViewState(MultiStateView.ViewState.LOADING);
                getNetData(currentPage);
            }
        });
    }

    /**
     * Runs once, from the first non-empty response, since getNetData calls it only while mAdapter
     * is null.
     */
    private void initAdapter() {
        mAdapter = new OccupationMultipleAdapter();
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 未到最后一页则请求下一页，否则结束加载更多
                if (mNetData.getPage() != null && !mNetData.getPage().getOver()) {
                    // The cursor is advanced before the request so the callbacks see the page
                    // being fetched; onFailed steps it back on error.
                    getNetData(++currentPage);
                    LogUtils.w("职业百科，当前页数= "+currentPage);
                }
                else {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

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
                // Fires once per drag gesture start, not for every scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (getOLActivity() != null)
                    getOLActivity().getMyGlobals().track("I0102-滑动职业百科列表", "", "");
                }
            }
        });
        rv.setAdapter(mAdapter);

        // region 处理合作伙伴每24小时显示一次
        // 求时间差
        final long partnerTime = SPStaticUtils.getLong(SP_GONE_PARTNER_TIME);
        // Example: closed at time T and now is T plus 25 hours; getTimeSpanByNow gives T minus
        // now, about -90,000,000 ms, negated to 90,000,000, which exceeds TimeConstants.DAY
        // (86,400,000 ms), so the header is added again.
        long isGoneDifference = TimeUtils.getTimeSpanByNow(partnerTime, TimeConstants.MSEC);
        // getTimeSpanByNow 得到的是（之前-当前），取反得到已过去的时长
        isGoneDifference = -isGoneDifference;
            LogUtils.d("求时间差，当前= "+TimeUtils.getNowMills()+"，之前= " +partnerTime+"；差= "+isGoneDifference);
        // A non-positive stored time counts as never closed. The check runs only when the adapter
        // is created, so a header closed during this session stays gone until the list is built
        // anew.
        if (partnerTime <= 0 || isGoneDifference > TimeConstants.DAY) {
            // 因为合作伙伴是可以点击关闭的，所以HeaderView是要动态添加的
            mAdapter.addHeaderView(getHeaderView(rv, mAdapter));
        }
        // endregion
    }

    private View getHeaderView(RecyclerView rv, OccupationMultipleAdapter adapter) {
        // Inflated against rv without attaching, so it gets RecyclerView layout params while the
        // adapter decides where it goes.
        View headerView = getLayoutInflater().inflate(R.layout.dev2_activity_occupation_list_top, rv, false);
        // region 查看合作伙伴名单
        TextView tvPartner = headerView.findViewById(R.id.tv_partner);
        tvPartner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开合作伙伴名单页面
                Intent intent = new Intent(getActivity(), PartnerActivity.class);
                startActivity(intent);
                myGlobals.track("I0107-点击【查看合作伙伴名单】按钮","","");
            }
        });
        // endregion
        // region 关闭合作伙伴名单选项(用HeaderView动态添加的方式实现)
        // 记录关闭时间，等满24小时后，再显示出来
        ImageView rivPartner = headerView.findViewById(R.id.riv_partner);
        rivPartner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored time is what the next initAdapter compares against to keep the header
                // hidden for 24 hours.
                adapter.removeHeaderView(headerView);
                SPStaticUtils.put(SP_GONE_PARTNER_TIME, System.currentTimeMillis());
                myGlobals.track("I0108-点击合作伙伴【关闭】按钮","","");
            }
        });
        return headerView;
        // endregion
    }

    /**
     * 网络请求
     */
    private void getNetData(int page) {
        LogUtils.v("3-顶部Fragment= " + UserUtils.getUser().getObjectId());
        // Requests one page of ONE_PAGE_COUNT items for mId, passing the current user's object id.
        BaseRequest.netBean(mRxLife,
                SolrotraApi.api().getOccupationMenu(mId, page, ONE_PAGE_COUNT, UserUtils.getUser().getObjectId()),
                new ResponseSolrotra<OccupationListBean>() {
                    @Override
                    public void onSuccess(int code, OccupationListBean bean) {
                        if (bean.getPage() != null) {
                            // 使用服务端返回的当前页数
                            OccupationListFragment.this.currentPage = bean.getPage().getCurPage();
                            LogUtils.d("职业百科，当前页数，后台返回= " + bean.getPage().toString());
                        }
                        // Stored even when the list is empty, so the next onLoadMore reads this
                        // page info.
                        mNetData = bean;
                        List<OccupationBean> data = bean.getOccupationVoList();
                        if (data != null && !data.isEmpty()) {
                            msv.setViewState(MultiStateView.ViewState.CONTENT);
                            if (srl.isRefreshing()) srl.setRefreshing(false);
                            if (mAdapter == null) initAdapter();
                            // currentPage是从START_PAGE(0)开始的
                            if (OccupationListFragment.this.currentPage == START_PAGE) {
                                mAdapter.setNewInstance(data);
                                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            } else {
                                // Warning: Use "adapter.getData().addAll" may not refresh RecyclerView which have notify instance binding.
                                mAdapter.addData(data);
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }else {
                            if (srl.isRefreshing()) srl.setRefreshing(false);
                            // An empty first page shows the EMPTY view; an empty later page closes
                            // load-more.
                            if (currentPage == START_PAGE) {
                                msv.setViewState(MultiStateView.ViewState.EMPTY);
                            } else if (mAdapter != null) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // A failed first page replaces the list with the ERROR view; a failed
                        // later page rolls the cursor back so the next load-more asks for the same
                        // page. Example: currentPage 2 fails, becomes 1, and the next load-more
                        // requests 2 again.
                        if (OccupationListFragment.this.currentPage == START_PAGE){
                            msv.setViewState(MultiStateView.ViewState.ERROR);
                        }else {
                            OccupationListFragment.this.currentPage--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        // 停止刷新
                        if (srl.isRefreshing())
                            srl.setRefreshing(false);
                    }

                    @Override
                    public void onStart() {
                        // Only a first-page load without the swipe spinner shows the full-screen
                        // LOADING view; load-more has its own footer view.
                        if (currentPage == START_PAGE && !srl.isRefreshing())
                            msv.setViewState(MultiStateView.ViewState.LOADING);
                    }
                });
    }

    /** 获取Activity并进行一个安全的强制转型；Activity为Null或类型不符时，抛出空指针异常；
     * 注意！！！Activity动画是要先于Fragment的OnResume的，所以当加载Fragment在OnResume方法时，使用此
     */
    protected OccupationListActivity getOLActivity() {
        // Both a missing host and a host of another type raise NullPointerException, so callers
        // never receive null.
        if (getActivity() == null)
            throw new NullPointerException("宿主 Activity 为空");
        if (!(getActivity() instanceof OccupationListActivity))
            throw new NullPointerException("宿主 Activity 为空");
        return (OccupationListActivity) getActivity();
    }
}
