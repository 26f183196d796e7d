/*
 * Shows one survey question as a grid of 1-to-5 ratings, one row per choice, and on Next records
 * the answers and moves on to the next question. onCreate reads three things from the arguments:
 * the survey list, the current index and the SurveyResult. onViewCreated builds the rows and
 * enables Next once every row has a rating. On click it appends this question's id and a
 * comma-joined rating string to the result. The next survey's type then picks the fragment that
 * replaces this one in R.id.survey_frame, passed the same list and result with the index plus one,
 * or, for the result type, saves the result and hands off to the activity.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.List;

public class RatingSurveyFragment extends Fragment {
    private ArrayList<Survey> mSurveys;
    private int mPosition;
    private SurveyResult mResult;
    private OnFragmentInteractionListener mListener;
    private ColorStateList radiobutton_colors;
    private TypedValue typedValue1;
    private TypedValue typedValue2;
    private TypedValue typedValue3;
    /**
     * Checked by the Next handler before advancing; that handler sets it false when it finds a row
     * with no rating.
     */
    private boolean completed = true;

    /**
     * Keys params1, params2 and params3 are the same ones onCreate reads and the Next handler
     * writes for the following fragment, so all three places must stay in step.
     */
    public static RatingSurveyFragment newInstance(ArrayList<Survey> surveys, int position, SurveyResult result) {
        RatingSurveyFragment fragment = new RatingSurveyFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("params1", surveys);
        args.putInt("params2", position);
        args.putParcelable("params3", result);
        fragment.setArguments(args);
        return fragment;
    }

    public RatingSurveyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, mSurveys stays null and onViewCreated dereferences it. The
            // fragment must therefore be created through newInstance or given the same bundle.
            mSurveys = getArguments().getParcelableArrayList("params1");
            mPosition = getArguments().getInt("params2");
            mResult = getArguments().getParcelable("params3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_survey_rating, container, false);
    }

    // This event is triggered soon after onCreateView().
    // Any view setup should occur here.  E.g., view lookups and attaching view listeners.
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set progress bar
        ((SurveyActivity)getActivity()).setSurveyProgress(mPosition);

        // Set theme for background, text color and button
        typedValue1 = new TypedValue();
        typedValue2 = new TypedValue();
        typedValue3 = new TypedValue();
        // typedValue1's resourceId becomes Next's background once every row is rated,
        // typedValue2's resourceId is the color resource for the question and label text, and
        // typedValue3's data is used directly as a color value for the radio tint.
        getActivity().getTheme().resolveAttribute(R.attr.rounded_rectangle_button, typedValue1, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor4, typedValue2, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor13, typedValue3, true);

        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked }, // unchecked
                new int[] { android.R.attr.state_checked }  // checked
        };

        // Both states map to the same color, so the radio circle tint stays the same whether or
        // not a button is checked.
        int[] colors = new int[] {
                typedValue3.data,
                typedValue3.data
        };

        radiobutton_colors = new ColorStateList(states,colors);

        // Set texts for questions
        final TextView question = (TextView)view.findViewById(R.id.text_question);
        // The question is numbered from 1 while mPosition is 0-based, so index 2 shows "3. ".
        question.setText(String.valueOf(mPosition+1)+". "+mSurveys.get(mPosition).getQuestion());
        question.setTextColor(getResources().getColor(typedValue2.resourceId));

        // Set content for choices
        final LinearLayout choices_layout = (LinearLayout)view.findViewById(R.id.choices_layout);

        // Set next button
        final Button next_btn = (Button)view.findViewById(R.id.next_btn);

        // Each choice gets its own row of ratings from 1 to 5
        final Survey survey = mSurveys.get(mPosition);
        List<String> choices = survey.getChoices();
        final List<RadioGroup> radioGroupsList = new ArrayList<>();

        for(String choice : choices) {
            // Create the label text in the row
            RadioGroup radioGroup = new RadioGroup(getActivity());
            radioGroup.setOrientation(RadioGroup.HORIZONTAL);

            TextView choiceText = new TextView(getActivity());
            choiceText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            choiceText.setText(choice+": ");
            choiceText.setTextColor(getResources().getColor(typedValue2.resourceId));
            radioGroup.addView(choiceText);

            // Five buttons per row with ids 1 to 5, so a group's checked id is the rating itself;
            // the same ids repeat in every row, and each RadioGroup tracks only its own children.
            for (int i = 1; i < 6; i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                radioButton.setText(String.valueOf(i));
                radioButton.setTextColor(getResources().getColor(typedValue2.resourceId));
                radioButton.setId(i);
                radioButton.setButtonTintList(radiobutton_colors);
                radioGroup.addView(radioButton);
            }
            choices_layout.addView(radioGroup);
            radioGroupsList.add(radioGroup);

            // listener for radio button group
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Any change rescans every row, where -1 means a group has nothing checked;
                    // Next is only enabled here and never disabled, since tapping a checked radio
                    // button does not uncheck it.
                    boolean checkAll = true;
                    for(RadioGroup rg_temp : radioGroupsList){
                        if(rg_temp.getCheckedRadioButtonId() == -1){
                            checkAll = false;
                        }
                    }

                    if(checkAll){
                        next_btn.setBackgroundResource(typedValue1.resourceId);
                        next_btn.setEnabled(true);
                    }
                }
            });
        }

        // Set listener for next button
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the answer from each row's checked id in row order with commas between,
                // so three rows rated 4, 2 and 5 give "4,2,5".
                String result = "";
                for(RadioGroup radioGroup : radioGroupsList){
                    if(radioGroup.getCheckedRadioButtonId() == -1){
                        completed = false;
                    }else {
                        result += String.valueOf(radioGroup.getCheckedRadioButtonId());
                        if(radioGroupsList.indexOf(radioGroup)<radioGroupsList.size()-1){
                            result += ",";
                        }
                    }
                }

                if(completed) {
                    // dropAnswersFrom runs before this question's id and answer are appended with
                    // add, so the new pair goes in after whatever that call leaves in the result.
                    mResult.dropAnswersFrom(mSurveys, mPosition);
                    mResult.add("question", survey.getObjectId());
                    mResult.add("result", result);

                    Fragment fragment_next = null;
                    // The next survey's type decides where to go; a type with no case leaves
                    // fragment_next null, so the click does nothing further.
                    Survey survey_next = mSurveys.get(mPosition+1);
                    switch (survey_next.getType()){
                        case "mcq":
                            fragment_next = new MCQSurveyFragment();
                            break;
                        case "mcq2":
                            fragment_next = new MCQ2SurveyFragment();
                            break;
                        case "dropdown":
                            fragment_next = new DropdownSurveyFragment();
                            break;
                        case "input":
                            fragment_next = new InputSurveyFragment();
                            break;
                        case "multiinput":
                            fragment_next = new MultiInputSurveyFragment();
                            break;
                        case "rating":
                            fragment_next = new RatingSurveyFragment();
                            break;
                        case "result":
                            // For the result type no fragment is created: the result is stamped
                            // with the current user's id and saved in the background, and only a
                            // successful save on a still-attached fragment calls goToSurveyResult
                            // with the next survey and the saved object's id.
                            mResult.put("userId", ParseUser.getCurrentUser().getObjectId());
                            mResult.saveInBackground(new SaveCallback() {
                                @Override
                                public void done(ParseException e) {
                                    // getActivity() is null when the fragment was detached while
                                    // the save ran, and the activity call below would then fail.
                                    if (e != null || getActivity() == null) {
                                        return;
                                    }
                                    Survey survey_next = mSurveys.get(mPosition+1);
                                    ((SurveyActivity)getActivity()).goToSurveyResult(survey_next, mResult.getObjectId());
                                }
                            });
                    }
                    if(fragment_next != null) {
                        // Same argument keys as newInstance, with the index advanced by one and
                        // the result built so far passed on.
                        Bundle args = new Bundle();
                        args.putParcelableArrayList("params1", mSurveys);
                        args.putInt("params2", mPosition + 1);
                        args.putParcelable("params3", mResult);
                        fragment_next.setArguments(args);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.survey_frame, fragment_next);
                        // Adding the replacement to the back stack lets Back bring this question
                        // fragment back.
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }

                }
            }
        });
    }

    /**
     * Forwards uri only while a listener is set; onDetach clears it.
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
