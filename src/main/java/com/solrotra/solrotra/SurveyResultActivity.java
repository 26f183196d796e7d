package com.solrotra.solrotra;

import android.os.Bundle;

import com.solrotra.solrotra.dev2.web.WebActivity;

/**
 * The survey's result page: WebActivity opened on the page that the last survey question names
 * (extra "url"), titled with its question (extra "question").
 */
public class SurveyResultActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(KEY_URL, getIntent().getStringExtra("url"));
        getIntent().putExtra(KEY_TITLE, getIntent().getStringExtra("question"));
        super.onCreate(savedInstanceState);
    }
}
