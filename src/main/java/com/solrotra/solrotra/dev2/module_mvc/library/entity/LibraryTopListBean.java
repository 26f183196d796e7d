/*
 * Row of type LIBRARY_TOP that holds the whole category menu list, keeping the reference it was
 * given.
 */
package com.solrotra.solrotra.dev2.module_mvc.library.entity;

import java.util.List;

public class LibraryTopListBean extends LibraryBean {

    private List<LibraryTopBean> topList;

    public LibraryTopListBean(List<LibraryTopBean> list) {
        super(LIBRARY_TOP);
        topList = list;
    }

    public List<LibraryTopBean> getTopList() {
        return topList;
    }
}
