package com.solrotra.solrotra.jobs.tabs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.solrotra.solrotra.jobs.member.Member;

import org.json.JSONObject;
import com.solrotra.solrotra.testing.AppTestSupport;

/**
 * The main-screen tab tests' logged-in user and main screen; their data, waiting and view helpers are AppTestSupport's.
 */
final class Tabs {

    private Tabs() {
    }

    /** Creates a user with a complete profile and logs the app in as that user (Member.login); returns the user row. */
    static JSONObject login() {
        return Member.login("tabs", "学生甲");
    }

    /** The main screen of a logged-in user, on the given tab (0 home, 1 Q&A, 2 tasks, 3 me). */
    static com.solrotra.solrotra.dev2.module_mvc.main.MainActivity main(int tab) {
        com.solrotra.solrotra.dev2.module_mvc.main.MainActivity main = org.robolectric.Robolectric
                .buildActivity(com.solrotra.solrotra.dev2.module_mvc.main.MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(com.solrotra.solrotra.R.id.bbl)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.layout(main);
        return main;
    }
}
