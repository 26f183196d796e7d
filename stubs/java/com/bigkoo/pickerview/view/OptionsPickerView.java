// Stand-in for Android-PickerView's OptionsPickerView (not served by any registry): a bottom dialog with the builder's
// custom layout and a wheel listing the options (their getPickerViewText(), else toString()); returnData() hands the
// wheel's current index to the select listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker mWheel;
    private final View mContentView;
    private List<T> mItems = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mWheel = new NumberPicker(context);
        mWheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mWheel.setWrapSelectorWheel(false);
        mWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mBuilder.optionsSelectChangeListener != null) {
                    mBuilder.optionsSelectChangeListener.onOptionsSelectChanged(newVal, 0, 0);
                }
            }
        });
        ViewGroup wheelHost = root;
        if (builder.layoutRes != 0) {
            mContentView = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(mContentView);
            int hostId = context.getResources().getIdentifier("optionspicker", "id", context.getPackageName());
            View host = hostId == 0 ? null : mContentView.findViewById(hostId);
            if (host instanceof ViewGroup) {
                wheelHost = (ViewGroup) host;
            }
            if (builder.customListener != null) {
                builder.customListener.customLayout(mContentView);
            }
        } else {
            mContentView = root;
        }
        wheelHost.addView(mWheel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This stub always shows the picker as a bottom Dialog. The library by default adds it to
        // the activity's decor view, and its getDialog() gives null unless the picker was set up
        // as a dialog.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            Object text = m.invoke(item);
            if (text != null) {
                return text.toString();
            }
        } catch (Exception ignored) {
            // no picker text: fall back to toString()
        }
        return item.toString();
    }

    /**
     * This stub takes one column only and reports options2 and options3 as 0, while the library
     * also has setPicker overloads for two and three linked columns.
     */
    public void setPicker(List<T> optionsItems) {
        mItems = optionsItems == null ? new ArrayList<T>() : optionsItems;
        String[] values = new String[Math.max(1, mItems.size())];
        values[0] = "";
        for (int i = 0; i < mItems.size(); i++) {
            values[i] = textOf(mItems.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(values.length - 1);
        mWheel.setDisplayedValues(values);
        int selected = mBuilder.option1;
        mWheel.setValue(selected >= 0 && selected < values.length ? selected : 0);
    }

    public void setSelectOptions(int option1) {
        if (option1 >= 0 && option1 <= mWheel.getMaxValue()) {
            mWheel.setValue(option1);
        }
    }

    /** Hands the wheel's current index to the select listener. */
    public void returnData() {
        if (mBuilder.optionsSelectListener != null && !mItems.isEmpty()) {
            mBuilder.optionsSelectListener.onOptionsSelect(mWheel.getValue(), 0, 0, mContentView);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public Dialog getDialog() {
        return mDialog;
    }
}
