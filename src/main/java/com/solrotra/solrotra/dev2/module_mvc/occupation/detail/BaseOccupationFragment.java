/*
 * Base for the occupation detail tabs, each of which shows a video list tied to one shared player
 * in the host OccupationActivity. On resume it clears the highlighted row in every other tab's
 * adapter. It then fetches data again, once, if the user has become VIP since the activity opened,
 * and it reapplies screen density. A tab highlights a row by giving that VideoBean item type 1 and
 * the others 0, then asks the host to play it and registers a callback so that playback started
 * from the player moves the same highlight. It also replays the last guest, no-VIP or VIP state
 * the host asked for once its view exists.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrotra.solrotra.dev2.base.BaseLazyFragment;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.OccupationVideoView;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.adpter.VideoAdapter;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.adpter.VideoBean;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.screenadaptation.DensityUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

import java.util.List;

public abstract class BaseOccupationFragment extends BaseLazyFragment {

    /**
     * Filled by subclasses from their loaded data; the protected updatePosition does nothing while
     * this or videoAdapter is still null.
     */
    protected List<VideoBean> videoList;

    protected VideoAdapter<VideoBean, BaseViewHolder> videoAdapter;
    /**
     * Subclasses set this from the result of playAndUpdatePosition.
     */
    protected boolean isManualPlay = false;
    /**
     * onResume calls reGetNetData only while this is false.
     */
    protected boolean isReGetNetData = false;//标记是否已重新拉取了页面数据

    @Override
    public void onResume() {
        super.onResume();
        //切换Fragment，重置其他碎片RV的播放状态
        BaseOccupationFragment[] fragmentsOfRV = getOActivity().getFragments();
        BaseOccupationFragment playFragment = getOActivity().getPlayFragment();
        if (playFragment != null && fragmentsOfRV != null) {
            for (int i = 0; i < fragmentsOfRV.length; i++) {
                BaseOccupationFragment baseOccupationFragment = fragmentsOfRV[i];
                if (baseOccupationFragment.videoAdapter != null && getOActivity().getVideoPlayer() != null) {
                    if (baseOccupationFragment != playFragment) {
                        updatePosition(baseOccupationFragment.videoAdapter, -22);
                        LogUtils.v("更新的RV的碎片= " + i);
                    }
                }
            }
        }
        //变为会员之后，重新拉一次网络数据
        if (!isReGetNetData && initialized && !getOActivity().getIntiIsVip() && getOActivity().getCurrentIsVip()) {
            reGetNetData();
        }
        //重新调用一下适配屏幕的地方
        LogUtils.d("重新适配屏幕");
        DensityUtils.setDensity(getOActivity().getApplication(), getOActivity());
    }

    /**
     * Empty hook that subclasses override to reload their data after a VIP upgrade.
     */
    protected void reGetNetData() {
    }

    /**
     * Works on the given adapter's own data rather than on this tab's videoList, so it can reset
     * another tab; any position outside 0..size-1 sets every item to 0.
     */
    private void updatePosition(VideoAdapter<VideoBean, BaseViewHolder> videoAdapter, int postion) {
        LogUtils.w("点击顶部 播放按钮，播放位置= " + postion);
        if (videoAdapter != null) {
            List<VideoBean> videoBeans = videoAdapter.getData();
            //更新UI，不重新进行滑动播放横竖屏执行的操作
            for (int i = 0; i < videoAdapter.getData().size(); i++) {
                if (postion == i) {
                    videoBeans.get(i).setItemType(1);
                } else {
                    videoBeans.get(i).setItemType(0);
                }
            }
            videoAdapter.notifyDataSetChanged();
            LogUtils.w("不更新的RV的碎片= " + "；适配器= " + videoAdapter.hashCode());
        }
    }

    //外面暂存videoAdapter的时候，可能为空，因为还没有创建
    protected void updatePosition(BaseOccupationFragment finalPlayFragment, int postion) {
        LogUtils.w("点击顶部 播放按钮，播放位置= " + postion);
        // Both are null until a subclass has loaded its data and built its adapter, so player
        // callbacks that arrive before then are ignored.
        if (videoList == null || videoAdapter == null) {//两个实例对象表示没有初始化好，此时就不执行后面的操作
            return;
        }
        //更新UI，不重新进行滑动播放横竖屏执行的操作
        for (int i = 0; i < videoList.size(); i++) {
            if (postion == i) {
                videoList.get(i).setItemType(1);
            } else {
                videoList.get(i).setItemType(0);
            }
        }
        videoAdapter.notifyDataSetChanged();
        LogUtils.w("不更新的RV的碎片= " + "；适配器= " + videoAdapter.hashCode());
    }

    /**
     * Replaces the player's start callback on each call, so only the tab that called most recently
     * follows plays started from the player.
     */
    protected void setStartPlayCallBack(BaseOccupationFragment finalPlayFragment) {
        getOActivity().getVideoPlayer().setStartPlayCallBack(new OccupationVideoView.StartPlayCallBack(
        ) {
            @Override
            public void onStart(List<GSYVideoModel> videoInfoBeans, int postion) {
                updatePosition(finalPlayFragment, postion);
            }
        });
    }

    /**
     * Highlights the row first, then asks the host to play only if the target tab has a list. It
     * returns the host's result, or false when that list is null. Example: position 2 marks item 2
     * as type 1 before playPosition(…, 2) runs.
     */
    protected boolean playAndUpdatePosition(BaseOccupationFragment finalPlayFragment, int postion) {
        updatePosition(finalPlayFragment, postion);
        if (finalPlayFragment.videoList != null) {
            boolean playPosition = getOActivity().playPosition(finalPlayFragment, postion);
            //上方Play按钮播放的回调
            setStartPlayCallBack(finalPlayFragment);
            return playPosition;
        }
        return false;
    }

    public boolean isManualPlay() {
        return isManualPlay;
    }

    public void setManualPlay(boolean manualPlay) {
        isManualPlay = manualPlay;
    }


    /**
     * The state the host last asked for (1 guest, 2 no VIP, 3 VIP). The pager may make a tab's view
     * after the host has asked, so the tab applies it again once its view exists.
     */
    private int askedState;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default value 0 replays nothing.
        if (askedState == 1) setGuest(); else if (askedState == 2) setNoVip(); else if (askedState == 3) setVip();
    }

    /**
     * Only records the state here; subclass overrides that change views should still call super so
     * that onViewCreated can replay the state.
     */
    public void setVip() {
        askedState = 3;
    }

    public void setNoVip() {
        askedState = 2;
    }

    public void setGuest() {
        askedState = 1;
    }


    /**
     * Throws NullPointerException when the fragment is detached or hosted by a different activity,
     * so callers such as onResume need an attached OccupationActivity.
     */
    protected OccupationActivity getOActivity() {
        if (getActivity() == null || !(getActivity() instanceof OccupationActivity)) {
            throw new NullPointerException("宿主 Activity 为空");
        }
        return (OccupationActivity) getActivity();
    }
}
