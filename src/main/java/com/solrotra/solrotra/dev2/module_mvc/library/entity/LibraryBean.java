/*
 * Article row mapped by Gson from the server's JSON keys named on each field. The no-argument
 * constructor marks it as a LIBRARY row, while the other lets subclasses choose a different row
 * type and reuse the article fields.
 */
package com.solrotra.solrotra.dev2.module_mvc.library.entity;

import com.google.gson.annotations.SerializedName;

public class LibraryBean extends LibraryBaseBean {

    //逻辑文章id
    @SerializedName(value = "_id")
    private String id;
    //列表可展示的完整标题
    @SerializedName(value = "full_title")
    private String listTitle;
    //标题
    @SerializedName(value = "title")
    private String title;
    //创建时间
    @SerializedName(value = "_created_at")
    private String time;
    //跳转url
    @SerializedName(value = "article")
    private String url;
    //头图url
    @SerializedName(value = "image")
    private String imageUrl;

    /**
     * Gson uses this constructor when parsing, so each parsed article is a plain LIBRARY row.
     */
    public LibraryBean() {
        super(LIBRARY);
    }

    public LibraryBean(int itemType) {
        super(itemType);
    }

    public String getId() {
        return id;
    }

    public String getListTitle() {
        return listTitle;
    }

    public String getTime() {
        return time;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
