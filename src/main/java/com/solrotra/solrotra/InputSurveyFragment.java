/*
 * Shows one free-text survey question and moves the survey forward when it is answered. The survey
 * list, the current index and the shared result object arrive as arguments. onViewCreated numbers
 * and shows the question, enables the next button only while the input is non-empty, and on press
 * records the answer in the result. It then looks at the type of the following entry: a question
 * type swaps in the matching fragment on the back stack, with the same list and result and the
 * index plus one. A result type saves the result and asks the SurveyActivity host to show it.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrotra.common.utils.LogUtils;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InputSurveyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InputSurveyFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "params1";
    /**
     * Argument keys; newInstance, onCreate and the next-button handler must use the same keys for
     * the list, the position and the result.
     */
    private static final String ARG_PARAM2 = "params2";
    private static final String ARG_PARAM3 = "params3";

    /**
     * mSurveys is the full survey list, mPosition is the zero-based index of the question shown, and
     * mResult collects the answers.
     */
    private ArrayList<Survey> mSurveys;
    private int mPosition;
    private SurveyResult mResult;

    private OnFragmentInteractionListener mListener;

    public InputSurveyFragment() {
    }

    /**
     * Packs the arguments onCreate reads; position is zero-based and must be a valid index into
     * surveys.
     */
    public static InputSurveyFragment newInstance(ArrayList<Survey> surveys, int position ,SurveyResult result) {
        InputSurveyFragment fragment = new InputSurveyFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PARAM1, surveys);
        args.putInt(ARG_PARAM2,position);
        args.putParcelable(ARG_PARAM3,result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onViewCreated reads mSurveys and mResult without checks, so this fragment must be given
        // these arguments.
        if (getArguments() != null) {
            mSurveys = getArguments().getParcelableArrayList(ARG_PARAM1);
            mPosition = getArguments().getInt(ARG_PARAM2);
            mResult = getArguments().getParcelable(ARG_PARAM3);
        }
        LogUtils.d("问卷调查");
    }

    private TypedValue buttonBackgroundValue;
    private TypedValue textColorValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_survey_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SurveyActivity)getActivity()).setSurveyProgress(mPosition);
        TextView text_question=(TextView)view.findViewById(R.id.text_question);
        final EditText input_survey=(EditText)view.findViewById(R.id.input_survey);
        final Button next_btn=(Button)view.findViewById(R.id.next_btn);
        // Theme attributes resolve to resource ids, so the button background and text colour
        // follow the current theme; resourceId is read later when the colours are applied.
        buttonBackgroundValue = new TypedValue();
        textColorValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.rounded_rectangle_button, buttonBackgroundValue, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor4, textColorValue, true);

        // Questions are numbered from one, e.g. position 0 shows "1. " followed by the question
        // text.
        text_question.setText(String.valueOf(mPosition+1)+". "+mSurveys.get(mPosition).getQuestion());
        text_question.setTextColor(getResources().getColor(textColorValue.resourceId));
        final Survey survey=mSurveys.get(mPosition);
        input_survey.setTextColor(getResources().getColor(textColorValue.resourceId));
        // The button's state only changes once the text is edited, so before any typing its state
        // comes from the layout; clearing the text disables it and switches to the grey
        // background.
        input_survey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()>0) {
                    next_btn.setEnabled(true);
                    next_btn.setBackgroundResource(buttonBackgroundValue.resourceId);
                }else{
                    next_btn.setEnabled(false);
                    next_btn.setBackground(getResources().getDrawable(R.drawable.gray_button));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        next_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment mFragment=null;
                // Each press stores the question id and the typed answer as one pair at this
                // question's position, dropping any answers at or after it.
                mResult.dropAnswersFrom(mSurveys, mPosition);
                mResult.add("question", survey.getObjectId());
                mResult.add("result", input_survey.getText().toString());
                // The entry after this one decides what comes next, so this question must not be
                // last in the list; a type not listed here leaves mFragment null, so the answer is
                // recorded but nothing new is shown.
                switch (mSurveys.get(mPosition+1).getType()){
                    case "mcq":
                        mFragment=new MCQSurveyFragment();
                        break;
                    case "mcq2":
                        mFragment=new MCQ2SurveyFragment();
                        break;
                    case "dropdown":
                        mFragment=new DropdownSurveyFragment();
                        break;
                    case "input":
                        mFragment=new InputSurveyFragment();
                        break;
                    case "multiinput":
                        mFragment=new MultiInputSurveyFragment();
                        break;
                    case "rating":
                        mFragment=new RatingSurveyFragment();
                        break;
                    case "result":
                        // The current user's object id is stored before saving; after the save,
                        // the SurveyActivity host receives the result entry and the saved object's
                        // id.
                        mResult.put("userId",ParseUser.getCurrentUser().getObjectId());
                        mResult.saveInBackground(new SaveCallback() {
                            public void done(ParseException e) {
                                // On failure the error is logged and the screen stays on this
                                // question, so pressing again records the answer afresh and
                                // retries the save.
                                if (e != null) {
                                    LogUtils.d("Survey result save failed: " + e.getMessage());
                                    return;
                                }
                                // The save finishes asynchronously and the fragment may have been
                                // detached by then, in which case there is no host to notify.
                                if (getActivity() == null) {
                                    return;
                                }
                                Survey nextSurvey=mSurveys.get(mPosition+1);
                                ((SurveyActivity)getActivity()).goToSurveyResult(nextSurvey,mResult.getObjectId());
                            }
                        });
                        break;
                }
                // The next fragment gets the same list and result object with the position
                // advanced by one; the back stack entry lets back return to this question.
                if (mFragment!=null){
                    Bundle args = new Bundle();
                    args.putParcelableArrayList(ARG_PARAM1,mSurveys);
                    args.putInt(ARG_PARAM2,mPosition+1);
                    args.putParcelable(ARG_PARAM3,mResult);
                    mFragment.setArguments(args);
                    FragmentTransaction ft=getFragmentManager().beginTransaction();
                    ft.replace(R.id.survey_frame,mFragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            }
        });
    }

    /**
     * Forwards to the listener only when one is set; onDetach clears it.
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
