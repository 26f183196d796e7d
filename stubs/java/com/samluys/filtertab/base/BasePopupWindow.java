// Stand-in for FilterTab's BasePopupWindow (not served by any registry): the drop-down list of one tab's options; a
// tap selects the option, closes the popup and hands the result to the tab strip.
package com.samluys.filtertab.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samluys.filtertab.bean.FilterResultBean;
import com.samluys.filtertab.listener.OnFilterToViewListener;

import java.util.List;

public class BasePopupWindow extends PopupWindow {

    private final List<? extends BaseFilterBean> mData;
    private final int mPosition;
    private final int mPopupType;
    private final int mColorMain;
    private final OnFilterToViewListener mOnFilterToViewListener;
    private final BaseAdapter mAdapter;

    public BasePopupWindow(final Context context, List<? extends BaseFilterBean> data, int popupType, int position,
                           int colorMain, OnFilterToViewListener listener) {
        super(context);
        mData = data;
        mPopupType = popupType;
        mPosition = position;
        mColorMain = colorMain;
        mOnFilterToViewListener = listener;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        ListView listView = new ListView(context);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public Object getItem(int position) {
                return mData.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        context.getResources().getDisplayMetrics());
                tv.setPadding(pad * 2, pad, pad * 2, pad);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                BaseFilterBean bean = mData.get(position);
                tv.setText(bean.getItemName());
                tv.setTextColor(bean.getSelectStatus() == 1 ? mColorMain : Color.DKGRAY);
                return tv;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseFilterBean bean = mData.get(position);
                FilterResultBean result = new FilterResultBean();
                result.setPopupIndex(mPosition);
                result.setPopupType(mPopupType);
                result.setItemId(bean.getId());
                result.setName(bean.getItemName());
                dismiss();
                mOnFilterToViewListener.onFilterToView(result);
            }
        });
        setContentView(listView);
    }

    /** Marks the option with this name as the selected one. */
    public void select(String name) {
        for (BaseFilterBean bean : mData) {
            bean.setSelectStatus(bean.getItemName() != null && bean.getItemName().equals(name) ? 1 : 0);
        }
        mAdapter.notifyDataSetChanged();
    }

    public OnFilterToViewListener getOnFilterToViewListener() {
        return mOnFilterToViewListener;
    }
}
