/*
 * Shows a profession's exam subjects and, when it has one, its further-study direction in a plain
 * column. The Profession travels as a Parcelable in the fragment arguments, so the fragment should
 * be made through newInstance. onCreate reads the Profession back, and onCreateView builds the
 * rows from it.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * Third tab of a profession: the exam subjects it asks for and the direction of further study.
 */
public class ExamFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";

    private Profession profession;

    public ExamFragment() {
    }

    public static ExamFragment newInstance(Profession profession) {
        ExamFragment fragment = new ExamFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, profession);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read back from the arguments, which the fragment keeps when the system recreates it,
            // so nothing else needs saving.
            profession = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_content, container, false);
        LinearLayout column = view.findViewById(R.id.ll_content);
        // Without a profession the tab stays an empty column instead of failing on the getters
        // below.
        if (profession == null) {
            return view;
        }
        PageViews.addHeading(column, "选考科目");
        PageViews.addFact(column, "首选科目", profession.getFirstSubject());
        PageViews.addFact(column, "再选科目", profession.getSecondSubject());
        PageViews.addFact(column, "科目一", profession.getSubject1());
        PageViews.addFact(column, "科目二", profession.getSubject2());
        // The heading is added only together with its text, so an empty direction leaves no bare
        // heading; empty subject facts are already skipped by addFact.
        if (!TextUtils.isEmpty(profession.getExamDirection())) {
            PageViews.addHeading(column, "考研方向");
            PageViews.addText(column, profession.getExamDirection());
        }
        return view;
    }
}
