package com.solrotra.solrotra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The legacy gold screen's name for GoldOccupationAdapter, the list of occupations to unlock
 * with gold. A tile's button asks GoldOccupationActivity for the exchange (the parent's button
 * asks GoldOccupationActivity_).
 */
public class OccupationAdapter extends GoldOccupationAdapter {

    private final Context context;
    private final JSONArray jsonArray;

    public OccupationAdapter(Context context, JSONArray jsonArray) {
        super(context, jsonArray);
        this.context = context;
        this.jsonArray = jsonArray;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View tile = super.getView(position, view, viewGroup);
        View button = tile.findViewById(R.id.button);
        JSONObject object = jsonArray.optJSONObject(position);
        if (button.isEnabled() && object != null) {
            final String id = object.optString("_id");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GoldOccupationActivity) context).exchangeOccupation(id);
                }
            });
        }
        return tile;
    }
}
