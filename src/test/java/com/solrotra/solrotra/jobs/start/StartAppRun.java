/*
 * Walks the app's start flow under Robolectric as a new user would and saves a numbered PNG of
 * each step. Robolectric starts no activity on its own, so each intent the app starts is popped
 * from the application shadow and built by hand through the StartSupport helpers. The splash with
 * its privacy dialog, the guide, the user-info choices, the main tabs before login, then four tabs
 * after a login are visited in this order, because each screen is started only by the step before
 * it.
 */
package com.solrotra.solrotra.jobs.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.splash.GuideActivity;
import com.solrotra.solrotra.dev2.module_mvc.splash.SplashActivity;
import com.solrotra.solrotra.dev3.activity.GetUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import com.solrotra.solrotra.testing.AppTestSupport;

/**
 * The start command's runner (not a test: its name keeps it out of the default test run; run it with
 * -Dtest=StartAppRun, the servers up). It launches the launcher under Robolectric, follows the start chain as a
 * first-time user (privacy, guide, role/gender/grade) to the main screen and its four tabs (Task and Me after a
 * login with a new demo account), and saves a PNG of each screen to target/screens, printing where.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartAppRun {

    /**
     * Relative to the working directory; start creates it with mkdirs before the first save.
     */
    private final File dir = new File("target/screens");
    /**
     * Incremented before each file name, so the first picture is 01 and names sort in visiting
     * order.
     */
    private int count;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        StartSupport.boot();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash shows its privacy dialog during setup, so the latest dialog right after setup
        // is that one.
        Dialog privacy = ShadowDialog.getLatestDialog();
        save("splash", splash, null);
        save("privacy", splash, privacy);
        // The agree button is found through the same string resource the dialog uses, so the text
        // matches whatever the resources hold.
        StartSupport.tap(AppTestSupport.withText(privacy.getWindow().getDecorView(), splash.getString(R.string.agree)));

        // The intent is kept because the guide's result has to be delivered back against this same
        // request.
        Intent guideRequest = StartSupport.nextStarted(GuideActivity.class);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideRequest).setup().get();
        // Runs posted and background work for 1.5 s of wall time before the picture.
        settle(1500);
        save("guide", guide, null);
        StartSupport.click(guide.findViewById(R.id.tv_skip));
        // Robolectric delivers no result by itself, so the guide's result code and intent are
        // handed to the splash by hand after the skip tap.
        shadowOf(splash).receiveResult(guideRequest, shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());

        // The next screen is started only after a server answer, so the queue is polled instead of
        // being read at once.
        StartSupport.waitForStart();
        GetUserInfoActivity info = StartSupport.follow(GetUserInfoActivity.class);
        save("user-info", info, null);
        // One choice each of role, gender and grade; the next button is enabled only when all
        // three are set.
        for (int id : new int[]{R.id.student_btn, R.id.gender_male, R.id.btn_height}) {
            StartSupport.click(info.findViewById(id));
        }
        save("user-info-chosen", info, null);
        StartSupport.click(info.findViewById(R.id.gotoNext_btn));

        MainActivity main = StartSupport.follow(MainActivity.class);
        // Only waits for the feed to load; the returned list is not needed here.
        StartSupport.homeFeed(main);
        settle(3000);
        save("main-home", main, null);
        ViewGroup bar = main.findViewById(R.id.bbl);
        // Bar children follow the tab order of the names below: 0 home, 1 Q&A, 2 task, 3 me.
        StartSupport.click(bar.getChildAt(1));
        settle(3000);
        save("main-qna", main, null);

        StartSupport.click(bar.getChildAt(2));
        // Tapping the task tab while logged out may start a login screen; null means nothing was
        // started and no login picture is taken.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (login != null) {
            // The login class is known only from the intent, so it is loaded by name and built
            // with that intent.
            Activity loginScreen = Robolectric.buildActivity(
                    Class.forName(login.getComponent().getClassName()).asSubclass(Activity.class), login).setup().get();
            settle(1000);
            save("login", loginScreen, null);
        }

        StartSupport.login();
        // A fresh main screen after the login, so its tabs are built for the logged-in user; the
        // bar is read again from this instance.
        MainActivity loggedIn = Robolectric.buildActivity(MainActivity.class).setup().get();
        bar = loggedIn.findViewById(R.id.bbl);
        String[] tabs = {"main-home-logged-in", "main-qna-logged-in", "main-task", "main-me"};
        // Tab i is tapped and saved under tabs[i], giving four pictures.
        for (int i = 0; i < tabs.length; i++) {
            StartSupport.click(bar.getChildAt(i));
            settle(3000);
            save(tabs[i], loggedIn, null);
        }
    }

    /** Lets the app's background work and the main looper run for a while. */
    private static void settle(long ms) {
        // A wall-clock deadline; waitFor keeps stepping the main looper 100 ms at a time until it
        // passes.
        long end = System.currentTimeMillis() + ms;
        StartSupport.waitFor("time", () -> System.currentTimeMillis() >= end);
    }

    /** Draws the screen (and the dialog over it, dimmed behind) into target/screens/NN-name.png. */
    private void save(String name, Activity activity, Dialog dialog) throws Exception {
        // Idling first lets pending layout run, so the decor view has its final size before it is
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The qualifiers make the screen 360 by 720 dp at 2 px per dp, so the bitmap takes the
        // decor view's pixel size from that layout.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            View box = dialog.getWindow().getDecorView();
            // Alpha 0x99 is 153 of 255, about 60 % black over the screen behind the dialog.
            canvas.drawColor(0x99000000);
            // Centers the dialog: a 720 px wide screen and a 600 px wide box give a shift of 60
            // px.
            canvas.translate((screen.getWidth() - box.getWidth()) / 2f, (screen.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
        }
        // For example, the third save, "guide", writes 03-guide.png.
        File file = new File(dir, String.format("%02d-%s.png", ++count, name));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
