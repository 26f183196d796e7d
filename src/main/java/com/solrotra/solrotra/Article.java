package com.solrotra.solrotra;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * A news article, saved in the "Article" class. "article" holds the page's URL (banners are matched
 * on it), "id" the separate stored id that the local SQLite copy keeps.
 */
@ParseClassName("Article")
public class Article extends ParseObject {
    public Article() {

    }

    public String getId() {
        return getString("id");
    }

    public String getTitle() {
        return getString("title");
    }

    public String getFullTitle() {
        return getString("full_title");
    }

    public String getImage() {
        return getString("image");
    }

    /**
     * The address of the article's page.
     */
    public String getLink() {
        return getString("article");
    }

    public static ParseQuery<Article> getQuery() {
        return ParseQuery.getQuery(Article.class);
    }
}
