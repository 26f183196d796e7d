/*
 * Supplies four favourites tabs to a ViewPager: occupations, professions, academies and questions.
 * The fragments are created once in the constructor, and getItem always returns these same
 * instances. startEdit, finishEdit and switchTabs forward the edit command to all four, so each
 * fragment's startEdit and finishEdit must be safe to call whether or not its view exists.
 */
package com.solrotra.solrotra;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FavouritePagerAdapter extends FragmentStatePagerAdapter {

    private FavouriteOccupationFragment occupationFragment;
    private FavouriteProfessionFragment professionFragment;
    private FavouriteAcademyFragment academyFragment;
    private FavouriteQNAFragment qnaFragment;
    private Activity activity;
    public FavouritePagerAdapter(FragmentManager fm, Activity activity) {
        super(fm);
        occupationFragment = new FavouriteOccupationFragment();
        // Each constructed instance is replaced by the newInstance result; the academy fragment
        // keeps its constructed instance.
        occupationFragment = FavouriteOccupationFragment.newInstance();
        professionFragment = new FavouriteProfessionFragment();
        professionFragment = FavouriteProfessionFragment.newInstance();
        academyFragment = new FavouriteAcademyFragment();
        qnaFragment = new FavouriteQNAFragment();
        qnaFragment = FavouriteQNAFragment.newInstance();
        // The host activity is passed to three of the fragments; the occupation fragment casts it
        // to FavouriteActivity in finishEdit.
        occupationFragment.attachActivity(activity);
        professionFragment.attachActivity(activity);
        qnaFragment.attachActivity(activity);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 3 fall back to the occupation fragment.
        Fragment fragment = occupationFragment;
        switch (position) {
            case 0:
                fragment = occupationFragment;
                break;
            case 1:
                fragment = professionFragment;
                break;
            case 2:
                fragment = academyFragment;
                break;
            case 3:
                fragment = qnaFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 4; // 4 tabs
    }

    public void startEdit(){
        occupationFragment.startEdit();
        professionFragment.startEdit();
        academyFragment.startEdit();
        qnaFragment.startEdit();
    }

    public void finishEdit(){
        // finishEdit(0) ends edit mode instantly. The occupation fragment's version also calls the
        // host's stopEdit.
        occupationFragment.finishEdit(0);
        professionFragment.finishEdit(0);
        academyFragment.finishEdit(0);
        qnaFragment.finishEdit(0);
    }

    public void switchTabs(){
        // Leaving a tab resets edit mode on all four fragments, so no tab stays in edit mode after
        // a switch.
        occupationFragment.finishEdit(0);
        professionFragment.finishEdit(0);
        academyFragment.finishEdit(0);
        qnaFragment.finishEdit(0);
    }
}
