/*
 * Shows a profession's employment information inside a ProfessionActivity. lazyInit reads the
 * profession id from the arguments, and getNetData fetches a ProfessionEmploymentBean, moving msv
 * through loading, content, empty and error states. A non-null result goes to netSuccess, which
 * fills an expandable description, a non-scrolling occupation list and two bar charts, and hides
 * each section's Group when its data is missing. Separately, setVipView picks one of three
 * VipStateView states on every onResume and whenever the login broadcast registered in
 * _onCreateView carries a user. onResume stores a start time that onPause uses to report the stay
 * length.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseLazyFragment;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.entity.ProfessionEmploymentBean;
import com.solrotra.solrotra.dev2.module_mvc.profession.adapter.OccupationAdapter_;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.Industry;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.Region;
import com.solrotra.solrotra.dev2.utils.VipViewUtils;
import com.solrotra.solrotra.dev2.utils.chart.ChartStyleUtils;
import com.solrotra.solrotra.dev2.utils.chart.formatter.IndustryFormatter;
import com.solrotra.solrotra.dev2.utils.user.LocalReceiver;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.SizeUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.expandabletextview.ExpandableTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 就业
 */
public class Profession3Fragment extends BaseLazyFragment {



    /**
     * State 0 holds the VIP content, state 1 the example shown to logged-in non-VIP users and
     * state 2 the example shown to guests; setVipView chooses among them.
     */
    @BindView(R.id.vsv)
    VipStateView vsv;
    @BindView(R.id.etv_1)
    ExpandableTextView etv_1;
    @BindView(R.id.v_1)
    BarChart barChart1;
    @BindView(R.id.v_2)
    BarChart barChart2;
    @BindView(R.id.g_zyzsm)
    Group g_zyzsm;
    @BindView(R.id.g_tjzy)
    Group g_tjzy;
    @BindView(R.id.g_jyhyfb)
    Group g_jyhyfb;
    @BindView(R.id.g_jydqfb)
    Group g_jydqfb;

    @BindView(R.id.cl_zy3)
    RecyclerView cl_zy3;

    /**
     * Page-level load state; the retry button on its error view re-requests with mId.
     */
    @BindView(R.id.msv)
    MultiStateView msv;

    /**
     * Profession id read in lazyInit and kept so the retry button can repeat the same request; it
     * is an empty string when the fragment has no arguments.
     */
    private String mId;
    /**
     * Last successful response; it is assigned only when the body is non-null.
     */
    private ProfessionEmploymentBean mNetData;
    /**
     * Wall-clock milliseconds recorded in onResume and read in onPause to compute the stay in
     * seconds.
     */
    private long onResumeTime;

    public static Profession3Fragment create() {
        return new Profession3Fragment();
    }


    //广播接收器
    private LocalReceiver loginAuthReceiver = new LocalReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);

            // Only a broadcast that carries a ParseUser under Config.SP_PARSE_USER refreshes the
            // VIP view; any other broadcast is handled by the superclass alone.
            ParseUser userData = intent.getParcelableExtra(Config.SP_PARSE_USER);
            if (userData != null) {
                LogUtils.v("广播 登录成功用户(这里刷新用户信息)= " + userData.getObjectId());
                //更新用户VIP信息，页面显示
                setVipView();
            }
        }
    };


    /**
     * Both formatters only forward to IndustryFormatter, but they are separate instances, so each
     * chart keeps its own axis label list.
     */
    private IndustryFormatter formatter1 = new IndustryFormatter() {
        @Override
        public void updateIndustryIndex(List<String> industryIndex) {
            super.updateIndustryIndex(industryIndex);
        }
    };
    private IndustryFormatter formatter2 = new IndustryFormatter() {
        @Override
        public void updateIndustryIndex(List<String> regionIndex) {
            super.updateIndustryIndex(regionIndex);
        }
    };


    /**
     * The receiver registered here is the same instance that onDestroy unregisters, so the two
     * calls must stay paired.
     */
    @Override
    protected int _onCreateView() {
        /**
         * 广播 登录授权
         */
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.solrotra.solrotra.broadcast.LOCAL_LOGIN_AUTH");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginAuthReceiver, intentFilter);

        LogUtils.d("广播 注册广播接收器");

        // Tracking is skipped when the host is not a ProfessionActivity, or when the fragment is
        // not attached.
        if(getPdActivity()!=null){
            getPdActivity().getMyGlobals().track("H0303-进入专业详情页-就业信息", "用户状态", "VIP");
        }

        return R.layout.dev2_fragment_pd3;
    }

    @Override
    protected void initView() {
        initMsv();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The VIP state is re-checked on every resume, so a login or purchase made elsewhere shows
        // without reloading the data.
        setVipView();

        onResumeTime = System.currentTimeMillis();

    }

    @Override
    public void onPause() {

        // getTimeSpan with the SEC unit turns the millisecond difference into whole seconds by
        // integer division; for example, resuming at 1000 ms and pausing at 6500 ms reports 5.
        long staySeconds = TimeUtils.getTimeSpan(System.currentTimeMillis(), onResumeTime, TimeConstants.SEC);
        myGlobals.track("H0319-专业详情页-就业信息停留时长", "停留时长", String.valueOf(staySeconds));

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.d("广播 注销广播接收器");
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginAuthReceiver);

    }

    @Override
    public void lazyInit() {

        Bundle bundle = getArguments();
        // A missing bundle yields an empty id, which is still sent to the server; the id must be
        // stored under "profession_id" as a Serializable String.
        String id = bundle == null ? "" : (String) bundle.getSerializable("profession_id");
        mId = id;

        getNetData(id);
    }



    private void initMsv() {


        // The retry listener is attached once, in initView; it switches to LOADING at once and
        // then re-requests with the stored mId.
        View errorView = msv.getView(MultiStateView.ViewState.ERROR);
        errorView.findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msv.setViewState(MultiStateView.ViewState.LOADING);

                getNetData(mId);
            }
        });



    }



    private void getNetData(String id) {

        // onStart shows LOADING, a null body shows EMPTY and a failure shows ERROR; only a
        // non-null body reaches netSuccess.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getProfessionalEmployment(id), new ResponseSolrotra<ProfessionEmploymentBean>() {
            @Override
            public void onSuccess(int code, ProfessionEmploymentBean t) {

                if (t == null) {
                    msv.setViewState(MultiStateView.ViewState.EMPTY);
                    return;
                }

                msv.setViewState(MultiStateView.ViewState.CONTENT);

                mNetData = t;
                LogUtils.d("新专业信息= " + t.toString());

                netSuccess(mNetData);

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
    }



    private void netSuccess(ProfessionEmploymentBean t) {

        if (t == null) {
            return;
        }

        //专业就业信息
        String examDirection = t.getExam_direction();
        // An empty or null description hides the whole description group; otherwise the text is
        // prefixed with two full-width spaces as a first-line indent.
        if (TextUtils.isEmpty(examDirection)) {
            g_zyzsm.setVisibility(View.GONE);
        } else {

            etv_1.setContent("　　" + examDirection);

        }

        //专业职业分布信息
        initOccupationVos(t);

        //职位2个柱状图
        setChart(t);

    }



    private void setChart(ProfessionEmploymentBean t) {

        //职业2个柱状图
        List<Industry> industry = t.getIndustry();
        if (industry == null || industry.isEmpty()) {
            g_jyhyfb.setVisibility(View.GONE);
        } else {
            // At most the first six entries are plotted; with ten industries, only indices 0 to 5
            // become bars.
            int total = Math.min(industry.size(), 6);
            ArrayList<String> xValues = new ArrayList<>();
            ArrayList<Float> yValues = new ArrayList<>();
            for (int i = 0; i < total; i++) {
                Industry bean = industry.get(i);
                // An empty name falls back to a fixed label, so every bar has an axis label and
                // xValues stays index-aligned with yValues.
                xValues.add(TextUtils.isEmpty(bean.getIndustry_region()) ? "行业" : bean.getIndustry_region());
                yValues.add((float) (bean.getData()));
            }
            // Labels are handed to the formatter before styling so that the axis reads the current
            // list; if ChartStyleUtils returns false, only the chart is hidden and its group stays
            // visible.
            formatter1.updateIndustryIndex(xValues);
            if (ChartStyleUtils.setBarChartStyle(barChart1, formatter1, yValues)) {
                barChart1.setVisibility(View.VISIBLE);
            } else {
                barChart1.setVisibility(View.GONE);
            }
        }

        // The region block follows the same path as the industry one, with its own group,
        // formatter and fallback label.
        List<Region> region = t.getRegion();
        if (region == null || region.isEmpty()) {
            g_jydqfb.setVisibility(View.GONE);
        } else {
            int total = Math.min(region.size(), 6);
            ArrayList<String> xValues = new ArrayList<>();
            ArrayList<Float> yValues = new ArrayList<>();
            for (int i = 0; i < total; i++) {
                Region bean = region.get(i);
                xValues.add(TextUtils.isEmpty(bean.getIndustry_region()) ? "地区" : bean.getIndustry_region());
                yValues.add((float) (bean.getData()));
            }
            formatter2.updateIndustryIndex(xValues);
            if (ChartStyleUtils.setBarChartStyle(barChart2, formatter2, yValues)) {
                barChart2.setVisibility(View.VISIBLE);
            } else {
                barChart2.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Returns the host only when it is a ProfessionActivity, and null otherwise.
     */
    private ProfessionActivity getProfessionDetailsActivity() {
        if (getActivity() instanceof ProfessionActivity) {
            return (ProfessionActivity) getActivity();
        } else {
            return null;
        }
    }




    private void initOccupationVos(ProfessionEmploymentBean t) {
        List occupationVos = t.getOccupationVos();
        // A null or empty list hides the recommended-occupation group, and the RecyclerView is
        // left unset.
        if (occupationVos == null || occupationVos.size() <= 0) {
            g_tjzy.setVisibility(View.GONE);
        } else {

            LogUtils.w("个数个数个数个数个数= " + occupationVos.size());

            cl_zy3.setHasFixedSize(true);
            // Both scroll directions are disabled, so the list never scrolls on its own and moves
            // with the surrounding page.
            cl_zy3.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            OccupationAdapter_ adapter_ = new OccupationAdapter_(occupationVos);
            cl_zy3.setAdapter(adapter_);


        }

    }


    private ProfessionActivity getPdActivity() {
        // Returns null before attach or under a different host; the tracking call checks for this,
        // while the VipViewUtils calls receive whatever this returns.
        if (getActivity() == null || !(getActivity() instanceof ProfessionActivity)) {
            return null;
        }
        return (ProfessionActivity) getActivity();
    }



    private void setVipView() {
        LogUtils.d("检查vip，是否vip= " + UserUtils.isVip() + "，是否登录= " + UserUtils.isLogin());

        // VIP status is checked before login status, so a VIP user always gets state 0, whatever
        // the login result.
        if (UserUtils.isVip()) {
            //VIP用户
            vsv.setViewState(0);
        } else {
            if (UserUtils.isLogin()) {
                //普通登录用户 - 使用示例view
                vsv.setViewState(1);

                //无VIP控件
                VipViewUtils.setNoVipView(getPdActivity(), vsv, "H0313-点击【开通会员】按钮", "页面来源", "专业详情-就业信息");

                View vContentView = vsv.getView(1);
                TextView tv_2 = vContentView.findViewById(R.id.tv_2);
                tv_2.setText(R.string.vip_no_vip3);
                ImageView iv_exempli = vContentView.findViewById(R.id.iv_exempli);
                iv_exempli.setImageResource(R.drawable.dev2_guest_pd3);
                ImageView iv_blurred = vContentView.findViewById(R.id.iv_blurred);
                // The blurred overlay's height is set in dp and converted to pixels by
                // SizeUtils.dp2px; logged-in users get 1481 and guests get 1417 over the same
                // sample image.
                iv_blurred.getLayoutParams().height = SizeUtils.dp2px(getContext(), 1481.0F);

            } else {
                //游客
                vsv.setViewState(2);
                VipViewUtils.setGuestView(getPdActivity(), vsv, "H0312-点击【登录】按钮", "页面来源", "专业详情-就业信息");

                View vContentView = vsv.getView(2);
                TextView tv_2 = vContentView.findViewById(R.id.tv_2);
                tv_2.setText(R.string.vip_no_vip3);
                ImageView iv_exempli = vContentView.findViewById(R.id.iv_exempli);
                iv_exempli.setImageResource(R.drawable.dev2_guest_pd3);
                ImageView iv_blurred = vContentView.findViewById(R.id.iv_blurred);
                iv_blurred.getLayoutParams().height = SizeUtils.dp2px(getContext(), 1417.0F);
            }
        }



    }




}
