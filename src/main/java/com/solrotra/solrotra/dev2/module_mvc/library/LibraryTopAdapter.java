/*
 * Binds the pinned items shown in the horizontal strip of the library list's first row. Each
 * LibraryTopBean's itemType picks one of two layouts, and LibraryActivity gives the large-image
 * type only to the first item. Every item shows its image and title and opens the category screen
 * with its title when tapped; only the large item also shows its describe text.
 */
package com.solrotra.solrotra.dev2.module_mvc.library;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.library.category.CategoryActivity;
import com.solrotra.solrotra.dev2.module_mvc.library.entity.LibraryTopBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LibraryTopAdapter extends
        BaseMultiItemQuickAdapter<LibraryTopBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * The given list becomes the adapter's data; LibraryAdapter later replaces it through
     * setNewInstance.
     */
    public LibraryTopAdapter(List<LibraryTopBean> topList) {
        super(topList);
        // 11：首项（大图），0：其余项
        addItemType(LibraryTopBean.LIBRARY_TOP_ONE, R.layout.dev2_item_rv_library_top_1);
        addItemType(LibraryTopBean.LIBRARY_TOP_DEF, R.layout.dev2_item_rv_library_top_2);
    }

    @Override
    protected void convert(BaseViewHolder holder, LibraryTopBean item) {
        if (item != null) {
            // The placeholder stays in the recycled image view until Picasso's load finishes.
            Picasso.get().load(item.getImageUrl())
                    .placeholder(R.mipmap.bg_solrotra_placeholder)
                    .into((ImageView) holder.getView(R.id.riv_image));
            holder.setText(R.id.tv_title,
                    TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            // Only the LIBRARY_TOP_ONE layout gets the describe text. For LIBRARY_TOP_DEF items,
            // tv_time is left as it is.
            if (item.getItemType() == LibraryTopBean.LIBRARY_TOP_ONE) {
                holder.setText(R.id.tv_time,
                        TextUtils.isEmpty(item.getDescribe()) ? "" : item.getDescribe());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title is the only value passed to the category screen, and the same
                    // title goes into the statistics event.
                    CategoryActivity.start(ActivityUtils.getTopActivity(), item.getTitle());
                    // 统计
                    if (getContext() instanceof LibraryActivity) {
                        // C0502点击图书馆分类
                        ((LibraryActivity)getContext()).getMyGlobals()
                                .track("C0502-点击图书馆分类", "分类名称", item.getTitle());
                    }
                }
            });
        }
    }

    /**
     * Records a statistics event with the item's title when the context is a BaseActivity, then
     * opens OccupationActivity for the item in either case.
     */
    public void onClick_(OccupationBean item) {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).getMyGlobals().track(
                    "E0602点击【浏览历史】列表", "点击职业", item.getTitle());
        }
        OccupationActivity.start(getContext(), item);
    }
}
