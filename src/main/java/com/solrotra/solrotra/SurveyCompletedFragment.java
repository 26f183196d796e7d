/*
 * A fixed message page with a heading, a thank-you text and a button, built in code on the simple
 * content column through PageViews. It reads no arguments and holds no state.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * Shown instead of the survey when the user has already answered it (a SurveyResult exists).
 */
public class SurveyCompletedFragment extends Fragment {

    public SurveyCompletedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_content, container, false);
        LinearLayout column = view.findViewById(R.id.ll_content);
        PageViews.addHeading(column, "您已完成调查");
        PageViews.addText(column, "感谢您的参与！每位用户只需填写一次。");
        PageViews.addButton(column, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes the whole host activity, not just this page.
                getActivity().finish();
            }
        });
        return view;
    }
}
