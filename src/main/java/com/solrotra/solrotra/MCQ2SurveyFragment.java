/*
 * Shows one survey question whose choices are checkboxes, at most three of which may be ticked,
 * plus a free-text box revealed by the "其他" choice. The survey list, the current position and the
 * shared SurveyResult arrive in the argument bundle. The shared checkbox listener keeps limit and
 * checked_choices in step and enables the next button, which reads them. On next, the page's
 * answer is written into the result, then the next survey's type picks the fragment that replaces
 * this one at position+1, or, for "result", the result is saved and SurveyActivity shows the
 * result page.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Survey question allowing up to three checked choices.
 * Use the {@link MCQ2SurveyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MCQ2SurveyFragment extends Fragment {
    /**
     * Bundle keys read in onCreate; the bundle built for the next page on the next click reuses
     * them.
     */
    private static final String ARG_PARAM1 = "params1";
    private static final String ARG_PARAM2 = "params2";
    private static final String ARG_PARAM3 = "params3";

    /**
     * mSurveys is the whole question list, mPosition the index of the current question, and mResult
     * the result object passed from question to question.
     */
    private ArrayList<Survey> mSurveys;
    private int mPosition;
    private SurveyResult mResult;
    private OnFragmentInteractionListener mListener;
    private Button next_btn;
    /**
     * Resolved theme attributes: typedValue1 the edit box background, typedValue2 the enabled
     * button background, typedValue3 the text colour, typedValue4 the checkbox tint.
     */
    private TypedValue typedValue1, typedValue2,typedValue3,typedValue4;

    private ColorStateList radiobutton_colors;

    /**
     * Number of ticked choices counted by listener, kept equal to checked_choices.size() and
     * between 0 and 3.
     */
    private int limit = 0;
    /**
     * Ticked choice texts in tick order; the next button joins them with commas.
     */
    private List<String> checked_choices = new ArrayList<>();
    private EditText others_text;
    /**
     * True while the "其他" checkbox is ticked, which decides whether the free text is saved.
     */
    private boolean others = false;

    public MCQ2SurveyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MCQ2SurveyFragment.
     */
    public static MCQ2SurveyFragment newInstance(ArrayList<Survey> surveys, int position, SurveyResult result) {
        MCQ2SurveyFragment fragment = new MCQ2SurveyFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PARAM1, surveys);
        args.putInt(ARG_PARAM2, position);
        args.putParcelable(ARG_PARAM3, result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSurveys = getArguments().getParcelableArrayList(ARG_PARAM1);
            mPosition = getArguments().getInt(ARG_PARAM2);
            mResult = getArguments().getParcelable(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_survey_mcq2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fragment popped back from the back stack keeps its fields but rebuilds its views
        // unchecked, so the counters are reset to match.
        limit = 0;
        checked_choices.clear();
        others = false;

        ((SurveyActivity) getActivity()).setSurveyProgress(mPosition);

        typedValue1 = new TypedValue();
        typedValue2 = new TypedValue();
        typedValue3 = new TypedValue();
        typedValue4 = new TypedValue();
        // resolveRefs is true so resourceId holds the final drawable or colour resource used
        // below.
        getActivity().getTheme().resolveAttribute(R.attr.edittextbox, typedValue1, true);
        getActivity().getTheme().resolveAttribute(R.attr.rounded_rectangle_button, typedValue2, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor4, typedValue3, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor13, typedValue4, true);

        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked}, // not checked
                new int[] {android.R.attr.state_checked}  // checked
        };
        // Both states use the same colour, so the checkbox tint stays constant whether ticked or
        // not.
        int[] colors = new int[] {
                typedValue4.data,
                typedValue4.data
        };
        radiobutton_colors = new ColorStateList(states, colors);

        final TextView question_text = view.findViewById(R.id.text_question);
        // Numbers questions from 1: position 0 shows as "1. " followed by the question.
        question_text.setText(String.valueOf(mPosition+1) + ". " + mSurveys.get(mPosition).getQuestion());
        question_text.setTextColor(getResources().getColor(typedValue3.resourceId));

        LinearLayout choices_layout = view.findViewById(R.id.choices_layout);
        final Survey survey = mSurveys.get(mPosition);

        for (String choice : survey.getChoices()) {
            CheckBox checkBox = new CheckBox(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            checkBox.setLayoutParams(params);
            checkBox.setText(choice);
            checkBox.setTextColor(getResources().getColor(typedValue3.resourceId));
            checkBox.setButtonTintList(radiobutton_colors);
            // Every checkbox starts with the shared counting listener; the "其他" one has it
            // replaced below, so ticking it neither counts toward the three nor enables the next
            // button on its own.
            checkBox.setOnCheckedChangeListener(listener);
            choices_layout.addView(checkBox);
            if (choice.equals("其他")) {
                // free-text field shown while the "other" choice is checked
                others_text = new EditText(getActivity());

                ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                others_text.setLayoutParams(params2);
                others_text.setBackground(getResources().getDrawable(typedValue1.resourceId));
                others_text.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
                // Zero lines while hidden keep the box short until "其他" is ticked, when it grows
                // to five lines.
                others_text.setLines(0);
                others_text.setVisibility(View.INVISIBLE);
                others_text.setGravity(Gravity.TOP);
                others_text.setTextColor(getResources().getColor(typedValue3.resourceId));

                choices_layout.addView(others_text);

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            others_text.setVisibility(View.VISIBLE);
                            others_text.setLines(5);
                            others = true;
                        }
                        else {
                            others_text.setVisibility(View.INVISIBLE);
                            others_text.setLines(0);
                            others = false;
                        }
                    }
                });
            }
        }

        next_btn = view.findViewById(R.id.next_btn);
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result_text = "";
                // Joins in tick order: ticking B then A gives "B,A"; no ticks give an empty
                // string.
                for (String s : checked_choices) {
                    result_text += s;
                    if (checked_choices.indexOf(s) < checked_choices.size()-1)
                        result_text += ",";
                }

                // All three adds run for every answer, with "others" set to "" when unused. The
                // answers of this page and later pages are dropped first.
                mResult.dropAnswersFrom(mSurveys, mPosition);
                mResult.add("question", survey.getObjectId());
                mResult.add("result", result_text);
                if (others) {
                    mResult.add("others", others_text.getText().toString());
                }
                else {
                    mResult.add("others", "");
                }

                Fragment fragment_to_go = null;

                // mPosition+1 must be a valid index, so the list needs an entry after this
                // question; a type not listed here leaves fragment_to_go null, so the page does
                // not change though the answer is already recorded.
                switch (mSurveys.get(mPosition+1).getType()) {
                    case "mcq":
                        fragment_to_go = new MCQSurveyFragment();
                        break;
                    case "mcq2":
                        fragment_to_go = new MCQ2SurveyFragment();
                        break;
                    case "dropdown":
                        fragment_to_go = new DropdownSurveyFragment();
                        break;
                    case "input":
                        fragment_to_go = new InputSurveyFragment();
                        break;
                    case "multiinput":
                        fragment_to_go = new MultiInputSurveyFragment();
                        break;
                    case "rating":
                        fragment_to_go = new RatingSurveyFragment();
                        break;
                    case "result":
                        // The owner's id is set just before the save that ends the survey.
                        mResult.put("userId", ParseUser.getCurrentUser().getObjectId());
                        mResult.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                // The save finishes asynchronously; if the fragment has left its
                                // activity, getActivity is null and no result page is opened.
                                SurveyActivity activity = (SurveyActivity) getActivity();
                                if (e == null && activity != null) {
                                    // This is the following survey entry, the one of type result,
                                    // shadowing the current question's survey.
                                    Survey survey = mSurveys.get(mPosition+1);
                                    activity.goToSurveyResult(survey, mResult.getObjectId());
                                }
                            }
                        });
                        break;
                }

                if (fragment_to_go != null) {
                    Bundle bundle = new Bundle();
                    // The same list and result object go forward with the position advanced by
                    // one.
                    bundle.putParcelableArrayList(ARG_PARAM1, mSurveys);
                    bundle.putInt(ARG_PARAM2, mPosition+1);
                    bundle.putParcelable(ARG_PARAM3, mResult);
                    fragment_to_go.setArguments(bundle);

                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.survey_frame, fragment_to_go);
                    // Back navigation returns to this question, where onViewCreated runs again
                    // with fresh checkboxes.
                    ft.addToBackStack(null);
                    ft.commit();
                }
            }
        });
    }

    // allows at most three checked choices; the next button is enabled while any is checked
    private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Ticks below the limit are counted and recorded. A fourth tick falls to the last
            // branch and is undone at once; that undo calls back with isChecked false, finds
            // nothing to remove and leaves limit at 3.
            if (isChecked && limit < 3) {
                limit += 1;
                checked_choices.add(buttonView.getText().toString());

                next_btn.setEnabled(true);
                next_btn.setBackgroundResource(typedValue2.resourceId);
            }
            else if (!isChecked) {
                // remove succeeds only for a recorded text, so undone over-limit ticks never
                // decrement limit.
                if (checked_choices.remove(buttonView.getText().toString())) {
                    limit -= 1;

                    // Unticking the last counted choice disables next and greys it again.
                    if (limit == 0) {
                        next_btn.setEnabled(false);
                        next_btn.setBackground(getResources().getDrawable(R.drawable.gray_button));
                    }
                }
            }
            else {
                buttonView.setChecked(false);
            }
        }
    };

    public int dpToPx(int dp) {
        // E.g. 5dp at density 3.0 is 15 pixels after rounding.
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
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
        // Clears the listener reference once detached.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
