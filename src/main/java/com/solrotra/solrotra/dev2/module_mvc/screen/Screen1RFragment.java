/*
 * Shows the paged list of recommended majors for a subject selection. initView reads the choices
 * from the fragment arguments and wires refresh, error retry and the adapter, and lazyInit then
 * asks for page 1. The callbacks of getNetData share the currentPage field: page 1 drives the
 * full-screen loading, empty and error states, and later pages drive the load-more footer.
 * mNetData keeps the last response so the load-more listener can see whether the server reported
 * the last page. getEntity turns each item into a title node with child content nodes.
 */
package com.solrotra.solrotra.dev2.module_mvc.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.solrotra.solrotra.dev2.entity.RecommendListBean;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.CourseSelectVos;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.RecommendBean;
import com.solrotra.solrotra.dev2.module_mvc.screen.adapter.RecommendAdapter;
import com.solrotra.solrotra.dev2.module_mvc.screen.adapter.entity.RecommendContentNode;
import com.solrotra.solrotra.dev2.module_mvc.screen.adapter.entity.RecommendTitleNode;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.CustomLoadMoreView;
import com.solrotra.common.widget.MultiStateView;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 选科查询结果-专业列表
 * </pre>
 */
public class Screen1RFragment extends BaseLazyFragment {

	public static Screen1RFragment create() {
		return new Screen1RFragment();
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

	private RecommendAdapter mAdapter;

	/**
	 * Last successful response. The load-more listener reads its page info to decide whether to
	 * stop.
	 */
	private RecommendListBean mNetData;
	private static final int START_PAGE = 1;
	/**
	 * The page the callbacks treat as current. It is reset to 1 on entry and on refresh, advanced
	 * before a load-more request, replaced by the server's curPage on success, and stepped back
	 * when a later page fails.
	 */
	private int currentPage = START_PAGE;

	@Override
	public void lazyInit() {
		// Tracking is skipped while the fragment is not attached to a SelectActivity.
		if (getSelectActivity() != null) {
			getSelectActivity().getMyGlobals().track("C0406-进入选科查询结果-专业列表", "", "");
		}
		// Reset so onStart shows the full-screen loader and onSuccess replaces the list instead of
		// appending.
		currentPage = START_PAGE;
		LogUtils.w("测试懒加载-请求网络数据= " + currentPage);
		getNetData(currentPage);
	}

	@Override
	protected void initView() {
		Bundle bundle = getArguments();
		if (null != bundle) {
			first = bundle.getString("INTENT_FIRST_CHOICE");
			second = bundle.getString("INTENT_SECOND_CHOICE");
			third = bundle.getString("INTENT_THIRD_CHOICE");
			province = bundle.getString("INTENT_PROVINCE");
			professionType = bundle.getString("INTENT_PROFESSION_TYPE");
		}
		// initAdapter configures rv, so the bound views must already be in place when initView
		// runs.
		initSfl();
		initMsv();
		initAdapter();
	}

	private void initAdapter() {
		mAdapter = new RecommendAdapter();

		//上拉加载
		mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// When the last response marked its page as over, load-more ends. Otherwise the
				// field is advanced before the call, so the callbacks see the new page: 2 becomes
				// 3 and page 3 is requested.
				if (mNetData.getRecomProVosPage() != null && mNetData.getRecomProVosPage().getOver()) {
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
				// One tracking event is sent each time a drag starts. Settling and idle states are
				// ignored.
				if ((newState == RecyclerView.SCROLL_STATE_DRAGGING) && getSelectActivity() != null) {
					getSelectActivity().getMyGlobals().track("C0407-滑动选科查询结果-专业列表", "", "");
				}
			}
		});

		rv.setAdapter(mAdapter);
	}

	private void initSfl() {
		srl.setColorSchemeResources(R.color.main);
		srl.setProgressBackgroundColorSchemeResource(R.color.foreground);
		srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh restarts from page 1, so the response replaces the list rather
				// than adding to it.
				currentPage = START_PAGE;
				getNetData(currentPage);
			}
		});
		srl.setEnabled(true);//使能下拉刷新
	}

	private void initMsv() {
		View errorView = msv.getView(MultiStateView.ViewState.ERROR);
		View button = errorView.findViewById(R.id.bt_retry);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The error view is only shown when page 1 fails, so this normally requests page 1
				// again.
				getNetData(currentPage);
			}
		});
	}

	/**
	 * Filter values taken from the arguments. They stay empty strings when no arguments bundle was
	 * given.
	 */
	private String first = "";
	private String second = "";
	private String third = "";
	private String province = "";
	private String professionType = "";

	private void getNetData(final int currentPage) {
		// Without the host activity no request is made and no view state changes.
		if (getSelectActivity() == null) {
			return;
		}
		final ParseUser user = UserUtils.getUser();
		//第一项时传空字符串
		String type = SelectSubjectActivity.SUB_SUBJECTS[0].equals(professionType) ? "" : professionType;
		LogUtils.d("首选= " + first + "，再选= " + second + "," + third + "，学科= " + type + "，用户Id= " + user.getObjectId()
				+ "，一页个数= " + 20 + "，几页= " + currentPage);
		// The two later choices go out as one comma-joined value, so "X" and "Y" become "X,Y". The
		// page size is fixed at 20, and the user's object id is passed twice.
		BaseRequest.netBean(mRxLife, SolrotraApi.api().getCourseSelectionChoise(user.getSessionToken(), user.getObjectId(), first, second + "," + third, province, type, user.getObjectId(), 20, currentPage),
				new ResponseSolrotra<RecommendListBean>() {
					@Override
					public void onSuccess(int code, RecommendListBean listBean) {

						//更新当前页码
						if (listBean.getRecomProVosPage() != null) {
							// The server's page number replaces the local one, so the next
							// load-more increments from it.
							Screen1RFragment.this.currentPage = listBean.getRecomProVosPage().getCurPage();
						}
						mNetData = listBean;
						List<RecommendBean> recommendBeans = listBean.getRecomProVos();
						if (mNetData == null || recommendBeans == null || recommendBeans.isEmpty()) {
							// An empty first page shows the empty state with the profession hint.
							// An empty later page ends load-more without changing the list.
							if (Screen1RFragment.this.currentPage == START_PAGE) {//第一次，刷新或是网络请求，列表为空
								View emptyView = msv.getView(MultiStateView.ViewState.EMPTY);
								TextView textView = emptyView.findViewById(R.id.tv_emptyHint);
								textView.setText(R.string.no_search_data_profession);
								msv.setViewState(MultiStateView.ViewState.EMPTY);
							} else {
								mAdapter.getLoadMoreModule().loadMoreEnd();
							}
							if (srl.isRefreshing()) {
								srl.setRefreshing(false);
							}
							return;
						}
						if (Screen1RFragment.this.currentPage == START_PAGE) {//第一次
							// The flag lives on the activity, so subtractCount runs only for the
							// first page-1 response that has data. Later refreshes skip it while
							// the activity keeps the flag set.
							if (!getSelectActivity().isHaveData()) {//只第一次刷新无数据网络请求成功有数据减一次
								SelectSubjectActivity.subtractCount(mRxLife);
								getSelectActivity().setHaveData(true);
								LogUtils.w("选科次数=，只减一次(除非退出重新进来)，" + "是否减了= " + getSelectActivity().isHaveData());
							} else {
								LogUtils.v("选科次数=，只减一次(除非退出重新进来)，" + "是否减了= " + getSelectActivity().isHaveData());
							}
							// Page 1 replaces the whole list and turns load-more on for the
							// following pages.
							mAdapter.setNewInstance(getEntity(recommendBeans));
							mAdapter.getLoadMoreModule().setEnableLoadMore(true);
						} else {//2-1，加载更多
							mAdapter.addData(getEntity(recommendBeans));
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
						if (Screen1RFragment.this.currentPage == START_PAGE) {//1，刷新和第一次请求网络
							msv.setViewState(MultiStateView.ViewState.ERROR);
						} else {//2-4，加载失败
							// Step back so the next load-more asks for the same page again. For
							// example, a failed page 3 leaves 2, and the next increment requests
							// 3.
							Screen1RFragment.this.currentPage--;
							mAdapter.getLoadMoreModule().loadMoreFail();
						}
						if (srl.isRefreshing()) {
							srl.setRefreshing(false);
						}
					}

					@Override
					public void onStart() {
						//第一次请求网络不显示下拉提示
						if (Screen1RFragment.this.currentPage == START_PAGE && !srl.isRefreshing()) {
							// Only a first-page request that was not started by pulling shows the
							// full-screen loader. A refresh keeps its own spinner, and later pages
							// use the load-more footer.
							msv.setViewState(MultiStateView.ViewState.LOADING);
						}
					}
				});
	}

	@NonNull
	private List<BaseNode> getEntity(List<RecommendBean> data) {
		// Builds one title node per bean, with content nodes for its course items from index 1
		// onward. For example, 4 items give 3 children from indices 1 to 3, and the one at index 3
		// is marked as the end. A bean with a single item gets a title with no children.
		List<BaseNode> nodeList = new ArrayList<>();
		for (int i = 0; i < data.size(); i++) {
			//这个是二级列表
			List<BaseNode> list = new ArrayList<>();
			List<CourseSelectVos> courseSelectVoList = data.get(i).getCourseSelectVos();
			for (int j = 1; j < courseSelectVoList.size(); j++) {//循环跳过第一个
				RecommendContentNode gtContentNode = new RecommendContentNode(courseSelectVoList.get(j));
				if (j == courseSelectVoList.size() - 1) {
					gtContentNode.setEnd(true);
				}
				list.add(gtContentNode);
			}
			RecommendTitleNode parentNode = new RecommendTitleNode(list, data.get(i));
			nodeList.add(parentNode);
		}
		return nodeList;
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
