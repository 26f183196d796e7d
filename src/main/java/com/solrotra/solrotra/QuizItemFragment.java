/*
 * Runs a two-choice personality quiz over the QuizItems passed in the arguments. The start button
 * leaves the intro page, and each answer records choice 1 or 2 on the current item and advances
 * question_counter, which is -1 on the intro page and otherwise indexes quizItems. The previous
 * and next buttons step back, or replay an answer already recorded. Two pagers move together:
 * questions_pager holds one page per distinct question text after an instruction page and scrolls
 * only when the text changes, while choices_pager holds one page per item. Answering the last item
 * runs submitResult, which builds an L/R string per question group, saves it to Parse, links the
 * matching Personality to the user and separately posts a mission request.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.ActivityUtils;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseLazyFragment;
import com.solrotra.solrotra.dev2.entity.NullData;
import com.solrotra.solrotra.dev2.widget.dialog.CompletedTaskDialog;
import com.solrotra.common.utils.LogUtils;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizItemFragment extends BaseLazyFragment {

    private OnFragmentInteractionListener mListener;

    /**
     * Items in quiz order, read from the arguments; consecutive items share a question text, and
     * each holds its recorded choice, where a value below 1 is handled as not yet answered.
     */
    private ArrayList<QuizItem> quizItems;

    private ViewPager choices_pager;
    private ViewPager questions_pager;
    private QuizChoiceAdapter choices_adapter;

    private QuizResult quizResult;
    private TextView counter;
    private Button start_btn, previous_btn, next_btn;

    private ParseUser user;
    private int position;
    /**
     * Shared cursor: -1 while the intro page and start button are shown, otherwise the index of
     * the current item in quizItems.
     */
    private int question_counter = -1;
    /**
     * Distinct question texts, with the instruction text at index 0, so page k of questions_pager
     * is the k-th distinct question.
     */
    private List<String> questions = new ArrayList<>();
    /**
     * One entry per item, index-aligned with quizItems, passed with answers_2 to the choice
     * adapter.
     */
    private List<String> answers_1 = new ArrayList<>();
    private List<String> answers_2 = new ArrayList<>();
    /**
     * Choice-page views registered through storeView, indexed by item position; views_pos records
     * which positions are already stored so each is kept once.
     */
    private List<View> stored_views = new ArrayList<>();
    private List<Integer> views_pos = new ArrayList<>();
    /**
     * Set when submitResult starts, so later answer taps are ignored while the saves run. A
     * failed save resets it.
     */
    private boolean processing = false;
    private int result = 0;
    private int current_page = 0;
    private Quiz quiz;
    private MyGlobals myGlobals;
    /**
     * Working state of submitResult, kept in fields because the Parse callbacks read finalResult
     * after the loop has finished.
     */
    private String question_group = "";
    private String finalResult = "";
    private QuizItem current_item;
    /**
     * Text of the question page now shown; comparing a new item's question against it decides
     * whether questions_pager has to move.
     */
    private String current_question = "";
    private Handler mHandler = new Handler();
    /**
     * Theme-resolved backgrounds for unselected buttons, one per five-item colour band, resolved
     * in onViewCreated and read in onPageSelected.
     */
    private TypedValue typedValue, typedValue2, typedValue3, typedValue4;

    public QuizItemFragment() {
    }

    /**
     * Stores the items under "params1" and the position under "params2"; no "params3" is set here,
     * so onCreate then creates a fresh QuizResult.
     */
    public static QuizItemFragment newInstance(ArrayList<QuizItem> quizItems, int position) {
        QuizItemFragment fragment = new QuizItemFragment();
        Bundle args = new Bundle();

        args.putParcelableArrayList("params1", quizItems);
        args.putInt("params2", position);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Sent as missionId to the mission endpoint, and compared with the "mission1" and "mission2"
     * preference slots when the response arrives.
     */
    private static String mission_id = "82rzustkxg";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            quizItems = getArguments().getParcelableArrayList("params1");
            position = getArguments().getInt("params2");
            quizResult = getArguments().getParcelable("params3");
        }
        // With no QuizResult in the arguments, a new unsaved Parse object is created, which
        // submitResult fills and saves.
        if (quizResult == null) {
            quizResult = ParseObject.create(QuizResult.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz_item, container, false);
    }

    /**
     * Moves one item back and returns true, or returns false when already on the intro page
     * (counter -1). From counter 1 it goes to item 0 and hides previous; from 0 it returns to the
     * intro page, showing start and hiding the choice pager and both navigation buttons.
     */
    public boolean previousQuestion() {
        next_btn.setVisibility(View.VISIBLE);
        next_btn.setEnabled(true);
        if (question_counter == 1) {
            previous_btn.setEnabled(false);
            previous_btn.setVisibility(View.INVISIBLE);
        }
        if (question_counter > -1) {
            question_counter -= 1;
            if (question_counter == -1) {
                counter.setText(question_counter + 1 + "/" + quizItems.size());
                start_btn.setVisibility(View.VISIBLE);
                choices_pager.setVisibility(View.INVISIBLE);
                previous_btn.setEnabled(false);
                previous_btn.setVisibility(View.INVISIBLE);
                next_btn.setEnabled(false);
                next_btn.setVisibility(View.INVISIBLE);
            } else {
                counter.setText(question_counter + 1 + "/" + quizItems.size());
                current_item = quizItems.get(question_counter);
                // Several items share one question page, so the question pager moves left only
                // when the previous item's question text differs from the one shown.
                if(!TextUtils.equals(current_question, current_item.getQuestion())) {
                    current_question = current_item.getQuestion();
                    questions_pager.arrowScroll(View.FOCUS_LEFT);
                }
                // The choice pager has one page per item, so it always moves back exactly one
                // page.
                choices_pager.arrowScroll(View.FOCUS_LEFT);
            }
            setCounterColor();
            return true;
        }
        return false;
    }

    /**
     * Replays the current item's recorded answer through selectOne or selectTwo, which moves
     * forward; any choice other than 1 goes through selectTwo.
     */
    private void nextQuestion() {
        if (current_item.getChoice() == 1) {
            selectOne();
        } else {
            selectTwo();
        }
    }

    /**
     * Expects question_counter to have just been raised. The counter text is 1-based, for example
     * index 4 of 20 items shows "5/20". The question pager moves right and the counter colour is
     * refreshed only when the question text changes. Next is hidden for an item with no recorded
     * choice, and previous appears from the second item on.
     */
    private void initQuestion() {
        counter.setText(question_counter + 1 + "/" + quizItems.size());
        current_item = quizItems.get(question_counter);
        if(!TextUtils.equals(current_question, current_item.getQuestion())) {
            setCounterColor();
            current_question = current_item.getQuestion();
            questions_pager.arrowScroll(View.FOCUS_RIGHT);
        }
        choices_pager.setVisibility(View.VISIBLE);
        if (current_item.getChoice() < 1) {
            next_btn.setVisibility(View.INVISIBLE);
            next_btn.setEnabled(false);
        }
        if (question_counter > 0) {
            previous_btn.setEnabled(true);
            previous_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * List.add(index, element) needs pos to be at most the current list size, so positions must
     * arrive in a non-gapped order; a position already in views_pos is ignored.
     */
    public void storeView(View v, int pos) {
        if(!views_pos.contains(pos)) {
            stored_views.add(pos, v);
            views_pos.add(pos);
        }
    }

    public int getAnswer(int pos) {
        return quizItems.get(pos).getChoice();
    }

    /**
     * The choice pager scrolls before the processing check, so it moves even while a submission is
     * running. On the last item it records 1 and submits instead of advancing.
     */
    public void selectOne() {
        choices_pager.arrowScroll(View.FOCUS_RIGHT);
        if (!processing) {
            if (question_counter + 1 == quizItems.size()) {
                // Last question answered
                current_item.setChoice(1);
                submitResult();
            } else {
                current_item.setChoice(1);
                question_counter += 1;
                initQuestion();
            }
        }
    }

    /**
     * Same flow as selectOne, but records choice 2.
     */
    public void selectTwo() {
        choices_pager.arrowScroll(View.FOCUS_RIGHT);
        if (!processing) {
            if (question_counter + 1 == quizItems.size()) {
                // Last question answered
                current_item.setChoice(2);
                submitResult();
            } else {
                current_item.setChoice(2);
                question_counter += 1;
                initQuestion();
            }
        }
    }

    /**
     * Picks the counter style by bands of five: indexes up to 4 (including -1) get the orange
     * style, 5–9 green, 10–14 blue and 15–19 purple. From 20 on, no branch matches and the
     * previous style stays.
     */
    private void setCounterColor() {
        if (question_counter < 5) {
            counter.setTextColor(Color.parseColor("#FC9438"));
            counter.setBackgroundResource(R.drawable.orange_circle_slim);
        } else if (question_counter < 10) {
            counter.setTextColor(Color.parseColor("#43D4BB"));
            counter.setBackgroundResource(R.drawable.green_circle_slim);
        } else if (question_counter < 15) {
            counter.setTextColor(Color.parseColor("#80ACFF"));
            counter.setBackgroundResource(R.drawable.blue_circle_slim);
        } else if (question_counter < 20) {
            counter.setTextColor(Color.parseColor("#A837F1"));
            counter.setBackgroundResource(R.drawable.purple_circle_slim);
        }
    }

    /**
     * Groups consecutive items by question text and counts choice 1 as l and anything else as r.
     * When a group closes, it appends "L" if l > r, else "R", so a tie gives "R". For example,
     * groups [1,1,2] and [2,1] give "LR". The first item of each group adds its objectId to
     * "question", and every item adds its choice to "choice".
     */
    private void submitResult() {
        processing = true;
        // Clears the arrays from any earlier attempt, so a resubmission after a failure does not
        // append onto the previous question and choice lists.
        quizResult.remove("question");
        quizResult.remove("choice");
        int l = 0, r = 0;
        question_group = "";
        finalResult = "";
        for (QuizItem item : quizItems) {
            // An empty group string means this is the first item, which opens the first group.
            if (question_group == "") {
                quizResult.add("question", item.getObjectId());
                question_group = item.getQuestion();
            }
            // A new question text closes the previous group: its letter is appended and the counts
            // are reset before this item is counted.
            if (!question_group.equals(item.getQuestion())) {
                quizResult.add("question", item.getObjectId());
                question_group = item.getQuestion();
                if (l > r) {
                    finalResult += "L";
                } else {
                    finalResult += "R";
                }
                l = 0;
                r = 0;
            }
            if (item.getChoice() == 1) {
                quizResult.add("choice", 1);
                l++;
            } else {
                quizResult.add("choice", 2);
                r++;
            }
            // Only the last item closes the final group and reaches the save and the mission
            // request below; every earlier item continues the loop, so both run once per
            // submission.
            if(quizItems.indexOf(item) + 1 == quizItems.size()) {
                if (l > r) {
                    finalResult += "L";
                } else {
                    finalResult += "R";
                }
            } else {
                continue;
            }
            quizResult.put("result", finalResult);
            quizResult.put("userId", user.getObjectId());
            // Each step runs only if the one before succeeded. The chain saves the result, finds
            // the Personality with this exact result string, and stores its id on the user. It
            // then uploads the result, shows the dialog and opens the result screen. Failures are
            // reported and the last answer can be submitted again.
            quizResult.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if (e == null) {
                        Log.d("DEBUG", "Quiz Result Saved");
                        ParseQuery<Personality> query = Personality.getQuery();
                        query.whereEqualTo("result", finalResult);
                        query.getFirstInBackground(new GetCallback<Personality>() {
                            @Override
                            public void done(Personality personality, ParseException e) {
                                if (e == null) {
                                    Log.d("DEBUG", "Personality found");
                                    user.put("personality", personality.getObjectId());
                                    user.saveInBackground(new SaveCallback() {
                                        @Override
                                        public void done(ParseException e) {
                                            if (e == null) {

                                                // The upload's outcome is only logged; the dialog
                                                // and the navigation below go ahead whether or not
                                                // it succeeds.
                                                BaseRequest.netBean(mRxLife,SolrotraApi.api().uploadInterestTestResult(ParseUser.getCurrentUser().getSessionToken(),ParseUser.getCurrentUser().getObjectId(),finalResult),new ResponseSolrotra<NullData>() {
                                                    @Override
                                                    public void onSuccess(int errCode, NullData data) {
                                                        if(errCode == 200){
                                                            LogUtils.d("Success : "+data);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailed(int errCode, String msg) {
                                                        LogUtils.d("Failed : "+msg);
                                                    }

                                                    @Override
                                                    public void onStart() {

                                                    }
                                                });

                                                // Shows a non-dismissable thumbs-up dialog. After
                                                // 3000 ms it opens the result screen with CLEAR_TOP
                                                // and finishes this activity, unless the fragment
                                                // has lost its activity by then.
                                                myGlobals.track("完成/得到结果", "性格测试", "");
                                                final Dialog dialog = new Dialog(getActivity());
                                                dialog.setCanceledOnTouchOutside(false);
                                                dialog.setContentView(R.layout.dialog_image);

                                                ImageView congratsImage = (ImageView) dialog.findViewById(R.id.dialog_image);
                                                congratsImage.setImageResource(R.mipmap.thumbs_up);

                                                dialog.show();

                                                mHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (getActivity() == null) {
                                                            return;
                                                        }
                                                        dialog.dismiss();
                                                        Intent intent = new Intent(getActivity(), PersonalityTestResultActivity.class);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        intent.putExtra("fragment", "quiz");
                                                        startActivity(intent);
                                                        getActivity().finish();
                                                    }
                                                }, 3000);
                                            } else {
                                                onSubmitFailed(e);
                                            }
                                        }
                                    });
                                } else {
                                    onSubmitFailed(e);
                                }
                            }
                        });
                    } else {
                        onSubmitFailed(e);
                    }
                }
            });
            // The mission request is sent right after the save is started and does not wait for
            // the Parse chain, so the two run independently.
            try {
                final RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

                String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/qzhv1.7/biz/userMission/add_userMission?userId=" + user.getObjectId() + "&missionId=" + mission_id;
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A new queue is created for each submission, so it is stopped once its
                        // single request has answered, on success and on error.
                        requestQueue.stop();
                        try {
                            // Only continue when the response is valid JSON
                            new JSONObject(response);

                            SharedPreferences mPref = getActivity().getSharedPreferences("solrotra", 0);
                            // Acts only when this mission sits in one of the two stored slots: it
                            // shows the completed-task dialog, empties that slot (mission1 is
                            // checked first) and sets mission_completed; commit writes
                            // synchronously.
                            if (mPref.getString("mission1", "").equals(mission_id) || mPref.getString("mission2", "").equals(mission_id)) {

                                CompletedTaskDialog completedTaskDialog = new CompletedTaskDialog(ActivityUtils.getTopActivity());
                                completedTaskDialog.show();

                                SharedPreferences.Editor editor = mPref.edit();
                                if (mPref.getString("mission1", "").equals(mission_id)) {
                                    editor.putString("mission1", "");
                                } else {
                                    editor.putString("mission2", "");
                                }
                                editor.putBoolean("mission_completed", true);
                                editor.commit();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        error.printStackTrace();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("Content-Type", "application/json; charset=UTF-8");
                        params.put("userId", ParseUser.getCurrentUser().getObjectId());
                        params.put("token", ParseUser.getCurrentUser().getSessionToken());
                        return params;
                    }
                };
                requestQueue.add(stringRequest);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Resetting processing lets the user tap the last answer again to resubmit; the toast (a
     * "submit failed, please retry" message) is shown only while the fragment is attached.
     */
    private void onSubmitFailed(ParseException e) {
        e.printStackTrace();
        processing = false;
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "提交失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.start_btn:
                    // The start button is removed from layout, and the counter goes from -1 to 0
                    // before the first item is shown.
                    start_btn.setVisibility(View.GONE);
                    question_counter += 1;
                    initQuestion();
                    break;
                case R.id.previous_btn:
                    previousQuestion();
                    break;
                case R.id.next_btn:
                    nextQuestion();
                    break;
                case R.id.btn_c1:
                    if (!processing) {
                        if (question_counter + 1 == quizItems.size()) {
                            // Last question answered
                            submitResult();
                        } else {
                            current_item.setChoice(1);
                            question_counter += 1;
                            initQuestion();
                        }
                    }
                    break;
                case R.id.btn_c2:
                    if (!processing) {
                        if (question_counter + 1 == quizItems.size()) {
                            // Last question answered
                            submitResult();
                        } else {
                            current_item.setChoice(2);
                            question_counter += 1;
                            initQuestion();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The four theme attributes are resolved once here, because onPageSelected reads only
        // their resourceId values on each page change.
        typedValue = new TypedValue();
        typedValue2 = new TypedValue();
        typedValue3 = new TypedValue();
        typedValue4 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.quiz_btn_unselected_1, typedValue, true);
        getActivity().getTheme().resolveAttribute(R.attr.quiz_btn_unselected_2, typedValue2, true);
        getActivity().getTheme().resolveAttribute(R.attr.quiz_btn_unselected_3, typedValue3, true);
        getActivity().getTheme().resolveAttribute(R.attr.quiz_btn_unselected_4, typedValue4, true);

        start_btn = (Button) view.findViewById(R.id.start_btn);

        counter = (TextView) view.findViewById(R.id.counter);
        previous_btn = (Button) view.findViewById(R.id.previous_btn);
        next_btn = (Button) view.findViewById(R.id.next_btn);
        start_btn.setOnClickListener(listener);
        previous_btn.setOnClickListener(listener);
        next_btn.setOnClickListener(listener);

        myGlobals = new MyGlobals(getActivity());
        // user is assigned only when a Parse session exists; submitResult reads it for the userId
        // field.
        if (ParseUser.getCurrentUser() != null) {
            this.user = ParseUser.getCurrentUser();
        }

        // The instruction text takes page 0 of the question pager. On the first initQuestion,
        // current_question is still empty, so the pager scrolls from this page to the first
        // question.
        questions.add("请依次比较每一题中的两个选项，选出最符合您的选项。当无法做出选择时，请把以下场景的发生地点想象成家里。");

        // Question texts are added once each because of the contains check, while both answer
        // lists get one entry per item.
        for (QuizItem item : quizItems) {
            if (!questions.contains(item.getQuestion())) {
                questions.add(item.getQuestion());
            }
            answers_1.add(item.getChoice1());
            answers_2.add(item.getChoice2());
        }

        choices_pager = (ViewPager) view.findViewById(R.id.choices_layout);
        choices_adapter = new QuizChoiceAdapter(getContext(), QuizItemFragment.this, answers_1, answers_2);
        choices_pager.setAdapter(choices_adapter);
        // Keeps up to 20 pages on each side of the current one instantiated, instead of the
        // default single neighbour.
        choices_pager.setOffscreenPageLimit(20);
        choices_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {

                int resId1 = typedValue.resourceId;
                int resId2 = typedValue2.resourceId;
                int resId3 = typedValue3.resourceId;
                int resId4 = typedValue4.resourceId;

                for (int i = 0; i < stored_views.size(); i++) {
                    int selected;
                    int unselected;
                    String color = "";
                    if (i < 5) {
                        selected = R.drawable.selected_quiz_btn_1;
                        unselected = resId1;
                        color = "#FC9131";
                    } else if (i > 4 && i < 10) {
                        selected = R.drawable.selected_quiz_btn_2;
                        unselected = resId2;
                        color = "#43D4BB";
                    } else if (i > 9 && i < 15) {
                        selected = R.drawable.selected_quiz_btn_3;
                        unselected = resId3;
                        color = "#80ACFF";
                    } else {
                        selected = R.drawable.selected_quiz_btn_4;
                        unselected = resId4;
                        color = "#AF48F0";
                    }

                    // Skips stored views whose index has no matching quiz item.
                    if(i < quizItems.size()) {
                        int result = quizItems.get(i).getChoice();

                        View newView = stored_views.get(i);
                        Button one = (Button) newView.findViewById(R.id.btn_c1);
                        Button two = (Button) newView.findViewById(R.id.btn_c2);
                        if (result == 1) {
                            one.setBackgroundResource(selected);
                            two.setBackgroundResource(unselected);
                            one.setTextColor(Color.parseColor(color));
                            two.setTextColor(Color.parseColor("#000000"));
                        } else if (result == 2) {
                            one.setBackgroundResource(unselected);
                            two.setBackgroundResource(selected);
                            one.setTextColor(Color.parseColor("#000000"));
                            two.setTextColor(Color.parseColor(color));
                        } else {
                            one.setBackgroundResource(selected);
                            two.setBackgroundResource(selected);
                            one.setTextColor(Color.parseColor("#333333"));
                            two.setTextColor(Color.parseColor("#333333"));
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        questions_pager = (ViewPager) view.findViewById(R.id.questions_layout);
        QuizQuestionAdapter question_adapter = new QuizQuestionAdapter(getContext(), questions);
        questions_pager.setAdapter(question_adapter);
    }

    /**
     * Rounds dp times screen density, for example 10 dp at density 2.75 gives 27.5, rounded to 28
     * px.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Does nothing while mListener is null; onDetach clears it.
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

    @Override
    protected int _onCreateView() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void lazyInit() {

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
