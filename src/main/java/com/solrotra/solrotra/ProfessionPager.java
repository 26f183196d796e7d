package com.solrotra.solrotra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as its current page, for the tabs of a profession inside a scrolling page.
 */
public class ProfessionPager extends ViewPager {

    public ProfessionPager(Context context) {
        super(context);
        init();
    }

    public ProfessionPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The current page's view: ViewPager keeps its pages in the order they were added, not by position.
        View view = getAdapter() instanceof ProfessionPagerAdapter ? ((ProfessionPagerAdapter) getAdapter()).getCurrentView() : null;
        if (view != null) {
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
