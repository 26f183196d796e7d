// Stand-in for FilterTab's FilterResultBean (not served by any registry): the option chosen in a tab's popup.
package com.samluys.filtertab.bean;

public class FilterResultBean {

    private int popupIndex;
    private int popupType;
    private int itemId;
    private String name;

    public int getPopupIndex() {
        return popupIndex;
    }

    public void setPopupIndex(int popupIndex) {
        this.popupIndex = popupIndex;
    }

    public int getPopupType() {
        return popupType;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
