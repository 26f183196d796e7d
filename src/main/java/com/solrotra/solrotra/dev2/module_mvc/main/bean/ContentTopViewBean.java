/*
 * Carries the texts, image resource ids and top margin for a section header, built in code through
 * four constructors rather than parsed. A field that a constructor does not set keeps its
 * initializer: placeholder title and subtitle texts, a margin of 0, and 0 for the image ids. Only
 * the two texts, the two image ids and the margin have getters.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.bean;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class ContentTopViewBean extends BaseBean{
    private int titleImage;
    private int subTitleImage;
    private int subTitleColor;
    private int titleColor;
    private String titleText = "标题";
    private String subTitleText = "副标题";
    private float marginTop = 0;
    private boolean showSubTitleImage = false;
    private boolean showLine = false;
    public ContentTopViewBean(){

    }

    /**
     * Leaves marginTop at 0 and both image ids at 0.
     */
    public ContentTopViewBean(String titleText, String subTitleText) {
        this.titleText = titleText;
        this.subTitleText = subTitleText;
    }

    /**
     * Because marginTop is a float, a call such as new ContentTopViewBean("a", "b", 12) picks the
     * int constructor below; pass 12f to reach this one.
     */
    public ContentTopViewBean(String titleText, String subTitleText, float marginTop){
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.subTitleImage = subTitleImage;
        this.marginTop = marginTop;
    }

    /**
     * subTitleImage is an int resource id, so 0 means no image was given; the margin stays 0.
     */
    public ContentTopViewBean(String titleText, String subTitleText, int subTitleImage){
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.subTitleImage = subTitleImage;
    }

    public int getTitleImage() {
        return titleImage;
    }

    public int getSubTitleImage() {
        return subTitleImage;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getSubTitleText() {
        return subTitleText;
    }

    public float getMarginTop() {
        return marginTop;
    }
}
