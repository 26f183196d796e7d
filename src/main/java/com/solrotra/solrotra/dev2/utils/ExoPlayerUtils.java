/*
 * Thin wrappers over an ExoPlayer and its PlayerView that pair each playback action with the
 * keep-screen-on flag. Every method accepts a null player or view and logs the resulting state.
 * Each returns the player's playback state, read right after the action, or -1 when no player was
 * given.
 */
package com.solrotra.solrotra.dev2.utils;

import com.solrotra.common.utils.LogUtils;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

public class ExoPlayerUtils {

    /**
     * 开始/继续播放
     */
    public static int startPlayer(ExoPlayer player, PlayerView playerView) {
        // -1 marks "no player". ExoPlayer's own state constants start at 1, so it cannot collide
        // with a real state.
        int playbackState = -1;
        if (player != null) {
            player.setPlayWhenReady(true);
            playbackState = player.getPlaybackState();
        }
        if (playerView != null) {
            // Kept on while playing so the display does not sleep; the pause and release wrappers
            // turn it off again.
            playerView.setKeepScreenOn(true);
        }


        LogUtils.v("播放状态= " + playbackState);
        return playbackState;
    }

    /**
     * 暂停播放
     */
    public static int pausePlayer(ExoPlayer player, PlayerView playerView) {
        int playbackState = -1;
        if (player != null) {
            player.setPlayWhenReady(false);
            playbackState = player.getPlaybackState();
        }
        if (playerView != null) {
            playerView.setKeepScreenOn(false);
        }
        LogUtils.v("播放状态= " + playbackState);
        return playbackState;
    }

    /**
     * 释放播放器
     */
    public static int releasePlayer(ExoPlayer player, PlayerView playerView) {
        int playbackState = -1;
        if (player != null) {
            player.release();
            playbackState = player.getPlaybackState();
        }
        if (playerView != null) {
            playerView.setKeepScreenOn(false);
        }
        LogUtils.v("播放状态= " + playbackState);
        return playbackState;
    }

    /**
     * 设置播放的时间点
     */
    public static int seekToPlayer(ExoPlayer player, PlayerView playerView, long positionMs) {
        int playbackState = -1;
        if (player != null) {
            player.seekTo(positionMs);
            playbackState = player.getPlaybackState();
        }
        if (playerView != null) {
            playerView.setKeepScreenOn(true);
        }
        LogUtils.v("播放状态= " + playbackState);
        return playbackState;
    }
}
