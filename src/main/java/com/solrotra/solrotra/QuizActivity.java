/*
 * Loads every Quiz record in ascending "order" and flattens each quiz's choices into one QuizItem
 * per pair of choices. The full list goes to a new QuizItemFragment placed in quiz_frame, together
 * with the int 0 and a fresh QuizResult. Leaving goes through a confirm dialog, whether from the
 * iv_left button or the back key, and only confirming closes the activity.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class QuizActivity extends BaseActivity {

    private Fragment quizFragment;
    private ParseUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyGlobals mg = new MyGlobals(this);
        mg.getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.activity_quiz);

        // Read here, but no later code in this class uses it.
        user = ParseUser.getCurrentUser();
        ParseQuery<Quiz> query = Quiz.getQuery();
        query.orderByAscending("order");

        query.findInBackground(new FindCallback<Quiz>() {
            @Override
            public void done(List<Quiz> objects, ParseException e) {
                if (e == null) {
                    Log.d("DEBUG", "Size : " + objects.size());
                    List<QuizItem> quizList = new ArrayList<>();
                    for (Quiz quiz : objects) {
                        // Choices are read in pairs (i, i+1). Four choices give two items, (0,1)
                        // and (2,3), each repeating the question, result and result description.
                        // An odd count makes get(i+1) throw on the last pass.
                        for (int i=0; i<quiz.getChoices().size(); i+=2) {
                            quizList.add(new QuizItem(quiz.getObjectId(), quiz.getQuestion(), quiz.getChoices().get(i), quiz.getChoices().get(i+1), quiz.getResult(), quiz.getResultDescription()));
                        }
                    }

                    quizFragment = new QuizItemFragment();
                    Bundle bundle = new Bundle();
                    // The cast works because quizList was created as an ArrayList; QuizItem must
                    // be Parcelable to go into the Bundle.
                    bundle.putParcelableArrayList("params1", (ArrayList<? extends Parcelable>) quizList);
                    // Every load starts the fragment with 0 and a new, empty QuizResult, so no
                    // earlier answers carry over.
                    bundle.putInt("params2", 0);
                    bundle.putParcelable("params3", new QuizResult());
                    quizFragment.setArguments(bundle);
                    loadFragment(quizFragment);

                } else {
                    // A failed query is only logged, so quiz_frame stays empty and the user can
                    // still leave through the confirm dialog.
                    Log.d("DEBUG", "Error : " + e.getCode() + ", " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    private void loadFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in quiz_frame. State loss is allowed, as the query
        // may answer after the user has left or rotated the screen.
        transaction.replace(R.id.quiz_frame, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Bound to the iv_left view through QuizActivity_ViewBinding.
     */
    @OnClick(R.id.iv_left)
    public void confirm_exit(){
        final Dialog dialog = new Dialog(QuizActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets dialog_confirm's own layout shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_confirm);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.dialog_text);
        dialogTitle.setText("确定要退出测试？");
        dialogMessage.setText("退出测试后，本次测试不会被保存");
        Button dismiss = (Button) dialog.findViewById(R.id.dismiss_btn);
        Button confirm = (Button) dialog.findViewById(R.id.confirm_btn);
        dialog.show();
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Confirming finishes the activity, so the quiz progress held by the fragment is
        // discarded. Dismiss only closes the dialog.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The back key opens the same confirm dialog instead of closing the screen at once.
     */
    @Override
    public void onBackPressed() {
        confirm_exit();
    }
}
