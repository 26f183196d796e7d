/*
 * Picks which survey screen to show and hosts it in survey_frame. onCreate queries SurveyResult
 * rows for the current user. A query error shows a no-network toast, and any existing result loads
 * the completed fragment. Otherwise the user's jobsOwned list decides between an error fragment
 * with param1 "freeuser" and the start fragment. The public methods setSurveyProgress and
 * goToSurveyResult draw a segmented progress bar and pass a question on to SurveyResultActivity.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SurveyActivity extends BaseActivity {

    private String history = "";
    private LinearLayout progress_layout;

    private ParseUser user;
    private FrameLayout survey_frame;

    /**
     * Set by goToSurveyResult and not cleared in this class, so later calls return at once while
     * the activity closes.
     */
    private boolean saving = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyGlobals myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");

        setContentView(R.layout.activity_survey);

        progress_layout = findViewById(R.id.progress_layout);
        survey_frame = findViewById(R.id.survey_frame);

        user = ParseUser.getCurrentUser();

        ParseQuery<SurveyResult> query = SurveyResult.getQuery();
        // user is used without a null check, so this screen needs a logged-in current user.
        query.whereEqualTo("userId", user.getObjectId());
        query.findInBackground(new FindCallback<SurveyResult>() {
            @Override
            public void done(List<SurveyResult> objects, ParseException e) {
                if (e != null) {
                    e.printStackTrace();
                    SolrotraToast.showMiddleNoNetToast();
                    return;
                }
                // Any saved result for this user shows the completed page instead of the survey.
                if (objects.size() > 0) {
                    Fragment fragment = new SurveyCompletedFragment();
                    Bundle bundle = new Bundle();
                    fragment.setArguments(bundle);
                    loadFragment(fragment);

                } else {
                    // Elements that cannot be read as strings are skipped, so jobs_owned holds
                    // only the ids that could be read.
                    ArrayList<String> jobs_owned = new ArrayList<>();
                    JSONArray jobs_owned_array = user.getJSONArray("jobsOwned");
                    if (jobs_owned_array != null) {
                        for (int i = 0; i < jobs_owned_array.length(); i++) {
                            try {
                                jobs_owned.add(jobs_owned_array.getString(i));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    // Example: a missing or empty jobsOwned gives size 0 and the error fragment. A
                    // single entry loads the start fragment only if it equals the one id checked
                    // below. Two or more entries always load the start fragment.
                    if (jobs_owned.size() == 0) {
                        Fragment fragment = new SurveyErrorFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("param1", "freeuser");
                        fragment.setArguments(bundle);
                        loadFragment(fragment);

                    } else if (jobs_owned.size() == 1) {
                        if (!jobs_owned.get(0).equals("aC3p2RuMfl")) {
                            Fragment fragment = new SurveyErrorFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("param1", "freeuser");
                            fragment.setArguments(bundle);
                            loadFragment(fragment);

                        } else {
                            Fragment fragment = new SurveyStartFragment();
                            loadFragment(fragment);
                        }

                    } else {
                        Fragment fragment = new SurveyStartFragment();
                        loadFragment(fragment);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    /**
     * Rebuilds the bar from scratch on each call, adding stage+1 filled segments of weight 1, each
     * followed by a transparent spacer of weight 0.1. Example: stage 2 gives three segments and
     * three spacers, a total weight of 3.3, so each segment takes about 30% of the width. A
     * negative stage adds nothing but still makes the bar visible.
     */
    public void setSurveyProgress(int stage) {
        progress_layout.removeAllViews();
        progress_layout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams;
        for (int i = 0; i < stage+1; i++) {
            View progress_view = new View(SurveyActivity.this);
            layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = (float) 1;
            progress_view.setLayoutParams(layoutParams);
            progress_view.setBackgroundColor(Color.parseColor("#FF7D85"));
            progress_layout.addView(progress_view);

            View divider_view = new View(SurveyActivity.this);
            layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = (float) 0.1;
            divider_view.setLayoutParams(layoutParams);
            divider_view.setBackground(null);
            progress_layout.addView(divider_view);
        }
    }

    /**
     * Opens SurveyResultActivity with the question text and the question's first choice as the url
     * extra, then finishes this activity with a right-to-left slide. The question needs at least
     * one choice, because get(0) on an empty list throws.
     */
    public void goToSurveyResult(Survey surveyQuestion, String answer) {
        if (saving) return;
        progress_layout.setVisibility(View.INVISIBLE);
        saving = true;
        final Dialog dialog = new Dialog(SurveyActivity.this);
        dialog.setContentView(R.layout.dialog_message);
        dialog.setCanceledOnTouchOutside(false);
        ImageView dialog_image = dialog.findViewById(R.id.dialog_image);
        TextView dialog_text = dialog.findViewById(R.id.dialog_text);
        dialog_image.setImageResource(R.drawable.progress_voucher_rotate);
        dialog_text.setText("请稍等");

        Intent intent = new Intent(SurveyActivity.this, SurveyResultActivity.class);
        // If SurveyResultActivity is already in the task, CLEAR_TOP removes the activities above
        // it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("question", surveyQuestion.getQuestion());
        intent.putExtra("url", surveyQuestion.getChoices().get(0));
        startActivity(intent);
        overridePendingTransition(R.anim.from_right, R.anim.to_left);
        finish();
    }

    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace keeps a single fragment in the frame. The commit is applied asynchronously and
        // allows state loss, as the lookup may answer after the user has left the screen.
        transaction.replace(R.id.survey_frame, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When history equals "home", MainActivity is started and this activity finishes. The
        // slide transition is applied in both cases.
        if (history.equals("home")) {
            Intent intent = new Intent(SurveyActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }
}
