/*
 * Holds one occupation category: an id, a display name and a list of occupation strings, all set
 * once in the constructor. The class declares Parcelable, but its writeToParcel body is empty.
 */
package com.solrotra.solrotra;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OccupationCategory implements Parcelable{
    private String id;
    private String name;
    private ArrayList<String> occupations;

    public OccupationCategory(String id, String name, ArrayList<String> occupations){
        this.id = id;
        this.name = name;
        this.occupations = occupations;
    }
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so changes made by the caller also change this category.
     */
    public ArrayList<String> getOccupations() {
        return occupations;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
