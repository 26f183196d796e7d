/*
 * Backs a list view with one single-line text row per category string, in list order.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeCategoriesAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> knowledge_categories;

    public KnowledgeCategoriesAdapter(Context context, List<String> categories){
        mContext = context;
        // A null list becomes an empty one, so the adapter reports zero rows rather than failing
        // in getCount.
        if (categories == null) knowledge_categories = new ArrayList<>();
        else knowledge_categories = categories;
    }

    @Override
    public int getCount() {
        return knowledge_categories.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View item_category_view = View.inflate(mContext, R.layout.item_knowledge_category,null);

        TextView text = item_category_view.findViewById(R.id.text);
        // The string at this position is shown as is, with no splitting.
        text.setText(knowledge_categories.get(position));

        return item_category_view;
    }
}
