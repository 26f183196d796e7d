/*
 * Turns a list of year strings into rows of item_development_1, each holding the text and a down
 * arrow. The arrow is hidden on the last row, so only rows followed by another row show it. Every
 * getView call inflates a new row, and getItem and getItemId return fixed values.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class DevelopmentAdapter1 extends BaseAdapter {

    private List<String> years;
    private Context mContext;

    public DevelopmentAdapter1(Context context, List<String> list){
        mContext = context;
        years = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size decides how many rows are built.
        return years.size();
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
        View inflate = View.inflate(mContext, R.layout.item_development_1, null);
        TextView text = (TextView)inflate.findViewById(R.id.text);
        text.setText(years.get(position));
        // 如果是最后, 让这个箭头消失
        if(position + 1 == getCount()){
            ImageView imageView = (ImageView) inflate.findViewById(R.id.arrow_down);
            imageView.setVisibility(View.INVISIBLE);
        }
        return inflate;
    }
}
