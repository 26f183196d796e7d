/*
 * Wraps one page of school results from a response, pairing the page information under
 * "pageResult" with the school list under "result".
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.bean;

import com.solrotra.solrotra.dev2.entity.PageResultBean;
import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FillSchoolListBean extends BaseBean {

	@SerializedName("pageResult")
	private PageResultBean page;

	/**
	 * Each element is parsed as a FillSchoolBean.
	 */
	@SerializedName("result")
	protected List<FillSchoolBean> schoolList;

	public List<FillSchoolBean> getSchoolList() {
		return schoolList;
	}

	public PageResultBean getPageResult() {
		return page;
	}
}
