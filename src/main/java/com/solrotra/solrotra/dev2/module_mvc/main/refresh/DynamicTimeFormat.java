package com.solrotra.solrotra.dev2.module_mvc.main.refresh;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the last-update time of the refresh header into a text with one %s (e.g. "上次更新 %s"):
 * only the time for today, the month and day for this year, the full date before.
 */
public class DynamicTimeFormat extends SimpleDateFormat {
    private final String mFormat;

    public DynamicTimeFormat(String format) {
        super("HH:mm", Locale.CHINA);
        mFormat = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        String time = new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        String text = mFormat.contains("%s") ? String.format(mFormat, time) : mFormat + time;
        pos.setBeginIndex(toAppendTo.length());
        toAppendTo.append(text);
        pos.setEndIndex(toAppendTo.length());
        return toAppendTo;
    }
}
