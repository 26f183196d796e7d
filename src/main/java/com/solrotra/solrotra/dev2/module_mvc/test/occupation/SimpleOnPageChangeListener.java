/*
 * Empty implementations of the banner library's page-change callbacks, so a subclass overrides
 * only the events it needs.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation;

import com.youth.banner.listener.OnPageChangeListener;

public  abstract class SimpleOnPageChangeListener implements OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(
            int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
