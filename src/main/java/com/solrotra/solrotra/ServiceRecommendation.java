package com.solrotra.solrotra;

/**
 * One recommended service as kept in the local database: id, title, image and the page's url.
 */
public class ServiceRecommendation {
    private String id;
    private String title;
    private String image;
    private String url;

    public ServiceRecommendation(String id, String title, String image, String url) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
