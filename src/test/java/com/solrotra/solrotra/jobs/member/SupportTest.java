/*
 * Walks each customer-service channel from SupportActivity, catching the intent each click starts.
 * Phone opens the dialer, feedback starts FeedbackActivity with source "support", WeChat opens a
 * screen whose button falls back to a toast, and FAQ shows a question. The qualifier fixes a 360
 * by 720 dp screen for every test here.
 */
package com.solrotra.solrotra.jobs.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.solrotra.solrotra.FAQActivity;
import com.solrotra.solrotra.FeedbackActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SupportActivity;
import com.solrotra.solrotra.WeChatSupportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import com.solrotra.solrotra.testing.AppTestSupport;

/** Customer service: the dialer with the service number, WeChat service, feedback from support, and the FAQ. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class SupportTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void eachChannelOpens() {
        Member.login();
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // Buttons and labels are paired by index. Each label is searched in the button's parent,
        // so the text may sit beside the button rather than on it.
        int[] buttons = {R.id.phone_support_btn, R.id.wechat_support_btn, R.id.feedback_btn, R.id.faq_btn};
        String[] words = {"电话客服", "微信客服", "意见反馈", "常见问题"};
        for (int i = 0; i < buttons.length; i++) {
            assertNotNull(words[i], AppTestSupport.withText((View) support.findViewById(buttons[i]).getParent(), words[i]));
        }

        support.findViewById(R.id.phone_support_btn).performClick();
        Intent dial = shadowOf(support).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+8610000000000", dial.getDataString());

        support.findViewById(R.id.feedback_btn).performClick();
        Intent feedback = shadowOf(support).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), AppTestSupport.target(feedback));
        // FeedbackActivity saves this extra as the Feedback row's source.
        assertEquals("support", feedback.getStringExtra("source"));

        support.findViewById(R.id.wechat_support_btn).performClick();
        Intent wechat = shadowOf(support).getNextStartedActivity();
        assertEquals(WeChatSupportActivity.class.getName(), AppTestSupport.target(wechat));
        WeChatSupportActivity wx = Robolectric.buildActivity(WeChatSupportActivity.class, wechat).setup().get();
        AppTestSupport.withText(wx.getWindow().getDecorView(), "打开微信").performClick();
        // The test device has no WeChat, so the open button must show the not-installed toast.
        assertEquals("WeChat is not installed here", "未安装微信", ShadowToast.getTextOfLatestToast());

        support.findViewById(R.id.faq_btn).performClick();
        Intent faq = shadowOf(support).getNextStartedActivity();
        assertEquals(FAQActivity.class.getName(), AppTestSupport.target(faq));
        FAQActivity questions = Robolectric.buildActivity(FAQActivity.class, faq).setup().get();
        assertNotNull(AppTestSupport.withText(questions.getWindow().getDecorView(), "如何修改密码？"));
    }
}
