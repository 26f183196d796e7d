/*
 * Collects a request with content, phone and email fields and saves it as an ExpertInformation
 * Parse object of type "1v1". A phone number is the only required field: if it is empty, an error
 * text shows for 3 seconds instead. A valid submit shows a loading dialog and saves in the
 * background. On failure it shows a toast with the error message. On success it shows a
 * confirmation dialog for 3 seconds and then opens ExpertActivity.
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
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

public class OneVOneActivity extends BaseActivity {

    private Button submit_btn;
    private EditText content, number, email;
    private TextView error_text;
    private String history = "";
    private Dialog dialog;
    /**
     * The handler is created on the main thread in onCreate, so the delayed runnables it runs can
     * touch views.
     */
    private Handler mHandler;

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyGlobals myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");

        setContentView(R.layout.activity_one_v_one);

        mHandler = new Handler();

        error_text = findViewById(R.id.error_text);

        content = (EditText) findViewById(R.id.content_edit);
        number = (EditText) findViewById(R.id.number_edit);
        email = (EditText) findViewById(R.id.email_edit);

        submit_btn = (Button) findViewById(R.id.submit_btn);
        submit_btn.setOnClickListener(listener);


    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the submit button is registered with this listener, so the switch has a single
            // case.
            switch (v.getId()) {
                case R.id.submit_btn:
                    // Content and email are not checked, so they may be saved as empty strings.
                    if (TextUtils.isEmpty(number.getText())) {
                        error_text.setVisibility(View.VISIBLE);

                        // Each failed tap posts its own delayed hide, so several fast taps queue
                        // several runnables that all hide the same text.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                error_text.setVisibility(View.INVISIBLE);
                            }
                        }, 3000);
                    } else {
                        final ParseObject expert_information = new ExpertInformation();
                        // This needs a logged-in Parse user. If getCurrentUser returns null, this
                        // line throws before anything is saved.
                        expert_information.put("userId", ParseUser.getCurrentUser().getObjectId());
                        expert_information.put("content", content.getText().toString());
                        expert_information.put("phone", number.getText().toString());
                        expert_information.put("email", email.getText().toString());
                        expert_information.put("type","1v1");

                        //dialog
                        dialog = new Dialog(OneVOneActivity.this);
                        dialog.setContentView(R.layout.dialog_loading);
                        // Touching outside the loading dialog does not close it, which keeps it on
                        // screen while the save is still running.
                        dialog.setCanceledOnTouchOutside(false);
                        TextView loading = dialog.findViewById(R.id.loading_text);
                        loading.setText(getResources().getString(R.string.loading));
                        dialog.show();

                        expert_information.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                // The loading dialog is closed and the field cleared before the
                                // result is handled, so the field only ever holds the dialog that
                                // is currently shown.
                                dialog.dismiss();
                                dialog = null;
                                if (e != null) {
                                    Toast.makeText(OneVOneActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The success dialog reuses the same field, which the delayed
                                // runnable checks later.
                                dialog = new Dialog(OneVOneActivity.this);
                                dialog.setContentView(R.layout.dialog_message);
                                dialog.setCanceledOnTouchOutside(false);

                                //get the component of message dialog
                                ImageView icon =  dialog.findViewById(R.id.dialog_image);
                                TextView text = dialog.findViewById(R.id.dialog_text);

                                icon.setImageResource(R.mipmap.icon_tick);
                                text.setText(getResources().getString(R.string.text_expert_successful));
                                dialog.show();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Navigation happens only while the field still holds a
                                        // dialog.
                                        if(dialog != null) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(OneVOneActivity.this,ExpertActivity.class);
                                            // clear the activities opened on top of the target activity
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            OneVOneActivity.this.startActivity(intent);
                                            // This swaps the default transition for the from_right
                                            // and to_left animations.
                                            OneVOneActivity.this.overridePendingTransition(R.anim.from_right, R.anim.to_left);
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
