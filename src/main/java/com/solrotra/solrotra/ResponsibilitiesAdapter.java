/*
 * Shows a list of strings as rows, each string in the text view of the item_responsibility layout.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ResponsibilitiesAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> responsibilities;

    public ResponsibilitiesAdapter(Context context, List<String> responsibilities) {
        this.mContext = context;
        this.responsibilities = responsibilities;
    }

    @Override
    public int getCount() {
        return responsibilities.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position, so only getCount and getView
        // carry data.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is overwritten, so no
        // row is reused.
        view = View.inflate(mContext, R.layout.item_responsibility, null);

        TextView text = view.findViewById(R.id.text);

        text.setText(responsibilities.get(position));

        return view;
    }
}
