/*
 * Shows a school's employment tab. After lazy initialization it requests employment data for the
 * school name taken from the fragment arguments, and it moves a multi-state view through loading,
 * empty, error and content. On content, setNetData fills three sections independently: a gauge
 * carousel of three rates, a region list that can collapse and expand, and an industry pie chart.
 * Each section hides its group, and its divider where it has one, when its data is absent. The
 * retry button on the error page repeats the same request with the stored name, so lazyInit must
 * have set mName first.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._4employment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.School4TFLBean;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.AlphaExpandableView;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.BaseSchoolFragment;
import com.solrotra.solrotra.dev2.utils.chart.ChartStyleUtils;
import com.solrotra.solrotra.dev2.utils.chart.PieBean;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.expandabletextview.enum_.StatusType;
import com.github.mikephil.charting.charts.PieChart;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 院校页tab4：就业
 */
public class School4Fragment extends BaseSchoolFragment {
    @BindView(R.id.cl_school4)
    ConstraintLayout cl_school4;
    @BindView(R.id.vsv)
    VipStateView vsv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.g_rate)
    Group g_rate;
    @BindView(R.id.dl_rate)
    View dl_rate;
    @BindView(R.id.tfl_rate)
    TransformersLayout<School4TFLBean> tfl_rate;
    @BindView(R.id.g_region)
    Group g_region;
    @BindView(R.id.dl_region)
    View dl_region;
    @BindView(R.id.rv_region)
    RecyclerView rv_region;
    @BindView(R.id.aev_region)
    AlphaExpandableView aev_region;
    @BindView(R.id.g_industry)
    Group g_industry;
    @BindView(R.id.pc_industry)
    PieChart pc_industry;

    /**
     * Last non-null response, replaced on each successful load.
     */
    private SchoolBean mNetData;
    private String mName;
    // 转盘数据
    private List<School4TFLBean> schoolTFLBeanList;

    public School4Fragment() {
    }

    /**
     * No arguments are attached here; lazyInit reads "name" from getArguments, so the caller must
     * set them before the fragment loads.
     */
    public static School4Fragment create() {
        return new School4Fragment();
    }

    @Override
    protected int _onCreateView() {
        // The tracking event fires each time the layout is created, before the view is returned.
        myGlobals.track("G0305-进入院校详情页-就业", "", "");
        return R.layout.dev2_fragment_school4;
    }

    @Override
    protected void initView() {
        // Copies the bound view into the base class's own vsv field, which this class's field of
        // the same name hides, so both refer to the same view.
        super.vsv = vsv;
        // Must run after binding, because it looks up the error page inside msv.
        initMsv();
    }

    @Override
    public void lazyInit() {
        Bundle arguments = getArguments();
        // With no arguments bundle the name is ""; otherwise it is whatever "name" holds, which
        // may be null.
        mName = arguments == null ? "" : arguments.getString("name");
        LogUtils.v("院校名称= " + mName);
        getNetData(mName);
    }

    private void initMsv() {
        // requireNonNull fails at once with the given message if the layout has no error page; the
        // retry button shows loading and then requests again with the stored name.
        Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR), "院校简介多状态页面为空")
                .findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msv.setViewState(MultiStateView.ViewState.LOADING);
                getNetData(mName);
            }
        });
    }

    private void getNetData(String name) {
        // The request runs asynchronously through BaseRequest. The callbacks switch the state
        // view: onStart to loading, onFailed to error, and onSuccess to empty for a null body or
        // to content otherwise.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getAcademyEmployment(name),
                new ResponseSolrotra<SchoolBean>() {
                    @Override
                    public void onSuccess(int code, SchoolBean data) {
                        // A null body counts as no data, and the hint on the empty page is
                        // replaced before that page is shown.
                        if (data == null) {
                            TextView tv_hint = Objects.requireNonNull(msv.getView(MultiStateView.ViewState.EMPTY),
                                    "院校简介多状态页面为空").findViewById(R.id.tv_emptyHint);
                            tv_hint.setText("暂无该院校就业数据");
                            msv.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            // Content is shown first, then the response is stored and the three
                            // sections are filled.
                            msv.setViewState(MultiStateView.ViewState.CONTENT);
                            mNetData = data;
                            setNetData(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        msv.setViewState(MultiStateView.ViewState.ERROR);
                    }

                    @Override
                    public void onStart() {
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                    }
                });
        // 隐藏最后一个分割线
        View last = cl_school4.getChildAt(cl_school4.getChildCount() - 1);
        // This runs right after the request is issued, not after the response, and looks only at
        // the last child of the root layout, hiding it if it is one of the two dividers.
        if (last.getId() == R.id.dl_rate || last.getId() == R.id.dl_region) {
            last.setVisibility(View.GONE);
            LogUtils.d("隐藏最后一个分割线；视图Id= " + last.getId() + " 2131296856");
        } else {
            LogUtils.v("隐藏最后一个分割线；视图Id= " + last.getId() + " 2131296856");
        }
    }

    /**
     * Each section is decided separately. Rates are hidden only when all three are zero or below;
     * if any one is positive, all three gauges are loaded.
     */
    private void setNetData(SchoolBean data) {
        // 转盘数据
        if (data.getInlandRate() <= 0 && data.getForeignRate() <= 0 && data.getEmployment_rate() <= 0) {
            g_rate.setVisibility(View.GONE);
            dl_rate.setVisibility(View.GONE);
        } else {
            // The carousel items are loaded before the group becomes visible.
            setTFL(data);
            g_rate.setVisibility(View.VISIBLE);
            dl_rate.setVisibility(View.VISIBLE);
        }
        // 地区流向数据
        List<EmploymenBean> obtainRegionList = data.getObtainRegionList();
        if (obtainRegionList == null || obtainRegionList.isEmpty()) {
            g_region.setVisibility(View.GONE);
            dl_region.setVisibility(View.GONE);
        } else {
            // 收起后需要显示的数据
            List<EmploymenBean> regionBeanList = RegionAdapter.generateData(obtainRegionList,
                    true, RegionAdapter.DEF_SHOW_COUNT);
            // 展开全部后需要显示的数据
            List<EmploymenBean> regionBeanList_expand = RegionAdapter.generateData(obtainRegionList,
                    false, RegionAdapter.DEF_SHOW_COUNT);
            // The adapter starts with the collapsed list. Example: 8 regions give a 5-row
            // collapsed list and an 8-row expanded list, and the expand control is shown; with 5
            // or fewer regions both lists hold the same rows and the control stays hidden.
            final RegionAdapter mAdapter = new RegionAdapter(regionBeanList);
            // 地区流向总数据的长度如果大于默认的显示长度，那么需要显示展开收起
            if (obtainRegionList.size() > RegionAdapter.DEF_SHOW_COUNT) {
                aev_region.setVisibility(View.VISIBLE);
                // Both lists are built once above and captured here, so toggling swaps between
                // them through the diff callback instead of rebuilding them.
                aev_region.setListener(new AlphaExpandableView.OnExpandClickListener() {
                    @Override
                    public void onClick(StatusType typeNow) {
                        if (typeNow == StatusType.STATUS_EXPAND) {
                            // 展开
                            mAdapter.setDiffNewData(regionBeanList_expand);
                        } else {
                            // 收起
                            mAdapter.setDiffNewData(regionBeanList);
                            // 统计-展开全部按钮
                            myGlobals.track("G0306-点击【展开全部】按钮", "按钮来源", "就业地区流向");
                        }
                    }
                });
            } else {
                aev_region.setVisibility(View.GONE);
            }
            // Set before the adapter is attached, so every setDiffNewData call from the expand
            // control diffs with RegionDiffCallback.
            mAdapter.setDiffCallback(new RegionDiffCallback());

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getSchoolActivity()) {
                @Override
                public boolean canScrollVertically() {
                    // 禁止recyclerView滚动
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    // 禁止recyclerView滚动
                    return false;
                }
            };
            rv_region.setLayoutManager(layoutManager);
            // Each successful load creates a new adapter and layout manager, replacing any earlier
            // ones on this RecyclerView.
            rv_region.setAdapter(mAdapter);
            dl_region.setVisibility(View.VISIBLE);
            g_region.setVisibility(View.VISIBLE);
        }

        /* 就业行业分布 */
        List<EmploymenBean> obtainIndustryList = data.getObtainIndustryList();
        // Unlike the other two sections, this one has no divider to toggle.
        if (obtainIndustryList == null || obtainIndustryList.isEmpty()) {
            g_industry.setVisibility(View.GONE);
        } else {
            // Each entry becomes one PieBean carrying its name and value, in list order.
            ArrayList<PieBean> list_pie = new ArrayList<>();
            for (int i = 0; i < obtainIndustryList.size(); i++) {
                EmploymenBean item = obtainIndustryList.get(i);
                list_pie.add(new PieBean(item.getName(), item.getData()));
            }
            ChartStyleUtils.setIndustryPieChartStyle(pc_industry, list_pie, 0.0);
            g_industry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 转盘区
     */
    private void setTFL(SchoolBean data) {
        // Rebuilds the three rate items through loadTFL and loads them into the carousel, where
        // each item is inflated from dev2_item_school_4 and bound by a new School4VH.
        // requireNonNull throws with its message if the layout was not bound.
        LogUtils.d("金刚区= " + tfl_rate);
        Objects.requireNonNull(tfl_rate, "金刚区图不能为空")
                .load(loadTFL(data), new TransformersHolderCreator<School4TFLBean>() {
                    @Override
                    public int getLayoutId() {
                        return R.layout.dev2_item_school_4;
                    }

                    @Override
                    public Holder<School4TFLBean> createHolder(View itemView) {
                        return new School4VH(itemView);
                    }
                });
    }

    /**
     * Reuses one list field across loads and clears it first, so the carousel always gets exactly
     * three items in a fixed order: domestic further-study rate, overseas further-study rate and
     * employment rate, each with its own color. Null data leaves all three at 0. Only the first
     * getContext call is checked for null; the next two rely on that check.
     */
    private List<School4TFLBean> loadTFL(SchoolBean data) {
        float internal_rate = 0,
                external_rate = 0,
                employment_rate = 0;
        if (data != null) {
            internal_rate = data.getInlandRate();
            external_rate = data.getForeignRate();
            employment_rate = data.getEmployment_rate();
        }
        if (schoolTFLBeanList == null) {
            schoolTFLBeanList = new ArrayList<>();
        } else {
            schoolTFLBeanList.clear();
        }
        schoolTFLBeanList.add(new School4TFLBean("国内升学率", internal_rate,
                ContextCompat.getColor(Objects.requireNonNull(getContext(), "获取颜 Context 为空"),
                        R.color.main)));
        schoolTFLBeanList.add(
                new School4TFLBean("国外升学率", external_rate,
                        ContextCompat.getColor(getContext(), R.color.main5)));
        schoolTFLBeanList.add(
                new School4TFLBean("就业率", employment_rate,
                        ContextCompat.getColor(getContext(), R.color.main4)));
        return schoolTFLBeanList;
    }
}
