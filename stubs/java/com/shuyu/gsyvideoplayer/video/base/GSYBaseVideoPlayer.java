// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (not served by any registry): fullscreen and small-window copies of
// a player. Fullscreen builds a new player of the same class (its (Context, Boolean) constructor) over the activity's
// content, copies the source and state into it and turns the screen; leaving fullscreen copies the state back and
// removes the copy.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    private static final int FULLSCREEN_ID = View.generateViewId();
    private static final int SMALL_ID = View.generateViewId();

    protected boolean mShowFullAnimation;
    protected boolean mFullAnimEnd;
    protected boolean mRotateViewAuto;
    protected boolean mLockLand;
    protected boolean mAutoFullWithSize;
    protected boolean mActionBar;
    protected boolean mStatusBar;
    protected OrientationUtils mOrientationUtils;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mShowFullAnimation = true;
        mFullAnimEnd = true;
        mRotateViewAuto = true;
    }

    public int getFullId() {
        return FULLSCREEN_ID;
    }

    public int getSmallId() {
        return SMALL_ID;
    }

    private ViewGroup getContentView() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        ViewGroup vp = getContentView();
        View full = vp == null ? null : vp.findViewById(getFullId());
        // Called on the fullscreen copy itself, this gives null here, while the library returns
        // the view it finds even when that view is this player.
        return full instanceof GSYVideoPlayer && full != this ? (GSYVideoPlayer) full : null;
    }

    public GSYVideoPlayer getSmallWindowPlayer() {
        ViewGroup vp = getContentView();
        View small = vp == null ? null : vp.findViewById(getSmallId());
        return small instanceof GSYVideoPlayer && small != this ? (GSYVideoPlayer) small : null;
    }

    /** The player on screen: the fullscreen copy, else the small window, else this one. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        GSYVideoPlayer full = getFullWindowPlayer();
        if (full != null) {
            return full;
        }
        GSYVideoPlayer small = getSmallWindowPlayer();
        return small != null ? small : this;
    }

    private GSYBaseVideoPlayer newCopy(Context context, boolean full) throws Exception {
        if (full) {
            return getClass().getConstructor(Context.class, Boolean.class).newInstance(context, Boolean.TRUE);
        }
        return getClass().getConstructor(Context.class).newInstance(context);
    }

    /** Shows a copy of this player over the whole activity and returns it. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar is only stored here. The library also hides an AppCompat activity's support
        // action bar when it is true, and shows it again on leaving fullscreen; this stub handles
        // just the status bar flag.
        mActionBar = actionBar;
        mStatusBar = statusBar;
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup vp = getContentView();
        if (activity == null || vp == null) {
            return null;
        }
        if (statusBar) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View old = vp.findViewById(getFullId());
        if (old != null && old.getParent() instanceof ViewGroup) {
            vp.removeView((View) old.getParent());
        }
        cancelDismissControlViewTimer();
        try {
            final GSYBaseVideoPlayer player = newCopy(activity, true);
            player.setId(getFullId());
            player.mIfCurrentIsFullscreen = true;
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setBackgroundColor(Color.BLACK);
            frameLayout.addView(player, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            vp.addView(frameLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cloneParams(this, player);
            player.mFullAnimEnd = true;
            OnClickListener back = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearFullscreenLayout();
                }
            };
            if (player.mBackButton != null) {
                player.mBackButton.setOnClickListener(back);
            }
            if (player.mFullscreenButton != null) {
                player.mFullscreenButton.setOnClickListener(back);
            }
            resolveFullVideoShow(context, player, frameLayout);
            mIfCurrentIsFullscreen = true;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, player);
            }
            return player;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Turns the screen for the fullscreen copy and shows it in its state. */
    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity != null) {
            mOrientationUtils = new OrientationUtils(activity, gsyVideoPlayer);
            mOrientationUtils.setEnable(mRotateViewAuto);
            gsyVideoPlayer.mOrientationUtils = mOrientationUtils;
            if (!mAutoFullWithSize && mOrientationUtils.getIsLand() != 1) {
                mOrientationUtils.resolveByClick();
            }
        }
        gsyVideoPlayer.setStateAndUi(gsyVideoPlayer.mCurrentState);
        gsyVideoPlayer.setVisibility(VISIBLE);
        frameLayout.setVisibility(VISIBLE);
    }

    /** Leaves fullscreen: screen back to portrait, then back to this player. */
    protected void clearFullscreenLayout() {
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        if (!mShowFullAnimation) {
            delay = 0;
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

    /** What the activity's back key does: leave fullscreen when a fullscreen copy is shown. */
    public boolean onBackFullscreen() {
        if (getFullWindowPlayer() == null) {
            return false;
        }
        clearFullscreenLayout();
        return true;
    }

    protected void backToNormal() {
        ViewGroup vp = getContentView();
        if (vp == null) {
            return;
        }
        View oldF = vp.findViewById(getFullId());
        resolveNormalVideoShow(oldF, vp, oldF instanceof GSYVideoPlayer ? (GSYVideoPlayer) oldF : null);
    }

    /** Removes the fullscreen copy and takes its state back. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() instanceof ViewGroup) {
            vp.removeView((ViewGroup) oldF.getParent());
        }
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
        }
        mIfCurrentIsFullscreen = false;
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null && mStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    /** Copies source, state and settings from one player to another. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // The library's version passes the source through setUp and also carries settings this
        // stub drops, such as looping, speed and mDismissControlTime, so a copy here hides its
        // controls after the default 2500 ms whatever the original used.
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mHadPlay = from.mHadPlay;
        to.mCurrentState = from.mCurrentState;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mLockClickListener = from.mLockClickListener;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mShowFullAnimation = from.mShowFullAnimation;
        if (to.mTitleTextView != null && from.mTitle != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }

    /** Shows a small copy of this player in the bottom-right corner of the activity. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup vp = getContentView();
        if (vp == null) {
            return null;
        }
        View old = vp.findViewById(getSmallId());
        if (old != null) {
            vp.removeView(old);
        }
        try {
            GSYBaseVideoPlayer player = newCopy(getContext(), false);
            player.setId(getSmallId());
            // The library wraps the small player in a frame, places it by margins from the screen
            // size less the action and status bar heights, and lets it be dragged; this stub pins
            // it by gravity and ignores actionBar and statusBar.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.x, size.y);
            lp.gravity = Gravity.BOTTOM | Gravity.END;
            vp.addView(player, lp);
            cloneParams(this, player);
            player.setStateAndUi(player.mCurrentState);
            return player;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void hideSmallVideo() {
        ViewGroup vp = getContentView();
        GSYVideoPlayer small = getSmallWindowPlayer();
        if (vp != null && small != null) {
            cloneParams(small, this);
            vp.removeView(small);
            setStateAndUi(mCurrentState);
        }
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
        if (mOrientationUtils != null) {
            mOrientationUtils.setEnable(rotateViewAuto);
        }
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public boolean isAutoFullWithSize() {
        return mAutoFullWithSize;
    }
}
