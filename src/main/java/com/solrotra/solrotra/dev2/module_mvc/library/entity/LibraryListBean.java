/*
 * One page of the article response as Gson parses it: the article list, the paging info
 * CategoryActivity reads for the current page and end flag, and the category menu entries. Any key
 * missing from the JSON leaves its getter returning null.
 */
package com.solrotra.solrotra.dev2.module_mvc.library.entity;

import com.solrotra.solrotra.dev2.entity.PageResultBean;
import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LibraryListBean extends BaseBean {

    @SerializedName("result")
    private List<LibraryBean> list;

    @SerializedName("pageResult")
    private PageResultBean page;

    @SerializedName("articleMenu")
    private List<LibraryTopBean> topList;

    public List<LibraryBean> getList() {
        return list;
    }

    public List<LibraryTopBean> getTopList() {
        return topList;
    }

    public PageResultBean getPage() {
        return page;
    }
}
