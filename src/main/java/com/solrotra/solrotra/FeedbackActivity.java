/*
 * Lets the user type feedback, counted against 200 characters, and saves it as a Feedback Parse
 * object together with the user id and the optional source and target from the launching intent. A
 * text watcher keeps the confirm button and the counter in step with the text. Tapping confirm on
 * empty text shows a warning dialog instead of saving. After a successful save, a confirmation
 * dialog shows for three seconds and then the activity finishes.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

public class FeedbackActivity extends BaseActivity {

    private Intent intent;
    private MyGlobals myGlobals;
    private TypedValue typedValue;

    /**
     * These stay empty strings unless the launching intent supplies them, so the saved object
     * always carries source and sourceId.
     */
    private String source = "";
    private String source_id = "";
    private String history = "";

    private Button confirm_btn;

    private Handler mHandler;

    private EditText feedback_edit;
    private TextView word_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initView() {
        intent = getIntent();

        //get source if available
        if (intent.hasExtra("source")) {
            // target is only read when source is present; without source, both stay empty.
            source = intent.getStringExtra("source");
            if (intent.hasExtra("target")) {
                source_id = intent.getStringExtra("target");
            }
        }

        mHandler = new Handler();

        confirm_btn = (Button)findViewById(R.id.confirm_btn);
        feedback_edit = (EditText)findViewById(R.id.feedback_edit);
        word_count = (TextView)findViewById(R.id.word_count);

        confirm_btn.setOnClickListener(listener);

        feedback_edit.addTextChangedListener(textWatcher);

        // Resolves the theme's rounded button drawable once; the text watcher applies it each time
        // the button is re-enabled.
        typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.rounded_rectangle_button, typedValue, true);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            int id = view.getId();

            if (id == R.id.confirm_btn) {
                // Only an empty field is rejected; whitespace-only text counts as content and is
                // submitted.
                if (feedback_edit.getText().toString().length() > 0) {
                   submitFeedback();
                } else {
                    final Dialog emptyDialog = new Dialog(FeedbackActivity.this);
                    emptyDialog.setContentView(R.layout.dialog_login_empty);
                    emptyDialog.setCanceledOnTouchOutside(false);

                    TextView dialog_title = (TextView)emptyDialog.findViewById(R.id.dialog_title);
                    TextView dialog_text = (TextView)emptyDialog.findViewById(R.id.dialog_text);

                    dialog_title.setText("反馈有误");
                    dialog_text.setText("反馈还未填写");

                    Button dismiss_btn = (Button)emptyDialog.findViewById(R.id.dismiss_btn);
                    dismiss_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            emptyDialog.dismiss();
                        }
                    });

                    emptyDialog.show();
                }
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // At exactly 200 characters the button keeps its current state, which is enabled when
            // the text grew there from 199.
            if (editable.length() == 200) {
                //leave the button state unchanged at the limit
            } else if (editable.length() == 0) {
                // Empty text disables the button and gives it the dark orange background.
                confirm_btn.setEnabled(false);
                confirm_btn.setBackground(getResources().getDrawable(R.drawable.orange_button_dark));
            } else {
                confirm_btn.setEnabled(true);
                confirm_btn.setBackgroundResource(typedValue.resourceId);
            }
            // The counter shows length over the limit, for example 37/200.
            word_count.setText(String.valueOf(editable.length()) + "/200");
        }
    };

    /**
     * Builds the Feedback object from the current text, user id, source and target, then saves it
     * in the background; the result arrives in the SaveCallback.
     */
    private void submitFeedback() {

        //get user objectId, if unauthenticated provide just empty
        String userId = ParseUser.getCurrentUser().getObjectId();
        // A user without an object id is saved with an empty userId rather than null.
        if (userId == null) userId = "";

        //- parse Object
        final Feedback feedback = new Feedback();

        feedback.put("content", feedback_edit.getText().toString());
        feedback.put("userId", userId);
        feedback.put("source", source);
        feedback.put("sourceId", source_id);

        // The callback shows the confirmation only when e is null; otherwise the error is shown
        // and the activity stays open.
        feedback.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e != null) {
                    Toast.makeText(FeedbackActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                final Dialog dialog = new Dialog(FeedbackActivity.this);
                dialog.setContentView(R.layout.dialog_message);
                dialog.setCanceledOnTouchOutside(false);

                ImageView dialog_image = (ImageView)dialog.findViewById(R.id.dialog_image);
                TextView dialog_text = (TextView)dialog.findViewById(R.id.dialog_text);

                dialog_image.setImageResource(R.mipmap.icon_mail);
                dialog_text.setText(getResources().getString(R.string.text_feedback_sent));

                dialog.show();

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // dismiss the dialog after 3 seconds
                        dialog.dismiss();
                        // finish this Activity
                        finish();
                        // Override transition animation
                        overridePendingTransition( R.anim.from_right, R.anim.to_left);
                    }
                }, 3000);

            }
        });

    }

}
