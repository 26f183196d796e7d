/*
 * Supplies one 44dp-high centred text row for each string in the list and highlights a single
 * checked position. setCheckItem stores that position and requests a redraw, and getView repaints
 * every row it returns, so a row that is reused never keeps the checked colours.
 */
package com.solrotra.common.widget.dropdownmenu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The options of one drop-down menu, one text row each; the checked row is highlighted.
 */
public class ListDropDownAdapter extends BaseAdapter {

    private static final int COLOR_CHECKED = Color.parseColor("#2C7BF6");
    private static final int COLOR_CHECKED_BG = Color.parseColor("#F2F7FF");
    private static final int COLOR_TEXT = Color.parseColor("#333333");

    private final Context context;
    /**
     * May be null; getCount then reports 0, so getItem and getView are not asked for rows.
     */
    private final List<String> list;
    /**
     * -1 means no row is checked.
     */
    private int checkItemPosition = -1;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Any int is accepted; -1 or a position outside the list leaves every row unchecked.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Makes the list ask for its rows again, so the highlight moves at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        // Reuses a row only when it is a TextView made here; otherwise builds a new one with the
        // fixed height, gravity and size.
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            tv = new TextView(context);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        tv.setText(list.get(position));
        // Colour and background are set on every call, because a reused row may carry the checked
        // colours of another position.
        boolean checked = position == checkItemPosition;
        tv.setTextColor(checked ? COLOR_CHECKED : COLOR_TEXT);
        tv.setBackgroundColor(checked ? COLOR_CHECKED_BG : Color.WHITE);
        return tv;
    }
}
