/*
 * Shows each job_change string as a single text row inflated from item_development_4, treating a
 * null list as empty. getItem and getItemId return fixed values; only the count and the row views
 * depend on the data.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class DevelopmentAdapter4 extends BaseAdapter {
    private Context mContext;
    private List<String> job_change;

    public DevelopmentAdapter4(Context context, List<String> job_change){
        mContext = context;
        this.job_change = job_change;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows rather than throwing, so the adapter can be created before
        // the data exists.
        return (job_change == null) ? 0 : job_change.size();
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
        View inflate = View.inflate(mContext, R.layout.item_development_4, null);
        TextView text = (TextView)inflate.findViewById(R.id.text);
        // Reached only for positions below getCount, so the list is non-null here.
        text.setText(job_change.get(position));
        return inflate;
    }
}
