/*
 * Builds the home screen as a single RecyclerView whose rows are assembled from several requests
 * that each return cached data and then network data. lazyInit, pull-to-refresh and the error
 * view's retry button all call getNetData, which starts every request at once. Each request clears
 * its isRefreshed flag in onStart, stores its result in a field in onFinish, sets the flag again
 * and calls getNetFinish. getNetFinish rebuilds homeDataList only when the flags it checks are all
 * set, then creates the adapter on the first pass or notifies it later. The banner that the
 * adapter exposes is started, stopped and destroyed along with the fragment lifecycle, and
 * BusUtils registration spans onCreate to onDestroy.
 */
package com.solrotra.solrotra.dev2.module_mvc.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.MemberActivity;
import com.solrotra.solrotra.MyQNAActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseFinish;
import com.solrotra.solrotra.common.http.cache.SolrotraCache;
import com.solrotra.solrotra.dev1.module_mvc.partner.PartnerBean;
import com.solrotra.solrotra.dev2.base.BaseLazyFragment;
import com.solrotra.solrotra.dev2.entity.UserBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.BannerBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.ContentTopViewBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.HomeFunctionBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.HomeItemBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.MockScoreBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.PointBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.QnaBean;
import com.solrotra.solrotra.dev2.module_mvc.main.home.HomeAdapter;
import com.solrotra.solrotra.dev2.module_mvc.main.home.rv.Banner2CLAdapter;
import com.solrotra.solrotra.dev2.module_mvc.main.refresh.SimpleMultiPurposeListener;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions.ProfessionBean;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.widget.ActionIconPointView;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.rv.SingleScrollDirectionEnforcer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The public string constants are the titles that loadFunctionData gives the grid entries. Because
 * they are public static, other classes can read the same titles.
 */
public class HomeFragment extends BaseLazyFragment {
    public static final String test = "测一测";
    public static final String occupation = "职业百科";
    public static final String profession_interview = "职业专访";
    public static final String recommend = "推荐服务";
    public static final String college_assistant = "高考助手";
    public static final String profession = "专业库";
    public static final String school = "院校库";
    public static final String library = "图书馆";
    public static final String selection_subject = "选科查询";
    /**
     * No-argument factory; the fragment needs no arguments because everything it shows comes from
     * requests and stored user state.
     */
    public static HomeFragment create() {
        return new HomeFragment();
    }

    /**
     * Taken from the adapter in initAdapter, so it stays null until the first full assembly; that
     * is why every lifecycle method checks it before use.
     */
    private Banner<BannerBean, Banner2CLAdapter> banner;
    /**
     * Null until the first assembly, and that null test is how getNetFinish tells a first load
     * from a refresh. Later passes clear and refill this same list object instead of replacing it,
     * so the list handed to HomeAdapter stays the same one.
     */
    private List<HomeItemBean> homeDataList;//分类数据源

    // banner
    private List<BannerBean> bannerList;

    /**
     * Switched to LOADING on retry, and to ERROR or CONTENT at the end of getNetFinish; its ERROR
     * view must contain bt_retry (see initMsv).
     */
    @BindView(R.id.msv)
    MultiStateView msv;

    /**
     * Visible only while UserUtils reports no login; setUserView toggles it.
     */
    @BindView(R.id.tv_noLogin)
    AppCompatTextView tv_noLogin;

    /**
     * Avatar loaded by Picasso in setUserView; a click goes to startUser.
     */
    @BindView(R.id.riv_avatar)
    RoundedImageView riv_avatar;

    /**
     * Shows either the VIP or the non-VIP badge, chosen from the user bean in setUserView.
     */
    @BindView(R.id.riv_vip)
    RoundedImageView riv_vip;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Its spinner is closed both right away in onRefresh and again at the end of each full
     * assembly.
     */
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Null until the first assembly; getNetRecommendOccupation checks for null before reading its
     * change-batch mark.
     */
    private HomeAdapter mAdapter;

    // 消息通知数量
    @BindView(R.id.aipv_pointMsg)
    ActionIconPointView aipv_pointMsg;

    /**
     * Written on every resume so that onPause measures only the latest visible stretch.
     */
    private long onResumeTime;//用于计算页面停留时长

    /**
     * Registers with BusUtils for the fragment's whole life; onDestroy unregisters, and the two
     * calls must stay paired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusUtils.register(this);
    }

    /**
     * On the first start the banner does not exist yet, so autoplay only starts on starts after
     * the first assembly.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeTime = System.currentTimeMillis();//埋点-记录查看时间
        myGlobals.track("C0101-进入【首页】", "", "");
    }

    /**
     * The span is measured before super.onPause, with onResumeTime from the matching onResume.
     */
    @Override
    public void onPause() {
        long offResumeTime = System.currentTimeMillis();
        // Arguments are now and then resume time, in seconds: resume at 10000 ms and pause at
        // 25000 ms gives 15.
        TimeUtils.getTimeSpan(offResumeTime, onResumeTime, TimeConstants.SEC);//持续时间
        super.onPause();
    }

    /**
     * Stops banner autoplay while the fragment is not visible; onStart resumes it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
    }

    // 注销配置
    @Override
    public void onDestroy() {
        // Unregisters from the bus and destroys the banner so neither keeps a reference to a dead
        // fragment.
        super.onDestroy();
        BusUtils.unregister(this);
        LogUtils.w("事件总线，注销");
        if (banner != null) {
            // 销毁轮播
            banner.destroy();
        }
    }


    /**
     * Layout resource for this fragment's view; it must contain every id bound with BindView
     * above.
     */
    @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_home;
    }

    /**
     * Only sets up views and the user header from stored data; no request starts here, because
     * loading is deferred to lazyInit.
     */
    @Override
    protected void initView() {
        initMsv();
        initRefreshLayout();
        setUserView(UserUtils.getUserFromSP());//用户状态
    }

    /**
     * First data load passes refresh false, the same value used when offline, while retry and a
     * connected pull pass true.
     */
    @Override
    public void lazyInit() {
        getNetData(false);//获取云端
        myGlobals.track("C0101-进入【首页】", "", "");
        LogUtils.v("主页-懒加载");
    }

    /**
     * requireNonNull fails at setup with the given message if the ERROR view is missing, instead
     * of failing later on a null click target. Retry shows LOADING and reloads with refresh true;
     * the state changes again only once getNetFinish runs.
     */
    private void initMsv() {
        Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR),
                "多状态控件不能为空").findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msv.setViewState(MultiStateView.ViewState.LOADING);
                getNetData(true);
            }
        });
    }

    // 刷新控件配置
    public void refreshLayout() {
        // Same connectivity branch as the pull listener, exposed publicly: when offline it shows a
        // toast and still loads, with refresh false.
        if (NetworkUtils.isConnected()) {
            getNetData(true);
        } else {
            SolrotraToast.showMiddleNoNetToast();
            getNetData(false);
        }
    }

    /**
     * The listener closes the spinner and resets any no-more-data state at once, before the
     * requests run, so the gesture never waits on the network. getNetFinish later calls
     * finishRefresh again.
     */
    public void initRefreshLayout() {
        //刷新回调
        srl.setOnMultiListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();

                if (NetworkUtils.isConnected()) {
                    getNetData(true);
                } else {
                    SolrotraToast.showMiddleNoNetToast();
                    getNetData(false);
                }
            }
        });
    }

    /**
     * Runs once, on the first assembly. After it, banner refers to the adapter's banner, so
     * onStart, onStop and onDestroy can drive it.
     */
    private void initAdapter() {
        mAdapter = new HomeAdapter(homeDataList);
        banner = mAdapter.getBanner();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        enforceSingleScrollDirection(rv);
    }

    /**
     * A full rebind is used because a reassembly can change both the number and the types of rows.
     */
    private void notifyAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * One enforcer instance is added both as a touch listener and as a scroll listener, so it sees
     * gestures and scroll state together.
     */
    private void enforceSingleScrollDirection(RecyclerView recyclerView) {
        SingleScrollDirectionEnforcer enforcer = new SingleScrollDirectionEnforcer();
        recyclerView.addOnItemTouchListener(enforcer);
        recyclerView.addOnScrollListener(enforcer);
    }

    //1 金刚区域
    private void getJGQ(boolean refresh) {
        // Starts no request and has no flag; the grid entries come from loadFunctionData during
        // assembly.
        LogUtils.v("金刚区(网络数据)");
    }

    // 网络数据
    private void getNetData(boolean refresh) {
        //获取到了几个接口，就请求几次
        //1、banner
        getNetBanner(refresh);
        //1 金刚区域
        getJGQ(refresh);
        // 2、问答
        getNetAsking(refresh);

        //3、常规推荐
        getNetRecommendOccupation(refresh);

        //4、热门职业
        getNetHotOccupation(refresh);

        //6、新增职业
        getNetNewOccupation(refresh);

        //7、我的院校
        getNetAllProfessional(refresh);

        //8 合作方
        getRandomPartners(refresh);
    }

    /**
     * Each flag is false while its request is in flight: onStart clears it and onFinish sets it
     * again. All start true, so a first callback is not blocked by requests that have not started
     * yet.
     */
    private boolean isRefreshedBanner = true;
    private boolean isRefreshedEven = true;
    private boolean isRefreshedAsking = true;
    private boolean isRefreshedRecommend = true;
    private boolean isRefreshedHot = true;
    private boolean isRefreshedNew = true;
    private boolean isRefreshedMy = true;
    private boolean isRefreshedPartner = true;

    /**
     * Called after every onFinish and does nothing until the flags it checks are all true. In that
     * case the last request to answer rebuilds the whole row list from the stored section fields,
     * in a fixed section order.
     */
    private void getNetFinish() {
        // 首次初始化标志
        boolean refresh;
        // 所有请求都完成后再组装数据
        if (isRefreshedBanner && isRefreshedAsking && isRefreshedRecommend && isRefreshedHot&& isRefreshedNew && isRefreshedMy && isRefreshedPartner) {

            // The null test doubles as the first-load marker that is used further down to choose
            // between initAdapter and notifyAdapter.
            if (homeDataList == null) {
                refresh = true;//初始化
                homeDataList = new ArrayList<>();
            } else {
                refresh = false;//刷新
                homeDataList.clear();
            }

            // banner
            if (bannerList != null && !bannerList.isEmpty()) {
                // The function grid depends on the banner: it is added only when bannerList has
                // items. loadFunctionData returns eight entries on each call, so in practice that
                // branch always adds the grid.
                homeDataList.add(new HomeItemBean(R.layout.home_dev2_rv_banner, bannerList));
                //金刚区
                List<HomeFunctionBean> mData = loadFunctionData();
                LogUtils.d("无数据吗= "+mData);
                if (mData == null || mData.isEmpty()) {
                } else {
                    homeDataList.add(new HomeItemBean(R.layout.home_dev2_rv_tl, mData));
                }
            }

            // evenList is filled only by getNetMainEven, which always leaves exactly one item in
            // it.
            if (evenList != null && !evenList.isEmpty()) {
                homeDataList.add(new HomeItemBean(R.layout.home_dev2_rv_even, evenList));
            }

            // Added whenever the user is not VIP, whatever the requests returned. For such a user
            // the row list is therefore never empty, and the view ends in CONTENT.
            if (!UserUtils.isVip()) {
                // 会员条目
                homeDataList.add(new HomeItemBean(R.layout.home_dev2_rv_member, bannerList));
            }

            // Adds a title row, then one row holding at most three questions.
            if (qnaList != null && !qnaList.isEmpty()) {
                // 问答
                homeDataList.add(new HomeItemBean(R.layout.home_dev2_rv_qna_title, new ContentTopViewBean(getString(R.string.solrotra_qna), getString(R.string.i_ask))));
                // 最多显示3条
                int qnaCount = Math.min(qnaList.size(), 3);

                List<QnaBean> temp = new ArrayList<>();
                // Numbers the questions from 1, gives the first itemType 1 and the last itemType
                // 2, and leaves the middle ones as they were. With three items the orders are 1, 2
                // and 3 and the types are 1, unchanged and 2. A single item takes only the first
                // branch, so it gets 1. The beans in qnaList are changed in place.
                for (int y = 0; y < qnaCount; y++) {
                    QnaBean bean = qnaList.get(y);
                    bean.setOrder(y + 1);
                    if (y == 0) {
                        bean.setItemType(1);
                    } else if (y == qnaCount - 1) {
                        bean.setItemType(2);
                    }
                    temp.add(bean);
                }
                homeDataList.add(new HomeItemBean(R.layout.home_dev2_rv_qna_item, temp));
            }

            // Each occupation is tagged with its inner layout, and the whole list then becomes one
            // row, unlike the hot and new sections.
            if (recommendList != null && !recommendList.isEmpty()) {
                // 常规推荐
                homeDataList.add(new HomeItemBean(R.layout.home_dev2_rv_recommend_title,
                        new ContentTopViewBean(getString(R.string.recommend), getString(R.string.change_batch))));

                for (int s = 0; s < recommendList.size(); s++) {
                    recommendList.get(s).setViewType(R.layout.home_dev2_rv_item_recommend);
                }
                homeDataList.add(new HomeItemBean(R.layout.home_dev2_rv_recommend_item, recommendList));
            }

            // Unlike the recommend section, each hot occupation becomes its own outer row below
            // the title.
            if (hotList != null && !hotList.isEmpty()) {
                //热门职业：标题
                homeDataList.add(new HomeItemBean(R.layout.home_dev2_rv_hot_title,
                        new ContentTopViewBean(getString(R.string.hot_occupation), getString(R.string.see_more), R.mipmap.common_jump)));
                //热门职业：条目
                for (int j = 0; j < hotList.size(); j++) {
                    homeDataList.add(new HomeItemBean(R.layout.home_dev2_rv_hot_item, hotList.get(j)));
                }
            }

            // Same layout as the hot section: a title and then one outer row for each new
            // occupation.
            if (newList != null && !newList.isEmpty()) {
                //新增职业：标题
                homeDataList.add(new HomeItemBean(R.layout.home_dev2_rv_new_title,
                        new ContentTopViewBean(getString(R.string.new_occupation), getString(R.string.see_more))));
                //新增职业：条目
                for (int n = 0; n < newList.size(); n++) {
                    homeDataList.add(new HomeItemBean(R.layout.home_dev2_rv_new_item, newList.get(n)));
                }
            }

            if (myList != null && !myList.isEmpty()) {
                //我的院校：标题
                homeDataList.add(new HomeItemBean(R.layout.home_dev2_rv_my_title,
                        new ContentTopViewBean(getString(R.string.my_school), getString(R.string.see_more))));
                //我的院校
                for (int m = 0; m < myList.size(); m++) {
                    // 给每个条目绑定viewType
                    // Tags each school with its inner item layout. The whole list then becomes one
                    // row.
                    myList.get(m).setViewType(R.layout.home_dev2_rv_my_item);
                }
                homeDataList.add(new HomeItemBean(R.layout.home_dev2_rv_my_vh, myList));
            }

            if (partnerList != null && !partnerList.isEmpty()) {
                //合作方：标题
                homeDataList.add(new HomeItemBean(R.layout.home_dev2_rv_partner_title,
                        new ContentTopViewBean(getString(R.string.cooperative_partner), getString(R.string.see_more))));
                //合作方
                for (int p = 0; p < partnerList.size(); p++) {
                    // 给每个条目绑定viewType
                    // Tags each partner with its inner item layout. The whole list then becomes
                    // one row.
                    partnerList.get(p).setViewType(R.layout.home_dev2_rv_partner_item);
                }
                homeDataList.add(new HomeItemBean(R.layout.home_dev2_rv_partner_vh, partnerList));
            }

            // The refresh value is true only on the pass that created homeDataList, so initAdapter
            // runs once and every later pass only notifies.
            if (refresh) {
                initAdapter();
                LogUtils.w("刷新标记位：第一次加载");
            } else {
                notifyAdapter();
                LogUtils.w("刷新标记位：【非】第一次加载");
            }

            // The list is never null here; it is empty only when every section is empty and the
            // user is VIP, which shows ERROR with its retry button.
            if (homeDataList == null || homeDataList.isEmpty()) {
                msv.setViewState(MultiStateView.ViewState.ERROR);
            } else {
                msv.setViewState(MultiStateView.ViewState.CONTENT);
            }
            // Closes the pull spinner; on a first load with no pull in progress, the call has
            // nothing to close.
            srl.finishRefresh();
        }

    }

    /**
     * These hold the latest result of each section and are read by getNetFinish. Except for
     * bannerList and evenList, each one is replaced by whatever arrived, including null, which
     * drops that section on the next assembly.
     */
    private List<BannerBean> evenList;
    private List<QnaBean> qnaList;
    private List<OccupationBean> recommendList;
    private List<OccupationBean> hotList;
    private List<OccupationBean> newList;
    private List<ProfessionBean> myList;
    private List<PartnerBean> partnerList;

    /**
     * 金刚区添加数据源
     */
    public static List<HomeFunctionBean> loadFunctionData() {
        // Builds a fresh list on each call, in display order, with one icon and title per entry;
        // being static, it needs no fragment instance.
        List<HomeFunctionBean> data = new ArrayList<>();
        data.add(new HomeFunctionBean(R.drawable.icon_test, test));
        data.add(new HomeFunctionBean(R.drawable.icon_occupation, occupation));
        data.add(new HomeFunctionBean(R.drawable.icon_profession_interview, profession_interview));
        data.add(new HomeFunctionBean(R.drawable.icon_recommend, recommend));
        data.add(new HomeFunctionBean(R.mipmap.icon_college_assistant, college_assistant));
        data.add(new HomeFunctionBean(R.drawable.icon_profession,profession));
        data.add(new HomeFunctionBean(R.drawable.icon_school,school));
        data.add(new HomeFunctionBean(R.drawable.icon_library,library));
        return data;
    }

    // banner
    private void getNetBanner(boolean refresh) {
        // The string argument is the cache key for this list. onStart clears the banner flag
        // before any result can arrive.
        BaseRequest.<List<BannerBean>>cacheAndNetList(mRxLife,
                SolrotraApi.api().getAllImage(),
                refresh, "qzhv1.7/image/get_all_image", BannerBean.class,
                new ResponseFinish<List<BannerBean>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        isRefreshedBanner = false;
                    }

                    @Override
                    public void onFinish(int code, List<BannerBean> bean, String msg) {
                        // A null or empty answer keeps the previous bannerList, so a failed
                        // refresh leaves the banner and grid in place instead of removing them.
                        if (bean != null && !bean.isEmpty()) {
                            bannerList = bean;
                        }
                        isRefreshedBanner = true;
                        getNetFinish();
                    }
                });
    }

    // 首页卷子得分
    private void getNetMainEven(boolean refresh) {
        // Both the request and the cache call pass the user's session token and object id, so user
        // must be set before this runs.
        BaseRequest.<MockScoreBean>cacheAndNetBean(mRxLife,
                SolrotraApi.api().getIndexUserCourseScoreInfo(user.getSessionToken(), user.getObjectId()),
                refresh, "qzhv1.7/biz/event/getEven", MockScoreBean.class,
                new ResponseFinish<MockScoreBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        isRefreshedEven = false;
                    }

                    @Override
                    public void onFinish(int code, MockScoreBean bean, String msg) {

                        // 构建数据
                        if (evenList == null) {
                            evenList = new ArrayList<>();
                        } else {
                            evenList.clear();
                        }
                        // 无数据时使用空对象
                        MockScoreBean data = bean;

                        // A null answer is replaced by an empty MockScoreBean, so after this
                        // callback evenList holds one item and its row is shown.
                        if (bean == null) {
                            data = new MockScoreBean();
                        }

                        evenList.add(data);

                        // 刷新标记
                        isRefreshedEven = true;
                        getNetFinish();
                    }
                });
    }

    // 问答列表
    private void getNetAsking(boolean refresh) {
        // Stores the answer as it arrived, null included; getNetFinish decides whether the section
        // appears.
        BaseRequest.<List<QnaBean>>cacheAndNetList(mRxLife,
                SolrotraApi.api().getAsking(),
                refresh, "qzhv1.7/biz/asking/getAsking", QnaBean.class,
                new ResponseFinish<List<QnaBean>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        isRefreshedAsking = false;
                    }

                    @Override
                    public void onFinish(int code, List<QnaBean> bean, String msg) {
                        qnaList = bean;

                        // 刷新标记
                        isRefreshedAsking = true;
                        getNetFinish();
                    }
                });
    }

    // 热门职业 getHotOccupation
    private void getNetHotOccupation(boolean refresh) {
        // The result goes directly into hotList; the list is split into rows only at assembly.
        BaseRequest.<List<OccupationBean>>cacheAndNetList(mRxLife,
                SolrotraApi.api().getHotOccupation(),
                refresh, "qzhv1.7/occupation/get_hot_occupation", OccupationBean.class,
                new ResponseFinish<List<OccupationBean>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        isRefreshedHot = false;
                    }

                    @Override
                    public void onFinish(int code, List<OccupationBean> beanList, String msg) {
                        // 查询数据
                        hotList = beanList;

                        // 刷新标记
                        isRefreshedHot = true;
                        getNetFinish();
                    }
                });
    }

    // 新增职业 getNewOccupation
    private void getNetNewOccupation(boolean refresh) {
        // Same pattern as the hot request, with its own cache key and flag.
        BaseRequest.<List<OccupationBean>>cacheAndNetList(mRxLife,
                SolrotraApi.api().getNewOccupation(),
                refresh, "qzhv1.7/occupation/get_new_occupation", OccupationBean.class,
                new ResponseFinish<List<OccupationBean>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        isRefreshedNew = false;
                    }

                    @Override
                    public void onFinish(int code, List<OccupationBean> beanList, String msg) {
                        // 查询数据
                        newList = beanList;

                        // 刷新标记
                        isRefreshedNew = true;
                        getNetFinish();
                    }
                });
    }

    // 我的院校 getAllProfessional
    private void getNetAllProfessional(boolean refresh) {
        // The result, possibly null, replaces myList; getNetFinish tags each item with its layout.
        BaseRequest.<List<ProfessionBean>>cacheAndNetList(mRxLife,
                SolrotraApi.api().getAllProfessional(),
                refresh, "qzhv1.7/biz/professional/get_all_professional", ProfessionBean.class,
                new ResponseFinish<List<ProfessionBean>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        isRefreshedMy = false;
                    }

                    @Override
                    public void onFinish(int code, List<ProfessionBean> beanList, String msg) {
                        // 查询数据
                        myList = beanList;

                        // 刷新标记
                        isRefreshedMy = true;
                        getNetFinish();
                    }
                });
    }


    // 合作方 RandomPartners
    private void getRandomPartners(boolean refresh) {
        // Partners are stored as they arrived and tagged with their inner layout only at assembly.
        BaseRequest.<List<PartnerBean>>cacheAndNetList(mRxLife,
                SolrotraApi.api().getRandomPartners(),
                refresh, "qzhv1.7/getRandomPartners", PartnerBean.class,
                new ResponseFinish<List<PartnerBean>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        isRefreshedPartner = false;
                    }

                    @Override
                    public void onFinish(int code, List<PartnerBean> beanList, String msg) {
                        // 查询数据
                        partnerList = beanList;

                        // 刷新标记
                        isRefreshedPartner = true;
                        getNetFinish();
                    }
                });
    }

    // 换一批-常规推荐
    public void getRefreshRecommendOccupation(boolean refresh) {
        // Sets every other checked flag before starting the single recommend request, so its
        // onFinish can reassemble at once from the lists already stored. Without this, a flag left
        // false by an unfinished earlier load would block the change-batch update.
        isRefreshedPartner = true;
        isRefreshedMy = true;
        isRefreshedHot = true;
        isRefreshedNew = true;
        isRefreshedAsking = true;
        isRefreshedBanner = true;
        getNetRecommendOccupation(refresh);
    }

    //常规推荐
    private void getNetRecommendOccupation(boolean refresh) {

        // The cache key is built from the user's object id, so each user's recommendations are
        // cached under their own key.
        BaseRequest
                .<List<OccupationBean>>cacheAndNetList(mRxLife,
                        SolrotraApi.api()
                                .getRecommendOccupation(user.getSessionToken(), user.getObjectId(), user.getObjectId()),
                        refresh, SolrotraCache.CacheKey.GET_RECOMMEND_OCCUPATION(user.getObjectId()), OccupationBean.class,
                        new ResponseFinish<List<OccupationBean>>() {

                            @Override
                            public void onStart() {
                                super.onStart();
                                isRefreshedRecommend = false;
                            }

                            @Override
                            public void onFinish(int code, List<OccupationBean> beanList, String msg) {
                                // Clears the adapter's change-batch mark once the new batch has
                                // arrived; the flag set here is set again below in every case.
                                if (mAdapter != null && mAdapter.isChangeRecommend()) {
                                    isRefreshedRecommend = true;
                                    mAdapter.setChangeRecommend(false);
                                }

                                // 查询数据
                                recommendList = beanList;

                                // 刷新标记
                                isRefreshedRecommend = true;
                                getNetFinish();
                            }
                        });
    }

    /**
     * The bean must not be null; only its count reaches the badge.
     */
    public void setMsgPointCount(PointBean bean) {
        aipv_pointMsg.setMsgPointText(bean.count);
    }

    /**
     * Login state comes from UserUtils, but the avatar and the VIP badge come from the given bean,
     * so the bean must not be null even when no user is logged in.
     */
    public void setUserView(UserBean bean) {
        // ①状态是否登陆：
        if (!UserUtils.isLogin()) {
            tv_noLogin.setText(getString(R.string.no_login_name));
            tv_noLogin.setVisibility(View.VISIBLE);
        } else {
            tv_noLogin.setVisibility(View.GONE);
        }

        Picasso.get().load(bean.getProfilePicture())
                .placeholder(R.mipmap.ic_avatar)
                .into(riv_avatar);

        // 查vip显示
        if (UserUtils.isVip(bean)) {
            Picasso.get()
                    .load(R.mipmap.ic_badge_vip)
                    .into(riv_vip);
        } else {
            // 显示常规
            Picasso.get()
                    .load(R.mipmap.ic_badge_unvip)
                    .into(riv_vip);
        }
    }

    /**
     * All three header views share this handler: it opens the member page when logged in, and
     * otherwise records the entry point and starts login.
     */
    @OnClick(value = {R.id.riv_avatar, R.id.riv_vip, R.id.tv_noLogin})
    public void startUser(View view) {
        if (UserUtils.isLogin()) {
            startActivity(new Intent(getActivity(), MemberActivity.class));
        } else {
            myGlobals.track("B0101-触发登录流程", "登录入口", "首页-用户头像");
            myGlobals.userLogin();
        }
    }

    @OnClick(value = R.id.aipv_pointMsg)
    public void aipv_pointMsg() {
        if (UserUtils.isLogin()) {
            myGlobals.track("D0103点击【消息通知】按钮", "按钮来源", "首页");
            startActivity(new Intent(getActivity(), MyQNAActivity.class));
        }
        // 未登录
        else {
            myGlobals.track("B0101-触发登录流程", "登录入口", "首页-消息通知按钮");
            myGlobals.userLogin();
        }
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity, so callers must
     * check the result.
     */
    private MainActivity getMainActivity() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        }
        return null;
    }

}
