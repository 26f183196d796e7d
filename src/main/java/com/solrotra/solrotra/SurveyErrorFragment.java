/*
 * Message page for a user who may not take the survey, built in code on the simple content column.
 * Its text depends on the optional "param1" argument, and its button finishes the host activity.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * Shown instead of the survey when the user may not take it; "param1" names the reason
 * ("freeuser": no unlocked occupation yet).
 */
public class SurveyErrorFragment extends Fragment {

    public SurveyErrorFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_content, container, false);
        LinearLayout column = view.findViewById(R.id.ll_content);
        // Missing arguments or a missing key give null, which falls to the generic try-later text.
        // Only exactly "freeuser" selects the unlock message.
        String reason = getArguments() == null ? null : getArguments().getString("param1");
        PageViews.addHeading(column, "暂时无法参与调查");
        if ("freeuser".equals(reason)) {
            PageViews.addText(column, "调查面向已解锁职业内容的用户，解锁并体验职业后即可参与。");
        } else {
            PageViews.addText(column, "请稍后再试。");
        }
        PageViews.addButton(column, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the host activity rather than returning to an earlier page.
                getActivity().finish();
            }
        });
        return view;
    }
}
