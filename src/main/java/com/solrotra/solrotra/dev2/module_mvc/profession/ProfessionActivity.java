/*
 * Shows one study programme's detail screen: it reads the programme id from the launching intent,
 * records a browsing-history entry, asks the server whether the user has favourited it and loads
 * the programme data. While loading it moves a MultiStateView through loading, empty, error and
 * content states. When the data arrives it fills the header views and builds three tab fragments,
 * all given the same loaded bean and id. The star icon and the "more" sheet add or remove the
 * favourite, share a web link or open feedback, and the favourite actions send guests to login
 * first. Page stay time, entry source and button taps are reported through the tracking helper.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.FeedbackActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.common.http.ResponseFinish;
import com.solrotra.solrotra.common.http.ResponseSuccess;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.entity.FavouriteBean;
import com.solrotra.solrotra.dev2.entity.MissionBean;
import com.solrotra.solrotra.dev2.entity.NullData;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions.ProfessionBean;
import com.solrotra.solrotra.dev2.utils.ProfessionImageUtils;
import com.solrotra.solrotra.dev2.utils.TagUtils;
import com.solrotra.solrotra.dev2.utils.magicindicator.MagicIndicatorUtils;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.widget.dialog.CompletedTaskDialog;
import com.solrotra.common.listener.SimpleCallback;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.SizeUtils;
import com.solrotra.common.utils.fragment.dapter.FixedFragmentPagerAdapterX;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotraSuper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 功能：专业详情
 */

public class ProfessionActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields from the matching view ids in the content layout once binding
     * has run; before that they are null.
     */
    @BindView(R.id.ab)
    ActionBarSolrotraSuper ab;
    @BindView(R.id.mi)
    MagicIndicator mi;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.iv_profession)
    ImageView iv_profession;
    @BindView(R.id.tv_name_img)
    TextView tv_name_img;
    @BindView(R.id.tv_professionCode)
    TextView tv_professionCode;
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.ll_professionName)
    LinearLayout ll_professionName;


    /**
     * Upper limit on how many keyword tags TagUtils places in ll_tags.
     */
    private final int TAGS_MAX_COUNT = 16;

    /**
     * Stays null unless notifyScrollTop records a page; onActivityResult forwards results only
     * when it is set.
     */
    private Fragment lastFragment;//用于向子Fragment转发回调
    /**
     * Decides whether favourite() sends an add or a delete request; getCollectState and each
     * successful toggle keep it in step with the star icon.
     */
    private boolean mIsCollect = false;//当前是否收藏
    private ActionView rightActionView;//右侧收藏
    private BottomSheetDialog bottomSheetDialog;//更多弹窗
    /**
     * Used as the share description; only setIntro assigns it, so it is null until something calls
     * setIntro.
     */
    private String mDescription;//此专业简介
    /**
     * mId comes from the intent and gates every request made in initView; mName is filled in
     * setHeadView and becomes the share title.
     */
    private String mName, mId;//此专业名称,此专业id
    private Intent mIntent;
    /** --------------------------------------   参数    --------------------------------------*/
    public static final String KEY_BUNDLE_PROFESSION_DATA = "KEY_DATA_PROFESSION";
    public static final String KEY_INTENT_FROM = "KEY_FROM";//进入来源
    /**
     * This key is read from the launching intent and also written into each tab fragment's
     * arguments, together with KEY_BUNDLE_PROFESSION_DATA.
     */
    public static final String KEY_BUNDLE_PROFESSION_ID = "profession_id";//ID
    /**
     * Null until getNetData succeeds, so callers of getNetData() and the share button must handle
     * null.
     */
    private ProfessionBean mNetData;//网络数据
    //Fragments
    private Profession1Fragment pdf1;
    private Profession2Fragment pdf2;
    private Profession3Fragment pdf3;
    private FixedFragmentPagerAdapterX mAdapter;
    private FragmentManager fragmentManager;

    /**
     * ----------------------------- H5 Share  ---------------------------------
     */
    public static final String H5_URL =com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/share/professionShare.html?id=";


    /**
     * ----------------------------- mission ---------------------------------
     */
    public static final String mission1 = "mission1";
    /**
     * Shared-preference keys: clearMission compares the two mission slots with a fixed id and sets
     * mission_completed; favourite and favourite_change are boolean flags written when the
     * favourite state is toggled.
     */
    public static final String mission2 = "mission2";
    public static final String mission_completed = "mission_completed";
    public static final String favourite = "favourite";
    public static final String favourite_change = "favourite_change";

    /**
     * ----------------------------- 浏览历史 ---------------------------------
     */

    public static final  String BROWSING_HISTORY_TYPE = "Profession";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.solrotra.common.utils.LogUtils.e("专业-统计");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev2_activity_profession_details);
    }

    /**
     * Set in onStart and read in onStop, so each visible period is measured separately.
     */
    private long onStartTime;

    @Override
    protected void onStart() {
        super.onStart();
        // Timestamp in milliseconds; onStop subtracts it to get the stay time.
        onStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        // Elapsed time in whole seconds (unit TimeConstants.SEC). For example, 63500 ms between
        // onStart and onStop is reported as "63".
        long staySeconds = TimeUtils.getTimeSpan(System.currentTimeMillis(), onStartTime, TimeConstants.SEC);
        // The whole-second count is sent as a string under the stay-duration event.
        myGlobals.track("H0316-专业详情页停留时长", "停留时长", String.valueOf(staySeconds));
        super.onStop();
    }

    @Override
    protected void initView() {
        // initData must run first because it sets mId, which the checks below depend on; it also
        // shows the EMPTY state when no id was passed.
        initData();
        initActionBar();
        initMsv();
        // With no id neither request is made, so the EMPTY state set by initData remains.
        if (!TextUtils.isEmpty(mId)) {
            getCollectState(mId);//获取收藏状态
            getNetData(mId);
        }
        // Runs whether or not an id was found.
        clearMission();
    }

    private void initActionBar() {
        /**更多*/
        ab.getRightActionView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                more_options();
            }
        });
        /**收藏*/
        rightActionView = ab.getRightActionView(0);
        // Star button: guests are sent to login, signed-in users toggle the favourite through
        // favourite(mId).
        rightActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user counts as a guest when Parse links them anonymously or when their "Name"
                // field is null; either case leads to login.
                boolean isGuest = ParseAnonymousUtils.isLinked(user);//是否为游客
                if (isGuest || user.getString("Name") == null) {
                    gotoLogin();
                    getMyGlobals().track("H0314-点击【收藏】按钮", "结果", "进入登录流程");
                    getMyGlobals().track("B0101-触发登录流程", "登录入口", "专业详情-反馈按钮");
                } else {
                    favourite(mId);
                }
            }
        });
    }

    /**
     * 获取当前专业收藏状态
     */
    private void getCollectState(String academicProgramsId){
        // Without a user nothing is requested and the icon keeps its default look.
        if(user==null){
            return;
        }
        BaseRequest.netBean(mRxLife, SolrotraApi.api().verifyFavourite(user.getSessionToken(),
                user.getObjectId(), "Profession", academicProgramsId, user.getObjectId()),
                new ResponseSuccess<FavouriteBean>() {
            @Override
            public void onSuccess(int code, FavouriteBean bean) {
                // A null bean leaves both the icon and mIsCollect unchanged.
                if(bean!=null){
                    if(bean.isFavouriteStatus()){
                        rightActionView.setIcon(R.drawable.dev2_star);//收藏图标
                        mIsCollect = true;
                    }else{
                        rightActionView.setIcon(R.drawable.dev2_unstar);//未收藏图标
                        mIsCollect = false;
                    }
                }
            }
        });
    }

    /**
     * 收藏
     */
    private void favourite(String professionId) {
        // The change flag is written before the request, so it is set even when the request then
        // fails.
        SPStaticUtils.put(favourite_change, true);
        // mIsCollect false means add; true means delete.
        if (!mIsCollect) {
            //未收藏
            BaseRequest.netBean(mRxLife, SolrotraApi.api().addFavourite(user.getSessionToken(),
                    user.getObjectId(), "Profession", professionId, user.getObjectId()),
                    new ResponseSuccess<FavouriteBean>() {
                        @Override
                        public void onSuccess(int code, FavouriteBean bean) {
                            // The add counts as done only when the bean is non-null and reports
                            // isFavourite(); otherwise the failure toast appears.
                            if (bean != null && bean.isFavourite()) {
                                SPStaticUtils.put(favourite, true);
                                mIsCollect = true;
                                rightActionView.setIcon(R.drawable.dev2_star);
                                SolrotraToast.showMiddleToast(R.string.fav_success, false);
                                // Sends the refreshed user bean over the bus to the "me" screen
                                // tag so it can update its favourite data.
                                BusUtils.post("com.solrotra.solrotra.bus.me.MeFragment", UserUtils.parse2Bean(user));
                                getMyGlobals().track("H0314-点击【收藏】按钮", "结果", "收藏成功");
                            } else {
                                SolrotraToast.showMiddleToast(R.string.fav_faile, false);
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            super.onFailed(code, message);
                            // Code 0 gets the network-error message; any other code gets the
                            // add-failed message.
                            if (code == 0) {
                                SolrotraToast.showMiddleToast(R.string.net_error, false);
                            } else {
                                SolrotraToast.showMiddleToast(R.string.fav_faile, false);
                            }
                        }
                    });
        } else {
            //已收藏
            BaseRequest.netBean(mRxLife, SolrotraApi.api().delFavourite(user.getSessionToken(),
                    user.getObjectId(), professionId, user.getObjectId()),
                    new ResponseSuccess<FavouriteBean>() {
                        @Override
                        public void onSuccess(int code, FavouriteBean bean) {
                            // The delete branch also needs a non-null bean with isFavourite() true
                            // before it clears mIsCollect and shows the unstarred icon.
                            if (bean != null && bean.isFavourite()) {
                                SPStaticUtils.put(favourite, true);
                                mIsCollect = false;
                                rightActionView.setIcon(R.drawable.dev2_unstar);
                                SolrotraToast.showMiddleToast(R.string.unfav_success, false);
                                BusUtils.post("com.solrotra.solrotra.bus.me.MeFragment", UserUtils.parse2Bean(user));
                                getMyGlobals().track("H0314-点击【收藏】按钮", "结果", "取消收藏");
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            super.onFailed(code, message);
                            // Same split as the add path: code 0 is a network error, other codes
                            // show the remove-failed message.
                            if (code == 0) {
                                SolrotraToast.showMiddleToast(R.string.net_error, false);
                            } else {
                                SolrotraToast.showMiddleToast(R.string.unfav_faile, false);
                            }
                        }
                    });
        }
    }

    private void gotoLogin() {
        myGlobals.userLogin();
    }

    /**初始化数据 */
    private void initData() {
        // A missing intent returns early and leaves mId null, so initView makes no requests.
        mIntent = getIntent();//获取数据
        if (mIntent == null) {
            return;
        }
        String mFrom = mIntent.getStringExtra(KEY_INTENT_FROM);
        // An absent source is tracked as an empty string, not null.
        getMyGlobals().track("H0301-进入专业详情页-专业介绍", "进入入口", TextUtils.isEmpty(mFrom) ? "" : mFrom);

        //专业ID
        if (!TextUtils.isEmpty(mIntent.getStringExtra(KEY_BUNDLE_PROFESSION_ID))) {
            mId = mIntent.getStringExtra(KEY_BUNDLE_PROFESSION_ID);
            //添加浏览历史
            addOccupationBrowsingHistory();
        } else {
            // A missing or empty id shows the EMPTY state right away.
            msv.setViewState(MultiStateView.ViewState.EMPTY);
        }

    }

    /**
     * 网络请求成功
     */
    private void netSuccess(ProfessionBean professionData) {
        // Stores the bean before the adapter and header are built, because both read mNetData.
        mNetData=professionData;
        initFragmentAdapter();
        setHeadView();
        msv.setViewState(MultiStateView.ViewState.CONTENT);
    }

    /**
     * 专业信息
     */
    private void getNetData(String id) {
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getProfessionalInfo(id),
                new ResponseSolrotra<ProfessionBean>() {
                    @Override
                    public void onSuccess(int code, ProfessionBean data) {
                        // A null body counts as "nothing found", not an error.
                        if (data == null) {
                            msv.setViewState(MultiStateView.ViewState.EMPTY);
                            return;
                        }
                        msv.setViewState(MultiStateView.ViewState.CONTENT);
                        mNetData = data;
                        LogUtils.d("新专业信息= " + data.toString());
                        // mNetData and the CONTENT state are set here and set again inside
                        // netSuccess; netSuccess is what builds the tabs and header.
                        netSuccess(data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // The ERROR view holds the retry button that initMsv wires to request
                        // again.
                        msv.setViewState(MultiStateView.ViewState.ERROR);
                    }

                    @Override
                    public void onStart() {
                        // Called when the request begins, so the LOADING view shows until a result
                        // or failure arrives.
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                    }
                });

    }




    private void setHeadView() {
        // Null or empty names become "", so the share title is never null after this runs.
        mName = TextUtils.isEmpty(mNetData.getName()) ? "" : mNetData.getName();
        String professionName = TextUtils.isEmpty(mNetData.getName()) ? "" : mNetData.getName();
        // The remaining fields may be empty; each empty one leaves its text view set to "".
        String professionCode = mNetData.getProfession_code();
        String educationLevel = mNetData.getEducation_level();
        String studyDuration = mNetData.getStudy_duration();
        String studyCategory = mNetData.getStudy_category();
        String subjectCategory = mNetData.getSubject_category();
        //专业头布局
        Picasso.get().load(ProfessionImageUtils.getResId(studyCategory))
                .placeholder(R.mipmap.dev2_profession_def).into(iv_profession);

        getMyGlobals().track("H0301-进入专业详情页-专业介绍", "专业名称", professionName);

        // The action-bar title shows the same name as the marquee label added below.
        ab.getTitleTextView().setText(professionName);
        //创建并设置TextView
        TextView textView = new TextView(this);
        // A scrolling name label is built in code and appended to ll_professionName on each call.
        textView.setText(professionName);
        textView.setTextSize(18);
        textView.getPaint().setFakeBoldText(true);
        // Caps the label at 110 dp converted to pixels, so longer names scroll.
        textView.setMaxWidth(SizeUtils.dp2px(getContext(), 110));
        textView.setTextColor(ContextCompat.getColor(this, R.color.text_surface));
        //设置跑马灯
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 scrolls the text without end.
        textView.setMarqueeRepeatLimit(-1);//无限循环
        textView.setSingleLine(true);
        // A marquee TextView only scrolls while it is selected, and only when single-line, as set
        // above.
        textView.setSelected(true);
        ll_professionName.addView(textView);

        tv_name_img.setText(professionName);
        // Each text uses a format string with the value inserted, for example code "080901" shown
        // through profession_code_s; an empty value clears the view.
        tv_professionCode.setText(TextUtils.isEmpty(professionCode) ? "" : getString(R.string.profession_code_s, professionCode));
        // Keywords come from the bean; at most TAGS_MAX_COUNT tags are added.
        TagUtils.setTag(ll_tags, R.layout.dev2_tag_profession, mNetData.getKeywords(), TAGS_MAX_COUNT, 4);
        tv_level.setText(TextUtils.isEmpty(educationLevel) ? "" : getString(R.string.degree_s, educationLevel));
        tv_duration.setText(TextUtils.isEmpty(studyDuration) ? "" : getString(R.string.years_study_s, studyDuration));
        tv_category.setText(TextUtils.isEmpty(studyCategory) ? "" : getString(R.string.subject_category_s, studyCategory));
        tv_subject.setText(TextUtils.isEmpty(subjectCategory) ? "" : getContext().getString(R.string.profession_type_s, subjectCategory));
    }


    /**
     * 初始化FragmentAdapter
     */
    private void initFragmentAdapter() {
        // The fragments are created only after mNetData is set, so their arguments carry the
        // loaded bean.
        pdf1 = Profession1Fragment.create();
        pdf2 = Profession2Fragment.create();
        pdf3 = Profession3Fragment.create();
        initFragmentData(pdf1,pdf2, pdf3);
        fragmentManager = getSupportFragmentManager();
        mAdapter = new FixedFragmentPagerAdapterX(fragmentManager);
        // Title order must match the fragment order passed to setFragmentList.
        mAdapter.setTitles(getString(R.string.profession_presentation), getString(R.string.recommend_select), getString(R.string.employment_information));
         mAdapter.setFragmentList(pdf1,  pdf2,pdf3);
        vp.setAdapter(mAdapter);
        // With three pages, a limit of 2 on each side keeps every page alive from any position:
        // from page 0 both pages 1 and 2 are retained.
        vp.setOffscreenPageLimit(2);
        // The indicator callback does nothing, so page changes never reach notifyScrollTop.
        MagicIndicatorUtils.commonNavigator(mi, vp, mAdapter, new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer data) {
            }
        });
    }

    /**
     * 初始化Fragment数据
     */
    private void initFragmentData(Fragment... fragments) {
        // Each fragment gets its own Bundle holding the same bean and id.
        for (Fragment fragment : fragments) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_BUNDLE_PROFESSION_DATA, mNetData);
            bundle.putSerializable(KEY_BUNDLE_PROFESSION_ID, mId);
            fragment.setArguments(bundle);
        }
    }

    private void initMsv() {
        // Retry shows LOADING and repeats the request with the same mId; getNetData's onStart sets
        // LOADING again.
        msv.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msv.setViewState(MultiStateView.ViewState.LOADING);
                getNetData(mId);
            }
        });

    }

    /**
     * 获取当前专业网络数据(用于子Fragment)
     */
    public ProfessionBean getNetData() {
        // Read by the tab fragments; returns null before a successful load.
        return mNetData;
    }


    private void clearMission() {
        // Reports the fixed mission id for this user, then checks local mission slots in the
        // finish callback.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().addUserMission(user.getSessionToken(), user.getObjectId(), user.getObjectId(), "M5UyXEQC3I"),
                new ResponseFinish<MissionBean>() {
                    @Override
                    public void onFinish(int code, MissionBean data, String message) {
                        // The dialog appears only when one of the two stored mission slots holds
                        // the same id; otherwise it just logs and returns.
                        if (SPStaticUtils.getString(mission1, "").equals("M5UyXEQC3I") || SPStaticUtils.getString(mission2, "").equals("M5UyXEQC3I")) {
                            LogUtils.e("SP保存一致，进入专业详情(阅读1个大学专业)");
                            // When both slots match, only mission1 is cleared; a later visit could
                            // then clear mission2.
                            if (SPStaticUtils.getString(mission1, "").equals("M5UyXEQC3I")) {
                                SPStaticUtils.put(mission1, "");
                            } else {
                                SPStaticUtils.put(mission2, "");
                            }
                            SPStaticUtils.put(mission_completed, true);
                            // The dialog is attached to whichever activity is on top when the
                            // callback runs, which may not be this screen.
                            CompletedTaskDialog completedTaskDialog = new CompletedTaskDialog(ActivityUtils.getTopActivity());
                            completedTaskDialog.show();
                        } else {
                            LogUtils.e("SP保存不一致，进入专业详情(阅读1个大学专业)");
                            return;
                        }
                    }
                });
    }

    /**
     * 添加浏览记录
     */
    private void addOccupationBrowsingHistory(){
        // The session token comes from ParseUser.getCurrentUser() here, while the user id comes
        // from the user field.
        BaseRequest.netBean(mRxLife, SolrotraApi.api()
                        .addOccupationBrowsingHistory(ParseUser.getCurrentUser().getSessionToken(),user.getObjectId(),BROWSING_HISTORY_TYPE,mId,user.getObjectId()),
                new ResponseSuccess<NullData>() {
                    @Override
                    public void onSuccess(int code, NullData data) {
                        // Only an HTTP-style 200 code refreshes the "me" screen; other success
                        // codes are ignored.
                        if(code == 200){
                            BusUtils.post("com.solrotra.solrotra.bus.me.MeFragment",UserUtils.parse2Bean(user));
                        }
                    }
                    @Override
                    public void onFailed(int code, String message) {
                        LogUtils.d("Add Profession History Failed : "+message);
                    }
                });
    }


    /**
     * 将结果转发给当前子Fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the recorded fragment only; with no recorded page just the activity's own
        // handling runs.
        if (lastFragment != null) {
            lastFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 记录当前页的Fragment
     */
    private void notifyScrollTop(int data) {
        // Looks up the adapter's fragment at that page index; mAdapter must already exist, meaning
        // data loaded.
        lastFragment = mAdapter.getItem(data);
    }

    public void setIntro(String intro) {
        // Supplies the description later used by the share link.
        this.mDescription = intro;
    }

    /**
     * 更多
     */
    private void more_options() {
        // A new sheet is built each time "more" is tapped; it is kept in the field so the
        // listeners below can dismiss it.
        bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_more_options);
        LinearLayout favouriteBtn = (LinearLayout) bottomSheetDialog.findViewById(R.id.option_favourite_btn);
        final LinearLayout shareBtn = (LinearLayout) bottomSheetDialog.findViewById(R.id.option_share_btn);
        LinearLayout feedbackBtn = (LinearLayout) bottomSheetDialog.findViewById(R.id.option_feedback_btn);
        Button dismissBtn = (Button) bottomSheetDialog.findViewById(R.id.dismiss_btn);
        //分享
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                // The share link is the server's share page plus the id, e.g.
                // ".../professionShare.html?id=" + mId.
                UMWeb web = new UMWeb(H5_URL+mId);
                web.setTitle(mName);
                web.setDescription(mDescription);
                // The thumbnail uses the same category image as the header and is skipped while
                // data is not loaded.
                if (mNetData != null) {
                    web.setThumb(new UMImage(ProfessionActivity.this, ProfessionImageUtils.getResId( mNetData.getStudy_category())));  //缩略图
                }
                // Opens the share panel limited to the three listed targets.
                new ShareAction(ProfessionActivity.this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .withMedia(web)
                        .open();
                getMyGlobals().track("H0321-点击专业分享按钮", "", "");
            }
        });
        //收藏
        favouriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isGuest = ParseAnonymousUtils.isLinked(user);//是否为游客
                // Same guest test as the star button; here the tap is tracked whether or not login
                // is needed.
                if (isGuest || user.getString("Name") == null) {
                    gotoLogin();
                } else {
                    favourite(mId);//点击收藏
                }
                getMyGlobals().track("H0320-点击专业收藏按钮", "", "");
            }
        });
        //反馈
        feedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Feedback uses UserUtils.isLogin instead of the guest test used for favourites.
                if (!UserUtils.isLogin()) {
                    gotoLogin();
                    getMyGlobals().track("H0315-点击【反馈】按钮", "结果", "进入登录流程");
                    getMyGlobals().track("B0101-触发登录流程", "登录入口", "专业详情-反馈按钮");
                } else {
                    Intent intent = new Intent(ProfessionActivity.this, FeedbackActivity.class);
                    // Passes "ProfessionActivity" as the source so the feedback screen knows where
                    // it was opened from.
                    intent.putExtra("source", ProfessionActivity.class.getSimpleName());
                    startActivity(intent);
                    getMyGlobals().track("H0315-点击【反馈】按钮", "结果", "进入反馈页");
                }
            }
        });
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only when the sheet is still showing.
                if (bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
            }
        });
        // Listeners are attached before show, so every option works as soon as the sheet appears.
        bottomSheetDialog.show();
    }

}
