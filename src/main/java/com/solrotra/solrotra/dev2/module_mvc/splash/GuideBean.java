package com.solrotra.solrotra.dev2.module_mvc.splash;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * One page of the first-start guide: its image and a title.
 */
public class GuideBean extends BaseBean {

    private int imageId;
    private String title;

    public GuideBean(int imageId, String title) {
        this.imageId = imageId;
        this.title = title;
    }

    public int getImageId() {
        return imageId;
    }

}
