/*
 * Collects a free-text message, a phone number and an email from the signed-in user and saves them
 * through Parse as an ExpertInformation record tagged with type "information". onCreate finds the
 * views and attaches one click listener to the submit button. The listener refuses to save while
 * the phone field is empty and shows an error label for three seconds instead. During the
 * background save a loading dialog is shown. A failure shows the error as a toast, and a success
 * swaps in a tick dialog and moves to ExpertActivity three seconds later, using the shared dialog
 * field and mHandler.
 */
package com.solrotra.solrotra;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

public class ProvideInfoActivity extends BaseActivity {

    private EditText content, number, email;
    private Button submit_btn;
    private Dialog dialog;
    private TextView error_text;

    private Handler mHandler;
    private String history = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyGlobals mg = new MyGlobals(this);
        mg.getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.activity_provide_info);

        // Created in onCreate on the main thread, so runnables posted to it run on the UI thread
        // and may touch views.
        mHandler = new Handler();

        error_text = findViewById(R.id.error_text);

        content = findViewById(R.id.content_edit);
        number = findViewById(R.id.number_edit);
        email = findViewById(R.id.email_edit);

        submit_btn = findViewById(R.id.submit_btn);
        submit_btn.setOnClickListener(listener);
    }

    @Override
    protected void initView() {

    }

    /**
     * Dispatches on the clicked view's id, but only submit_btn is given this listener, so only
     * that case is handled.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.submit_btn:
                    // Only the phone number is required: TextUtils.isEmpty is true for null or
                    // zero length. A phone of only spaces passes, and empty content or email are
                    // saved as empty strings.
                    if(TextUtils.isEmpty(number.getText())){
                        error_text.setVisibility(View.VISIBLE);
                        // Each empty submit posts its own hide; extra taps only hide an already
                        // hidden label again after 3000 ms.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                error_text.setVisibility(View.INVISIBLE);
                            }
                        }, 3000);
                    } else {
                        final ExpertInformation expert = new ExpertInformation();
                        // A user must be signed in here; if getCurrentUser() returned null,
                        // getObjectId() would throw before anything is saved.
                        expert.put("userId", ParseUser.getCurrentUser().getObjectId());
                        expert.put("content", content.getText().toString());
                        expert.put("phone", number.getText().toString());
                        expert.put("email", email.getText().toString());
                        expert.put("type", "information");

                        // Touching outside will not close the loading dialog, so the user normally
                        // waits for the save callback, which dismisses it on either outcome.
                        dialog = new Dialog(ProvideInfoActivity.this);
                        dialog.setContentView(R.layout.dialog_loading);
                        dialog.setCanceledOnTouchOutside(false);
                        TextView dialogMessage = (TextView) dialog.findViewById(R.id.loading_text);
                        dialogMessage.setText(getResources().getString(R.string.loading));
                        dialog.show();

                        expert.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                // On failure the loading dialog is closed and the field cleared,
                                // and the form stays filled so the user can submit again.
                                if (e != null) {
                                    dialog.dismiss();
                                    dialog = null;
                                    Toast.makeText(ProvideInfoActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                dialog.dismiss();
                                dialog = null;
                                // The success dialog reuses the dialog field, so the delayed
                                // runnable below reads whatever dialog is current when it fires.
                                dialog = new Dialog(ProvideInfoActivity.this);
                                dialog.setContentView(R.layout.dialog_message);
                                dialog.setCanceledOnTouchOutside(false);
                                ImageView dialogImage = (ImageView) dialog.findViewById(R.id.dialog_image);
                                TextView dialogMessage = (TextView) dialog.findViewById(R.id.dialog_text);
                                dialogImage.setImageResource(R.mipmap.icon_tick);
                                dialogMessage.setText(getResources().getString(R.string.text_expert_successful));
                                dialog.show();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The move to ExpertActivity happens only if the field
                                        // still holds a dialog after the 3000 ms delay.
                                        if(dialog != null){
                                            dialog.dismiss();
                                            Intent experts = new Intent(ProvideInfoActivity.this, ExpertActivity.class);
                                            // With FLAG_ACTIVITY_CLEAR_TOP, if ExpertActivity is
                                            // already in the task, the activities above it, this
                                            // one included, are closed rather than stacking a new
                                            // copy.
                                            experts.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(experts);
                                            overridePendingTransition(R.anim.from_right, R.anim.to_left);
                                        }
                                    }
                                }, 3000);
                            }
                        });
                    }
                    break;
            }
        }
    };
}
