// Stand-in for BottomBarLayout's BottomBarLayout (not served by any registry): a row of BottomBarItem tabs. A tap
// selects its tab (and the bound ViewPager's page), the listener gets the item with the previous and current index
// (the same index when the selected tab is tapped again), and badges and dots are set per tab. With no items in the
// layout, setViewPager makes one per page, titled with the adapter's page titles.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    private final List<BottomBarItem> mItemViews = new ArrayList<>();
    private ViewPager mViewPager;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mCurrentItem;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collectItems();
    }

    private void collectItems() {
        mItemViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                final BottomBarItem item = (BottomBarItem) child;
                final int index = mItemViews.size();
                mItemViews.add(item);
                LayoutParams lp = (LayoutParams) item.getLayoutParams();
                lp.width = 0;
                lp.weight = 1f;
                item.setLayoutParams(lp);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClicked(index);
                    }
                });
            }
        }
        if (mCurrentItem >= mItemViews.size()) {
            mCurrentItem = 0;
        }
        updateStatus();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        // With no tabs in the layout, this stub makes one tab per page. With any other tab count
        // it keeps the tabs as they are. The library's BottomBarLayout instead throws
        // IllegalArgumentException when its tab count differs from the adapter's page count.
        if (mItemViews.isEmpty() && adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                BottomBarItem item = new BottomBarItem(getContext());
                CharSequence title = adapter.getPageTitle(i);
                item.setText(title == null ? "" : title);
                addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            collectItems();
        }
        viewPager.addOnPageChangeListener(this);
        mCurrentItem = viewPager.getCurrentItem();
        updateStatus();
    }

    private void onItemClicked(int index) {
        if (index == mCurrentItem) {
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(mItemViews.get(index), mCurrentItem, index);
            }
            return;
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index, false);
            if (mViewPager.getCurrentItem() != index) {
                selectItem(index);
            }
        } else {
            selectItem(index);
        }
    }

    private void selectItem(int index) {
        int previous = mCurrentItem;
        mCurrentItem = index;
        updateStatus();
        if (mOnItemSelectedListener != null && index >= 0 && index < mItemViews.size()) {
            mOnItemSelectedListener.onItemSelected(mItemViews.get(index), previous, index);
        }
    }

    private void updateStatus() {
        for (int i = 0; i < mItemViews.size(); i++) {
            mItemViews.get(i).setStatus(i == mCurrentItem);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position != mCurrentItem) {
            selectItem(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setCurrentItem(int currentItem) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentItem, false);
        }
        if (currentItem != mCurrentItem) {
            selectItem(currentItem);
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public BottomBarItem getBottomItem(int position) {
        return mItemViews.get(position);
    }

    public void setUnread(int position, int unreadNum) {
        mItemViews.get(position).setUnreadNum(unreadNum);
    }

    public void showNotify(int position) {
        mItemViews.get(position).showNotify();
    }

    public void hideNotify(int position) {
        mItemViews.get(position).hideNotify();
    }
}
