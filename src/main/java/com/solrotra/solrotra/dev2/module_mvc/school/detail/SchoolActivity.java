/*
 * Shows one school's detail page. The school name and ID arrive as intent extras, and the name is
 * sent to the academy-info endpoint. A successful response fills the header: name, logo, cover,
 * tags and a six-item info grid. It also builds a four-tab pager whose fragments each receive the
 * resolved name as an argument. A scroll listener fades the overlaid action bar in and out, and
 * the star button and the bottom sheet share mIsCollect to decide whether to add or remove the
 * favourite. The time between onStart and onStop is sent to tracking.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.FeedbackActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.common.http.ResponseSuccess;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.entity.FavouriteBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.SchoolTFLBean;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._1synopsis.School1Fragment;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._2rank.School2Fragment;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions.School3Fragment;
import com.solrotra.solrotra.dev2.module_mvc.school.detail._4employment.School4Fragment;
import com.solrotra.solrotra.dev2.utils.TagUtils;
import com.solrotra.solrotra.dev2.utils.ViewUtils;
import com.solrotra.solrotra.dev2.utils.magicindicator.MagicIndicatorUtils;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.listener.SimpleCallback;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.fragment.dapter.FixedFragmentPagerAdapterX;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotraSuper;
import com.solrotra.common.widget.scrollview.StickNestedScrollView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SchoolActivity extends BaseActivity {

    /**
     * Intent extra keys. The ID taken from INTENT_SCHOOL_ID is only a starting value, because a
     * successful info response replaces mId with the server's ID.
     */
    public static final String INTENT_SCHOOL_ID = "ID"; //用于获取高校ID
    public static final String INTENT_SCHOOL_NAME = "name"; //用于获取高校名称
    public static final String INTENT_SCHOOL_IMAGE = "image";
    /**
     * 定义常量用于SPUtils保存是否收藏该学校状态
     */
    public static final String favourite = "favourite";
    /**
     * Written as true into static shared preferences at the start of every favourite() call,
     * before the request result is known.
     */
    public static final String favourite_change = "favourite_change";
    /**
     * 分享页地址
     */
    public static final String H5_URL = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/share/schoolShare.html?name=";
    /**
     * View
     */
    ActionView av_left, av_right_0, av_right_1;
    /**
     * Assigned in refreshActionBar only while isSnsv is true. The scroll listener and the
     * favourite callbacks dereference them afterwards.
     */
    TextView tv_title;

    @BindView(R.id.ab) // 沉浸式状态栏
            ActionBarSolrotraSuper ab;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.snsv)
    StickNestedScrollView snsv;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.riv_logo)
    RoundedImageView riv_logo;
    @BindView(R.id.iv_schoolBg)
    RoundedImageView iv_schoolBg;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;

    @BindView(R.id.mi)
    MagicIndicator mi;
    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.tfl)
    TransformersLayout<SchoolTFLBean> tfl_school;


    //控制TagText最大字符数后显示
    private final int TAGS_MAX_COUNT = 12;
    /**
     * The adapter and the four fragments are created anew on every successful info load, including
     * a pull-to-refresh.
     */
    private FixedFragmentPagerAdapterX mAdapter;
    private FragmentManager fragmentManager;
    private School1Fragment sf1;

    private School2Fragment sf2;
    private School3Fragment sf3;

    private School4Fragment sf4;
    /**
     * A new dialog is created each time more_options runs; the field lets the click handlers
     * dismiss the current one.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * 变量
     */
    private String mId;          //高校的Objectid
    private String mName;        //高校的名称
    /**
     * Stays null until the first non-null info response. loadTFL and the share handler check it
     * before reading school details.
     */
    private SchoolBean mNetData; //高校信息接口获取数据

    /**
     * Set in onStart and read in onStop, so each visible period is measured separately.
     */
    private long onStartTime;
    /**
     * A single list reused across loads. loadTFL clears and refills it, so a refresh shows six
     * items rather than twelve.
     */
    private List<SchoolTFLBean> schoolTFLBeanList;
    /**
     * 控制ActionBar及标题栏展示
     * 默认是SnsV
     */

    private boolean isSnsv = true;
    /**
     * 收藏状态
     */
    private boolean mIsCollect = false;


    /**
     * Creating the list here means loadTFL can call clear() on it even on the first load.
     */
    public SchoolActivity() {

        schoolTFLBeanList = new ArrayList<>();
    }

    /**
     * Tab titles, in the same order as sf1 to sf4 are passed to the adapter.
     */
    private static final String sf1Title ="简介";
    private static final String sf2Title ="排行";
    private static final String sf3Title ="招生";
    private static final String sf4Title ="就业";

    @Override
    protected void onStart() {
        super.onStart();
        onStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        // getTimeSpan subtracts the start from the stop time in whole seconds. For example,
        // onStartTime 10000 and onStopTime 25500 give 15, because the fraction is dropped.
        long onStopTime = System.currentTimeMillis();
        long duration = TimeUtils.getTimeSpan(onStopTime, onStartTime, TimeConstants.SEC);
        // Two separate events under the same name: one carries the school name (which may still be
        // the placeholder if loading failed), and the other carries the duration as text.
        myGlobals.track("G0313-院校详情页停留时长", "院校名称", mName);
        myGlobals.track("G0313-院校详情页停留时长", "停留时长", String.valueOf(duration));
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields below are found in this layout.
        setContentView(R.layout.dev2_activity_shool);
    }

    @Override
    protected void initView() {
        //snsv 顶到最顶部 IOS行为：Scroller_view 顶部 紧贴 NavigationBar 底部
        ViewUtils.setTopMarginByViewHeight(snsv, ab);
        // Runs before the network requests, because getCollectState's callback sets the icon on
        // av_right_0, which is only assigned here.
        refreshActionBar();
        //初始化 高校名称并验证
        Intent intent = getIntent();
        // May be null when the extra is absent; it is then passed as is to the first
        // favourite-state request.
        mId = intent.getStringExtra(INTENT_SCHOOL_ID);
        // When the name extra is missing or empty, the placeholder text becomes mName and is also
        // the query sent to getNetData.
        mName = TextUtils.isEmpty(intent.getStringExtra(INTENT_SCHOOL_NAME)) ? "学校名称" : intent.getStringExtra(INTENT_SCHOOL_NAME);
        LogUtils.v("院校名称= " + mName);
        initMsv();
        initSfl();
        // The two requests run independently. The info request's success later issues a second
        // favourite-state check using the server's ID.
        getNetData(mName);
        getCollectState(mId);
    }
    private void initMsv() {
    }
    /**
     * Pull-to-refresh reloads by the current mName, which after one success is the name returned
     * by the server. Every path through getNetData's callbacks stops the spinner.
     */
    private void initSfl() {
        srl.setColorSchemeResources(R.color.main);
        srl.setProgressBackgroundColorSchemeResource(R.color.foreground);
        srl.setOnRefreshListener(() -> {
            getNetData(mName);
        });
        srl.setEnabled(true);
    }

    private void refreshActionBar() {
        // Only in this branch are the action views fetched and the listeners attached.
        if (isSnsv) {
            av_left = ab.getLeftActionView(0);
            tv_title = ab.getTitleTextView();
            av_right_0 = ab.getRightActionView(0);
            av_right_1 = ab.getRightActionView(1);
            // 去掉默认背景色
            ab.setBackground(null);
            // The star button toggles the favourite only for a logged-in user; otherwise it starts
            // the login flow.
            av_right_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserUtils.isLogin()) {
                        favourite(mId);
                    } else {
                        myGlobals.userLogin();
                    }
                }

            });
            av_right_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    more_options();
                }
            });
            // rate is the scroll offset divided by the height the view reports. For example,
            // scrollY 150 with theHeight 300 gives 0.5, so the icons, title and bar background get
            // about half alpha (0.5 × 255, roughly 128).
            snsv.setOnScrollListener(new StickNestedScrollView.OnScrollListener() {
                @Override
                public void onScroll(int theHeight, int scrollY) {
                    // The title is set on every scroll event, so it shows the latest mName after a
                    // load renames the school.
                    tv_title.setText(mName);
                    float alphaF = scrollY;
                    float thresholdF = theHeight;
                    float rate = alphaF / thresholdF;
                    //逐步展示顶部 ActionBar 和 背景颜色
                    int colorDark = ContextCompat.getColor(getContext(), R.color.text_surface);
                    int colorTO = ColorUtils.setAlphaComponent(colorDark, rate);
                    int foregroundDark = ContextCompat.getColor(getContext(), R.color.foreground);
                    int backgroundSrc = ColorUtils.setAlphaComponent(foregroundDark, rate);
                    // Any scroll below the top tints the bar with the faded colors. At the very
                    // top, the icons use the inverted text color and both the title and the
                    // background become transparent.
                    if (scrollY > 0) {
                        av_left.getIconView().setColorFilter(colorTO);
                        av_right_0.getIconView().setColorFilter(colorTO);
                        av_right_1.getIconView().setColorFilter(colorTO);
                        tv_title.setTextColor(colorTO);
                        ab.setBackgroundColor(backgroundSrc);
                        // 日间模式下切换状态栏模式
                        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                            // In day mode only, the status bar switches to mode 2 while scrolled
                            // and back to mode 1 at the top.
                            ab.setStatusBarModeNow(2);
                        }

                    } else {
                        av_left.getIconView().setColorFilter(ContextCompat.getColor(getContext(), R.color.text_invert));
                        av_right_0.getIconView().setColorFilter(ContextCompat.getColor(getContext(), R.color.text_invert));
                        av_right_1.getIconView().setColorFilter(ContextCompat.getColor(getContext(), R.color.text_invert));
                        tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.transparent));
                        ab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                        // 日间模式下恢复状态栏模式
                        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                            ab.setStatusBarModeNow(1);
                        }
                    }
                    LogUtils.d("VP高度= " + vp.getLayoutParams().height + "。" + scrollY + "标题栏= " + tv_title.getText() + "，" + "透明度= " + rate + "，颜色= " + colorTO);
                }
            });
        }
    }

    /**
     * The school name is the only key for the info request. The ID used by the favourite endpoints
     * comes from this response.
     */
    private void getNetData(String name) {
        //使用 getAcademyInfo() 方法获取基础信息 以学校名称为关键字 以返回信息中ObjectId为关键字申请以下接口
        BaseRequest
                .netBean(mRxLife, SolrotraApi.api().getAcademyInfo(name), new ResponseSolrotra<SchoolBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int code, SchoolBean bean) {
                        // A null body only stops the refresh spinner and leaves whatever the page
                        // already shows.
                        if (bean == null) {
                            if (srl.isRefreshing()) {
                                srl.setRefreshing(false);
                            }
                            return;
                        }
                        mNetData = bean;
                        //保存数据 用于获取显示基础信息
                        mId = TextUtils.isEmpty(bean.getId()) ? "" : bean.getId();
                        //获取收藏状态
                        getCollectState(mId);
                        // The name is replaced only when the server returns a non-empty one. Tabs,
                        // sharing and refresh all use this value afterwards.
                        mName = TextUtils.isEmpty(bean.getName()) ? mName : bean.getName();
                        //加载学校基础信息
                        tv_name.setText(mName);
                        Picasso.get().load(bean.getImage()).placeholder(R.mipmap.icon_solrotra_circle).into(riv_logo);
                        Picasso.get().load(bean.getCoverImage()).placeholder(R.drawable.dev2_bg_school_def).into(iv_schoolBg);
                        //tag列表
                        List<String> tags = bean.getTags();
                        // Tag views go into ll_tag, limited by TAGS_MAX_COUNT.
                        TagUtils.setTag(ll_tag, R.layout.dev2_tag_school, tags, TAGS_MAX_COUNT, 8);

                        //金刚区初始化
                        setTFL();
                        LogUtils.d("院校(头部)信息= " + bean.toString());
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                        //设置Fragment
                        initFragmentAdapter();

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failed request only stops the spinner; the previous content stays.
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    }
                });
    }

    //    金刚区 基础信息 数据循环遍历 分类1
    private void setTFL() {
        LogUtils.d("金刚区= " + tfl_school);
        // requireNonNull throws a NullPointerException with this message if the grid view was not
        // bound. A tap shows the tapped item's title as a toast.
        Objects.requireNonNull(tfl_school, "金刚区图不能为空").addOnTransformersItemClickListener(new OnTransformersItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SolrotraToast.showMiddleToast(tfl_school.getDataList().get(position).getTitle(), true);
            }
        }).load(loadTFL(), new TransformersHolderCreator<SchoolTFLBean>() {
            @Override
            public Holder<SchoolTFLBean> createHolder(View itemView) {
                return new SchoolVH(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.dev2_item_nav_school;
            }
        });
    }

    //    金刚区 基础信息 数据遍历 分类2
    private List<SchoolTFLBean> loadTFL() {
        // Each label stays as its category name when mNetData is null or the matching field is
        // empty, so the grid always has six entries.
        String edu = "高校层次";
        String type = "高校类型";
        String school = "办学性质";
        String category = "主管部门";
        String local = "所属地区";
        String year = "创立时间";
        if (mNetData != null) {
            if (!TextUtils.isEmpty(mNetData.getEducation_level())) {
                edu = mNetData.getEducation_level();
            }
            if (!TextUtils.isEmpty(mNetData.getType())) {
                type = mNetData.getType();
            }
            if (!TextUtils.isEmpty(mNetData.getSchool_type())) {
                school = mNetData.getSchool_type();
            }
            if (!TextUtils.isEmpty(mNetData.getCompetent_department())) {
                category = mNetData.getCompetent_department();
            }
            if (!TextUtils.isEmpty(mNetData.getLocation())) {
                local = mNetData.getLocation();
            }
            if (!TextUtils.isEmpty(mNetData.getFound_time())) {
                year = mNetData.getFound_time();
            }
        }
        // 刷新时避免重复添加
        schoolTFLBeanList.clear();
        // The order is fixed: level, type, nature, competent department, location and founding
        // time, each with its own icon.
        schoolTFLBeanList.add(new SchoolTFLBean(R.drawable.dev2_icon_school_level, edu));
        schoolTFLBeanList.add(new SchoolTFLBean(R.drawable.dev2_icon_school_type, type));
        schoolTFLBeanList.add(new SchoolTFLBean(R.drawable.dev2_icon_school_type_, school));
        schoolTFLBeanList.add(new SchoolTFLBean(R.drawable.dev2_icon_school_competent, category));
        schoolTFLBeanList.add(new SchoolTFLBean(R.drawable.dev2_icon_school_location, local));
        schoolTFLBeanList.add(new SchoolTFLBean(R.drawable.dev2_icon_school_time, year));
        return schoolTFLBeanList;
    }

    /**
     * 数据加载 初始化各个Fragment及ViewPager
     */
    private void initFragmentAdapter() {
        // Arguments are set before the fragments are handed to the adapter, so they are present
        // when the pager attaches them.
        sf1 = School1Fragment.create();
        sf2 = School2Fragment.create();
        sf3 = School3Fragment.create();
        sf4 = School4Fragment.create();
        initFragmentData(sf1, sf2, sf3, sf4);
        fragmentManager = getSupportFragmentManager();
        mAdapter = new FixedFragmentPagerAdapterX(fragmentManager);
        //添加Fragment准备数据
        mAdapter.setFragmentList(sf1, sf2, sf3, sf4);
        mAdapter.setTitles(sf1Title,sf2Title,sf3Title,sf4Title);
        vp.setAdapter(mAdapter);
        // With four pages, a limit of 3 keeps every page alive next to the current one, so
        // switching tabs does not recreate them.
        vp.setOffscreenPageLimit(3);
        // Links the indicator to the pager and adapter; the selection callback does nothing.
        MagicIndicatorUtils.commonNavigator(mi, vp, mAdapter, new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer integer) {
            }
        });

    }

    /**
     * Each fragment gets a fresh Bundle holding only the "name" key, which replaces any arguments
     * it had.
     */
    private void initFragmentData(Fragment... fragments) {
        for (Fragment fragment : fragments) {
            Bundle args = new Bundle();
            args.putString("name", mName);
            fragment.setArguments(args);
        }
    }

    /**
     * Change ActionBar  Icon : Star
     * 判断当前用户是否已经收藏 并改变图标
     */
    private void getCollectState(String mId) {
        // Without a user, no request is made, so the star icon and mIsCollect keep their current
        // values.
        if (user == null) {
            return;
        }
        // mId here may be null (from the intent) or empty (from a response without an ID). A null
        // body leaves the icon and mIsCollect unchanged.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().verifyFavourite(user.getSessionToken(), user.getObjectId(), "Academy", mId, user.getObjectId()), new ResponseSuccess<FavouriteBean>() {
            @Override
            public void onSuccess(int code, FavouriteBean bean) {
                if (bean != null) {
                    if (bean.isFavouriteStatus()) {
                        av_right_0.setIcon(R.drawable.dev2_star);
                        mIsCollect = true;
                    } else {
                        av_right_0.setIcon(R.drawable.dev2_unstar);
                        mIsCollect = false;
                    }
                }
            }
        });
    }

    /**
     * @param mId mId 和 user 要求存在
     *            <p>
     *            收藏或取消收藏
     */

    private void favourite(String mId) {
        // Set before either request is sent, so it is stored even when the request fails.
        SPStaticUtils.put(favourite_change, true);
        //我关注的高校
        if (!mIsCollect) {
            // Not yet collected: ask the server to add the school under the "Academy" type. The
            // method assumes user is non-null, which the login checks at the call sites ensure.
            BaseRequest.netBean(mRxLife, SolrotraApi.api().addFavourite(user.getSessionToken(),
                    user.getObjectId(), "Academy", mId, user.getObjectId()), new ResponseSuccess<FavouriteBean>() {
                @Override
                public void onSuccess(int code, FavouriteBean bean) {
                    // Adding counts as successful only when the body reports isFavourite(). Then
                    // the star is filled, the favourite flag is stored, and the user bean is
                    // posted to the bus tag for the profile screen.
                    if (bean != null && bean.isFavourite()) {
                        //记录本地变量：是否点击了收藏
                        SPStaticUtils.put(favourite, true);
                        mIsCollect = true;
                        av_right_0.setIcon(R.drawable.dev2_star);
                        SolrotraToast.showMiddleToast(R.string.fav_success, false);
                        BusUtils.post("com.solrotra.solrotra.bus.me.MeFragment", UserUtils.parse2Bean(user));
                    } else {
                        SolrotraToast.showMiddleToast(R.string.fav_faile, false);
                    }

                }

                @Override
                public void onFailed(int code, String msg) {
                    super.onFailed(code, msg);
                    // Code 0 is shown as a network error; any other code is shown as a failure to
                    // add.
                    if (code == 0) {
                        SolrotraToast.showMiddleToast(R.string.net_error, false);
                    } else {
                        SolrotraToast.showMiddleToast(R.string.fav_faile, false);
                    }
                }
            });
        } else {
            // Already collected: a delete request, which omits the "Academy" type used when
            // adding.
            BaseRequest.netBean(mRxLife, SolrotraApi.api().delFavourite(user.getSessionToken(),
                    user.getObjectId(), mId, user.getObjectId()), new ResponseSuccess<FavouriteBean>() {
                @Override
                public void onSuccess(int code, FavouriteBean bean) {
                    // Removal counts as done when the body's isFavourite() is true. In that case
                    // mIsCollect is cleared, the outline star is shown and the same bus post is
                    // made. Otherwise no toast appears.
                    if (bean != null && bean.isFavourite()) {
                        //记录本地变量：是否点击了收藏
                        SPStaticUtils.put(favourite, true);
                        mIsCollect = false;
                        av_right_0.setIcon(R.drawable.dev2_unstar);
                        SolrotraToast.showMiddleToast(R.string.unfav_success, false);
                        BusUtils.post("com.solrotra.solrotra.bus.me.MeFragment", UserUtils.parse2Bean(user));

                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    super.onFailed(code, msg);
                    if (code == 0) {
                        SolrotraToast.showMiddleToast(R.string.net_error, false);
                    } else {
                        SolrotraToast.showMiddleToast(R.string.unfav_faile, false);
                    }
                }
            });
        }
    }


    private void more_options() {
        // The sheet is rebuilt from the layout on each open, so the listeners below are bound to
        // this instance only.
        bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_more_options);
        LinearLayout option_favourite_btn = bottomSheetDialog.findViewById(R.id.option_favourite_btn);
        LinearLayout option_share_btn = bottomSheetDialog.findViewById(R.id.option_share_btn);
        LinearLayout option_feedback_btn = bottomSheetDialog.findViewById(R.id.option_feedback_btn);
        Button dismiss_btn = bottomSheetDialog.findViewById(R.id.dismiss_btn);
        // Same login-gated toggle as the star button. The tracking event fires whether or not the
        // user is logged in.
        option_favourite_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.isLogin()) {
                    favourite(mId);
                } else {
                    myGlobals.userLogin();
                }
                getMyGlobals().track("G0314-点击院校收藏按钮", "", "");
            }
        });
        // The sheet is dismissed first, then a web share is built from H5_URL plus the current
        // name.
        option_share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                UMWeb web = new UMWeb(H5_URL + mName);
                web.setTitle(mName);
                // 接口数据未加载成功时不设置描述和缩略图
                if (mNetData != null) {
                    // Description and thumbnail come from the loaded school data.
                    web.setDescription(mNetData.getDepict());
                    web.setThumb(new UMImage(SchoolActivity.this, mNetData.getImage()));
                }
                // The share panel offers three platforms: WeChat chat, WeChat Moments and Weibo.
                new ShareAction(SchoolActivity.this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .withMedia(web)
                        .open();
                getMyGlobals().track("G0315-点击院校分享按钮", "", "");
            }
        });
        option_feedback_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 若已经登录 则进入意见反馈界面，否则去登录（注册）
                if (UserUtils.isLogin()) {
                    // The feedback screen receives "SchoolActivity" as its "source" extra.
                    Intent intent = new Intent(SchoolActivity.this, FeedbackActivity.class);
                    intent.putExtra("source", SchoolActivity.class.getSimpleName());
                    startActivity(intent);
                } else {
                    myGlobals.userLogin();
                }
            }
        });
        dismiss_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing only while showing avoids calling dismiss on an already hidden sheet.
                if (bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Returns the placeholder, the intent name or the server name, depending on how far loading
     * has progressed.
     */
    public String getSchoolName() {
        return mName;
    }


}
