/*
 * Hosts the app's four main tabs in a pager driven by a bottom bar and keeps the chosen tab in
 * tabPosition. Launch extras, new intents, pushed PointBean updates and the tab listener all write
 * tabPosition, and onResume applies it again. Choosing the Task or Me tab while logged out keeps
 * the previous tab and requests login instead. Once its views are set up it dispatches a pending
 * notification stored in shared preferences, and half a second after creation it requests an app
 * update check. Back presses pop the fragment back stack first, then need a second press within
 * two seconds to exit.
 */
package com.solrotra.solrotra.dev2.module_mvc.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.solrotra.solrotra.InterviewDetailsActivity;
import com.solrotra.solrotra.MemberActivity;
import com.solrotra.solrotra.MyQNAActivity;
import com.solrotra.solrotra.QNADetailsActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSuccess;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.entity.AppUpdateBean;
import com.solrotra.solrotra.dev2.entity.UserBean;
import com.solrotra.solrotra.dev2.module_mvc.library.LibraryActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.PointBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.utils.AppUpdateUtils;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.screenadaptation.DensityUtils;
import com.solrotra.common.widget.navigationbar.ScrollableViewPager;
import com.solrotra.common.widget.navigationbar.ViewPagerAdapter;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Intent extra key that carries the tab index to open; if the extra is missing, TAB_HOME is
     * used.
     */
    public static final String target = "target";
    /**
     * These indices must match the order in which initNav adds the fragments.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_QNA = 1;
    public static final int TAB_TASK = 2;
    public static final int TAB_ME = 3;

    @BindView(R.id.vp)
    ScrollableViewPager vp;
    @BindView(R.id.bbl)
    BottomBarLayout bbl;

    RotateAnimation mRotateAnimation;

    /** FragmentList */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private boolean isGoLogin;
    private int previousPosition = 0;
    /**
     * Tab to show; onResume selects it again, so the value the tab listener or setNvbIndex last
     * stored is shown each time the activity resumes.
     */
    private int tabPosition = 0;

    /**
     * 启动
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动
     */
    public static void start(Context context, int target) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(MainActivity.target, target);
        context.startActivity(intent);
    }

    /**
     * 启动
     */
    public static void start(Context context, PointBean data) {
        Intent intent = new Intent(context, MainActivity.class);
        // A null bean adds no extra, so the activity opens, or returns, on TAB_HOME.
        if (data != null) {
            intent.putExtra(MainActivity.target, data.position);
        }
        context.startActivity(intent);
    }

    /**
     * 返回键双击退出
     */
    private long backPressTime = 0;

    /**
     * Created together with the activity; TabRefreshListener posts its icon reset on this handler.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        setContentView(R.layout.dev2_activity_main);
        // Registered here and unregistered in onDestroy, so bus events stop reaching a destroyed
        // activity.
        BusUtils.register(this);

        // 延迟检查升级
        new Handler().postDelayed(() -> getAppUpdate(), 500);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i("检查退出登录 生命周期");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 重置密度
        DensityUtils.setDensity(getApplication(), this);

        // Applies the remembered tab again, for instance after a logged-out tap on Task or Me
        // reverted tabPosition to the previous tab.
        bbl.setCurrentItem(this.tabPosition);
        LogUtils.i("检查退出登录 生命周期");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.i("检查退出登录 生命周期");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i("检查退出登录 生命周期");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BusUtils.unregister(this);

        LogUtils.i("检查退出登录 生命周期");

        // Pushes any analytics events that are still queued before the activity goes away.
        ZhugeSDK.getInstance().flush(getApplicationContext());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Read from each new intent; an intent without the extra resets the bar to TAB_HOME (0).
        this.tabPosition = intent.getIntExtra(MainActivity.target, 0);

        if (bbl != null) {
            bbl.setCurrentItem(this.tabPosition);
            // The log shows the tab one-based, so TAB_QNA appears as 2.
            LogUtils.v("回来主页 重新(startActivity)= " + (this.tabPosition + 1));
        } else {
            LogUtils.e("回来主页 重新(startActivity)= " + (this.tabPosition + 1));
        }

        LogUtils.i("检查退出登录 生命周期");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.i("检查退出登录 生命周期 / 回来主页 离开时保存之前的状态(数据)");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.i("检查退出登录 生命周期 / 回来主页 被系统回收 重新创建");
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            long currentTime = System.currentTimeMillis();
            // Any press more than 2000 ms after the last hint shows the hint again and restarts
            // the window. For example, presses at 10000 and 11500 exit, while presses at 10000 and
            // 12500 show the hint twice. backPressTime starts at 0, so the first press always
            // shows the hint.
            if (currentTime - backPressTime > 2000) {
                SolrotraToast.showMiddleToast(getString(R.string.press_again_to_exit, AppUtils.getAppName()), false);
                backPressTime = currentTime;
            } else {
                AppUtils.exitApp();
            }
        }
    }

    @Override
    protected void initView() {
        //可为null
        tabPosition = getIntent().getIntExtra(MainActivity.target, 0);

        initNav();

        // Only initView calls this; onNewIntent does not check for pending notifications again.
        isNotificationClick();
    }

    /**
     * 检查升级
     */
    private void getAppUpdate() {
        LogUtils.v("检查升级(当前版本号)= " + AppUtils.getAppVersionName());

        BaseRequest.netBean(mRxLife, SolrotraApi.api().getAppUpdate("Android", AppUtils.getAppVersionName()), new ResponseSuccess<AppUpdateBean>() {
            @Override
            public void onSuccess(int code, AppUpdateBean data) {
                // The response is ignored unless the code is 200 and a body is present; an empty
                // status string also starts no update.
                if (code == 200 && data != null) {
                    netData = data;
                    if (!TextUtils.isEmpty(netData.getStatus())) {
                        // The status picks the last argument of startUpdate: true for the single
                        // value compared here, false for any other non-empty status.
                        if ("强制升级".equals(netData.getStatus())) {
                            AppUpdateUtils.startUpdate(MainActivity.this, netData, true);
                        } else {
                            AppUpdateUtils.startUpdate(MainActivity.this, netData, false);
                        }
                    }
                }
            }
        });
    }

    private AppUpdateBean netData;

    /**
     * 单独更新角标
     */
    public void setHintPoint(PointBean data) {
        // Shows or hides the bar's dot on the tab that data.position names; a null bean or an
        // unbound bar is ignored.
        if (bbl != null && data != null) {
            if (data.isShow) {
                bbl.showNotify(data.position);
            } else {
                bbl.hideNotify(data.position);
            }
        }
    }

    /**
     * 更新未读条数角标
     */
    public void setMsgPointCount(PointBean data) {
        // Only positions below 4, the four tabs built in initNav, are passed on to the bar.
        if (bbl != null && data != null && data.position < 4) {
            bbl.setUnread(data.position, data.count);
        }
    }

    /**
     * 退出登录，不新建MainActivity 时设置位置
     */
    public void setNvbIndex(PointBean data) {
        LogUtils.d("退出登录-不新建-设置位置");
        // Moves both the bar and the remembered tab, so the next onResume keeps this selection
        // instead of the old one.
        if (bbl != null && data != null) {
            this.tabPosition = data.position;
            LogUtils.d("退出登录-不新建-设置位置= " + data.position);

            bbl.setCurrentItem(this.tabPosition);
        }
    }

    /**
     * 初始化底部图标
     */
    private void initNav() {
        // The list order is the tab order: index 0 Home, 1 Qna, 2 Task, 3 Me, matching the TAB_
        // constants.
        mFragmentList.add ( HomeFragment.create () );
        mFragmentList.add ( QnaFragment.create() );
        mFragmentList.add ( TaskFragment.create() );
        mFragmentList.add ( MeFragment.create() );

        vp.setCanScroll(false);

        vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList));
        // With only four pages, a limit of 4 keeps every page within reach of the current one, so
        // no page is torn down when switching tabs.
        vp.setOffscreenPageLimit( 4);

        // Links the bar to the pager so that selecting an item shows the matching page.
        bbl.setViewPager(vp);

        //根据不同的条目切换，展示不同的Fragment
        bbl.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                // Task and Me require UserUtils.isLogin(). Tapping Me (3) from Home (0) while
                // logged out sets tabPosition back to 0 and calls userLogin instead.
                if((currentPosition==TAB_TASK || currentPosition == TAB_ME)  && (!UserUtils.isLogin())){
                    // 未登录时停留在之前的下标
                    tabPosition = MainActivity.this.previousPosition = previousPosition;
                    isGoLogin = true;
                    myGlobals.userLogin(); //去登录
                }else {
                    isGoLogin = false;
                    tabPosition = currentPosition;
                }

                UserUtils.isLogin();

                LogUtils.d("点击底部的按钮，之前下标= " + previousPosition + "，现在下标= " + currentPosition + "；文本=" + bottomBarItem.getTextView().getText());
            }
        });
        update();
    }

    /**
     * 通知消息跳转
     */
    private void isNotificationClick() {
        // Reads a pending notification target from preferences. An empty type matches no case.
        // JPushReceiver writes them into the Config.SP_NAME preferences.
        SharedPreferences sp = getSharedPreferences(Config.SP_NAME, Context.MODE_PRIVATE);
        String type = sp.getString("notification_type", "");
        String target = sp.getString("notification_target", "");

        Intent intent;
        switch (type) {
            case "occupation":   //岗位详情
                OccupationActivity.start(this, target);
                break;
            case "interview":  //面试详情
                intent = new Intent(this, InterviewDetailsActivity.class);
                intent.putExtra("interview_id", target);
                startActivity(intent);
                break;
            case "membership":  //membership
                startActivity(new Intent(this, MemberActivity.class));
                break;
            case "news":     //文章列表
                LibraryActivity.start(getContext());
                break;

            case "h5":     //h5
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse(target));
                try {
                    startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    LogUtils.e("h5 no handler: " + target);
                }
                break;
            case "qna": //问答详情
                intent = new Intent(this, QNADetailsActivity.class);
                intent.putExtra("question_id", target);
                startActivity(intent);
                break;
            case "myqna":  //我的问答列表
                startActivity(new Intent(this,MyQNAActivity.class));
                break;
            default:
                break;
        }

        // Both keys are cleared after dispatch, matched or not, so the same notification is not
        // dispatched again the next time this runs. The h5 case catches a missing handler, so this
        // line is still reached.
        sp.edit().putString("notification_type", "").putString("notification_target", "").apply();
    }

    /**
     * Stops any animation on the item's icon and leaves an icon with no animation as it is.
     * TabRefreshListener and ResetTabIconRunnable call this to end the Home refresh spin.
     */
    final void cancelTabLoading(BottomBarItem bottomItem) {
        //判断动画是否执行了
        ImageView imageView = bottomItem.getImageView();
        Animation animation = imageView.getAnimation();
        if (animation != null) {
            animation.cancel();
        }
    }

    private void update() {}

    private void 闪屏页登录不成功就拿设备号登录(UserBean bean) {}

}
