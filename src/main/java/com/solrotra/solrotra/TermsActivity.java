package com.solrotra.solrotra;

import android.os.Bundle;

import com.solrotra.solrotra.dev2.web.WebActivity;

/**
 * The terms of use: WebActivity opened on the terms page.
 */
public class TermsActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra(KEY_URL)) {
            getIntent().putExtra(KEY_URL, URL_TERMS);
            getIntent().putExtra(KEY_TITLE, TITLE_TERMS);
        }
        super.onCreate(savedInstanceState);
    }
}
