package com.solrotra.common.widget.statusbarcompat;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status bar colour helpers. After {@link #registerAutoIconMode(Window)}, each colour set on
 * that window also picks the icon colour: dark icons on a light bar, light icons on a dark one.
 */
public class StatusBarCompat {

    private static final Map<Window, Boolean> AUTO_ICON_WINDOWS = Collections.synchronizedMap(new WeakHashMap<Window, Boolean>());

    private StatusBarCompat() {
    }

    public static void registerAutoIconMode(Window window) {
        if (window != null) AUTO_ICON_WINDOWS.put(window, Boolean.TRUE);
    }

    public static void setColor(Window window, int color) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // A solid colour: the content starts below the bar again.
        flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
        if (Boolean.TRUE.equals(AUTO_ICON_WINDOWS.get(window))) {
            setLightIcons(window, ColorUtils.calculateLuminance(color | 0xFF000000) < 0.5);
        }
    }

    /**
     * A see-through status bar with the content drawn beneath it. The icons are left as they
     * are, since the colour under them is the content's.
     */
    public static void transparent(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private static void setLightIcons(Window window, boolean lightIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightIcons) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
