/*
 * Mutable holder with public fields for a position plus either a show flag or a count. Each
 * constructor sets position and at most one more field, leaving the rest at 0 or false.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.bean;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class PointBean extends BaseBean {
    public int position;
    public int count;
    public boolean isShow;
    public PointBean(int position, boolean isShow){
        this.position = position;
        this.isShow = isShow;
    }
    public PointBean(int position){
        this.position = position;
    }

    public PointBean(int position, int count) {
        this.position = position;
        this.count = count;
    }
}
