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
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InputSurveyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InputSurveyFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "params1";
    private static final String ARG_PARAM2 = "params2";
    private static final String ARG_PARAM3 = "params3";

    /**
     * mParam1 is the full survey list, mParam2 is the zero-based index of the question shown, and
     * mParam3 collects the answers.
     */
    private ArrayList<Survey> mParam1;
    private int mParam2;
    private SurveyResult mParam3;

    private OnFragmentInteractionListener mListener;

    public InputSurveyFragment() {
    }

    /**
     * All three values are passed through arguments so the fragment can be recreated from its
     * Bundle.
     */
    public static InputSurveyFragment newInstance(ArrayList<Survey> param1, int param2 ,SurveyResult param3) {
        InputSurveyFragment fragment = new InputSurveyFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2,param2);
        args.putParcelable(ARG_PARAM3,param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onViewCreated reads mParam1 and mParam3 without checks, so this fragment must be given
        // these arguments.
        if (getArguments() != null) {
            mParam1 = getArguments().getParcelableArrayList(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
            mParam3 = getArguments().getParcelable(ARG_PARAM3);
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
        ((SurveyActivity)getActivity()).setSurveyProgress(mParam2);
        TextView text_question=(TextView)view.findViewById(R.id.text_question);
        final EditText input_survey=(EditText)view.findViewById(R.id.input_survey);
        final Button next_btn=(Button)view.findViewById(R.id.next_btn);
        buttonBackgroundValue = new TypedValue();
        textColorValue = new TypedValue();
        // With resolveRefs set to true, resourceId holds the theme's drawable and colour, which
        // change with the active theme.
        getActivity().getTheme().resolveAttribute(R.attr.rounded_rectangle_button, buttonBackgroundValue, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor4, textColorValue, true);

        // The question number shown is one-based, so index 0 appears as "1. ".
        text_question.setText(String.valueOf(mParam2+1)+". "+mParam1.get(mParam2).getQuestion());
        text_question.setTextColor(getResources().getColor(textColorValue.resourceId));
        final Survey survey=mParam1.get(mParam2);
        input_survey.setTextColor(getResources().getColor(textColorValue.resourceId));
        // Next is enabled only while the input is non-empty. Its starting state comes from the
        // layout.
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
                for (String key : new String[]{"question", "result"}) {
                    List<Object> list = mParam3.getList(key);
                    if (list != null && list.size() > mParam2)
                        mParam3.put(key, new ArrayList<Object>(list.subList(0, mParam2)));
                }
                mParam3.add("question", survey.getObjectId());
                mParam3.add("result", input_survey.getText().toString());
                // The type of the next entry decides the next screen, so the list needs an entry
                // after this one. An unknown type leaves mFragment null, and nothing happens.
                switch (mParam1.get(mParam2+1).getType()){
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
                        // A "result" entry ends the sequence. The answers are saved first, and the
                        // activity is called only from the save callback, so it gets the saved
                        // object id.
                        mParam3.put("userId",ParseUser.getCurrentUser().getObjectId());
                        mParam3.saveInBackground(new SaveCallback() {
                            public void done(ParseException e) {
                                if (e != null) {
                                    LogUtils.d("Survey result save failed: " + e.getMessage());
                                    return;
                                }
                                if (getActivity() == null) {
                                    return;
                                }
                                Survey nextSurvey=mParam1.get(mParam2+1);
                                ((SurveyActivity)getActivity()).goToSurveyResult(nextSurvey,mParam3.getObjectId());
                            }
                        });
                        break;
                }
                if (mFragment!=null){
                    // The next screen gets the same list and result object, with the index moved
                    // on by one.
                    Bundle args = new Bundle();
                    args.putParcelableArrayList(ARG_PARAM1,mParam1);
                    args.putInt(ARG_PARAM2,mParam2+1);
                    args.putParcelable(ARG_PARAM3,mParam3);
                    mFragment.setArguments(args);
                    FragmentTransaction ft=getFragmentManager().beginTransaction();
                    ft.replace(R.id.survey_frame,mFragment);
                    // Adding to the back stack lets Back return to the previous question.
                    ft.addToBackStack(null);
                    ft.commit();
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
}
