/*
 * Renders an interest analysis as a vertical list of cards, one per element of a JSON array
 * string, each with a name, a description and a theme-dependent background colour. updateAnalysis
 * can be called before the view exists. It then keeps the string, and onCreateView replays it once
 * the list layout, the inflater and the colour values are ready. A card's colour depends only on
 * its index in the array.
 */
package com.solrotra.solrotra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InterestAnalysisFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InterestAnalysisFragment extends Fragment {
    /**
     * Result string stored while there is no list layout yet; it is not cleared after being
     * replayed.
     */
    private String mPendingResults;
    private OnFragmentInteractionListener mListener;
    private LinearLayout analysis_list;
    private LayoutInflater inflater;
    /**
     * Six theme attributes resolved in onCreateView; cards take their background colour from these
     * by index.
     */
    private TypedValue bgValue1;
    private TypedValue bgValue2;
    private TypedValue bgValue3;
    private TypedValue bgValue4;
    private TypedValue bgValue5;
    private TypedValue bgValue6;

    public InterestAnalysisFragment() {
    }

    /**
     * Takes no arguments; the content arrives later through updateAnalysis.
     */
    public static InterestAnalysisFragment newInstance() {
        return new InterestAnalysisFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_interest_analysis, container, false);
        // The inflater is kept for updateAnalysis, which keeps a result given before this has run.
        this.inflater=inflater;
        analysis_list=(LinearLayout)view.findViewById(R.id.analysis_list);

        bgValue1 = new TypedValue();
        bgValue2 = new TypedValue();
        bgValue3 = new TypedValue();
        bgValue4 = new TypedValue();
        bgValue5 = new TypedValue();
        bgValue6 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.interest_bg_1, bgValue1, true);
        getActivity().getTheme().resolveAttribute(R.attr.interest_bg_2, bgValue2, true);
        getActivity().getTheme().resolveAttribute(R.attr.interest_bg_3, bgValue3, true);
        getActivity().getTheme().resolveAttribute(R.attr.interest_bg_4, bgValue4, true);
        getActivity().getTheme().resolveAttribute(R.attr.interest_bg_5, bgValue5, true);
        getActivity().getTheme().resolveAttribute(R.attr.interest_bg_6, bgValue6, true);
        // a result that arrived before the view existed
        if (mPendingResults != null) updateAnalysis(mPendingResults);

        return view;
    }

    @SuppressLint("SetTextI18n")
    public void updateAnalysis(String results){
        // Before onCreateView the list and the inflater are null, so the string is kept for later
        // instead of being parsed.
        if (analysis_list == null) {
            mPendingResults = results;
            return;
        }
        try {
            // Each call parses the whole string and appends cards after any already in the list;
            // earlier cards are not removed.
            JSONArray resultsArray=new JSONArray(results);
            for (int i=0;i<resultsArray.length();i++){
                // Every element needs the string fields name and describe; a missing field or
                // malformed JSON ends the loop, and the cards already added stay.
                JSONObject currentResult=resultsArray.getJSONObject(i);
                View result_item=inflater.inflate(R.layout.item_interest_analysis,null);
                RelativeLayout background=(RelativeLayout)result_item.findViewById(R.id.background);
                TextView title=(TextView)result_item.findViewById(R.id.title);
                TextView desc=(TextView)result_item.findViewById(R.id.desc);
                title.setText(currentResult.getString("name"));
                desc.setText(currentResult.getString("describe"));
                // Indices 0 to 5 take the six theme colours in order and any later index reuses
                // the first, e.g. the seventh card, at index 6, gets the same colour as the first.
                switch(i){
                    case 0:
                        background.setBackgroundColor(getResources().getColor(bgValue1.resourceId));
                        break;
                    case 1:
                        background.setBackgroundColor(getResources().getColor(bgValue2.resourceId));
                        break;
                    case 2:
                        background.setBackgroundColor(getResources().getColor(bgValue3.resourceId));
                        break;
                    case 3:
                        background.setBackgroundColor(getResources().getColor(bgValue4.resourceId));
                        break;
                    case 4:
                        background.setBackgroundColor(getResources().getColor(bgValue5.resourceId));
                        break;
                    case 5:
                        background.setBackgroundColor(getResources().getColor(bgValue6.resourceId));
                        break;
                    default:
                        background.setBackgroundColor(getResources().getColor(bgValue1.resourceId));
                }

                analysis_list.addView(result_item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts dp to pixels by screen density, rounded to the nearest pixel: 8dp at density 3.0
     * gives 24.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Calls the listener only when one is set; onDetach sets it to null.
     */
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
        mListener = null;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
