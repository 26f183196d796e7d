/*
 * Shows the career development tab of an occupation detail screen. lazyInit reads the occupation
 * id from the arguments and requests the data. The request callback moves the multi-state view
 * from loading to empty, content or error. On content, setNetData fills a RecyclerView with the
 * stage list and fills five salary text views, hiding each section whose data is missing. The
 * error view's retry button and reGetNetData repeat the same request with the stored id, while the
 * guest, non-VIP and VIP hooks only switch the VipStateView.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f4;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.BaseOccupationFragment;
import com.solrotra.solrotra.dev2.utils.VipViewUtils;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.widget.VipStateView;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;

import java.util.Objects;

public class Occupation4Fragment extends BaseOccupationFragment {

    @BindView(R.id.vsv)
    VipStateView vsv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.g_o4_1)
    Group g_o4_1;
    @BindView(R.id.dl_o4_1)
    View dl_o4_1;

    @BindView(R.id.rv_o4_1)
    RecyclerView rv_o4_1;
    @BindView(R.id.g_o4_2)
    Group g_o4_2;
    @BindView(R.id.tv_salary1)
    TextView tv_salary1;
    @BindView(R.id.tv_salary2)
    TextView tv_salary2;
    @BindView(R.id.tv_salary3)
    TextView tv_salary3;
    @BindView(R.id.tv_salary4)
    TextView tv_salary4;
    @BindView(R.id.tv_salary5)
    TextView tv_salary5;


    /**
     * Set only in lazyInit. It stays null when the fragment has no arguments, and the request is
     * still sent with null.
     */
    private String mId;
    /**
     * Holds the last successful response. setNetData reads its result and assumes it is non-null.
     */
    private Occupation4Bean mNetData;
    protected Occupation4Adapter1 o4_1Adapter;

    public static Occupation4Fragment create() {
        return new Occupation4Fragment();
    }





    @Override
    public void onPause() {
        super.onPause();

        // stayTime comes from the base class. It is sent as text on every pause, so several pauses
        // produce several events.
        myGlobals.track("I0312-职业详情页-发展停留时长", "停留时长", String.valueOf(stayTime));

        LogUtils.i("职业-4：停留= " + stayTime);
    }



    @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_occupation4;
    }

    @Override
    protected void initView() {
        initMsv();
    }




    @Override
    public void lazyInit() {
        Bundle data = getArguments();
        if (data != null) {
            // The id is stored as a Serializable and cast to String, so a value of any other type
            // throws ClassCastException here.
            mId = (String) data.getSerializable("occupation_id");
        }

        getNetData(mId);
    }



    private void initMsv() {
        // Throws NullPointerException with this message if the multi-state view has no error
        // layout. The retry button must also exist inside that layout.
        Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR),
                "多状态控件不能为空")
                .findViewById(R.id.bt_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The state switches to LOADING immediately on click, and the request's
                        // onStart sets it again.
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                        getNetData(mId);
                    }
                });
    }

    @Override
    public void setGuest() {
        super.setGuest();

        // The null check skips the update when the views are not bound.
        if (vsv != null) {
            // This class passes 2 for guest, 1 for non-VIP and 0 for VIP.
            vsv.setViewState(2);
            VipViewUtils.setGuestView(getOActivity(), vsv,
                    "",
                    "Zhuge.H03.H0312_k_页面来源",
                    "Zhuge.H03.H0312_v1_选考建议"
            );
        }
    }

    @Override
    public void setNoVip() {
        super.setNoVip();

        if (vsv != null) {
            vsv.setViewState(1);
            VipViewUtils.setNoVipView(getOActivity(), vsv,
                    "", "页面来源", "专业详情-选考建议");
        }
    }

    @Override
    public void setVip() {
        super.setVip();
        if (vsv != null) { vsv.setViewState(0); }
    }


    @Override
    protected void reGetNetData() {
        super.reGetNetData();
        getNetData(mId);
        isReGetNetData = true;
    }

    private void getNetData(String id) {
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getOccupationDevelop(
                UserUtils.getUserToken(),
                UserUtils.getUserId(),
                id
        ), new ResponseSolrotra<Occupation4Bean>() {
            @Override
            public void onSuccess(int code, Occupation4Bean responseBean) {
                mNetData = responseBean;
                // A null body or a missing result shows the empty state and skips setNetData,
                // because setNetData relies on result being non-null.
                if (mNetData == null || mNetData.getResult() == null) {
                    msv.setViewState(MultiStateView.ViewState.EMPTY);
                    return;
                }

                msv.setViewState(MultiStateView.ViewState.CONTENT);
                setNetData();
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

    private void setNetData() {
        Occupation4Bean.O4ResultBean res = mNetData.getResult();

        // A null or empty list hides both the group and the divider; otherwise both are shown.
        if (res.getO4_1Data() != null && !res.getO4_1Data().isEmpty()) {
            if (o4_1Adapter == null) {
                // The first load also installs the LinearLayoutManager. Later loads keep that
                // manager and only swap in a new adapter over the new list.
                o4_1Adapter = new Occupation4Adapter1(res.getO4_1Data());
                rv_o4_1.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_o4_1.setAdapter(o4_1Adapter);
            }
            else {
                o4_1Adapter = new Occupation4Adapter1(res.getO4_1Data());
                rv_o4_1.setAdapter(o4_1Adapter);
            }

            g_o4_1.setVisibility(View.VISIBLE);
            dl_o4_1.setVisibility(View.VISIBLE);
        }
        else {
            g_o4_1.setVisibility(View.GONE);
            dl_o4_1.setVisibility(View.GONE);
        }


        // The salary group is hidden only when all five strings are null or empty. For example, if
        // only the first string is "10k", the group shows, tv_salary1 reads "10k" and the other
        // four are blank.
        if (TextUtils.isEmpty(res.getO4_2_1Data())
                && TextUtils.isEmpty(res.getO4_2_2Data())
                && TextUtils.isEmpty(res.getO4_2_3Data())
                && TextUtils.isEmpty(res.getO4_2_4Data())
                && TextUtils.isEmpty(res.getO4_2_5Data())
        ) {
            g_o4_2.setVisibility(View.GONE);
        }
        else {
            tv_salary1.setText(TextUtils.isEmpty(res.getO4_2_1Data()) ? "" : res.getO4_2_1Data());
            tv_salary2.setText(TextUtils.isEmpty(res.getO4_2_2Data()) ? "" : res.getO4_2_2Data());
            tv_salary3.setText(TextUtils.isEmpty(res.getO4_2_3Data()) ? "" : res.getO4_2_3Data());
            tv_salary4.setText(TextUtils.isEmpty(res.getO4_2_4Data()) ? "" : res.getO4_2_4Data());
            tv_salary5.setText(TextUtils.isEmpty(res.getO4_2_5Data()) ? "" : res.getO4_2_5Data());
            g_o4_2.setVisibility(View.VISIBLE);
        }
    }
}
