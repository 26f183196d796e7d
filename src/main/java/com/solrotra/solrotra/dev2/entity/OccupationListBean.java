package com.solrotra.solrotra.dev2.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import java.util.List;

/**
 * A page of occupations. Each list endpoint fills its own pair: result/page (search and
 * history), occupationVoList/page (category list), occupationVos/occupationVosPage (subject
 * selection screen); the others stay null.
 */
public class OccupationListBean extends BaseBean {

    private List<OccupationBean> result;
    private PageResultBean page;
    private List<OccupationBean> occupationVoList;
    private List<OccupationBean> occupationVos;
    private PageResultBean occupationVosPage;

    public List<OccupationBean> getResult() {
        return result;
    }

    public PageResultBean getPage() {
        return page;
    }

    public List<OccupationBean> getOccupationVoList() {
        return occupationVoList;
    }

    public List<OccupationBean> getOccupationVos() {
        return occupationVos;
    }

    public PageResultBean getOccupationVosPage() {
        return occupationVosPage;
    }

}
