/*
 * Shows a profession's introduction and its basic facts as a plain column. The Profession comes in
 * the fragment arguments set by newInstance and is read back in onCreate. onCreateView then writes
 * the heading and text pairs, skipping each fact that has no value.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * First tab of a profession: its introduction and basic facts.
 */
public class InformationFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";

    private Profession profession;

    public InformationFragment() {
    }

    public static InformationFragment newInstance(Profession profession) {
        InformationFragment fragment = new InformationFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, profession);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restored from the arguments, which survive recreation of the fragment, so no extra
            // saved state is needed.
            profession = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_content, container, false);
        LinearLayout column = view.findViewById(R.id.ll_content);
        // A missing profession leaves the column empty rather than failing on the getters below.
        if (profession == null) {
            return view;
        }
        PageViews.addHeading(column, "专业介绍");
        // A null introduction still adds an empty paragraph under its heading instead of failing.
        PageViews.addText(column, profession.getIntroduction() == null ? "" : profession.getIntroduction());
        PageViews.addHeading(column, "基本信息");
        PageViews.addFact(column, "专业代码", profession.getProfessionCode());
        PageViews.addFact(column, "学历层次", profession.getEducationLevel());
        // A duration of zero or less is treated as unknown and left out; a duration of 4 shows as
        // "修业年限：4年".
        if (profession.getStudyDuration() > 0) {
            PageViews.addFact(column, "修业年限", profession.getStudyDuration() + "年");
        }
        PageViews.addFact(column, "门类", profession.getStudyCategory());
        PageViews.addFact(column, "专业类", profession.getSubjectCategory());
        PageViews.addFact(column, "男女比例", profession.getGenderRatio());
        PageViews.addFact(column, "关键词", profession.getKeywords());
        return view;
    }
}
