/*
 * Base for a detail screen that hosts one video player of type T, which the subclass supplies.
 * setVideoMode builds a fresh OrientationUtils for that player, applies the subclass's option
 * builder with this activity as its callback, and sends fullscreen-button clicks through showFull
 * and then clickForFullScreen. Activity pause, resume and destroy are passed on to the player's
 * current player. onPrepared sets isPlay and decides whether rotation follows the device, and both
 * onQuitFullscreen and onBackPressed turn the screen back through the helper.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.base;

import android.view.View;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 带视频播放器的详情页: pauses and resumes the player with the page, turns the screen for
 * fullscreen, and leaves fullscreen on back.
 */
public abstract class GSYBaseActivityDetail<T extends GSYBaseVideoPlayer> extends BaseActivity
        implements VideoAllCallBack {

    /**
     * Set by onPrepared and never cleared in this class; onDestroy releases the player only when
     * it is set, so a page whose video never prepared skips the release.
     */
    protected boolean isPlay;
    /**
     * True from onPause until the next onResume; it is only written here, for subclasses to read.
     */
    protected boolean isPause;
    /**
     * Null until setVideoMode runs and replaced on each later call, which is why every use checks
     * it for null.
     */
    protected OrientationUtils orientationUtils;

    /**
     * May return null; every method in this class then leaves the player alone.
     */
    public abstract T getGSYVideoPlayer();

    /** Options applied to the player by setVideoMode; null applies none. */
    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /** Called when the fullscreen button is clicked, before the player goes fullscreen. */
    public abstract void clickForFullScreen();

    /** Whether the page follows the device's rotation once a video plays. */
    public abstract boolean getDetailOrientationRotateAuto();

    /**
     * Prepares the player for this page: screen turning, the option builder and the fullscreen
     * button. Call it before setting the player's source.
     */
    public void setVideoMode() {
        T player = getGSYVideoPlayer();
        if (player == null) {
            return;
        }
        // Releasing the previous helper's listener keeps a second setVideoMode call from leaving
        // the old helper still listening.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, player);
        // Rotation stays off until onPrepared decides, so the screen does not turn before a video
        // has loaded.
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder builder = getGSYVideoOptionBuilder();
        if (builder != null) {
            // Passing this activity as the callback is what routes onPrepared, onQuitFullscreen
            // and the other callbacks below to this class.
            builder.setVideoAllCallBack(this).build(player);
        }
        if (player.getFullscreenButton() != null) {
            player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showFull runs before clickForFullScreen, so the subclass hook is called
                    // after fullscreen has been requested.
                    showFull();
                    clickForFullScreen();
                }
            });
        }
    }

    public void showFull() {
        T player = getGSYVideoPlayer();
        if (player == null) {
            return;
        }
        // When getIsLand reports 1, the screen is not turned again; any other value calls
        // resolveByClick before fullscreen starts.
        if (orientationUtils != null && orientationUtils.getIsLand() != 1) {
            orientationUtils.resolveByClick();
        }
        // Both flags come from the overridable hooks below, which return true unless a subclass
        // changes them.
        player.startWindowFullscreen(this, hideActionBarWhenFull(), hideStatusBarWhenFull());
    }

    public boolean hideActionBarWhenFull() {
        return true;
    }

    public boolean hideStatusBarWhenFull() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            // When the player was fullscreen, onBackFullscreen returns true and consumes the back
            // press, so the activity stays open; otherwise the normal back handling runs.
            orientationUtils.backToProtVideo();
        }
        T player = getGSYVideoPlayer();
        if (player != null && player.onBackFullscreen()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        T player = getGSYVideoPlayer();
        if (player != null) {
            // getCurrentPlayer is used so that pause reaches the player actually in use, not only
            // the one held by the page.
            player.getCurrentPlayer().onVideoPause();
        }
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        T player = getGSYVideoPlayer();
        if (player != null) {
            player.getCurrentPlayer().onVideoResume();
        }
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        T player = getGSYVideoPlayer();
        if (isPlay && player != null) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        if (orientationUtils != null) {
            T player = getGSYVideoPlayer();
            // For example, auto-rotate true and a player that is not auto-full-with-size enables
            // rotation, while an auto-full-with-size player keeps it off. A null player counts as
            // not auto-full.
            orientationUtils.setEnable(getDetailOrientationRotateAuto()
                    && (player == null || !player.isAutoFullWithSize()));
        }
        isPlay = true;
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {
    }

    @Override
    public void onClickResume(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            // Leaving fullscreen asks the helper to turn the screen back.
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }
}
