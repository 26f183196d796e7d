/*
 * Binds the library screen's main list, which mixes three row types chosen by itemType: a row
 * holding a horizontal grid of pinned items, a section title and article rows. The pinned row's
 * inner RecyclerView and its LibraryTopAdapter are built on the first bind of that row, and later
 * binds only swap their data. Saved scroll positions of the inner list live in scrollStates:
 * onViewRecycled writes them and initChildAdapter reads them back, unless the activity has flagged
 * a pull-to-refresh through setRefresh. LibraryActivity reaches the inner list through getTopRV.
 */
package com.solrotra.solrotra.dev2.module_mvc.library;

import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.library.entity.LibraryBaseBean;
import com.solrotra.solrotra.dev2.module_mvc.library.entity.LibraryBean;
import com.solrotra.solrotra.dev2.module_mvc.library.entity.LibraryTitleBean;
import com.solrotra.solrotra.dev2.module_mvc.library.entity.LibraryTopBean;
import com.solrotra.solrotra.dev2.module_mvc.library.entity.LibraryTopListBean;
import com.solrotra.solrotra.dev2.web.WebActivity;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.rv.Optimize;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

/**
 * 图书馆页面，适配器
 */
public class LibraryAdapter extends
        BaseMultiItemQuickAdapter<LibraryBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Inner list taken from the first holder bound as a pinned row; null until then, and getTopRV
     * returns it as it is.
     */
    private RecyclerView rv_top;
    private LibraryTopAdapter topAdapter;
    /**
     * Saved scroll states of the inner list, written when its holder is recycled and read when it
     * is bound again.
     */
    private ArrayMap<String, Parcelable> scrollStates = new ArrayMap<>();
    private RecyclerView.RecycledViewPool parentPool; //父RV复用池
    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;
    /**
     * One-shot flag: the activity sets it before a refreshed first page is bound, and the next
     * initChildAdapter call clears it.
     */
    private boolean isRefresh = false;

    public LibraryAdapter() {
        // 1：顶部分类列表，2：标题，0：文章
        addItemType(LibraryBaseBean.LIBRARY_TOP, R.layout.dev2_item_rv_library_top);
        addItemType(LibraryBaseBean.LIBRARY_TITLE, R.layout.dev2_item_rv_library_title);
        addItemType(LibraryBaseBean.LIBRARY, R.layout.dev2_item_rv_library);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        //仅顶部分类列表的子RV需要保存滑动状态
        if (holder.itemView instanceof RecyclerView) {
            // Stored in scrollStates, the same map initChildAdapter passes to getChildScrollStates
            // when the row is bound again.
            Optimize.saveChildInstanceState(holder, getData(), scrollStates, R.id.rv_top);
            //3.3 保存状态（回收-调用1次）
            LogUtils.d("保存滑动状态(回收-调用1次)");
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, LibraryBean item) {
        //1.1 获取/传递父RV（内部缓存里面复用池）
        RecyclerView recyclerView = getRecyclerView();
        // parentPool is only tested for null here, so the Optimize setup on the outer list runs on
        // the first bind and repeats only while the returned pool is null.
        if (parentPool == null) {
            // 1.2 获取父RV的复用池
            parentPool = Optimize.getParentRecycledViewPool(recyclerView);
            // 1.3 设置方向相同的RV只能滑动一个
            Optimize.setParentSingleScroll(recyclerView);
            LogUtils.v("获取父RV-Pool(只调用一次)");
        }
        if (item != null) {
            switch (item.itemType) {
                case LibraryBaseBean.LIBRARY:
                    // The placeholder stays in the recycled image view until Picasso's load
                    // finishes.
                    Picasso.get().load(item.getImageUrl())
                            .placeholder(R.mipmap.bg_solrotra_placeholder)
                            .into((ImageView) holder.getView(R.id.riv_image));
                    // A missing title or time is set to an empty string, so a reused row never
                    // keeps the previous article's text.
                    holder.setText(R.id.tv_title,
                            TextUtils.isEmpty(item.getListTitle()) ? "" : item.getListTitle());
                    holder.setText(R.id.tv_time,
                            TextUtils.isEmpty(item.getTime()) ? "" : item.getTime());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the article URL over whichever activity is on top, then
                            // records two statistics events: one with the article id and one with
                            // the entry point.
                            WebActivity.start(ActivityUtils.getTopActivity(), "文章详情", item.getUrl());
                            // 统计
                            if (getContext() instanceof LibraryActivity) {
                                //C0504-进入文章详情页
                                ((LibraryActivity)getContext()).getMyGlobals()
                                        .track(
                                                "C0504-进入文章详情页", "文章ID", item.getId());
                                ((LibraryActivity) getContext()).getMyGlobals()
                                        .track("C0504-进入文章详情页",
                                                "进入入口", "最新文章");
                            }
                        }
                    });
                    break;

                case LibraryBaseBean.LIBRARY_TOP:
                    // 顶部图书馆列表
                    if (item instanceof LibraryTopListBean) {
                        initChildAdapter(holder, (LibraryTopListBean) item);
                    }
                    break;
                case LibraryBaseBean.LIBRARY_TITLE:
                    // 标题（最新文章）
                    if (item instanceof LibraryTitleBean) {
                    }
                    break;
                default:
            }
        }
    }

    private void initChildAdapter(BaseViewHolder holder, LibraryTopListBean mTopList) {
        //处理顶部图书馆列表（RV）
        if (rv_top == null) {
            rv_top = holder.getView(R.id.rv_top);
            topAdapter = new LibraryTopAdapter(mTopList.getTopList());
            //1.4 子RV的布局管理器
            gridLayoutManager = new GridLayoutManager(getContext(), LibraryTopBean.LIBRARY_TOP_SPAN_COUNT, RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 0, the large-image item, takes two spans and every other item takes
                    // one. If the span count were 2, item 0 would fill the first column alone and
                    // items 1 and 2 would share the second.
                    if (position == 0) {
                        return 2;
                    }
                    return 1;
                }
            };
            gridLayoutManager.canScrollVertically();
            gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
            //设置方向相同的RV只能滑动一个
            Optimize.setParentSingleScroll(rv_top);
            //【有用】预取（让CPU提前加载数据，缓冲池），至少滑动卡顿时，可以有缓冲页面内容
            Optimize.setPrefetchCount(gridLayoutManager, 5);
            // 监听滑动监听-统计
            rv_top.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // C0503滑动图书馆分类
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                            && getContext() instanceof LibraryActivity) {
                        ((LibraryActivity) getContext()).getMyGlobals().track(
                                "C0503-滑动图书馆分类", "", "");
                    }
                }
            });
            rv_top.setLayoutManager(gridLayoutManager);
            rv_top.setAdapter(topAdapter);
        } else {
            // The existing inner list and layout manager are reused; only the pinned items change.
            topAdapter.setNewInstance(mTopList.getTopList());
        }
        //3.1 恢复滑动状态
        if (isRefresh) {
            isRefresh = false;
            //下拉刷新时不恢复子RV的滑动状态
        } else {
            LogUtils.v("恢复滑动状态(只调用多次)");
            Optimize.restoreChildInstanceState(gridLayoutManager,
                    Optimize.getChildScrollStates(holder, getData(), scrollStates));
        }
    }

    public RecyclerView getTopRV(){
        return rv_top;
    }

    public void setRefresh(boolean isRefresh){
        this.isRefresh = isRefresh;
    }
}
