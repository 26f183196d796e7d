package com.solrotra.common.widget.statusbarcompat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Nullable;

/**
 * Context helpers.
 */
public class ContextUtils {

    private ContextUtils() {
    }

    /**
     * The activity behind a context, unwrapping context wrappers (e.g. a themed view context);
     * null when there is none.
     */
    @Nullable
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
