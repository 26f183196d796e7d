/*
 * Shows a profession's course-selection advice tab. lazyInit reads a profession id and a
 * ProfessionBean from the arguments, then starts two requests without waiting on either:
 * getNetData fills the main sections under msv, and checkYearNetData decides whether the yearly
 * school block under msv_school is loaded or hidden. netSuccess renders four sections (selection
 * requirements, recommended professions, gender ratio and tiered schools) and hides each one whose
 * data is missing. Two picker views share one rebuilt OptionsPickerView, and picking a new index
 * reloads schools for the new province and year pair. The VIP overlay is refreshed on every resume
 * and whenever the local login broadcast carries a user.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev1.entity.ProfessionalChineseCalendarDataBean;
import com.solrotra.solrotra.dev1.entity.ProfessionalChineseCalendarVintageBean;
import com.solrotra.solrotra.dev1.entity.SchoolBean;
import com.solrotra.solrotra.dev1.module_mvc.profession.ProfessionAdmissionSchoolAdapter;
import com.solrotra.solrotra.dev1.module_mvc.profession.SchoolBeanDiffCallback;
import com.solrotra.solrotra.dev2.base.BaseLazyFragment;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.entity.ProfessionChooseBean;
import com.solrotra.solrotra.dev2.module_mvc.profession.adapter.RecommendAdapter;
import com.solrotra.solrotra.dev2.module_mvc.profession.adapter.School4Adapter;
import com.solrotra.solrotra.dev2.module_mvc.profession.adapter.SelectionNodeAdapter;
import com.solrotra.solrotra.dev2.module_mvc.profession.adapter.entity.SelectionContentNode;
import com.solrotra.solrotra.dev2.module_mvc.profession.adapter.entity.SelectionTitleNode;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.CourseSelectionVos;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.RecommendBean;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.AlphaExpandableView;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions.OnOptionsSelectListener_;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions.PickerItemView;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions.ProfessionBean;
import com.solrotra.solrotra.dev2.utils.VipViewUtils;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.LocalReceiver;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.widget.ContentTopView;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.SizeUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.expandabletextview.enum_.StatusType;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 专业详情页：选考建议
 */
public class Profession2Fragment extends BaseLazyFragment {

    /**
     * Page-level state view for getNetData: LOADING on start and on retry, CONTENT for a non-null
     * body, EMPTY for a null body, ERROR on failure.
     */
    @BindView(R.id.msv)
    MultiStateView msv;
    /**
     * netSuccess fills these two views with the returned schoolboy and schoolgirl values, each
     * followed by the R.string.percentage text.
     */
    @BindView(R.id.tv_man_n)
    TextView tv_boyQty;
    @BindView(R.id.tv_woman_n)
    TextView tv_girlQty;


    @BindView(R.id.rv_2)
    RecyclerView rv_2;
    /**
     * Section groups that netSuccess toggles: g_nnbl holds the gender ratio, g_tjxx the tiered
     * schools and g_xjzy the recommended professions.
     */
    @BindView(R.id.g_nnbl)
    Group g_nnbl;
    @BindView(R.id.g_tjxx)
    Group g_tjxx;
    @BindView(R.id.g_xjzy)
    Group g_xjzy;
    @BindView(R.id.rv_3)
    RecyclerView rv_3;
    /**
     * Container of the selection-requirement section; netSuccess sets it GONE when the course
     * selection list is null or empty.
     */
    @BindView(R.id.cl_1_1)
    ConstraintLayout cl_1_1;
    @BindView(R.id.rv_node_xk)
    RecyclerView rv_node_xk;
    //当前专业 对应 唯一 id
    private String mId;
    /**
     * Holds the last non-null body returned by getProfessionalChoose, stored just before
     * netSuccess renders it.
     */
    private ProfessionChooseBean mNetData;
    /**
     * Both lists are assigned from the response in netSuccess and are not filtered or sorted.
     */
    private List<CourseSelectionVos> selectionList;
    private List<RecommendBean> recommendList;
    /**
     * setVipView picks the overlay state: 0 for a VIP, 1 for a logged-in non-VIP, 2 for a guest.
     */
    @BindView(R.id.vsv)
    VipStateView vsv;
    /**
     * Passed under KEY_DATA_PROFESSION; its getStudy_category() value is the key for all three
     * calendar requests in this class.
     */
    private ProfessionBean original_mNetdata;
    /**
     * 用户登录授权广播
     */
    private LocalReceiver loginAuthReceiver = new LocalReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            ParseUser user = intent.getParcelableExtra(Config.SP_PARSE_USER);
            // Only an intent that carries a ParseUser under Config.SP_PARSE_USER refreshes the
            // overlay; any other intent on this action does nothing beyond the base handling.
            if (user != null) {
                LogUtils.v("广播 登录成功用户(这里刷新用户信息)= " + user.getObjectId());
                //登录成功
                setVipView();
            }
        }
    };

    /**
     * onResume 时的时间戳
     */
    private long onResumeTime;

    /**
     * Creates the fragment without arguments; the profession id and bean that lazyInit reads have
     * to be supplied through setArguments.
     */
    public static Profession2Fragment create() {
        return new Profession2Fragment();
    }

    @Override
    protected int _onCreateView() {
        // Registration here is paired with the unregister in onDestroy, so login results reach the
        // receiver for the fragment's whole life.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.solrotra.solrotra.broadcast.LOCAL_LOGIN_AUTH");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginAuthReceiver, mFilter);
        LogUtils.d("广播 注册广播接收器");
        // Tracking runs only when the host is a ProfessionActivity, because getPdActivity returns
        // null for any other host.
        if (getPdActivity() != null) {
            getPdActivity().getMyGlobals().track("H0302-进入专业详情页-选考建议", "用户状态", "VIP");
        }
        return R.layout.dev2_fragment_pd2;
    }

    @Override
    protected void initView() {
        initMsv();
    }

    /**
     * 增加埋点逻辑
     **/
    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user state on each resume, so the overlay matches the current user when the
        // page is shown again.
        setVipView();
        // Start mark for the dwell time that onPause reports.
        onResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        long onPauseTime = System.currentTimeMillis();
        // Absolute difference converted to whole seconds; for example, a resume at 10 000 ms and a
        // pause at 25 500 ms give 15, because the division truncates.
        long diff = TimeUtils.getTimeSpan(onPauseTime, onResumeTime, TimeConstants.SEC);
        // The span is reported before super.onPause, and it is sent as a string value.
        myGlobals.track("H0318-专业详情页-选考建议停留时长", "停留时长", String.valueOf(diff));
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("广播 注销广播接收器");
        // Pairs with the registration in _onCreateView.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginAuthReceiver);
    }

    @Override
    public void lazyInit() {
        Bundle arguments = getArguments();
        // A missing bundle leaves an empty id and a null bean.
        mId = arguments == null ? "" : (String) arguments.getSerializable("profession_id");
        original_mNetdata = arguments == null ? null : (ProfessionBean) arguments.getSerializable("KEY_DATA_PROFESSION");
        // Both requests are only started here; each drives its own state view, msv_school and msv,
        // and they can finish in either order.
        checkYearNetData();
        //网络请求数据
        getNetData(mId);
    }


    private void initMsv() {
        // The page error view's retry sets LOADING and repeats getNetData with the stored id.
        msv.getView(MultiStateView.ViewState.ERROR)
                .findViewById(R.id.bt_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重新加载
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                        getNetData(mId);
                    }
                });

        // requireNonNull fails at once with the given message if msv_school has no error view. Its
        // retry reloads the province and year options, which in turn request the schools again.
        Objects.requireNonNull(msv_school.getView(MultiStateView.ViewState.ERROR), "院校简介多状态页面为空")
                .findViewById(R.id.bt_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重新加载
                        msv_school.setViewState(MultiStateView.ViewState.LOADING);
                        getYearNetData();

                    }
                });
    }

    //考试年份
    private int pickerScore年份;
    //省份
    private int pickerScore省份;
    /**
     * Option lists for the two pickers, refilled by getYearNetData from the response's province
     * and vintage arrays.
     */
    private List<String> school_省份 = new ArrayList<>();
    private List<String> school_年份 = new ArrayList<>();

    private void checkYearNetData() {
        // A true flag goes on to getYearNetData, while a false flag or a failed call hides the
        // block. A success with any status other than 200 changes nothing, so the block stays as
        // laid out.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().isProfessionalChineseCalendarData(original_mNetdata.getStudy_category()), new ResponseSolrotra<ProfessionalChineseCalendarDataBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, ProfessionalChineseCalendarDataBean dataBean) {
                if (statusCode == 200) {
                    if (dataBean.getIsProfessionalChineseCalendarData()) {
                        getYearNetData();
                    } else {
                        hideYearData();
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideYearData();
            }

        });
    }

    /**
     * Refills the option lists with the returned provinces and years, then loads schools for the
     * stored indices. Int fields start at 0, so the first load uses the first province and the
     * first year.
     */
    private void getYearNetData() {
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getProfessionalChineseCalendarVintage(original_mNetdata.getStudy_category()), new ResponseSolrotra<ProfessionalChineseCalendarVintageBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, ProfessionalChineseCalendarVintageBean dataBean) {
                if (statusCode == 200) {
                    // A null body shows EMPTY, a status other than 200 shows ERROR, and a
                    // transport failure below shows EMPTY.
                    if (dataBean == null) {
                        msv_school.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        msv_school.setViewState(MultiStateView.ViewState.CONTENT);
                        //判断有有内容
                        school_省份.clear();
                        school_年份.clear();
                        // Elements are appended in array order, so a list index equals the array
                        // index and matches the picker wheel position.
                        for (int i = 0; i < dataBean.getProvince().length; i++) {
                            school_省份.add(dataBean.getProvince()[i]);
                        }
                        for (int i = 0; i < dataBean.getVintage().length; i++) {
                            school_年份.add(dataBean.getVintage()[i]);
                        }
                        //初始化默认显示
                        if (school_年份 != null && !school_年份.isEmpty()
                                && school_省份 != null && !school_省份.isEmpty()) {
                            // Schools are requested only when both lists have entries. The stored
                            // indices are used as they stand; for example, province index 2 and
                            // year index 0 request school_省份.get(2) with school_年份.get(0).
                            piv1_school.setTitleText(school_省份.get(pickerSchool_省份));
                            piv2_school.setTitleText(school_年份.get(pickerScore年份));
                            getSchoolNetData(school_省份.get(pickerSchool_省份), school_年份.get(pickerScore年份), original_mNetdata.getStudy_category());
                        }
                        // Shown for any non-null body, even when no school request was made
                        // because a list was empty.
                        g_school.setVisibility(View.VISIBLE);
                        dl_school.setVisibility(View.VISIBLE);
                    }
                } else {
                    msv_school.setViewState(MultiStateView.ViewState.ERROR);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                Log.d("DEBUG", "Err : " + errorMsg);
                msv_school.setViewState(MultiStateView.ViewState.EMPTY);
            }
        });
    }

    /**
     * Removes the whole yearly-school block: its group, header view, tag container and state view.
     */
    private void hideYearData() {
        g_school.setVisibility(View.GONE);
        ctv_school.setVisibility(View.GONE);
        cl_tag_school.setVisibility(View.GONE);
        msv_school.setVisibility(View.GONE);
    }

    /**
     * Year of the latest school request, set before the call is made.
     */
    private String current_vintage;

    /**
     * The third argument is the study category at every call site. A null body shows EMPTY, and a
     * non-200 status or a failure shows ERROR; otherwise setSchoolData builds the list.
     */
    private void getSchoolNetData(String 省份, String 年份, String 专业id) {
        current_vintage = 年份;
        BaseRequest.netList(mRxLife, SolrotraApi.api().getProfessionalChineseCalendarAcademy(专业id, 省份, current_vintage), new ResponseSolrotra<List<SchoolBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, List<SchoolBean> dataBean) {
                if (statusCode == 200) {
                    if (dataBean == null) {
                        msv_school.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        msv_school.setViewState(MultiStateView.ViewState.CONTENT);
                        //判断有有内容
                        setSchoolData(dataBean);
                    }
                } else {
                    msv_school.setViewState(MultiStateView.ViewState.ERROR);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                msv_school.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }

    /**
     * State view of the yearly school block, driven by getYearNetData, getSchoolNetData and
     * setSchoolData.
     */
    @BindView(R.id.msv_school)
    MultiStateView msv_school;
    @BindView(R.id.cl_tag_school)
    ConstraintLayout cl_tag_school;
    @BindView(R.id.g_school)
    Group g_school;
    @BindView(R.id.dl_school)
    View dl_school;
    /**
     * updatePicker compares the tapped view with these two fields by reference to tell which index
     * changed.
     */
    @BindView(R.id.piv1_school)
    PickerItemView piv1_school;
    @BindView(R.id.piv2_school)
    PickerItemView piv2_school;

    /**
     * Read by expandListener; resetSchoolList sets it back to null.
     */
    private ProfessionAdmissionSchoolAdapter mAdapter;
    private List<SchoolBean> unExpandList;
    private List<SchoolBean> current_school_list = new ArrayList<>();

    public static final int SCHOOL_PAGE_SIZE = 10;
    public static final int START_INDEX = 1;
    private int current_school_page;

    private void setSchoolData(List<SchoolBean> data) {
        // An empty list still ends as EMPTY, even though getSchoolNetData has just set CONTENT.
        if (data == null || data.isEmpty()) {
            msv_school.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        msv_school.setViewState(MultiStateView.ViewState.CONTENT);
        // Builds two versions of the same data through generateData, with the flag true and false
        // and the same limit of 3; the adapter starts with the true version.
        List<SchoolBean> unExpandList = ProfessionAdmissionSchoolAdapter.generateData(data, true, 3);
        List<SchoolBean> expandList = ProfessionAdmissionSchoolAdapter.generateData(data, false, 3);
        final ProfessionAdmissionSchoolAdapter mAdapter = new ProfessionAdmissionSchoolAdapter(unExpandList);
        // The expand toggle appears only for more than 5 schools, so 6 schools show it and 5 hide
        // it. Its listener swaps the adapter data between the two versions built above.
        if (data.size() > 5) {
            aev_school.setVisibility(View.VISIBLE);
            aev_school.setShowLine(true);
            aev_school.setListener(new AlphaExpandableView.OnExpandClickListener() {
                @Override
                public void onClick(StatusType statusType) {
                    if (statusType == StatusType.STATUS_EXPAND) {
                        //展开
                        mAdapter.setDiffNewData(expandList);

                    } else {
                        //收缩
                        mAdapter.setDiffNewData(unExpandList);
                        myGlobals.track("G0306-点击【展开全部】按钮", "按钮来源", "历年录取专业");
                    }
                }
            });
        } else {
            aev_school.setVisibility(View.GONE);
        }

        // The adapter works out each swap with SchoolBeanDiffCallback.
        mAdapter.setDiffCallback(new SchoolBeanDiffCallback());
        // This layout manager refuses both scroll directions, so the list itself never scrolls;
        // the other three lists use the same pattern.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getPdActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rv_school.setLayoutManager(layoutManager);
        rv_school.setAdapter(mAdapter);
    }

    /**
     * 网络请求 数据
     */
    private void getNetData(String id) {
        // onStart puts msv in LOADING. A non-null body is stored and rendered whatever its status
        // code, a null body shows EMPTY, and a failure shows ERROR.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getProfessionalChoose(id), new ResponseSolrotra<ProfessionChooseBean>() {
            @Override
            public void onSuccess(int statusCode, ProfessionChooseBean dataBean) {
                if (dataBean == null) {
                    msv.setViewState(MultiStateView.ViewState.EMPTY);
                } else {
                    msv.setViewState(MultiStateView.ViewState.CONTENT);
                    mNetData = dataBean;
                    LogUtils.d("新专业信息= " + dataBean.toString());
                    //网络请求成功
                    netSuccess(mNetData);
                }
            }

            @Override
            public void onStart() {
                msv.setViewState(MultiStateView.ViewState.LOADING);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                msv.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }

    /**
     * Keys that label each school tier in the map list handed to School4Adapter.
     */
    public static final String KEY_SCHOOL_LEVEL_A = "A级";
    public static final String KEY_SCHOOL_LEVEL_B = "B级";
    public static final String KEY_SCHOOL_LEVEL_C = "C级";

    /**
     * 网络请求成功
     */
    private void netSuccess(ProfessionChooseBean data) {
        if (data == null) return;
        selectionList = data.getCourseSelectionVos();
        recommendList = data.getRecommendProVos();
        String boyQty = data.getSchoolboy();
        String girlQty = data.getSchoolgirl();
        // The dev2 SchoolBean is written in full because the imported SchoolBean is the dev1 class
        // used by the yearly school list.
        List<com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean> subjectA = data.getSubjectA();
        List<com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean> subjectB = data.getSubjectB();
        List<com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean> subjectC = data.getSubjectC();

        //选考要求
        if (selectionList == null || selectionList.isEmpty()) {
            cl_1_1.setVisibility(View.GONE);
        } else {
            rv_node_xk.setVisibility(View.VISIBLE);
            rv_node_xk.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    // 直接禁止垂直滑动
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            // getEntity folds the list into one title node whose children are the remaining items.
            SelectionNodeAdapter mAdapter_node = new SelectionNodeAdapter(getEntity(selectionList));
            rv_node_xk.setAdapter(mAdapter_node);
        }

        //选课专业
        if (recommendList == null || recommendList.isEmpty()) {
            g_xjzy.setVisibility(View.GONE);
        } else {
            g_xjzy.setVisibility(View.VISIBLE);
            rv_3.setHasFixedSize(true);
            // 布局管理器
            rv_3.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    // 直接禁止垂直滑动
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            // 设置适配器
            RecommendAdapter adapter_recommend = new RecommendAdapter(recommendList);
            rv_3.setAdapter(adapter_recommend);
        }

        //男女比例
        if (TextUtils.isEmpty(boyQty) || TextUtils.isEmpty(girlQty)) {
            g_nnbl.setVisibility(View.GONE);
        } else {
            //绑定数据
            g_nnbl.setVisibility(View.VISIBLE);
            tv_boyQty.setText(String.format("%s%s", boyQty, getString(R.string.percentage)));
            tv_girlQty.setText(String.format("%s%s", girlQty, getString(R.string.percentage)));
        }
        // Each non-empty tier becomes a one-entry map, added in A, B, C order. For example, with A
        // and C present the list holds two maps keyed A级 and C级, and B is skipped.
        List<Map<String, List<com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean>>> mTypeList_ = new ArrayList<>();
        if (subjectA != null && !subjectA.isEmpty()) {
            Map<String, List<com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean>> tmp = new HashMap<>();
            tmp.put(KEY_SCHOOL_LEVEL_A, subjectA);
            mTypeList_.add(tmp);
        }
        if (subjectB != null && !subjectB.isEmpty()) {
            Map<String, List<com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean>> tmp = new HashMap<>();
            tmp.put(KEY_SCHOOL_LEVEL_B, subjectB);
            mTypeList_.add(tmp);
        }
        if (subjectC != null && !subjectC.isEmpty()) {
            Map<String, List<com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean>> tmp = new HashMap<>();
            tmp.put(KEY_SCHOOL_LEVEL_C, subjectC);
            mTypeList_.add(tmp);
        }

        //院校推荐
        if (mTypeList_.isEmpty()) {
            g_tjxx.setVisibility(View.GONE);
        } else {
            //绑定数据
            g_tjxx.setVisibility(View.VISIBLE);
            rv_2.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    // 直接禁止垂直滑动
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            // 设置适配器
            School4Adapter mAdapter_2 = new School4Adapter(mTypeList_);
            rv_2.setAdapter(mAdapter_2);
        }
    }

    //省份 / 年份 选择器
    private OptionsPickerView<String> pvOptions1;
    //选择的数据下标
    private int pickerSchool_省份, pickerSchool_年份;

    /**
     * Shows a toast and returns when no province options are loaded, for example before
     * getYearNetData succeeds or after the block was hidden.
     */
    @OnClick(R.id.piv1_school)
    public void piv1_school(View v) {
        LogUtils.d("视图Id= " + v.getId() + " " + R.id.piv1_school);
        if (school_省份 == null || school_省份.isEmpty()) {
            SolrotraToast.showMiddleToast("筛选数据出错", false);
            return;
        }
        // Preselects the stored province index.
        initCustomTimePicker((PickerItemView) v, school_省份, pickerSchool_省份);
        pvOptions1.show();
    }

    @OnClick(R.id.piv2_school)
    public void piv2_school(View v) {
        LogUtils.d("视图Id= " + v.getId() + " " + R.id.piv2_school);
        if (school_年份 == null || school_年份.isEmpty()) {
            SolrotraToast.showMiddleToast("筛选数据出错", false);
            return;
        }
        // The year picker preselects pickerScore年份, the same field that updatePicker writes for
        // the year.
        initCustomTimePicker((PickerItemView) v, school_年份, pickerScore年份);
        pvOptions1.show();
    }

    /**
     * Builds a fresh picker over the given list. On submit, the select listener writes the chosen
     * text into the tapped view and passes the index to updatePicker. Cancel only dismisses, so
     * the stored index and the shown text stay unchanged.
     */
    private void initCustomTimePicker(PickerItemView piv, List<String> options1Items, int position) {
        pvOptions1 = new OptionsPickerBuilder(getPdActivity(), new OnOptionsSelectListener_() {
            @Override
            public void onOptionsSelect(int options1, View v) {
                //返回选中位置
                String tx = options1Items.get(options1);
                piv.setTitleText(tx);
                updatePicker(options1, piv);
            }
        })
                .setLayoutRes(R.layout.dev2_bg_picker_custom, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.btnSubmit);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.btnCancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Submit reports the current wheel position to the select
                                // listener, then closes the picker.
                                pvOptions1.returnData();
                                pvOptions1.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions1.dismiss();
                            }
                        });
                    }
                })
                .setSelectOptions(position)
                .setContentTextSize(21)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .build();
        pvOptions1.setPicker(options1Items);//添加数据
    }

    // 构建选科要求节点：第一项为标题，其余为子项
    private List<BaseNode> getEntity(List<CourseSelectionVos> data) {
        List<BaseNode> root = new ArrayList<>();
        for (int r = 0; r < 1; r++) {
            // 某一项 所有child
            List<BaseNode> mChildList = new ArrayList<>();
            LogUtils.d("选科要求= " + data.get(r).getFirst_choice());
            for (int s = 1; s < data.size(); s++) {
                LogUtils.w("选科要求= " + data.get(s).getFirst_choice());
                SelectionContentNode second = new SelectionContentNode(data.get(s));
                mChildList.add(second);
            }
            SelectionTitleNode root_c = new SelectionTitleNode(mChildList, data.get(0));
            root.add(root_c);
        }
        return root;
    }

    /**
     * Reloads schools only when the index actually changes, so submitting the same choice makes no
     * request. The other index is reused; for example, changing the province to index 3 while the
     * year index is 1 requests province 3 with year 1.
     */
    private void updatePicker(int index, PickerItemView piv) {
        if (piv == piv1_school) {
            if (pickerSchool_省份 != index) {//如果滚动省份发生变化，那么，更新
                pickerSchool_省份 = index;
                getSchoolNetData(school_省份.get(index), school_年份.get(pickerScore年份), original_mNetdata.getStudy_category());
            }
        } else if (piv == piv2_school) {
            if (pickerScore年份 != index) {
                pickerScore年份 = index;
                getSchoolNetData(school_省份.get(pickerSchool_省份), school_年份.get(pickerScore年份), original_mNetdata.getStudy_category());
            }
        }
    }

    /**
     * Swaps the stored adapter between current_school_list and unExpandList and records the state
     * in expanded; when there is no adapter, only the flag changes.
     */
    private AlphaExpandableView.OnExpandClickListener expandListener = new AlphaExpandableView.OnExpandClickListener() {
        @Override
        public void onClick(StatusType statusType) {
            if (statusType == StatusType.STATUS_EXPAND) {//展开 状态   历年录取专业
                if (mAdapter != null) {
                    mAdapter.setDiffNewData(current_school_list);
                }
                expanded = true;
            } else {
                if (mAdapter != null) {
                    mAdapter.setDiffNewData(unExpandList);
                }
                expanded = false;
            }
        }
    };

    //是否展开
    private boolean expanded;

    /**
     * 重置 分页数据 列表
     */
    private void resetSchoolList() {
        // Clears the list and drops the adapter before running the contract branch, so that branch
        // only sets expanded to false.
        current_school_list.clear();
        mAdapter = null;
        expandListener.onClick(StatusType.STATUS_CONTRACT);
    }

    /**
     * Returns null when the fragment is detached or hosted by any other activity.
     */
    private ProfessionActivity getPdActivity() {
        if (getActivity() != null && getActivity() instanceof ProfessionActivity) {
            return (ProfessionActivity) getActivity();
        }
        return null;
    }


    @BindView(R.id.ctv_school)
    ContentTopView ctv_school;
    @BindView(R.id.aev_school)
    AlphaExpandableView aev_school;
    @BindView(R.id.rv_school)
    RecyclerView rv_school;

    /**
     * Checks VIP before login, so a VIP user gets state 0 whatever the login flag says. Each
     * non-VIP state wires its buttons through VipViewUtils with its own tracking event. It also
     * sets the blurred image in that holder to a fixed height: 1569 dp when logged in and 1505 dp
     * for a guest, converted to pixels by SizeUtils.dp2px.
     */
    private void setVipView() {
        LogUtils.d("检查vip，是否vip= " + UserUtils.isVip() + "，是否登录= " + UserUtils.isLogin());
        ParseUser currentUser = ParseUser.getCurrentUser();
        LogUtils.d("用户信息= " + (currentUser != null ? currentUser.getObjectId() : null) + "，");
        if (UserUtils.isVip()) {
            //隐藏  view holder
            vsv.setViewState(0);
        } else if (UserUtils.isLogin()) {
            vsv.setViewState(1);
            View holderView = vsv.getView(1);
            VipViewUtils.setNoVipView(getPdActivity(), vsv, "H0313-点击【开通会员】按钮", "页面来源", "专业详情-选考建议");
            ImageView iv_blurred = holderView.findViewById(R.id.iv_blurred);
            iv_blurred.getLayoutParams().height = SizeUtils.dp2px(getContext(), 1569.0F);
        } else {
            vsv.setViewState(2);
            View holderView = vsv.getView(2);
            VipViewUtils.setGuestView(getPdActivity(), vsv, "H0312-点击【登录】按钮", "页面来源", "专业详情-选考建议");
            ImageView iv_blurred = holderView.findViewById(R.id.iv_blurred);
            iv_blurred.getLayoutParams().height = SizeUtils.dp2px(getContext(), 1505.0F);
        }
    }
}
