/*
 * Keeps the horizontal scroll position of RecyclerViews nested inside items of an outer list, and
 * offers helpers for direction locking, shared view pools and prefetch. saveChildInstanceState
 * stores the inner LayoutManager state in a caller-owned ArrayMap, and getChildScrollStates later
 * fetches it with the same key. restoreChildInstanceState then applies that state, or scrolls to
 * the start when nothing was saved. The key is the item's view type, so all items of one type
 * share one saved state and each save overwrites the last.
 */
package com.solrotra.common.widget.rv;

import android.os.Parcelable;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * <pre>
 *     Item滑动：横向列表
 *          只做了保存状态和数据。
 * </pre>
 */
public class Optimize {
    // ------------------------------------- Item滑动：横向列表 --------------------------------------

    /**
     * <pre>
     *     要操作之前使用
     *     getChildScrollStates() 或者
     *     restoreChildInstanceState() 方法。
     *     @param viewHolder 列表的 ViewHolder
     *     @param id  列表中item（横向）ID 如 R.id.rv
     *     @param map 保存数据的容器，其中key规则：getStatesId() 为一组item的数据key相同
     *
     *     @see #getChildScrollStates
     * </pre>
     */
    public static void saveChildInstanceState(RecyclerView.ViewHolder viewHolder, List<? extends MultiItemEntity> data, ArrayMap<String, Parcelable> map, int id) {
        if (viewHolder != null) {
            // The key comes from the holder's layout position; for example an item at position 3
            // whose itemType is 2 is stored under "2".
            String statesId = getStatesId(data, viewHolder.getLayoutPosition());
            View view = viewHolder.itemView.findViewById(id);
            LogUtils.v("滑动状态 " + view);
            // The instanceof test also rejects null, so a missing view or one that is not a
            // RecyclerView saves nothing.
            if (view != null && view instanceof RecyclerView) {

                RecyclerView rv = (RecyclerView) view;
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                LogUtils.d("滑动状态 横RV != null，ID= " + rv.getId());
                if (layoutManager != null) {
                    Parcelable parcelable = layoutManager.onSaveInstanceState();
                    // put replaces any earlier state for the same type; positions outside the list
                    // all share the "" key.
                    map.put(statesId, parcelable);
                    LogUtils.i("滑动状态 保存状态，键" + statesId + "，值" + parcelable);
                }
            }
        }
    }

    /**
     * <pre>
     *     要操作之前使用
     *     restoreChildInstanceState() 方法
     *
     *     @see #saveChildInstanceState
     * </pre>
     */
    public static Parcelable getChildScrollStates(BaseViewHolder viewHolder, List<? extends MultiItemEntity> data, ArrayMap<String, Parcelable> arrayMap) {
        // The map is required here, so a null map fails at once rather than being treated as an
        // empty lookup.
        if (arrayMap == null) throw new NullPointerException("保存的状态不能为空");
        String statesId = Optimize.getStatesId(data, viewHolder.getLayoutPosition());
        // An unknown key yields null, which restoreChildInstanceState turns into a scroll to
        // position 0.
        Parcelable parcelable = arrayMap.get(statesId);
        LogUtils.e("滑动状态 恢复状态，键" + statesId + "，值" + parcelable);
        return parcelable;
    }

    /**
     * <pre>
     *     以该位置 item 的类型作为状态的键，做了越界检测
     * </pre>
     */
    public static String getStatesId(List<? extends MultiItemEntity> data, int position) {
        // RecyclerView.NO_POSITION (-1) or a position at or past the end falls through to the ""
        // key instead of throwing.
        if (position >= 0 && position < data.size()) {
            return String.valueOf(data.get(position).getItemType());
        }
        return "";
    }

    /**
     * <pre>
     *     @see Optimize
     *
     *     @param parcelable 状态值，为空时滚动到首位
     * </pre>
     */
    public static void restoreChildInstanceState(RecyclerView.LayoutManager horizontalLinearLayoutManager, Parcelable parcelable) {
        if (parcelable != null) {
            horizontalLinearLayoutManager.onRestoreInstanceState(parcelable);
        } else {
            // With no saved state, the reused child list is moved to its first item so it does not
            // keep a previous item's offset.
            horizontalLinearLayoutManager.scrollToPosition(0);
        }
    }

    // ---------------------------------- Item滑动：Item滑动方向重叠修复 -------------------------------

    /**
     * 方向敏感滑动<br>
     * 保证了不会出现水平滑动与垂直滑动时出现RV相互干扰的问题
     * <p>
     * 若用户未需要此方法的，则不需要调用
     *
     * @param rv RecyclerView的父容器（只针对父容器）
     */
    public static void setParentSingleScroll(RecyclerView rv) {
        // 水平滑动与垂直滑动
        SingleScrollDirectionEnforcer directionEnforcer = new SingleScrollDirectionEnforcer();
        // One enforcer instance is registered for both touch events and scroll callbacks of the
        // outer list.
        rv.addOnItemTouchListener(directionEnforcer);
        rv.addOnScrollListener(directionEnforcer);
    }

    // ---------------------------------- Item滑动：Item复用容器 --------------------------------------

    /**
     * 复用容器
     * <p>
     * todo 如果子RV的个别（或者多个）Item类型不同，设置为公用容器，则会出现没有预期的复用现象，
     * todo 解决方法：若有个别item类型不同，将其不同的item类型值，超过RV最大可见的item个数即可
     *
     * @param rv              子的 RecyclerView
     * @param recycledViewPool 复用池
     */
    public static void setChildRecycledViewPool(RecyclerView rv, RecyclerView.RecycledViewPool recycledViewPool) {
        rv.setRecycledViewPool(recycledViewPool);
    }

    /**
     * 必须在设置 RV 和 适配器后执行
     *
     * @param parentRV 父容器 RecyclerView
     */
    @Nullable
    public static RecyclerView.RecycledViewPool getParentRecycledViewPool(RecyclerView parentRV) {
        // A null parent gives a null pool instead of throwing.
        return (parentRV != null) ? parentRV.getRecycledViewPool() : null;
    }

    // --------------------------------- Item加载提高：预加载 ---------------------------------

    /**
     * 预加载 最大预加载的数量。也可以当作最大预加载距离
     */
    public static void setPrefetchCount(LinearLayoutManager horizontalLinearLayoutManager, @IntRange(from = 0) int prefetchCount) {
        // Sets how many items this layout manager prefetches when its nested RecyclerView first
        // comes into view; 0 is the lowest allowed value.
        horizontalLinearLayoutManager.setInitialPrefetchItemCount(prefetchCount);
    }
}
