/*
 * Logs at info level with "daily_" put before the tag, writing "null" for a null message.
 */
package com.lorrator.sugarmomma.dating.hookupapps.utils;

import android.util.Log;

/**
 * Debug log helper.
 */
public class LogTools {

    private static final String PREFIX = "daily_";

    public static void dailyLog(String tag, String msg) {
        Log.i(PREFIX + tag, msg == null ? "null" : msg);
    }
}
