/*
 * Shows a support menu whose four buttons share one click listener. The phone button opens the
 * dialer with a fixed number, the chat and FAQ buttons open their activities, and the feedback
 * button opens FeedbackActivity only for a signed-in user who has a name; otherwise it starts
 * login through MyGlobals. Going back plays a left-to-right slide.
 */
package com.solrotra.solrotra;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;

public class SupportActivity extends BaseActivity {

    private MyGlobals myGlobals;
    private String history = "";
    private ImageButton phone_support_btn;
    private ImageButton wechat_support_btn;
    private ImageButton feedback_btn;
    private ImageButton faq_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(this.getWindow(), "#FC9131");

        setContentView(R.layout.activity_support);

        phone_support_btn = findViewById(R.id.phone_support_btn);
        wechat_support_btn = findViewById(R.id.wechat_support_btn);
        feedback_btn = findViewById(R.id.feedback_btn);
        faq_btn = findViewById(R.id.faq_btn);

        phone_support_btn.setOnClickListener(listener);
        wechat_support_btn.setOnClickListener(listener);
        feedback_btn.setOnClickListener(listener);
        faq_btn.setOnClickListener(listener);

    }
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.phone_support_btn:
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call, so no call permission is needed.
                    intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "+8610000000000");
                    intent.setData(data);
                    startActivity(intent);
                    break;
                case R.id.wechat_support_btn:
                    intent = new Intent(SupportActivity.this, WeChatSupportActivity.class);
                    startActivity(intent);
                    break;
                case R.id.feedback_btn:
                    // Feedback needs a Parse user that is not anonymous and whose Name field is
                    // set. The intent carries the source extra "support".
                    if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
                        intent = new Intent(SupportActivity.this, FeedbackActivity.class);
                        intent.putExtra("source", "support");
                        startActivity(intent);
                    } else {
                        myGlobals.userLogin();
                    }
                    break;
                case R.id.faq_btn:
                    intent = new Intent(SupportActivity.this, FAQActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected void initView() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super.onBackPressed so that the closing screen slides out to
        // the right.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }
}
