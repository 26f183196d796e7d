package com.solrotra.solrotra;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Start screen of a quiz. Pressing start swaps R.id.quiz_frame to a QuizItemFragment and hands it
 * the arguments this fragment received.
 */
public class PreQuizFragment extends Fragment {

    /**
     * The same keys are used when building the QuizItemFragment's arguments, so values arrive
     * there under the names they had here.
     */
    private static final String ARG_PARAM1 = "params1";
    private static final String ARG_PARAM2 = "params2";
    private static final String ARG_PARAM3 = "params3";

    private ArrayList<QuizItem> quizItems;
    private int position;
    private QuizResult quizResult;

    private OnFragmentInteractionListener mListener;

    private Button start_btn;

    private Handler mHandler;

    private Quiz quiz;

    private QuizItemFragment quizFragment;
    private boolean processing = false;
    private int result = 0;

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.start_btn:
                    quizFragment = new QuizItemFragment();
                    if (quizFragment != null) {
                        Bundle args = new Bundle();
                        args.putParcelableArrayList(ARG_PARAM1, quizItems);
                        // The next fragment gets the incoming int plus one; with position at 0 it
                        // receives 1.
                        args.putInt(ARG_PARAM2, position + 1);
                        args.putParcelable(ARG_PARAM3, quizResult);
                        quizFragment.setArguments(args);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.quiz_frame, quizFragment);
                        // Keeping the transaction on the back stack means Back returns to this
                        // start screen instead of leaving the activity.
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                    break;
            }
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param quizItems the quiz items.
     * @param position the index passed on, plus one, to the QuizItemFragment.
     * @return A new instance of fragment PreQuizFragment.
     */
    public static PreQuizFragment newInstance(ArrayList<QuizItem> quizItems, int position) {
        // Only ARG_PARAM1 and ARG_PARAM2 are set here, so quizResult is null after onCreate and is
        // passed on as null.
        PreQuizFragment fragment = new PreQuizFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PARAM1, quizItems);
        args.putInt(ARG_PARAM2, position);
        fragment.setArguments(args);
        return fragment;
    }

    public PreQuizFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: quizItems and quizResult are null and
        // position is 0.
        if (getArguments() != null) {
            quizItems = getArguments().getParcelableArrayList(ARG_PARAM1);
            position = getArguments().getInt(ARG_PARAM2);
            quizResult = getArguments().getParcelable(ARG_PARAM3);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = new ContextThemeWrapper(getActivity(), R.style.DarkTheme);
        LayoutInflater themedInflater = inflater.cloneInContext(context);

        // Inflate the layout for this fragment
        return themedInflater.inflate(R.layout.fragment_prequiz, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain R.id.start_btn, or the listener call below throws.
        start_btn = (Button)view.findViewById(R.id.start_btn);
        start_btn.setOnClickListener(listener);
    }


    /**
     * Valid only after the start button has been pressed, because quizFragment is null until then.
     */
    public void previousQuestion() {
        quizFragment.previousQuestion();
    }

    /**
     * Math.round rounds half up. At density 2.0, 8dp gives 16px; at density 1.5, 3dp gives 4.5 and
     * rounds to 5.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    /**
     * Does nothing while no listener is set.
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
        // Dropping the listener stops a detached fragment from holding on to its old activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
