package com.solrotra.solrotra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The column between the years and the job titles of the career path: one arrow per step.
 */
public class DevelopmentAdapter2 extends BaseAdapter {

    private Context mContext;
    private int count;

    public DevelopmentAdapter2(Context context, int count) {
        mContext = context;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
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
        return View.inflate(mContext, R.layout.item_development_2, null);
    }
}
