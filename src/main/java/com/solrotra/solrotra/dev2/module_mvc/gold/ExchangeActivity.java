/*
 * Screen that lists what gold can be exchanged for and performs an exchange. initView starts two
 * independent requests, one for the user's gold balance and one for the option list. The list
 * request alone drives the loading, empty, content and error views. ExchangeAdapter's confirm
 * dialog calls exchange. A successful exchange rewrites the balance in the action bar, stores any
 * new membership expiration on the user and posts a bus event so the task page refreshes its gold.
 * The bound view fields are filled by ExchangeActivity_ViewBinding. user, myGlobals and mRxLife
 * are inherited and tie each request to the activity's lifecycle.
 */
package com.solrotra.solrotra.dev2.module_mvc.gold;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.BusUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.common.http.ResponseSuccess;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.GoldBean;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionBarEx;

import java.util.List;

public class ExchangeActivity extends BaseActivity {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ab)
    ActionBarEx ab;
    @BindView(R.id.rv)
    RecyclerView rv;
    private ExchangeAdapter mAdapter;
    private List<ExchangeBean> mData;
    private int goldCount;
    /**
     * Looked up again from the action bar in each success callback before the balance text is set.
     */
    private TextView tv_golds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev2_activity_exchange);
        myGlobals.track("J0201-进入金币兑换页", "", "");
    }

    @Override
    protected void initView() {
        // The list callback writes into mAdapter, which is created a few lines below, so the
        // requests are started before the adapter exists and are expected to deliver their results
        // after this method returns.
        getNetData();

        initMsv();

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ExchangeAdapter();
        rv.setAdapter(mAdapter);

        // Pull-to-refresh is switched off, so a reload only happens through the retry button in
        // the error view.
        srl.setEnabled(false);

        ab.getView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initMsv() {
        // Retry shows the loading view at once and re-sends both the balance and the list
        // requests.
        msv.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msv.setViewState(MultiStateView.ViewState.LOADING);
                getNetData();
            }
        });
    }

    /**
     * 金币兑换接口，成功返回剩余金币数和会员到期时间。
     *
     * @param bean 金币兑换对象
     */
    public void exchange(ExchangeBean bean) {
        myGlobals.track("J0203-点击确定兑换按钮", "用户ID", user.getObjectId());
        // The object id is sent in two argument positions, matching the balance and list requests.
        BaseRequest.netBean(mRxLife, SolrotraApi.api()
                        .goldExchange(user.getSessionToken(), user.getObjectId(),
                                user.getObjectId(), bean.get_id()),
                new ResponseSuccess<GoldBean>() {
                    @Override
                    public void onSuccess(int code, GoldBean bean) {
                        // A false success flag with code 200 is treated as not enough gold; any
                        // other code with a false flag shows no message.
                        if (bean.isSuccess()) {
                            SolrotraToast.showMiddleToast(R.string.exchange_success, false);
                            myGlobals.track("J0203-点击确定兑换按钮", "兑换结果", "兑换成功");
                            tv_golds = (TextView) ab.getView(R.id.tv_golds);
                            tv_golds.setText(String.valueOf(bean.getGold()));
                            // The stored expiration is changed only when the server returns one.
                            if (bean.getMembershipExpiration() != null) {
                                user.put("membershipExpiration", bean.getMembershipExpiration());
                            }
                            // 通知任务页刷新金币数
                            BusUtils.post("com.solrotra.solrotra.bus.main.TaskFragment.UpdateGold");
                        } else if (code == 200) {
                            SolrotraToast.showMiddleToast(R.string.gold_not_enough, false);
                            myGlobals.track("J0203-点击确定兑换按钮", "兑换结果", "金币不足");
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // The base handling runs first; code 0 is then shown as a network error
                        // and any other code as a failed exchange.
                        super.onFailed(code, message);
                        myGlobals.track("J0203-点击确定兑换按钮", "兑换结果", "金币失败");
                        LogUtils.d("错误间隔时间");
                        if (code == 0) {
                            SolrotraToast.showMiddleToast(R.string.net_error, false);
                        } else {
                            SolrotraToast.showMiddleToast(R.string.exchange_failure, false);
                        }
                    }
                });
    }

    /**
     * 获取金币数和金币兑换列表。
     */
    private void getNetData() {
        // No failure handler is given for the balance, so on error the action bar keeps its
        // previous text.
        BaseRequest.netBean(mRxLife, SolrotraApi.api()
                        .getGoldCount(user.getSessionToken(), user.getObjectId(), user.getObjectId()),
                new ResponseSuccess<GoldBean>() {
                    @Override
                    public void onSuccess(int code, GoldBean bean) {
                        goldCount = bean.getGold();
                        tv_golds = (TextView) ab.getView(R.id.tv_golds);
                        tv_golds.setText(String.valueOf(bean.getGold()));
                    }
                });

        BaseRequest.netList(mRxLife, SolrotraApi.api().getGoldList(user.getSessionToken(), user.getObjectId(), user.getObjectId()),
                new ResponseSolrotra<List<ExchangeBean>>() {
                    @Override
                    public void onSuccess(int code, List<ExchangeBean> list) {
                        mData = list;

                        // An empty list shows the empty view, but the list is still handed to the
                        // adapter.
                        if (list.isEmpty()) {
                            msv.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            msv.setViewState(MultiStateView.ViewState.CONTENT);
                        }

                        mAdapter.setNewInstance(mData);
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        msv.setViewState(MultiStateView.ViewState.ERROR);
                    }

                    // Runs when the request begins, so each load passes through the loading view.
                    @Override
                    public void onStart() {
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                    }
                });
    }
}
