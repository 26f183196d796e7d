/*
 * Shows the user's gold total, today's sign-in state and a list of new-user tasks, and lets the
 * user sign in, claim task rewards and open the badge or exchange screens. Data loads on lazy
 * init, on pull-to-refresh and through refreshedNetData once lazy init has run, and getNetData
 * sends requests only for a logged-in user. The sign-detail and task-list requests each clear
 * their own flag in onStart and set it again in onFinish. getNetFinish ends the pull-to-refresh
 * only when both flags are true. Dragging the refresh header moves the background image by half
 * the drag distance and fades the action bar.
 */
package com.solrotra.solrotra.dev2.module_mvc.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.BadgeActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseFinish;
import com.solrotra.solrotra.dev2.base.BaseLazyFragment;
import com.solrotra.solrotra.dev2.entity.UserBean;
import com.solrotra.solrotra.dev2.module_mvc.gold.ExchangeActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.adapter.NewUserTaskAdapter;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.GoldBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.NewUserTaskBean;
import com.solrotra.solrotra.dev2.module_mvc.main.refresh.DynamicTimeFormat;
import com.solrotra.solrotra.dev2.module_mvc.main.refresh.MyClassicsHeader;
import com.solrotra.solrotra.dev2.module_mvc.main.refresh.SimpleMultiPurposeListener;
import com.solrotra.solrotra.dev2.module_mvc.main.refresh.Utils;
import com.solrotra.solrotra.dev2.utils.ViewUtils;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.widget.dialog.BadgeDialog;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.RunNumberTextView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;
import com.solrotra.common.widget.dialog.OnSimpleDialogListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.Objects;

/**
 * Description 主页-任务
 */
public class TaskFragment extends BaseLazyFragment {

    @BindView(R.id.ab)
    ActionBarSolrotra ab;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    // 下拉刷新，顶部Header容器
    @BindView(R.id.srl_ch)
    MyClassicsHeader srl_ch;
    // 下拉刷新顶部背景
    @BindView(R.id.iv_srlBg)
    AppCompatImageView iv_srlBg;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.rntv_goldCount)
    RunNumberTextView tv_goldCount;
    @BindView(R.id.tv_signin)
    TextView tv_signin;
    @BindView(R.id.rv_newUserTask)
    RecyclerView rv;

    // 新手任务列表适配器
    private NewUserTaskAdapter taskAdapter;
    // 新手任务列表
    private List<NewUserTaskBean> taskList;

    // 界面展示的时间
    private long onResumeTime;

    public static final String TITLE_OCCUPATION = "收藏职业";
    /**
     * Half of the current header pull offset, written in onHeaderMoving and used for both the
     * background translation and the action bar alpha.
     */
    private int mOffset = 0;
    /**
     * Subtracted from the background translation; nothing in this class assigns it, so the
     * translation equals mOffset. The position field below is filled asynchronously with
     * tv_title's top in the window and stays 0 until that callback runs.
     */
    private int mScrollY = 0;
    //透明度的位置
    private int position;

    // 在请求全部刷新结束前不刷新：金币总数/今日签到状态
    private boolean isRefreshedSignStatus = true;
    // 在请求全部刷新结束前不刷新：新手任务
    private boolean isRefreshedNewUserTask = true;

    // 是否是懒加载结束
    private boolean isLazyInit = false;

    /**
     * Takes no arguments and returns a new instance each time.
     */
    public static TaskFragment create() {
        return new TaskFragment();
    }

    @Override
    protected int _onCreateView() {
        // Returns the layout resource for this fragment's view.
        return R.layout.dev2_fragment_task;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy keeps this instance subscribed to bus
        // events for its whole lifetime.
        super.onCreate(savedInstanceState);
        // 注册订阅者
        BusUtils.register(this);
    }

    /**
     * Description 展示界面
     */
    @Override
    public void onResume() {
        super.onResume();
        // 记录展示时间
        onResumeTime = System.currentTimeMillis();
        // getMainActivity returns null when the host is not MainActivity or the fragment is
        // detached, and tracking is skipped in that case.
        if (getMainActivity() != null) {
            getMainActivity().getMyGlobals().track("J0101-进入任务页", "", "");
        }
    }

    /**
     * Description 隐藏界面
     */
    @Override
    public void onPause() {
        // 计算展示到隐藏界面的间隔（结果未使用）
        TimeUtils.getTimeSpan(System.currentTimeMillis(), onResumeTime, TimeConstants.SEC);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑订阅者
        BusUtils.unregister(this);
    }

    /**
     * Description 初始化
     */
    @Override
    protected void initView() {
        // Sets up only the refresh layout; no network request is sent until lazyInit.
        initSrl();
    }

    /**
     * 在懒加载中进行网络请求
     */
    @Override
    public void lazyInit() {
        LogUtils.v("懒加载(任务-用户是否登录)= " + UserUtils.isLogin());
        // The flag is set only after this first load, so refreshedNetData calls made before lazy
        // init send no requests and do not duplicate this load.
        getNetData();
        isLazyInit = true;
        LogUtils.v("主页-懒加载");
    }


    /**
     * Description 初始化下拉刷新
     */
    private void initSrl() {
        ViewUtils.setTopMarginByViewHeight(nsv, ab);
        // position stays 0 until this callback delivers tv_title's top, and onHeaderMoving falls
        // back to the percent-based fade meanwhile.
        ViewUtils.getTopMarginInWindow(tv_title, (view, top) -> position = top);
        Utils.setHeaderMargin(srl_ch);
        srl_ch.setTimeFormat(new DynamicTimeFormat(getString(R.string.srl_header_update)));
        // One listener handles both the refresh trigger and every header movement frame.
        srl.setOnMultiListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // 刷新执行
                LogUtils.v("下拉刷新(任务-用户是否登录)= " + UserUtils.isLogin());
                // A pull-to-refresh runs the same loading path as lazy init; for a logged-out user
                // the spinner is simply closed after 500 ms.
                getNetData();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                // 调整视差滚动比例
                mOffset = offset / 2;
                iv_srlBg.setTranslationY(mOffset - mScrollY);
                // 标题栏背景透明度渐变
                if(position > 0) {
                    // 按下拉距离与标题位置的比例计算透明度，最大为1
                    float abs = (float) mOffset / position;
                    abs = Math.min(abs,1f);
                    ab.setAlpha(1 - abs);
                }else{
                    // 兼容方案
                    ab.setAlpha(1 - Math.min(percent, 1));
                }
            }
        });
    }

    /**
     * 进行网络请求
     */
    private void getNetData() {
        // Both requests start together and finish in any order, so ending the refresh is left to
        // getNetFinish, not to either callback alone.
        if (UserUtils.isLogin()) {
            // 检测今日是否签到
            getSignDetail();
            // 检测是否新手任务完成
            getNewUserTask();
            LogUtils.w("回主页领取-不新建");
        } else {
            // 未登录，延迟结束刷新
            srl.finishRefresh(500);
        }
    }

    /**
     * 请求结束更新结束标志位-判断是否全部请求刷新结束
     */
    private void getNetFinish() {
        // Once both onStart calls have run, the first request to finish sees the other flag still
        // false and leaves the spinner running, and the second one closes it. When only
        // getNewUserTask runs, for example after claiming an award, the sign flag is already true,
        // so its finish alone ends any refresh.
        if (isRefreshedSignStatus && isRefreshedNewUserTask) {
            srl.finishRefresh();
        }
        LogUtils.d("刷新成功恢复标记位，金币总数/今日签到状态= " + isRefreshedSignStatus + "，新手任务= " + isRefreshedNewUserTask);
    }

    /**
     * Description 检测今日是否签到
     */
    private void getAllSign() {
        // Treats any non-empty list as signed today and disables the button; a null or empty list
        // leaves the button as it is.
        BaseRequest.
                netBean(mRxLife, SolrotraApi.api().getAllSign(
                        user.getSessionToken(),
                        user.getObjectId(),
                        user.getObjectId()
                ), new ResponseFinish<List<GoldBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish(int code, List<GoldBean> data, String msg) {
                        LogUtils.d(code + "点击 今日签到= " + data);
                        // 防后台空列表处理
                        if (data != null && !data.isEmpty()) {
                            tv_signin.setText(getString(R.string.signed));
                            tv_signin.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * Description 签到
     */
    private void doSign() {
        // A non-200 code shows a failure toast. A 200 whose data reports COLLECTION_SUCCESS marks
        // the day as signed and animates the gold to the returned total. Any other 200 result
        // changes nothing, and the button stays enabled.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().doSign(
                user.getSessionToken(),
                user.getObjectId(),
                user.getObjectId()
        ), new ResponseFinish<GoldBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish(int code, GoldBean data, String msg) {
                LogUtils.d(code + "点击 今日签到= " + data);
                if (code != 200) {
                    SolrotraToast.showMiddleToast("签到失败", false);
                } else if (data != null && data.getCollectionStatus() == GoldBean.COLLECTION_SUCCESS) {
                    tv_signin.setText(getString(R.string.signed));
                    tv_signin.setEnabled(false);
                    LogUtils.d("金币总数= " + data.getGold());
                    tv_goldCount.setShowNum(data.getGold());
                    tv_goldCount.startRun();
                }
            }
        });
    }

    /**
     * Description 获取签到详情，用于进入app初始化
     */
    public void getSignDetail() {
        // Fills the gold counter and the sign button state; its flags take part in the
        // refresh-completion check in getNetFinish.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getSignDetail(
                user.getSessionToken(),
                user.getObjectId(),
                user.getObjectId()
        ), new ResponseFinish<GoldBean>() {
            @Override
            public void onStart() {
                super.onStart();
                isRefreshedSignStatus = false;
            }

            @Override
            public void onFinish(int code, GoldBean data, String msg) {
                // The flag is set and completion is checked before the null check, so a null
                // response still lets the refresh end.
                isRefreshedSignStatus = true;
                getNetFinish();
                LogUtils.d("是否已经今日签到= "  + data);
                if (data != null) {
                    LogUtils.d("金币总数= " + data.getGold());
                    tv_goldCount.setShowNum(data.getGold());
                    tv_goldCount.startRun();
                    // Any sign value other than SIGNED counts as not signed and enables the
                    // button.
                    if (data.getSign() != GoldBean.SIGNED) {
                        tv_signin.setEnabled(true);
                        tv_signin.setText(getString(R.string.sign));
                    } else {
                        tv_signin.setText(getString(R.string.signed));
                        tv_signin.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Runs a full reload only after lazy init; earlier calls are dropped because lazyInit will
     * load anyway.
     */
    public void refreshedNetData(UserBean user) {
        if (isLazyInit) {
            LogUtils.w("重新登录/强制改变(任务-用户是否登录)= " + UserUtils.isLogin());
            getNetData();
        }
    }

    /**
     * Description 领取新手任务奖励，成功后弹出提示框
     */
    public void getMissionAward(NewUserTaskBean newUserTask) {
        // On code 200 the task list is reloaded even when data is null, so a claimed task's state
        // refreshes. The dialog appears only when data is present, and any other code shows an
        // error toast.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getMissionAward(
                user.getSessionToken(),
                user.getObjectId(),
                user.getObjectId(),
                newUserTask.getId()
        ), new ResponseFinish<GoldBean>() {
            @Override
            public void onFinish(int code, GoldBean data, String msg) {
                if (code == 200) {
                    // 刷新任务列表
                    getNewUserTask();
                    if (data != null) {
                        // 弹框显示领取结果
                        BadgeDialog.showDialog(Objects.requireNonNull(getMainActivity(), "弹出徽章警示框时 MainActivity 不能为空"), data, new OnSimpleDialogListener() {
                            @Override
                            public void onPositiveClick() {
                                super.onPositiveClick();
                                // 跳转到徽章页面
                                tv_goldCount.setText(String.valueOf(data.getGold()));
                                Intent intent = new Intent(getMainActivity(), BadgeActivity.class);
                                Objects.requireNonNull(getMainActivity(), "领取金币跳转徽章时 MainActivity 为空").startActivity(intent);
                            }

                            @Override
                            public void onNegativeClick() {
                                super.onNegativeClick();
                                tv_goldCount.setShowNum(data.getGold());
                                tv_goldCount.startRun();
                            }
                        });
                        LogUtils.d("金币总数= " + data.getGold());
                    }
                    LogUtils.d("领取任务金币(成功)弹出提示框= " + data);
                } else {
                    SolrotraToast.showMiddleToast("领取出错，请稍后再试", false);
                }

            }
        });
    }

    /**
     * Description 检测用户任务情况，刷新新手任务列表
     */
    public void getNewUserTask() {
        LogUtils.d("回主页领取-不新建(调用刷新任务列表)");
        // Reloads the task list; its flag makes a refresh wait for this request as well as the
        // sign-detail one.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().checkUserMission(
                user.getSessionToken(),
                user.getObjectId(),
                user.getObjectId()
        ), new ResponseFinish<List<NewUserTaskBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                isRefreshedNewUserTask = false;
            }

            @Override
            public void onFinish(int code, List<NewUserTaskBean> data, String msg) {
                // 用于适配刷新
                taskList = data;
                isRefreshedNewUserTask = true;
                // 请求结束
                getNetFinish();
                // 防后台空列表处理
                if (taskList != null && !taskList.isEmpty()) {
                    LogUtils.d("金币总数= " + taskList.toString());
                    // 设置新手任务列表
                    if (taskAdapter == null) {
                        // 初始化适配器
                        taskAdapter = new NewUserTaskAdapter();
                        // Both scroll directions are turned off, so the RecyclerView never scrolls
                        // on its own.
                        rv.setLayoutManager(new LinearLayoutManager(getContext()) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }

                            @Override
                            public boolean canScrollHorizontally() {
                                return false;
                            }
                        });
                        rv.setAdapter(taskAdapter);
                    }
                    // Replaces the adapter's data with this response list.
                    taskAdapter.setNewInstance(taskList);
                }
            }
        });
    }

    /**
     * Description 徽章
     */
    @OnClick(R.id.cl_badge)
    public void cl_badge() {
        Intent intent = new Intent(getActivity(), BadgeActivity.class);
        startActivity(intent);
    }

    /**
     * Description 兑换金币
     */
    @OnClick(R.id.cl_redeemGold)
    public void cl_redeemGold() {
        myGlobals.track("J0102-点击进入兑换按钮", "", "");
        Intent intent = new Intent(getActivity(), ExchangeActivity.class);
        startActivity(intent);
    }

    /**
     * Description 签到
     */
    @OnClick(R.id.tv_signin)
    public void tv_signin() {
        // Each tap sends a sign request; whether the button becomes disabled depends only on the
        // server result handled in doSign.
        myGlobals.track("J0103-点击签到按钮", "", "");
        // 点击签到
        doSign();
    }

    /**
     * Description 获取MainActivity，不是MainActivity时返回null
     */
    private MainActivity getMainActivity() {
        // Returns null both when the fragment is detached and when the host is another Activity;
        // callers either check for null or wrap the call in requireNonNull.
        if (getActivity() == null) {
            return null;
        }
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        } else {
            return null;
        }
    }
}
