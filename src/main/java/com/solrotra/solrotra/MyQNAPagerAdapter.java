/*
 * Supplies the pager's two pages: position 0 is the question list and position 1 is the answer
 * list. getItem is asked for a fragment only when the pager needs to create one for a position, so
 * each call builds a fresh instance.
 */
package com.solrotra.solrotra;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/* Adapter for providing page views to activity/fragment or view pager */
public class MyQNAPagerAdapter extends FragmentStatePagerAdapter {
    public MyQNAPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // This instance is returned only by the default branch. newInstance is static, so calling
        // it through an instance simply creates another fragment.
        MyQNAQuestionFragment myQNAQuestionFragment = new MyQNAQuestionFragment();
        myQNAQuestionFragment = myQNAQuestionFragment.newInstance();
        Fragment fragment;
        switch (position) {
            case 0:
                MyQNAQuestionFragment tab0 = new MyQNAQuestionFragment();
                fragment = tab0.newInstance();
                break;
            case 1:
                MyQNACommentFragment tab1 = new MyQNACommentFragment();
                fragment = tab1.newInstance();
                break;
            default:
                fragment = myQNAQuestionFragment; // any other position falls back to the 提问 tab
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the positions handled in getItem and the two tabs the activity maps to pages
        // 0 and 1.
        return 2;// num of tabs
    }
}
