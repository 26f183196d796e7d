/*
 * Builds the app's personal page. It is a pull-to-refresh screen that shows the signed-in user's
 * profile and membership state, three asset counts, a row of favourite counts and a grid of
 * shortcut functions, and it routes taps on each of these to other screens. initView first fills
 * the header from the user cached in shared preferences. lazyInit and each pull-down then start
 * two requests, one for the user record and one for the page counts, when a user is logged in. Two
 * flags let the refresh header close only after both requests report back. Grid items carry their
 * title string, and the click handlers switch on that string against the TITLE constants, so the
 * shown label and the routing key are one value.
 */
package com.solrotra.solrotra.dev2.module_mvc.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.BadgeActivity;
import com.solrotra.solrotra.ExpertActivity;
import com.solrotra.solrotra.FavouriteActivity;
import com.solrotra.solrotra.FeedbackActivity;
import com.solrotra.solrotra.MemberActivity;
import com.solrotra.solrotra.MyQNAActivity;
import com.solrotra.solrotra.ProfileActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SettingsActivity;
import com.solrotra.solrotra.SupportActivity;
import com.solrotra.solrotra.SurveyActivity;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseFinish;
import com.solrotra.solrotra.dev1.module_mvc.activation.ActiviationCodeActivity;
import com.solrotra.solrotra.dev1.module_mvc.history.HistoryActivity_;
import com.solrotra.solrotra.dev2.base.BaseLazyFragment;
import com.solrotra.solrotra.dev2.entity.UserBean;
import com.solrotra.solrotra.dev2.module_mvc.gold.ExchangeActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.adapter.FunctionAdapterVH;
import com.solrotra.solrotra.dev2.module_mvc.main.adapter.MeCollectVH;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.MeBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.MeCollectBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.MeFunctionBean;
import com.solrotra.solrotra.dev2.module_mvc.main.refresh.DynamicTimeFormat;
import com.solrotra.solrotra.dev2.module_mvc.main.refresh.MyClassicsHeader;
import com.solrotra.solrotra.dev2.module_mvc.main.refresh.SimpleMultiPurposeListener;
import com.solrotra.solrotra.dev2.module_mvc.main.refresh.Utils;
import com.solrotra.solrotra.dev2.module_mvc.occupation.list.OccupationListActivity;
import com.solrotra.solrotra.dev2.utils.ViewUtils;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionIconView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;
import com.makeramen.roundedimageview.RoundedImageView;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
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

public class MeFragment extends BaseLazyFragment {

  /**
   * These titles serve both as the text of grid items and as the case labels that setCollectClick
   * and setFunctionClick switch on. Changing one here changes both together.
   */
  public static final String TITLE_OCCUPATION = "收藏职业";
    public static final String TITLE_PROFESSION = "收藏专业";
    public static final String TITLE_ACTIVATION = "兑换码";
    public static final String TITLE_ACADEMY = "收藏院校";
    public static final String TITLE_HISTORY = "浏览历史";
    public static final String TITLE_FEEDBACK = "意见反馈";
    public static final String TITLE_QNA = "收藏问答";
    public static final String TITLE_SUPPORT = "客服中心";
    public static final String TITLE_SHARE = "分享APP";
    public static final String TITLE_COOP = "商业合作";
    public static final String TITLE_SURVEY = "调查问卷";

  public static final String TITLE_MY_QNA = "我的问答";



  /**
   * Factory with no arguments; the fragment needs no bundle to start.
   */
  public static MeFragment create() {
        return new MeFragment();
    }

    @BindView(R.id.ab)
    ActionBarSolrotra ab;
    @BindView(R.id.iv_srlBg)
    AppCompatImageView iv_srlBg;
    @BindView(R.id.tl_function)
    TransformersLayout<MeFunctionBean> tl_function;
    @BindView(R.id.tl_collect)
    TransformersLayout<MeCollectBean> tl_collect;
    @BindView(R.id.riv_avatar)
    RoundedImageView riv_avatar;

    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_userInfo)
    TextView tv_userInfo;

    @BindView(R.id.iv_vip)
    RoundedImageView iv_vip;
    @BindView(R.id.tv_member)
    TextView tv_member;

  @BindView(R.id.tv_gold)
  TextView tv_gold;
  @BindView(R.id.tv_ccupation)
  TextView tv_ccupation;
  @BindView(R.id.tv_medal)
  TextView tv_medal;

  @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
  SmartRefreshLayout srl;

    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.cl_user)
    ConstraintLayout cl_user;
    @BindView(R.id.srl_ch)
    MyClassicsHeader srl_ch;


  @BindView(R.id.iv_right)
    ActionIconView iv_right;

    /**
     * Wall-clock time in milliseconds, stored on every onResume and read again in onPause.
     */
    private long onResumeTime;
  /**
   * position receives the window top of iv_right through an asynchronous callback, so it is 0
   * until layout has run. mOffset holds half the current header drag offset, and mScrollY is
   * subtracted from it when moving the background image.
   */
  private int position, mOffset = 0, mScrollY = 0;

    /**
     * Last non-null user record and page data from the network; getMeData keeps the previous
     * meData when a response carries none.
     */
    private UserBean userData;
    private MeBean meData;

  @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_me;
    }

  @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件总线
        BusUtils.register(this);
        LogUtils.i("事件总线，注册");
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeTime = System.currentTimeMillis();
        myGlobals.track("E0101进入【我的】页", "", "");
    }

    @Override
    public void onPause() {
    TimeUtils.getTimeSpan(System.currentTimeMillis(), onResumeTime, TimeConstants.SEC);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册事件总线
        BusUtils.unregister(this);
        LogUtils.w("事件总线，注销");
    }

  @Override
  protected void initView() {
        initSrl();

        initMsv();

        initTransformersLayout();

        setUserView(UserUtils.getUserFromSP());
  }

  @Override
  public void lazyInit() {
        getNetData();

      LogUtils.v("主页-懒加载");
  }

    private void initSrl() {
        ViewUtils.setTopMarginByViewHeight(nsv, ab);
        // The callback stores the icon's distance from the window top. onHeaderMoving uses it as
        // the drag distance over which the action bar fades out completely.
        ViewUtils.getTopMarginInWindow(iv_right, (view, top) -> position = top);
        Utils.setHeaderMargin(srl_ch);
        srl_ch.setTimeFormat(new DynamicTimeFormat(getString(R.string.srl_header_update)));
        srl.setOnMultiListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                LogUtils.d("下拉刷新回调，开始更新网络内容");
                // A pull-down re-runs the same loading path as the first lazy load.
                getNetData();
                LogUtils.d("下拉刷新状态= " + refreshLayout.getState());
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);

                //同样的下拉距离，偏移量/2
                mOffset = offset/2;
                // The background image follows half the drag distance, minus mScrollY. For
                // example, a header offset of 200 moves it down by 100.
                iv_srlBg.setTranslationY(mOffset - mScrollY);
                //渐变
                if (position > 0) {
                    // Worked example: with position 400 and offset 200, mOffset is 100, alpha is
                    // 0.25 and the bar is drawn at 0.75. With offset 1000, alpha is 1.25, which is
                    // clamped to 1, and the bar becomes fully transparent.
                    float alpha = (float) mOffset / position;
                    float min = Math.min(alpha, 1f);
                    ab.setAlpha(1 - min);
                } else {
                    // Before position has been measured, the fade uses the header's own drag
                    // percent instead, which the same clamp limits to 1.
                    float min = Math.min(percent, 1f);
                    ab.setAlpha(1 - min);
                }
            }
        });
    }

    /**
     * The error layout must exist inside msv, otherwise requireNonNull throws a
     * NullPointerException carrying the given message. Tapping its retry button only switches the
     * view to the loading state.
     */
    private void initMsv() {
      Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR), "多状态控件不能为空").findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          msv.setViewState(MultiStateView.ViewState.LOADING);
        }
      });
  }

    /**
     * Fills the header area from a user record. It is called with the cached user at start-up and
     * with each non-null network result.
     */
    public void setUserView(UserBean bean) {
        // For a logged-out user only the name text is set; the avatar, info and membership views
        // keep what they showed before.
        if (!UserUtils.isLogin()) {
            tv_userName.setText(getString(R.string.no_login_name));
            return;
        }

        String name;
        // 优先显示 name，其次 username，都为空时显示默认提示
        if (TextUtils.isEmpty(bean.getName())) {
            if (TextUtils.isEmpty(bean.getUsername())) {
                name = getString(R.string.give_name);
            } else {
                // Example: an empty name with username "abc" shows "abc"; when both are empty, the
                // give_name resource string is shown.
                name = bean.getUsername();
            }
        } else {
            name = bean.getName();
        }
        tv_userName.setText(name);// 用户名称

        // Picasso shows the ic_avatar placeholder while the picture URL loads.
        Picasso.get().load(bean.getProfilePicture()).placeholder(R.mipmap.ic_avatar).into(riv_avatar);
        // 用户个人信息
        String userInfo = UserUtils.getUserInfo(bean);
        tv_userInfo.setText(TextUtils.isEmpty(userInfo) ? getString(R.string.null_user_info) : userInfo);
        // VIP users get the VIP icon and an expiry date. Non-VIP users get either a prompt to view
        // membership or an "expired" date, depending on whether any expiry date exists.
        if (UserUtils.isVip(bean)) {
            iv_vip.setBackgroundResource(R.mipmap.ic_user_vip);
            tv_member.setText(UserUtils.getVipDate(bean) + " 到期");
            tv_member.setBackground(ResourceUtils.getDrawable(R.drawable.dev2_bg_transparent_radius0));
          ParseUser user = ParseUser.getCurrentUser();
          //会员到期时间不一致时，更新数据库会员到期时间
          // datetime 格式为： 2021-08-05T15:59:37.672Z
          //   String.substring(0,10) => 2021-08-05
          String oldDate = UserUtils.getVipDate(user);
          // Expects the stored expiry value to have at least ten characters; String.substring
          // throws StringIndexOutOfBoundsException otherwise.
          String oldSubStr = oldDate.substring(0, 10);
          String oldStr = oldSubStr.replace("-", ".");
          // The replace turns "2021-08-05" into "2021.08.05", which is then compared with the date
          // UserUtils.getVipDate gives for the bean. Only when the two differ is the Parse user's
          // expiry field overwritten and saved in the background.
          if (!UserUtils.getVipDate(bean).equals(oldStr)) {
            user.put("membershipExpiration", bean.getMembershipExpiration());
            user.saveInBackground();
          }
        } else {
            iv_vip.setBackgroundResource(R.mipmap.ic_user_unvip);
            // An empty date is read as "never a member"; a non-empty date on a non-VIP user is
            // shown as expired.
            if (TextUtils.isEmpty(UserUtils.getVipDate(bean))) {
                tv_member.setText(getString(R.string.look_member));
                tv_member.setBackground(ResourceUtils.getDrawable(R.drawable.yellow_hollow_rounded));
            } else {
                tv_member.setText(UserUtils.getVipDate(bean) + " 已到期");
                tv_member.setBackground(ResourceUtils.getDrawable(R.drawable.dev2_bg_transparent_radius0));
            }
        }
    }

    /**
     * Reloads both the user record and the page data; the bean passed in is not read here.
     */
    public void updateMe(UserBean bean) {
        getUserInfo();
        getMeData();
    }

    /**
     * Only a logged-in user triggers the two requests.
     */
    private void getNetData() {
        if (UserUtils.isLogin()) {
            getUserInfo();
            getMeData();
        } else {
            // When no user is logged in, the refresh header is closed after a 500 millisecond
            // delay, so a pull-down still ends.
            srl.finishRefresh(500);
        }
    }

    /**
     * Both flags start as true, so getNetFinish can close the header only after each pending
     * request has set its own flag back to true. Each request clears its flag in onStart and sets
     * it in onFinish.
     */
    private boolean isRefreshedUser = true, isRefreshedMe = true;

    /**
     * The session token and object id of the current user are sent with the request, and the
     * object id is passed twice.
     */
    private void getUserInfo() {
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getUserInfo(user.getSessionToken(), user.getObjectId(), user.getObjectId()), new ResponseFinish<UserBean>() {
            @Override
            public void onStart() {
                super.onStart();
                isRefreshedUser = false;
                LogUtils.v("开始==》用户，完成状态= " + isRefreshedUser);
            }

            @Override
            public void onFinish(int code, UserBean data, String msg) {
                LogUtils.d("完成==》刷新控件的状态(用户)= " + String.valueOf(userData));
                // The flag is set and getNetFinish is called before the data is checked, so a null
                // or failed response still lets the refresh header close.
                isRefreshedUser = true;
                getNetFinish();
                userData = data;
                // A null result leaves the cached user and the header untouched.
                if (userData != null) {
                    UserUtils.putUserToSP(data);
                    setUserView(userData);
                }
            }
        });
    }

    /**
     * Loads the page counts: gold, unlocked occupations, medals and the four favourite totals.
     */
    private void getMeData() {
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getUserInfoNew(user.getSessionToken(), user.getObjectId(), user.getObjectId()), new ResponseFinish<MeBean>() {
            @Override
            public void onStart() {
                super.onStart();
                isRefreshedMe = false;
                LogUtils.v("开始==》我的，完成状态= " + isRefreshedMe);
            }

            @Override
            public void onFinish(int code, MeBean data, String msg) {
                // A null response keeps the earlier meData, so the counts from the last good fetch
                // stay on screen.
                if (data != null) {
                    meData = data;
                }
                LogUtils.d("完成==》我的数据= " + data + "；刷新控件的状态(我的)= " + srl.getState());
                isRefreshedMe = true;
                getNetFinish();
                // The function grid is loaded again on every response, whether or not data
                // arrived.
                setMeFunction();
                // With no page data ever received, the favourites row is built from zero counts
                // through loadCollectData(null).
                if (meData != null) {
                    setMeCollect(meData);
                    tv_gold.setText(String.valueOf(meData.getMeData().getGoldCount()));
                    tv_ccupation.setText(String.valueOf(meData.getMeData().getDredgeOccupationCount()));
                    tv_medal.setText(String.valueOf(meData.getMeData().getMedals()));
                } else {
                    setMeCollect(null);
                }

            }
        });
    }

    /**
     * The header closes only when both requests have reported back; whichever request finishes
     * first only logs here.
     */
    private void getNetFinish() {
        if (isRefreshedMe && isRefreshedUser) {
            srl.finishRefresh();
        }
        LogUtils.d("刷新成功恢复标记位，用户= " + isRefreshedUser + "，我的= " + isRefreshedMe);
    }

    private void initTransformersLayout() {

    }

    /**
     * The click listener reads the title of the tapped item from the layout's own data list and
     * hands it to setFunctionClick.
     */
    private void setMeFunction() {
        LogUtils.d("金刚区= " + tl_function);
        Objects.requireNonNull(tl_function, "金刚区图不能为空").addOnTransformersItemClickListener(new OnTransformersItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position here is the tapped index parameter, which hides the field of the same
                // name.
                setFunctionClick(tl_function.getDataList().get(position).getTitle());
            }
        }).load(loadFunctionData(), new TransformersHolderCreator<MeFunctionBean>() {
            @Override
            public Holder<MeFunctionBean> createHolder(View itemView) {
                return new FunctionAdapterVH(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.dev2_item_nav_me_function;
            }
        });
    }

    /**
     * data may be null, in which case every favourite count is 0.
     */
    private void setMeCollect(MeBean data) {
        Objects.requireNonNull(tl_collect, "金刚区图不能为空").addOnTransformersItemClickListener(new OnTransformersItemClickListener() {
            @Override
            public void onItemClick(int position) {
                setCollectClick(tl_collect.getDataList().get(position).getTitle());
            }
        }).load(loadCollectData(data), new TransformersHolderCreator<MeCollectBean>() {
            @Override
            public Holder<MeCollectBean> createHolder(View itemView) {
                return new MeCollectVH(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.dev2_item_nav_me_collect;
            }
        });
    }

    @OnClick(R.id.iv_setting)
    public void startSetting() {
        myGlobals.track("E0108点击【设置】按钮", "", "");
        startActivity(new Intent(getMainActivity(), SettingsActivity.class));
    }


    /**
     * The name, avatar, info line and the button all lead to the profile screen when logged in, or
     * start the login flow when not.
     */
    @OnClick({R.id.tv_userName, R.id.riv_avatar, R.id.tv_userInfo, R.id.ib_user})
    public void startToUser() {
        myGlobals.track("E0102点击个人信息区", "", "");
        if (UserUtils.isLogin()) {
            startActivity(new Intent(getActivity(), ProfileActivity.class));
        } else {
            myGlobals.userLogin();
        }
    }

    @OnClick({R.id.tv_member, R.id.iv_vip, R.id.tv_tip})
    public void startMember() {
        myGlobals.track("E0104点击【会员中心】", "", "");
        // Without a connection the member screen is not opened; a no-network toast is shown
        // instead.
        if (NetworkUtils.isConnected()) {
            startActivity(new Intent(getActivity(), MemberActivity.class));
        } else {
            SolrotraToast.showMiddleNoNetToast();
        }
    }


    @OnClick(R.id.tl_gold)
    public void startExchange() {
        myGlobals.track("E0105点击我的资产", "点击类型", "金币商城");
        startActivity(new Intent(getActivity(), ExchangeActivity.class));
    }

  @OnClick(R.id.tl_gold_task)
  public void startTask() {
    myGlobals.track("E0105点击我的资产", "点击类型", "我的金币");
      // Switches MainActivity's bottom bar to the task tab. If the fragment is not hosted by
      // MainActivity, getMainActivity returns null and requireNonNull throws a
      // NullPointerException with this message.
      Objects.requireNonNull(getMainActivity(), MainActivity.class.getName() + "不能为空").bbl.setCurrentItem(MainActivity.TAB_TASK);
    }

  @OnClick(R.id.tl_occupation)
  public void startOccupation() {
    myGlobals.track("E0105点击我的资产", "点击类型", "开通职业");
    Intent intent = new Intent(getActivity(), OccupationListActivity.class);
    // The boolean extra gotounlock is passed to the occupation list screen.
    intent.putExtra("gotounlock", true);
      startActivity(intent);
    }

  @OnClick(R.id.tl_medal)
  public void startBadge() {
    myGlobals.track("E0105点击我的资产", "点击类型", "勋章墙");
    startActivity(new Intent(getActivity(), BadgeActivity.class));
  }

  /**
   * Each favourite title opens FavouriteActivity with a tab extra of occupation, profession,
   * academy or qna. Any other title does nothing.
   */
  private void setCollectClick(String title) {
      switch (title) {
          case TITLE_OCCUPATION:
            myGlobals.track("E0103点击数据展示区", "点击类型", "收藏职业");
            Intent intent = new Intent(getActivity(), FavouriteActivity.class);
            intent.putExtra("tab", "occupation");
            startActivity(intent);
              break;
          case TITLE_PROFESSION:
            myGlobals.track("E0103点击数据展示区", "点击类型", "收藏专业");
            Intent intent1 = new Intent(getActivity(), FavouriteActivity.class);
            intent1.putExtra("tab", "profession");
            startActivity(intent1);
              break;
          case TITLE_ACADEMY:
            myGlobals.track("E0103点击数据展示区", "点击类型", "收藏院校");
            Intent intent2 = new Intent(getActivity(), FavouriteActivity.class);
            intent2.putExtra("tab", "academy");
            startActivity(intent2);
              break;
          case TITLE_QNA:
            myGlobals.track("E0103点击数据展示区", "点击类型", "收藏问答");
            Intent intent3 = new Intent(getActivity(), FavouriteActivity.class);
            intent3.putExtra("tab", "qna");

            startActivity(intent3);
              break;
          default:
              break;
      }
  }

  /**
   * Dispatches a grid tap by title. Each case records its tracking event before it navigates, and
   * a title with no case does nothing.
   */
  private void setFunctionClick(String title) {
        switch (title) {
            case TITLE_MY_QNA:
                myGlobals.track("E0106点击常用功能", "点击类型", "我的问答");
                Intent intentMyQNA = new Intent(getActivity(), MyQNAActivity.class);
                startActivity(intentMyQNA);
                break;

              case TITLE_HISTORY:
                myGlobals.track("E0106点击常用功能", "点击类型", "浏览历史");
                Intent intentHistory = new Intent(getActivity(), HistoryActivity_.class);
                startActivity(intentHistory);
                break;
              case TITLE_FEEDBACK:
                myGlobals.track("E0106点击常用功能", "点击类型", "意见反馈");

                myGlobals.track("E0103点击数据展示区", "点击类型", "意见反馈");
                // Anonymous Parse users, and users whose Name field is null, are sent to login
                // instead of the feedback screen.
                if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) || ParseUser.getCurrentUser().getString("Name") == null) {
                  myGlobals.userLogin();
                } else {
                  Intent intent1 = new Intent(getActivity(), FeedbackActivity.class);
                  intent1.putExtra("history", "home");
                  startActivity(intent1);
                }
                break;
              case TITLE_SUPPORT:
                myGlobals.track("E0106点击常用功能", "点击类型", "客服中心");
                Intent intentSupport = new Intent(getActivity(), SupportActivity.class);
                intentSupport.putExtra("history", "home");
                startActivity(intentSupport);
                break;
              case TITLE_ACTIVATION:
                myGlobals.track("E0106点击常用功能", "点击类型", "兑换码");
                Intent intentActive = new Intent(getActivity(), ActiviationCodeActivity.class);
                startActivity(intentActive);
                break;
              case TITLE_SHARE:
                myGlobals.track("E0106点击常用功能", "点击类型", "分享APP");
                //share platform
                myGlobals.track("E0107点击APP分享", "", "");
                // The shared page URL and thumbnail URL are both built from Config.serverUrl().
                // The share panel is limited to the WEIXIN, WEIXIN_CIRCLE and SINA platforms.
                UMWeb web = new UMWeb(com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/product_download.html");
                web.setTitle("推荐一款超级好用的职业规划App【启航星】");
                web.setDescription("启航星是一个提供全面及准确的各种职业选择信息，帮助学生实现职业梦想的平台。");
                web.setThumb(new UMImage(getActivity(), com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/images/logo.jpg"));
                new ShareAction(getActivity())
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                    .withMedia(web)
                    .open()
                ;
                break;
              case TITLE_COOP:
                myGlobals.track("E0106点击常用功能", "点击类型", "商业合作");
                Intent intentExpert = new Intent(getActivity(), ExpertActivity.class);
                intentExpert.putExtra("history", "home");
                startActivity(intentExpert);
                break;
              // After starting the survey screen, this case runs on into default, which only
              // breaks.
              case TITLE_SURVEY:
                myGlobals.track("E0106点击常用功能", "点击类型", "调查问卷");
                Intent intentSurvey = new Intent(getActivity(), SurveyActivity.class);
                startActivity(intentSurvey);
          default:
              break;
        }
  }

  /**
   * Always returns four items in the fixed order occupation, profession, academy, Q&A, so that
   * list positions line up with the titles that setCollectClick expects.
   */
  public static List<MeCollectBean> loadCollectData(MeBean data) {
        List<MeCollectBean> list = new ArrayList<>();
        if (data == null) {
            list.add(new MeCollectBean(TITLE_OCCUPATION, 0));
            list.add(new MeCollectBean(TITLE_PROFESSION, 0));
            list.add(new MeCollectBean(TITLE_ACADEMY, 0));
            list.add(new MeCollectBean(TITLE_QNA, 0));
        } else {
            list.add(new MeCollectBean(TITLE_OCCUPATION, data.getMeData().getOccupationFavouriteCount()));
            list.add(new MeCollectBean(TITLE_PROFESSION, data.getMeData().getProfessionFavouriteCount()));
            list.add(new MeCollectBean(TITLE_ACADEMY, data.getMeData().getAcademyFavouriteCount()));
            list.add(new MeCollectBean(TITLE_QNA, data.getMeData().getQuestionFavouriteCount()));
        }
        return list;
    }

    /**
     * The grid order below is the on-screen order of the eight shortcuts. Each title must match a
     * case in setFunctionClick, or tapping it does nothing.
     */
    public static List<MeFunctionBean> loadFunctionData() {
        List<MeFunctionBean> list = new ArrayList<>();
        list.add(new MeFunctionBean(R.mipmap.history_icon_, TITLE_HISTORY));
        list.add(new MeFunctionBean(R.mipmap.qna_icon, TITLE_MY_QNA));
        list.add(new MeFunctionBean(R.mipmap.feedback_icon, TITLE_FEEDBACK));
        list.add(new MeFunctionBean(R.mipmap.coop_icon, TITLE_COOP));
        list.add(new MeFunctionBean(R.mipmap.support_icon, TITLE_SUPPORT));
        list.add(new MeFunctionBean(R.mipmap.share_icon, TITLE_SHARE));
        list.add(new MeFunctionBean(R.mipmap.survey_icon, TITLE_SURVEY));
        list.add(new MeFunctionBean(R.mipmap.activation_icon, TITLE_ACTIVATION));
        return list;
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity, so callers must
     * handle null.
     */
    private MainActivity getMainActivity() {
        MainActivity activity = null;
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            activity = (MainActivity) getActivity();
        }
        return activity;
    }

}
