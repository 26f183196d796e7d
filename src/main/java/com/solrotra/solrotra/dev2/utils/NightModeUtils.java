/*
 * Maps two stored flags to an AppCompat night mode, and tells whether a configuration is in night
 * mode.
 */
package com.solrotra.solrotra.dev2.utils;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import com.blankj.utilcode.util.SPStaticUtils;

@Deprecated
public class NightModeUtils {

    public static final String KEY_SYSTEM_THEME = "KEY_SYSTEM_THEME";
    public static final String KEY_DARK_THEME = "KEY_DARK_THEME";

    /**
     * 当前模式是否是夜间模式
     */
    public static boolean isNightMode(Configuration configuration) {
        // uiMode packs type and night bits, and masking keeps only the night bits. For example,
        // 0x21 (normal type, night yes) gives 0x20, so the result is true.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 当前模式是否是夜间模式
     */
    public static boolean isNightMode(Context context) {
        return isNightMode(context.getResources().getConfiguration());
    }

    /**
     * 用于设置app使用的模式
     */
    public static void initNightMode() {
        // The system flag wins over the dark flag. Missing keys read as false, so with neither
        // stored the app uses light mode.
        if (SPStaticUtils.getBoolean(KEY_SYSTEM_THEME)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (SPStaticUtils.getBoolean(KEY_DARK_THEME)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

}
