/*
 * Shows the schools a user can apply to for one admission batch, split into three tabs (冲, 稳, 保),
 * each backed by a FillFragment, with region and profession filters above them. initView reads the
 * batch and an optional priority profession from the launching intent, then sets up the state view
 * and the filter bar, and may start the first request. getNetData asks the server for the school
 * count in each category: the first successful reply builds the three fragments and the pager, and
 * later replies only retitle the tabs and reload the visible fragment. The batch, regions,
 * profession, result, fragment1_3 and currentShowFragment fields are shared by the filter
 * listener, the network callback, the preview hand-off in tv_next and the restore path in
 * onActivityResult.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.Zhuge;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev1.module_mvc.aspiration.PreviewAdmissionActivity;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.bean.FillSchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.bean.SchoolCountBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.filt.FilterProfession;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.filt.FilterRegions;
import com.solrotra.solrotra.dev2.utils.magicindicator.MagicIndicatorUtils;
import com.solrotra.common.listener.SimpleCallback;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.fragment.dapter.FixedFragmentPagerAdapterX;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionBarEx;
import com.samluys.filtertab.FilterTabView;
import com.samluys.filtertab.base.BasePopupWindow;
import com.samluys.filtertab.bean.FilterInfoBean;
import com.samluys.filtertab.bean.FilterResultBean;
import com.samluys.filtertab.listener.SimpleOnSelectResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MockFillActivity extends BaseActivity {

    /**
     * Intent extra keys written by the start methods and read back in initView.
     */
    public static final String INTENT_BATCH = "batch";
    public static final String INTENT_PROFESSION = "profession";

    /**
     * tv_next passes REQUEST_CODE to startActivityForResult, and onActivityResult acts only when
     * the request code and RESULT_CODE both match.
     */
    public static final int REQUEST_CODE = 0x01, RESULT_CODE = 0x02;

    /***
     * 最大 20 个志愿
     */
    public static final int TAGS_MAX_COUNT = 20;

    /***
     * ViewPager Size
     */
    public static final int FRAGMENT_COUNT = 3;

    @BindView(R.id.ab)
    ActionBarEx ab;

    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_Chong)
    TextView tv_Chong;
    @BindView(R.id.tv_wen)
    TextView tv_wen;
    @BindView(R.id.tv_bao)
    TextView tv_bao;
    @BindView(R.id.mi)
    MagicIndicator mi;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ftb_filter)
    FilterTabView ftb_filter;

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.cl_bottom)
    ConstraintLayout cl_bottom;

    /**
     * Index i here, in fragment1_3 and in _冲_稳_保 refers to the same category. initFragmentAdapter
     * fills this array, so updateAllFillCountView depends on it having run.
     */
    private TextView[] fillCountViews = new TextView[FRAGMENT_COUNT];
    private FixedFragmentPagerAdapterX fragmentAdapter;
    private FillFragment currentShowFragment;
    /**
     * All three entries stay null until the first successful count response reaches
     * initFragmentAdapter.
     */
    private FillFragment[] fragment1_3 = new FillFragment[FRAGMENT_COUNT];

    /**
     * The order sets each fragment's "screen" argument and the risk value that updateFragmentFill
     * matches against. It lines up with the rush, steady and protect tab titles.
     */
    private String[] _冲_稳_保 = {"冲", "稳", "保"};

    /***
     * 批次，科类; 地区
     */
    private String batch = "本科", regions = "";
    /**
     * Empty when the intent carries no profession. When it is non-empty, the title bar is swapped
     * and initView makes no request.
     */
    private String priorityProfession;
    /***
     * 专业大类
     */
    private String profession = "";

    private CommonNavigator commonNavigator;
    private int currentFragmentIndex;
    /**
     * Set just before a filter-triggered request so that onStart keeps the current content visible
     * instead of showing the loading state. It is cleared after a successful reply once the
     * adapter exists.
     */
    private boolean isFilted = false;

    public MockFillActivity() {
        SolrotraApi.api();
        SolrotraApi.api();
        SolrotraApi.api();
        SolrotraApi.api();
    }

    public static void start(Context context, String batch) {
        Intent intent = new Intent(context, MockFillActivity.class);
        intent.putExtra(INTENT_BATCH, batch);
        context.startActivity(intent);
    }

    /**
     * filterProfession must be non-null, because only its getName() value is put into the intent.
     */
    public static void start(Context context, String batch, FilterProfession filterProfession) {
        Intent intent = new Intent(context, MockFillActivity.class);
        intent.putExtra(INTENT_BATCH, batch);
        intent.putExtra(INTENT_PROFESSION, filterProfession.getName());
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            if (data != null && data.getSerializableExtra("fill_result") != null) {
                if (data.getSerializableExtra("fill_result") instanceof ResultSchoolListBean) {
                    result = (ResultSchoolListBean) data.getSerializableExtra("fill_result");
                    if (result != null) {
                        ResultSchoolListBean.FragmentAllSchool[] fragmentsAllSchools = result.getFragmentsAllSchools();
                        List<FillSchoolBean> fillSchoolList = result.getFillSchoolList();

                        if (fragmentsAllSchools != null && fragmentsAllSchools.length == FRAGMENT_COUNT) {
                            // updateFragmentData skips the update unless all three fragments
                            // exist, so a reply that arrives before the first count response
                            // changes no views.
                            updateFragmentData(fragment1_3);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev2_activity_fill_mock);
        // Pairs with the unregister in onDestroy, so the bus holds this activity only while it is
        // alive.
        BusUtils.register(this);
        myGlobals.track("L0501-进入可填报院校列表页", "", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
        LogUtils.i("检查退出登录 生命周期");
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();

        // A missing batch extra falls back to the same "本科" value the field already starts with.
        if (intent.getStringExtra(INTENT_BATCH) == null) {
            SolrotraApi.api();
            batch = "本科";
        } else {
            batch = intent.getStringExtra(INTENT_BATCH);
        }
        priorityProfession = intent.getStringExtra(INTENT_PROFESSION) == null ? "" : intent.getStringExtra(INTENT_PROFESSION);
        // The active profession filter starts as the priority profession, so the preselection loop
        // in initFilter can match it against the profession list.
        profession = priorityProfession;

        LogUtils.v("携带参数= " + batch + "；" + profession + " " + priorityProfession);

        if (!TextUtils.isEmpty(priorityProfession)) {
            updateBar(this, ab, R.layout.dev2_bar_fill_p2);
        }

        // Pull-to-refresh is switched off; reloads come only from filter changes and the retry
        // button.
        srl.setEnabled(false);

        initMsv();
        initFilter();

        // With a priority profession this call is skipped. The other calls in this class come from
        // the filter result listener and the retry button.
        if (TextUtils.isEmpty(profession)) {//提供的优先专业不为空时,不请求网络
            getNetData(batch);
        }
    }



    /**
     * Filter items for the current batch, used both to fill the profession tab and for the
     * preselection loop.
     */
    private List<FilterProfession> professionList;

    /**
     * Adds two tabs with popup type 2: index 0 for regions and index 1 for professions. The
     * listener reads the chosen text back from the tab view, stores it and starts a new count
     * request.
     */
    private void initFilter() {

        ftb_filter.setColorMain(getResources().getColor(R.color.main));
        ftb_filter.removeViews();

        professionList = FilterProfession.getProfessionList(batch);
        FilterInfoBean filterRegionsBean = new FilterInfoBean("地区筛选", 2, FilterRegions.getRegionsList());
        FilterInfoBean filterProfessionBean = new FilterInfoBean("专业筛选", 2, professionList);
        ftb_filter.addFilterItem(filterRegionsBean.getTabName(),
                filterRegionsBean.getFilterData(),
                filterRegionsBean.getPopupType(), 0);
        ftb_filter.addFilterItem(filterProfessionBean.getTabName(),
                filterProfessionBean.getFilterData(),
                filterProfessionBean.getPopupType(), 1);
        ftb_filter.setOnSelectResultListener(new SimpleOnSelectResultListener() {
            @Override
            public void onSelectResult(FilterResultBean result) {
                int popupIndex = result.getPopupIndex();
                // Both tabs are registered with popup type 2, so this branch covers every
                // selection from this bar.
                if (result.getPopupType() == 2) {
                    TextView filterTab = (TextView) ftb_filter.getTabTextViewList().get(popupIndex);
                    // While a tab still shows its default label, nothing is stored and the
                    // previous region or profession value stays in effect.
                    if (filterTab != null
                            && (!filterTab.getText().equals("地区筛选") && !filterTab.getText().equals("专业筛选"))) {
                        ftb_filter.getTabTextViewColorList().set(popupIndex,
                                ContextCompat.getColor(MockFillActivity.this, R.color.color_FF6F00));

                        if (popupIndex == 0) {//地区
                            regions = filterTab.getText().toString().trim();
                            // The visible fragment gets the new filter right away, while the other
                            // two fragments keep the arguments they were created with.
                            if (currentShowFragment != null) {
                                currentShowFragment.setRegions(regions);
                            }
                            myGlobals.track("L0505-点击院校地区筛选按钮", "", "");
                            myGlobals.track("L0506-选择院校地区", "选择院校地区", regions);
                        } else if (popupIndex == 1) {//专业类
                            profession = filterTab.getText().toString().trim();
                            if (currentShowFragment != null) {
                                currentShowFragment.setProfession(profession);
                            }
                            myGlobals.track("L0507-点击专业筛选按钮", "", "");
                            myGlobals.track("L0508-选择专业大类", "选择专业大类", profession);
                        }
                    }

                    // The request runs even when no value changed above, for example when the tab
                    // still shows its default label.
                    isFilted = true;
                    getNetData(batch);
                    Log.w("LUYS", ftb_filter.getTabViewList().size() + " 弹出的类型 4 = " + result.getPopupType() + "，文本= " + filterTab.getText());
                }
            }

        });

        //预先选中与当前专业匹配的筛选项
        if (professionList != null && !professionList.isEmpty()) {
            // The loop does not break, so every item whose name equals profession is sent on,
            // duplicates included.
            for (int i = 0; i < professionList.size(); i++) {
                FilterProfession filterProfession = professionList.get(i);
                if (profession.equals(filterProfession.getItemName())) {

                    //选中之后返回的结果
                    String itemName = filterProfession.getItemName();
                    // Builds the same result a user selection on the profession tab would produce:
                    // popup index 1 and popup type 2.
                    FilterResultBean resultBean = new FilterResultBean();
                    resultBean.setPopupIndex(1);
                    resultBean.setPopupType(2);
                    resultBean.setItemId(filterProfession.getId());
                    resultBean.setName(itemName);

                    //把选中的信息传输回去，实现调用选中后的功能
                    if (ftb_filter.getPopupWindows() != null) {
                        ArrayList<BasePopupWindow> popupWindowsList = ftb_filter.getPopupWindows();
                        if (popupWindowsList != null) {

                            // The profession popup was added second, so at least two popups must
                            // exist before index 1 is read.
                            if (popupWindowsList.size() >= 2) {
                                BasePopupWindow popupWindow = popupWindowsList.get(1);
                                if (popupWindow != null) {
                                    popupWindow.getOnFilterToViewListener().onFilterToView(resultBean);
                                }
                            }
                        }
                    }

                }
            }
        }


    }
    /**
     * Replaces the action bar content with the given layout and makes its iv_left view finish the
     * given activity. The layout must contain a view with that id, or findViewById returns null
     * here.
     */
    public static void updateBar(Activity activity, ActionBarEx ab, int barLayoutId) {
        if (ab != null) {
            View actionView = ab.inflateTitleBar(barLayoutId);
            ab.setTitleBarChild(actionView);

            actionView.findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    private void initMsv() {
        // Throws a NullPointerException with this message if the state view has no error layout.
        View errorView = Objects.requireNonNull(
                msv.getView(MultiStateView.ViewState.ERROR),
                "多状态控件不能为空");
        errorView.findViewById(R.id.bt_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry shows the loading state first and then repeats the count request
                        // with the current batch, regions and profession.
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                        getNetData(batch);
                    }
                });
    }

    /***
     * 传给预览页的填报结果
     */
    private ResultSchoolListBean result;

    /***
     * 初始化 3个 fragment 绑定数据
     */
    private void initFragmentAdapter(SchoolCountBean schoolCountBeanArg) {
        fillCountViews[0] = tv_Chong;
        fillCountViews[1] = tv_wen;
        fillCountViews[2] = tv_bao;


        // Fresh fragments are created only once, because later count replies go through the update
        // branch of getNetData instead.
        fragment1_3[0] = FillFragment.create();
        fragment1_3[1] = FillFragment.create();
        fragment1_3[2] = FillFragment.create();
        currentShowFragment = fragment1_3[0];

        // Arguments are attached before the fragments are handed to the adapter.
        initFragmentData(fragment1_3);

        fragmentAdapter = new FixedFragmentPagerAdapterX(getSupportFragmentManager());
        // Each title carries its count; for example, a rush count of 12 gives "冲击 12所".
        fragmentAdapter.setTitles(
                getRushTab(schoolCountBeanArg),
                getSteadyTab(schoolCountBeanArg),
                getProtectTab(schoolCountBeanArg)
        );
        fragmentAdapter.setFragmentList(fragment1_3);

        // With three pages and a limit of 2, every page stays within reach of any other, so none
        // of the fragments is torn down while the user swipes.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(fragmentAdapter);

        commonNavigator = MagicIndicatorUtils.commonNavigator(mi, vp, fragmentAdapter, new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer index) {
                // On each page change the index and the visible fragment are updated together.
                // Filter changes and reloads always target this fragment.
                currentFragmentIndex = index;
                currentShowFragment = (FillFragment) Objects.requireNonNull(fragmentAdapter.getFragments(),
                        "【添加志愿】的 Fragment 容器不为空"
                ).get(currentFragmentIndex);
                myGlobals.track("L0502-点击/滑动切换冲稳保分类", "进入分类", Zhuge.L05.L0502_v_冲_稳_保[currentFragmentIndex]);
            }
        });

    }


    /***
     * 初始化 FragmentData
     *
     * @param fragment 可变参数
     */
    private void initFragmentData(Fragment... fragment) {
        // The index also selects the _冲_稳_保 label, so more than three fragments would overrun that
        // array. The values captured are those at creation time; later filter changes reach the
        // fragments through setRegions, setProfession and getNetData.
        for (int i = 0; i < fragment.length; i++) {
            Fragment f = fragment[i];

            Bundle bundle = new Bundle();
            bundle.putSerializable("batch", batch);
            bundle.putSerializable("screen", _冲_稳_保[i]);
            bundle.putSerializable("regions", regions);
            bundle.putSerializable("profession", profession);

            f.setArguments(bundle);
        }
    }

    private void updateFragmentData(Fragment... fragment) {
        if (fragment != null) {
            // Proceeds only with exactly three fragments, and null entries are skipped one by one.
            if (fragment.length == FRAGMENT_COUNT) {
                for (int i = 0; i < fragment.length; i++) {
                    if (fragment[i] != null)
                        if (fragment[i] instanceof FillFragment) {
                            FillFragment f = (FillFragment) fragment[i];
                            updateFragmentRV(i, f);
                            updateFragmentFill(i, f);
                        }
                }
            }
        }
    }

    /***
     * 更新 RecycleView 列表
     *
     * @param i 当前 fragment 索引
     * @param f fragment[i]
     */
    private void updateFragmentRV(int i, FillFragment f) {
        // Restores the list and page saved in slot i of result. Requires result to be set and to
        // have a slot for index i.
        ResultSchoolListBean.FragmentAllSchool allSchool = result.getFragmentsAllSchools()[i];
        f.updateAdapterData(allSchool.allSchoolList, allSchool.currentPage);
    }

    /***
     * 更新(冲 稳 保) 后的 已选院校列表
     *
     * @param i 当前 fragment 索引
     * @param f fragment[i]
     */
    public void updateFragmentFill(int i, FillFragment f) {
        // Only runs once the fragment has an adapter. An existing selection list is cleared in
        // place instead of replaced, so any other holder of that list sees the change.
        if (f.getSchoolAdapter() != null) {
            List<FillSchoolBean> fillSchoolList = f.getFillSchoolList();
            if (fillSchoolList == null) {
                fillSchoolList = new ArrayList<>();
                f.setFillSchoolList(fillSchoolList);
            } else {
                fillSchoolList.clear();
            }

            List<FillSchoolBean> list = result.getFillSchoolList();

            if (list != null && !list.isEmpty()) {
                for (int j = 0; j < list.size(); j++) {
                    FillSchoolBean fillSchoolBean = list.get(j);

                    // Keeps only the schools whose risk equals this fragment's label. For example,
                    // risks 冲, 保, 冲 give fragment 0 two schools, fragment 2 one and fragment 1
                    // none.
                    if (_冲_稳_保[i].equals(fillSchoolBean.getRisk())) {
                        fillSchoolList.add(fillSchoolBean);
                    }
                }
            }
            updateAllFillCountView();
        }
    }

    /***
     * 获取该批次下（冲 稳 保）各分类的院校个数
     *
     * @param batch 批次
     */
    private void getNetData(String batch) {

        // Every call reads the current regions and profession fields, so filter changes take
        // effect simply by being stored before the call.
        LogUtils.w("院校个数(前)，批次= " + batch + "，地区= " + regions + "，专业大类= " + profession);
        BaseRequest.netBean(mRxLife,
                SolrotraApi.api().getVolunteerScoreDirectoryScreen(user.getSessionToken(),
                        user.getObjectId(), batch, regions, profession),
                new ResponseSolrotra<SchoolCountBean>() {
                    @Override
                    public void onSuccess(int code, SchoolCountBean schoolCountBean) {
                        // A reply with no body shows the empty state; the fragments are neither
                        // built nor updated.
                        if (schoolCountBean == null) {
                            msv.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            // The first successful reply builds everything, and later replies only
                            // retitle the existing tabs.
                            if (fragmentAdapter == null) {
                                initFragmentAdapter(schoolCountBean);
                            } else {
                                fragmentAdapter.updateTitles(
                                        getRushTab(schoolCountBean),
                                        getSteadyTab(schoolCountBean),
                                        getProtectTab(schoolCountBean)
                                );

                                if (commonNavigator != null) commonNavigator.getAdapter().notifyDataSetChanged();
                                // Only the visible fragment reloads from START_PAGE with the new
                                // filters; the other two keep their current lists.
                                // currentShowFragment is non-null here because initFragmentAdapter
                                // set it.
                                currentShowFragment.getNetData(regions, profession, FillFragment.START_PAGE);


                                isFilted = false;
                            }
                            // Both branches end by showing the content state.
                            msv.setViewState(MultiStateView.ViewState.CONTENT);

                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        msv.setViewState(MultiStateView.ViewState.ERROR);
                    }

                    @Override
                    public void onStart() {
                        // Filter-triggered requests leave the current view state in place instead
                        // of switching to the loading state.
                        if (!isFilted) {
                            msv.setViewState(MultiStateView.ViewState.LOADING);
                        }
                    }
                }
        );
    }

    /**
     * Tab title builders. Each inserts one count from the reply between a fixed category word and
     * "所".
     */
    private static String getRushTab(SchoolCountBean bean) {
        return "冲击 " + bean.getRush() + "所";
    }

    private static String getSteadyTab(SchoolCountBean bean) {
        return "稳妥 " + bean.getSteady() + "所";
    }

    private static String getProtectTab(SchoolCountBean bean) {
        return "保底 " + bean.getProtect() + "所";
    }

    @OnClick(R.id.tv_next)
    public void tv_next(View view) {

        LogUtils.v("携带参数= " + batch + "；" + profession + " " + priorityProfession);

        myGlobals.track("L0504-点击预览志愿表按钮", "", "");
        // A reused result keeps the batch, regions and profession it was built with; only its
        // selection list is cleared, so that re-adding below does not duplicate entries.
        if (this.result == null) {
            this.result = new ResultSchoolListBean(batch, regions, profession);
            this.result.setPriorityProfession(priorityProfession);
        } else {
            this.result.getFillSchoolList().clear();
        }

        for (int i = 0; i < fragment1_3.length; i++) {
            FillFragment f = fragment1_3[i];
            if (f.getSchoolAdapter() != null) {
                List<FillSchoolBean> allSchoolList = f.getSchoolAdapter().getData();
                if (allSchoolList != null && !allSchoolList.isEmpty()) {
                    // A slot is overwritten only when the fragment has list data, so an empty
                    // fragment leaves whatever the slot held before.
                    result.getFragmentsAllSchools()[i].allSchoolList = allSchoolList;
                    result.getFragmentsAllSchools()[i].currentPage = f.getCurrentPage();

                    List<FillSchoolBean> fillSchoolList = f.getFillSchoolList();
                    if (fillSchoolList != null && !fillSchoolList.isEmpty()) {
                        // Selections are appended in tab order: rush, then steady, then protect.
                        result.addFillSchoolList(f.getFillSchoolList());
                    }
                }
            }
        }

        Intent intent = new Intent(this, PreviewAdmissionActivity.class);
        intent.putExtra("fill_result", result);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.iv_left)
    public void iv_left(View view) {
        finish();
    }

    @OnClick(R.id.tv_title)
    public void tv_title(View view) {
    }

    /***
     * 更新所有(冲 稳 保) 已选院校 数量
     */
    public void updateAllFillCountView() {
        // Writes each category's selection count into its matching view and hides the bottom bar
        // when all three lists are empty. For example, counts 2, 0 and 1 give "2", "0" and "1"
        // with the bar shown.
        boolean allFillSchoolListIsEmpty = true;
        for (int i = 0; i < fragment1_3.length; i++) {

            List<FillSchoolBean> fillSchoolList = fragment1_3[i].getFillSchoolList();
            if (fillSchoolList != null && !fillSchoolList.isEmpty()) {
                allFillSchoolListIsEmpty = false;
                fillCountViews[i].setText(String.valueOf(fillSchoolList.size()));
            } else {
                fillCountViews[i].setText("0");
            }
        }

        if (allFillSchoolListIsEmpty) {
            cl_bottom.setVisibility(View.GONE);
        } else {
            cl_bottom.setVisibility(View.VISIBLE);
        }
    }

    public FixedFragmentPagerAdapterX getFragmentAdapter() {
        return fragmentAdapter;
    }

    public int getCurrentFragmentIndex() {
        return currentFragmentIndex;
    }

    /**
     * Replaces the fragment that filter changes and reloads are sent to; it does not change
     * currentFragmentIndex.
     */
    public void setCurrentShowFragment(FillFragment currentShowFragment) {
        this.currentShowFragment = currentShowFragment;
    }

    public FillFragment getCurrentShowFragment() {
        return currentShowFragment;
    }

    public String getBatch() {
        return batch;
    }

    public String getRegions() {
        return regions;
    }

    public String getProfession() {
        return profession;
    }


}
