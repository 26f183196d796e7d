/*
 * newInstance stores the profession in the argument bundle, onCreate reads it back, and
 * onViewCreated splits its comma-separated recommended titles and queries matching Occupation rows
 * newest first. For each result it adds a card plus a 12dp spacer to occupation_layout. Tapping a
 * card starts OccupationActivity for that occupation, and intent_launched blocks further launches
 * until onResume clears it.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the occupations recommended for a profession.
 * Use the {@link LinkedOccupationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LinkedOccupationFragment extends Fragment {
    /**
     * Bundle key shared by newInstance, which writes the profession, and onCreate, which reads it.
     */
    private static final String ARG_PARAM1 = "param1";

    private Profession profession;
    private OnFragmentInteractionListener mListener;
    /**
     * Set on the first tap and cleared in onResume, so a double tap opens only one occupation
     * screen until the user comes back.
     */
    private boolean intent_launched = false;

    public LinkedOccupationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment LinkedOccupationFragment.
     */
    public static LinkedOccupationFragment newInstance(Profession profession) {
        LinkedOccupationFragment fragment = new LinkedOccupationFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, profession);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments profession stays null, and onViewCreated reads it directly, so
            // instances must come from newInstance.
            profession = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the occupation screen re-arms the tap guard, so cards open again.
        intent_launched = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_profession_occupation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final LinearLayout occupation_layout = view.findViewById(R.id.occupation_layout);

        // get linked occupations
        String occupation_title = profession.getRecommendedOccupations();
        // Titles are split without trimming, and whereContainedIn matches exact strings, so "A,B"
        // looks for "A" and "B", while "A, B" looks for " B".
        String[] occupation_titles = occupation_title.split(",");
        List<String> titles = new ArrayList<>();
        for (int j = 0;j < occupation_titles.length;j ++) {
            titles.add(occupation_titles[j]);
        }

        ParseQuery<Occupation> query = Occupation.getQuery();
        query.whereContainedIn("title", titles);
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<Occupation>() {
            @Override
            public void done(List<Occupation> occupations, ParseException e) {
                // The query finishes asynchronously; isAdded skips building cards once the
                // fragment has left its activity, since inflating and getActivity need an attached
                // fragment.
                if (e == null && isAdded()) {
                    for (final Occupation o : occupations) {
                        View item_occupation_view = getLayoutInflater().inflate(R.layout.item_featured,null);

                        final ImageView job_image = item_occupation_view.findViewById(R.id.job_image);
                        final TextView job_title = item_occupation_view.findViewById(R.id.job_title);
                        final TextView job_desc = item_occupation_view.findViewById(R.id.job_desc);

                        // Picasso loads o.getImage() asynchronously into job_image, so the card is
                        // added before its picture arrives.
                        Picasso.get().load(o.getImage()).into(job_image);
                        job_title.setText(o.getTitle());
                        job_desc.setText(o.getDescription());

                        occupation_layout.addView(item_occupation_view);
                        View space = new View(getActivity());
                        // Spacer height: 12dp at density 2.0 becomes 24 pixels.
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(12));
                        space.setLayoutParams(params);
                        occupation_layout.addView(space);

                        // o is final per iteration, so each card's listener opens its own
                        // occupation.
                        item_occupation_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!intent_launched) {
                                    intent_launched = true;

                                    OccupationActivity.start(getActivity(), o);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference when the fragment leaves its activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public int dpToPx(int dp) {
        // Scales by screen density and rounds to the nearest pixel: 12dp at 1.5 gives 18.
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
}
