/*
 * Builds the first tab of a personality result in code. It reads a Personality from the arguments
 * and fills the ll_content column of a shared simple layout through the PageViews helpers: an
 * optional portrait, the title heading, the type, a fixed traits heading and one text row per
 * trait.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

/**
 * First tab of the personality result: the portrait, the type and its traits, one per line.
 */
public class PersonalityTraitsFragment extends Fragment {
    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";

    private Personality personality;

    public PersonalityTraitsFragment() {
    }

    /**
     * Passing the personality as an argument keeps it when the system recreates the fragment with
     * the empty constructor.
     */
    public static PersonalityTraitsFragment newInstance(Personality personality) {
        PersonalityTraitsFragment fragment = new PersonalityTraitsFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_content, container, false);
        LinearLayout column = view.findViewById(R.id.ll_content);
        // Without a personality the column stays empty.
        if (personality == null) {
            return view;
        }
        // The portrait is added only when an image address exists. Picasso loads it
        // asynchronously, and adjustViewBounds keeps its aspect ratio at full width.
        if (!TextUtils.isEmpty(personality.getImage())) {
            ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            column.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Picasso.get().load(personality.getImage()).into(image);
        }
        // A null title still adds an empty heading.
        PageViews.addHeading(column, personality.getTitle() == null ? "" : personality.getTitle());
        if (!TextUtils.isEmpty(personality.getTraitsType())) {
            PageViews.addText(column, personality.getTraitsType());
        }
        PageViews.addHeading(column, "性格特点");
        String traits = personality.getTraits() == null ? "" : personality.getTraits();
        // Traits are comma-separated: " calm, curious,,kind " gives three rows, calm, curious and
        // kind. Blank pieces are skipped and each row is trimmed.
        for (String trait : traits.split(",")) {
            if (!trait.trim().isEmpty()) {
                PageViews.addText(column, trait.trim());
            }
        }
        return view;
    }
}
