/*
 * Shows one multiple-choice survey question with one radio button per choice, and on Next records
 * the answer into the SurveyResult before moving to the next step. The survey list, position and
 * result come in as fragment arguments. They are passed on under the same keys with the position
 * raised by one, so each step builds on the answers gathered so far. A choice whose text is 其他
 * gets a free-text box that is shown only while that choice is checked. The next survey's type
 * picks the fragment to show; type result instead saves the result to Parse and hands off to
 * SurveyActivity.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Survey step for one multiple-choice question. mSurveys holds every question, mPosition is the
 * zero-based index of this one, and mResult is the result object handed from step to step.
 */
public class MCQSurveyFragment extends Fragment {
    private ArrayList<Survey> mSurveys;
    private int mPosition;
    private SurveyResult mResult;

    /**
     * Filled from theme attributes in onViewCreated: 1 is the free-text box background, 2 the
     * enabled Next background, 3 the choice text colour resource, and 4 the radio tint colour.
     */
    private TypedValue typedValue1;
    private TypedValue typedValue2;
    private TypedValue typedValue3;
    private TypedValue typedValue4;
    private ColorStateList radiobutton_colors;
    /**
     * Created only when a 其他 choice exists; otherwise it stays null and others stays false, so
     * onClick never reads it.
     */
    private EditText others_text;
    /**
     * Mirrors the checked state of the 其他 button, and onClick reads it to decide whether free text
     * is stored.
     */
    private boolean others = false;

    private OnFragmentInteractionListener mListener;

    public MCQSurveyFragment() {
        // Required empty public constructor
    }

    /**
     * Uses the keys params1 to params3, the same keys onCreate reads and the Next handler writes
     * for the following step.
     */
    public static MCQSurveyFragment newInstance(ArrayList<Survey> surveys, int position, SurveyResult result) {
        MCQSurveyFragment fragment = new MCQSurveyFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("params1", surveys);
        args.putInt("params2", position);
        args.putParcelable("params3", result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both newInstance and the Next handler set all three keys, and onViewCreated relies on
        // mSurveys being present.
        if (getArguments() != null) {
            mSurveys = getArguments().getParcelableArrayList("params1");
            mPosition = getArguments().getInt("params2");
            mResult = getArguments().getParcelable("params3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_survey_mcq, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SurveyActivity)getActivity()).setSurveyProgress(mPosition);
        TextView question = view.findViewById(R.id.text_question);
        // Numbering is one-based: position 0 shows "1. " followed by the question text.
        question.setText(String.valueOf(mPosition+1) + ". " + mSurveys.get(mPosition).getQuestion());
        LinearLayout progress_layout = view.findViewById(R.id.progress_layout);
        typedValue1 = new TypedValue();
        typedValue2 = new TypedValue();
        typedValue3 = new TypedValue();
        typedValue4 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.edittextbox, typedValue1, true);
        getActivity().getTheme().resolveAttribute(R.attr.rounded_rectangle_button, typedValue2, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor4, typedValue3, true);
        getActivity().getTheme().resolveAttribute(R.attr.txtColor13, typedValue4, true);
        // Both the unchecked and checked states map to the same txtColor13 colour, so the tint
        // looks the same whether a button is checked or not.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] colors = new int[]{typedValue4.data, typedValue4.data};
        radiobutton_colors = new ColorStateList(states, colors);

        RadioGroup choices_layout = view.findViewById(R.id.choices_layout);
        final Survey survey = mSurveys.get(mPosition);
        // The raw list is read through an Iterator<String>, so every choice must be a String or
        // the loop throws a ClassCastException.
        List choices = survey.getChoices();
        Iterator<String> iterator = choices.iterator();
        while(iterator.hasNext()) {
            String choice = iterator.next();
            RadioButton btn = new RadioButton(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            btn.setLayoutParams(params);
            btn.setText(choice);
            // Uses the resource id of txtColor4, so that attribute must reference a colour
            // resource rather than a literal colour.
            btn.setTextColor(getResources().getColor(typedValue3.resourceId));
            // The button id is the choice's index, and it becomes the stored result; for choices
            // [A, B, 其他], picking B gives id 1. Duplicate texts take the index of their first
            // occurrence.
            btn.setId(choices.indexOf(choice));
            btn.setButtonTintList(radiobutton_colors);
            choices_layout.addView(btn);

            // Only an exact text match adds the free-text box, which is placed directly after that
            // button in the group.
            if (choice.equals("其他")) {
                others_text = new EditText(getActivity());
                ViewGroup.LayoutParams oparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                others_text.setLayoutParams(oparams);
                others_text.setBackground(getResources().getDrawable(typedValue1.resourceId));
                others_text.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
                // Zero lines while INVISIBLE keeps the hidden box small, because INVISIBLE views
                // still take up layout space.
                others_text.setLines(0);
                others_text.setVisibility(View.INVISIBLE);
                others_text.setGravity(Gravity.TOP);
                choices_layout.addView(others_text);
                // The button's own listener only toggles the box; the RadioGroup still tracks
                // checking through its separate group listener.
                btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener () {
                    public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            others_text.setVisibility(View.VISIBLE);
                            others_text.setLines(5);
                            others = true;
                        } else {
                            others_text.setVisibility(View.INVISIBLE);
                            others_text.setLines(0);
                            others = false;
                        }
                    }
                });
            }
        }
        final Button next_btn = view.findViewById(R.id.next_btn);

        // Any selection enables Next and gives it the themed background; no code here clears the
        // selection, so it stays enabled.
        choices_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                next_btn.setEnabled(true);
                next_btn.setBackgroundResource(typedValue2.resourceId);
            }
        });

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every answer stores one entry in each of question, result and others, after the
                // answers of this page and later pages are dropped. An empty string stands in for
                // others when no free text applies.
                mResult.dropAnswersFrom(mSurveys, mPosition);
                mResult.add("question", survey.getObjectId());
                // Stores the index-based id of the checked button, for example 2 when the third
                // choice is picked.
                mResult.add("result", choices_layout.getCheckedRadioButtonId());

                if (others) {
                    mResult.add("others", others_text.getText().toString());
                } else {
                    mResult.add("others", "");
                }

                Fragment f = null;
                // The following survey's type chooses the step. A type not listed leaves f null,
                // so nothing more happens, although this answer has already been added.
                switch(mSurveys.get(mPosition+1).getType()) {
                    case "mcq":
                        f = new MCQSurveyFragment();
                        break;
                    case "mcq2":
                        f = new MCQ2SurveyFragment();
                        break;
                    case "dropdown":
                        f = new DropdownSurveyFragment();
                        break;
                    case "input":
                        f = new InputSurveyFragment();
                        break;
                    case "multiinput":
                        f = new MultiInputSurveyFragment();
                        break;
                    case "rating":
                        f = new RatingSurveyFragment();
                        break;
                    // The result step is not a fragment here, so f stays null and no transaction
                    // runs.
                    case "result":
                        // Requires a signed-in Parse user, since getCurrentUser is dereferenced
                        // directly.
                        mResult.put("userId", ParseUser.getCurrentUser().getObjectId());
                        mResult.saveInBackground(new SaveCallback() {
                            public void done(ParseException e) {
                                // Returns if the save failed or the fragment is no longer
                                // attached, so no navigation happens in either case.
                                if (e != null || getActivity() == null) {
                                    return;
                                }
                                // The survey entry at the next position is the result-type entry
                                // itself, and it is passed on with the saved object id.
                                Survey s = mSurveys.get(mPosition+1);
                                ((SurveyActivity)getActivity()).goToSurveyResult(s, mResult.getObjectId());

                            }
                        });
                        break;
                }
                // The bundle mirrors newInstance. The back stack entry lets Back return to this
                // question, and answering it again drops the later answers first.
                if (f != null) {
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("params1", mSurveys);
                    args.putInt("params2", mPosition + 1);
                    args.putParcelable("params3", mResult);
                    f.setArguments(args);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.survey_frame, f);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }
        });
    }

    /**
     * Rounds dp times screen density: 5 dp gives 10 px at density 2.0, and 5 × 1.5 = 7.5 rounds to
     * 8 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    /**
     * Forwards the URI only when a listener has been assigned; with none set, it does nothing.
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
        // Clears the listener so that no callback reaches a detached host.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
