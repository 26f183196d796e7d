/*
 * Follows a service enquiry across four screens. A service with two consult topics is created, and
 * the recommendation list must have a row that starts its details page. The details page must send
 * a guest somewhere other than the form, and must start ServiceEnquiryActivity for a result for a
 * logged-in user. The form must show both topics. Once answered and sent, it must finish with
 * RESULT_OK and a completed flag, leaving one Questionnaire row whose answers keep the topics'
 * order.
 */
package com.solrotra.solrotra.jobs.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.ServiceEnquiryActivity;
import com.solrotra.solrotra.ServiceRecommendationActivity;
import com.solrotra.solrotra.ServiceRecommendationDetailsActivity;
import com.solrotra.solrotra.testing.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A recommended service opens its page; a logged-in user answers each of its topics and sends the enquiry. */
@RunWith(RobolectricTestRunner.class)
public class ServiceEnquiryTest {

    @Before
    public void setUp() {
        Content.boot();
    }

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void anEnquiryAnswersEveryTopicAndNeedsLogin() throws Exception {
        String name = AppTestSupport.unique("服务");
        String serviceId = AppTestSupport.create("ServiceRecommendation", new JSONObject().put("serviceName", name)
                .put("image", Content.url("/images/s.png")).put("url", Content.url("/services/" + name + ".html")).put("sort", 0));
        // Sort values 1 and 2 set the order in which the form shows the topics, and so the order
        // of the saved answers.
        AppTestSupport.create("ConsultTopic", new JSONObject().put("serviceId", serviceId).put("name", "你的省份？").put("sort", 1));
        AppTestSupport.create("ConsultTopic", new JSONObject().put("serviceId", serviceId).put("name", "你的问题？").put("sort", 2));

        // the list: the row of this service opens its page
        ServiceRecommendationActivity services = Robolectric.buildActivity(ServiceRecommendationActivity.class).setup().get();
        LinearLayout rows = services.findViewById(R.id.recommendation_list);
        // A one-element array lets the lambda hand the found intent out.
        Intent[] page = new Intent[1];
        AppTestSupport.await("the service's row", () -> {
            // The rows have no ids to match on, so each row is clicked and the started intent's
            // service_id shows which row belongs to this service. The loop stops at the first
            // match.
            for (int i = 0; i < rows.getChildCount() && page[0] == null; i++) {
                rows.getChildAt(i).performClick();
                // Robolectric's getNextStartedActivity removes the intent it returns, so an intent
                // that was checked and rejected is not seen again.
                Intent next = shadowOf(services).getNextStartedActivity();
                if (next != null && serviceId.equals(next.getStringExtra("service_id"))) {
                    page[0] = next;
                }
            }
            return page[0] != null;
        });
        assertEquals(ServiceRecommendationDetailsActivity.class.getName(), AppTestSupport.target(page[0]));
        assertEquals(name, page[0].getStringExtra("title"));

        // a guest is sent to log in
        ServiceRecommendationDetailsActivity details = Robolectric.buildActivity(ServiceRecommendationDetailsActivity.class, page[0]).setup().get();
        details.findViewById(R.id.enquiry_btn).performClick();
        // The test only asserts that the guest is not sent to the form; it does not name the login
        // screen.
        assertNotEquals(ServiceEnquiryActivity.class.getName(), AppTestSupport.target(AppTestSupport.nextStarted(details, "the login")));

        String userId = Content.login().getString("objectId");
        details.findViewById(R.id.enquiry_btn).performClick();
        // This time the form is started for a result, so the intent is read with
        // getNextStartedActivityForResult.
        Intent form = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(ServiceEnquiryActivity.class.getName(), AppTestSupport.target(form));

        ServiceEnquiryActivity enquiry = Robolectric.buildActivity(ServiceEnquiryActivity.class, form).setup().get();
        ViewGroup topics = enquiry.findViewById(R.id.question_list);
        // Both topics must be present before answers are typed into them by position.
        AppTestSupport.await("the two topics", () -> topics.getChildCount() == 2);
        ((EditText) topics.getChildAt(0).findViewById(R.id.answer)).setText("浙江");
        ((EditText) topics.getChildAt(1).findViewById(R.id.answer)).setText("怎么选专业");
        enquiry.findViewById(R.id.submit_btn).performClick();
        // The send is over once the activity is finishing.
        AppTestSupport.await("the enquiry sent", enquiry::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(enquiry).getResultCode());
        assertTrue(shadowOf(enquiry).getResultIntent().getBooleanExtra("completed", false));
        JSONArray sent = AppTestSupport.rows("Questionnaire", new JSONObject().put("userId", userId).put("serviceId", serviceId));
        assertEquals(1, sent.length());
        // Answers are stored as an array in topic order, so the first topic's answer comes first.
        assertEquals(new JSONArray().put("浙江").put("怎么选专业").toString(), sent.getJSONObject(0).getJSONArray("answers").toString());
    }
}
