/*
 * Collects a required phone number plus content and email text, and on submit saves them with the
 * current user's object id and the type "creator" as an ExpertInformation record in the
 * background. An empty phone field shows the error text for three seconds instead of saving. While
 * the save runs a loading dialog is shown; on success it is replaced by a message dialog that,
 * three seconds later, is dismissed and ExpertActivity is opened. The listener, the save callback
 * and the delayed runnable all share the dialog field, so each step works on whichever dialog the
 * previous step left there.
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

public class CreatorActivity extends BaseActivity {

    /**
     * Created in initView on the calling thread, so runnables posted here run on that thread and
     * may touch views.
     */
    private Handler mHandler;
    private TextView error_text;
    private EditText content, number, email;
    private Button submit_btn;
    private String history = "";
    /**
     * Holds the loading dialog first, then the success message dialog; the delayed runnable checks
     * it for null before dismissing.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyGlobals myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        // The views looked up in initView come from this layout, so those lookups only find them
        // once it is set.
        setContentView(R.layout.activity_provide_info);
    }

    @Override
    protected void initView() {
        mHandler = new Handler();
        error_text = (TextView) findViewById(R.id.error_text);
        content = (EditText) findViewById(R.id.content_edit);
        number = (EditText) findViewById(R.id.number_edit);
        email = (EditText) findViewById(R.id.email_edit);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        submit_btn.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int ID = v.getId();
            switch(ID){
                case R.id.submit_btn:
                    // Only the phone number is checked; content and email are saved even when
                    // empty. TextUtils.isEmpty is true for null or zero-length text.
                    if(TextUtils.isEmpty(number.getText())){
                        error_text.setVisibility(View.VISIBLE);
                        // Each tap on an empty form posts another hide after 3000 ms, so the text
                        // disappears three seconds after the first of several quick taps.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                error_text.setVisibility(View.INVISIBLE);
                            }
                        }, 3000);
                    } else{
                        ParseObject expert = new ExpertInformation();
                        // Needs a logged-in user: getCurrentUser() is dereferenced directly.
                        expert.put("userId", ParseUser.getCurrentUser().getObjectId());
                        expert.put("content", content.getText().toString());
                        expert.put("phone", number.getText().toString());
                        expert.put("email", email.getText().toString());
                        expert.put("type", "creator");
                        dialog = new Dialog(CreatorActivity.this);
                        dialog.setContentView(R.layout.dialog_loading);
                        // Tapping outside cannot close the loading dialog while the save is in
                        // progress.
                        dialog.setCanceledOnTouchOutside(false);
                        TextView loading_text = (TextView)dialog.findViewById(R.id.loading_text);
                        loading_text.setText(getResources().getString(R.string.loading));
                        dialog.show();
                        expert.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                // A null exception means the save succeeded.
                                if(e == null){
                                    dialog.dismiss();
                                    dialog = null;
                                    // The loading dialog is replaced, not reused, by a message
                                    // dialog showing a tick icon and the success text.
                                    dialog = new Dialog(CreatorActivity.this);
                                    dialog.setContentView(R.layout.dialog_message);
                                    dialog.setCanceledOnTouchOutside(false);
                                    ImageView dialog_icon =(ImageView)dialog.findViewById(R.id.dialog_image);
                                    TextView dialog_text =(TextView)dialog.findViewById(R.id.dialog_text);
                                    dialog_icon.setImageResource(R.mipmap.icon_tick);
                                    dialog_text.setText(getResources().getString(R.string.text_expert_successful));
                                    dialog.show();
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(dialog != null){
                                                dialog.dismiss();
                                                Intent intent  = new Intent(CreatorActivity.this, ExpertActivity.class);
                                                // With CLEAR_TOP, if ExpertActivity is already in
                                                // the back stack, the activities above it, including
                                                // this one, are finished.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                        }
                                    }, 3000);
                                } else {
                                    // The loading dialog is closed and the server message toasted;
                                    // the form keeps its input so the user can submit again.
                                    dialog.dismiss();
                                    Toast.makeText(CreatorActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                    break;
            }
        }
    };
}
