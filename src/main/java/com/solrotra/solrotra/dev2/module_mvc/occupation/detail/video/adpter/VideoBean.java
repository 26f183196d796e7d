package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.adpter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One video of an occupation: its address, name and cover image. The item type marks the row
 * being played (1) among the others (0).
 */
public class VideoBean implements MultiItemEntity, Serializable {
    private String url;
    private String name;
    private String image;
    private int itemType;

    public VideoBean(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
