/*
 * Extends a list-based GSY video player with this app's own controls: a cover image, a top bar
 * with back, more and favorite buttons, a pause/replay icon, a network-speed label while loading,
 * and a panel that counts down to the next video or offers a reload after an error. Playback walks
 * mUriList by mPlayPosition: playNext and playPositionManual advance the index, and play() calls
 * setUp and then either starts at once for a manual switch or runs a five-second CountDownTimer
 * before startPlayLogic. Fullscreen and small-window players are separate instances, so
 * cloneParams and startWindowFullscreen carry the listener, favorite flag and cover over, and
 * setters such as setCollect write to getCurrentPlayer(). The loading and start callbacks
 * registered in each constructor drive the speed ticker and hide the next-video panel.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.base.ENDownloadView;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.base.ENPlayView;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.base.ListGSYVideoPlayer;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.base.StandardGSYVideoPlayer;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.utils.MetricsUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.dialog.CommonDialog;
import com.solrotra.common.widget.dialog.OnSimpleDialogListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 适配项目icon
 */

public class OccupationVideoView extends ListGSYVideoPlayer implements View.OnClickListener{

    /**
     * Host listener that receives the start, favorite, more and fullscreen views as the clicked
     * view, so the caller tells the actions apart by which view it gets; cloneParams copies it to
     * new players.
     */
    private OnClickListener clickListener;

    /***********新增的控件****/
    private ImageView mCoverImage;
    /**
     * Resource id of a local cover; 0 means none was set, and startWindowFullscreen only reuses it
     * when no cover URL is stored.
     */
    private int mCoverOriginId = 0;
    /**
     * Cover URL saved by loadCoverImage so the fullscreen copy can load the same cover; when
     * non-null it takes precedence over mCoverOriginId.
     */
    private String mCoverOriginUrl;
    /**
     * Placeholder and error drawable passed along whenever the cover is reapplied to another
     * player.
     */
    private int mDefaultRes;
    private ENDownloadView mLoadingProgressBar;
    private ENPlayView start;//开始
    private TextView tv_netSpeed;
    private ImageView back;//返回键
    private ImageView iv_more;//更多
    private ImageView iv_favorite;//收藏
    private ImageView iv_pause;//停止
    private ConstraintLayout cl_bg;//播放后转圈背景
    /**
     * Subscription of the 500 ms network-speed ticker; disposed when the loading indicator is
     * hidden.
     */
    private Disposable subscribe;
    // =============下一个view
    private ConstraintLayout cl_next;//即将播放背景
    private TextView tv_nextTime; //5秒后播放下一视频
    private TextView tv_nextName;//下一视频名字
    private TextView tv_playNext;//立即播放/重新加载
    /**
     * Countdown before the next video starts automatically; created in play() and cancelled by
     * setNextView(GONE) and playPositionManual.
     */
    private CountDownTimer timer;//定时器
    private ImageView iv_replay;//重播
    private TextView tv_replay;//重播

    /**
     * Set when the user taps the player or starts dragging the seek bar, cleared in
     * changeUiToNormal; while false, the playing and buffering states keep the start button
     * invisible.
     */
    protected boolean byStartedClick;//是否是手动开始的
    private boolean isCollect = false;//是否收藏
    /**
     * When true, play() starts the next item at once instead of the countdown, then resets the
     * flag to false.
     */
    public boolean is手动切换 = false;//是否是手动切换视频

    /**
     * Requests to hide the thumbnail layout are dropped, so the cover only disappears through the
     * direct setVisibility calls in the surface callbacks. After the base call, when the current
     * player is fullscreen inside an Activity and the view is its top container, the status bar is
     * shown or hidden to match whether that container is shown, so the bar comes and goes with the
     * top controls.
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        //加载图不显示
        if ((view == mThumbImageViewLayout) && visibility != VISIBLE) {
            return;
        }
        //控件
        super.setViewShowState(view, visibility);
        if (getCurrentPlayer() != null && getCurrentPlayer() instanceof OccupationVideoView) {
            OccupationVideoView player = ((OccupationVideoView)getCurrentPlayer());
            if ((view == player.mTopContainer) && player.mIfCurrentIsFullscreen && getContext() instanceof Activity) {
                BarUtils.setStatusBarVisibility((Activity) getContext(), player.mTopContainer.isShown());
            }
            if (view == player.mStartButton&& view == player.mLoadingProgressBar) {
                if (player.cl_bg != null) {

                    LogUtils.w("当前状态= "+ getCurrentState()+
                            "开始按钮= " + player.mStartButton.getVisibility()+ mStartButton.isShown()+
                            "加载按钮= " + player.mLoadingProgressBar.getVisibility()+ mLoadingProgressBar.isShown());
                }

            }
        }
    }

    /**
     * Set on this instance only; cloneParams copies it to a fullscreen or small-window player
     * created afterwards.
     */
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Runs the base start/pause handling first, then reports the click to the host with the
     * ENPlayView start view as the argument.
     */
    @Override
    protected void clickStartIcon() {
        super.clickStartIcon();
        if (clickListener!=null){
            clickListener.onClick(start);
            LogUtils.d("点击开始");
        }

    }

    /**
     * Looks a view up inside this player's own layout, so callers can reach child views by id.
     */
    public View getView(int id){
        return findViewById(id);
    }

    /**
     * Loads the cover from url with Glide, using res as placeholder and error image;
     * frame(1000000) asks for the frame at 1,000,000 microseconds, one second into a video source.
     * The url and res are kept so startWindowFullscreen can repeat the load on the fullscreen
     * player.
     */
    public void loadCoverImage(String url, int res) {
        this.mCoverOriginUrl = url;
        this.mDefaultRes = res;
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(res)
                .error(res)
                .frame(1000000)
                .centerCrop();
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(requestOptions)
                .load(url)
                .into(mCoverImage);
    }

    /**
     * Shows a local drawable as the cover and remembers it for the fullscreen copy;
     * mCoverOriginUrl is left unchanged, so a URL set earlier still takes precedence there.
     */
    public void setCoverImage(int id, int res) {
        this.mCoverOriginId = id;
        this.mDefaultRes = res;
        mCoverImage.setImageResource(id);
    }

    /**
     * Loads the cover through setBg, which uses the app placeholder rather than res; the url is
     * not stored, so startWindowFullscreen does not carry this cover over.
     */
    public void setCoverImage(String url, int res) {
        this.mDefaultRes = res;
        setBg(url,mCoverImage);

    }

    /**
     * Loads url into any ImageView, center-cropped, with the app placeholder shown while loading
     * and on error; Glide is bound to the application context, so the request follows the
     * application lifecycle rather than the view's Activity.
     */
    public static void setBg(String url,ImageView iv){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.bg_solrotra_placeholder)
                .error(R.mipmap.bg_solrotra_placeholder)
                .centerCrop();
        Glide.with(iv.getContext().getApplicationContext())
                .setDefaultRequestOptions(requestOptions).load(url).centerCrop()
                .into(iv);
    }

    /************常规开始************/
    private StartPlayCallBack startPlayCallBack;

    /**
     * Stores the callback on whichever player getCurrentPlayer() returns, which may be a
     * fullscreen copy rather than this view; cloneParams does not copy it, and only startPlayLogic
     * of the player holding it invokes it.
     */
    public void setStartPlayCallBack(StartPlayCallBack startPlayCallBack) {
        if (getCurrentPlayer() instanceof OccupationVideoView) {

            ((OccupationVideoView)getCurrentPlayer()).startPlayCallBack = startPlayCallBack;
        }
    }

    /**
     * After the base error UI, reuses the next-video panel as an error message with a reload
     * button that calls clickStartIcon.
     */
    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        LogUtils.d("错误-(改变视图状态)");
        setNoNextView("网络或服务器崩溃了QAQ","重新加载");
    }

    //全屏
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base call builds a separate fullscreen player and the cast assumes it is also an
        // OccupationVideoView. The stored cover is then reapplied to it, URL first, else the
        // resource id when non-zero, because the new instance starts with its own cover view.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        OccupationVideoView videoPlayer = (OccupationVideoView) gsyBaseVideoPlayer;
        if (mCoverOriginUrl != null) {
            videoPlayer.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        } else if (mCoverOriginId != 0) {
            videoPlayer.setCoverImage(mCoverOriginId, mDefaultRes);
        }
        return gsyBaseVideoPlayer;
    }

    //全屏之后调用
    @Override
    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        // After the base class shows the fullscreen player, its top bar gets the transparent
        // status bar, more is hidden and favorite shown, and the host is told through
        // clickListener with mFullscreenButton so it can react to entering fullscreen.
        super.resolveFullVideoShow(context, gsyVideoPlayer, frameLayout);
        if (gsyVideoPlayer!=null){
            if (gsyVideoPlayer instanceof OccupationVideoView) {
                OccupationVideoView occupationVideoView = ((OccupationVideoView) gsyVideoPlayer);
                setFullscreenBar(occupationVideoView,true);
                //改变状态
                if (clickListener != null) {
                    clickListener.onClick(mFullscreenButton);
                }
            }
        }
    }

    //全屏之后调用
    public void setFullscreenBar(OccupationVideoView videoView,boolean isShowItem){
        // Acts only when the player's context is an Activity. The status-bar margin goes on this
        // instance's mTopContainer, while the visibility changes and the favorite click handler go
        // to videoView; the handler is attached to videoView's own iv_favorite because a
        // fullscreen instance has a separate button.
        Context context = videoView.getContext();
        if (context instanceof Activity) {
            if (mTopContainer != null) {
                setTransparentBar((Activity) context,mTopContainer);
                if (isShowItem){
                    setViewShowState(videoView.iv_more,GONE);
                    setViewShowState(videoView.iv_favorite,VISIBLE);
                }
                videoView.iv_favorite.setOnClickListener(v -> {
                    if (videoView.clickListener != null) {
                        videoView.clickListener.onClick(videoView.iv_favorite);
                        LogUtils.v("点击顶部 收藏按钮-2");
                    }
                });

            }
        }
    }

    //透明状态栏，顶部留出状态栏高度
    public static void setTransparentBar(Activity mAc, ViewGroup view) {
        // Makes the status bar visible, transparent and with light mode off, then pushes the view
        // down by the status-bar height so controls are not drawn under it. The view's layout
        // params must be RelativeLayout.LayoutParams or the cast throws.
        BarUtils.setStatusBarVisibility(mAc, true);
        BarUtils.setStatusBarLightMode(mAc, false);
        BarUtils.setStatusBarColor(mAc, ContextCompat.getColor(mAc,R.color.transparent_bar), true);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int statusBar = BarUtils.getStatusBarHeight();
        layoutParams.setMargins(0, statusBar, 0, 0);
    }


    //全屏->视图 显示
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // When returning from fullscreen, the player shown again gets the normal top bar with both
        // more and favorite visible.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer!=null){
            if (gsyVideoPlayer instanceof OccupationVideoView) {
                OccupationVideoView occupationVideoView = ((OccupationVideoView) gsyVideoPlayer);
                setUnfullscreenBar(occupationVideoView,true);
            }
        }
    }

    //返回窗口
    public void setUnfullscreenBar(OccupationVideoView videoView,boolean isShowItem){
        // Same steps as setFullscreenBar except that more is made visible again;
        // onWindowFocusChanged also calls it on every focus change.
        Context context = videoView.getContext();
        if (context instanceof Activity) {
            if (mTopContainer != null) {
                setTransparentBar((Activity) context,mTopContainer);
                if (isShowItem){
                    setViewShowState(videoView.iv_more,VISIBLE);
                    setViewShowState(videoView.iv_favorite,VISIBLE);
                }
                videoView.iv_favorite.setOnClickListener(v -> {
                    if (videoView.clickListener != null) {
                        videoView.clickListener.onClick(videoView.iv_favorite);
                        LogUtils.v("点击顶部 收藏按钮-1");
                    }
                });
            }
        }
    }


    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // Copies state the base clone does not cover onto the new player: fullscreen animation
        // flag, host listener and favorite flag, then paints the star icon from the copied flag.
        // Both players must be OccupationVideoView or the casts throw.
        super.cloneParams(from, to);
        OccupationVideoView f = (OccupationVideoView) from;
        OccupationVideoView t = (OccupationVideoView) to;
        t.mShowFullAnimation = f.mShowFullAnimation;
        t.clickListener = f.clickListener;
        t.isCollect = f.isCollect;
        if (t.iv_favorite!= null && f.iv_favorite!=null){
            if (t.isCollect){
                t.iv_favorite.setImageResource(R.drawable.dev2_star_);
            }else {
                t.iv_favorite.setImageResource(R.drawable.dev2_unstar);
            }
        }
    }

    //设置收藏
    public void setCollect(boolean isCollect){
        // Updates the player currently shown, the fullscreen copy while in fullscreen, setting
        // both the flag and the star drawable; if that player is not an OccupationVideoView
        // nothing changes.
        if (getCurrentPlayer() instanceof OccupationVideoView) {
            OccupationVideoView player = ((OccupationVideoView)getCurrentPlayer());
            player.isCollect = isCollect;
            if (isCollect){
                player.iv_favorite.setImageResource(R.drawable.dev2_star_);
            }else {
                player.iv_favorite.setImageResource(R.drawable.dev2_unstar);
            }
        }
    }

    /**
     * When the loading indicator becomes visible, shows the speed label and starts a ticker that
     * fires at once and then every 500 ms, reading getNetSpeedText and writing it to tv_netSpeed
     * on the main thread; any other visibility hides the label and disposes the ticker.
     */
    private StandardGSYVideoPlayer.OnChangeLoading onChangeLoading = new StandardGSYVideoPlayer.OnChangeLoading() {
        @Override
        public void onChangeVisible(int code) {
            if (code == View.VISIBLE) {
                setSpeedVisible(View.VISIBLE);
                subscribe = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).map(new Function<Long, String>() {
                            @Override
                            public String apply(Long aLong) throws Exception {
                                return getNetSpeedText();
                            }
                        })
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String speedText) throws Exception {
                                tv_netSpeed.setText("加载中  " + speedText);
                                LogUtils.d("在主线程更新 网速= "+speedText);

                            }
                        });
                LogUtils.w("在主线程更新 网速");
            }else {
                setSpeedVisible(View.GONE);
                closeNetSpeedDisposable();
                LogUtils.e("在主线程更新 网速");
            }
        }
    };
    /**
     * Whenever the start button becomes visible the next-video panel is hidden, which also cancels
     * any pending countdown.
     */
    private StandardGSYVideoPlayer.OnChangeStart onChangeStart = new StandardGSYVideoPlayer.OnChangeStart() {
        @Override
        public void onChangeVisible(int code) {
            if (code == View.VISIBLE) {
                setNextView(View.GONE);
            }
        }
    };
    /**
     * Disposes the speed ticker only if one exists and is still active, so a repeated call does
     * nothing.
     */
    private void closeNetSpeedDisposable() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }


    /**
     * Each of the three constructors registers the loading and start callbacks, so the speed
     * ticker and panel hiding work however the player is created.
     */
    public OccupationVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);

        setOnChangeLoading(onChangeLoading);
        setOnChangeStart(onChangeStart);
    }


    public OccupationVideoView(Context context) {
        super(context);
        setOnChangeLoading(onChangeLoading);
        setOnChangeStart(onChangeStart);
    }

    public OccupationVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnChangeLoading(onChangeLoading);
        setOnChangeStart(onChangeStart);
    }


    /************常规开始************/

    public interface StartPlayCallBack{
        /**
         * Receives the full list and the index being started; called from startPlayLogic.
         */
        void onStart(List<GSYVideoModel> uriList, int position);
    }

    @Override
    protected void showWifiDialog() {
        // With no network available, playback starts straight away without a prompt; otherwise a
        // confirm dialog is shown and only its positive button starts playback, while the negative
        // button just closes it.
        if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic();
            return;
        }
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle(getResources().getString(R.string.tips_not_wifi))
                .setOnDialogListener(new OnSimpleDialogListener(){
                    @Override
                    public void onPositiveClick() {
                        super.onPositiveClick();
                        startPlayLogic();
                    }
                })
                .setPositive(getResources().getString(R.string.tips_not_wifi_confirm))
                .setNegative(getResources().getString(R.string.tips_not_wifi_cancel))
                .show();
    }

    /**
     * Showing the speed label also hides the next-video panel and shows cl_bg behind the loading
     * view; hiding only hides the label and leaves cl_bg as it is.
     */
    private void setSpeedVisible(int visible){
        if (visible ==View.VISIBLE){
            //网速显示则即将播放隐藏
            setViewShowState(cl_next, View.GONE);
            //控制播放view显示
            setViewShowState(cl_bg, View.VISIBLE);
            setViewShowState(tv_netSpeed, View.VISIBLE);
        }else {
            setViewShowState(tv_netSpeed, View.GONE);
        }

    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        // Mirrors the play state on iv_pause: pause icon while playing, play icon for every other
        // state, error included.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            iv_pause.setImageResource(R.drawable.dev2_video_icon_pause);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            iv_pause.setImageResource(R.drawable.dev2_video_icon_play);

        } else {
            iv_pause.setImageResource(R.drawable.dev2_video_icon_play);
        }
    }

    @Override
    protected boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int  position, File file, Map<String, String> mapHeadData, boolean changeState) {
        // After the base setup, for a position from 1 to size-1 the title view shows the non-empty
        // title of the entry at position-1; startPlayLogic later sets the title from the entry at
        // mPlayPosition.
        boolean isSetUp = super.setUp(url, cacheWithPlay, position, file, mapHeadData,changeState);
        if (position > 0 && position< url.size() ) {
            GSYVideoModel videoModel = url.get(position-1);
            if (!TextUtils.isEmpty(videoModel.getTitle())) {
                if (mTitleTextView != null) {
                    mTitleTextView.setText(videoModel.getTitle());
                }
            }
        }
        return isSetUp;
    }

    @Override
    public void startPlayLogic() {
        // After the base start, the title is taken from mUriList at mPlayPosition, cleared when
        // empty, and the start callback, if set on this instance, receives the list and index;
        // mPlayPosition must be a valid index here.
        super.startPlayLogic();
        GSYVideoModel videoModel = mUriList.get(mPlayPosition);
        if (mTitleTextView !=null){
            if (!TextUtils.isEmpty(videoModel.getTitle())) {
                mTitleTextView.setText(videoModel.getTitle());
            }else {
                mTitleTextView.setText("");
            }
        }
        if (startPlayCallBack!=null){
            startPlayCallBack.onStart(mUriList,mPlayPosition);
        }
    }

    @Override
    public boolean playNext() {
        // Advances only when an item follows the current one: with 4 items and mPlayPosition 2, 2
        // < 3 so play() moves to 3; at 3 it returns false and leaves the position unchanged.
        LogUtils.i("错误-完成(自动2)");
        if (mPlayPosition < mUriList.size() - 1) {
            play();
            return true;
        } else {
            LogUtils.d("(播完)正在切换= " + mCurrentState);

            return false;
        }
    }


    /**
     * Moves mPlayPosition to the next item and sets the list up at that index; a manual switch
     * then starts it immediately, otherwise the next-video panel and a 5 s countdown are shown
     * first.
     */
    private void play() {
        ++mPlayPosition;
        GSYVideoModel gsyVideoModel = mUriList.get(mPlayPosition);
        mSaveChangeViewTIme = 0;
        setUp(mUriList,mCache,mPlayPosition,null,mMapHeadData, false);
        if (is手动切换){
            startPlayLogic();
            is手动切换 = false;
        }else {
            // Fires onTick every 1000 ms over 5000 ms; the item is already set up, so only its
            // start is delayed.
            timer = new CountDownTimer(5000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Integer division runs before string concatenation, so 4990 ms left shows 4 +
                    // 1 = 5 and 990 ms shows 0 + 1 = 1.
                    tv_nextTime.setText(millisUntilFinished / 1000 + 1 + "S 后播放下一视频：");
                    tv_nextName.setText(TextUtils.isEmpty(gsyVideoModel.getTitle())?"":gsyVideoModel.getTitle());
                    tv_playNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mPlayPosition already points at the upcoming item, so this starts it
                            // at once: playPositionManual steps the index back by one and playNext
                            // advances it again.
                            playPositionManual(mPlayPosition);
                        }
                    });
                }

                // When the countdown ends, the item already set up is started and the panel
                // hidden.
                public void onFinish() {
                    startPlayLogic();
                    setNextView(View.GONE);
                }
            };
            timer.start();
            setNextView(View.VISIBLE);
        }


    }
    /****************自动播放下一个****************/

    /**手动点击自动播放下一个***/
    public boolean playNextManual(){
        // Skips the countdown: the flag makes play() start the next item immediately.
        is手动切换 = true;
        return playNext();
    }
    /**手动点击自动播放下任意一个***/
    public boolean playPositionManual(int index){
        // Cancels a running countdown, then sets mPlayPosition to index-1 so playNext steps onto
        // index; e.g. index 2 with 5 items sets 1, and 1 < 4 lets play() move to 2. Index 0 takes
        // the same route through -1. An index at or past the list size returns false without
        // moving.
        is手动切换 = true;
        if (timer != null) {
            timer.cancel();
        }
        if (index == 0) {
            mPlayPosition = -1;
            return playNext();
        } else if (index < mUriList.size()) {
            mPlayPosition = index - 1;
            return playNext();
        } else {
            return false;
        }
    }

    @Override
    protected void init(Context context) {
        // After super.init, the child views are looked up by id in this player's layout.
        super.init(context);
        cl_bg = findViewById(R.id.cl_bg);
        cl_next = findViewById(R.id.cl_next);
        tv_nextTime = findViewById(R.id.tv_nextTime);
        tv_nextName = findViewById(R.id.tv_nextName);
        tv_playNext = findViewById(R.id.tv_playNext);
        iv_replay = findViewById(R.id.iv_replay);
        tv_replay = findViewById(R.id.tv_replay);

        mCoverImage = findViewById(R.id.thumbImage);
        mLoadingProgressBar = findViewById(R.id.loading);
        start = findViewById(R.id.start);
        tv_netSpeed = findViewById(R.id.tv_netSpeed);
        back = findViewById(R.id.back);
        iv_more = findViewById(R.id.iv_more);
        iv_favorite = findViewById(R.id.iv_favorite);
        iv_pause = findViewById(R.id.iv_pause);
        //开始 显示
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)) {
            setViewShowState(mThumbImageViewLayout, VISIBLE);
        }

        //顶部加上状态栏高度
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTopContainer.getLayoutParams();
            // Pushes the top controls below the status bar; mTopContainer's params must be
            // RelativeLayout.LayoutParams.
            int bar = BarUtils.getStatusBarHeight();
            layoutParams.setMargins(0, bar, 0, 0);
        // Back closes the hosting Activity directly; nothing happens when the context is not an
        // Activity.
        back.setOnClickListener(v -> {
            if (getContext() instanceof Activity){
                ((Activity)getContext()).finish();
            }
        });
        // Favorite and more are not handled here; they only forward the tapped view to the host
        // listener.
        iv_favorite.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(iv_favorite);
                LogUtils.v("点击顶部 收藏按钮-0");
            }
        });
        iv_more.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(iv_more);
            }
        });
        // Replay targets mPlayPosition-1 because play() has already advanced the index to the
        // upcoming video when these controls appear, so this restarts the one that just finished.
        iv_replay.setOnClickListener(v -> {
            playPositionManual(mPlayPosition-1);
       });
        tv_replay.setOnClickListener(v -> {
            playPositionManual(mPlayPosition-1);
       });
        // The pause icon behaves exactly like the start button.
        iv_pause.setOnClickListener(v -> {
            clickStartIcon();
       });

    }

    //窗口焦点变化时回调
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Reapplies the normal top-bar setup on each focus change, showing favorite and more and
        // reattaching the favorite handler.
        super.onWindowFocusChanged(hasWindowFocus);
        LogUtils.w("初始化全屏= ；；；" + iv_more);
        setUnfullscreenBar(this,true);
    }

    //完成的时候回调
    @Override
    protected void changeUiToCompleteShow() {
        // On completion iv_pause shows a replay icon and the center start button is removed with
        // GONE.
        super.changeUiToCompleteShow();
        iv_pause.setImageResource(R.drawable.dev2_video_icon_replay);
        setViewShowState(mStartButton, GONE);
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // Hides the start button on the small-window copy and drops that copy's reference to it.
        final OccupationVideoView smallVideo =  (OccupationVideoView) super.showSmallVideo(size, actionBar, statusBar);
        setViewShowState(smallVideo.mStartButton, GONE);
        smallVideo.mStartButton = null;
        return smallVideo;
    }


    /**
     * Leaves fullscreen: does nothing until the enter animation has ended, then clears the
     * fullscreen flag on this view and on the view found under getFullId in the Activity content,
     * and calls backToNormal at once or after the delay from backToProtVideo. The delay is forced
     * to 0 when fullscreen animations are off.
     */
    @Override
    protected void clearFullscreenLayout() {
        //动画未结束时不处理
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;

        int delay = 0;
        if (mOrientationUtils != null) {
            // backToProtVideo returns how long to wait for the rotation back; the orientation
            // helper is then disabled, its listener released and the reference dropped.
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }

        //是否播放全屏出来的时候的效果
        if (!mShowFullAnimation) {
            delay = 0;
        }

        ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        final View oldF = vp.findViewById(getFullId());

        if (oldF != null) {
            // The cast assumes the view registered under getFullId is an OccupationVideoView.
            OccupationVideoView gsyVideoPlayer = (OccupationVideoView) oldF;
            gsyVideoPlayer.mIfCurrentIsFullscreen = false;
        }
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToNormal();
                }
            }, delay);
        }

    }

    /**
     * Once a frame is drawn the cover layout is hidden directly, bypassing setViewShowState, which
     * ignores hide requests for it.
     */
    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        //surface 更新后隐藏封面
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * For render types other than TEXTURE the cover is hidden as soon as the surface exists; the
     * texture case waits for onSurfaceUpdated.
     */
    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void startAfterPrepared() {
        // After preparation the start button is made invisible and the thin bottom progress bar
        // shown.
        super.startAfterPrepared();
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * In locked fullscreen with locking enabled, a tap only reveals the lock button and neither
     * toggles the other controls nor marks byStartedClick.
     */
    @Override
    protected void onClickUiToggle(MotionEvent e) {
        //当前全屏，并且锁屏了，点击后只显示锁屏按钮
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        // Records a user tap so the playing and buffering UI keeps the start button that the base
        // toggle shows.
        byStartedClick = true;
        super.onClickUiToggle(e);
    }

    @Override
    protected void changeUiToNormal() {
        // Returning to the normal state clears the tap mark, so the next playing state hides the
        // start button again.
        super.changeUiToNormal();
        byStartedClick = false;
    }

    @Override
    protected void changeUiToPreparingShow() {

        super.changeUiToPreparingShow();

        // The start button stays hidden while preparing so only the loading view shows.
        setViewShowState(mStartButton, INVISIBLE);

    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if (!byStartedClick) {
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (!byStartedClick) {
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Dragging the seek bar counts as a user interaction, same as a tap.
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    protected void startDismissControlViewTimer() {
        super.startDismissControlViewTimer();
        LogUtils.i("错误-倒计时播放(内部支持-隐藏播放视图)");
    }

    /**
     * Turns the next-video panel into a message panel: text centered across cl_next, action button
     * 16 dp below it, name and replay controls gone, and the button calling clickStartIcon.
     * setNextView(VISIBLE) runs first so its label and constraints are applied before being
     * overridden here.
     */
    private void setNoNextView(String tip_no_next,String tip_playNext){

        setNextView(View.VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(tv_nextTime, View.VISIBLE);
        setViewShowState(tv_playNext, View.VISIBLE);
        tv_nextTime.setText(tip_no_next);
        tv_playNext.setText(tip_playNext);
        tv_playNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        setViewShowState(tv_nextName, View.GONE);
        setViewShowState(iv_replay, View.GONE);
        setViewShowState(tv_replay, View.GONE);
        tv_nextTime.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // The constraints are cloned from cl_next's current layout and applied back, so only the
        // anchors listed change.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(cl_next);
        constraintSet.connect(tv_nextTime.getId(), ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START,0);
        constraintSet.connect(tv_nextTime.getId(),ConstraintSet.END ,ConstraintSet.PARENT_ID,ConstraintSet.END,0);
        constraintSet.setHorizontalBias(tv_nextTime.getId(),0.5f);
        constraintSet.connect(tv_playNext.getId(), ConstraintSet.TOP, tv_nextTime.getId(), ConstraintSet.BOTTOM,MetricsUtils.dp2px(getContext(),16));
        constraintSet.connect(tv_playNext.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(tv_playNext.getId(), ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START,0);
        constraintSet.connect(tv_playNext.getId(),ConstraintSet.END ,ConstraintSet.PARENT_ID,ConstraintSet.END,0);
        constraintSet.setVerticalBias(tv_playNext.getId(),0);
        constraintSet.applyTo(cl_next);
         ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tv_nextTime.getLayoutParams();
    }
    /**
     * VISIBLE lays out and shows the countdown panel, choosing fullscreen or normal constraints;
     * any other value cancels the countdown and hides the panel's parts.
     */
    private void setNextView(int visible){
        if (visible == View.VISIBLE){
            tv_nextTime.setGravity(Gravity.START);
             ConstraintSet constraintSet = new ConstraintSet();
                if (mIfCurrentIsFullscreen){
                    //按设计图高度 667 与屏幕宽度的比例换算边距
                    int standard_h = 667;
                    // In fullscreen, margins derive from the ratio of 667 to the screen width: on
                    // a 1334 px wide screen scale is 0.5, so the start margin is 221/0.5 = 442 px,
                    // bottom 77/0.5 = 154 px, end 12/0.5 = 24 px, and the gaps 20 and 32 become 40
                    // and 64 px. A non-positive ratio falls back to 1.
                    float scale = standard_h / (float)ScreenUtils.getScreenWidth();
                    if (scale<=0){
                        scale = 1;
                    }

                    int afteresh = 221;//手工调试既适应
                    float density  = getContext().getResources().getDisplayMetrics().density;
                    int height = ScreenUtils.getScreenHeight();
                    int width = ScreenUtils.getScreenWidth();
                    float after221 = afteresh/scale;
                    LogUtils.d("横屏=>"+"适配宽度(大) "+density+"；"+
                            "适配高度(大) "+height+ "适配宽度(大) "+width+
                            "；"+ "比例(大) "+scale+"；"+ "221变换(大) "+after221);
                    constraintSet.clone(cl_next);
                    int top = 0;
                    constraintSet.connect(tv_nextTime.getId(),ConstraintSet.TOP ,ConstraintSet.PARENT_ID,ConstraintSet.TOP,(int)(top/scale));
                    constraintSet.connect(tv_nextTime.getId(),ConstraintSet.BOTTOM ,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM,(int)(77/scale));
                    constraintSet.connect(tv_nextTime.getId(), ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START,(int)after221);
                    constraintSet.connect(tv_nextTime.getId(),ConstraintSet.END ,ConstraintSet.PARENT_ID,ConstraintSet.END,(int)(12/scale));
                    constraintSet.setHorizontalBias(tv_nextTime.getId(),0);
                    // Fullscreen layout: tv_playNext sits below the name and right of tv_replay;
                    // iv_replay is vertically centered on tv_playNext and aligned with
                    // tv_nextTime's start.
                    constraintSet.connect(tv_playNext.getId(), ConstraintSet.TOP, tv_nextName.getId(), ConstraintSet.BOTTOM,(int)(20/scale));
                    constraintSet.clear(tv_playNext.getId(), ConstraintSet.BOTTOM);
                    constraintSet.connect(tv_playNext.getId(), ConstraintSet.START,tv_replay.getId(),ConstraintSet.END,(int)(32/scale));
                    constraintSet.clear(tv_playNext.getId(), ConstraintSet.END);
                    constraintSet.setVerticalBias(tv_playNext.getId(),0);

                    constraintSet.connect(iv_replay.getId(), ConstraintSet.TOP,tv_playNext.getId(),ConstraintSet.TOP,0);
                    constraintSet.connect(iv_replay.getId(), ConstraintSet.BOTTOM,tv_playNext.getId(),ConstraintSet.BOTTOM,0);
                    constraintSet.connect(iv_replay.getId(), ConstraintSet.START,tv_nextTime.getId(),ConstraintSet.START,0);
                    constraintSet.clear(iv_replay.getId(), ConstraintSet.END);
                    constraintSet.applyTo(cl_next);
                }else {
                    LogUtils.d("竖屏=>"+"适配宽度(小) "+getContext().getResources().getDisplayMetrics().density+"适配高度(小) "+ScreenUtils.getScreenHeight()+"适配宽度(小) "+ScreenUtils.getScreenWidth());

                    // In the normal view margins are fixed dp: tv_nextTime starts 12 dp from the
                    // left and ends 12 dp before tv_playNext, which is pinned 12 dp from the right
                    // between tv_nextTime's top and tv_nextName's bottom; iv_replay sits 12 dp in
                    // from the bottom-left corner.
                    constraintSet.clone(cl_next);
                    constraintSet.connect(tv_nextTime.getId(),ConstraintSet.TOP ,ConstraintSet.PARENT_ID,ConstraintSet.TOP,MetricsUtils.dp2px(getContext(),0));
                    constraintSet.connect(tv_nextTime.getId(),ConstraintSet.BOTTOM ,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM,MetricsUtils.dp2px(getContext(),20));
                    constraintSet.connect(tv_nextTime.getId(), ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START,MetricsUtils.dp2px(getContext(),12));
                    constraintSet.connect(tv_nextTime.getId(),ConstraintSet.END ,tv_playNext.getId(),ConstraintSet.START,MetricsUtils.dp2px(getContext(),12));
                    constraintSet.setHorizontalBias(tv_nextTime.getId(),0);

                    constraintSet.connect(tv_playNext.getId(), ConstraintSet.TOP, tv_nextTime.getId(), ConstraintSet.TOP,MetricsUtils.dp2px(getContext(),0));
                    constraintSet.connect(tv_playNext.getId(), ConstraintSet.BOTTOM, tv_nextName.getId(), ConstraintSet.BOTTOM,MetricsUtils.dp2px(getContext(),0));
                    constraintSet.clear(tv_playNext.getId(), ConstraintSet.START);
                    constraintSet.connect(tv_playNext.getId(), ConstraintSet.END,ConstraintSet.PARENT_ID,ConstraintSet.END,MetricsUtils.dp2px(getContext(),12));
                    constraintSet.setVerticalBias(tv_playNext.getId(),0.5f);

                    constraintSet.clear(iv_replay.getId(), ConstraintSet.TOP);
                    constraintSet.connect(iv_replay.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,MetricsUtils.dp2px(getContext(),12));
                    constraintSet.connect(iv_replay.getId(), ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START,MetricsUtils.dp2px(getContext(),12));
                    constraintSet.clear(iv_replay.getId(), ConstraintSet.END);
                    constraintSet.applyTo(cl_next);
                }
            // Shows the whole panel, sets the button label back after setNoNextView may have
            // changed it, and hides loading, start and bottom controls so they do not overlap it.
            tv_playNext.setText("立即播放");
            setViewShowState(cl_bg, VISIBLE);
            setViewShowState(cl_next, VISIBLE);
            setViewShowState(tv_nextName, View.VISIBLE);
            setViewShowState(tv_playNext, View.VISIBLE);
            setViewShowState(tv_nextTime, View.VISIBLE);
            setViewShowState(iv_replay, View.VISIBLE);
            setViewShowState(tv_replay, View.VISIBLE);

            setViewShowState(mLoadingProgressBar, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(mBottomContainer, INVISIBLE);
        }else {
            // Cancelling here drops the automatic start, while mPlayPosition keeps the index
            // play() already advanced to.
            if (timer!=null){
                timer.cancel();
            }
            setViewShowState(cl_next, View.GONE);
            if (getCurrentPlayer() instanceof OccupationVideoView) {
                OccupationVideoView player = ((OccupationVideoView)getCurrentPlayer());
                LogUtils.d("当前状态= "+ getCurrentState()+
                        "开始按钮= " + !player.mStartButton.isShown() + !mStartButton.isShown()+
                        "加载按钮= " + !player.mLoadingProgressBar.isShown() + !mLoadingProgressBar.isShown());
                // The cl_bg background stays visible while the state is CURRENT_STATE_NORMAL.
                if (getCurrentState()!=CURRENT_STATE_NORMAL){
                    setViewShowState(cl_bg,View.GONE);
                }
            }
            // The panel's children are hidden one by one as well, since setNoNextView and the
            // VISIBLE branch toggle them individually.
            setViewShowState(tv_nextName, View.GONE);
            setViewShowState(tv_playNext, View.GONE);
            setViewShowState(tv_nextTime, View.GONE);
            setViewShowState(iv_replay, View.GONE);
            setViewShowState(tv_replay, View.GONE);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.video_occupation_video;
    }


}
