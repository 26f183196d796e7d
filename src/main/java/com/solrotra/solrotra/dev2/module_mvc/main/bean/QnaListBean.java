/*
 * One page of QnaBean items with its paging data in pageResult; both stay null unless
 * deserialization fills them, so an absent list is null, not empty.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.bean;

import com.solrotra.solrotra.dev2.entity.PageResultBean;
import com.solrotra.core.rxhttp.request.base.BaseBean;

import java.util.List;

public class QnaListBean extends BaseBean {

   private List<QnaBean> result;
   private PageResultBean pageResult;

    public List<QnaBean> getResult() {
        return result;
    }

    public PageResultBean getPageResult() {
        return pageResult;
    }
}
