// Stand-in for MagicIndicator's FragmentContainerHelper (not served by any registry): drives MagicIndicators without
// a ViewPager; selecting a page moves their tabs there, sliding when asked to.
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {

    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private int mLastSelectedIndex;
    private ValueAnimator mScrollAnimator;

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        attachMagicIndicator(magicIndicator);
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
        magicIndicator.onPageSelected(mLastSelectedIndex);
        magicIndicator.onPageScrolled(mLastSelectedIndex, 0f, 0);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(final int selectedIndex, boolean smooth) {
        if (mLastSelectedIndex == selectedIndex) {
            return;
        }
        if (mScrollAnimator != null && mScrollAnimator.isRunning()) {
            mScrollAnimator.cancel();
        }
        int from = mLastSelectedIndex;
        mLastSelectedIndex = selectedIndex;
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
            indicator.onPageSelected(selectedIndex);
        }
        if (!smooth || mMagicIndicators.isEmpty()) {
            dispatchScroll(selectedIndex);
            for (MagicIndicator indicator : mMagicIndicators) {
                indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            }
            return;
        }
        // A new slide starts from the previously selected page even when an earlier slide was cut
        // short, so the tabs first jump back there. MagicIndicator's own helper instead starts
        // from the interrupted animator's current value.
        mScrollAnimator = ValueAnimator.ofFloat(from, selectedIndex);
        mScrollAnimator.setDuration(150);
        mScrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dispatchScroll((Float) animation.getAnimatedValue());
                if (animation.getAnimatedFraction() >= 1f) {
                    for (MagicIndicator indicator : mMagicIndicators) {
                        indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                    }
                }
            }
        });
        mScrollAnimator.start();
    }

    private void dispatchScroll(float position) {
        int page = (int) Math.floor(position);
        float offset = position - page;
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageScrolled(page, offset, 0);
        }
    }
}
