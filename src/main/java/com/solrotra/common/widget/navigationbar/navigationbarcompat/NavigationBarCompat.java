/*
 * Static helpers that detect a navigation bar, read its height, and set or read its color.
 * Detection on API 17+ compares the display's real size with its usable size, and on older devices
 * treats the absence of hardware menu and back keys as a sign of on-screen navigation. Color calls
 * go through BarUtils and do nothing below API 21. The Context and Fragment setters first resolve
 * an activity and return quietly when none is found.
 */
package com.solrotra.common.widget.navigationbar.navigationbarcompat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.BarUtils;
import com.solrotra.common.widget.statusbarcompat.utils.ContextUtils;

/**
 * 只有关系到 Navigation 的公开方法
 */
public class NavigationBarCompat {
    /**
     * @return 是否显示了导航栏
     */
    public static boolean isNavigationBarShow(Activity activity) {
        if (Build.VERSION.SDK_INT >= 17) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            // Unlike isSupportNavBar, only the height is compared; for example a real height of
            // 2340 px against a usable 2214 px means a 126 px bar takes space.
            return realSize.y != size.y;
        } else {
            boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // A device with neither a permanent menu key nor a back key is assumed to draw its
            // keys on screen.
            return !(menu || back);
        }
    }

    /**
     * 是否支持显示导航栏<br />
     * p.s. 不代表设置了隐藏导航栏
     */
    public static boolean isSupportNavBar(Application app) {
        if (Build.VERSION.SDK_INT >= 17) {
            WindowManager windowManager = ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));
            // If the window service cannot be obtained, the device is reported as having no bar.
            if (windowManager == null) {
                return false;
            }
            Display d = windowManager.getDefaultDisplay();

            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            // Either dimension differing counts, so a bar along the bottom or along a side both
            // give true.
            return realDisplaySize.y != displaySize.y || realDisplaySize.x != displaySize.x;
        } else {
            boolean menu = ViewConfiguration.get(app).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(menu || back);
        }
    }

    /**
     * 获取导航栏高度
     */
    public static int getHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier gives 0 when the framework lacks this dimension, and getDimensionPixelSize
        // then throws, which is caught below.
        int resourceId = resources.getIdentifier(
                "navigation_bar_height", "dimen", "android");
        int height = 0;
        try {
            height = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            // 取不到时高度按 0 处理
        }
        return height;
    }

    // 该类的方法因为有BarUtils.setNavBarColor()，所以做了 >= 21的处理

    public static void setColor(Context context, int color) {
        Activity activity = ContextUtils.getActivity(context);
        // If the context has no resolvable activity, the color is left unchanged.
        if (activity == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BarUtils.setNavBarColor(activity, color);
        }
    }

    public static void setColor(Window window, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BarUtils.setNavBarColor(window, color);
        }
    }

    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BarUtils.setNavBarColor(activity, color);
        }
    }

    public static void setColor(Fragment fragment, int color) {
        final FragmentActivity activity = fragment.getActivity();
        // A fragment not attached to an activity returns null here, so the call becomes a no-op.
        if (activity == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BarUtils.setNavBarColor(activity, color);
        }
    }

    /**
     * 获取设置导航栏的颜色<br/>
     * Build.VERSION.SDK_INT < 21 不做处理
     */
    public static int getColor(Window window) {
        if (Build.VERSION.SDK_INT >= 21) {
            return BarUtils.getNavBarColor(window);
        }
        // Below API 21 the result is 0, the same int as fully transparent, so callers cannot tell
        // it from a real color.
        return 0;
    }

    /**
     * 获取设置导航栏的颜色<br/>
     * Build.VERSION.SDK_INT < 21 不做处理
     */
    public static int getColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            return BarUtils.getNavBarColor(activity);
        }
        return 0;
    }
}
