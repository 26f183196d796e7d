/*
 * Shows the related-video list on the occupation detail page. lazyInit reads the occupation id
 * from the arguments, and getNetData requests the course list, moving msv through LOADING and then
 * CONTENT, EMPTY or ERROR. On CONTENT, setNetData builds the adapter on the first load and feeds
 * it the list. The error view's retry button and reGetNetData re-send the same request with the
 * stored mId. setGuest, setNoVip and setVip switch vsv's state, and onPause reports the inherited
 * stayTime.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f2;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.BaseOccupationFragment;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.adpter.VideoAdapter;
import com.solrotra.solrotra.dev2.utils.VipViewUtils;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Objects;

/**
 * 职业详情 - 相关视频
 */

public class Occupation2Fragment extends BaseOccupationFragment {
    @BindView(R.id.vsv)
    VipStateView vsv;
    @BindView(R.id.msv)
    MultiStateView msv;

    /**
     * Kept so that retry and reGetNetData resend the same id. It stays null when the fragment has
     * no arguments, and null is still sent.
     */
    private String mId;

    private Occupation2Bean mNetData;

    /**
     * 相关视频列表
     */
    @BindView(R.id.rv_video)
    RecyclerView rv_video;

    public static Occupation2Fragment create() {
        return new Occupation2Fragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        myGlobals.track("I0310-职业详情页-课程停留时长", "停留时长", String.valueOf(stayTime));
        LogUtils.i("职业-2：停留= " + stayTime);
    }

    @Override
    protected void initView() {
        initMsv();
    }

    @Override
    public void lazyInit() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument is stored as a Serializable, so this cast throws ClassCastException if
            // anything other than a String was put under this key.
            mId = (String) bundle.getSerializable("occupation_id");
        }
        getNetData(mId);
    }

    private void initMsv() {
        // Fails fast with a message if msv has no ERROR view. Otherwise the retry button is wired
        // once, here, and reuses mId.
        Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR), "多状态控件不能为空").findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNetData(mId);
            }
        });
    }

    /**
     * 设置数据
     */
    private void setNetData() {
        // The adapter, its load-more setup and the RecyclerView wiring happen only on the first
        // successful load. Later loads reach only setNewInstance below.
        if (videoAdapter == null) {
            videoAdapter = new VideoAdapter<>();
            videoAdapter.getLoadMoreModule().setAutoLoadMore(true);
            videoAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
            // The whole list arrives in one response, so reaching the bottom ends load-more at
            // once instead of requesting another page.
            videoAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                // 加载结束
                videoAdapter.getLoadMoreModule().loadMoreEnd();
            });


            // 子视图的点击事件
            videoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    //播放 + Update tag and position；
                    isManualPlay = playAndUpdatePosition(Occupation2Fragment.this, position);

                    // position is 0-based, so the reported chapter number adds one. Tapping the
                    // third row reports "3".
                    myGlobals.track("I0306-点击课程章节列表", "章节编号", String.valueOf(position + 1));
                    // The name is looked up in videoList at the tapped position. This matches the
                    // rows because videoList is the same list handed to setNewInstance.
                    myGlobals.track("I0315-点击相关视频列表", "视频名称", videoList.get(position).getName());
                }
            });

            rv_video.setAdapter(videoAdapter);
            rv_video.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        // Replaces the adapter's data with the latest videoList on every successful, non-empty
        // load.
        videoAdapter.setNewInstance(videoList);
    }

    @Override
    public void setGuest() {
        super.setGuest();
        //游客
        if (vsv != null) {
            // Guest state is 2, non-VIP is 1 and VIP is 0. The call is skipped when the view is
            // not bound.
            vsv.setViewState(2);

            VipViewUtils.setGuestView(getOActivity(), vsv,
                    "",
                    "Zhuge.H03.H0312_k_页面来源",
                    "Zhuge.H03.H0312_v1_选考建议");
        }
    }

    @Override
    public void setNoVip() {
        super.setNoVip();
        //非VIP
        if (vsv != null) {
            vsv.setViewState(1);
            VipViewUtils.setNoVipView(getOActivity(), vsv,
                    "",
                    "Zhuge.H03.H0312_k_页面来源",
                    "Zhuge.H03.H0312_v1_选考建议");
        }
    }

    @Override
    public void setVip() {
        super.setVip();
        //VIP
        if (vsv != null) {
            vsv.setViewState(0);
        }
    }

    @Override
    protected void reGetNetData() {
        super.reGetNetData();
        getNetData(mId);
        // Records that a reload was requested. The request itself completes asynchronously through
        // the callbacks below.
        isReGetNetData = true;
    }

    /**
     * 发送请求，更新数据
     */
    private void getNetData(String id) {
        BaseRequest.netBean(mRxLife,
                SolrotraApi.api().getVocationalCourse(UserUtils.getUserToken(), UserUtils.getUserId(), id),
                new ResponseSolrotra<Occupation2Bean>() {
                    @Override
                    public void onSuccess(int code, Occupation2Bean result) {
                        mNetData = result;
                        // A null bean gives a null list. Either null or an empty list shows EMPTY
                        // and leaves the adapter untouched, so earlier rows stay in it behind the
                        // empty view.
                        videoList = mNetData == null ? null : mNetData.getVideoList();
                        if (mNetData == null || videoList == null || videoList.isEmpty()) {
                            msv.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            msv.setViewState(MultiStateView.ViewState.CONTENT);
                            setNetData();
                        }

                        LogUtils.d("新专业信息= " + result);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        msv.setViewState(MultiStateView.ViewState.ERROR);
                    }

                    @Override
                    public void onStart() {
                        // Runs as the request starts, so the loading view covers the old state
                        // until success or failure replaces it.
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                    }
                });
    }

    @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_occupation2;
    }
}
