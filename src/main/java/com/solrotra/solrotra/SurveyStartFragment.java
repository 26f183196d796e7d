/*
 * Intro page of the survey with a start button. The button loads every Survey row from Parse,
 * sorted by "order", and picks the page for the first row's type. That page gets the whole list,
 * position 0 and an empty SurveyResult, and replaces this page in survey_frame on the back stack.
 * The loading flag covers repeated taps, and the isAdded check covers a reply that arrives after
 * this page has left.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Start page of the survey: loads the Survey questions by "order" and opens the first one in the
 * fragment of its type, with a new SurveyResult that the question pages fill in.
 */
public class SurveyStartFragment extends Fragment {
    /**
     * True while the query runs, so taps during loading start no second query and push no second
     * page.
     */
    private boolean loading = false;

    public SurveyStartFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_content, container, false);
        LinearLayout column = view.findViewById(R.id.ll_content);
        PageViews.addHeading(column, "职业体验调查");
        PageViews.addText(column, "感谢您体验职业内容！请花几分钟回答下面的问题，帮助我们把内容做得更好。");
        final Button start = PageViews.addButton(column, "开始", null);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSurvey();
            }
        });
        return view;
    }

    private void startSurvey() {
        if (loading) {
            return;
        }
        loading = true;
        ParseQuery<Survey> query = Survey.getQuery();
        query.orderByAscending("order");
        query.findInBackground(new FindCallback<Survey>() {
            @Override
            public void done(List<Survey> objects, ParseException e) {
                // Cleared before any early return, so after a failure the user can tap start
                // again.
                loading = false;
                // A reply arriving after the fragment was detached is ignored, since no fragment
                // manager or UI is available then.
                if (!isAdded()) {
                    return;
                }
                // An empty question list is treated like a failed load and shows the same
                // no-network toast.
                if (e != null || objects.isEmpty()) {
                    SolrotraToast.showMiddleNoNetToast();
                    return;
                }
                Fragment first = questionFragment(objects.get(0).getType());
                // An unknown first type leaves the user on this page with no message.
                if (first == null) {
                    return;
                }
                Bundle args = new Bundle();
                // Copied into an ArrayList because putParcelableArrayList takes one. The question
                // pages read the list, position and result under these keys.
                args.putParcelableArrayList("params1", new ArrayList<>(objects));
                args.putInt("params2", 0);
                args.putParcelable("params3", new SurveyResult());
                first.setArguments(args);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.survey_frame, first);
                // On the back stack, so back from the first question returns to this start page.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
    }

    /**
     * The question page for a question type, as the question pages choose their next page.
     */
    private static Fragment questionFragment(String type) {
        if (type == null) {
            return null;
        }
        // These strings must match the type values in the Survey rows. mcq and mcq2 are also the
        // types SurveyResult.dropAnswersFrom counts as storing an "others" entry.
        switch (type) {
            case "mcq":
                return new MCQSurveyFragment();
            case "mcq2":
                return new MCQ2SurveyFragment();
            case "dropdown":
                return new DropdownSurveyFragment();
            case "input":
                return new InputSurveyFragment();
            case "multiinput":
                return new MultiInputSurveyFragment();
            case "rating":
                return new RatingSurveyFragment();
            default:
                return null;
        }
    }
}
