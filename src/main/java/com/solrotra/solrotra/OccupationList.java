/*
 * Holds the data for one occupation entry, which is filled in by one of three constructors and
 * then read back through getters. The first two constructors cover only part of the fields and
 * receive the video flag as text, which they turn into a boolean. The third constructor sets every
 * field except the favourite flag directly. Any field a constructor does not set stays null for
 * strings and false for booleans. The favourite flag is the only value that can change after
 * construction.
 */
package com.solrotra.solrotra;

public class OccupationList {

    private String occupation_title;
    private String occupation_description;
    private String occupation_image;
    private boolean occupation_active;
    private boolean occupation_verify_video;
    private String occupation_part_duration;
    private String occupation_compensation;
    private String occupation_tag;
    private String occupation_business;
    private String occupation_type;

    private String id;

    /**
     * No constructor touches this flag, so every instance starts unfavourited until setFavourited
     * is called.
     */
    private boolean favourited = false;//for favourite

    //the constructor
    public OccupationList(String id, String occupation_title, String occupation_image, String occupation_verify_video) {
        this.id = id;
        this.occupation_title = occupation_title;
        this.occupation_image = occupation_image;
        // Only the exact text "true" gives true, so "TRUE", "True" or "1" all give false. A null
        // argument throws NullPointerException because equals is called on it.
        if(occupation_verify_video.equals("true")){
            this.occupation_verify_video = true;
        }
        else{
            this.occupation_verify_video = false;
        }
    }

    /**
     * Description, part duration and type stay null, and the active flag stays false, when this
     * constructor is used.
     */
    public OccupationList(String id, String occupation_title, String occupation_image, String occupation_business, String occupation_compensation, String occupation_verify_video, String occupation_tag) {
        this.id = id;
        this.occupation_title = occupation_title;
        this.occupation_image = occupation_image;
        this.occupation_business = occupation_business;
        this.occupation_compensation = occupation_compensation;

        // The same exact-match rule applies here: anything other than "true" becomes false, and
        // null throws.
        if(occupation_verify_video.equals("true")){
            this.occupation_verify_video = true;
        }
        else{
            this.occupation_verify_video = false;
        }
        this.occupation_tag = occupation_tag;
    }



    /**
     * This constructor takes both flags as booleans, so no text parsing happens here and null
     * cannot fail at this point.
     */
    public OccupationList(String id, String occupation_title, String occupation_description, String occupation_image, boolean occupation_active, boolean occupation_verify_video, String occupation_part_duration, String occupation_compensation, String occupation_tag, String occupation_business, String occupation_type) {
        this.id = id;
        this.occupation_title = occupation_title;
        this.occupation_description = occupation_description;
        this.occupation_image = occupation_image;
        this.occupation_active = occupation_active;
        this.occupation_verify_video = occupation_verify_video;
        this.occupation_part_duration = occupation_part_duration;
        this.occupation_compensation = occupation_compensation;
        this.occupation_tag = occupation_tag;
        this.occupation_business = occupation_business;
        this.occupation_type = occupation_type;
    }

    //getting the id
    public String getId() {
        return id;
    }

    //getting the name for job title
    public String getOccupation_title() {
        return occupation_title;
    }

    //getting the description for job
    public String getOccupation_description() {
        return occupation_description;
    }

    //getting the image for job or company logo
    public String getOccupation_image() {
        return occupation_image;
    }

    //check job if active
    public boolean getOccupation_active() {
        // This returns false for objects built with either of the first two constructors, since
        // they never assign the active flag.
        return occupation_active;
    }

    //check Occupation if video verified
    public boolean getOccupation_verify_video() {
        return occupation_verify_video;
    }

    //check Occupation duration
    public String getOccupation_part_duration() {
        return occupation_part_duration;
    }

    public String getOccupation_compensation() {
        return occupation_compensation;
    }

    public String getOccupation_tag() {
        return occupation_tag;
    }

    public String getOccupation_business() {
        return occupation_business;
    }

    public String getOccupation_type() {
        return occupation_type;
    }


    /**
     * This is the only way the favourite state changes, and each call simply overwrites the
     * previous value.
     */
    public void setFavourited(boolean favourited) {
        this.favourited = favourited;
    }

    //getting is Occupation be favourite
    public boolean getFavourited() {
        return favourited;
    }
}
