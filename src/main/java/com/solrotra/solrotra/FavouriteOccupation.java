/*
 * Holds one favourited occupation for the favourites list. Every field is set once in the
 * constructor and exposed only through getters. Serializable lets instances be placed in an Intent
 * or Bundle.
 */
package com.solrotra.solrotra;

import java.io.Serializable;

public class FavouriteOccupation implements Serializable {

    private String id;
    private String title;
    private String description;
    private String image;
    private boolean verify_video;
    private String part_duration;
    private String compensation;
    private String tag;
    private String business;
    private String type;
    /**
     * An integer position kept alongside the data; nothing in this class orders by it.
     */
    private int sort;

    /**
     * Eight of the eleven parameters are Strings in a fixed order, so swapping two at a call site
     * still compiles; verify_video is the only boolean and sort the only int.
     */
    public FavouriteOccupation(String id, String title, String description, String image, boolean verify_video, String part_duration, String compensation, String tag, String business, String type, int sort) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.verify_video = verify_video;
        this.part_duration = part_duration;
        this.compensation = compensation;
        this.tag = tag;
        this.business = business;
        this.type = type;
        this.sort = sort;
    }

    // 获取id
    public String getId() {
        return id;
    }

    // 获取title
    public String getTitle() {
        return title;
    }

    // 获取description
    public String getDescription() {
        return description;
    }

    // 获取image
    public String getImage() {
        return image;
    }

    // 获取verify_video
    public boolean getVerifyVideo() {
        return verify_video;
    }

    // 获取part_duration
    public String getPart_duration() {
        return part_duration;
    }

    // 获取compensation
    public String getCompensation() {
        return compensation;
    }

    // 获取tag
    public String getTag() {
        return tag;
    }

    // 获取business
    public String getBusiness() {
        return business;
    }

    // 获取type
    public String getType() {
        return type;
    }

    // 获取sort
    public int getSort() {
        return sort;
    }
}
