/*
 * Immutable holder for one carousel entry: its image address, a type that selects the tap
 * behavior, a url, and a param.
 */
package com.solrotra.solrotra;

public class Banner {
    private String type, url, image, param;

    public Banner(String image, String type, String url, String param) {
        this.image = image;
        this.type = type;
        this.url = url;
        this.param = param;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getParam() {
        return param;
    }
}
