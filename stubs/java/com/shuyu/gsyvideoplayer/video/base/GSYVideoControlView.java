// Stand-in for GSYVideoPlayer's GSYVideoControlView (not served by any registry): the player's controls. It binds the
// layout's views by their id names (start, thumb, fullscreen, title, back, layout_top, layout_bottom,
// surface_container, progress, current, total, bottom_progressbar, lock_screen, loading), routes their clicks
// (start/pause/resume, lock, tap to toggle the controls, seek), hides the controls after a delay while playing, and
// leaves each state's look to the subclass.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

public abstract class GSYVideoControlView extends GSYVideoView
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected RelativeLayout mThumbImageViewLayout;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mLockScreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mIsTouchWiget;
    protected boolean mNeedShowWifiTip;
    protected int mDismissControlTime;
    protected boolean mTouchingProgressBar;
    protected LockClickListener mLockClickListener;

    private final Runnable mDismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                    && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
                hideAllWidget();
                setViewShowState(mLockScreen, GONE);
            }
        }
    };

    public GSYVideoControlView(Context context) {
        super(context);
    }

    public GSYVideoControlView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mDismissControlTime = 2500;
        mNeedShowWifiTip = true;
        mIsTouchWiget = true;
        mStartButton = findViewByName("start");
        mLoadingProgressBar = findViewByName("loading");
        mThumbImageViewLayout = findViewByName("thumb");
        mFullscreenButton = findViewByName("fullscreen");
        mTitleTextView = findViewByName("title");
        mBackButton = findViewByName("back");
        mTopContainer = findViewByName("layout_top");
        mBottomContainer = findViewByName("layout_bottom");
        mProgressBar = findViewByName("progress");
        mCurrentTimeTextView = findViewByName("current");
        mTotalTimeTextView = findViewByName("total");
        mBottomProgressBar = findViewByName("bottom_progressbar");
        mLockScreen = findViewByName("lock_screen");
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(this);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(this);
        }
        if (mTextureViewGroup != null) {
            mTextureViewGroup.setOnClickListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (mLockScreen != null) {
            mLockScreen.setVisibility(GONE);
            mLockScreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR) {
                        return;
                    }
                    lockTouchLogic();
                    if (mLockClickListener != null) {
                        mLockClickListener.onClick(v, mLockCurScreen);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (mLockCurScreen && mNeedLockFull && mIfCurrentIsFullscreen && v != mLockScreen) {
            onClickUiToggle(null);
            return;
        }
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mThumbImageViewLayout) {
            if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == -1) {
                startButtonLogic();
            } else {
                onClickUiToggle(null);
            }
        } else if (v == mTextureViewGroup) {
            if (mIsTouchWiget || !mIfCurrentIsFullscreen) {
                onClickUiToggle(null);
                startDismissControlViewTimer();
            }
        }
    }

    /** The start/pause button: start, pause, resume or replay depending on the state. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == -1) {
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    /** Starts playing, after asking first when the source is remote and there is no Wi-Fi. */
    protected void startButtonLogic() {
        if (mVideoAllCallBack != null && (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == -1)) {
            mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
        }
        // Only a file prefix counts as local here. The library also skips the prompt for
        // android.resource sources and for sources already in its cache, and it tests the original
        // URL rather than mUrl.
        if (mUrl != null && !mUrl.startsWith("file") && mNeedShowWifiTip
                && !NetworkUtils.isWifiConnected(getContext())) {
            showWifiDialog();
            return;
        }
        startPlayLogic();
    }

    private void lockTouchLogic() {
        mLockCurScreen = !mLockCurScreen;
        if (mLockScreen != null) {
            mLockScreen.setSelected(mLockCurScreen);
        }
        if (mLockCurScreen) {
            hideAllWidget();
        } else {
            onClickUiToggle(null);
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelDismissControlViewTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelDismissControlViewTimer();
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
        updateStartImage();
        // The time text and bars change only on a state change here. The library also runs a
        // progress timer while playing that moves the seek bar, the bottom bar and both time
        // labels.
        updateProgressText();
    }

    private void updateProgressText() {
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(mCurrentPosition));
        }
        if (mCurrentState == CURRENT_STATE_NORMAL) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(0);
            }
            if (mBottomProgressBar != null) {
                mBottomProgressBar.setProgress(0);
            }
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        if (mDismissControlTask != null) {
            postDelayed(mDismissControlTask, mDismissControlTime);
        }
    }

    protected void cancelDismissControlViewTimer() {
        if (mDismissControlTask != null) {
            removeCallbacks(mDismissControlTask);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the seek bar only restarts the hide timer here; the library also seeks the
        // video to the chosen fraction of its duration at this point.
        mTouchingProgressBar = false;
        startDismissControlViewTimer();
    }

    /**
     * Only the view's default touch handling runs here. The library's controls also take swipes on
     * the surface for seeking, volume and brightness.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    protected abstract void showWifiDialog();

    protected abstract void onClickUiToggle(MotionEvent e);

    protected abstract void hideAllWidget();

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected abstract void updateStartImage();
}
