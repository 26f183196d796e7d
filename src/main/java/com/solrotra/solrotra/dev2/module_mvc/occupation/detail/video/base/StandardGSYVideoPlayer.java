/*
 * Decides which controls show in each play state. Each changeUiTo* method sets the top bar, bottom
 * bar, start button, loading view, cover layout, bottom progress bar and lock button. Every
 * visibility change goes through setViewShowState, which also starts or resets an ENDownloadView
 * loading animation and notifies the two optional listeners. onClickUiToggle chooses the state's
 * show method when a tap reveals the controls, and hideAllWidget hides them again. startPlayLogic
 * goes straight to prepareVideo, and the non-Wi-Fi dialog calls it on confirm.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrotra.solrotra.R;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * 标准播放器: shows the top and bottom bars, start button, loading view and cover for each play
 * state, and tells its listeners when the loading view or the start button is shown or hidden.
 */
public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {

    /** Told the new visibility of the loading view. */
    public interface OnChangeLoading {
        /**
         * code is the visibility value given to setViewShowState: VISIBLE, INVISIBLE or GONE.
         */
        void onChangeVisible(int code);
    }

    /** Told the new visibility of the start button. */
    public interface OnChangeStart {
        void onChangeVisible(int code);
    }

    /**
     * Holds one listener of each kind; a setter replaces the earlier one, and null stops the
     * notifications.
     */
    private OnChangeLoading mOnChangeLoading;
    private OnChangeStart mOnChangeStart;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangeLoading(OnChangeLoading onChangeLoading) {
        mOnChangeLoading = onChangeLoading;
    }

    public void setOnChangeStart(OnChangeStart onChangeStart) {
        mOnChangeStart = onChangeStart;
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // A view missing from the layout is skipped, so neither the base class nor the listeners
        // hear about it.
        if (view == null) {
            return;
        }
        super.setViewShowState(view, visibility);
        // The loading listener fires on every call for that view, even when the visibility does
        // not change.
        if (view == mLoadingProgressBar) {
            if (view instanceof ENDownloadView) {
                // Only VISIBLE starts the animation; INVISIBLE and GONE both reset it.
                if (visibility == VISIBLE) {
                    ((ENDownloadView) view).start();
                } else {
                    ((ENDownloadView) view).reset();
                }
            }
            if (mOnChangeLoading != null) {
                mOnChangeLoading.onChangeVisible(visibility);
            }
        }
        if (view == mStartButton && mOnChangeStart != null) {
            mOnChangeStart.onChangeVisible(visibility);
        }
    }

    @Override
    public void startPlayLogic() {
        prepareVideo();
    }

    /** Shows the error state for a failed source. */
    public void onPlayError(String url, Object... objects) {
        // The guard stops a repeated error from re-running the error state and UI.
        if (mCurrentState != CURRENT_STATE_ERROR) {
            setStateAndUi(CURRENT_STATE_ERROR);
        }
    }

    @Override
    protected void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(getResources().getString(R.string.tips_not_wifi))
                .setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Confirming starts playback; cancelling only dismisses the dialog
                                // and leaves the player as it was.
                                startPlayLogic();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .show();
    }

    /** A tap on the video shows the controls of the current state, or hides them when shown. */
    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // In fullscreen, with the screen locked and locking allowed, a tap only reveals the lock
        // button and shows no other control.
        if (mLockCurScreen && mNeedLockFull && mIfCurrentIsFullscreen) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        // A visible bottom bar means the controls are showing, so this tap hides them. States with
        // no case below, such as normal or error, show nothing.
        if (mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE) {
            hideAllWidget();
            return;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            default:
                break;
        }
    }

    @Override
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        // The thin bottom progress bar stays only while playing or paused, so progress remains
        // visible once the controls are hidden.
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            setViewShowState(mBottomProgressBar, VISIBLE);
        }
    }

    private void showLock() {
        // GONE rather than INVISIBLE outside fullscreen, so the lock button takes no space there.
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
    }

    @Override
    protected void changeUiToNormal() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        showLock();
    }

    @Override
    protected void changeUiToPreparingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        // The lock button is hidden while preparing, whatever the fullscreen state.
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        showLock();
    }

    @Override
    protected void changeUiToPauseShow() {
        // The layout for pause is the same as for playing; only updateStartImage tells them apart.
        changeUiToPlayingShow();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        // showLock is not called here, so buffering leaves the lock button as it was.
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        // Completion shows the cover layout again, as the normal state does.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        showLock();
    }

    @Override
    protected void changeUiToError() {
        // Error hides both bars and the cover, and keeps only the start button and, by showLock,
        // the lock button.
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        showLock();
    }

    /** The start button shows pause bars while playing and a play triangle otherwise. */
    @Override
    protected void updateStartImage() {
        // An ENPlayView is switched between its play and pause shapes; any other start view uses
        // its selected state, which is true only while playing.
        if (mStartButton instanceof ENPlayView) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                ((ENPlayView) mStartButton).play();
            } else {
                ((ENPlayView) mStartButton).pause();
            }
        } else if (mStartButton != null) {
            mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }
}
