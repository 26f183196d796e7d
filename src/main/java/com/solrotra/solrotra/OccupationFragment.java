package com.solrotra.solrotra;

import android.content.Intent;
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
 * The occupations tab of the legacy main screen: the active occupations, newest first, and the
 * entry to unlocking occupations with gold.
 */
public class OccupationFragment extends Fragment {

    public OccupationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_content, container, false);
        final LinearLayout column = view.findViewById(R.id.ll_content);
        PageViews.addButton(column, "用金币解锁职业", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoldIntent();
            }
        });
        PageViews.addHeading(column, "职业百科");
        ParseQuery<Occupation> query = Occupation.getQuery();
        query.whereEqualTo("active", true);
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<Occupation>() {
            @Override
            public void done(List<Occupation> occupations, ParseException e) {
                if (e != null || !isAdded()) {
                    return;
                }
                for (final Occupation o : occupations) {
                    PageViews.addFeatured(column, o.getImage(), o.getTitle(), o.getDescription(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OccupationActivity.start(getActivity(), o);
                        }
                    });
                }
            }
        });
        return view;
    }

    /**
     * Opens the list of occupations that can be unlocked with gold.
     */
    public void onGoldIntent() {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), GoldOccupationActivity_.class));
        }
    }
}
