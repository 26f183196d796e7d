/*
 * Builds the about page on the shared simple-page layout: a header, the app's label, its version
 * name and code, and two buttons that open the terms and privacy pages in WebActivity.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.web.WebActivity;

/**
 * About the app: its name and version, and the terms and privacy policy.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
    }

    @Override
    protected void initView() {
        PageViews.setHeader(this, "关于我们");
        // The page's rows are appended to this column in call order, so heading, version, terms
        // and privacy appear top to bottom.
        LinearLayout column = findViewById(R.id.ll_content);
        PageViews.addHeading(column, getApplicationInfo().loadLabel(getPackageManager()));
        // Name and code come from the build, e.g. version name 1.2 with code 12 shows "版本 1.2
        // (12)".
        PageViews.addText(column, "版本 " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")");
        PageViews.addButton(column, WebActivity.TITLE_TERMS, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(AboutUsActivity.this, WebActivity.TITLE_TERMS, WebActivity.URL_TERMS);
            }
        });
        PageViews.addButton(column, WebActivity.TITLE_PRIVACY, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(AboutUsActivity.this, WebActivity.TITLE_PRIVACY, WebActivity.URL_PRIVACY);
            }
        });
    }
}
