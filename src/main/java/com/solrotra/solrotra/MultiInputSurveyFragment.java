/*
 * One step of a survey that asks for several numbers at once. It builds a labelled number box for
 * each choice of the current question, enables Next only when every box has text, and on Next
 * records the comma-joined answers into the shared SurveyResult. The same survey list, position
 * and result travel through Bundle arguments from fragment to fragment, and each step reads the
 * entry at its position and hands position+1 on. The type of the next entry picks which fragment
 * replaces this one in the survey frame; for "result" it saves the result and hands control to the
 * hosting SurveyActivity instead.
 */
package com.solrotra.solrotra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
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

public class MultiInputSurveyFragment extends Fragment {
    private static final String ARG_PARAM1 = "params1";
    private static final String ARG_PARAM2 = "params2";
    private static final String ARG_PARAM3 = "params3";

    /**
     * Full question list, passed unchanged to every step of the survey.
     */
    private ArrayList<Survey> mSurveys;
    /**
     * 0-based index into mSurveys of the question this fragment shows.
     */
    private int mPosition;
    /**
     * Answers gathered by earlier steps; this step adds to it and passes the same object on.
     */
    private SurveyResult mResult;

    private OnFragmentInteractionListener mListener;
    /**
     * Theme attributes resolved in onViewCreated: 1 is the text box background, 2 is the enabled
     * Next button background, and 3 is the text color for labels and boxes.
     */
    private TypedValue typedValue1;
    private TypedValue typedValue2;
    private TypedValue typedValue3;

    public MultiInputSurveyFragment() {
        // Required empty public constructor
    }

    /**
     * surveys is the full question list, position is the 0-based index of this question, and result
     * is the result collected so far. All three are handed on to the next fragment.
     */
    public static MultiInputSurveyFragment newInstance(ArrayList<Survey> surveys, int position, SurveyResult result) {
        MultiInputSurveyFragment fragment = new MultiInputSurveyFragment();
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
        // Arguments come from newInstance or from the Bundle built in the Next handler, and both
        // use the same three keys.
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
        return inflater.inflate(R.layout.fragment_survey_multiinput, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // mPosition is 0-based, so index 0 is reported as progress 0 and shown as "1. " before the
        // question text.
        super.onViewCreated(v, savedInstanceState);

        ((SurveyActivity)getActivity()).setSurveyProgress(mPosition);

        ((TextView)v.findViewById(R.id.text_question)).setText(String.valueOf(mPosition+1) + ". " +  mSurveys.get(mPosition).getQuestion());
        final Button next_btn = (Button)v.findViewById(R.id.next_btn);

        // Resolved with resolveRefs set to true, so resourceId holds the theme's actual resource,
        // which the loop and the text listener then load.
        typedValue1 = new TypedValue();
        typedValue2 = new TypedValue();
        typedValue3 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.edittextbox, typedValue1, true);
        getActivity().getTheme().resolveAttribute(R.attr.rounded_rectangle_button, typedValue2, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor4, typedValue3, true);

        final LinearLayout choices_layout = (LinearLayout) v.findViewById(R.id.choices_layout);
        final Survey survey = mSurveys.get(mPosition);
        // Holds the boxes in choice order; both the Next-enable check and the answer string walk
        // this list.
        final List<EditText> editTextList = new ArrayList<EditText>();

        final List<String> choices = survey.getChoices();
        // One row per choice: a label with the choice text, followed by a 100dp by 25dp number
        // box.
        for (final String choice :  choices) {
            LinearLayout linearLayout = new LinearLayout(getActivity());
            // param [width, height]
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Title text
            TextView choiceText = new TextView(getActivity());
            LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    dpToPx(25));
            choiceText.setLayoutParams(textLayout);
            choiceText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            choiceText.setGravity(4);
            choiceText.setTextColor(getResources().getColor(typedValue3.resourceId));
            choiceText.setText(choice);
            linearLayout.addView(choiceText);

            // Edit text
            @SuppressLint("InflateParams") EditText editText = (EditText) LayoutInflater.from(getActivity()).inflate(R.layout.et_custom_cursor, null);
            LinearLayout.LayoutParams editTextLayout = new LinearLayout.LayoutParams(
                    dpToPx(100),
                    dpToPx(25));
            editTextLayout.setMargins(dpToPx(3), dpToPx(5), 0, 0);
            editText.setLayoutParams(editTextLayout);
            editText.setPadding(dpToPx(5),0,0,0);
            // Every box but the last gets the keyboard's Next action, and the last gets Done. The
            // test uses indexOf, which returns the first equal string, so the position is found by
            // choice text, not by row.
            if (choices.indexOf(choice) < choices.size()-1)
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            else
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            editText.setTextColor(getResources().getColor(typedValue3.resourceId));
            // TYPE_CLASS_NUMBER gives a numeric keyboard, so each answer is typed as a number.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setBackground(getResources().getDrawable(typedValue1.resourceId));
            linearLayout.addView(editText);
            choices_layout.addView(linearLayout);
            // Typing only happens after the loop ends, so by then this list holds every box the
            // watchers check.
            editTextList.add(editText);

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Re-checks all boxes on each change. With three boxes holding "4", "" and
                    // "7", okToGo is false and Next stays gray and disabled; once the middle box
                    // gets a digit, Next takes the theme's button background and is enabled.
                    Boolean okToGo = true;
                    for (EditText e : editTextList)
                        if (e.getText().length() < 1)
                            okToGo = false;

                    if (okToGo) {
                        next_btn.setBackgroundResource(typedValue2.resourceId);
                        next_btn.setEnabled(true);
                    } else {
                        next_btn.setBackground(getResources().getDrawable(R.drawable.gray_button));
                        next_btn.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the box values in order with commas and no spaces, so "4", "2" and "7"
                // give "4,2,7".
                String result = "";

                for (EditText e : editTextList) {
                    result += e.getText().toString();
                    if (editTextList.indexOf(e) < editTextList.size()-1)
                        result += (",");
                }

                mResult.dropAnswersFrom(mSurveys, mPosition);
                // The answer is stored as two entries: the question's object id under "question",
                // then the joined string under "result".
                mResult.add("question", survey.getObjectId());
                mResult.add("result", result);

                Fragment newFragment = null;

                // mPosition+1 must exist in the list. The list is expected to end with a "result"
                // entry, which saves instead of opening another fragment.
                Survey nextQuestion = mSurveys.get(mPosition+1);
                // A type not listed here leaves newFragment null, so the click records the answer
                // but stays on this question.
                switch (nextQuestion.getType()) {
                    case "mcq":
                        newFragment = new MCQSurveyFragment();
                        break;
                    case "mcq2":
                        newFragment = new MCQ2SurveyFragment();
                        break;
                    case "dropdown":
                        newFragment = new DropdownSurveyFragment();
                        break;
                    case "input":
                        newFragment = new InputSurveyFragment();
                        break;
                    case "multiinput":
                        newFragment = new MultiInputSurveyFragment();
                        break;
                    case "rating":
                        newFragment = new RatingSurveyFragment();
                        break;
                    case "result":
                        // Needs a logged-in Parse user; the result is tagged with that user's
                        // object id before saving.
                        mResult.put("userId", ParseUser.getCurrentUser().getObjectId());
                        mResult.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                // Navigates only if the save succeeded and the fragment is still
                                // attached; otherwise the callback does nothing and the user stays
                                // on this step.
                                if (e == null && getActivity() != null) {
                                    // Re-reads the same "result" entry that chose this branch; it
                                    // and the saved object's id go to the activity.
                                    Survey nextSurvey = mSurveys.get(mPosition+1);
                                    ((SurveyActivity)getActivity()).goToSurveyResult(nextSurvey, mResult.getObjectId());
                                }
                            }
                        });
                        break;
                }

                if (newFragment != null) {
                    // Uses the same keys as newInstance, with the position moved on by one, so the
                    // next fragment's onCreate reads it the same way.
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(ARG_PARAM1, mSurveys);
                    bundle.putInt(ARG_PARAM2, mPosition+1);
                    bundle.putParcelable(ARG_PARAM3, mResult);
                    newFragment.setArguments(bundle);

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.survey_frame, newFragment);
                    // Keeping the replaced step on the back stack lets Back return to this
                    // question, whose view is then rebuilt from its arguments.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        });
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
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest: at density 1.5, 25dp
     * gives 37.5, which rounds to 38.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(dp*(displayMetrics.density));
    }
}
