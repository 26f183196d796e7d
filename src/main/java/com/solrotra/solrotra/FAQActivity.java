/*
 * Renders a fixed list of questions and answers as headings and paragraphs under a header.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.solrotra.solrotra.dev2.base.BaseActivity;

/**
 * Frequently asked questions about the app's account, tests and membership.
 */
public class FAQActivity extends BaseActivity {

    /**
     * Each row is {question, answer}, and rows show in array order; initView reads only indexes 0
     * and 1, so every row needs both entries and any further entry is not shown.
     */
    private static final String[][] FAQ = {
            {"如何登录？", "在“我的”页点击头像区域，可用本机号码一键登录，或用短信验证码登录。"},
            {"如何修改密码？", "在“设置”中选择“修改密码”，验证手机号后即可设置新密码。"},
            {"测试可以重做吗？", "可以。在测试结果页点击“重新测试”，每天的测试次数有上限。"},
            {"会员有什么权益？", "会员可查看全部职业、专业和院校的详细内容，并使用职业对比和价值观测试等功能。"},
            {"如何注销账号？", "在“设置”中选择“注销账号”并确认，申请会在处理后生效。"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
    }

    @Override
    protected void initView() {
        PageViews.setHeader(this, "常见问题");
        LinearLayout column = findViewById(R.id.ll_content);
        // One heading and one paragraph per row, so the five rows give ten views under the header.
        for (String[] item : FAQ) {
            PageViews.addHeading(column, item[0]);
            PageViews.addText(column, item[1]);
        }
    }
}
