/*
 * Occupation detail tab for the "become" section. lazyInit reads the occupation id from the
 * arguments and requests the data, and MultiStateView moves through loading, content, empty or
 * error states. On success, setNetData fills five sections: a profession grid, a radar chart, a
 * knowledge table, certificates and string tips. A section with no data has its group and divider
 * hidden. VIP callbacks switch VipStateView between guest, non-VIP and VIP modes, and onPause
 * reports the stay time.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f5;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.BaseOccupationFragment;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationStringAdapter;
import com.solrotra.solrotra.dev2.utils.VipViewUtils;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.SizeUtils;
import com.solrotra.common.widget.MultiStateView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import rorbin.q.radarview.RadarData;
import rorbin.q.radarview.RadarView;

/**
 * 职业详情，了解成为页
 *
 */
public class Occupation5Fragment extends BaseOccupationFragment {

    /**
     * Switched by setVip, setNoVip and setGuest to modes 0, 1 and 2 respectively.
     */
    @BindView(R.id.vsv)
    VipStateView vsv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.cl_o5)
    ConstraintLayout cl_o5;
    //推荐专业
    @BindView(R.id.g_1)
    Group g_1;
    @BindView(R.id.rv_1)
    RecyclerView rv_1;
    @BindView(R.id.dl_1)
    View dl_1; // 中间的分割线
    //所需能力及品质
    @BindView(R.id.g_2)
    Group g_2;
    @BindView(R.id.rv_2)
    RadarView mRadarView;
    @BindView(R.id.dl_2)
    View dl_2;
    //知识储备
    @BindView(R.id.g_3)
    Group g_3;
    @BindView(R.id.rv_3)
    RecyclerView rv_3;
    @BindView(R.id.dl_3)
    View dl_3;
    //认证证书
    @BindView(R.id.g_4)
    Group g_4;
    @BindView(R.id.rv_4)
    RecyclerView rv_4;
    @BindView(R.id.dl_4)
    View dl_4;
    //选考建议
    @BindView(R.id.g_5)
    Group g_5;
    @BindView(R.id.rv_5)
    RecyclerView rv_5;

    /**
     * Set in lazyInit and reused by the retry button and reGetNetData. It stays null if there are
     * no arguments, and null is still sent with the request.
     */
    private String mId;

    /**
     * Latest response. setNetData reads it and runs only after a non-null result has been
     * confirmed.
     */
    private Occupation5Bean mNetData;

    /**
     * A null adapter also marks a section that has not yet been filled.
     */
    private Occupation5Adapter1 occupation5_Adapter1;
    private Occupation5Adapter3 occupation5_Adapter3;
    private Occupation5Adapter4 occupation5_Adapter4;
    private OccupationStringAdapter o5_5Adapter;

    public static Occupation5Fragment create() {

        return new Occupation5Fragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sent on every pause, so leaving the screen twice reports twice.
        myGlobals.track("I0313-职业详情页-成为停留时长", "停留时长", String.valueOf(stayTime));
        LogUtils.i("职业-5：停留= " + stayTime);
    }

    @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_occupation5;
    }

    @Override
    protected void initView() {
        initMsv();
    }

    @Override
    public void lazyInit() {
        Bundle args = getArguments();
        if (args != null) {
            // The cast assumes a String was stored; any other Serializable type throws
            // ClassCastException here.
            mId = (String) args.getSerializable("occupation_id");
        }


        getNetData(mId);
    }

    private void initMsv() {
        // 获取错误状态替换布局，同时设置点击事件
        Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR), "多状态控件不能为空")
                .findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msv.setViewState(MultiStateView.ViewState.LOADING);
                getNetData(mId);
            }
        });
    }

    @Override
    public void setGuest() {
        super.setGuest();
        // The null check skips the update when the view is not bound.
        if (vsv != null) {
            // The mode codes used here are 2 for guest, 1 for non-VIP and 0 for VIP.
            vsv.setViewState(2);
            VipViewUtils.setGuestView(getOActivity(), vsv, "", "Zhuge.H03.H0312_k_页面来源", "Zhuge.H03.H0312_v1_选考建议");
        }
    }

    @Override
    public void setNoVip() {
        super.setNoVip();
        if (vsv != null) {
            vsv.setViewState(1);
            VipViewUtils.setNoVipView(getOActivity(), vsv, "", "页面来源", "专业详情-选考建议");
        }
    }

    @Override
    public void setVip() {
        super.setVip();
        if (vsv != null) {
            vsv.setViewState(0);
        }
    }

    @Override
    protected void reGetNetData() {
        super.reGetNetData();
        getNetData(mId);
        // The flag is set right after the new request is started.
        isReGetNetData = true;
    }

    private void getNetData(String id) {
        // Sends the user token, user id and occupation id. onStart shows LOADING, success shows
        // CONTENT or EMPTY, and failure shows ERROR with the retry button.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getOccupationBecome(UserUtils.getUserToken(), UserUtils.getUserId(), id), new ResponseSolrotra<Occupation5Bean>() {
            @Override
            public void onSuccess(int code, Occupation5Bean data) {
                mNetData = data;
                // Only a missing body or result means empty; missing sections are handled one by
                // one in setNetData.
                if (mNetData == null || mNetData.getResult() == null) {
                    msv.setViewState(MultiStateView.ViewState.EMPTY);
                } else {
                    msv.setViewState(MultiStateView.ViewState.CONTENT);

                    setNetData();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                msv.setViewState(MultiStateView.ViewState.ERROR);
            }

            @Override
            public void onStart() {
                msv.setViewState(MultiStateView.ViewState.LOADING);
            }
        });
    }

    /**
     * Fills the five sections in turn. Each load hands its lists to the sections; the layout
     * managers are set on the first load that has data only.
     */
    private void setNetData() {
        Occupation5Bean.Result result = mNetData.getResult();
        // 推荐专业
        if (result.getO5_1Data() == null || result.getO5_1Data().isEmpty()) {
            g_1.setVisibility(View.GONE);
            dl_1.setVisibility(View.GONE);
        } else {
            if (occupation5_Adapter1 == null) {
                rv_1.setLayoutManager(new GridLayoutManager(getContext(), 4));
            }
            occupation5_Adapter1 = new Occupation5Adapter1(result.getO5_1Data());
            rv_1.setAdapter(occupation5_Adapter1);

            g_1.setVisibility(View.VISIBLE);
            dl_1.setVisibility(View.VISIBLE);
        }

        // 所需能力及品质，雷达表
        if (result.getO5_2Data() == null) {
            g_2.setVisibility(View.GONE);
            dl_2.setVisibility(View.GONE);
        } else {
            Occupation5Bean.Radar radar = result.getO5_2Data();
            ArrayList<Float> chart = new ArrayList<>();

            // The order here defines the axes: the n-th value is drawn at the vertex with the n-th
            // icon in setRadarView, e.g. o_3_1 goes with the first icon.
            Collections.addAll(chart,radar.o_3_1,radar.o_3_2,
                    radar.o_3_3,radar.o_3_4,radar.o_3_5,
                    radar.o_3_6,radar.o_3_7,radar.o_3_8);
            setRadarView(chart);
            g_2.setVisibility(View.VISIBLE);
            dl_2.setVisibility(View.VISIBLE);
        }


        // 知识储备
        if (result.getO5_3Data() == null || result.getO5_3Data().isEmpty()) {
            g_3.setVisibility(View.GONE);
            dl_3.setVisibility(View.GONE);
        } else {
            List<Occupation5Bean.KnowledgeBean> data = result.getO5_3Data();
            // TOP is set first and BOTTOM second. For a single-item list both calls hit index 0,
            // so that row ends up BOTTOM.
            data.get(0).setItemType(Occupation5Bean.KnowledgeBean.TOP);
            data.get(data.size() - 1).setItemType(Occupation5Bean.KnowledgeBean.BOTTOM);
            if (occupation5_Adapter3 == null) {
                occupation5_Adapter3 = new Occupation5Adapter3();
                LinearLayoutManager layoutManager = new LinearLayoutManager(getOActivity());
                rv_3.setLayoutManager(layoutManager);
                rv_3.setAdapter(occupation5_Adapter3);
            }
            // Replaces the adapter's data with this list, and the existing adapter keeps its
            // layout manager across reloads.
            occupation5_Adapter3.setNewInstance(data);

            g_3.setVisibility(View.VISIBLE);
            dl_3.setVisibility(View.VISIBLE);
        }

        // 认证证书
        if (result.getO5_4Data() == null || result.getO5_4Data().isEmpty()) {
            g_4.setVisibility(View.GONE);
            dl_4.setVisibility(View.GONE);
        } else {
            if (occupation5_Adapter4 == null) {
                rv_4.setLayoutManager(new LinearLayoutManager(getOActivity(), RecyclerView.HORIZONTAL, false));
            }
            occupation5_Adapter4 = new Occupation5Adapter4(result.getO5_4Data());
            rv_4.setAdapter(occupation5_Adapter4);

            g_4.setVisibility(View.VISIBLE);
            dl_4.setVisibility(View.VISIBLE);
        }
        // 选考建议
        if (result.getO5_5Data() == null || result.getO5_5Data().isEmpty()) {
            g_5.setVisibility(View.GONE);
        } else {
            if (o5_5Adapter == null) {
                rv_5.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            o5_5Adapter = new OccupationStringAdapter(result.getO5_5Data());
            rv_5.setAdapter(o5_5Adapter);

            g_5.setVisibility(View.VISIBLE);
        }
        // Takes the last child in the layout's child order. If it is one of the four dividers it
        // is hidden, even when its section has data, so no divider trails the final section.
        View childAt = cl_o5.getChildAt(cl_o5.getChildCount() - 1);
        //如果最后一个是分割线，则隐藏
        if (childAt.getId() == dl_1.getId()
                || childAt.getId() == dl_2.getId()
                || childAt.getId() == dl_3.getId()
                || childAt.getId() == dl_4.getId()) {
            childAt.setVisibility(View.GONE);
            LogUtils.d("隐藏最后一个分割线；视图Id= " + childAt.getId());
        } else {
            LogUtils.v("隐藏最后一个分割线；视图Id= " + childAt.getId());
        }
    }

    /**
     * Builds one orange dataset from the eight scores and attaches one icon per vertex in the same
     * order as the values. Vertex labels are left blank, so the icons identify the axes.
     */
    private void setRadarView(ArrayList<Float> chart) {
        //雷达对象
        RadarData radarData = new RadarData("能力要求", chart,
                getResources().getColor(R.color.orange));
        //设置线条颜色
        radarData.setColor(getResources().getColor(R.color.orange));
        //设置文字大小
        radarData.setValueTextSize(32);
        //设置顶点文字标签
        ArrayList<String> stringList = new ArrayList<>();
        // Eight empty labels, one per vertex, to match the eight values and icons.
        Collections.addAll(stringList, new String[]{"", "", "", "", "", "", "", ""});
        //使用顶点小图标
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        Collections.addAll(bitmapList, new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.mipmap.radar_ljnl),
                BitmapFactory.decodeResource(getResources(), R.mipmap.radar_rznl),
                BitmapFactory.decodeResource(getResources(), R.mipmap.radar_sjnl),
                BitmapFactory.decodeResource(getResources(), R.mipmap.radar_zxnl),
                BitmapFactory.decodeResource(getResources(), R.mipmap.radar_wtcl),
                BitmapFactory.decodeResource(getResources(), R.mipmap.radar_stsz),
                BitmapFactory.decodeResource(getResources(), R.mipmap.radar_zynl),
                BitmapFactory.decodeResource(getResources(), R.mipmap.radar_glnl)});
        mRadarView.setVertexText(stringList);
        mRadarView.setVertexIconBitmap(bitmapList);
        //添加雷达
        mRadarView.clearRadarData();
        mRadarView.addData(radarData);
        //设置最大值
        mRadarView.setMaxValue(5);
        //设置蛛网模式
        mRadarView.setWebMode(2);
        //设置图标大小
        mRadarView.setVertexIconSize(SizeUtils.dp2px(getContext(), 64));
        //设置顶点文字距离图标的距离
        mRadarView.setVertexTextOffset(SizeUtils.dp2px(getContext(), 40));
        //设置顶点图标的外边距离
        mRadarView.setVertexIconMargin(SizeUtils.dp2px(getContext(), 0));
        // Rotation is turned off, so each icon stays at a fixed position.
        mRadarView.setRotationEnable(false);

    }

}
