/*
 * Shows the paged list of occupations for a subject selection, and hands the occupation beans
 * straight to the adapter. initView reads the three choices and wires refresh and error retry.
 * lazyInit creates the adapter and asks for page 1. The callbacks of getNetData share the
 * currentPage field: page 1 drives the full-screen states, and later pages drive the load-more
 * footer. mNetData keeps the last response so the load-more listener can check whether its page
 * was the last.
 */
package com.solrotra.solrotra.dev2.module_mvc.screen;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SelectSubjectActivity;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseLazyFragment;
import com.solrotra.solrotra.dev2.entity.OccupationListBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.screen.adapter.OccupationAdapter;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.parse.ParseUser;

import java.util.List;

/**
 * <pre>
 *     desc   : 选科查询结果-职业列表
 * </pre>
 */
public class Screen2OFragment extends BaseLazyFragment {

	public static Screen2OFragment create() {
		return new Screen2OFragment();
	}

	@Override
	protected int _onCreateView() {
		LogUtils.i("测试懒加载");
		return R.layout.dev2_fragment_screen;
	}

	@BindView(R.id.srl)
	SwipeRefreshLayout srl;
	@BindView(R.id.msv)
	MultiStateView msv;
	@BindView(R.id.rv)
	RecyclerView rv;

	private OccupationAdapter mAdapter;

	/**
	 * Last successful response. The load-more listener reads its page info to decide whether to
	 * stop.
	 */
	private OccupationListBean mNetData;
	private static final int START_PAGE = 1;
	/**
	 * Reset to 1 on entry and refresh, advanced before each load-more, taken from the server's
	 * curPage on success, and stepped back when a later page fails.
	 */
	private int currentPage = START_PAGE;

	/**
	 * 请求网络数据
	 */
	@Override
	public void lazyInit() {
		if (getSelectActivity() != null) {
			getSelectActivity().getMyGlobals().track("C0410-进入选科查询结果-职业列表", "", "");
		}
		// The adapter is built here, just before the first request whose callbacks fill it.
		initAdapter();
		currentPage = START_PAGE;
		LogUtils.w("测试懒加载-请求网络数据= " + currentPage);
		getNetData(currentPage);
	}

	/**
	 * 初始化View
	 */
	@Override
	protected void initView() {
		Bundle bundle = getArguments();
		if (null != bundle) {
			first = bundle.getString("INTENT_FIRST_CHOICE");
			second = bundle.getString("INTENT_SECOND_CHOICE");
			third = bundle.getString("INTENT_THIRD_CHOICE");
		}
		initSfl();
		initMsv();
	}

	/**
	 * 初始化适配器（RecyclerView）
	 */
	private void initAdapter() {
		mAdapter = new OccupationAdapter();

		mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {

				// When the last page is reported as over, load-more ends. Otherwise the field is
				// advanced first, so page 2 becomes 3 and page 3 is requested.
				if (mNetData.getOccupationVosPage() != null && mNetData.getOccupationVosPage().getOver()) {
					mAdapter.getLoadMoreModule().loadMoreEnd();
				} else {
					getNetData(++currentPage);
				}
			}
		});

		//自动加载，到最后时候
		mAdapter.getLoadMoreModule().setAutoLoadMore(true);
		mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

		rv.setLayoutManager(new LinearLayoutManager(getContext()) {
			@Override
			public boolean canScrollHorizontally() {
				return false;
			}
		});
		rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// One tracking event per drag start. Other scroll states are ignored.
				if ((newState == RecyclerView.SCROLL_STATE_DRAGGING) && getSelectActivity() != null) {
					getSelectActivity().getMyGlobals().track("C0411-滑动选科查询结果-职业列表", "", "");
				}
			}
		});

		rv.setAdapter(mAdapter);
	}

	/**
	 * 初始化SwipeRefreshLayout
	 */
	private void initSfl() {
		srl.setColorSchemeResources(R.color.main);
		srl.setProgressBackgroundColorSchemeResource(R.color.foreground);
		srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Restarting at page 1 makes the response replace the list instead of appending to
				// it.
				currentPage = START_PAGE;
				getNetData(currentPage);
			}
		});
		srl.setEnabled(true);
	}

	/**
	 * 初始化MultiStateView
	 */
	private void initMsv() {
		View errorView = msv.getView(MultiStateView.ViewState.ERROR);
		View button = errorView.findViewById(R.id.bt_retry);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The error view only appears after page 1 fails, so this normally requests page 1
				// again.
				getNetData(currentPage);
			}
		});
	}

	private String first = "";//首选
	private String second = "";//再选（前）
	private String third = "";//再选（后）

	/**
	 * 请求网络数据
	 */
	private void getNetData(final int currentPage) {
		// Without the host activity nothing is requested and no view state changes.
		if (getSelectActivity() == null) {
			return;
		}
		final ParseUser user = UserUtils.getUser();
		//请求网络，成功则放列表内容，失败就显示一个默认的图
		BaseRequest.netBean(mRxLife, SolrotraApi.api().getCourseSelectionOccupation(user.getSessionToken(), user.getObjectId(), first, second + "," + third, user.getObjectId(), 20, currentPage),
				new ResponseSolrotra<OccupationListBean>() {
					@Override
					public void onSuccess(int code, OccupationListBean listBean) {
						//更新当前页码
						if (listBean.getOccupationVosPage() != null) {
							// The server's page number becomes the base for the next load-more
							// increment.
							Screen2OFragment.this.currentPage = listBean.getOccupationVosPage().getCurPage();
						}
						mNetData = listBean;
						List<OccupationBean> occupationList = listBean.getOccupationVos();
						if (mNetData == null || occupationList == null || occupationList.isEmpty()) {
							// An empty first page shows the default empty view with no custom
							// hint. An empty later page ends load-more without changing the list.
							if (Screen2OFragment.this.currentPage == START_PAGE) {//第一次，刷新或是网络请求，列表为空
								//显示全屏缺省页
								msv.setViewState(MultiStateView.ViewState.EMPTY);
							} else {
								mAdapter.getLoadMoreModule().loadMoreEnd();
							}
							if (srl.isRefreshing()) {
								srl.setRefreshing(false);
							}
							return;
						}
						if (Screen2OFragment.this.currentPage == START_PAGE) {//第一次
							// The activity-level flag lets subtractCount run only for the first
							// page-1 response with data. Later refreshes skip it while the flag
							// stays set.
							if (!getSelectActivity().isHaveData()) {//只第一次刷新无数据网络请求成功有数据减一次
								SelectSubjectActivity.subtractCount(mRxLife);
								getSelectActivity().setHaveData(true);
								LogUtils.w("选科次数=，只减一次(除非退出重新进来)，" + "是否减了= " + getSelectActivity().isHaveData());
							} else {
								LogUtils.v("选科次数=，只减一次(除非退出重新进来)，" + "是否减了= " + getSelectActivity().isHaveData());
							}
							// Page 1 replaces the whole list and turns load-more on for the
							// following pages.
							mAdapter.setNewInstance(listBean.getOccupationVos());
							mAdapter.getLoadMoreModule().setEnableLoadMore(true);
						} else {//2-1，加载更多
							mAdapter.addData(listBean.getOccupationVos());
							//2-2，加载完成
							mAdapter.getLoadMoreModule().loadMoreComplete();
						}
						msv.setViewState(MultiStateView.ViewState.CONTENT);
						if (srl.isRefreshing()) {
							srl.setRefreshing(false);
						}
					}

					@Override
					public void onFailed(int code, String errorMsg) {
						if (Screen2OFragment.this.currentPage == START_PAGE) {//1，刷新和第一次请求网络
							msv.setViewState(MultiStateView.ViewState.ERROR);
						} else {//2-4，加载失败
							// Going back one page makes the next load-more retry the same page.
							// For example, a failed page 3 leaves 2, and the next increment asks
							// for 3 again.
							Screen2OFragment.this.currentPage--;
							mAdapter.getLoadMoreModule().loadMoreFail();
						}
						if (srl.isRefreshing()) {
							srl.setRefreshing(false);
						}
					}

					@Override
					public void onStart() {
						//第一次请求网络不显示下拉提示
						if (Screen2OFragment.this.currentPage == START_PAGE && !srl.isRefreshing()) {
							// Only a first-page request not started by pulling shows the
							// full-screen loader. A refresh shows its own spinner instead.
							msv.setViewState(MultiStateView.ViewState.LOADING);
						}
					}
				});
	}

	private SelectActivity getSelectActivity() {
		// Returns null when the fragment is detached or hosted by another activity type. Callers
		// check for null before using it.
		if (getActivity() != null && getActivity() instanceof SelectActivity) {
			return (SelectActivity) getActivity();
		} else {
			return null;
		}
	}
}
