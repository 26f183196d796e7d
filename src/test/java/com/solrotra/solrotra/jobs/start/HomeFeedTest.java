/*
 * Checks the home feed built from the server. The first test checks that every section's row type
 * appears and that the shortcut row carries its eight titles. The second test points the server
 * setting at a port with no listener to force the error state, then restores it and presses retry.
 * It then adds a Q&A question on the server and pulls to refresh until the question shows. types
 * collects view types across all adapter positions, so rows off screen count too.
 */
package com.solrotra.solrotra.jobs.start;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.testing.AppTestSupport;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** The home feed from the server (banner, shortcuts, member row, Q&A, occupations, majors, partners), its retry state and pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void setUp() {
        StartSupport.boot();
    }

    @After
    public void tearDown() {
        // The retry test sets this system property; clearing it here keeps a failed run from
        // sending later tests to the unreachable server.
        System.clearProperty(Config.SERVER_URL_PROPERTY);
        AppTestSupport.cleanup();
        StartSupport.reset();
    }

    @Test
    public void theFeedShowsEverySectionOfTheServer() throws Exception {
        StartSupport.login();
        RecyclerView rv = StartSupport.homeFeed(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The wait watches the partner and recommendation titles; once both are present, the other
        // section types are checked from a single snapshot.
        StartSupport.waitFor("all sections", () -> types(rv).contains(R.layout.home_dev2_rv_partner_title)
                && types(rv).contains(R.layout.home_dev2_rv_recommend_title));
        Set<Integer> types = types(rv);
        for (int layout : new int[]{R.layout.home_dev2_rv_banner, R.layout.home_dev2_rv_tl, R.layout.home_dev2_rv_member,
                R.layout.home_dev2_rv_qna_title, R.layout.home_dev2_rv_qna_item, R.layout.home_dev2_rv_recommend_item,
                R.layout.home_dev2_rv_hot_item, R.layout.home_dev2_rv_new_item, R.layout.home_dev2_rv_my_vh,
                R.layout.home_dev2_rv_partner_vh}) {
            // The resource entry name is the failure message, so a failure names the missing row
            // layout.
            assertTrue(rv.getResources().getResourceEntryName(layout), types.contains(layout));
        }
        View shortcuts = StartSupport.row(rv, R.layout.home_dev2_rv_tl);
        // Each title is looked up as text in the shortcut row; a null from withText fails the test
        // with that title.
        for (String title : new String[]{"测一测", "职业百科", "职业专访", "推荐服务", "高考助手", "专业库", "院校库", "图书馆"}) {
            assertTrue(title, AppTestSupport.withText(shortcuts, title) != null);
        }
    }

    @Test
    public void retryAndPullToRefreshReadTheFeedAgain() throws Exception {
        // a member: no member row, so with no server answer the feed has nothing to show
        com.parse.ParseUser user = StartSupport.login();
        // The membership is set on the server and then saved locally through the fetched user, so
        // the main screen sees a member when it starts.
        AppTestSupport.setPaid(user.getObjectId(), 30);
        com.solrotra.solrotra.dev2.utils.user.UserUtils.putUserToSP(user.fetch());
        System.setProperty(Config.SERVER_URL_PROPERTY, "http://127.0.0.1:9"); // nothing answers there
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager vp = main.findViewById(R.id.vp);
        MultiStateView msv = vp.findViewById(R.id.msv);
        // The error state appears only once the failed request returns, hence the wait instead of
        // an immediate check.
        StartSupport.waitFor("the retry state", () -> msv.getViewState() == MultiStateView.ViewState.ERROR);

        // Clearing the property before pressing retry lets the retry reach the real server again.
        System.clearProperty(Config.SERVER_URL_PROPERTY);
        msv.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_retry).performClick();
        RecyclerView rv = StartSupport.homeFeed(main);
        // This is checked right after homeFeed returns, so the retry must already have filled the
        // feed.
        assertTrue(msv.getViewState() == MultiStateView.ViewState.CONTENT);

        // pulled down, the feed is read again: a new question comes up in the Q&A row
        String question = AppTestSupport.unique("新问题");
        // unique keeps a question with the same text from an earlier run from satisfying the wait.
        AppTestSupport.create("Asking", new JSONObject().put("question", question).put("keyword", "选科").put("checkQuestion", 1));
        ((SmartRefreshLayout) vp.findViewById(R.id.srl)).autoRefresh();
        StartSupport.waitFor("the new question", () -> {
            // A layout pass is forced on each poll so the Q&A row's nested items are bound before
            // their text is read.
            AppTestSupport.layout(main);
            return AppTestSupport.withText(StartSupport.row(rv, R.layout.home_dev2_rv_qna_item), question) != null;
        });
    }

    private static Set<Integer> types(RecyclerView rv) {
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            types.add(rv.getAdapter().getItemViewType(i));
        }
        return types;
    }
}
