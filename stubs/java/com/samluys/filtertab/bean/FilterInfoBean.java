// Stand-in for FilterTab's FilterInfoBean (not served by any registry): a tab's name, popup type and options.
package com.samluys.filtertab.bean;

import com.samluys.filtertab.base.BaseFilterBean;

import java.util.List;

public class FilterInfoBean {

    private final String tabName;
    private final int popupType;
    private final List<? extends BaseFilterBean> filterData;

    public FilterInfoBean(String tabName, int popupType, List<? extends BaseFilterBean> filterData) {
        this.tabName = tabName;
        this.popupType = popupType;
        this.filterData = filterData;
    }

    public String getTabName() {
        return tabName;
    }

    public int getPopupType() {
        return popupType;
    }

    public List<? extends BaseFilterBean> getFilterData() {
        return filterData;
    }
}
