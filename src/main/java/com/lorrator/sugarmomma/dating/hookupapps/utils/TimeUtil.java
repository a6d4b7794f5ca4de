/*
 * Turns epoch-millisecond times into English-locale text in the device's default time zone. The
 * fixed patterns all go through one formatting helper. isToday compares calendar days.
 * popupWindowSetData builds a relative "last online" label: it picks the largest unit that fits
 * the elapsed time and falls back to a plain date once 30 days have passed.
 */
package com.lorrator.sugarmomma.dating.hookupapps.utils;

import android.app.Activity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting. All times are in ms since the epoch.
 */
public class TimeUtil {
    /**
     * These are long values, so 30 * DAY (2,592,000,000 ms) in popupWindowSetData is computed in
     * long and does not overflow int.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(String pattern, long time) {
        // SimpleDateFormat is not thread-safe, so each call builds its own instance rather than
        // sharing one. Locale.ENGLISH keeps month names and digits the same on every device.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(time));
    }

    /** e.g. "2021-06-06 10:04:46" */
    public static String getDateToString(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /** The current time as "yyyyMMddHHmmss" (used in file names). */
    public static String NowString() {
        return format("yyyyMMddHHmmss", System.currentTimeMillis());
    }

    /** e.g. "2021-06-06" */
    public static String getDayTime(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** e.g. "10:04" */
    public static String getHourTime(long time) {
        return format("HH:mm", time);
    }

    /** True when time falls on today's date. */
    public static boolean isToday(long time) {
        // Both calendars use the default time zone. The test is the same year and the same day of
        // year, not "less than 24 hours ago".
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Writes when a user was last online (times = last activity in ms; 0 = unknown) into textView.
     */
    public static void popupWindowSetData(Activity activity, long times, TextView textView) {
        String text;
        long diff = System.currentTimeMillis() - times;
        // This is checked before the elapsed-time branches, so 0 shows "unknown" instead of a date
        // near the epoch. A time in the future gives a negative diff and falls into "just now".
        if (times <= 0) {
            text = "Last online: unknown";
        } else if (diff < MINUTE) {
            text = "Last online: just now";
        } else if (diff < HOUR) {
            // Integer division truncates: a diff of 150,000 ms gives 2, so "2 minutes ago". Hours
            // and days round down the same way, so 29.9 days reads "29 days ago".
            text = "Last online: " + plural(diff / MINUTE, "minute") + " ago";
        } else if (diff < DAY) {
            text = "Last online: " + plural(diff / HOUR, "hour") + " ago";
        } else if (diff < 30 * DAY) {
            text = "Last online: " + plural(diff / DAY, "day") + " ago";
        } else {
            text = "Last online: " + getDayTime(times);
        }
        textView.setText(text);
    }

    private static String plural(long n, String unit) {
        // n is at least 1 in every caller, because each branch is entered only when diff is at
        // least one unit; only 1 takes the singular.
        return n + " " + unit + (n == 1 ? "" : "s");
    }
}
