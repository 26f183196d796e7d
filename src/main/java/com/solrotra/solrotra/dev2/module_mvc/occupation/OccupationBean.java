/*
 * Holds one occupation record that Gson fills from the JSON keys named in its annotations, and
 * turns its string type into an int item type for a multi-item list adapter. The types "and" and
 * "free" both count as free, "new" counts as new, and every other value counts as the default.
 * isFree and getItemType apply this same rule, but only isFree guards against a null type.
 * favouriteStatus, viewType and itemType have no key annotation and are also set from code.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation;

import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.adpter.VideoBean;
import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OccupationBean extends BaseBean implements MultiItemEntity {
    /**
     * Raw values of the type field: getItemType maps TYPE_AND and TYPE_FREE to FREE and TYPE_NEW
     * to NEW, and maps TYPE_DEF, like any other string, to DEF.
     */
    public static final String TYPE_AND = "and";
    public static final String TYPE_FREE = "free";
    public static final String TYPE_NEW = "new";
    public static final String TYPE_DEF = "not_free";

    /**
     * Item type codes returned by getItemType; AND is never returned there, because "and" is
     * folded into FREE.
     */
    public static final int DEF = 0; //普通
    public static final int FREE = 1; //免费
    public static final int NEW = 2; //新增
    public static final int AND = 3;

    @SerializedName("_id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("des")
    private String des;
    @SerializedName("image")
    private String image;
    @SerializedName("active")
    private boolean active;
    @SerializedName("verify_video")
    private boolean haveVideo;
    @SerializedName("part_duration")
    private String part_duration;//工作周期
    @SerializedName("compensation")
    private String compensation;
    @SerializedName("business")
    private String business;
    @SerializedName("collectionTime")
    private String collectionTime;
    @SerializedName("occupationIntroductionVideoList")
    private List<VideoBean> videoList;
    @SerializedName("tags")
    private List<String> tags;
    @SerializedName("type")
    private String type;

    /**
     * Carries no SerializedName key; setFavouriteStatus lets callers record the favourite state
     * locally.
     */
    private boolean favouriteStatus;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Stored and returned unchanged; it is separate from itemType, which getItemType recomputes.
     */
    private int viewType;

    private int itemType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isHaveVideo() {
        return haveVideo;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public String getPart_duration() {
        return part_duration;
    }

    public String getCompensation() {
        return compensation;
    }

    public String getBusiness() {
        return business;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    public boolean isFavouriteStatus() {
        return favouriteStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFavouriteStatus(boolean favouriteStatus) {
        this.favouriteStatus = favouriteStatus;
    }

    /**
     * A missing type counts as not free. Example: type "and" returns true, and "not_free" returns
     * false.
     */
    public boolean isFree() {
        if (type == null) return false;
        return type.equals(TYPE_AND) || type.equals(TYPE_FREE);
    }

    /**
     * Recomputes itemType from type on every call and caches it in the field. It calls type.equals
     * directly, so type must be non-null here.
     */
    @Override
    public int getItemType() {
        if (type.equals(TYPE_AND) || type.equals(TYPE_FREE)) {
            itemType = FREE;

        } else if (type.equals(TYPE_NEW)) {
            itemType = NEW;
        } else {
            itemType = DEF;
        }
        return itemType;
    }
}
