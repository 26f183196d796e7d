/*
 * Response wrapper whose result field holds a list of SchoolBean entries, returned as is by
 * getResult.
 */
package com.solrotra.solrotra.dev1.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

import java.util.List;

public class ProfessionAdmissionSchoolBean extends BaseBean {
    private List<SchoolBean> result;

    public List<SchoolBean> getResult() {
        return this.result;
    }
}
