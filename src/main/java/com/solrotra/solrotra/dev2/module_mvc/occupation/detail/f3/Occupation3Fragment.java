/*
 * Shows the occupation-development tab on the occupation detail page. Loading works the same way
 * as the related-videos tab: lazyInit reads the id, getNetData calls getOccupation, and msv moves
 * through LOADING to CONTENT, EMPTY or ERROR. On CONTENT, setNetData sets five sections from
 * Result one at a time. Each section's group and divider are made visible only when its data is
 * present, and at the end a trailing divider is hidden. Retry, reGetNetData, the VIP-state methods
 * and onPause follow the related-videos tab's pattern, with different tracking names.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.BaseOccupationFragment;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationStringAdapter;
import com.solrotra.solrotra.dev2.utils.VipViewUtils;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.SizeUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.progressbar.InvertedTextProgressbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 职业详情 - 职业发展
 */

public class Occupation3Fragment extends BaseOccupationFragment {
    @BindView(R.id.vsv)
    VipStateView vsv;
    @BindView(R.id.msv)
    MultiStateView msv;


    /**
     * 集中领域
     */
    @BindView(R.id.cl_o3_2_root)
    View cl_o3_2_root;
    @BindView(R.id.cl_o3_3_root)
    View cl_o3_3_root;
    /**
     * 工作时长
     */
    @BindView(R.id.cl_o3_4_root)
    View cl_o3_4_root;
    @BindView(R.id.g_o3_1)
    Group g_o3_1;
    @BindView(R.id.g_o3_2)
    Group g_o3_2;
    @BindView(R.id.g_o3_3)
    Group g_o3_3;
    @BindView(R.id.g_o3_4)
    Group g_o3_4;
    @BindView(R.id.g_o3_5)
    Group g_o3_5;
    @BindView(R.id.dl_o3_1)
    View dl_o3_1;
    @BindView(R.id.dl_o3_2)
    View dl_o3_2;
    @BindView(R.id.dl_o3_3)
    View dl_o3_3;
    @BindView(R.id.dl_o3_4)
    View dl_o3_4;


    @BindView(R.id.cl_o3)
    ConstraintLayout cl_o3;



    /**
     * Reused by retry and reGetNetData. It is null if the fragment has no arguments.
     */
    private String mId;

    private Occupation3Bean mNetData;


    /**
     * 工作职责
     */
    @BindView(R.id.rv_responsibilities)
    RecyclerView rv_responsibilities;
    /**
     * 加班可能性
     */
    @BindView(R.id.rv_o3_5)
    RecyclerView rv_o3_5;


    /**
     * Replaced on every load that has responsibilities. Its first null value also signals that the
     * layout manager is not set yet.
     */
    protected OccupationStringAdapter o3_1Adapter;
    protected Occupation3Adapter5 occupation3_Adapter5;

    public static Occupation3Fragment create() {
        return new Occupation3Fragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        myGlobals.track("I0311-职业详情页-职业停留时长", "停留时长", String.valueOf(stayTime));
        LogUtils.i("职业-3：停留= " + stayTime);
    }

    @Override
    protected void initView() {
        initMsv();
    }

    @Override
    public void lazyInit() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A cast from Serializable, which throws if the stored value is not a String.
            mId = (String) bundle.getSerializable("occupation_id");
        }
        getNetData(mId);
    }

    private void initMsv() {
        // Throws with a message if msv has no ERROR view. Otherwise the retry button resends the
        // request with mId.
        Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR), "多状态控件不能为空").findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNetData(mId);
            }
        });
    }

    @Override
    public void setGuest() {
        super.setGuest();

        //游客
        if (vsv != null) {
            // The view is skipped when not bound. Guest is state 2, non-VIP is 1 and VIP is 0.
            vsv.setViewState(2);

            VipViewUtils.setGuestView(getOActivity(), vsv,
                    "",
                    "Zhuge.H03.H0312_k_页面来源",
                    "Zhuge.H03.H0312_v1_选考建议");
        }
    }

    @Override
    public void setNoVip() {
        super.setNoVip();
        //非VIP
        if (vsv != null) {
            vsv.setViewState(1);
            // Unlike the guest path, this sends plain page-source tracking strings.
            VipViewUtils.setNoVipView(getOActivity(), vsv,
                    "",
                    "页面来源",
                    "专业详情-选考建议");
        }
    }

    @Override
    public void setVip() {
        super.setVip();
        //VIP
        if (vsv != null) {
            vsv.setViewState(0);
        }
    }

    @Override
    protected void reGetNetData() {
        super.reGetNetData();
        getNetData(mId);
        // Set after the asynchronous request starts, so the callbacks have not run yet.
        isReGetNetData = true;
    }

    /**
     * 发送请求，更新数据
     */
    private void getNetData(String id) {
        BaseRequest.netBean(mRxLife,
                SolrotraApi.api().getOccupation(UserUtils.getUserToken(), UserUtils.getUserId(), id),
                new ResponseSolrotra<Occupation3Bean>() {
                    @Override
                    public void onSuccess(int code, Occupation3Bean result) {
                        mNetData = result;

                        // Only a null bean or a null Result shows EMPTY. A Result whose fields are
                        // all empty still shows CONTENT, with every section hidden by setNetData.
                        if (mNetData == null || mNetData.getResult() == null) {
                            msv.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            msv.setViewState(MultiStateView.ViewState.CONTENT);
                            setNetData();
                        }

                        LogUtils.d("新专业信息= " + result);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        msv.setViewState(MultiStateView.ViewState.ERROR);
                    }

                    @Override
                    public void onStart() {
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                    }
                });
    }

    /**
     * Fills COUNT cells with the same level so that each cell can compare it with its own
     * position. With data = 3 the list is [3,3,3,3], and only the cell at position 2 is drawn in
     * full colour.
     */
    private void initAdapter5(int data) {
        List<Integer> list = new ArrayList<>(Occupation3Adapter5.COUNT);
        for (int i = 0; i < Occupation3Adapter5.COUNT; i++) {
            list.add(data);
        }
        occupation3_Adapter5 = new Occupation3Adapter5(list);
        // 禁止横向滚动的GridLayoutManager
        GridLayoutManager fullyGridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        rv_o3_5.setLayoutManager(fullyGridLayoutManager);
        rv_o3_5.setAdapter(occupation3_Adapter5);
    }

    /**
     * 设置数据
     */
    private void setNetData() {
        // Relies on onSuccess calling this only when both mNetData and its Result are non-null.
        Occupation3Bean.Result result = mNetData.getResult();
        // o3_1： 工作职责；
        if (result.getO3_1Data() != null && !result.getO3_1Data().isEmpty()) {
            // The adapter is rebuilt from each loaded list; the layout manager is set on the first
            // load only.
            if (o3_1Adapter == null) {
                // The layout manager is attached only before the first adapter exists. Later loads
                // just swap in a new adapter.
                rv_responsibilities.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            o3_1Adapter = new OccupationStringAdapter(result.getO3_1Data());
            rv_responsibilities.setAdapter(o3_1Adapter);

            g_o3_1.setVisibility(View.VISIBLE);
            dl_o3_1.setVisibility(View.VISIBLE);
        } else {
            g_o3_1.setVisibility(View.GONE);
            dl_o3_1.setVisibility(View.GONE);
        }

        // o3_2；
        if (!TextUtils.isEmpty(result.getO3_2Data())) {
            // Text sections show only when the string is neither null nor empty.
            setRoot_2_3(cl_o3_2_root, result.getO3_2Data());

            g_o3_2.setVisibility(View.VISIBLE);
            dl_o3_2.setVisibility(View.VISIBLE);
        } else {
            g_o3_2.setVisibility(View.GONE);
            dl_o3_2.setVisibility(View.GONE);
        }

        // o3_3
        if (!TextUtils.isEmpty(result.getO3_3Data())) {
            setRoot_2_3(cl_o3_3_root, result.getO3_3Data());

            g_o3_3.setVisibility(View.VISIBLE);
            dl_o3_3.setVisibility(View.VISIBLE);
        } else {
            g_o3_3.setVisibility(View.GONE);
            dl_o3_3.setVisibility(View.GONE);
        }

        // o3_4；
        LogUtils.v("进度条= " + result.getO3_4Data());
        // A value of zero or less hides the section. This includes a missing field, which Gson
        // leaves at 0.
        if (result.getO3_4Data() > 0) {
            if (cl_o3_4_root != null) {
                // 进度限制在 35 到 65 之间
                int progress = result.getO3_4Data();
                // The bar position is clamped while the label keeps the real value. A value of 20
                // draws the bar at 35 but reads 20, and 80 draws at 65.
                if (progress < 35) {
                    progress = 35;
                } else if (progress > 65) {
                    progress = 65;
                }

                InvertedTextProgressbar seekbar = cl_o3_4_root.findViewById(R.id.itpb_progress);
                seekbar.setProgress(progress);
                seekbar.setText(getString(R.string.w_time, result.getO3_4Data()));
            }
            g_o3_4.setVisibility(View.VISIBLE);
            dl_o3_4.setVisibility(View.VISIBLE);
        } else {
            g_o3_4.setVisibility(View.GONE);
            dl_o3_4.setVisibility(View.GONE);
        }

        // o3_5；
        if (result.getO3_5Data() > 0) {
            // Rebuilt on each load with a positive level.
            initAdapter5(result.getO3_5Data());

            // This section has no divider, so only its group is toggled.
            g_o3_5.setVisibility(View.VISIBLE);
        } else {
            g_o3_5.setVisibility(View.GONE);
        }

        // 最后一个子视图是分割线时将其隐藏
        View lastChild = cl_o3.getChildAt(cl_o3.getChildCount() - 1);
        if (lastChild.getId() == R.id.dl_o3_1 || lastChild.getId() == R.id.dl_o3_2 || lastChild.getId() == R.id.dl_o3_3 || lastChild.getId() == R.id.dl_o3_4) {
            lastChild.setVisibility(View.GONE);
            LogUtils.d("隐藏最后一个分割线；视图Id= " + lastChild.getId());
        } else {
            // Reached when the last child is not one of the four dividers, and it is left as is.
            LogUtils.v("隐藏最后一个分割线；视图Id= " + lastChild.getId());
        }
    }

    /**
     * Sets the section text and adds 8dp to the text view's bottom padding once; a null root is
     * skipped.
     */
    private void setRoot_2_3(View fl, String data) {
        // A null root view is skipped, leaving the text and padding unchanged.
        if (fl != null) {
            TextView tv = fl.findViewById(R.id.tv_title);
            ImageView iv= fl.findViewById(R.id.iv_);
            tv.setText(data);
            // The tag, keyed by R.id.tv_title, records that the padding was added. Without it,
            // every reload would add another 8dp to the bottom.
            if (tv.getTag(R.id.tv_title) == null) {
                tv.setPadding(tv.getPaddingStart(), tv.getPaddingTop(), tv.getPaddingEnd(), tv.getPaddingBottom() + SizeUtils.dp2px(getContext(), 8));
                tv.setTag(R.id.tv_title, Boolean.TRUE);
            }
        }
    }

    @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_occupation3;
    }
}
