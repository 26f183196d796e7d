/*
 * Category menu entry parsed from the articleMenu list, holding its name, image and description,
 * plus a row type for a multi-type list.
 */
package com.solrotra.solrotra.dev2.module_mvc.library.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class LibraryTopBean extends BaseBean implements MultiItemEntity {
    public static final int LIBRARY_TOP_DEF = 0;
    public static final int LIBRARY_TOP_ONE = 11;
    public static final int LIBRARY_TOP_SPAN_COUNT = 2;

    @SerializedName("category")
    private String title;

    @SerializedName("image")
    private String imageUrl;

    @SerializedName("describe")
    private String describe;

    /**
     * Has no SerializedName key; it starts at 0, equal to LIBRARY_TOP_DEF, until setItemType
     * assigns another type.
     */
    private int itemType;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescribe() {
        return describe;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
