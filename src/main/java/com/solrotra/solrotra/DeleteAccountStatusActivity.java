/*
 * Shows whether the signed-in user's account deletion is pending, read from the user's "delete"
 * flag, with one button that closes the screen.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotra.solrotra.dev2.base.BaseActivity;

/**
 * Status of the account deletion that DeleteAccountActivity requested (the user's "delete" flag).
 */
public class DeleteAccountStatusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared simple layout has to be set here, before initView looks up ll_content and the
        // header views inside it.
        setContentView(R.layout.activity_simple_page);
    }

    @Override
    protected void initView() {
        PageViews.setHeader(this, "注销账号");
        LinearLayout column = findViewById(R.id.ll_content);
        // A missing user and a flag that is false or absent both lead to the "no request" text.
        if (user != null && user.getBoolean("delete")) {
            PageViews.addHeading(column, "注销申请已提交");
            PageViews.addText(column, "您的账号注销申请正在处理中，处理完成后账号及其数据将被删除。");
        } else {
            PageViews.addHeading(column, "没有注销申请");
            PageViews.addText(column, "您的账号没有待处理的注销申请。");
        }
        PageViews.addButton(column, "知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
