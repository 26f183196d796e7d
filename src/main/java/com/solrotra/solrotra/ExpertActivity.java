/*
 * Lists the expert services as a header, a short intro and one button per service, each opening
 * that service's form screen. The buttons are built through addEntry, which also records which
 * service was tapped.
 */
package com.solrotra.solrotra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotra.solrotra.dev2.base.BaseActivity;

/**
 * Expert services: one-to-one counselling, sending information to the experts, and applying as a
 * content creator. Each form saves an ExpertInformation row and returns here.
 */
public class ExpertActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
    }

    @Override
    protected void initView() {
        PageViews.setHeader(this, "专家服务");
        LinearLayout column = findViewById(R.id.ll_content);
        PageViews.addHeading(column, "升学与职业规划专家");
        PageViews.addText(column, "选择下面的服务并留下联系方式，专家会尽快与您联系。");
        addEntry(column, "一对一咨询", OneVOneActivity.class);
        addEntry(column, "提交升学信息", ProvideInfoActivity.class);
        addEntry(column, "成为创作者", CreatorActivity.class);
    }

    /**
     * name and target are final because the click listener, an inner class, reads them when the
     * button is tapped, long after addEntry has returned; name labels both the button and the
     * tracked event.
     */
    private void addEntry(LinearLayout column, final String name, final Class<?> target) {
        PageViews.addButton(column, name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myGlobals.track("点击专家服务", "服务类型", name);
                startActivity(new Intent(ExpertActivity.this, target));
            }
        });
    }
}
