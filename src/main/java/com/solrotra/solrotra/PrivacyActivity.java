/*
 * Shows the privacy layout with the window's dark-mode setup and, when tv_right is clicked (wired
 * by the view binding), returns RESULT_OK to the caller and closes.
 */
package com.solrotra.solrotra;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.solrotra.solrotra.dev2.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    @Override protected void initView() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new MyGlobals(this).getDarkMode(getWindow(), "#FC9131");
        setContentView(R.layout.activity_privacy);
    }


    @OnClick(R.id.tv_right)
    public void agree_btn() {
        Intent intent = new Intent();
        setResult(RESULT_OK);
        finish();
    }
}
