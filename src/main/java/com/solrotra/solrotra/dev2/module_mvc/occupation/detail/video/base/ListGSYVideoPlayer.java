/*
 * Adds a list of GSYVideoModel sources and the index being played to the standard player. setUp
 * stores the list and index, then hands the entry's URL and title to the inherited single-source
 * setUp. When a video ends, onAutoCompletion first tries playNext, which advances the index, sets
 * up that entry without a state change and starts it. Only after the last entry does the base
 * completion run. cloneParams carries the index and list over whenever the base copies parameters
 * between two list players.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表播放器: plays a list of videos, moving on to the next one when one ends.
 */
public abstract class ListGSYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Replaced by reference on each setUp; it starts empty, so playNext returns false before any
     * setUp.
     */
    protected List<GSYVideoModel> mUriList = new ArrayList<>();
    /**
     * Not range-checked: setUp calls url.get(position), so an index outside the list throws
     * IndexOutOfBoundsException.
     */
    protected int mPlayPosition;

    public ListGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ListGSYVideoPlayer(Context context) {
        super(context);
    }

    public ListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position) {
        // The public overloads fill in an empty header map and changeState true; this one also
        // passes no cache path.
        return setUp(url, cacheWithPlay, position, null, new HashMap<String, String>());
    }

    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position, File cachePath) {
        return setUp(url, cacheWithPlay, position, cachePath, new HashMap<String, String>());
    }

    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position, File cachePath,
                         Map<String, String> mapHeadData) {
        return setUp(url, cacheWithPlay, position, cachePath, mapHeadData, true);
    }

    /** Makes entry position of the list the current source. */
    protected boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position, File cachePath,
                            Map<String, String> mapHeadData, boolean changeState) {
        mUriList = url;
        mPlayPosition = position;
        // A null map keeps the headers that were already set, rather than clearing them.
        if (mapHeadData != null) {
            mMapHeadData = mapHeadData;
        }
        GSYVideoModel model = url.get(position);
        // changeState is passed through unchanged; playNext passes false when moving to the next
        // entry.
        boolean set = setUp(model.getUrl(), cacheWithPlay, cachePath, model.getTitle(), changeState);
        // The title view is updated only for a non-empty title and only when the layout has that
        // view.
        if (!TextUtils.isEmpty(model.getTitle()) && mTitleTextView != null) {
            mTitleTextView.setText(model.getTitle());
        }
        return set;
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both players must be list players; the same list object is then shared by both, not
        // copied.
        if (from instanceof ListGSYVideoPlayer && to instanceof ListGSYVideoPlayer) {
            ((ListGSYVideoPlayer) to).mPlayPosition = ((ListGSYVideoPlayer) from).mPlayPosition;
            ((ListGSYVideoPlayer) to).mUriList = ((ListGSYVideoPlayer) from).mUriList;
        }
    }

    @Override
    public void onAutoCompletion() {
        // With 3 entries at index 0, playNext moves to index 1 and completion stops here; at index
        // 2 it returns false and the base completion runs.
        if (playNext()) {
            return;
        }
        super.onAutoCompletion();
    }

    /** Plays the next entry; false when this was the last one. */
    public boolean playNext() {
        if (mPlayPosition < mUriList.size() - 1) {
            mPlayPosition++;
            // mSaveChangeViewTIme is reset to 0 for each new entry.
            mSaveChangeViewTIme = 0;
            // The next entry reuses the current cache flag and headers, with no cache path and
            // changeState false.
            setUp(mUriList, mCache, mPlayPosition, null, mMapHeadData, false);
            // The new source starts at once, with no user tap.
            startPlayLogic();
            return true;
        }
        return false;
    }
}
