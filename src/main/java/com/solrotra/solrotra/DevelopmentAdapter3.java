/*
 * Shows three parallel lists as rows of three text fields: Chinese name, English name and salary.
 * Row i reads element i of each list, and the row count comes from cnames alone. Every getView
 * call inflates a fresh item_development_3 row.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class DevelopmentAdapter3 extends BaseAdapter {

    private Context mContext;
    private List<String> cnames;
    private List<String> enames;
    private List<String> salary;

    public DevelopmentAdapter3(Context context, List<String> cnames, List<String> enames, List<String> salary) {
        mContext = context;
        this.cnames = cnames;
        this.enames = enames;
        this.salary = salary;
    }

    @Override
    public int getCount() {
        // Only cnames sets the count, so enames and salary need at least as many elements; a
        // shorter one makes get(position) throw IndexOutOfBoundsException.
        return cnames.size();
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
        View inflate = View.inflate(mContext, R.layout.item_development_3, null);
        TextView cname = (TextView)inflate.findViewById(R.id.text1);
        TextView ename = (TextView)inflate.findViewById(R.id.text2);
        TextView pay  = (TextView)inflate.findViewById(R.id.text3);
        // All three lists are indexed by the same position, so their entries must stay aligned by
        // index.
        cname.setText(cnames.get(position));
        ename.setText(enames.get(position));
        pay.setText(salary.get(position));
        return inflate;
    }

}
