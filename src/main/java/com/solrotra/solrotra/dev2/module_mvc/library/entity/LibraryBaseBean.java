/*
 * Base for library list rows, carrying the view type a multi-type list adapter reads through
 * getItemType; its three subclasses use the three type constants.
 */
package com.solrotra.solrotra.dev2.module_mvc.library.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LibraryBaseBean extends BaseBean implements MultiItemEntity {
    public static final int LIBRARY = 0;
    public static final int LIBRARY_TOP = 1;
    public static final int LIBRARY_TITLE = 2;

    public int itemType;

    public LibraryBaseBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
