/*
 * Holds the object ids and titles of two compared occupations, copied from them at construction.
 * Instances are stored in a list as JSON and matched by id. getCompareName builds the short label
 * shown for a history entry.
 */
package com.solrotra.solrotra;

public class CompareHistory {

    private String objId1;
    private String objId2;
    private String name1;
    private String name2;

    public CompareHistory(Occupation o1, Occupation o2) {
        this.objId1 = o1.getObjectId();
        this.objId2 = o2.getObjectId();
        this.name1 = o1.getTitle();
        this.name2 = o2.getTitle();
    }

    public String getObjId1() {
        return objId1;
    }

    public String getObjId2() {
        return objId2;
    }

    public String getName1() {
        return name1;
    }

    public String getName2() {
        return name2;
    }

    /**
     * Cuts each title longer than 3 characters to its first 3 plus "...". For example, "Engineer"
     * and "Law" give "Eng... --- Law". The separator is " - " only when the first title is 3
     * characters or fewer.
     */
    public String getCompareName() {
        String str = "";
        if(name1.length() > 3) {
            str += name1.substring(0,3) + "... --- ";
        } else {
            str += name1 + " - ";
        }

        if(name2.length() > 3) {
            str += name2.substring(0,3) + "...";
        } else {
            str += name2;
        }

        return str;
    }

}
