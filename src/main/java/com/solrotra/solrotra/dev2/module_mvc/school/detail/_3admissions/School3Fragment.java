/*
 * Shows a school's admissions page with three optional sections: past score lines, past admitted
 * majors, and the majors admission plan. lazyInit reads the school name, and getNetData asks the
 * server which sections exist. setNetData then stores each section's filter lists, shows or hides
 * the section, and sends its first table request using the stored picker indexes. Tapping a filter
 * builds a new options picker over that filter's list; a confirmed choice goes through
 * updatePicker, which saves the index and re-requests that section. Each request moves a
 * MultiStateView through loading, content, empty or error, and each error view's retry repeats the
 * request with the current indexes.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.AlphaExpandableView;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.BaseSchoolFragment;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.ProvinceBean;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.expandabletextview.enum_.StatusType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Uses myGlobals, user, mRxLife, getSchoolActivity and a vsv field from BaseSchoolFragment; every
 * view field below is bound by ButterKnife from the layout returned by _onCreateView.
 */
public class School3Fragment extends BaseSchoolFragment {

    /**
     * Declared with the same name as the base class field, so initView must copy it into super.vsv
     * for the base class to see the bound view.
     */
    @BindView(R.id.vsv)
    VipStateView vsv;
    /**
     * Whole-page state view driven by getNetData; while it is not in CONTENT, none of the three
     * sections is visible.
     */
    @BindView(R.id.msv)
    MultiStateView msv;
    /**
     * Parent container whose last child is checked at the end of setNetData to decide whether a
     * trailing divider is hidden.
     */
    @BindView(R.id.cl_school3)
    ConstraintLayout cl_school3;
    /**
     * Group holding the score-line section; it is shown or hidden together with dl_score according
     * to the isYear flag.
     */
    @BindView(R.id.g_score)
    Group g_score;
    @BindView(R.id.dl_score)
    View dl_score;
    /**
     * Per-section state view for the score table, driven only by getScoreNetData and its retry
     * button.
     */
    @BindView(R.id.msv_score)
    MultiStateView msv_score;
    @BindView(R.id.rv_score)
    RecyclerView rv_score;
    @BindView(R.id.g_profession)
    Group g_profession;
    @BindView(R.id.dl_profession)
    View dl_profession;
    @BindView(R.id.msv_profession)
    MultiStateView msv_profession;
    @BindView(R.id.rv_profession)
    RecyclerView rv_profession;
    /**
     * Expand/collapse control for the admitted-majors list; it is visible only when the response
     * has more than five rows.
     */
    @BindView(R.id.aev_profession)
    AlphaExpandableView aev_profession;
    @BindView(R.id.g_admissions)
    Group g_admissions;
    @BindView(R.id.dl_admissions)
    View dl_admissions;
    @BindView(R.id.msv_admissions)
    MultiStateView msv_admissions;
    @BindView(R.id.rv_admissions)
    RecyclerView rv_admissions;

    /**
     * Filter buttons: piv1 to piv4 are province, year, arts/sciences and batch in that order, and
     * the score section has no batch button. Their ids are what updatePicker switches on.
     */
    @BindView(R.id.piv1_score)
    PickerItemView piv1_score;
    @BindView(R.id.piv2_score)
    PickerItemView piv2_score;
    @BindView(R.id.piv3_score)
    PickerItemView piv3_score;
    @BindView(R.id.piv1_profession)
    PickerItemView piv1_profession;
    @BindView(R.id.piv2_profession)
    PickerItemView piv2_profession;
    @BindView(R.id.piv3_profession)
    PickerItemView piv3_profession;
    @BindView(R.id.piv4_profession)
    PickerItemView piv4_profession;
    @BindView(R.id.piv1_admissions)
    PickerItemView piv1_admissions;
    @BindView(R.id.piv2_admissions)
    PickerItemView piv2_admissions;
    @BindView(R.id.piv3_admissions)
    PickerItemView piv3_admissions;
    @BindView(R.id.piv4_admissions)
    PickerItemView piv4_admissions;

    /**
     * Holds only the picker built by the latest filter tap, since initCustomTimePicker replaces it
     * on every tap; the submit and cancel buttons read this field rather than a local variable.
     */
    private OptionsPickerView<ProvinceBean> pvOptions1;

    /**
     * Returns a fragment without arguments, so the caller has to set a Bundle with a "name" entry
     * before lazyInit runs, or the requests are sent with an empty name.
     */
    public static School3Fragment create() {
        return new School3Fragment();
    }

    /**
     * Records the page-entry tracking event each time the view is created, then returns the layout
     * that the ButterKnife bindings expect.
     */
    @Override
    protected int _onCreateView() {
        myGlobals.track("G0304-进入院校详情页-招生", "", "");
        return R.layout.dev2_fragment_school3;
    }

    @Override
    protected void initView() {
        // Must happen before anything in the base class uses vsv, because the base field is
        // separate from the one bound here.
        super.vsv = vsv;
        // The retry listeners are attached once here; they capture the fields, so later changes to
        // names, lists or indexes are picked up at click time.
        initMsv();
    }

    /**
     * School name sent with every request in this fragment; it stays empty when there are no
     * arguments, and it is null when the "name" key is missing, since Bundle.getString returns
     * null then.
     */
    private String mName;
    /**
     * Keeps the last non-null availability response; it is replaced on each successful load.
     */
    private SchoolBean mNetData;

    /**
     * Loading happens here instead of in initView, so the page request is sent only when the base
     * class triggers the lazy load.
     */
    @Override
    public void lazyInit() {
        Bundle bundle = getArguments();
        mName = (bundle == null) ? "" : bundle.getString("name");
        LogUtils.v("院校名称= " + mName);
        // This single call is the entry point; the three table requests are only started later
        // from setNetData after this response arrives.
        getNetData(mName);
    }

    private void initMsv() {
        // requireNonNull throws with the given message if the layout has no error view, so a
        // missing error view crashes at setup rather than on failure.
        Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR), "院校简介多状态页面为空")
                .findViewById(R.id.bt_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                        // Re-runs the availability request, which calls setNetData again and so
                        // re-sends every visible section's table request too.
                        getNetData(mName);
                    }
                });
        Objects.requireNonNull(msv_score.getView(MultiStateView.ViewState.ERROR), "院校简介多状态页面为空")
                .findViewById(R.id.bt_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        msv_score.setViewState(MultiStateView.ViewState.LOADING);
                        // Reuses the current picker indexes, so a retry repeats the exact filter
                        // combination that failed rather than resetting to the first options.
                        getScoreNetData(score省份.get(pickerScore省份), score年份.get(pickerScore年份), score文理.get(pickerScore文理));
                    }
                });
        Objects.requireNonNull(msv_profession.getView(MultiStateView.ViewState.ERROR), "院校简介多状态页面为空")
                .findViewById(R.id.bt_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        msv_profession.setViewState(MultiStateView.ViewState.LOADING);
                        // Index 0 to 3 here maps to province, year, arts/sciences and batch; all
                        // four lists must already be set by setNetData, which is the case whenever
                        // this error view has been shown.
                        getProfessionNetData(profession_省份.get(pickerProfession_省份), profession_年份.get(pickerProfession_年份), profession_文理.get(pickerProfession_文理), profession_批次.get(pickerProfession_批次));
                    }
                });
        Objects.requireNonNull(msv_admissions.getView(MultiStateView.ViewState.ERROR), "院校简介多状态页面为空")
                .findViewById(R.id.bt_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        msv_admissions.setViewState(MultiStateView.ViewState.LOADING);
                        // Same pattern as the profession retry, but reads the admissions lists and
                        // indexes.
                        getAdmissionsNetData(admissions_省份.get(pickerAdmissions_省份), admissions_年份.get(pickerAdmissions_年份), admissions_文理.get(pickerAdmissions_文理), admissions_批次.get(pickerAdmissions_批次));
                    }
                });
    }

    //请求数据
    private void getScoreNetData(String province, String year, String artsSciences) {
        // Each call sends one score-table request; the state view goes to loading in onStart, then
        // to EMPTY for a null or empty list, CONTENT with a new adapter for rows, or ERROR on
        // failure.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getAcademyCalendarYearScores(user.getSessionToken(), user.getObjectId(), mName, province, year, artsSciences),
                new ResponseSolrotra<List<ScoresTableBean>>() {
                    @Override
                    public void onSuccess(int resultCode, List<ScoresTableBean> netBean) {
                        //关闭检索状态页
                        if (netBean == null || netBean.isEmpty()) {
                            // An empty list keeps the old adapter in rv_score, but it is covered
                            // by the empty state.
                            msv_score.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            msv_score.setViewState(MultiStateView.ViewState.CONTENT);
                            //处理数据
                            netBean.get(netBean.size() - 1).setItemType(ScoresTableBean.BOTTOM);
                            // The header row carries the four column titles: batch, enrolment
                            // type, lowest score and lowest rank.
                            netBean.add(0, new ScoresTableBean(ScoresTableBean.TOP, "批次", "招生类型", "最低分", "最低位次"));
                            //数据适配器
                            ScoreTableAdapter adapter = new ScoreTableAdapter();
                            // A new adapter is built for every response, so older rows are dropped
                            // rather than merged.
                            adapter.setNewInstance(netBean);
                            //初始化RecyclerView
                            LinearLayoutManager manager = new LinearLayoutManager(getSchoolActivity()) {
                                // Both scroll directions are turned off for the list's own layout
                                // manager, so touches on the table do not scroll it.
                                @Override
                                public boolean canScrollVertically() {
                                    //禁止自己的垂直滑动
                                    return false;
                                }

                                @Override
                                public boolean canScrollHorizontally() {
                                    //禁止自己的水平滑动
                                    return false;
                                }
                            };
                            rv_score.setLayoutManager(manager);
                            rv_score.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onFailed(int resultCode, String msg) {
                        msv_score.setViewState(MultiStateView.ViewState.ERROR);
                    }

                    @Override
                    public void onStart() {
                        //显示检索状态页
                        msv_score.setViewState(MultiStateView.ViewState.LOADING);
                    }
                });
    }

    /**
     * Sends one admitted-majors request with all four filters; on rows, it builds a collapsed list
     * and a full list, shows the collapsed one, and lets aev_profession switch between them.
     */
    private void getProfessionNetData(String province, String year, String artsSciences, String batch) {
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getAcademyChineseCalendar(user.getSessionToken(), user.getObjectId(), mName, province, year, artsSciences, batch),
                new ResponseSolrotra<List<ProfessionBean>>() {
                    @Override
                    public void onSuccess(int resultCode, List<ProfessionBean> netBean) {
                        //关闭检索状态页
                        if (netBean == null || netBean.isEmpty()) {
                            msv_profession.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            msv_profession.setViewState(MultiStateView.ViewState.CONTENT);
                            //将数据生成可展开/收缩的
                            List items_status = ProfessionAdapter.generateData(netBean, true, ProfessionAdapter.DEF_SHOW_COUNT);
                            // The list built with true is shown first and after collapsing; this
                            // one, built with false, is shown only after STATUS_EXPAND. Both use
                            // DEF_SHOW_COUNT.
                            List items_action = ProfessionAdapter.generateData(netBean, false, ProfessionAdapter.DEF_SHOW_COUNT);
                            //将数据设置过去
                            ProfessionAdapter mAdapter = new ProfessionAdapter(items_status);
                            // The toggle threshold is a literal 5, separate from DEF_SHOW_COUNT;
                            // with 6 rows the control appears, with 5 or fewer it is hidden.
                            if (netBean.size() > 5) {
                                aev_profession.setVisibility(View.VISIBLE);
                                aev_profession.setShowLine(true);
                                // The listener captures both prepared lists and this adapter, so
                                // each new response replaces the listener and the toggle acts on
                                // the latest data only.
                                aev_profession.setListener(new AlphaExpandableView.OnExpandClickListener() {
                                    @Override
                                    public void onClick(StatusType type) {
                                        if (type == StatusType.STATUS_EXPAND) {
                                            mAdapter.setDiffNewData(items_action);
                                        } else {
                                            // The non-expand branch restores the short list and
                                            // also records a tracking event.
                                            mAdapter.setDiffNewData(items_status);
                                            //收回埋点
                                            myGlobals.track("G0306-点击【展开全部】按钮","按钮来源","历年录取专业");
                                        }
                                    }
                                });
                            } else {
                                aev_profession.setVisibility(View.GONE);
                            }
                            // setDiffNewData needs this callback to compute changes between the
                            // short and full lists; it is set before any toggle click can reach
                            // the adapter.
                            mAdapter.setDiffCallback(new ProfessionBeanDiffCallback());
                            //初始化RecyclerView
                            LinearLayoutManager manager = new LinearLayoutManager(getSchoolActivity()) {
                                @Override
                                public boolean canScrollVertically() {
                                    //禁止自己的垂直滑动
                                    return false;
                                }

                                @Override
                                public boolean canScrollHorizontally() {
                                    //禁止自己的水平滑动
                                    return false;
                                }
                            };
                            // The adapter and layout manager are replaced on every successful
                            // response, not reused.
                            rv_profession.setLayoutManager(manager);
                            rv_profession.setAdapter(mAdapter);
                        }
                    }

                    @Override
                    public void onFailed(int resultCode, String msg) {
                        msv_profession.setViewState(MultiStateView.ViewState.ERROR);
                    }

                    @Override
                    public void onStart() {
                        //显示检索状态页
                        msv_profession.setViewState(MultiStateView.ViewState.LOADING);
                    }
                });
    }

    /**
     * Same flow as getScoreNetData, but for the majors admission plan with four filters and a
     * three-column table.
     */
    private void getAdmissionsNetData(String province, String year, String artsSciences, String batch) {
        // Logs year, arts/sciences and batch only; the province is not included in the log line.
        LogUtils.d("请求网络，年= " + year + "，文理= " + artsSciences + "，批次= " + batch);
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getAcademyProfessionalAdmissions(user.getSessionToken(), user.getObjectId(), mName, province, year, artsSciences, batch),
                new ResponseSolrotra<List<AdmissionsTableBean>>() {
                    @Override
                    public void onSuccess(int resultCode, List<AdmissionsTableBean> netBean) {
                        //关闭检索状态页
                        if (netBean == null || netBean.isEmpty()) {
                            msv_admissions.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            msv_admissions.setViewState(MultiStateView.ViewState.CONTENT);
                            //处理数据
                            netBean.get(netBean.size() - 1).setItemType(AdmissionsTableBean.BOTTOM);
                            // Runs after the last data row is marked BOTTOM, as in the score
                            // table; the header columns are major name, length of study and number
                            // admitted.
                            netBean.add(0, new AdmissionsTableBean(AdmissionsTableBean.TOP, "专业名称", "学制", "招生人数"));
                            //数据适配器
                            AdmissionsTableAdapter adapter = new AdmissionsTableAdapter();
                            // The adapter owns the mutated list, including the inserted header
                            // row.
                            adapter.setNewInstance(netBean);
                            //初始化RecyclerView
                            LinearLayoutManager manager = new LinearLayoutManager(getSchoolActivity()) {
                                @Override
                                public boolean canScrollVertically() {
                                    //禁止自己的垂直滑动
                                    return false;
                                }

                                @Override
                                public boolean canScrollHorizontally() {
                                    //禁止自己的水平滑动
                                    return false;
                                }
                            };
                            rv_admissions.setLayoutManager(manager);
                            rv_admissions.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onFailed(int resultCode, String msg) {
                        msv_admissions.setViewState(MultiStateView.ViewState.ERROR);
                    }

                    @Override
                    public void onStart() {
                        //显示检索状态页
                        msv_admissions.setViewState(MultiStateView.ViewState.LOADING);
                    }
                });
    }

    /**
     * Filter option lists for each section, filled from the availability response; the picker
     * index fields below are positions into these lists.
     */
    private List<String> score省份, score年份, score文理;
    private List<String> profession_省份, profession_年份, profession_文理, profession_批次;
    private List<String> admissions_省份, admissions_年份, admissions_文理, admissions_批次;

    /**
     * Top-level request that decides which sections exist; a null body shows the empty state with
     * a custom hint, and any other body goes to setNetData.
     */
    private void getNetData(String name) {
        BaseRequest.netBean(mRxLife, SolrotraApi.api().isAcademyAdmissions(user.getSessionToken(), user.getObjectId(), name),
                new ResponseSolrotra<SchoolBean>() {
                    @Override
                    public void onSuccess(int resultCode, SchoolBean netBean) {
                        //关闭检索状态页
                        if (netBean == null) {
                            //设置提示文本
                            ((TextView) Objects.requireNonNull(msv.getView(MultiStateView.ViewState.EMPTY), "院校简介多状态页面为空").findViewById(R.id.tv_emptyHint)).setText("暂无该院校招生数据");
                            // The hint text is set before switching state so the empty view never
                            // shows its default text first.
                            msv.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            // CONTENT is set before setNetData so the sections become visible
                            // while their own table requests start loading.
                            msv.setViewState(MultiStateView.ViewState.CONTENT);
                            mNetData = netBean;
                            // Each call re-sends the table requests with the stored indexes, so a
                            // page retry keeps the user's earlier filter picks.
                            setNetData(mNetData);
                        }
                    }

                    @Override
                    public void onFailed(int resultCode, String msg) {
                        msv.setViewState(MultiStateView.ViewState.ERROR);
                    }

                    @Override
                    public void onStart() {
                        //显示检索状态页
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                    }
                });
    }

    /**
     * Runs the three sections in a fixed order: score lines, admitted majors, admission plan. Each
     * section stores its lists, sets the picker titles and sends its first request only if its
     * lists are non-empty, then toggles its group and divider.
     */
    private void setNetData(SchoolBean netBean) {
        //1. 历年分数线（院校招生）（记录、筛选条件保存）
        if (netBean.isYear()) {
            //实例化缓存器
            score省份 = netBean.getScore省份();
            // The profession and admissions sections have no province list of their own. Both
            // share the score section's list, and each section also reads it below.
            profession_省份 = netBean.getScore省份();
            // These assignments happen even when the admitted-majors or admission-plan flags are
            // false, so the province lists can be set for sections that stay hidden.
            admissions_省份 = netBean.getScore省份();
            score年份 = netBean.getScore年份();
            score文理 = netBean.getScore文理();
            LogUtils.d("历年分数线-有数据= " + score年份 + "，" + score文理);
            // Only the year and arts/sciences lists are checked before the score section uses the
            // stored indexes.
            if (score年份 != null && !score年份.isEmpty() && score文理 != null && !score文理.isEmpty()) {
                //设置筛选控件
                piv1_score.setTitleText(score省份.get(pickerScore省份));
                // Titles are set from the stored indexes, which start at 0, so the first load
                // shows each list's first entry.
                piv2_score.setTitleText(score年份.get(pickerScore年份));
                piv3_score.setTitleText(score文理.get(pickerScore文理));
                //请求网络
                getScoreNetData(score省份.get(pickerScore省份), score年份.get(pickerScore年份), score文理.get(pickerScore文理));
            }
            // The section is shown even when the check above fails and no request is sent, leaving
            // its state view as it was.
            g_score.setVisibility(View.VISIBLE);
            dl_score.setVisibility(View.VISIBLE);
        } else {
            g_score.setVisibility(View.GONE);
            dl_score.setVisibility(View.GONE);
        }
        //2. 历年录取专业
        if (netBean.isIs录取专业()) {
            LogUtils.d("历年录取专业-有数据");
            //实例化缓存器
            profession_省份 = netBean.getScore省份();
            // Year, arts/sciences and batch come from the profession-specific lists, while the
            // province list is again the shared score list.
            profession_年份 = netBean.getP专业_年份();
            profession_文理 = netBean.getP专业_文理();
            profession_批次 = netBean.getP专业_批次();
            // The province list and all three lists must have entries before the titles are set and the request is sent.
            // The province title and value come from the shared score province list.
            if (profession_省份 != null && !profession_省份.isEmpty() && profession_年份 != null && !profession_年份.isEmpty() && profession_文理 != null && !profession_文理.isEmpty() && profession_批次 != null && !profession_批次.isEmpty()) {
                //设置筛选控件
                piv1_profession.setTitleText(profession_省份.get(pickerProfession_省份));
                // Titles and the request must use the same indexes, or the shown filter would not
                // match the loaded table.
                piv2_profession.setTitleText(profession_年份.get(pickerProfession_年份));
                piv3_profession.setTitleText(profession_文理.get(pickerProfession_文理));
                piv4_profession.setTitleText(profession_批次.get(pickerProfession_批次));
                //请求网络
                getProfessionNetData(profession_省份.get(pickerProfession_省份), profession_年份.get(pickerProfession_年份), profession_文理.get(pickerProfession_文理), profession_批次.get(pickerProfession_批次));
            }
            // Visibility is set after the request starts, so the section appears already in its
            // loading state.
            g_profession.setVisibility(View.VISIBLE);
            dl_profession.setVisibility(View.VISIBLE);
        } else {
            g_profession.setVisibility(View.GONE);
            dl_profession.setVisibility(View.GONE);
        }
        //3. 招生专业计划
        if (netBean.isIs招生计划()) {
            LogUtils.d("专业招生计划-有数据");
            //实例化缓存器
            admissions_省份 = netBean.getScore省份();
            // Year, arts/sciences and batch come from the admission-plan lists in the response.
            admissions_年份 = netBean.getA招生_年份();
            admissions_文理 = netBean.getA招生_文理();
            admissions_批次 = netBean.getA招生_批次();
            // Same rule as the profession section: province, year, arts/sciences and batch must all be
            // non-empty before anything is requested.
            if (admissions_省份 != null && !admissions_省份.isEmpty() && admissions_年份 != null && !admissions_年份.isEmpty() && admissions_文理 != null && !admissions_文理.isEmpty() && admissions_批次 != null && !admissions_批次.isEmpty()) {
                //设置筛选控件
                piv1_admissions.setTitleText(admissions_省份.get(pickerAdmissions_省份));
                piv2_admissions.setTitleText(admissions_年份.get(pickerAdmissions_年份));
                piv3_admissions.setTitleText(admissions_文理.get(pickerAdmissions_文理));
                piv4_admissions.setTitleText(admissions_批次.get(pickerAdmissions_批次));
                //请求网络
                getAdmissionsNetData(admissions_省份.get(pickerAdmissions_省份), admissions_年份.get(pickerAdmissions_年份), admissions_文理.get(pickerAdmissions_文理), admissions_批次.get(pickerAdmissions_批次));
            }
            // Shown even when a list is empty, in which case no request goes out for this section.
            g_admissions.setVisibility(View.VISIBLE);
            dl_admissions.setVisibility(View.VISIBLE);
        } else {
            g_admissions.setVisibility(View.GONE);
            dl_admissions.setVisibility(View.GONE);
        }
        //隐藏最后一个分割线
        View last = cl_school3.getChildAt(cl_school3.getChildCount() - 1);
        // Only the container's last child in layout order is tested, regardless of which sections
        // were hidden above; hiding it keeps the page from ending on a divider.
        if (last.getId() == R.id.dl_admissions || last.getId() == R.id.dl_profession || last.getId() == R.id.dl_score) {
            last.setVisibility(View.GONE);
            LogUtils.d("隐藏最后一个分割线；视图Id= " + last.getId() + " 2131296856");
        } else {
            LogUtils.v("隐藏最后一个分割线；视图Id= " + last.getId() + " 2131296856");
        }
    }

    //筛选条件的选中位置
    private int pickerScore省份 = 0, pickerScore年份 = 0, pickerScore文理 = 0;
    /**
     * Selected positions per filter; they start at 0 and are never reset when setNetData reloads,
     * so they must stay valid for the new lists.
     */
    private int pickerProfession_省份 = 0, pickerProfession_年份 = 0, pickerProfession_文理 = 0, pickerProfession_批次 = 0;
    /**
     * Admission-plan positions, read by setNetData, the retry button and updatePicker alike.
     */
    private int pickerAdmissions_省份 = 0, pickerAdmissions_年份 = 0, pickerAdmissions_文理 = 0, pickerAdmissions_批次 = 0;

    //选择器更新相应的缓存器，并请求网络
    private void updatePicker(int options1, PickerItemView piv) {
        // Dispatches on the id of the tapped view, so each PickerItemView id must match one branch
        // or the choice is ignored.
        if (piv.getId() == R.id.piv1_score) {
            // Each branch stores the new position first, then re-sends the whole section with the
            // current positions of the other filters.
            pickerScore省份 = options1;
            // Example: picking option 2 on piv1_score sets pickerScore省份 to 2 and requests with
            // the third province plus the current year and arts/sciences.
            getScoreNetData(score省份.get(options1), score年份.get(pickerScore年份), score文理.get(pickerScore文理));
        } else if (piv.getId() == R.id.piv2_score) {
            pickerScore年份 = options1;
            getScoreNetData(score省份.get(pickerScore省份), score年份.get(pickerScore年份), score文理.get(pickerScore文理));
        } else if (piv.getId() == R.id.piv3_score) {
            pickerScore文理 = options1;
            getScoreNetData(score省份.get(pickerScore省份), score年份.get(pickerScore年份), score文理.get(pickerScore文理));
        } else if (piv.getId() == R.id.piv1_profession) {
            pickerProfession_省份 = options1;
            getProfessionNetData(profession_省份.get(options1), profession_年份.get(pickerProfession_年份), profession_文理.get(pickerProfession_文理), profession_批次.get(pickerProfession_批次));
        } else if (piv.getId() == R.id.piv2_profession) {
            pickerProfession_年份 = options1;
            getProfessionNetData(profession_省份.get(pickerProfession_省份), profession_年份.get(pickerProfession_年份), profession_文理.get(pickerProfession_文理), profession_批次.get(pickerProfession_批次));
        } else if (piv.getId() == R.id.piv3_profession) {
            pickerProfession_文理 = options1;
            getProfessionNetData(profession_省份.get(pickerProfession_省份), profession_年份.get(pickerProfession_年份), profession_文理.get(pickerProfession_文理), profession_批次.get(pickerProfession_批次));
        } else if (piv.getId() == R.id.piv4_profession) {
            pickerProfession_批次 = options1;
            getProfessionNetData(profession_省份.get(pickerProfession_省份), profession_年份.get(pickerProfession_年份), profession_文理.get(pickerProfession_文理), profession_批次.get(pickerProfession_批次));
        } else if (piv.getId() == R.id.piv1_admissions) {
            pickerAdmissions_省份 = options1;
            getAdmissionsNetData(admissions_省份.get(options1), admissions_年份.get(pickerAdmissions_年份), admissions_文理.get(pickerAdmissions_文理), admissions_批次.get(pickerAdmissions_批次));
        } else if (piv.getId() == R.id.piv2_admissions) {
            pickerAdmissions_年份 = options1;
            getAdmissionsNetData(admissions_省份.get(pickerAdmissions_省份), admissions_年份.get(pickerAdmissions_年份), admissions_文理.get(pickerAdmissions_文理), admissions_批次.get(pickerAdmissions_批次));
        } else if (piv.getId() == R.id.piv3_admissions) {
            pickerAdmissions_文理 = options1;
            getAdmissionsNetData(admissions_省份.get(pickerAdmissions_省份), admissions_年份.get(pickerAdmissions_年份), admissions_文理.get(pickerAdmissions_文理), admissions_批次.get(pickerAdmissions_批次));
        } else if (piv.getId() == R.id.piv4_admissions) {
            pickerAdmissions_批次 = options1;
            getAdmissionsNetData(admissions_省份.get(pickerAdmissions_省份), admissions_年份.get(pickerAdmissions_年份), admissions_文理.get(pickerAdmissions_文理), admissions_批次.get(pickerAdmissions_批次));
        }
        // Logs the score lists on every pick, whichever section was changed.
        LogUtils.d("筛选 历年分数线" + score年份 + " " + score文理);
    }

    /**
     * Builds a new picker over the given options with the wheel preset to index, and stores it in
     * pvOptions1, which the caller shows right after.
     */
    private void initCustomTimePicker(final PickerItemView piv, List<String> options, int index) {
        // The wrapper list keeps the same order as options, so a wheel position maps directly to
        // the same index in the section's string list.
        final ArrayList<ProvinceBean> options1Items = getOptionData(options);
        // OnOptionsSelectListener_ receives the chosen wheel position, which becomes the new
        // filter index for the tapped view.
        pvOptions1 = new OptionsPickerBuilder(getSchoolActivity(), new OnOptionsSelectListener_() {
            @Override
            public void onOptionsSelect(int options1, View v) {
                // The title comes from the wrapper's text, which getOptionData took from the same
                // string list, so it equals the string later sent in the request.
                String tx = options1Items.get(options1).getPickerViewText();
                piv.setTitleText(tx);

                // The request is sent only after a confirmed choice; cancelling leaves both the
                // title and the stored index unchanged.
                updatePicker(options1, piv);
            }
        })
                .setLayoutRes(R.layout.dev2_bg_picker_custom, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the picker's own buttons, so confirm and
                        // cancel are wired here by hand.
                        final TextView tvSubmit = v.findViewById(R.id.btnSubmit);
                        TextView tvCancel = v.findViewById(R.id.btnCancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel position to the select
                                // listener, which updates the title and re-requests before the
                                // picker closes.
                                pvOptions1.returnData();
                                pvOptions1.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions1.dismiss();
                            }
                        });
                    }
                })
                .setSelectOptions(index)
                .setContentTextSize(21)
                .build();
        // The options are given after build, so the preselected index applies to this list.
        pvOptions1.setPicker(options1Items);//添加数据
    }

    /**
     * Wraps each string as a ProvinceBean whose id is its list position, with fixed placeholder
     * description fields; an empty input gives an empty list.
     */
    private ArrayList<ProvinceBean> getOptionData(List<String> sTemp) {
        //选项1
        ArrayList<ProvinceBean> options1Items = new ArrayList<>();
        for (int i = 0; i < sTemp.size(); i++) {
            options1Items.add(new ProvinceBean(i, sTemp.get(i), "描述部分", "其他数据"));
        }
        return options1Items;
    }

    /**
     * Each filter click checks that its list exists and is non-empty, shows an error toast if not,
     * and otherwise builds and opens the picker at the current position.
     */
    @OnClick(R.id.piv1_score)
    public void piv1_score(View view) {
        LogUtils.d("视图Id= " + view.getId() + " 2131297628");
        // The score handlers check only their own list, as updatePicker for the score section
        // reads the lists checked in setNetData.
        if (score省份 == null || score省份.isEmpty()) {
            SolrotraToast.showMiddleToast("筛选数据出错", false);
            return;
        }
        // The cast relies on this handler being bound only to a PickerItemView.
        initCustomTimePicker((PickerItemView) view, score省份, pickerScore省份);
        // show must follow initCustomTimePicker, since pvOptions1 is null before the first build.
        pvOptions1.show();
    }

    @OnClick(R.id.piv2_score)
    public void piv2_score(View view) {
        LogUtils.d("视图Id= " + view.getId() + " 2131297632");
        if (score年份 == null || score年份.isEmpty()) {
            SolrotraToast.showMiddleToast("筛选数据出错", false);
            return;
        }
        initCustomTimePicker((PickerItemView) view, score年份, pickerScore年份);
        pvOptions1.show();
    }

    @OnClick(R.id.piv3_score)
    public void piv3_score(View view) {
        LogUtils.d("视图Id= " + view.getId() + " 2131297635");
        if (score文理 == null || score文理.isEmpty()) {
            SolrotraToast.showMiddleToast("筛选数据出错", false);
            return;
        }
        initCustomTimePicker((PickerItemView) view, score文理, pickerScore文理);
        pvOptions1.show();
    }

    @OnClick(R.id.piv1_profession)
    public void piv1_profession(View view) {
        LogUtils.d("视图Id= " + view.getId() + " 2131297626");
        if (profession_省份 == null || profession_省份.isEmpty()) {
            SolrotraToast.showMiddleToast("筛选数据出错", false);
            return;
        }
        initCustomTimePicker((PickerItemView) view, profession_省份, pickerProfession_省份);
        pvOptions1.show();
    }

    @OnClick(R.id.piv2_profession)
    public void piv2_profession(View view) {
        LogUtils.d("视图Id= " + view.getId() + " 2131297630");
        // Both the province list and this filter's list are checked, because the request sent
        // after a pick reads the province too.
        if (profession_省份 == null || profession_省份.isEmpty() || profession_年份 == null || profession_年份.isEmpty()) {
            SolrotraToast.showMiddleToast("筛选数据出错", false);
            return;
        }
        initCustomTimePicker((PickerItemView) view, profession_年份, pickerProfession_年份);
        pvOptions1.show();
    }

    @OnClick(R.id.piv3_profession)
    public void piv3_profession(View view) {
        LogUtils.d("视图Id= " + view.getId() + " 2131297634");
        if (profession_省份 == null || profession_省份.isEmpty() || profession_文理 == null || profession_文理.isEmpty()) {
            SolrotraToast.showMiddleToast("筛选数据出错", false);
            return;
        }
        initCustomTimePicker((PickerItemView) view, profession_文理, pickerProfession_文理);
        pvOptions1.show();
    }

    @OnClick(R.id.piv4_profession)
    public void piv4_profession(View view) {
        LogUtils.d("视图Id= " + view.getId() + " 2131297637");
        // The batch picker likewise needs the province list, which is the shared score list rather
        // than a separate profession list.
        if (profession_省份 == null || profession_省份.isEmpty() || profession_批次 == null || profession_批次.isEmpty()) {
            SolrotraToast.showMiddleToast("筛选数据出错", false);
            return;
        }
        initCustomTimePicker((PickerItemView) view, profession_批次, pickerProfession_批次);
        pvOptions1.show();
    }

    @OnClick(R.id.piv1_admissions)
    public void piv1_admissions(View view) {
        LogUtils.d("视图Id= " + view.getId() + " 2131297625");
        // An admission-plan province pick re-sends with all four lists, which setNetData only
        // fills together when the section flag is set.
        if (admissions_省份 == null || admissions_省份.isEmpty()) {
            SolrotraToast.showMiddleToast("筛选数据出错", false);
            return;
        }
        initCustomTimePicker((PickerItemView) view, admissions_省份, pickerAdmissions_省份);
        pvOptions1.show();
    }

    @OnClick(R.id.piv2_admissions)
    public void piv2_admissions(View view) {
        LogUtils.d("视图Id= " + view.getId() + " 2131297625");
        // Same double check as the profession year handler, using the admission-plan lists and
        // indexes.
        if (admissions_省份 == null || admissions_省份.isEmpty() || admissions_年份 == null || admissions_年份.isEmpty()) {
            SolrotraToast.showMiddleToast("筛选数据出错", false);
            return;
        }
        initCustomTimePicker((PickerItemView) view, admissions_年份, pickerAdmissions_年份);
        pvOptions1.show();
    }

    @OnClick(R.id.piv3_admissions)
    public void piv3_admissions(View view) {
        LogUtils.d("视图Id= " + view.getId() + " 2131297629");
        if (admissions_省份 == null || admissions_省份.isEmpty() || admissions_文理 == null || admissions_文理.isEmpty()) {
            SolrotraToast.showMiddleToast("筛选数据出错", false);
            return;
        }
        initCustomTimePicker((PickerItemView) view, admissions_文理, pickerAdmissions_文理);
        pvOptions1.show();
    }

    @OnClick(R.id.piv4_admissions)
    public void piv4_admissions(View view) {
        LogUtils.d("视图Id= " + view.getId() + " 2131297633");
        if (admissions_省份 == null || admissions_省份.isEmpty() || admissions_批次 == null || admissions_批次.isEmpty()) {
            SolrotraToast.showMiddleToast("筛选数据出错", false);
            return;
        }
        // Opens at the stored batch position, so the wheel starts on the batch currently shown in
        // the title.
        initCustomTimePicker((PickerItemView) view, admissions_批次, pickerAdmissions_批次);
        pvOptions1.show();
    }

}
