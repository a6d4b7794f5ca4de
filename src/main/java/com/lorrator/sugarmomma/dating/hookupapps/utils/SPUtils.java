/*
 * Wraps the application's private "sp_utils" preferences file; writes go through apply, so reads
 * see them at once while the disk write happens in the background.
 */
package com.lorrator.sugarmomma.dating.hookupapps.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrator.sugarmomma.dating.hookupapps.MyApplication;

/**
 * Preference store #1 (token, user id, flags), kept apart from SharedPreferencesUtil's store.
 * Missing keys read as "", 0 and false.
 */
public class SPUtils {

    private static final String FILE_NAME = "sp_utils";

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void save(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void save(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        // Reading through getAll lets a key stored under any type come back as text, e.g. an int 5
        // saved by save(key, 5) reads as "5" instead of throwing ClassCastException.
        Object value = sp().getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static int getInt(String key) {
        Object value = sp().getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // Strings holding a number, e.g. "12", read as 12; other strings fall through to
                // 0.
                return Integer.parseInt((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }

    public static boolean getBoolean(String key) {
        Object value = sp().getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Besides stored booleans, only the string "true" in any letter case reads as true.
        return value instanceof String && Boolean.parseBoolean((String) value);
    }
}
