/*
 * Holds one comment record: its id, a parent_id, the author's name and image, an int official
 * flag, a time string and the text. All fields are set once in the constructor and read only
 * through getters.
 */
package com.solrotra.solrotra;

public class QNADetails {
    private String id;
    private String parent_id;
    private String user;
    private int official;
    private String image;
    private String time;
    private String comment;

    /**
     * Six of the seven arguments are Strings, so callers must keep this exact order: id,
     * parent_id, user, official, image, time, comment.
     */
    public QNADetails(String id, String parent_id, String user, int official, String image, String time, String comment) {
        this.id = id;
        this.parent_id = parent_id;
        this.user = user;
        this.official = official;
        this.image = image;
        this.time = time;
        this.comment = comment;
    }

    public String getId() {
        return id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getUser() {
        return user;
    }

    public int getOfficial() {
        return official;
    }

    public String getImage() {
        return image;
    }

    public String getTime() {
        return time;
    }

    public String getComment() {
        return comment;
    }
}
