package com.solrotra.common.widget.actionbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A title bar that replaces the system action bar. Its content is the title bar child: the
 * views placed inside it in the layout, or a layout given with the ab_titleBarLayout attribute
 * (app namespace, read by name), or a view handed to {@link #setTitleBarChild(View)}.
 */
public class ActionBarEx extends FrameLayout {

    public ActionBarEx(Context context) {
        this(context, null);
    }

    public ActionBarEx(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarEx(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int layout = attrResource(attrs, "ab_titleBarLayout");
        if (layout != 0) {
            setTitleBarChild(inflateTitleBar(layout));
        }
    }

    /**
     * Hides the activity's system action bar, so only this bar shows.
     */
    public static void hintSystemActionBar(Activity activity) {
        if (activity == null) return;
        if (activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) bar.hide();
        }
        android.app.ActionBar platformBar = activity.getActionBar();
        if (platformBar != null) platformBar.hide();
    }

    /**
     * Inflates a title bar layout with this bar as its parent, without adding it.
     */
    public View inflateTitleBar(@LayoutRes int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    /**
     * Replaces the content of the bar with the given view.
     */
    public void setTitleBarChild(View child) {
        removeAllViews();
        if (child != null) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            addView(child, lp != null ? lp : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * A view of the bar's content by its id, or null.
     */
    @Nullable
    public View getView(@IdRes int id) {
        return findViewById(id);
    }

    /**
     * The resource id of an app-namespace attribute, looked up by its name; 0 when absent.
     */
    protected static int attrResource(@Nullable AttributeSet attrs, String name) {
        if (attrs == null) return 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    /**
     * The text of an app-namespace attribute looked up by its name: a string resource or a
     * literal; null when absent.
     */
    @Nullable
    protected static String attrString(Context context, @Nullable AttributeSet attrs, String name) {
        if (attrs == null) return null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                int res = attrs.getAttributeResourceValue(i, 0);
                return res != 0 ? context.getString(res) : attrs.getAttributeValue(i);
            }
        }
        return null;
    }
}
