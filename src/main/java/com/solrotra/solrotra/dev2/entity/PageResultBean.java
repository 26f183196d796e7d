package com.solrotra.solrotra.dev2.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * Paging of a list response: curPage is the page returned (from 0), over tells whether it
 * is the last one, total the number of items over all pages.
 */
public class PageResultBean extends BaseBean {

    private int curPage;
    private boolean over;
    private int total;

    public int getCurPage() {
        return curPage;
    }

    public boolean getOver() {
        return over;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "PageResultBean{" +
                "curPage=" + curPage +
                ", over=" + over +
                ", total=" + total +
                "}";
    }

}
