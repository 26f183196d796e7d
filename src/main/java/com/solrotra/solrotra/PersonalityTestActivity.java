/*
 * Loads the personality quiz from Parse, sorted by "order", and turns each question's choices into
 * QuizItem pairs. It then places PreQuizFragment in quiz_frame with the item list, start position
 * 0 and an empty QuizResult. The header arrow and the system back key both go through
 * onBackPressed. That method leaves at once while the fragment back stack is empty; otherwise it
 * asks for confirmation before finishing.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;

import java.util.ArrayList;
import java.util.List;

/**
 * First entry to the personality test: loads the Quiz questions (by "order") as pairs of choices
 * and shows the start screen PreQuizFragment, which hands them to QuizItemFragment.
 */
public class PersonalityTestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        ParseQuery<Quiz> query = Quiz.getQuery();
        query.orderByAscending("order");
        // The query runs in the background, so the callback can arrive after the activity has
        // begun finishing or has saved its state; the checks further down handle that.
        query.findInBackground(new FindCallback<Quiz>() {
            @Override
            public void done(List<Quiz> objects, ParseException e) {
                // On failure the frame stays empty and only the no-network toast is shown; nothing
                // retries the load.
                if (e != null) {
                    e.printStackTrace();
                    SolrotraToast.showMiddleNoNetToast();
                    return;
                }
                ArrayList<QuizItem> quizList = new ArrayList<>();
                // Each Quiz gives one QuizItem per consecutive pair of choices: [a,b,c,d] gives
                // (a,b) and (c,d), and a lone last choice, as e in [a,b,c,d,e], is skipped.
                // getChoices never returns null, so a question without choices gives no items.
                // Items from one question share its id, question, result and resultDescription.
                for (Quiz quiz : objects) {
                    List<String> choices = quiz.getChoices();
                    for (int i = 0; i + 1 < choices.size(); i += 2) {
                        quizList.add(new QuizItem(quiz.getObjectId(), quiz.getQuestion(), choices.get(i), choices.get(i + 1), quiz.getResult(), quiz.getResultDescription()));
                    }
                }
                PreQuizFragment fragment = new PreQuizFragment();
                Bundle bundle = new Bundle();
                // PreQuizFragment gets the items, the start position 0 and a fresh QuizResult
                // under these keys.
                bundle.putParcelableArrayList("params1", quizList);
                bundle.putInt("params2", 0);
                bundle.putParcelable("params3", new QuizResult());
                fragment.setArguments(bundle);
                // commitAllowingStateLoss is used because the callback may come after
                // onSaveInstanceState, where a plain commit throws IllegalStateException.
                if (!isFinishing()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // This replace is not put on the back stack, so while the start screen shows
                    // the count is 0 and back leaves without asking.
                    transaction.replace(R.id.quiz_frame, fragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The header arrow goes through onBackPressed, so it gets the same confirmation as the
        // system back key.
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * On the start screen back leaves; during the questions it asks first, as the test is not
     * saved until its end.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
            return;
        }
        final Dialog dialog = new Dialog(this);
        // Touching outside does not close the dialog; only its buttons or the back key do.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window lets the dialog_confirm layout's own background and shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText("确定要退出测试？");
        ((TextView) dialog.findViewById(R.id.dialog_text)).setText("退出测试后，本次测试不会被保存");
        Button dismiss = dialog.findViewById(R.id.dismiss_btn);
        Button confirm = dialog.findViewById(R.id.confirm_btn);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish() so its window is not left attached to a
                // destroyed activity.
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }
}
