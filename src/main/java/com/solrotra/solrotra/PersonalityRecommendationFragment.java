/*
 * Lists the occupations recommended for one personality type. The Personality arrives as a
 * Parcelable argument from newInstance. onViewCreated adds a heading, runs a background Parse
 * query and appends the matches as tappable rows. A tap opens an occupation only once until the
 * fragment resumes again.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;

import java.util.List;

/**
 * Last tab of the personality result: the active occupations whose "personalities" list names
 * this personality; a tap opens the occupation.
 */
public class PersonalityRecommendationFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";

    private Personality personality;
    /**
     * Stops repeated taps from starting OccupationActivity twice; onResume clears it, so the list
     * works again after the user returns.
     */
    private boolean intent_launched = false;

    public PersonalityRecommendationFragment() {
    }

    public static PersonalityRecommendationFragment newInstance(Personality personality) {
        PersonalityRecommendationFragment fragment = new PersonalityRecommendationFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, personality);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            personality = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        intent_launched = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Final because the query callback below appends to it after onViewCreated has returned.
        final LinearLayout column = view.findViewById(R.id.ll_content);
        // Without a title there is nothing to match on, so the tab stays empty.
        if (personality == null || personality.getTitle() == null) {
            return;
        }
        PageViews.addHeading(column, "适合" + personality.getTitle() + "的职业");
        ParseQuery<Occupation> query = Occupation.getQuery();
        // A one-element list makes containsAll a membership test: an occupation matches when its
        // personalities array holds this title, whatever else it holds.
        query.whereContainsAll("personalities", java.util.Collections.singletonList(personality.getTitle()));
        query.whereEqualTo("active", true);
        // Newest occupations come first.
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<Occupation>() {
            @Override
            public void done(List<Occupation> occupations, ParseException e) {
                // The query can finish after the fragment has been detached; then, or on an error,
                // nothing is added beyond the heading.
                if (e != null || !isAdded()) {
                    return;
                }
                PageViews.addOccupations(column, occupations, o -> {
                    if (!intent_launched) {
                        intent_launched = true;
                        OccupationActivity.start(getActivity(), o);
                    }
                });
            }
        });
    }
}
