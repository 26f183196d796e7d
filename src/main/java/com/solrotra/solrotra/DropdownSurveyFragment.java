/*
 * Shows one dropdown survey question whose choices are occupation titles loaded from Parse,
 * records the picked position in the shared SurveyResult and moves on to the next question. The
 * survey list, the current index and the result pass between question fragments as arguments under
 * params1, params2 and params3, which onCreate reads. The next button is enabled only while a real
 * occupation is selected. When pressed, it picks the next fragment by the next survey's type. For
 * the result type it instead saves the SurveyResult and asks SurveyActivity to show the result.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class DropdownSurveyFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    /**
     * The full survey sequence shared by every question fragment; mPosition indexes the question
     * shown here.
     */
    private ArrayList<Survey> mSurveys;
    private int mPosition;
    /**
     * Answers collected so far, handed to the next fragment through its arguments so answers build
     * up across questions.
     */
    private SurveyResult mResult;

    private Button next_btn;
    /**
     * Theme resources: typedValue gives the spinner item layout and typedValue2 the background of
     * the enabled button.
     */
    private TypedValue typedValue;
    private TypedValue typedValue2;

    public DropdownSurveyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param surveys  An array of Surveys that are passed to the fragment.
     * @return A new instance of fragment DropdownSurveyFragment.
     */
    public static DropdownSurveyFragment newInstance(ArrayList<Survey> surveys, int position, SurveyResult result) {

        // These keys must match what onCreate reads and what the next-button handler writes for
        // the following fragment.
        DropdownSurveyFragment fragment = new DropdownSurveyFragment();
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
        if (getArguments() != null) {
            // onViewCreated needs all three values, so the fragment must be created with these
            // arguments.
            mSurveys = getArguments().getParcelableArrayList("params1");
            mPosition = getArguments().getInt("params2");
            mResult = getArguments().getParcelable("params3");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_survey_dropdown, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host must be a SurveyActivity; it is cast to update the progress display with this
        // question's index.
        super.onViewCreated(view, savedInstanceState);

        ((SurveyActivity)getActivity()).setSurveyProgress(mPosition);

        // Question numbers shown start at 1, so position 0 is labelled "1. ".
        TextView question = (TextView)view.findViewById(R.id.text_question);
        question.setText(String.valueOf(mPosition + 1) + ". " + mSurveys.get(mPosition).getQuestion());

        typedValue = new TypedValue();
        typedValue2 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.item_spinner, typedValue, true);
        getActivity().getTheme().resolveAttribute(R.attr.rounded_rectangle_button, typedValue2, true);

        final Survey survey = mSurveys.get(mPosition);

        final Spinner choices_layout = (Spinner)view.findViewById(R.id.choices_layout);
        next_btn = (Button)view.findViewById(R.id.next_btn);

        // Occupations load asynchronously, so the spinner is filled in the callback and only while
        // the fragment is still added.
        ParseQuery<Occupation> occupationQuery = Occupation.getQuery();
        occupationQuery.findInBackground(new FindCallback<Occupation>() {
            public void done(List<Occupation> occupations, ParseException e) {
                if (e == null) {

                    // Slot 0 holds a placeholder prompt and occupations fill slots 1 to n in query
                    // order, so spinner position p is occupation p - 1. With three occupations the
                    // array has four entries.
                    String[] items = new String[occupations.size() + 1];
                    items[0] = "请选择";
                    for (Occupation occupation : occupations) {
                        // Each title's slot comes from indexOf on the list, which puts it one past
                        // its list index.
                        items[occupations.indexOf(occupation) + 1] = occupation.getTitle();
                    }

                    if (isAdded()) {

                        ArrayAdapter<String> adapterC = new ArrayAdapter<>(getActivity(), typedValue.resourceId, items);
                        choices_layout.setAdapter(adapterC);

                        choices_layout.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Position 0 is the placeholder, so the button stays disabled with
                                // a gray background until an occupation is picked.
                                if(position!=0)
                                {
                                    next_btn.setEnabled(true);
                                    next_btn.setBackgroundResource(typedValue2.resourceId);
                                }
                                else {

                                    next_btn.setEnabled(false);
                                    next_btn.setBackground(getResources().getDrawable(R.drawable.gray_button));
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }

                } else if (isAdded()) {
                    // A failed query is shown as a toast only while the fragment is added, and the
                    // spinner is left without an adapter.
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // add new answer to survey result, dropping any answers at or after this question
                mResult.dropAnswersFrom(mSurveys, mPosition);
                // The stored answer is the spinner's selected item id, which for an ArrayAdapter
                // is the position, so 1 means the first occupation in query order.
                mResult.add("question", survey.getObjectId());
                mResult.add("result", choices_layout.getSelectedItemId());

                // go to next survey
                Fragment fragment = null;
                // A survey must follow this one, because its type chooses the next fragment class.
                // An unknown type leaves fragment null, so nothing happens.
                switch(mSurveys.get(mPosition + 1).getType()) {
                    case "mcq":
                        fragment = new MCQSurveyFragment();
                        break;

                    case "mcq2":
                        fragment = new MCQ2SurveyFragment();
                        break;

                    case "input":
                        fragment = new InputSurveyFragment();
                        break;

                    case "multiinput":
                        fragment = new MultiInputSurveyFragment();
                        break;

                    case "dropdown":
                        fragment = new DropdownSurveyFragment();
                        break;

                    case "rating":
                        fragment = new RatingSurveyFragment();
                        break;

                    case "result":
                        // The final step tags the result with the current user's id and saves it.
                        // No fragment is created, so navigation waits for the save to finish.
                        mResult.put("userId", ParseUser.getCurrentUser().getObjectId());
                        mResult.saveInBackground(new SaveCallback() {

                            @Override
                            public void done(ParseException e) {
                                // The save can finish after the fragment is gone, so the callback
                                // returns when the fragment is not added.
                                if (!isAdded()) {
                                    return;
                                }
                                if (e != null) {
                                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Passes the result-type survey and the id of the saved result to
                                // SurveyActivity, which opens the result screen.
                                Survey survey = mSurveys.get(mPosition + 1);
                                ((SurveyActivity)getActivity()).goToSurveyResult(survey, mResult.getObjectId());
                            }
                        });
                        break;
                }

                // The new fragment gets the same list and result with the index moved on by one.
                // It replaces this fragment through a back-stack transaction, so pressing back
                // returns here.
                if (fragment != null) {
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("params1", mSurveys);
                    args.putInt("params2", mPosition + 1);
                    args.putParcelable("params3", mResult);
                    fragment.setArguments(args);

                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.survey_frame, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }
        });
    }

    /**
     * Forwards uri to mListener if one is set; onDetach clears mListener.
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

    /**
     * Callback through which onButtonPressed hands a Uri to the host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
