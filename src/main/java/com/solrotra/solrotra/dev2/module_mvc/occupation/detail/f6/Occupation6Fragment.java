/*
 * Shows the traits tab of an occupation detail page. lazyInit reads the occupation id from the
 * arguments and getNetData fetches an Occupation6Bean, switching msv between loading, content,
 * empty and error. On success setNetData fills four sections and hides each one whose data is
 * missing. The retry button and reGetNetData repeat the same fetch with the stored id, and the
 * membership callbacks set vsv's state.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f6;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.solrotra.common.widget.MultiStateView;
import com.squareup.picasso.Picasso;
import com.zhy.view.MixtureTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 职业详情-特质：------------------------------------------------------------------------------------
 * 性格气质、个人特点（性格）、所需能力（霍兰德）、所需人才特性
 */
public class Occupation6Fragment extends BaseOccupationFragment {
    @BindView(R.id.vsv)
    VipStateView vsv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.cl_o6)
    ConstraintLayout cl_o6;
    @BindView(R.id.g_introduce)
    Group g_introduce;
    @BindView(R.id.dl_introduce)
    View dl_introduce;
    @BindView(R.id.mtv_introduce)
    MixtureTextView mtv_introduce;
    @BindView(R.id.g_2)
    Group g_2;
    @BindView(R.id.dl_2)
    View dl_2;
    @BindView(R.id.rv_2)
    RecyclerView rv_2;
    /**
     * Kept so the grid layout manager is installed only on the first fill. Later fills replace the
     * adapter.
     */
    private Occupation6Adapter2 occupation6_Adapter2;
    @BindView(R.id.g_3)
    Group g_3;
    @BindView(R.id.dl_3)
    View dl_3;
    @BindView(R.id.rv_3)
    RecyclerView rv_3;
    private Occupation6Adapter3 occupation6_Adapter3;
    @BindView(R.id.g_4)
    Group g_4;
    @BindView(R.id.rv_4)
    RecyclerView rv_4;
    private OccupationStringAdapter o6_4Adapter;
    /**
     * Latest response. It is assigned only in onSuccess and read by setNetData.
     */
    private Occupation6Bean mNetData;
    /**
     * Occupation id taken from the arguments. It stays null when there are no arguments, and it is
     * reused by both retry paths.
     */
    private String mId;

    public static Occupation6Fragment create() {
        return new Occupation6Fragment();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Reports stayTime, which comes from the base class, each time the tab pauses.
        myGlobals.track("I0314-职业详情页-特质停留时长", "停留时长", String.valueOf(stayTime));
        LogUtils.i("职业-6：停留= " + stayTime);
    }

    @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_occupation6;
    }

    /**
     * Only the retry button is wired here. Data loading waits for lazyInit.
     */
    @Override
    protected void initView() {
        initMsv();
    }

    @Override
    public void lazyInit() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument is stored as a Serializable and cast to String, so a value of another
            // type under this key fails here.
            mId = (String) bundle.getSerializable("occupation_id");
        }

        // The fetch runs even when mId is still null.
        getNetData(mId);
    }

    /**
     * 多状态布局管理：初始化
     */
    private void initMsv() {
        // requireNonNull stops with its message if msv has no error view. Retry shows loading,
        // then refetches with the field mId.
        Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR), "多状态控件不能为空").findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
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
        // vsv is null before binding and after unbind, so the state is applied only while the
        // views are bound.
        if (vsv != null) {
            // 2：游客
            vsv.setViewState(2);
            VipViewUtils.setGuestView(getOActivity(), this.vsv, "",
                    "Zhuge.H03.H0312_k_页面来源", "Zhuge.H03.H0312_v1_选考建议");
        }
    }

    @Override
    public void setNoVip() {
        super.setNoVip();
        if (vsv != null) {
            // 1：非会员
            vsv.setViewState(1);
            VipViewUtils.setNoVipView(getOActivity(), this.vsv, "", "页面来源", "专业详情-选考建议");
        }
    }

    @Override
    public void setVip() {
        super.setVip();
        if (vsv != null) {
            // 0：会员
            vsv.setViewState(0);
        }
    }

    /**
     * Refetches with the stored id and then sets the base-class isReGetNetData flag.
     */
    @Override
    protected void reGetNetData() {
        super.reGetNetData();
        getNetData(mId);
        isReGetNetData = true;
    }

    /**
     * 获取网络数据
     */
    private void getNetData(String mId) {
        // The request sends the user token, user id and occupation id, and is tied to mRxLife from
        // the base class. The parameter shadows the field mId.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getOccupationPeculiarity(
                UserUtils.getUserToken(), UserUtils.getUserId(), mId),
                new ResponseSolrotra<Occupation6Bean>() {
                    @Override
                    public void onStart() {
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                    }

                    @Override
                    public void onSuccess(int code, Occupation6Bean result) {
                        mNetData = result;
                        // A null bean or a null result shows the empty state without touching any
                        // section. Otherwise the content state is shown before the sections are
                        // filled.
                        if (mNetData == null || mNetData.getResult() == null) {
                            msv.setViewState(MultiStateView.ViewState.EMPTY);
                            return;
                        }
                        msv.setViewState(MultiStateView.ViewState.CONTENT);

                        setNetData();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        msv.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });
    }

    /**
     * 设置数据
     */
    private void setNetData() {
        // Non-null here, because onSuccess returns earlier when the result is null.
        Occupation6Bean.Result result = mNetData.getResult();

        // 模块1：性格气质
        if (result.getO6_1Data() != null) {
            // 【设置】图标
            ImageView iv_introduce = mtv_introduce.findViewById(R.id.iv_introduce);
            if (iv_introduce != null) {
                // An empty image string becomes a null path because Picasso rejects an empty
                // string. The placeholder then shows.
                Picasso.get().load(TextUtils.isEmpty(result.getO6_1Data().getImage()) ? null : result.getO6_1Data().getImage())
                        .placeholder(R.drawable.dev2_icon_solrotra).into(iv_introduce);
            }

            // 【设置】文本
            mtv_introduce.setText(result.getO6_1Data().getTraits());

            // 显示
            g_introduce.setVisibility(View.VISIBLE);
            dl_introduce.setVisibility(View.VISIBLE);
        } else {
            // 隐藏
            g_introduce.setVisibility(View.GONE);
            dl_introduce.setVisibility(View.GONE);
        }

        // 模块2：性格特征
        if (result.getO6_2Data() == null || result.getO6_2Data().isEmpty()) {
            // 隐藏
            g_2.setVisibility(View.GONE);
            dl_2.setVisibility(View.GONE);
        } else {
            // The layout manager is set once. A later fetch swaps in an adapter with the new data.
            if (occupation6_Adapter2 == null) {
                occupation6_Adapter2 = new Occupation6Adapter2(result.getO6_2Data());
                // Three columns with scrolling off in both directions, so the grid lays out every
                // item. For example, 7 items become rows of 3, 3 and 1.
                rv_2.setLayoutManager(new GridLayoutManager(getContext(), 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                rv_2.setAdapter(occupation6_Adapter2);
            } else {
                occupation6_Adapter2 = new Occupation6Adapter2(result.getO6_2Data());
                rv_2.setAdapter(occupation6_Adapter2);
            }

            // 显示
            g_2.setVisibility(View.VISIBLE);
            dl_2.setVisibility(View.VISIBLE);
        }

        // 模块3：所需能力
        if (result.getO6_3Data() == null || result.getO6_4Data() == null) {
            // 隐藏
            g_3.setVisibility(View.GONE);
            dl_3.setVisibility(View.GONE);
        } else {
            // Exactly two items: vo1 goes first, so Occupation6Adapter3 gives it the top style,
            // and vo2 gets the bottom style.
            List<Occupation6Bean.O6_34Data> mData = new ArrayList<>(2);
            mData.add(result.getO6_3Data());
            mData.add(result.getO6_4Data());

            if (occupation6_Adapter3 == null) {
                occupation6_Adapter3 = new Occupation6Adapter3(mData);
                rv_3.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_3.setAdapter(occupation6_Adapter3);
            } else {
                occupation6_Adapter3 = new Occupation6Adapter3(mData);
                rv_3.setAdapter(occupation6_Adapter3);
            }

            // 显示
            g_3.setVisibility(View.VISIBLE);
            dl_3.setVisibility(View.VISIBLE);
        }

        // 模块4：所需人才特质
        if (result.getO6_5Data() == null || result.getO6_5Data().isEmpty()) {
            // 隐藏
            g_4.setVisibility(View.GONE);
        } else {
            if (o6_4Adapter == null) {
                o6_4Adapter = new OccupationStringAdapter(result.getO6_5Data());
                rv_4.setAdapter(o6_4Adapter);
                rv_4.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                o6_4Adapter = new OccupationStringAdapter(result.getO6_5Data());
                rv_4.setAdapter(o6_4Adapter);
            }

            // 显示
            g_4.setVisibility(View.VISIBLE);
        }

        // 最后一个子视图若为分割线则隐藏
        int cl_count = cl_o6.getChildCount();
        View vw = cl_o6.getChildAt(cl_count - 1);
        if (vw.getId() == R.id.dl_introduce
                || vw.getId() == R.id.dl_2
                || vw.getId() == R.id.dl_3) {
            vw.setVisibility(View.GONE);
            LogUtils.d("隐藏最后一个分割线；视图Id= " + vw.getId());
        } else {
            LogUtils.v("隐藏最后一个分割线；视图Id= " + vw.getId());
        }
    }
}
