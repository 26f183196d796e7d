/*
 * Shows a school's synopsis page. The school name comes from the fragment arguments, and the
 * synopsis is fetched for that name. A MultiStateView switches between loading, empty, error and
 * content states. On success, setNetData fills four sections: description, recruitment contacts,
 * sex-ratio pie chart and scenery photos. Each section, together with its divider, is hidden when
 * its data is absent. The error page's retry button repeats the fetch with the stored name, so
 * lazyInit must run before a retry can use a real name.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._1synopsis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ThreadUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.AlphaExpandableView;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.BaseSchoolFragment;
import com.solrotra.solrotra.dev2.utils.chart.ChartStyleUtils;
import com.solrotra.solrotra.dev2.utils.chart.PieBean;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.expandabletextview.ExpandableTextView;
import com.solrotra.common.widget.expandabletextview.enum_.StatusType;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 功能介绍：学校简介
 *
 */
public class School1Fragment extends BaseSchoolFragment {
    @BindView(R.id.msv)
    MultiStateView msv;//多状态页面
    @BindView(R.id.cl_school1)
    ConstraintLayout cl_school1;
    @BindView(R.id.g_introduce)
    Group g_introduce;//学校简介Group
    @BindView(R.id.dl_introduce)
    View dl_introduce;//学校简介分隔线
    @BindView(R.id.aev_introduce)
    AlphaExpandableView aev_introduce;//【学校简介】内容区域
    @BindView(R.id.etv_introduce)
    ExpandableTextView etv_introduce;
    @BindView(R.id.g_recruit)
    Group g_recruit;//学校招生Group
    @BindView(R.id.dl_recruit)
    View dl_recruit;//学校招生-分隔线
    @BindView(R.id.rv_recruit)
    RecyclerView rv_recruit;//招生入口列表
    @BindView(R.id.g_sexRatio)
    Group g_sexRatio;//性别占比Group
    @BindView(R.id.dl_sexRatio)
    View dl_sexRatio;//性别占比-分隔线
    @BindView(R.id.pc_sexRatio)
    PieChart pieChart;//性别占比饼状图
    @BindView(R.id.g_scenery)
    Group g_scenery;//学校风光Group
    @BindView(R.id.rv_scenery)
    RecyclerView rv_scenery;

    /**
     * School name read in lazyInit and reused by the retry button; it stays null until lazyInit
     * runs.
     */
    private String mName;
    /**
     * Last non-null synopsis received, assigned just before its sections are rendered.
     */
    private SchoolBean mNetData;

    public static School1Fragment create() {
        return new School1Fragment();
    }

    @Override
    protected int _onCreateView() {
        // Records a page-entry tracking event each time the layout is requested, then supplies the
        // layout id to the base class.
        myGlobals.track("G0302-进入院校详情页-简介", "", "");
        return R.layout.dev2_fragment_school1;
    }

    @Override
    protected void initView() {
        // The status passed in is the current state, so the listener toggles it: an expanded text
        // is contracted, and anything else is expanded and tracked as an expand-all click.
        aev_introduce.setListener(status -> {
            if (status == StatusType.STATUS_EXPAND) etv_introduce.doContract();
            else {
                etv_introduce.doExpand();
                myGlobals.track("G0306-点击【展开全部】按钮", "按钮来源", "院校介绍");
            }
        });
        initMsv();
    }

    @Override
    public void lazyInit() {
        Bundle bundle = getArguments();
        // With no arguments the name becomes empty. With arguments lacking the "name" key,
        // Bundle.getString returns null.
        mName = bundle == null ? "" : bundle.getString("name");
        LogUtils.v("院校名称= " + mName);
        // The request is posted to the UI thread after a 300 ms delay rather than issued
        // immediately.
        ThreadUtils.runOnUiThreadDelayed(() -> getNetData(mName), 300);
    }

    private void initMsv() {
        // Fails fast with a NullPointerException carrying this message if the MultiStateView has
        // no error view to attach the retry handler to.
        Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR), "院校简介多状态页面为空")
                .findViewById(R.id.bt_retry)//重新获取该页面的数据
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches to loading before refetching, and reuses mName so the retry
                        // targets the same school as the first request.
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                        School1Fragment.this.getNetData(mName);
                    }
                });
    }

    private void getNetData(String name) {
        // The request is tied to mRxLife, and onStart, onSuccess or onFailed drive the
        // MultiStateView state.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getAcademySynopsis(name),
                new ResponseSolrotra<SchoolBean>() {
                    @Override
                    public void onSuccess(int code, SchoolBean bean) {
                        // A successful response with a null body is treated as empty data: the
                        // empty page's hint text is replaced and the empty state is shown.
                        if (bean == null) {
                            TextView tv_emptyHint = ((TextView) Objects.requireNonNull(msv.getView(MultiStateView.ViewState.EMPTY), "院校简介多状态页面为空").findViewById(R.id.tv_emptyHint));
                            tv_emptyHint.setText("暂无该院校简介数据");
                            msv.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            msv.setViewState(MultiStateView.ViewState.CONTENT);
                            // Stores the bean and renders it in one step. The content state is set
                            // first, so the sections are filled while already visible.
                            setNetData(mNetData = bean);
                            LogUtils.d("院校(简介)信息= " + bean.toString());
                        }
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        msv.setViewState(MultiStateView.ViewState.ERROR);
                    }

                    @Override
                    public void onStart() {
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                    }
                });
    }

    private void setNetData(SchoolBean bean) {
        //1.简介
        if (TextUtils.isEmpty(bean.getDepict())) {
            g_introduce.setVisibility(View.GONE);
            dl_introduce.setVisibility(View.GONE);
        } else {
            etv_introduce.setContent("　　" + bean.getDepict());
            g_introduce.setVisibility(View.VISIBLE);
            dl_introduce.setVisibility(View.VISIBLE);
        }
        //2.招生入口：只要任意一个招生入口存在数据，就显示整个招生入口
        if ((bean.getRecruit_phone() != null && !bean.getRecruit_phone().isEmpty()) || !TextUtils.isEmpty(bean.getRecruit_url())) {
            List<RecruitBean> recruitAll = new ArrayList<>();
            List<String> recruitPhone = bean.getRecruit_phone();
            if (recruitPhone != null)
                for (int i = 0; i < recruitPhone.size(); i++) recruitAll.add(new RecruitBean(1, recruitPhone.get(i)));
            // The URL entry is always appended after the phones, even when the URL is empty. For
            // example, two phones and an empty URL give three items: type 1, type 1, type 2.
            recruitAll.add(new RecruitBean(2, bean.getRecruit_url()));
            RecruitAdapter adapter = new RecruitAdapter(recruitAll);
            // Both scroll directions are disabled, so the list stays inside the page rather than
            // scrolling by itself.
            rv_recruit.setLayoutManager(new LinearLayoutManager(getSchoolActivity()){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            rv_recruit.setAdapter(adapter);
            g_recruit.setVisibility(View.VISIBLE);
            dl_recruit.setVisibility(View.VISIBLE);
        } else {
            g_recruit.setVisibility(View.GONE);
            dl_recruit.setVisibility(View.GONE);
        }
        //3.性别占比
        if (bean.getMan_ratio() == 0 && bean.getGirl_ratio() == 0) {
            g_sexRatio.setVisibility(View.GONE);
            dl_sexRatio.setVisibility(View.GONE);
        } else {
            ArrayList<PieBean> pieBeans = new ArrayList<>();
            pieBeans.add(new PieBean("男", bean.getMan_ratio()));
            pieBeans.add(new PieBean("女", bean.getGirl_ratio()));
            // The chart total is the sum of the two ratios. For example, 55 and 45 pass a total of
            // 100.
            ChartStyleUtils.setSexPieChartStyle(pieChart, pieBeans, bean.getMan_ratio() + bean.getGirl_ratio());
            g_sexRatio.setVisibility(View.VISIBLE);
            dl_sexRatio.setVisibility(View.VISIBLE);
        }
        //4.学校风光->校园照片列表，有图显示，无图不显示
        if (bean.getImages() == null || bean.getImages().isEmpty()) {
            g_scenery.setVisibility(View.GONE);
        } else {
            // Vertical scrolling is disabled and the orientation is set horizontal, so the photo
            // strip scrolls only sideways.
            LinearLayoutManager manager = new LinearLayoutManager(getSchoolActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(RecyclerView.HORIZONTAL);
            rv_scenery.setLayoutManager(manager);
            rv_scenery.setAdapter(new SceneryAdapter(bean.getImages()));
            // A drag on the photo strip is logged as a scenery-photo click. The activity is
            // null-checked because the fragment may already be detached when the event fires.
            rv_scenery.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (getSchoolActivity()!=null)
                            getSchoolActivity().getMyGlobals().track("G0309-点击院校风光图片","","");
                    }
                }
            });
            g_scenery.setVisibility(View.VISIBLE);
        }
        //5.最后一个分割线需要隐藏
        View viewLast = cl_school1.getChildAt(cl_school1.getChildCount() - 1);
        if (viewLast.getId() == R.id.dl_introduce || viewLast.getId() == R.id.dl_recruit || viewLast.getId() == R.id.dl_sexRatio) {
            viewLast.setVisibility(View.GONE);
            LogUtils.d("隐藏最后一个分割线；视图Id= " + viewLast.getId() + " " + R.id.dl_sexRatio);
        } else {
            LogUtils.v("隐藏最后一个分割线；视图Id= " + viewLast.getId() + " " + R.id.dl_sexRatio);
        }
    }
}
