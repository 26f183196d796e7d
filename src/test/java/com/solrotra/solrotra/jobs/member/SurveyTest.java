/*
 * Drives the survey screen against Survey rows ordered by their order field and typed mcq, mcq2,
 * input or result. With no owned occupation, or only occA, the screen shows the cannot-take-part
 * text. With occA and occB the survey starts, and once a SurveyResult exists it shows as
 * completed. Answers are gathered page by page and saved as one SurveyResult, with question ids
 * and answers in matching arrays. The result row's first choice then becomes the result page's
 * url. Lookups are asynchronous, so open waits for the fragment and each step waits for its
 * question text.
 */
package com.solrotra.solrotra.jobs.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.parse.ParseUser;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SurveyActivity;
import com.solrotra.solrotra.SurveyResultActivity;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import com.solrotra.solrotra.testing.AppTestSupport;

/** The survey is for users owning occupations; an answer is saved and the result page opens; then it is done. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class SurveyTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    /**
     * Looks for a view with this text anywhere in the activity's window.
     */
    private static boolean shows(Activity a, String text) {
        return AppTestSupport.withText(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * setup returns before the survey lookup finishes, so the page fragment is awaited before any
     * text is checked.
     */
    private static SurveyActivity open() {
        SurveyActivity s = Robolectric.buildActivity(SurveyActivity.class).setup().get();
        AppTestSupport.await("the survey page", () -> s.getSupportFragmentManager().findFragmentById(R.id.survey_frame) != null);
        return s;
    }

    @Test
    public void ownedOccupationGateThenAnswerSavedThenCompleted() throws Exception {
        String userId = Member.login().getString("objectId");
        assertNotNull("no occupation owned", AppTestSupport.withText(open().getWindow().getDecorView(), "暂时无法参与调查"));

        ParseUser user = ParseUser.getCurrentUser();
        user.put("jobsOwned", new JSONArray().put("occA"));
        user.save();
        // Owning only occA still gives the cannot-take-part text.
        assertEquals("one owned occupation that is not the surveyed one", true, shows(open(), "暂时无法参与调查"));

        String q1 = AppTestSupport.create("Survey", new JSONObject().put("order", 1).put("type", "mcq")
                .put("question", "哪部分内容最有帮助？").put("choices", new JSONArray().put("视频").put("文字").put("其他")));
        String url = com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/terms.html";
        AppTestSupport.create("Survey", new JSONObject().put("order", 2).put("type", "result")
                .put("question", "感谢参与").put("choices", new JSONArray().put(url)));
        user.put("jobsOwned", new JSONArray().put("occA").put("occB"));
        user.save();
        SurveyActivity survey = open();
        AppTestSupport.withText(survey.getWindow().getDecorView(), "开始").performClick();
        AppTestSupport.await("the first question", () -> shows(survey, "1. 哪部分内容最有帮助？"));
        // A height above zero means the frame is laid out under the progress bar rather than
        // collapsed.
        assertTrue("the question page has a height under the progress bar", survey.findViewById(R.id.survey_frame).getHeight() > 0);
        // Checking child index 1 picks the second choice, which is saved as the number 1 in
        // result.
        RadioGroup choices = survey.findViewById(R.id.choices_layout);
        ((RadioButton) choices.getChildAt(1)).setChecked(true);
        survey.findViewById(R.id.next_btn).performClick();

        Intent result = AppTestSupport.nextStarted(survey, "the result page");
        assertEquals(SurveyResultActivity.class.getName(), AppTestSupport.target(result));
        // The url extra is the result row's first choice.
        assertEquals(url, result.getStringExtra("url"));
        JSONArray saved = AppTestSupport.rows("SurveyResult", new JSONObject().put("userId", userId));
        assertEquals(1, saved.length());
        // question holds Survey objectIds in page order. Only q1 appears, because the result row
        // is not stored as a question.
        assertEquals(q1, saved.getJSONObject(0).getJSONArray("question").getString(0));
        assertEquals(1, saved.getJSONObject(0).getJSONArray("result").getInt(0));

        // Reopening must show the completed text, since a SurveyResult now exists for this user.
        assertEquals(true, shows(open(), "您已完成调查"));
    }

    /**
     * Waits for the numbered question title, checks a radio button by index, and moves on.
     */
    private static void answer(SurveyActivity s, String question, int choice) {
        AppTestSupport.await(question, () -> shows(s, question));
        ((RadioButton) ((RadioGroup) s.findViewById(R.id.choices_layout)).getChildAt(choice)).setChecked(true);
        s.findViewById(R.id.next_btn).performClick();
    }

    @Test
    public void backThenNextAgainStoresEachAnswerOnce() throws Exception {
        String userId = Member.login().getString("objectId");
        ParseUser.getCurrentUser().put("jobsOwned", new JSONArray().put("occA").put("occB"));
        ParseUser.getCurrentUser().save();
        JSONArray choices = new JSONArray().put("视频").put("文字").put("其他");
        String q1 = AppTestSupport.create("Survey", new JSONObject().put("order", 1).put("type", "mcq").put("question", "问一").put("choices", choices));
        String q2 = AppTestSupport.create("Survey", new JSONObject().put("order", 2).put("type", "mcq").put("question", "问二").put("choices", choices));
        AppTestSupport.create("Survey", new JSONObject().put("order", 3).put("type", "result").put("question", "感谢参与")
                .put("choices", new JSONArray().put(com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/terms.html")));
        SurveyActivity survey = open();
        AppTestSupport.withText(survey.getWindow().getDecorView(), "开始").performClick();
        answer(survey, "1. 问一", 1);
        AppTestSupport.await("the second question", () -> shows(survey, "2. 问二"));
        // Back returns to question 1. Answering it again must replace the earlier 1 rather than
        // add to it, so the saved answers are [0,2].
        survey.onBackPressed();
        answer(survey, "1. 问一", 0);
        answer(survey, "2. 问二", 2);

        AppTestSupport.nextStarted(survey, "the result page");
        JSONObject saved = AppTestSupport.rows("SurveyResult", new JSONObject().put("userId", userId)).getJSONObject(0);
        assertEquals(new JSONArray().put(q1).put(q2).toString(), saved.getJSONArray("question").toString());
        assertEquals("[0,2]", saved.getJSONArray("result").toString());
    }

    @Test
    public void backThenNextAgainAfterOtherPagesStoresOthersOnce() throws Exception {
        String userId = Member.login().getString("objectId");
        ParseUser.getCurrentUser().put("jobsOwned", new JSONArray().put("occA").put("occB"));
        ParseUser.getCurrentUser().save();
        JSONArray choices = new JSONArray().put("视频").put("文字").put("其他");
        AppTestSupport.create("Survey", new JSONObject().put("order", 1).put("type", "input").put("question", "问一"));
        AppTestSupport.create("Survey", new JSONObject().put("order", 2).put("type", "mcq2").put("question", "问二").put("choices", choices));
        AppTestSupport.create("Survey", new JSONObject().put("order", 3).put("type", "mcq").put("question", "问三").put("choices", choices));
        AppTestSupport.create("Survey", new JSONObject().put("order", 4).put("type", "result").put("question", "感谢参与")
                .put("choices", new JSONArray().put(com.solrotra.solrotra.dev2.common.Config.serverUrl() + "/terms.html")));
        SurveyActivity survey = open();
        AppTestSupport.withText(survey.getWindow().getDecorView(), "开始").performClick();
        AppTestSupport.await("the first question", () -> shows(survey, "1. 问一"));
        ((EditText) survey.findViewById(R.id.input_survey)).setText("甲");
        // The input page saves its typed text as the answer.
        survey.findViewById(R.id.next_btn).performClick();
        tick(survey, "2. 问二", "视频");
        AppTestSupport.await("the third question", () -> shows(survey, "3. 问三"));
        survey.onBackPressed();
        // Going back and ticking the second label replaces the first pick. The mcq2 page saves the
        // label text, not an index.
        tick(survey, "2. 问二", "文字");
        answer(survey, "3. 问三", 0);

        AppTestSupport.nextStarted(survey, "the result page");
        JSONObject saved = AppTestSupport.rows("SurveyResult", new JSONObject().put("userId", userId)).getJSONObject(0);
        // The answers trace as the input's text, the mcq2 label, then the mcq index 0.
        assertEquals("[\"甲\",\"文字\",0]", saved.getJSONArray("result").toString());
        assertEquals("one others entry for each of the two choice pages", "[\"\",\"\"]", saved.getJSONArray("others").toString());
    }

    /**
     * Checks a checkbox found by its label; the mcq2 page's choices are checkboxes.
     */
    private static void tick(SurveyActivity s, String question, String choice) {
        AppTestSupport.await(question, () -> shows(s, question));
        ((CheckBox) AppTestSupport.withText(s.getWindow().getDecorView(), choice)).setChecked(true);
        s.findViewById(R.id.next_btn).performClick();
    }

    @Test
    public void theScreenOpensWithoutWaitingForTheLookup() {
        Member.login();
        // Only create runs, so finding no fragment afterwards shows onCreate did not wait for the
        // lookup. Flushing pending transactions first means a fragment added synchronously would
        // have been seen.
        SurveyActivity s = Robolectric.buildActivity(SurveyActivity.class).create().get();
        s.getSupportFragmentManager().executePendingTransactions();
        assertNull("onCreate waited for the lookup", s.getSupportFragmentManager().findFragmentById(R.id.survey_frame));
        AppTestSupport.await("the survey page", () -> s.getSupportFragmentManager().findFragmentById(R.id.survey_frame) != null);
    }

    @Test
    public void aFailedLookupSaysSo() throws Exception {
        Member.login();
        // the session ends on the server (signed out elsewhere), so the lookup is refused
        String where = URLEncoder.encode(new JSONObject().put("sessionToken", ParseUser.getCurrentUser().getSessionToken()).toString(), "UTF-8");
        // The session row is found by the current token and deleted on the server, so the token
        // the app still holds is refused on its next request.
        String session = AppTestSupport.parse("GET", "/sessions?where=" + where, null).getJSONArray("results").getJSONObject(0).getString("objectId");
        AppTestSupport.parse("DELETE", "/sessions/" + session, null);
        Robolectric.buildActivity(SurveyActivity.class).setup();
        // The refused lookup must end in the network error toast.
        AppTestSupport.await("the message", () -> "网络不给力啊，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
    }
}
