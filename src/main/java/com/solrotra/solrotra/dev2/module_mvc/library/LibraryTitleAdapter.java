/*
 * Multi-type adapter over LibraryTopBean items that registers one layout, the library title row,
 * for item type 2; its convert sets nothing, so each row shows that layout as inflated.
 */
package com.solrotra.solrotra.dev2.module_mvc.library;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.library.entity.LibraryTopBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 图书馆-列表-适配器
 */
public class LibraryTitleAdapter extends BaseMultiItemQuickAdapter<LibraryTopBean, BaseViewHolder>
        implements LoadMoreModule {

    public LibraryTitleAdapter(List<LibraryTopBean> topList) {
        super(topList);
        addItemType(2, R.layout.dev2_item_rv_library_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, LibraryTopBean item) {
    }
}
