/*
 * Introduction tab of the occupation detail screen. On lazy init it reads an id and an
 * OccupationBean from its arguments and shows the bean's description and related videos. The
 * multi-state view shows EMPTY when there is neither a description nor a video, and CONTENT
 * otherwise; the retry button on the error state reruns the same rendering from the stored bean.
 * Tapping a video row checks login, then goes through the base class to highlight and play that
 * item on the host's player. On pause it reports the stay time as a tracking event.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.BaseOccupationFragment;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.adpter.VideoAdapter;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.adpter.VideoBean;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.AlphaExpandableView;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.dialog.CommonDialog;
import com.solrotra.common.widget.dialog.OnSimpleDialogListener;
import com.solrotra.common.widget.expandabletextview.ExpandableTextView;
import com.solrotra.common.widget.expandabletextview.enum_.StatusType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Objects;

public class Occupation1Fragment extends BaseOccupationFragment {

    private String mId;
    /**
     * Bean passed in the arguments; setData renders from this alone.
     */
    private OccupationBean mNetData;
    @BindView(R.id.msv)
    MultiStateView msv;

    @BindView(R.id.g_introduce)
    Group g_introduce;
    @BindView(R.id.etv_introduce)
    ExpandableTextView etv_introduce;
    @BindView(R.id.aev_introduce)
    AlphaExpandableView aev_introduce;
    @BindView(R.id.dl_introduce)
    View dl_introduce;
    @BindView(R.id.g_video)
    Group g_video;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;

    public static Occupation1Fragment create() {
        return new Occupation1Fragment();
    }


    @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_occupation1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends stayTime as a string on every pause of this tab.
        myGlobals.track("I0309-职业详情页-介绍停留时长", "停留时长", String.valueOf(stayTime));
        LogUtils.i("职业-1：停留= " + stayTime);
    }

    @Override
    protected void initView() {
        //错误页点击重试的回调事件
        initMsv();
    }

    private void setData() {
        // Shows EMPTY when there is no bean, or when the description is empty and the video list
        // is null or empty; either one alone is enough for CONTENT.
        if (mNetData == null || (TextUtils.isEmpty(mNetData.getDescription()) &&
                (mNetData.getVideoList() == null || mNetData.getVideoList().isEmpty()))) {
            msv.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        msv.setViewState(MultiStateView.ViewState.CONTENT);

        //初始化 "介绍标题"
        aev_introduce.setListener(new AlphaExpandableView.OnExpandClickListener() {
            @Override
            public void onClick(StatusType statusType) {
                if (statusType == StatusType.STATUS_EXPAND) {
                    etv_introduce.doContract();  //展开->收起
                } else {
                    etv_introduce.doExpand();  //收起->展开
                }
            }
        });
        if (!TextUtils.isEmpty(mNetData.getDescription())) {
            //初始化 "简介" 和 "简介展开按钮"
            etv_introduce.setContent("　　" + mNetData.getDescription());
            // Posted so that the line count is read after layout; the expand control shows only
            // beyond six lines, so seven lines show it and six hide it.
            etv_introduce.post(new Runnable() {
                @Override
                public void run() {
                    if (etv_introduce.getExpandableLineCount() > 6) {
                        aev_introduce.setVisibility(View.VISIBLE);
                    } else {
                        aev_introduce.setVisibility(View.GONE); //没有展开也没有收起
                    }
                }
            });
            g_introduce.setVisibility(View.VISIBLE);
            dl_introduce.setVisibility(View.VISIBLE);
        } else {
            g_introduce.setVisibility(View.GONE);
            dl_introduce.setVisibility(View.GONE);
        }

        //初始化视频列表
        videoList = mNetData.getVideoList();
        if (videoList != null && !videoList.isEmpty()) {
            initVideoAdapter();
            g_video.setVisibility(View.VISIBLE);
        } else {
            g_video.setVisibility(View.GONE);
        }
    }

    private void initVideoAdapter() {
        // Adapter and listeners are built once; later calls, such as a retry, only swap in the
        // data.
        if (videoAdapter == null) {
            videoAdapter = new VideoAdapter<>();
            videoAdapter.getLoadMoreModule().setAutoLoadMore(true);
            videoAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
            // Each load-more request ends at once, since the whole list arrives with the bean.
            videoAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                //没有更多数据
                videoAdapter.getLoadMoreModule().loadMoreEnd();
            });
            videoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                    // Users who are not logged in get a login prompt instead of playback; the
                    // tracking call below runs in both cases.
                    if (!UserUtils.isLogin()) {
                        //未登录
                        CommonDialog dialog = new CommonDialog(getOActivity());
                        dialog.setTitle(getString(R.string.login_play))
                                .setNegative(getString(R.string.cancel))
                                .setPositive(getString(R.string.confirm))
                                .setOnDialogListener(new OnSimpleDialogListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        UserUtils.goLogin(myGlobals);
                                    }
                                }).show();
                    } else {
                        //播放点击的视频并更新列表的播放状态
                        isManualPlay = playAndUpdatePosition(Occupation1Fragment.this, position);
                        LogUtils.d("播放成功(RV)= " + isManualPlay);
                    }
                    myGlobals.track("I0315-点击相关视频列表", "视频名称", videoList.get(position).getName());
                }
            });
            rv_video.setAdapter(videoAdapter);
            rv_video.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // Runs on every call, so a retry shows the current videoList.
        videoAdapter.setNewInstance(videoList);
    }

    private void initMsv() {
        // Fails at once with a message if the error state has no view; the retry button sets
        // LOADING, then renders again from mNetData.
        Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR),
                        "多状态控件不能为空")
                .findViewById(R.id.bt_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                        setData();
                    }
                });
    }

    @Override
    public void lazyInit() {
        // Both values are optional; without arguments mNetData stays null and setData shows EMPTY.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = (String) bundle.getSerializable("occupation_id");
            mNetData = (OccupationBean) bundle.getSerializable("KEY_DATA_PROFESSION");
        }
        setData();
    }
}
