/*
 * Shows four trend entries for the current user, picking one of two options for each question.
 * onCreateView loads every Quiz in "order" order and fills parallel lists with the first and
 * second result and description of each distinct question. Only then does it load the user's most
 * recently updated QuizResult. Each of the first four characters of that result chooses option one
 * ("L") or option two for the matching header and answer view. A failure at either step shows a
 * no-network toast. The Personality argument is restored into a field but is not used to fill the
 * view.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link PersonalityTrendFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PersonalityTrendFragment extends Fragment {
    /**
     * Bundle key shared by newInstance and onCreate for the Personality parcelable.
     */
    private static final String ARG_PARAM1 = "param1";

    private Personality personality;

    private OnFragmentInteractionListener mListener;

    public PersonalityTrendFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param personality the personality whose trend is shown.
     * @return A new instance of fragment PersonalityTrendFragment.
     */
    public static PersonalityTrendFragment newInstance(Personality personality) {
        // Stores the Personality as a Parcelable argument, so it is restored into the personality
        // field when the fragment is recreated.
        PersonalityTrendFragment fragment = new PersonalityTrendFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, personality);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the bare constructor instead of
        // newInstance; personality then stays null.
        if (getArguments() != null) {
            personality = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_personality_trend, container, false);

        TextView sub_header_1 = (TextView) view.findViewById(R.id.sub_header_1);
        TextView sub_header_2 = (TextView) view.findViewById(R.id.sub_header_2);
        TextView sub_header_3 = (TextView) view.findViewById(R.id.sub_header_3);
        TextView sub_header_4 = (TextView) view.findViewById(R.id.sub_header_4);
        TextView answer_1 = (TextView) view.findViewById(R.id.answer_1);
        TextView answer_2 = (TextView) view.findViewById(R.id.answer_2);
        TextView answer_3 = (TextView) view.findViewById(R.id.answer_3);
        TextView answer_4 = (TextView) view.findViewById(R.id.answer_4);

        ParseUser user = ParseUser.getCurrentUser();

        // The five lists are parallel. Index i describes the i-th distinct question in ascending
        // "order", with the _1 lists holding option one and the _2 lists holding option two.
        List<String> quizzes = new ArrayList<>();
        List<String> answers_1 = new ArrayList<>();
        List<String> answers_2 = new ArrayList<>();
        List<String> sub_headers_1 = new ArrayList<>();
        List<String> sub_headers_2 = new ArrayList<>();

         // The result query is nested inside this callback, so the lists are full before any view
         // is set from them.
         ParseQuery<Quiz> quiz_query = Quiz.getQuery();
        quiz_query.orderByAscending("order");
        quiz_query.findInBackground(new FindCallback<Quiz>() {
            @Override
            public void done(List<Quiz> queue_quizzes, ParseException e) {
                if (e == null) {
                    for (Quiz queue_quiz : queue_quizzes) {
                        // Deduplicates by question text. Only the first Quiz with a given question
                        // contributes, so later duplicates can't shift the indices.
                        if (!quizzes.contains(queue_quiz.getQuestion())) {
                            quizzes.add(queue_quiz.getQuestion());
                            // Indices 0 and 1 of getResultDescription and getResult must exist.
                            // Each question needs at least two options.
                            answers_1.add(queue_quiz.getResultDescription().get(0));
                            sub_headers_1.add(queue_quiz.getResult().get(0));
                            answers_2.add(queue_quiz.getResultDescription().get(1));
                            sub_headers_2.add(queue_quiz.getResult().get(1));
                        }
                    }

                    ParseQuery<QuizResult> quizresult_query = QuizResult.getQuery();
                    quizresult_query.whereEqualTo("userId", user.getObjectId());
                    // Newest updatedAt first, with a limit of one, so only the latest result is
                    // read. With no result the views keep their layout text.
                    quizresult_query.addDescendingOrder("updatedAt");
                    quizresult_query.setLimit(1);

                    quizresult_query.findInBackground(new FindCallback<QuizResult>() {
                        @Override
                        public void done(List<QuizResult> queue_quizresults, ParseException quizresult_e) {
                            if (quizresult_e == null) {
                                if(queue_quizresults.size()>0) {
                                    // The result must have at least four characters and there must
                                    // be four distinct questions. Example: for a result whose
                                    // first character is "L" and whose second is not, answer_1
                                    // shows answers_1[0] and answer_2 shows answers_2[1].
                                    String checkReslt = queue_quizresults.get(0).getString("result");
                                    // Each character of the result picks the first ("L") or second option per dimension
                                    if (checkReslt.substring(0, 1).equals("L")) {
                                        answer_1.setText(answers_1.get(0));
                                        sub_header_1.setText(sub_headers_1.get(0));

                                    } else {
                                        answer_1.setText(answers_2.get(0));
                                        sub_header_1.setText(sub_headers_2.get(0));
                                    }

                                    if (checkReslt.substring(1, 2).equals("L")) {
                                        answer_2.setText(answers_1.get(1));
                                        sub_header_2.setText(sub_headers_1.get(1));
                                    } else {
                                        answer_2.setText(answers_2.get(1));
                                        sub_header_2.setText(sub_headers_2.get(1));
                                    }

                                    if (checkReslt.substring(2, 3).equals("L")) {
                                        answer_3.setText(answers_1.get(2));
                                        sub_header_3.setText(sub_headers_1.get(2));
                                    } else {
                                        answer_3.setText(answers_2.get(2));
                                        sub_header_3.setText(sub_headers_2.get(2));
                                    }

                                    if (checkReslt.substring(3, 4).equals("L")) {
                                        answer_4.setText(answers_1.get(3));
                                        sub_header_4.setText(sub_headers_1.get(3));
                                    } else {
                                        answer_4.setText(answers_2.get(3));
                                        sub_header_4.setText(sub_headers_2.get(3));
                                    }
                                }
                            } else {
                                // The result query failed; the views keep their layout text.
                                SolrotraToast.showMiddleNoNetToast();
                            }
                        }
                    });
                } else {
                    SolrotraToast.showMiddleNoNetToast();
                }
            }
        });

        return view;
    }

    /**
     * Converts dp to pixels using the screen density, rounded to nearest. Example: 10 dp at
     * density 2.5 gives 25.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Forwards the uri only when a listener has been set.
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
        // Clears the listener so nothing is delivered after the fragment leaves its host.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
