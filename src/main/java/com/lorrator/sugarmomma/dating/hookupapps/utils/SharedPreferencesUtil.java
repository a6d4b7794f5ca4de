package com.lorrator.sugarmomma.dating.hookupapps.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorrator.sugarmomma.dating.hookupapps.MyApplication;

/**
 * Preference store #2 (login data, search filters, cached order), kept apart from SPUtils.
 * Strings, ints, booleans, longs and floats are stored as such; any other object is stored as its
 * Gson JSON text (so a stored bean reads back as a String).
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, new Gson().toJson(value));
        }
        editor.apply();
    }

    /**
     * Returns the stored value in the type of defValue (String, Integer, Boolean, Long or Float),
     * or defValue when the key is absent or cannot be read as that type.
     */
    public static Object getData(String key, Object defValue) {
        Object value = sp().getAll().get(key);
        if (value == null || defValue == null) {
            return value == null ? defValue : value;
        }
        if (defValue.getClass().isInstance(value)) {
            return value;
        }
        try {
            if (defValue instanceof String) {
                return String.valueOf(value);
            } else if (defValue instanceof Integer) {
                return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
            } else if (defValue instanceof Long) {
                return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
            } else if (defValue instanceof Float) {
                return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString());
            } else if (defValue instanceof Boolean) {
                return Boolean.parseBoolean(value.toString());
            }
        } catch (NumberFormatException ignored) {
        }
        return defValue;
    }

    /**
     * Clears everything in this store.
     */
    public static void exitAllClear() {
        sp().edit().clear().apply();
    }
}
