/*
 * Pairs one page of recommended majors with its paging data. Both fields are null unless the
 * response fills them, and getOver on the page tells whether this page is the last one.
 */
package com.solrotra.solrotra.dev2.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.RecommendBean;
import java.util.List;

/**
 * A page of majors recommended for the chosen subjects.
 */
public class RecommendListBean extends BaseBean {

    private List<RecommendBean> recomProVos;
    private PageResultBean recomProVosPage;

    public List<RecommendBean> getRecomProVos() {
        return recomProVos;
    }

    public PageResultBean getRecomProVosPage() {
        return recomProVosPage;
    }

}
