/*
 * Shows the result of the occupational-values test as a six-axis radar chart and two tabs, one
 * interpreting the values and one recommending jobs. It opens either with a finished
 * OccupationResultBean, shown at once, or with an OccupationTestAllBean whose grouped questions
 * are flattened and posted to the server to compute the result. A MultiStateView switches among
 * loading, error, empty and content, and the retry button in its error view resends the request.
 * Sharing first captures main_layout through BitmapUtil, then savePicSuccToShare opens a share
 * panel with the saved image.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SelectQuizActivity;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.OccupationGuideActivity;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestAllBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.SatisfactionGroupBean;
import com.solrotra.solrotra.dev2.utils.chart.radar.RadarChartSolrotra;
import com.solrotra.solrotra.dev2.utils.magicindicator.MagicIndicatorUtils;
import com.solrotra.solrotra.dev3.utils.BitmapUtil;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.fragment.dapter.FixedFragmentPagerAdapterX;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;
import com.solrotra.core.rxhttp.core.utils.RequestBodyUtils;
import com.github.mikephil.charting.charts.RadarChart;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 职业价值观结果页面
 */

public class OccupationResultActivity extends BaseActivity {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.ab)
    ActionBarSolrotra ab;

    @BindView(R.id.rc_)
    RadarChart rc_;

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.mi)
    MagicIndicator mi;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Replaced with a new adapter each time initFragmentAdapter runs.
     */
    private FixedFragmentPagerAdapterX mAdapter;
    /**
     * Questions from every group, flattened; set only on the OccupationTestAllBean path and reused
     * by the retry button.
     */
    private List<OccupationTestBean> topicList;

    private FragmentManager fragmentManager;

    private Result1Fragment interpretationFragment;
    private Result2Fragment recommendFragment;
    /**
     * 测试结果的Intent key
     */
    public final static String INTENT_TEST_RESULT = "INTENT_TEST_RESULT";
    /**
     * 序列化key
     */
    public final static String KEY_BUNDLE_PROFESSION_DATA = "profession";
    /**
     * 数据
     */
    private OccupationResultBean mNetData;
    @BindView(R.id.tv_share)
    TextView tv_share;

    /**
     * Looked up in onCreate rather than bound; this is the view captured for sharing.
     */
    private ConstraintLayout main_layout;

    /** 职业价值观结果页
     * @param context
     * @param mOccupationResultBean 用于服务器数据结果页面
     */
    public static void start(Context context, OccupationResultBean mOccupationResultBean) {
        // Passes the result as a Serializable extra, so the activity shows it without a network
        // call.
        Intent intent = new Intent(context, OccupationResultActivity.class);
        intent.putExtra(INTENT_TEST_RESULT, mOccupationResultBean);
        context.startActivity(intent);
        LogUtils.w("测试结果= " + mOccupationResultBean.toFormatJson());
    }

    /** 职业价值观结果页 用于直接计算结果页面
     * @param context
     * @param taskBean        最后一组 默认选择的题目或用户选择的
     */
    public static void start(Context context, OccupationTestAllBean taskBean) {
        // With this extra the activity flattens the groups' questions and requests the result from
        // the server.
        Intent intent = new Intent(context, OccupationResultActivity.class);
        intent.putExtra(OccupationTestAllBean.TEST_BEAN, taskBean);
        context.startActivity(intent);
        LogUtils.w("最后的题目列表= " + taskBean.toFormatJson());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev2_activity_occupation_finish);
        main_layout = findViewById(R.id.main_layout);
        // Records an analytics event for entering the result page.
        myGlobals.track("K0406-进入【价值观测试结果】页", "", "");
        // Registered here and unregistered in onDestroy, so the bus drops this activity when it is
        // destroyed.
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    protected void initView() {
        // The retry listener is attached before initData, so a failed first request can be retried
        // from the error view.
        initMsv();
        initSfl();
        initData();
    }

    /**
     * 初始化数据（有结果直接显示，否则用题目列表请求结果）
     */
    private void initData() {
        Intent intent = getIntent();
        OccupationResultBean mOccupationResultBean = (OccupationResultBean) intent.getSerializableExtra(INTENT_TEST_RESULT);
        OccupationTestAllBean taskBean = (OccupationTestAllBean) intent.getSerializableExtra(OccupationTestAllBean.TEST_BEAN);
        // A ready result is shown directly without the network. If neither extra is present,
        // nothing is loaded.
        if (mOccupationResultBean != null) {
            mNetData = mOccupationResultBean;
            setData(mOccupationResultBean);
        } else if (taskBean != null) {
            //获取列表
            topicList = new ArrayList<>();
            // Groups are walked in list order (types 1 to 5), so the posted list holds group 1's
            // questions first.
            for (int i = 0; i < taskBean.satisfactionGroupList.size(); i++) {
                SatisfactionGroupBean satisfactionGroupBean = taskBean.satisfactionGroupList.get(i);
                topicList.addAll(satisfactionGroupBean.itemDateList);
            }
            getNetData(topicList);
        }
    }

    private void initMsv() {
        // Throws with the given message if the layout has no error view. Retry reads the topicList
        // field, which stays null when the page opened with a ready result.
        Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR), "多状态控件不能为空")
                .findViewById(R.id.bt_retry)
                .setOnClickListener(v -> getNetData(topicList));

    }

    /**
     * 初始化 下拉刷新
     */
    private void initSfl() {
        // Pull-to-refresh stays off, so the SwipeRefreshLayout never triggers a reload.
        srl.setEnabled(false);
    }


    /***
     * 初始化adapter tab适配器
     */
    private void initFragmentAdapter() {
        //价值观解读
        interpretationFragment = Result1Fragment.create();
        //推荐职业
        recommendFragment = Result2Fragment.create();
        //设置fragment1的数据
        setFragment1Data(interpretationFragment);
        // Only the interpretation fragment receives arguments; the recommendation fragment gets
        // none here. Each call builds new fragments and a new adapter.
        fragmentManager = getSupportFragmentManager();
        mAdapter = new FixedFragmentPagerAdapterX(fragmentManager);
        // Titles and fragments match by position: 0 is the values interpretation and 1 is the
        // recommended jobs.
        mAdapter.setTitles("价值观解读", "推荐职业");
        mAdapter.setFragmentList(interpretationFragment, recommendFragment);

        vp.setAdapter(mAdapter);
        // With two pages, a limit of 1 keeps the other page alive whichever tab is shown.
        vp.setOffscreenPageLimit(1);
        //与ViewPage进行绑定，进行Tab与Page的联动
        MagicIndicatorUtils.commonNavigator(mi, vp, mAdapter, index -> {
            //position  0-价值观解读  1-推荐职业
        });
    }

    /**
     * 设置解读的数据
     */
    private void setFragment1Data(Fragment mInstance) {
        Bundle bundle = new Bundle();
        // mNetData must already hold the result; both paths into setData assign it first.
        bundle.putSerializable(KEY_BUNDLE_PROFESSION_DATA, mNetData);
        mInstance.setArguments(bundle);
    }

    /**
     * 获取网络请求数据
     */
    private void getNetData(List<OccupationTestBean> topicList) {
        // Posts the question list as a JSON body along with the user's session token and object
        // id. onStart shows loading, a non-null result is stored and rendered, a null one shows
        // the empty state, and a failure shows the error state with its retry button.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().addOccupationValueResult(user.getSessionToken(), user.getObjectId(), RequestBodyUtils.requestBodyByJson(topicList)), new ResponseSolrotra<OccupationResultBean>() {
            @Override
            public void onSuccess(int code, OccupationResultBean result) {
                if (result != null) {
                    mNetData = result;
                    //初始化数据
                    setData(result);
                } else {
                    msv.setViewState(MultiStateView.ViewState.EMPTY);
                }

            }

            @Override
            public void onFailed(int code, String errorInfo) {
                msv.setViewState(MultiStateView.ViewState.ERROR);
            }

            @Override
            public void onStart() {
                msv.setViewState(MultiStateView.ViewState.LOADING);
            }
        });
    }


    /**
     * 根据数据 更新页面
     */
    private void setData(OccupationResultBean result) {
        //初始化雷达图
        RadarChartSolrotra solrotra = new RadarChartSolrotra(rc_);
        //各维度数据
        List<Float> dataList = new ArrayList<>();
        // Values pair with titles by position, so dataList and titleList must keep the same
        // six-item order: achievement, independence, recognition, relationship, support, work
        // condition.
        dataList.add(Float.valueOf(result.getRadarData().getAchievement()));
        dataList.add(Float.valueOf(result.getRadarData().getIndependence()));
        dataList.add(Float.valueOf(result.getRadarData().getRecognition()));
        dataList.add(Float.valueOf(result.getRadarData().getRelationship()));
        dataList.add(Float.valueOf(result.getRadarData().getSupport()));
        dataList.add(Float.valueOf(result.getRadarData().getWorkCondition()));
        //标题
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.achievement));
        titleList.add(getString(R.string.independence));
        titleList.add(getString(R.string.recognition));
        titleList.add(getString(R.string.relationship));
        titleList.add(getString(R.string.other_support));
        titleList.add(getString(R.string.work_condition));
        //更新数据
        solrotra.showRadarChart(titleList, dataList, "职业价值测试");
        //初始化tab数据
        msv.setViewState(MultiStateView.ViewState.CONTENT);
        // Tabs are built only once a result exists, because the interpretation tab receives
        // mNetData as its argument.
        initFragmentAdapter();

    }

    /**
     * 回到主页面
     */
    @OnClick(R.id.iv_left)
    public void iv_left(View view) {
        // Finishes the activities above SelectQuizActivity in the stack while keeping
        // SelectQuizActivity itself open.
        ActivityUtils.finishToActivity(SelectQuizActivity.class, false);
    }

    /**
     * 重测（重新进入到价值观测试主页面）
     */
    @OnClick(R.id.tv_right)
    public void tv_right(View view) {
        // Opens the guide screen without finishing this one.
        OccupationGuideActivity.start(this);
    }

    /**
     * 截取页面并分享
     */
    @OnClick(R.id.tv_share)
    public void tv_share() {
        // Records an analytics event for the share button.
        myGlobals.track("K0501-点击测试结果【分享】按钮", "分享测试类型", "价值观测试");
        // Captures main_layout as an image; savePicSuccToShare later looks for share.jpg.
        BitmapUtil.getViewBitmap(this,main_layout);
    }

    public void savePicSuccToShare(Activity activity) {
        if (activity instanceof OccupationResultActivity) {
            // Looks for share.jpg directly under the app's external files directory. When the file
            // is missing, a toast is shown instead of the share panel.
            File file = new File(getExternalFilesDir(null) + "/share.jpg");
            if (!file.exists()) {
                Toast.makeText(this,"剪切失败",Toast.LENGTH_SHORT).show();
            }else{
                UMImage image = new UMImage(this, file);//分享的图片
                // Offers WeChat, WeChat Moments and Sina Weibo. Success, error and cancel each
                // show a toast, and the error toast shows the exception message.
                new ShareAction(this)
                        .withMedia(image)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {//开始分享
                            }
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {//分享成功
                                Toast.makeText(OccupationResultActivity.this,"分享成功",Toast.LENGTH_LONG).show();
                            }
                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {//分享失败
                                Toast.makeText(OccupationResultActivity.this,throwable.getMessage(),Toast.LENGTH_LONG).show();
                            }
                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {//取消分享
                                Toast.makeText(OccupationResultActivity.this,"取消分享",Toast.LENGTH_LONG).show();
                            }
                        }).open();
            }
        }
    }
}
