/*
 * Recolors an EditText's cursor by reaching into private TextView and editor fields through
 * reflection. Both methods read the cursor drawable resource id and the editor object, then load
 * that drawable twice. They tint each copy with SRC_IN and write the pair back into the editor's
 * cursor drawable field. They differ only in whether the color is passed as an int or resolved
 * from a color resource.
 */
package com.solrotra.solrotra.dev2.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrotra.common.utils.LogUtils;

import java.lang.reflect.Field;

/**
 * Describe:一个反射操作类
 */
public class EditTextUtil {

    @Deprecated
    public static void setCursorDrawableColorInt(EditText editText, int color) {
        // Any step can fail when the platform lacks one of these private fields or the editor is
        // null. Catching Throwable turns such a failure into a log line and leaves the cursor
        // unchanged.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            int mCursorDrawableRes = f.getInt(editText);
            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);
            Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            Drawable[] drawables = new Drawable[2];
            drawables[0] = editText.getContext().getResources().getDrawable(mCursorDrawableRes);
            drawables[1] = editText.getContext().getResources().getDrawable(mCursorDrawableRes);
            // SRC_IN keeps the drawable's shape and alpha and paints it in the given color.
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            fCursorDrawable.set(editor, drawables);
            LogUtils.e("动态变光标颜色成功");
        } catch (Throwable e) {
            LogUtils.e("动态变光标颜色出错= " + e);
        }
    }

    @Deprecated
    public static void setCursorDrawableColorRes(EditText editText, int colorResId) {
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            int mCursorDrawableRes = f.getInt(editText);
            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);
            Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            Drawable[] drawables = new Drawable[2];
            drawables[0] = editText.getContext().getResources().getDrawable(mCursorDrawableRes);
            drawables[1] = editText.getContext().getResources().getDrawable(mCursorDrawableRes);
            // The color resource is resolved against the EditText's own context, so
            // theme-dependent colors follow that context.
            drawables[0].setColorFilter(ContextCompat.getColor(editText.getContext(), colorResId), PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(ContextCompat.getColor(editText.getContext(), colorResId), PorterDuff.Mode.SRC_IN);
            fCursorDrawable.set(editor, drawables);
            LogUtils.e("动态变光标颜色成功");
        } catch (Throwable e) {
            LogUtils.e("动态变光标颜色出错= " + e);
        }
    }
}
