package com.brarolia.dh.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarolia.dh.app.AMTApplication;

/**
 * Key/value store in the SharedPreferences file "sp".
 */
public class SpUtils {

    private static final String FILE_NAME = "sp";

    private static SharedPreferences prefs() {
        return AMTApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The value stored under {@code key}, read with the type of {@code defaultValue} (String,
     * Boolean, Integer, Long or Float); {@code defaultValue} when nothing is stored.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        SharedPreferences sp = prefs();
        Object value;
        if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else {
            value = sp.getString(key, (String) defaultValue);
        }
        return (T) value;
    }

    /**
     * Stores {@code value} (String, Boolean, Integer, Long or Float) under {@code key}; null
     * removes the key.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
