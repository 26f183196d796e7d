package com.solrotra.solrotra;

import android.content.Context;

import org.json.JSONArray;

/**
 * The legacy gold screen's name for GoldOccupationAdapter, the list of occupations to unlock
 * with gold.
 */
public class OccupationAdapter extends GoldOccupationAdapter {

    public OccupationAdapter(Context context, JSONArray jsonArray) {
        super(context, jsonArray);
    }
}
