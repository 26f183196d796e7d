/*
 * Introduction tab for an interview: a collapsible description with an expand control, plus a grid
 * of recommended interviews or an empty-state image. Views are looked up in onViewCreated, so
 * setIntroductionInformation must be called only after the view exists. It fills the text and
 * attaches an InterviewRecommendationAdapter over the JSON array.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.TimeUtils;

import org.json.JSONArray;

public class IntroductionFragment extends Fragment {

    private MyGlobals myGlobals;
    private long onResumeTime;
    private GridView recommendation_list;
    private TextView description;
    private ImageView no_content;

    private OnFragmentInteractionListener mListener;

    public IntroductionFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty; content arrives later through setIntroductionInformation.
     */
    public static IntroductionFragment newInstance() {
        IntroductionFragment fragment = new IntroductionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_introduction, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        myGlobals = new MyGlobals(getContext());

        description = view.findViewById(R.id.text);
        no_content = view.findViewById(R.id.no_content);
        final TextView expand = view.findViewById(R.id.expand_more);
        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes any line limit and ellipsis, then hides the control, so expanding is
                // one-way.
                description.setMaxLines(Integer.MAX_VALUE);
                description.setEllipsize(null);
                expand.setVisibility(View.GONE);
            }
        });
        recommendation_list = view.findViewById(R.id.recommendation_list);

    }


    @Override
    public void onResume() {
        super.onResume();
        onResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        //当前时间减去开始的时间
        long onPauseTime = System.currentTimeMillis();
        long onResumeLength = TimeUtils.getTimeSpan(onPauseTime, onResumeTime, 1000 /*ms*/);

        super.onPause();
    }


    public void setIntroductionInformation(String description, JSONArray recommendation) {

        this.description.setText(description);

        // An empty array hides the grid and shows no_content instead; a non-empty one replaces any
        // earlier adapter.
        if (recommendation.length() > 0) {
            InterviewRecommendationAdapter interviewRecommendationAdapter = new InterviewRecommendationAdapter(getActivity(), recommendation);
            this.recommendation_list.setAdapter(interviewRecommendationAdapter);
        } else {
            this.recommendation_list.setVisibility(View.GONE);
            this.no_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards the URI only when a listener is set; onDetach clears it.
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

    /**
     * Callback a host can implement to receive URIs from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
