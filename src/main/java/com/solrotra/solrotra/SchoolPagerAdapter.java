/*
 * Supplies the three pages of a school detail pager: introduction at position 0, ranking at 1 and
 * employment at 2. getItem creates a fresh fragment for a position. instantiateItem records the
 * fragment actually attached in fragments, so code holding the adapter can reach each live page by
 * position.
 */
package com.solrotra.solrotra;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class SchoolPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The array is indexed by page position, and a slot stays null until its page is instantiated.
     * With no destroyItem override here, a slot keeps its last instance.
     */
    public Fragment[] fragments = new Fragment[3];

    public SchoolPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Any position other than 0 to 2 returns the introduction fragment created before the switch.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new SchoolIntroductionFragment();
        fragment = SchoolIntroductionFragment.newInstance();

        switch (position){
            case 0:
                fragment = new SchoolIntroductionFragment();
                fragment = SchoolIntroductionFragment.newInstance();

                break;
            case 1:
                fragment = new SchoolRankingFragment();
                fragment = SchoolRankingFragment.newInstance();

                break;
            case 2:
                fragment = new SchoolEmploymentFragment();
                fragment = SchoolEmploymentFragment.newInstance();

            default:
        }
        return fragment;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment already held for this position if there is one, and otherwise
        // calls getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        // This count must not exceed the length of fragments, which is 3, because instantiateItem
        // indexes that array by position.
        return 3;
    }
}
