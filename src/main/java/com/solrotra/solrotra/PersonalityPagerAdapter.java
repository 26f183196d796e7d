/*
 * Supplies four pager pages, each a new fragment built from the same Personality. Pages 0 to 3 are
 * traits, trend, advantages and recommendation, and any other index also gives recommendation. The
 * state pager adapter may destroy fragments and call getItem again, and each call creates a new
 * instance.
 */
package com.solrotra.solrotra;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class PersonalityPagerAdapter extends FragmentStatePagerAdapter {

    private Personality personality;
    private String status;

    public PersonalityPagerAdapter(FragmentManager fm , Personality personality) {
        super(fm);
        this.personality = personality;
        this.status = status;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i){
            case 0:
                return PersonalityTraitsFragment.newInstance(personality);
            case 1:
                return PersonalityTrendFragment.newInstance(personality);
            case 2:
                return PersonalityAdvantagesFragment.newInstance(personality);
            case 3:
                return PersonalityRecommendationFragment.newInstance(personality);
            default:
                return PersonalityRecommendationFragment.newInstance(personality);
        }
    }

    @Override
    public int getCount() {
        // The count is fixed at 4, so the pager only asks for indices 0 to 3 and the default
        // branch is not reached through it.
        return 4;
    }
}
