package com.solrotra.solrotra;

import android.widget.TextView;

import com.parse.ParseUser;

/**
 * Verifies the current user's phone by SMS code before the password is changed: the phone check
 * of ForgetPasswordActivity, with the logged-in user's number filled in.
 */
public class VerifyPhoneActivity extends ForgetPasswordActivity {

    @Override
    protected void initView() {
        super.initView();
        ParseUser current = ParseUser.getCurrentUser();
        if (current != null && current.getUsername() != null) {
            TextView verify_phone = findViewById(R.id.verify_phone);
            verify_phone.setText(current.getUsername());
        }
    }
}
