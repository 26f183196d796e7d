package com.solrotra.solrotra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that takes the height of its current page rather than filling the space it is given.
 */
public class MemberPrivilegeViewPager extends ViewPager {


    public MemberPrivilegeViewPager(Context context) {
        super(context);
        initPageChangeListener();
    }

    public MemberPrivilegeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPageChangeListener();
    }

    private void initPageChangeListener() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Remeasures on every page change, so the height follows the newly selected page.
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The page tagged with the current position (MemberPrivilegeAdapter tags each page) is
        // measured, as the child order is not the page order. With no such page, default
        // measuring applies.
        View view = findViewWithTag(getCurrentItem());
        if(view != null){
            // The page is measured with no height limit, and its natural height then becomes the
            // pager's exact height.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
}
