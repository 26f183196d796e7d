/*
 * Checks how the splash screen routes a viewed link by its path. News, job, interview and
 * profession paths start their detail screens with the item's id or object, and any other path
 * starts the main screen. Setup marks privacy as agreed and the first run as done, and logs in, so
 * the splash can go straight to the link. open builds the splash with an ACTION_VIEW intent, waits
 * for a start, checks its target and checks that the splash is finishing.
 */
package com.solrotra.solrotra.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.parse.ParseObject;
import com.solrotra.solrotra.Article;
import com.solrotra.solrotra.Interview;
import com.solrotra.solrotra.InterviewDetailsActivity;
import com.solrotra.solrotra.NewsActivity;
import com.solrotra.solrotra.Profession;
import com.solrotra.solrotra.ProfessionDetailsActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.module_mvc.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A shared link /news|job|interview|profession/<id> opens the app on that item, the splash closing. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Before
    public void setUp() throws Exception {
        StartSupport.boot();
        // Both flags are set so that the splash's first-launch steps, covered by PrivacyTest and
        // GuideTest, do not stand in front of the link.
        SPStaticUtils.put("privacy", true);
        SPStaticUtils.put("firsttime", true);
        StartSupport.login();
    }

    @After
    public void tearDown() {
        StartSupport.reset();
    }

    /** Opens the splash as the system does for the link and returns the screen it starts. */
    private static Intent open(String path, Class<?> target) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example" + path))).setup().get();
        StartSupport.waitForStart();
        Intent intent = StartSupport.nextStarted(target);
        assertTrue(splash.isFinishing());
        return intent;
    }

    @Test
    public void anInterviewLinkShowsThatInterview() throws Exception {
        // The oldest interview gives a real item. Its id must come back in the intent, and its
        // title must later show on the detail screen.
        Interview interview = Interview.getQuery().addAscendingOrder("createdAt").getFirst();
        Intent intent = open("/interview/" + interview.getObjectId(), InterviewDetailsActivity.class);
        assertEquals(interview.getObjectId(), intent.getStringExtra(InterviewDetailsActivity.KEY_INTENT_ID));

        // Building the detail screen from the returned intent checks that the id alone is enough
        // to load and show the interview.
        InterviewDetailsActivity screen = Robolectric.buildActivity(InterviewDetailsActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.title);
        StartSupport.waitFor("the interview", () -> interview.getTitle().contentEquals(title.getText()));
    }

    @Test
    public void newsJobAndProfessionLinksLandOnTheirItem() throws Exception {
        Article article = Article.getQuery().getFirst();
        Intent news = open("/news/" + article.getObjectId(), NewsActivity.class);
        // News and profession links hand their screen the whole ParseObject as a parcelable extra,
        // so the object id is compared after the cast.
        assertEquals(article.getObjectId(), ((ParseObject) news.getParcelableExtra("article")).getObjectId());

        // A job link passes the id from the path unchanged as a string, so a made-up id is enough
        // here.
        Intent job = open("/job/J123", OccupationActivity.class);
        assertEquals("J123", job.getStringExtra(OccupationActivity.KEY_BUNDLE_OCCUPATION_ID));

        Profession profession = Profession.getQuery().getFirst();
        Intent major = open("/profession/" + profession.getObjectId(), ProfessionDetailsActivity.class);
        assertEquals(profession.getObjectId(), ((ParseObject) major.getParcelableExtra("profession")).getObjectId());
    }

    @Test
    public void aLinkOfAnotherKindOpensTheMainScreen() {
        // An unknown first path segment falls back to the main screen; open still asserts that the
        // splash finishes.
        open("/share/abc", MainActivity.class);
    }
}
