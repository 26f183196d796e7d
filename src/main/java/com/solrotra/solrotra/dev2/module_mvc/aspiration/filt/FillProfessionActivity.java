/*
 * Screen that lists profession categories for one admission batch. start passes the batch through
 * the intent, and initView reads it back and fills the adapter with
 * FilterProfession.getProfessionList for that batch. The whole list is set at once, so the
 * load-more hook closes straight away and pull-to-refresh is turned off. Tapping an item is
 * handled by FillProfessionAdapter, which reads the batch back through getBatch.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.filt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;

public class FillProfessionActivity extends BaseActivity {

	{
		SolrotraApi.api();
	}

	@BindView(R.id.msv)
	MultiStateView msv;
	@BindView(R.id.srl)
	SwipeRefreshLayout srl;
	@BindView(R.id.rv)
	RecyclerView rv;

	private FillProfessionAdapter mAdapter;

	
	/**
	 * 以下为挂载的数据
	 */
	private String batch = "本科"; //录取批次
	
	/**
	 * Opens the screen with the batch under the "batch" extra, which initView reads back.
	 */
	public static void start(Context context, String batch) {
		Intent intent = new Intent(context, FillProfessionActivity.class);
		intent.putExtra("batch", batch);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dev2_activity_fill_profession);
		// Sends a tracking event each time the screen is created.
		myGlobals.track("L0801-进入选择专业页", "", "");
	}

	@Override
	protected void initView() {
		// This overwrites the default "本科". If the extra is missing the value is null, and
		// getProfessionList then fails when it calls contains.
		batch = getIntent().getStringExtra("batch");
		LogUtils.i("携带参数= " + batch);
		
		initAdapter();
		// The full category list is set in one step, and no network request is made.
		mAdapter.setNewInstance(FilterProfession.getProfessionList(batch));
		// Pull-to-refresh stays off because the list never changes here.
		srl.setEnabled(false);
	}

	private void initMsv() {
		View error = msv.getView(MultiStateView.ViewState.ERROR);
		View reload = error.findViewById(R.id.bt_retry);
		reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				msv.setViewState(MultiStateView.ViewState.LOADING);
			}
		});
	}

	/**
	 * Needs rv to be bound already, because the adapter is attached to it here.
	 */
	private void initAdapter() {
		mAdapter = new FillProfessionAdapter();
		mAdapter.getLoadMoreModule().setAutoLoadMore(true);
		mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
		// All items are already present, so a load-more request is ended at once and the "no more
		// data" state is shown.
		mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
				mAdapter.getLoadMoreModule().loadMoreEnd();
		});
		rv.setAdapter(mAdapter);
		rv.setLayoutManager(new LinearLayoutManager(getContext()));
		rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}
		});
		
	}

	/**
	 * The left header icon closes the screen.
	 */
	@OnClick(R.id.iv_left)
	public void iv_left(View v) {
		finish();
	}

	/**
	 * The adapter reads this to pass the batch on when an item is tapped.
	 */
	public String getBatch() {
		return batch;
	}

	
}
