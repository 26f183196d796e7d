package com.solrotra.solrotra.dev2.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean;
import java.util.List;

/**
 * A page of universities: datas with page. The subject-selection recommendation wraps the
 * same shape once more in courseSelectionListVo, with page beside it.
 */
public class SchoolListBean extends BaseBean {

    private List<SchoolBean> datas;
    private PageResultBean page;
    private SchoolListBean courseSelectionListVo;

    public List<SchoolBean> getDatas() {
        return datas;
    }

    public PageResultBean getPage() {
        return page;
    }

    public SchoolListBean getCourseSelectionListVo() {
        return courseSelectionListVo;
    }

}
