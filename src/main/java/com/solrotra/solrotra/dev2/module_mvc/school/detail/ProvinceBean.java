package com.solrotra.solrotra.dev2.module_mvc.school.detail;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * One option of the province picker: its index, the province name it shows, a description and
 * other data.
 */
public class ProvinceBean extends BaseBean {

    private long id;
    private String name;
    private String description;
    private String others;

    public ProvinceBean(long id, String name, String description, String others) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.others = others;
    }

    /**
     * The text the picker shows for this option.
     */
    public String getPickerViewText() {
        return name;
    }

    /**
     * The picker shows an option by its text.
     */
    @Override
    public String toString() {
        return getPickerViewText();
    }
}
