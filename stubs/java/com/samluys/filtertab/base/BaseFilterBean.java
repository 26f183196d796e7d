// Stand-in for FilterTab's BaseFilterBean (not served by any registry): one option of a filter popup, its name, id
// and whether it is selected (1) or not (0).
package com.samluys.filtertab.base;

public abstract class BaseFilterBean {

    public abstract String getItemName();

    public abstract int getId();

    public abstract int getSelectStatus();

    public abstract void setSelectStatus(int selectStatus);
}
