// Stand-in for MagicIndicator's CommonNavigator (not served by any registry): the tab strip. It lays out the adapter's
// title views (equal shares in adjust mode, else a horizontally scrolling row), overlays the adapter's indicator,
// tells titles when they enter, leave or are selected, and keeps the selected title in view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;
    private int mLeftPadding;
    private int mRightPadding;
    private int mCurrentIndex;
    private float[] mEnterPercents = new float[0];
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    private boolean mAttached;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        if (mAttached) {
            init();
        }
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void setLeftPadding(int leftPadding) {
        mLeftPadding = leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        mRightPadding = rightPadding;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private void init() {
        removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
        mIndicatorContainer = new FrameLayout(getContext());
        content.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new HorizontalScrollView.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        int total = count();
        mEnterPercents = new float[total];
        if (mCurrentIndex >= total) {
            mCurrentIndex = Math.max(0, total - 1);
        }
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.weight = mAdapter.getTitleWeight(getContext(), i);
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        dispatchSelected(mCurrentIndex);
        if (mIndicator != null) {
            mIndicator.onPageSelected(mCurrentIndex);
            mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            // A TextView title gets content edges from its measured text width, centered in the
            // view, and any other title gets its full bounds. MagicIndicator itself takes content
            // edges from titles that implement its measurable title interface and otherwise uses
            // the view bounds.
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                int textWidth = (int) tv.getPaint().measureText(tv.getText().toString());
                int center = data.horizontalCenter();
                data.mContentLeft = center - textWidth / 2;
                data.mContentRight = center + textWidth / 2;
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentRight = data.mRight;
            }
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        scrollToIndex(mCurrentIndex, 0f);
    }

    private void scrollToIndex(int index, float offset) {
        if (mScrollView == null || mPositionDataList.isEmpty()) {
            return;
        }
        int current = Math.min(mPositionDataList.size() - 1, Math.max(0, index));
        int next = Math.min(mPositionDataList.size() - 1, current + 1);
        float center = mPositionDataList.get(current).horizontalCenter()
                + (mPositionDataList.get(next).horizontalCenter() - mPositionDataList.get(current).horizontalCenter())
                * offset;
        mScrollView.scrollTo((int) (center - getWidth() * mScrollPivotX), 0);
    }

    private void dispatchSelected(int index) {
        if (mTitleContainer == null) {
            return;
        }
        int total = mTitleContainer.getChildCount();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == index) {
                title.onEnter(i, total, 1f, true);
                title.onSelected(i, total);
            } else {
                title.onLeave(i, total, 1f, true);
                title.onDeselected(i, total);
            }
            if (i < mEnterPercents.length) {
                mEnterPercents[i] = i == index ? 1f : 0f;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) {
            return;
        }
        int total = mTitleContainer.getChildCount();
        for (int i = 0; i < total && i < mEnterPercents.length; i++) {
            float enter = i == position ? 1f - positionOffset : i == position + 1 ? positionOffset : 0f;
            float before = mEnterPercents[i];
            if (enter == before) {
                continue;
            }
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            boolean leftToRight = i > mCurrentIndex;
            if (enter > before) {
                title.onEnter(i, total, enter, leftToRight);
            } else {
                title.onLeave(i, total, 1f - enter, leftToRight);
            }
            mEnterPercents[i] = enter;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToIndex(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        dispatchSelected(position);
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
            mIndicator.onPageScrolled(position, 0f, 0);
        }
        scrollToIndex(position, 0f);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
