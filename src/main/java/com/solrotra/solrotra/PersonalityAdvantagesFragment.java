/*
 * Shows a Personality's advantages and disadvantages as lines of text. The Personality arrives as
 * a Parcelable in the fragment's argument bundle through newInstance, and onCreate reads it back.
 * onCreateView splits each comma-separated string and appends one item per line into its own
 * TextView. A small listener interface and a dp-to-pixel helper are also declared here.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class PersonalityAdvantagesFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";

    private Personality personality;
    private PersonalityAdvantagesFragment.OnFragmentInteractionListener mListener;

    public PersonalityAdvantagesFragment() {
    }

    /**
     * Use this factory to create the fragment. With the no-argument constructor alone, personality
     * stays null and onCreateView throws.
     */
    public static PersonalityAdvantagesFragment newInstance(Personality personality) {
        PersonalityAdvantagesFragment fragment = new PersonalityAdvantagesFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, personality);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            //get value
            personality = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personality_advantages, container, false);

        //list each comma-separated advantage on its own line
        TextView advantages_content_text = view.findViewById(R.id.advantages_content_text);
        String advantages_content = personality.getAdvantages();
        // For example, "Calm,Loyal" becomes "Calm\nLoyal\n". Spaces after commas are kept, so
        // "Calm, Loyal" gives " Loyal" on the second line. split drops trailing empty pieces, so
        // "A,B," gives two lines. A null column throws NullPointerException.
        String[] advantages = advantages_content.split(",");
        for (String s : advantages) {
            advantages_content_text.append(s + "\n");
        }


        //same for the disadvantages
        advantages_content_text = view.findViewById(R.id.disadvantages_content_text);
        advantages_content = personality.getDisadvantages();
        advantages = advantages_content.split(",");
        for (String s : advantages) {
            advantages_content_text.append(s + "\n");
        }


        return view;
    }

    /**
     * The result is dp times the screen density, rounded: 8 dp at density 2.0 gives 16, and 3 dp
     * at density 1.5 gives 4.5, which rounds to 5.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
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
        // Clearing the listener on detach means onButtonPressed does nothing after the fragment
        // leaves its host.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
