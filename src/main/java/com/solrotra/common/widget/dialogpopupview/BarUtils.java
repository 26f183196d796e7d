/*
 * Detects whether the system navigation bar is showing and reserves room for it under a view.
 * isNavBarVisible scans the window's decor children for the navigation-bar background. It then
 * refines the answer with a Samsung global setting or the hide-navigation flag. adapterNavBar
 * combines that result with getNavBarHeight to grow a view and pad its bottom. Brand and
 * manufacturer are read lowercased, with "unknown" as the fallback.
 */
package com.solrotra.common.widget.dialogpopupview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class BarUtils {

    /**
     * Does nothing unless the view's context is an Activity and the bar is visible. Each call adds
     * the bar height again, so call it once per view. Example: a 600px-tall view with a 126px bar
     * becomes 726px tall with 126px bottom padding, so its content area stays 600px.
     */
    public static void adapterNavBar(View mRootView) {
        if (mRootView == null || !(mRootView.getContext() instanceof Activity)) return;
        Activity mActivity = (Activity) mRootView.getContext();
        if (!isNavBarVisible(mActivity)) {
            return;
        }
        ViewGroup.LayoutParams lpOfLayout = mRootView.getLayoutParams();
        lpOfLayout.height += getNavBarHeight(mActivity);
        mRootView.setPadding(0, 0, 0, getNavBarHeight(mActivity));
        mRootView.setLayoutParams(lpOfLayout);
    }

    /**
     * Looks the platform dimension up by name and returns 0 when no such resource exists.
     */
    public static int getNavBarHeight(Context context) {
        Resources res = context.getResources();
        int result = 0;
        @SuppressLint({"InternalInsetResource", "DiscouragedApi"})
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId != 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean isNavBarVisible(Activity activity) {
        return isNavBarVisible(activity.getWindow());
    }

    /**
     * Returns "" for ids that have no resource entry, so those ids simply fail the name match in
     * isNavBarVisible.
     */
    private static String getResNameById(Context context, int id) {
        try {
            return context.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * If no visible navigationBarBackground child is found, the result is false and the later
     * checks are skipped.
     */
    public static boolean isNavBarVisible(Window window) {
        boolean isVisible = false;
        Context context = window.getContext();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        int childCount = decorView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = decorView.getChildAt(i);
            final int id = child.getId();
            if (id != View.NO_ID) {
                String resName = getResNameById(context, id);
                if ("navigationBarBackground".equals(resName) && child.getVisibility() == View.VISIBLE) {
                    isVisible = true;
                    break;
                }
            }
        }
        if (isVisible) {
            // On Samsung devices at API 17 to 28, the global setting decides: 0 means the bar is
            // shown. A missing setting throws, and the code falls through to the flag check.
            if (isSamsung() && Build.VERSION.SDK_INT >= 17 && Build.VERSION.SDK_INT < 29) {
                try {
                    int val = Settings.Global.getInt(context.getContentResolver(), "navigationbar_hide_bar_enabled");
                    return val == 0;
                } catch (Exception e) {
                    // fall back to the system UI flags below
                }
            }
            // Otherwise the bar counts as visible only if the decor view's flags do not request
            // hidden navigation.
            isVisible = (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        }
        return isVisible;
    }

    public static boolean isSamsung() {
        return isRightRom(getBrand(), getManufacturer(), "samsung");
    }

    /**
     * Uses substring matching, so names must be lowercase to match the lowercased inputs. For
     * example, brand "samsung" matches "samsung".
     */
    private static boolean isRightRom(String brand, String manufacturer, String... names) {
        for (String name : names) {
            if (brand.contains(name) || manufacturer.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Catches Throwable, so any failure reading the field yields "unknown", the same as an empty
     * value.
     */
    private static String getBrand() {
        try {
            String brand = Build.BRAND;
            if (TextUtils.isEmpty(brand)) {
                return "unknown";
            } else {
                return brand.toLowerCase();
            }
        } catch (Throwable e) {
            return "unknown";
        }
    }

    private static String getManufacturer() {
        try {
            String manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer)) {
                return "unknown";
            } else {
                return manufacturer.toLowerCase();
            }
        } catch (Throwable e) {
            return "unknown";
        }
    }
}
