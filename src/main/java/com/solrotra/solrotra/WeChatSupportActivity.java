package com.solrotra.solrotra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;

/**
 * Customer service over WeChat: how to reach it, and a button that opens WeChat.
 */
public class WeChatSupportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
    }

    @Override
    protected void initView() {
        PageViews.setHeader(this, "微信客服");
        LinearLayout column = findViewById(R.id.ll_content);
        PageViews.addHeading(column, "通过微信联系客服");
        PageViews.addText(column, "在微信中关注我们的公众号，发送消息即可联系人工客服（工作日 9:00-18:00）。");
        PageViews.addButton(column, "打开微信", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                if (intent == null) {
                    SolrotraToast.showMiddleToast("未安装微信", false);
                } else {
                    startActivity(intent);
                }
            }
        });
    }
}
