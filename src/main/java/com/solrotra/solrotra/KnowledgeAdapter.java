/*
 * Backs a list view with one row per stored string, showing the string's comma-separated pieces on
 * separate lines of a single text view.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> knowledges;

    public KnowledgeAdapter(Context context, List<String> knowledge_list){
        mContext = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (knowledge_list == null) knowledges = new ArrayList<>();
        else knowledges = knowledge_list;
    }

    @Override
    public int getCount() {
        return knowledges.size();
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
        // convertView is ignored, so every call inflates a fresh row.
        View item_category_view = View.inflate(mContext, R.layout.item_knowledge,null);

        // one line per comma-separated entry
        TextView text = item_category_view.findViewById(R.id.text);
        // Each piece is followed by a newline: "a,b" shows as a, then b, then an empty final line.
        String[] knowledge = knowledges.get(position).split(",");
        for (String k : knowledge) {
            text.append(k);
            text.append("\n");
        }

        return item_category_view;
    }
}
