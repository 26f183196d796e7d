package com.solrotra.solrotra;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ProfessionPagerAdapter extends FragmentStatePagerAdapter {

    private Profession profession;
    private Fragment currentFragment;

    public ProfessionPagerAdapter(FragmentManager fm, Profession profession) {
        super(fm);
        this.profession = profession;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        // Return the fragment for the contents of that page
        Fragment fragment = InformationFragment.newInstance(profession);

        switch (position) {
            case 0:
                fragment = InformationFragment.newInstance(profession);
                break;
            case 1:
                fragment = LinkedOccupationFragment.newInstance(profession);
                break;
            case 2:
                fragment = ExamFragment.newInstance(profession);
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
    }

    /** The view of the page the pager shows, or null while it has none. */
    public View getCurrentView() {
        return currentFragment == null ? null : currentFragment.getView();
    }
}
