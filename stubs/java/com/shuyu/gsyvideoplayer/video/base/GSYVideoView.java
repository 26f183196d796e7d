// Stand-in for GSYVideoPlayer's GSYVideoView (not served by any registry): the player's source (URL, title, cache
// flag, headers) and its play state. There is no decoder here, as on a device without one: preparing reaches the
// playing state, pause and resume switch state, and the state changes are reported to the VideoAllCallBack; the
// render surface is a TextureView in the layout's surface_container.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class GSYVideoView extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Time the player waits in the preparing state before it starts. */
    private static final long PREPARE_MILLIS = 300;

    protected int mCurrentState = -1;
    protected Context mContext;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected boolean mCache;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mHadPlay;
    protected long mSaveChangeViewTIme;
    protected long mCurrentPosition;
    protected VideoAllCallBack mVideoAllCallBack;
    protected ViewGroup mTextureViewGroup;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mLastRxBytes = -1;
    private long mLastRxTime;

    private final Runnable mPreparedTask = new Runnable() {
        @Override
        public void run() {
            onPrepared();
        }
    };

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** The player's layout resource. */
    public abstract int getLayoutId();

    /** Starts playing the current source. */
    public abstract void startPlayLogic();

    /** Moves to a state and shows it. */
    protected abstract void setStateAndUi(int state);

    /** Looks up a view of the layout by its id name; null when the layout has none. */
    protected <V extends View> V findViewByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (V) findViewById(id);
    }

    protected void init(Context context) {
        mContext = getActivityContext() != null ? getActivityContext() : context;
        View.inflate(context, getLayoutId(), this);
        mTextureViewGroup = findViewByName("surface_container");
        if (mTextureViewGroup != null) {
            TextureView textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    onSurfaceAvailable(new Surface(surface));
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    onSurfaceDestroyed(null);
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                    onSurfaceUpdated(new Surface(surface));
                }
            });
            mTextureViewGroup.addView(textureView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    protected Context getActivityContext() {
        return com.shuyu.gsyvideoplayer.utils.CommonUtil.scanForActivity(getContext());
    }

    public void onSurfaceAvailable(Surface surface) {
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    public boolean onSurfaceDestroyed(Surface surface) {
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, cachePath, title, true);
    }

    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mOriginUrl = url;
        mUrl = url;
        mTitle = title;
        mCurrentPosition = 0;
        mHandler.removeCallbacks(mPreparedTask);
        if (changeState) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    /** Starts preparing the source; the player starts once it is prepared. */
    protected void prepareVideo() {
        mHandler.removeCallbacks(mPreparedTask);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        mSaveChangeViewTIme = System.currentTimeMillis();
        mHandler.postDelayed(mPreparedTask, PREPARE_MILLIS);
    }

    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        startAfterPrepared();
    }

    public void startAfterPrepared() {
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    /**
     * Only the state changes here. The library also pauses its decoder and keeps the playback
     * position for the resume.
     */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mHandler.removeCallbacks(mPreparedTask);
            setStateAndUi(CURRENT_STATE_NORMAL);
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** The source ended: the list player moves on, others show completion. */
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    public void onError(int what, int extra) {
        mHandler.removeCallbacks(mPreparedTask);
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    public void release() {
        mHandler.removeCallbacks(mPreparedTask);
        mHadPlay = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Nothing in this class advances mCurrentPosition, so it stays at the 0 set by setUp unless a
     * subclass writes it. The library reads the position from its decoder.
     */
    public long getCurrentPositionWhenPlaying() {
        return mCurrentPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setMapHeadData(Map<String, String> mapHeadData) {
        if (mapHeadData != null) {
            mMapHeadData = mapHeadData;
        }
    }

    /** Download speed of this device since the last call, e.g. "12.5 KB/s". */
    public String getNetSpeedText() {
        long bytes = TrafficStats.getTotalRxBytes();
        long now = System.currentTimeMillis();
        long speed = 0;
        if (bytes >= 0 && mLastRxBytes >= 0 && now > mLastRxTime) {
            speed = (bytes - mLastRxBytes) * 1000 / (now - mLastRxTime);
        }
        mLastRxBytes = bytes;
        mLastRxTime = now;
        if (speed >= 1024 * 1024) {
            return String.format(Locale.US, "%.2f MB/s", speed / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.1f KB/s", Math.max(0, speed) / 1024f);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mPreparedTask);
    }
}
