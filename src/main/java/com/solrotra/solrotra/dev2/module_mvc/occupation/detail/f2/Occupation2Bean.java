/*
 * Gson-mapped response for the related-videos request: "result" fills the video list shown by the
 * fragment, and "isCheckFree" holds a flag read through its getter.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.detail.f2;

import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.video.adpter.VideoBean;
import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 职业详情 - 相关视频数据
 */

public class Occupation2Bean extends BaseBean {

    /**
     * 相关视频列表
     */
    @SerializedName("result")
    protected List<VideoBean> videoList;

    /**
     * A primitive field, so it stays false when the response omits the key.
     */
    @SerializedName("isCheckFree")
    private boolean isCheckFree;

    public Occupation2Bean() {
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public boolean isCheckFree() {
        return isCheckFree;
    }

}
