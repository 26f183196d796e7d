/*
 * Feeds a list of trait strings to a list view, turning each string into one inflated text row.
 */
package com.solrotra.solrotra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TraitsAdapter extends BaseAdapter {
    /**
     * Held as given, not copied, so changes to the caller's list show after notifyDataSetChanged.
     */
    private List<String> traits;
    private Context mContext;

    public TraitsAdapter(Context context, List<String> list) {
        this.mContext = context;
        // A null list becomes empty, so getCount returns 0.
        if (list == null) {
            traits = new ArrayList<>();
        } else {
            traits = list;
        }
    }

    @Override
    public int getCount() {
        return traits.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; text reaches the screen only through getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a fresh row on every call; the null parent is why InflateParams is suppressed.
        View view = View.inflate(mContext, R.layout.item_trait, null);
        TextView text_textview = view.findViewById(R.id.text);

        text_textview.setText(traits.get(position));

        return view;
    }
}
