/*
 * Shows the occupation encyclopedia as swipeable category tabs, with entry points to search and to
 * occupation comparison. When the view is set up it requests the category list for the current
 * user and drives the MultiStateView through loading, empty, error and content; the error view's
 * retry button repeats the request. On success it prepends an "all" category and builds one
 * OccupationListFragment per category behind a MagicIndicator tab strip. Comparison needs login
 * and VIP: otherwise it shows a membership dialog or starts login and sets isGotoLogin.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.list;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrotra.solrotra.CompareOccupationActivity;
import com.solrotra.solrotra.MemberActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.utils.magicindicator.MagicIndicatorUtils;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.listener.SimpleCallback;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.fragment.dapter.MultiFragmentPagerAdapter;
import com.solrotra.common.utils.screenadaptation.DensityUtils;
import com.solrotra.common.widget.MultiStateView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * class：职业百科列表Activity，含职业对比入口
 */
public class OccupationListActivity extends BaseActivity {
    /**
     * Bundle keys under which each category fragment receives its category id and the whole
     * category bean.
     */
    public static final String KEY_BUNDLE_OCCUPATION_ID = "OCCUPATION_ID";
    public static final String KEY_BUNDLE_OCCUPATION_DATA = "OCCUPATION_DATA";
    public static final String KEY_INTENT_GOTOUNLOCK = "gotounlock";
    /**
     * 当前 page 位置
     */
    private static final int currPos = 0;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.mi)
    MagicIndicator mi;
    @BindView(R.id.vp)
    ViewPager vp;
    private CommonNavigator mCommonNavigator;
    private MultiFragmentPagerAdapter<OccupationBean, OccupationListFragment> mAdapter;
    /**
     * Set to true when the compare action starts the login flow; nothing in this class sets it
     * back to false.
     */
    private boolean isGotoLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev2_activity_occupation_list);
        myGlobals.track("I0101-进入【职业百科】页", "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("重新适配屏幕");
        // Density adaptation is reapplied on every resume, not only on creation, so it is restored
        // each time the screen comes back to the foreground.
        DensityUtils.setDensity(getApplication(), this);//适配
    }

    @Override
    protected void initView() {
        // getOccupationMenuAll returns at once when there is no user, so no request is made and
        // the state view keeps its initial state.
        getOccupationMenuAll();

        //设置重试按钮
        initMsv();
    }

    private void initMsv() {
        msv.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loading is shown immediately on tap; the request's onStart sets the same state
                // again once it begins.
                msv.setViewState(MultiStateView.ViewState.LOADING);
                getOccupationMenuAll();
            }
        });
    }

    private void initFragmentAdapter(final List<OccupationBean> titleList) {
        for (int i = 0; i < titleList.size(); i++) {
            LogUtils.v("追加前= " + i + titleList.get(i).getName());
        }
        // A synthetic category with an empty id is inserted at index 0 of the response list
        // itself, shifting the real categories by one: a response of [A, B] becomes tabs [All, A,
        // B], with A at position 1.
        OccupationBean bean = new OccupationBean();
        bean.setId("");
        bean.setName("全部");
        titleList.add(0, bean);//head
        for (int i = 0; i < titleList.size(); i++) {
            LogUtils.d("追加后= " + i + titleList.get(i).getName());
        }

        // Each page position takes its id and bean from titleList at the same index, so position 0
        // gets the empty id of the "all" entry.
        mAdapter = new MultiFragmentPagerAdapter<>(getSupportFragmentManager(), new MultiFragmentPagerAdapter.FragmentCreator<OccupationBean, OccupationListFragment>() {
            @Override
            public OccupationListFragment create(OccupationBean occupation, int position) {
                OccupationListFragment fragment = OccupationListFragment.create();
                if (titleList != null && !titleList.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(KEY_BUNDLE_OCCUPATION_ID, titleList.get(position).getId());
                    bundle.putSerializable(KEY_BUNDLE_OCCUPATION_DATA, titleList.get(position));
                    fragment.setArguments(bundle);
                }
                LogUtils.d("创建 Fragment下标= " + position);
                return fragment;
            }

            @Override
            public String getTitle(OccupationBean occupation) {
                return occupation.getName();
            }
        });
        // The navigator ties the tab strip to the pager and adapter; its tab callback only logs
        // the index.
        mCommonNavigator = MagicIndicatorUtils.commonNavigator(mi, vp, mAdapter, new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer data) {
                LogUtils.d("滑动职业百科的分类(点击)= " + data);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // The size check keeps a page index beyond the list from reaching get().
                if (titleList != null && !titleList.isEmpty() && titleList.size() > position) {
                    myGlobals.track("I0106-点击职业分类", "职业分类", titleList.get(position).getName());
                    LogUtils.v("滑动职业百科的分类= " + titleList.get(position).getName());
                }
            }
        });
        // The data list is set before the navigator is notified so the tabs can read their titles;
        // the pager gets the adapter afterwards and opens on the first tab.
        mAdapter.setDataList(titleList);
        mCommonNavigator.notifyDataSetChanged();

        vp.setAdapter(mAdapter);
        vp.setCurrentItem(currPos);
        // Up to four pages on each side of the current one stay alive, so switching between nearby
        // tabs does not rebuild their fragments.
        vp.setOffscreenPageLimit(4);
    }
    private void getOccupationMenuAll() {
        if (user == null) { return; }
        // The request sends the user's session token and object id; its callbacks move the state
        // view between loading, empty, error and content.
        BaseRequest.netList(mRxLife, SolrotraApi.api().getOccupationMenuAll(user.getSessionToken(), user.getObjectId()), new ResponseSolrotra<List<OccupationBean>>() {

            @Override
            public void onSuccess(int status, List<OccupationBean> data) {
                LogUtils.d("职业分类 成功= " + status + data);
                // An empty list shows the empty state and builds no tabs at all.
                if (data.isEmpty()) {
                    msv.setViewState(MultiStateView.ViewState.EMPTY);
                } else {
                    msv.setViewState(MultiStateView.ViewState.CONTENT);
                    initFragmentAdapter(data);
                }
            }

            @Override
            public void onFailed(int status, String error) {
                LogUtils.d("职业分类 失败= " + status + error);
                msv.setViewState(MultiStateView.ViewState.ERROR);
            }

            @Override
            public void onStart() {
                msv.setViewState(MultiStateView.ViewState.LOADING);
            }
        });
    }

    /**
     * 搜索
     */
    @OnClick(R.id.iv_right)
    public void search(View view) {
        myGlobals.track("I0105-点击职业搜索按钮", "", "");
        startActivity(new Intent(this, SearchOccupationActivity.class));
    }

    @OnClick(R.id.tv_compare)
    public void onClick(View view) {
        myGlobals.track("I0104-点击职业对比", "", "");//点击【☆职业对比】
        // Three outcomes: a logged-in VIP opens comparison, a logged-in non-VIP sees the
        // membership dialog, and a guest starts login and sets the login flag.
        if(UserUtils.isLogin()){  //用户已登录
            if(UserUtils.isVip()){
                Intent intent = new Intent(OccupationListActivity.this, CompareOccupationActivity.class);
                intent.putExtra("history", "home");
                startActivity(intent);
            }else{
                // The dialog cannot be dismissed by touching outside it, and its window background
                // is made transparent; only the close button dismisses it.
                final Dialog d = new Dialog(OccupationListActivity.this);
                d.setContentView(R.layout.dialog_membership);
                d.setCanceledOnTouchOutside(false);
                d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ((ImageButton) d.findViewById(R.id.close_btn)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d.dismiss();
                    }
                });
                ((ImageButton) d.findViewById(R.id.btn_membership)).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opening the member centre from the dialog passes the same "home"
                                // history extra as the comparison screen.
                                myGlobals.track("E0401进入【会员中心】页", "页面来源", "职业百科页-职业对比按钮");
                                Intent intent = new Intent(OccupationListActivity.this, MemberActivity.class);
                                intent.putExtra("history", "home");
                                startActivity(intent);}}
                );
                d.show();
            }

        }else{
            myGlobals.track("B0101-触发登录流程", "登录入口", "职业百科列表-职业对比");
            myGlobals.userLogin();
            setGotoLogin(true);
        }
    }

    public boolean isGotoLogin() {
        return isGotoLogin;
    }

    public void setGotoLogin(boolean gotoLogin) {
        isGotoLogin = gotoLogin;
    }
}
