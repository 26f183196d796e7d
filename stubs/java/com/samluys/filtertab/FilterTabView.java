// Stand-in for FilterTab's FilterTabView (not served by any registry): a row of filter tabs, each opening a drop-down
// list of its options. Choosing an option selects it, shows its name on the tab, colours the tab from the tab colour
// list and reports the result to the select listener.
package com.samluys.filtertab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samluys.filtertab.base.BaseFilterBean;
import com.samluys.filtertab.base.BasePopupWindow;
import com.samluys.filtertab.bean.FilterResultBean;
import com.samluys.filtertab.listener.OnFilterToViewListener;
import com.samluys.filtertab.listener.OnSelectResultListener;

import java.util.ArrayList;
import java.util.List;

public class FilterTabView extends LinearLayout implements OnFilterToViewListener {

    private int mColorMain = Color.rgb(0xFF, 0x6F, 0x00);
    private int mNormalColor = Color.DKGRAY;
    private final ArrayList<View> mTabViewList = new ArrayList<>();
    private final ArrayList<TextView> mTabTextViewList = new ArrayList<>();
    private final ArrayList<Integer> mTabTextViewColorList = new ArrayList<>();
    private final ArrayList<BasePopupWindow> mPopupWindows = new ArrayList<>();
    private OnSelectResultListener mOnSelectResultListener;

    public FilterTabView(Context context) {
        this(context, null);
    }

    public FilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setColorMain(int color) {
        mColorMain = color;
    }

    public void setOnSelectResultListener(OnSelectResultListener listener) {
        mOnSelectResultListener = listener;
    }

    /** Removes all tabs and their popups. */
    public void removeViews() {
        removeAllViews();
        mTabViewList.clear();
        mTabTextViewList.clear();
        mTabTextViewColorList.clear();
        mPopupWindows.clear();
    }

    public void addFilterItem(String tabName, List<? extends BaseFilterBean> data, int popupType, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(tabName);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(mNormalColor);
        tab.setCompoundDrawablePadding(4);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        tab.setPadding(0, pad, 0, pad);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        final BasePopupWindow popup = new BasePopupWindow(getContext(), data, popupType, position, mColorMain, this);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                refreshTabColors();
            }
        });
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup.isShowing()) {
                    popup.dismiss();
                    return;
                }
                mTabTextViewList.get(mTabViewList.indexOf(v)).setTextColor(mColorMain);
                popup.showAsDropDown(FilterTabView.this);
            }
        });
        mTabViewList.add(tab);
        mTabTextViewList.add(tab);
        mTabTextViewColorList.add(mNormalColor);
        mPopupWindows.add(popup);
    }

    private void refreshTabColors() {
        for (int i = 0; i < mTabTextViewList.size(); i++) {
            mTabTextViewList.get(i).setTextColor(mTabTextViewColorList.get(i));
        }
    }

    @Override
    public void onFilterToView(FilterResultBean resultBean) {
        int index = resultBean.getPopupIndex();
        if (index >= 0 && index < mTabTextViewList.size()) {
            mTabTextViewList.get(index).setText(resultBean.getName());
            mPopupWindows.get(index).select(resultBean.getName());
        }
        if (mOnSelectResultListener != null) {
            mOnSelectResultListener.onSelectResult(resultBean);
        }
        refreshTabColors();
    }

    public ArrayList<View> getTabViewList() {
        return mTabViewList;
    }

    public ArrayList<TextView> getTabTextViewList() {
        return mTabTextViewList;
    }

    public ArrayList<Integer> getTabTextViewColorList() {
        return mTabTextViewColorList;
    }

    public ArrayList<BasePopupWindow> getPopupWindows() {
        return mPopupWindows;
    }
}
