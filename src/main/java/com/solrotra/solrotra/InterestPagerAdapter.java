/*
 * Provides the two tabs of an interest result screen: the analysis fragment at position 0 and the
 * recommendation fragment at 1, each cached in a field. The latest analysis string is kept so that
 * whichever analysis fragment is current receives it, whether getItem created it or it was
 * restored.
 */
package com.solrotra.solrotra;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class InterestPagerAdapter extends FragmentStatePagerAdapter {
    InterestAnalysisFragment interestAnalysisFragment;
    InterestRecommendationFragment interestRecommendationFragment;
    private String analysis;

    public InterestPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                if (interestAnalysisFragment ==null){
                    interestAnalysisFragment = InterestAnalysisFragment.newInstance();
                    if (analysis != null) interestAnalysisFragment.updateAnalysis(analysis);
                }
                return interestAnalysisFragment;
            case 1:
                if (interestRecommendationFragment==null){
                    interestRecommendationFragment=InterestRecommendationFragment.newInstance();
                }
                return interestRecommendationFragment;
        }
        // Positions other than 0 and 1 return null; getCount keeps positions to these two.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // The state adapter may return a fragment restored from saved state instead of the one
        // getItem built, so the field is switched to that fragment and the kept analysis is handed
        // over again.
        if (position == 0 && item != interestAnalysisFragment) {
            interestAnalysisFragment = (InterestAnalysisFragment) item;
            if (analysis != null) interestAnalysisFragment.updateAnalysis(analysis);
        }
        return item;
    }

    /**
     * A result passed before getItem(0) has created the fragment is handed to it when it is created.
     */
    public void setAnalysis(String result){
        analysis = result;
        if (interestAnalysisFragment!=null){
            interestAnalysisFragment.updateAnalysis(result);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
