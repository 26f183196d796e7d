package com.solrotra.solrotra;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the legacy occupation and Q&A screens.
 */
public class OccupationPager extends ViewPager {

    public OccupationPager(Context context) {
        super(context);
    }

    public OccupationPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
