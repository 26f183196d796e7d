/*
 * Shows an account-deletion warning with its first two characters in red and, on confirm, sets
 * "delete" to true on the current Parse user and saves it in the background. The clicked flag lets
 * only one save be in flight: it is set on tap and cleared when the callback arrives, whatever the
 * outcome. Success opens DeleteAccountStatusActivity with CLEAR_TOP; failure toasts the error
 * message after a fixed prefix.
 */
package com.solrotra.solrotra;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

public class DeleteAccountActivity extends BaseActivity {

    private Button confirm_btn;
    private TextView explanation;
    /**
     * True from a confirm tap until the save callback returns, so taps in between are ignored.
     */
    private boolean clicked = false;
    private String delete_explanation = "警告：注销账户将会删除您账户中的所有信息，包括购买的职业，会员等，请慎重考虑！";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyGlobals myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.activity_delete_account);
    }

    @Override
    protected void initView() {
        confirm_btn = (Button)findViewById(R.id.confirm_btn);
        explanation = (TextView)findViewById(R.id.explanation);
        SpannableString span = new SpannableString(delete_explanation);
        // The span covers indices 0 up to but not including 2, so exactly the first two characters
        // turn red; flags 0 uses the default span behavior.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0,2, 0);
        explanation.setText(span);
        confirm_btn.setOnClickListener(listener);
    }

    private View.OnClickListener listener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int ID = v.getId();
            switch(ID){
                case R.id.confirm_btn:
                    if(!clicked){
                        clicked = true;
                        ParseUser user = ParseUser.getCurrentUser();
                        // The user record is only flagged here; nothing is removed on the client.
                        user.put("delete", true);
                        user.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(ParseException e) {
                                // Cleared before branching so a failed request can be retried with
                                // another tap.
                                clicked = false;
                                if(e == null){
                                    Intent intent = new Intent(DeleteAccountActivity.this, DeleteAccountStatusActivity.class);
                                    // setFlags replaces any flags already on the intent with
                                    // CLEAR_TOP alone.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(DeleteAccountActivity.this, "注销请求失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                    break;
            }
        }
    };
}
