/*
 * Shows partner logos in a three-column grid, with pull-to-refresh and loading, empty and error
 * states. initView sets up the error retry, the grid and the refresh layout, then loads the list
 * once. Retry and refresh both call getNetData, which fetches the whole list in one request with
 * no paging. Its callbacks pick the state view, replace the adapter's items and stop the refresh
 * spinner.
 */
package com.solrotra.solrotra.dev1.module_mvc.partner;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.common.utils.SizeUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.rv.decoration.GridSpaceItemDecoration;

import java.util.List;
import java.util.Objects;

public class PartnerActivity extends BaseActivity {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private PartnerAdapter partnerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner);
        myGlobals.track("C0116-进入【合作伙伴】页", "", "");
    }

    @Override
    protected void initView() {
        initMsv();
        initAdapter();
        initSfl();
        getNetData();
    }

    private void initMsv() {
        // requireNonNull fails at once if the state view has no error layout. The retry button
        // inside it switches to loading and requests the list again.
        Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR), "院校简介多状态页面为空")
                .findViewById(R.id.bt_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                        getNetData();
                    }
                });
    }

    private void initSfl() {
        srl.setColorSchemeResources(R.color.main);
        srl.setProgressBackgroundColorSchemeResource(R.color.foreground);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh fetches the full list again. There is no page number to reset.
                getNetData();
            }
        });
        srl.setEnabled(true);
    }

    private void initAdapter() {
        partnerAdapter = new PartnerAdapter();
        // Three cells per row. Horizontal scrolling is off, and vertical scrolling is reported as
        // always possible.
        GridLayoutManager glm = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // Cell spacing is 12dp, converted to pixels for the screen's density.
        rv.addItemDecoration(new GridSpaceItemDecoration(SizeUtils.dp2px(getContext(), 12), true).setEndFromSize(0));
        rv.setLayoutManager(glm);
        rv.setAdapter(partnerAdapter);
    }

    private void getNetData() {
        BaseRequest.netList(mRxLife, SolrotraApi.api().getPartnersInfo(), new ResponseSolrotra<List<PartnerBean>>() {
            @Override
            public void onSuccess(int code, List<PartnerBean> list) {
                // An empty list shows the empty view and leaves the adapter's old items in place.
                // Any non-empty list replaces them all.
                if (list.isEmpty()) {
                    msv.setViewState(MultiStateView.ViewState.EMPTY);
                } else {
                    msv.setViewState(MultiStateView.ViewState.CONTENT);
                    partnerAdapter.setNewInstance(list);
                }
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Any failure shows the error view with retry, even during a refresh over content
                // that was already shown.
                msv.setViewState(MultiStateView.ViewState.ERROR);
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
            }

            @Override
            public void onStart() {
                // During pull-to-refresh, the refresh spinner is the only loading sign. Otherwise
                // the full-screen loading view covers the grid.
                if (!srl.isRefreshing()) {
                    msv.setViewState(MultiStateView.ViewState.LOADING);
                }
            }
        });
    }

}
