/*
 * Shows the detail screen for one occupation, loaded by id from the server. initData first picks
 * the id from whichever intent extra is present and requests the introduction. On success, update
 * builds the tab fragments (six with video, five without) and configures the header for guest,
 * video or static mode. It then marks every fragment as guest, VIP or non-VIP, and getCollectState
 * syncs the favourite icon. The header player is shared with the fragments: playPosition swaps in
 * a fragment's playlist, and playFragment records which fragment currently owns it. The favourite
 * toggle, the more-options sheet and the browsing history all reuse the resolved id.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.BusUtils;
import com.solrotra.solrotra.FavouriteOccupation;
import com.solrotra.solrotra.FeedbackActivity;
import com.solrotra.solrotra.Occupation;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.common.http.ResponseSuccess;
import com.solrotra.solrotra.dev2.entity.FavouriteBean;
import com.solrotra.solrotra.dev2.entity.NullData;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f1.Occupation1Fragment;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f2.Occupation2Fragment;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f3.Occupation3Fragment;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f4.Occupation4Fragment;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f5.Occupation5Fragment;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f6.Occupation6Fragment;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.OccupationVideoView;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.adpter.VideoBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.base.GSYBaseActivityDetail;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.dev2.utils.magicindicator.MagicIndicatorUtils;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.listener.SimpleCallback;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.fragment.dapter.FixedFragmentPagerAdapterX;
import com.solrotra.common.utils.screenadaptation.DensityUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionBarEx;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 职业详情页
 */
public class OccupationActivity extends GSYBaseActivityDetail<OccupationVideoView> {


    /**
     * Extra key for a Serializable OccupationBean; initData prefers this source over the other two
     * object extras, and it is also the fragment argument key for the fetched bean.
     */
    public static final String KEY_BUNDLE_PROFESSION_DATA = "KEY_DATA_PROFESSION";

    /**
     * Extra key for a Parcelable Occupation; read only when no OccupationBean extra is present,
     * and its objectId becomes the id.
     */
    public static final String KEY_BUNDLE_PROFESSION_PARSEOBJECT = "KEY_BUNDLE_PROFESSION_PARSEOBJECT";

    /**
     * Extra key for a Serializable FavouriteOccupation; lowest priority of the three object
     * sources.
     */
    public static final String KEY_BUNDLE_PROFESSION_FAVOURITE = "KEY_BUNDLE_PROFESSION_FAVOURITE";

    /**
     * Extra key for a bare id string; any object extra overrides it, and fragments receive the
     * resolved id under this same key.
     */
    public static final String KEY_BUNDLE_OCCUPATION_ID = "occupation_id";
    /**
     * Read from the intent by initData, but replaced by the bean's own flag when an OccupationBean
     * extra is present; true makes update treat the user as VIP.
     */
    public static final String KEY_INTENT_FREE_VIDEO = "free_video";
    /**
     * Resolved occupation id, used by the introduction request, retry, favourite calls, browsing
     * history and the share link.
     */
    private String id;
    private boolean isFree;

    /**
     * The only overload whose payload carries a free flag, via the bean's isFree.
     */
    public static void start(Context ctx, OccupationBean qxzDetail) {
        Intent i = new Intent(ctx, OccupationActivity.class);
        i.putExtra(KEY_BUNDLE_PROFESSION_DATA, qxzDetail);
        ctx.startActivity(i);
    }

    public static void start(Context ctx, Occupation occupation) {
        Intent i = new Intent(ctx, OccupationActivity.class);
        i.putExtra(KEY_BUNDLE_PROFESSION_PARSEOBJECT, occupation);
        ctx.startActivity(i);
    }

    public static void start(Context ctx, FavouriteOccupation occupation) {
        Intent i = new Intent(ctx, OccupationActivity.class);
        i.putExtra(KEY_BUNDLE_PROFESSION_FAVOURITE, occupation);
        ctx.startActivity(i);
    }

    /**
     * With only an id, name stays null until the introduction request succeeds, and isFree is
     * false unless the caller adds KEY_INTENT_FREE_VIDEO.
     */
    public static void start(Context ctx, String occupationId) {
        Intent i = new Intent(ctx, OccupationActivity.class);
        i.putExtra(KEY_BUNDLE_OCCUPATION_ID, occupationId);
        ctx.startActivity(i);
    }

    @Override
    public OccupationVideoView getGSYVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        return null;
    }

    @Override
    public void clickForFullScreen() {

    }

    /**
     * 是否开启全屏推出后旋转播放详情界面，默认PORTRAIT
     *
     * @return 旋转配置
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }

    @Deprecated
    public static final String favourite = "favourite_occupation";
    /**
     * Share path; more() prefixes the configured server url and "/qzhv1.7" and appends the id, so
     * id "42" gives ".../qzhv1.7/occupation/occupationShare?id=42".
     */
    public static final String SHARE_URL = "/occupation/occupationShare?id=";


    @BindView(R.id.ovv)
    OccupationVideoView videoPlayer;
    @BindView(R.id.mi)
    MagicIndicator mi;

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.msv)
    MultiStateView msv;
    /**
     * Header state switcher; as used here, state 0 shows the video player, 2 the guest prompt and
     * 3 the static header for occupations without video.
     */
    @BindView(R.id.vsv)
    VipStateView vsv;

    /**
     * Created once; initFragmentAdapter checks it for null so later update calls, such as after a
     * retry, don't rebuild the tabs.
     */
    private FixedFragmentPagerAdapterX fragmentAdapter;

    //职业数据的三种来源
    private Occupation intentOccupationP;
    private FavouriteOccupation intentOccupationF;
    private OccupationBean intentOccupation;

    /**
     * Server result; null until the first successful request, and update returns early while it is
     * null.
     */
    private OccupationBean mNetData;
    private String name;
    /**
     * Passed to every videoPlayer.setUp call, both for the first playlist and when playPosition
     * swaps playlists.
     */
    private boolean isCache = true;
    private FragmentManager fragmentManager;

    /**
     * Index order follows titleArray; in the no-video layout Occupation2Fragment is left out, so
     * indexes shift down by one after the first tab.
     */
    private BaseOccupationFragment[] fragments;
    /**
     * Fragment whose video list is loaded in the header player; starts as fragments[0] and is
     * replaced in playPosition.
     */
    private BaseOccupationFragment playFragment; //当前播放的Fragment
    /**
     * Updated by the indicator callback on each tab change and used to look up the tracked tab
     * title.
     */
    private int currentFragmentIndex;

    private String[] titles = new String[]{"介绍", "课程", "职业", "发展", "成为", "特质"};
    /**
     * Same as titles without the second "课程" tab, matching the five-fragment layout.
     */
    private String[] titlesNoVideo = new String[]{"介绍", "职业", "发展", "成为", "特质"};
    private String[] titleArray = new String[]{};

    private boolean haveVideo;
    /**
     * Replaced wholesale, not refilled, by both initVideo and playPosition; holds the playlist the
     * player was last set up with.
     */
    private List<GSYVideoModel> videoList = new ArrayList<>();
    /**
     * Decides whether favourite adds or deletes; set by getCollectState and by the success
     * callbacks of favourite.
     */
    private boolean mIsCollect = false;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * VIP state captured once in onCreate, before any network result.
     */
    private boolean intiIsVip = false;
    /**
     * Set to true in update when the user is VIP or the video is free; no shown code sets it back
     * to false.
     */
    private boolean currentIsVip = false;
    /**
     * Points at the player's favourite icon in video mode or the static header's icon otherwise,
     * so icon updates reach whichever header is showing.
     */
    private ImageView iv_favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e("专业-统计");
        setContentView(R.layout.dev2_activity_occupation);
        ActionBarEx.hintSystemActionBar(this);
        // Registered here and unregistered in onDestroy so bus events stop once the screen is
        // gone.
        BusUtils.register(this);
        intiIsVip = UserUtils.isVip();
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("重新适配屏幕");
        // Density is reapplied on every resume, as it is in onConfigurationChanged.
        DensityUtils.setDensity(getApplication(), this);
    }

    @Override
    protected void onStop() {
        // Tracked before super.onStop; name can still be null if the screen was opened by id and
        // the request never succeeded.
        getMyGlobals().track("I0302-职业详情页停留时长", "职业名称", name);
        getMyGlobals().track("I0302-职业详情页停留时长", "停留时长", String.valueOf(stayTime));
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d("重新适配屏幕");
        DensityUtils.setDensity(getApplication(), this);

        // The system action bar is hidden again after each configuration change, as in onCreate.
        ActionBarEx.hintSystemActionBar(this);
    }



    @Override
    protected void initView() {
        // initMsv runs first so the error view's retry button is wired before the first request
        // can fail.
        initMsv();
        initData();
    }

    private void initMsv() {
        View view = msv.getView(MultiStateView.ViewState.ERROR);
        if (null != view) {
            view.findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msv.setViewState(MultiStateView.ViewState.LOADING);
                    // Retry reuses the id field, so it repeats the same request that initData
                    // made.
                    getNetData(id);
                }
            });
        }
    }


    /**
     * Resolves id, free flag and name from the intent and then starts the introduction request;
     * the OccupationBean extra wins over the Occupation extra, which wins over the
     * FavouriteOccupation extra.
     */
    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            id = intent.getStringExtra(KEY_BUNDLE_OCCUPATION_ID);
            isFree = intent.getBooleanExtra(KEY_INTENT_FREE_VIDEO, false);

            intentOccupation = (OccupationBean) intent.getSerializableExtra(KEY_BUNDLE_PROFESSION_DATA);
            intentOccupationP = intent.getParcelableExtra(KEY_BUNDLE_PROFESSION_PARSEOBJECT);
            intentOccupationF = (FavouriteOccupation) intent.getSerializableExtra(KEY_BUNDLE_PROFESSION_FAVOURITE);

            if (null != intentOccupation) {
                id = intentOccupation.getId();
                isFree = intentOccupation.isFree();
                // Title wins when non-empty, so a bean with title "" and name "Nurse" yields name
                // "Nurse".
                name = TextUtils.isEmpty(intentOccupation.getTitle()) ? intentOccupation.getName() : intentOccupation.getTitle();
            } else if (null != intentOccupationP) {
                id = intentOccupationP.getObjectId();
                name = intentOccupationP.getTitle();
            } else if (null != intentOccupationF) {
                id = intentOccupationF.getId();
                name = intentOccupationF.getTitle();
            }
            // History is posted with whatever id was resolved, including the bare id extra; it is
            // skipped only when there is no intent.
            addOccupationBrowsingHistory();
        }

        // Runs even with no intent; id is then null.
        getNetData(id);
        //统计
        getMyGlobals().track("I0301-进入职业详情页", "职业名称", name);
    }

    /**
     * Gives each fragment the fetched bean and the id as arguments; it relies on mNetData being
     * set, which holds because update returns early on null.
     */
    private void initFragmentData(Fragment... fragments) {
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_BUNDLE_PROFESSION_DATA, mNetData);
            bundle.putSerializable(KEY_BUNDLE_OCCUPATION_ID, id);
            fragment.setArguments(bundle);
        }
    }

    /**
     * Builds tabs, adapter and indicator once, choosing the six-tab or five-tab set from
     * haveVideo, so haveVideo must be set before the first call.
     */
    private void initFragmentAdapter() {
        if (fragmentAdapter == null) {
            if (haveVideo) {
                titleArray = titles;
                fragments = new BaseOccupationFragment[titleArray.length];
                fragments[0] = Occupation1Fragment.create();
                fragments[1] = Occupation2Fragment.create();
                fragments[2] = Occupation3Fragment.create();
                fragments[3] = Occupation4Fragment.create();
                fragments[4] = Occupation5Fragment.create();
                fragments[5] = Occupation6Fragment.create();
           } else {
                titleArray = titlesNoVideo;
                fragments = new BaseOccupationFragment[titleArray.length];
                fragments[0] = Occupation1Fragment.create();
                fragments[1] = Occupation3Fragment.create();
                fragments[2] = Occupation4Fragment.create();
                fragments[3] = Occupation5Fragment.create();
                fragments[4] = Occupation6Fragment.create();
            }
            initFragmentData(fragments);
            // The first tab owns the header player until a fragment calls playPosition.
            playFragment = fragments[0];
            fragmentManager = getSupportFragmentManager();
            fragmentAdapter = new FixedFragmentPagerAdapterX(fragmentManager);
            fragmentAdapter.setTitles(titleArray);
            fragmentAdapter.setFragmentList(fragments);
            vp.setAdapter(fragmentAdapter);
            // A limit of 5 keeps every page of the six-page layout alive, so the fragments that
            // update marks as guest or VIP are all retained.
            vp.setOffscreenPageLimit(5);
            MagicIndicatorUtils.commonNavigator(mi, vp, fragmentAdapter,new SimpleCallback<Integer>() {
                @Override
                public void onResult(Integer argument) {
                    // The callback passes the selected page index, which indexes titleArray for
                    // tracking.
                    currentFragmentIndex=argument;
                    getMyGlobals().track("I0303-点击/滑动职业分类", "分类名称", titleArray[currentFragmentIndex]);
                }
            });
        }
    }

    /**
     * onStart shows the loading state, a null result shows the empty state and a failure shows the
     * error state; each state view gets its action bar title from setBarTitle.
     */
    private void getNetData(String occupationId) {
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getOccupationIntroduction( occupationId), new ResponseSolrotra<OccupationBean>() {
            @Override
            public void onSuccess(int code, OccupationBean resultObj) {
                if (null == resultObj) {
                    msv.setViewState(MultiStateView.ViewState.EMPTY);
                    View view = msv.getView(MultiStateView.ViewState.EMPTY);
                    setBarTitle(view);
                } else {
                    LogUtils.d("职业简介= " + resultObj.toString());
                    mNetData = resultObj;
                    // haveVideo has to be set before update, because initFragmentAdapter and
                    // setVipOrNovipView branch on it.
                    haveVideo = mNetData.isHaveVideo();
                    name = TextUtils.isEmpty(mNetData.getTitle()) ? mNetData.getName() : mNetData.getTitle();
                    msv.setViewState(MultiStateView.ViewState.CONTENT);
                    // update runs before getCollectState so iv_favorite is assigned before the
                    // favourite response tries to update it.
                    update();
                    getCollectState(id);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                msv.setViewState(MultiStateView.ViewState.ERROR);
                View view = msv.getView(MultiStateView.ViewState.ERROR);
                setBarTitle(view);
            }

            @Override
            public void onStart() {
                msv.setViewState(MultiStateView.ViewState.LOADING);
                View view = msv.getView(MultiStateView.ViewState.LOADING);
                setBarTitle(view);
            }
        });
    }

    /**
     * Only the OccupationBean source supplies a title here; the other sources, and the bare id,
     * show the fixed "职业详情" text.
     */
    private void setBarTitle(View view) {
        if (null != view) {
            ActionBarSolrotra viewById = view.findViewById(R.id.ab);
            if (null != viewById) {
                if (null != intentOccupation) {
                    viewById.setTitleText(intentOccupation.getTitle());
                } else {
                    viewById.setTitleText("职业详情");
                }
            }
        }
    }


    /**
     * For a logged-in user: with video, loads the playlist into the player and takes its favourite
     * icon; without video, fills the static header in state 3.
     */
    private void setVipOrNovipView() {
        if (haveVideo) {
            vsv.setViewState(0);
            long l1 = System.currentTimeMillis();
            // Logs the start timestamp; the end log prints the elapsed milliseconds spent in
            // initVideo.
            LogUtils.e("检查耗时(开始)= " +0 + " "+l1);
            initVideo(mNetData.getVideoList());
            long l2 = System.currentTimeMillis();
            LogUtils.e("检查耗时(结束)= " +(l2-l1)+" "+l2);
            if (videoPlayer.getCurrentPlayer() instanceof OccupationVideoView) {
                // The favourite icon is taken from the player returned by getCurrentPlayer, and
                // only when it is an OccupationVideoView.
                iv_favorite = (ImageView) ((OccupationVideoView) videoPlayer.getCurrentPlayer()).getView(R.id.iv_favorite);
            }
        } else {
            vsv.setViewState(3);
            View view = vsv.getView(3);
            if (null != view) {
                setActionBarLM(mNetData, view);

                setActionBarR(view);

                setMidCommon(mNetData, view);
            }
        }
    }

    /**
     * Requires mNetData; builds the tabs first because the guest and VIP loops below index into
     * fragments.
     */
    public void update() {
        if (null == mNetData) {
            return;
        }
        initFragmentAdapter();

        // Guests get the static header in state 2 with a login prompt instead of the player,
        // whether or not the occupation has video.
        if (!UserUtils.isLogin()) {

            vsv.setViewState(2);
            View view = vsv.getView(2);
            if (null != view) {
                setActionBarLM(mNetData, view);
                setActionBarR(view);
                setMidCommon(mNetData, view);
            }

            TextView tv_zaiTing = null;
            TextView tv_playNext = null;
            if (null != view) {
                tv_zaiTing = view.findViewById(R.id.tv_nextTime);
                tv_playNext = view.findViewById(R.id.tv_playNext);
            }

            // The prompt texts and the login click are set only when both views exist in the state
            // 2 layout.
            if (null != tv_zaiTing && null != tv_playNext) {
                tv_zaiTing.setText(getString(R.string.login_play));
                tv_playNext.setText(R.string.go_login);
                tv_playNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserUtils.goLogin(getMyGlobals()); //跳转登录页
                    }
                });
            }
            // Every fragment is told the user is a guest so each can restrict its own content.
            for (int i = 0; i < fragments.length; i++) {
                fragments[i].setGuest();
            }

        } else { //已登录

            // The header is set up first, then the fragments are told whether the user has full
            // access.
            setVipOrNovipView();

            // A free occupation counts as VIP here, so non-VIP users get full fragments for free
            // content.
            if (UserUtils.isVip() || isFree) {
                currentIsVip = true;
                for (int i = 0; i < fragments.length; i++) {
                    fragments[i].setVip();
                }

            } else {

                for (int i = 0; i < fragments.length; i++) {
                    fragments[i].setNoVip();
                }
            }
        }

    }


    /**
     * Loads the occupation image into the static header's thumbnail and applies the player's
     * transparent bar to its top layout.
     */
    private void setMidCommon(OccupationBean occupation, View view) {
        ViewGroup topView = view.findViewById(R.id.layout_top);
        ImageView imageView = view.findViewById(R.id.thumbImage);
        OccupationVideoView.setBg(occupation.getImage(), imageView);
        OccupationVideoView.setTransparentBar(this, topView);
    }

    /**
     * Shows the favourite and more icons of a static header and routes them to favourite and more,
     * the same actions as the player's icons.
     */
    private void setActionBarR(View view) {
        iv_favorite = view.findViewById(R.id.iv_favorite);
        ImageView iv_more = view.findViewById(R.id.iv_more);

        iv_favorite.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more();
            }
        });
        iv_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favourite(id);
            }
        });
    }

    /**
     * The back arrow finishes the activity; the title shows getTitle only, without falling back to
     * the name.
     */
    private void setActionBarLM(OccupationBean occupation, View view) {
        ((ImageView) view.findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) view.findViewById(R.id.title)).setText(occupation.getTitle());
    }

    /**
     * Converts the server video list, uses the first entry's image as cover (or the first URL when
     * that entry is null) and sets up the player at index 0.
     */
    private void initVideo(List<VideoBean> beanList) {
        videoList.clear();

        List<GSYVideoModel> gsyVideoModelList = rv2Model(beanList);

        videoList = gsyVideoModelList;

        if (null != beanList.get(0)) {
            videoPlayer.setCoverImage(beanList.get(0).getImage(), R.mipmap.bg_solrotra_placeholder);
        } else if (null != gsyVideoModelList.get(0)) {
            videoPlayer.loadCoverImage(gsyVideoModelList.get(0).getUrl(), R.mipmap.bg_solrotra_placeholder);
        }
        setVideoMode();
        // Index 0 matches playFragment starting as fragments[0].
        videoPlayer.setUp(gsyVideoModelList, isCache, 0);

        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //关闭自动旋转
        videoPlayer.setRotateViewAuto(false); //此处如果false，则全屏不感应屏幕转向
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setAutoFullWithSize(false);

        videoPlayer.setLockLand(false);
        // Routes the player's playback events to this activity, so onEnterFullscreen,
        // onQuitFullscreen and onPlayError below receive them.
        videoPlayer.setVideoAllCallBack(this);

        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (null != orientationUtils) {
                    // Locking the screen disables orientation handling and unlocking enables it
                    // again.
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        videoPlayer.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches by the clicked view id, so the player's own favourite and more icons
                // share the activity's handlers.
                switch (v.getId()) {
                    case R.id.fullscreen:
                        getMyGlobals().track("I0307-点击横屏播放按钮", "", "");
                        break;

                    case R.id.iv_more:
                        more();
                        break;

                    case R.id.iv_favorite:
                        favourite(id);
                        break;

                    case R.id.start: //点击了顶部播放按钮
                        getMyGlobals().track("I0305-点击默认视频播放按钮", "职业名称", name);
                        LogUtils.v("点击顶部 播放按钮");
                        if (null != playFragment) {
                            // The start button only plays the first video of playFragment when
                            // nothing has been played manually; playAndUpdatePosition's result
                            // becomes the manual-play flag.
                            if (!playFragment.isManualPlay()) { //未播放
                                playFragment.setManualPlay(playFragment.playAndUpdatePosition(playFragment, 0));
                                LogUtils.v("播放成功(顶部)= " + playFragment.isManualPlay);
                            }
                        }
                        break;
                }
            }
        });

    }

    /**
     * Called by fragments to play their own list; when another fragment asks, its list replaces
     * the playlist and it becomes playFragment. Example: a fragment with three videos asking for
     * position 2 gets setUp at index 2, a cover and a play attempt; position 3 returns false.
     */
    public boolean playPosition(BaseOccupationFragment fragment, int position) {
        boolean result = false;
        if (this.playFragment != fragment) {
            this.playFragment = fragment;
            // playFragment and videoList change even when position is out of range, so the next
            // call from the same fragment skips setUp.
            videoList = rv2Model(fragment.videoList);
            if (position < videoList.size()) {
                videoPlayer.setUp(videoList, isCache, position);
            }
        }

        if (position < videoList.size()) {
            // The cover is loaded from the video URL itself, and the manual play result is
            // returned to the fragment.
            videoPlayer.loadCoverImage(videoList.get(position).getUrl(), R.mipmap.bg_solrotra_placeholder);
            result = ((OccupationVideoView) videoPlayer.getCurrentPlayer()).playPositionManual(position);
        }
        LogUtils.d("播放指定位置的视频= " + result);
        return result;
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        super.onEnterFullscreen(url, objects);
        LogUtils.d("进入全屏，视频链接= " + url);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, objects);
    }


    @Override
    public void onPlayError(String url, Object... objects) {
        super.onPlayError(url, objects);
        if (null != videoPlayer) {
            // Forwards the error to the player after the base class handles it.
            videoPlayer.onPlayError(url, objects);
        }
    }


    @Deprecated
    public static List<VideoBean> model2Rv(List<GSYVideoModel> list) {
        List<VideoBean> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GSYVideoModel data = list.get(i);
            VideoBean vb = new VideoBean(data.getUrl(), data.getTitle());
            result.add(vb);
        }
        return result;
    }

    /**
     * Maps each VideoBean to a GSYVideoModel with its url and name as title, keeping order, so
     * list positions match player indexes.
     */
    public static List<GSYVideoModel> rv2Model(List<VideoBean> list) {
        List<GSYVideoModel> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            VideoBean data = list.get(i);
            GSYVideoModel vb = new GSYVideoModel(data.getUrl(), data.getName());
            result.add(vb);
        }
        return result;
    }

    public OccupationVideoView getVideoPlayer() {
        return videoPlayer;
    }

    public BaseOccupationFragment[] getFragments() {
        // Null until initFragmentAdapter runs after the first successful request.
        return fragments;
    }

    public BaseOccupationFragment getPlayFragment() {
        return playFragment;
    }

    private  void clearMission() {
    }

    /**
     * Guests are sent to login; otherwise the sheet is created once and its layout is set again on
     * each open, so every listener is bound to fresh views.
     */
    private void more() {
        if (!UserUtils.isLogin()) {
            UserUtils.goLogin(getMyGlobals());
        } else {
            if (bottomSheetDialog == null) {
                bottomSheetDialog = new BottomSheetDialog(this,R.style.AppBottomSheetDialogTheme);
            }
            bottomSheetDialog.setContentView(R.layout.dialog_more_options);
            LinearLayout favouriteButton = (LinearLayout) bottomSheetDialog.findViewById(R.id.option_favourite_btn);
            LinearLayout shareButton = (LinearLayout) bottomSheetDialog.findViewById(R.id.option_share_btn);
            LinearLayout feedbackButton = (LinearLayout) bottomSheetDialog.findViewById(R.id.option_feedback_btn);
            Button dismissButton = (Button) bottomSheetDialog.findViewById(R.id.dismiss_btn);

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                    // The share link joins the server url, the "/qzhv1.7" segment, SHARE_URL and
                    // the id, with title, description and image taken from mNetData.
                    UMWeb web = new UMWeb(com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7" + SHARE_URL + id);
                    web.setTitle(mNetData.getTitle());//标题
                    web.setDescription(mNetData.getDescription());//描述
                    web.setThumb(new UMImage(OccupationActivity.this, mNetData.getImage()));
                    // The share panel offers exactly three targets.
                    new ShareAction(OccupationActivity.this)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                            .withMedia(web)
                            .open();
                }
            });

            favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    favourite(id);
                }
            });

            feedbackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked again at click time; the feedback screen receives
                    // ProfessionActivity's simple name as its "source" extra.
                    if (UserUtils.isLogin()) {
                        Intent intent = new Intent(OccupationActivity.this, FeedbackActivity.class);
                        intent.putExtra("source", ProfessionActivity.class.getSimpleName());
                        startActivity(intent);
                    } else {
                        getMyGlobals().userLogin();
                    }
                }
            });

            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }
                }
            });

            bottomSheetDialog.show();
        }

    }

    /**
     * Asks the server whether this occupation is a favourite and syncs the player icon, the header
     * icon and mIsCollect; it does nothing when user is null, and a null result changes nothing.
     */
    private void getCollectState(String id) {
        if (null == user) {
            return;
        }
        BaseRequest.netBean(mRxLife,
                SolrotraApi.api().verifyFavourite(UserUtils.getUserToken(), UserUtils.getUserId(), "Occupation", id, UserUtils.getUserId()),
                new ResponseSuccess<FavouriteBean>() {
                    @Override
                    public void onSuccess(int code, FavouriteBean resultObj) {
                        if (null != resultObj) {
                            if (resultObj.isFavouriteStatus()) {
                                // 已收藏

                                if (null != videoPlayer) {
                                    videoPlayer.setCollect(true);
                                }

                                if (null != iv_favorite) {
                                    iv_favorite.setImageResource(R.drawable.dev2_star_);
                                }
                                mIsCollect = true;

                            } else {
                                // 未收藏

                                if (null != videoPlayer) {
                                    videoPlayer.setCollect(false);
                                }

                                if (null != iv_favorite) {
                                    iv_favorite.setImageResource(R.drawable.dev2_unstar);
                                }
                                mIsCollect = false;
                            }
                        }
                    }
                });
    }

    /**
     * Returns the view with the given id from the current player, or null when the player, its
     * current player or that player's type doesn't match.
     */
    private View getViewFromVideo(OccupationVideoView videoView, int id) {
        if (null == videoView) {
            return null;
        }

        if (null == videoView.getCurrentPlayer()) {
            return null;
        }

        if (videoView.getCurrentPlayer() instanceof OccupationVideoView) {
            OccupationVideoView currentPlayer = (OccupationVideoView) videoView.getCurrentPlayer();
            return currentPlayer.getView(id);
        } else {
            return null;
        }
    }

    /**
     * Toggles favourite state based on mIsCollect; guests are sent to login first.
     */
    private void favourite(String id) {
        if (!UserUtils.isLogin()) { //未登录
            UserUtils.goLogin(getMyGlobals()); //跳转登录页
            return;
        }
        if (!mIsCollect) {
            BaseRequest.netBean(mRxLife,
                    SolrotraApi.api().addFavourite(UserUtils.getUserToken(), UserUtils.getUserId(), "Occupation", id, UserUtils.getUserId()),
                    new ResponseSuccess<FavouriteBean>() {
                        @Override
                        public void onSuccess(int code, FavouriteBean resultObj) {
                            // The add counts as done only when the result's isFavourite is true;
                            // otherwise a failure toast is shown and mIsCollect stays false.
                            if (null != resultObj && resultObj.isFavourite()) {
                                mIsCollect = true;

                                if (null != videoPlayer) {
                                    videoPlayer.setCollect(true); //UI刷新
                                }
                                if (null != iv_favorite) {
                                    iv_favorite.setImageResource(R.drawable.dev2_star_);
                                }
                                SolrotraToast.showMiddleToast(R.string.fav_success, false);
                                // Posts the parsed user under the MeFragment tag after a change,
                                // as addOccupationBrowsingHistory does.
                                BusUtils.post("com.solrotra.solrotra.bus.me.MeFragment", UserUtils.parse2Bean(user));
                                getMyGlobals().track("I0304-点击收藏按钮", "收藏结果", "收藏成功");
                                getMyGlobals().track("I0304-点击收藏按钮", "职业名称", name);
                            } else {
                                SolrotraToast.showMiddleToast(R.string.fav_faile, false);
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            super.onFailed(code, message);
                            // Code 0 gets the network error toast, and any other failure code gets
                            // the generic failure toast.
                            if (code == 0) {
                                SolrotraToast.showMiddleToast(R.string.net_error, false);
                            } else {
                                SolrotraToast.showMiddleToast(R.string.fav_faile, false);
                            }
                        }
                    });

        } else {
            BaseRequest.netBean(mRxLife,
                    SolrotraApi.api().delFavourite(UserUtils.getUserToken(), UserUtils.getUserId(), id, UserUtils.getUserId()),
                    new ResponseSuccess<FavouriteBean>() {
                        @Override
                        public void onSuccess(int code, FavouriteBean resultObj) {
                            if (null != resultObj) {
                                // The delete also counts as done when the result's isFavourite is
                                // true; a null result or false leaves state and icons unchanged,
                                // with no toast.
                                if (resultObj.isFavourite()) {
                                    mIsCollect = false;

                                    if (null != videoPlayer) {
                                        videoPlayer.setCollect(false); //UI刷新
                                    }
                                    if (null != iv_favorite) {
                                        iv_favorite.setImageResource(R.drawable.dev2_unstar);
                                    }
                                    SolrotraToast.showMiddleToast(R.string.unfav_success, false);
                                    BusUtils.post("com.solrotra.solrotra.bus.me.MeFragment", UserUtils.parse2Bean(user));
                                    getMyGlobals().track("I0304-点击收藏按钮", "收藏结果", "取消收藏成功");
                                    getMyGlobals().track("I0304-点击收藏按钮", "职业名称", name);
                                }
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            super.onFailed(code, message);
                            // Same rule as the add path: code 0 gets the network toast, any other
                            // code gets the unfavourite failure toast.
                            if (code == 0) {
                                SolrotraToast.showMiddleToast(R.string.net_error, false);
                            } else {
                                SolrotraToast.showMiddleToast(R.string.unfav_faile, false);
                            }
                        }
                    });
        }
    }

    /** 进入页面时用户是否是VIP */
    public boolean getIntiIsVip() {
        return intiIsVip;
    }

    /**
     * 当前是否以VIP状态展示
     */
    public boolean getCurrentIsVip() {
        return currentIsVip;
    }

    /**
     * Records the visit under the browsing history type with the resolved id; failures are only
     * logged.
     */
    private void addOccupationBrowsingHistory() {
        BaseRequest.netBean(mRxLife,
                SolrotraApi.api().addOccupationBrowsingHistory(UserUtils.getUserToken(), UserUtils.getUserId(), "BROWSING_HISTORY_TYPE", id, UserUtils.getUserId()),
                new ResponseSuccess<NullData>() {
                    @Override
                    public void onSuccess(int code, NullData resultObj) {
                        // Only a 200 code triggers the bus post; other success codes are ignored.
                        if (code == 200) {
                            BusUtils.post("com.solrotra.solrotra.bus.me.MeFragment", UserUtils.parse2Bean(user));
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogUtils.d("Add Profession History Failed : " + message);
                    }
                });
    }

}
