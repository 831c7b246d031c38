/*
 * Wraps one fixed private SharedPreferences file with typed getters and setters. Each call looks
 * the file up again, and each write is a separate apply that reaches disk in the background.
 */
package com.dornevo.itaoke.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的用户数据。与 SPUtil("KEY_USER_INFO", ...) 读写同一个文件。
 */
public class SpUtils {
    /**
     * Changing this name would stop UserManager.getCurrentUser from finding the saved uid, token
     * and user.
     */
    private static final String FILE_NAME = "KEY_USER_INFO";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key gives "" rather than null, which the isEmpty checks in UserManager depend
        // on.
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static int getInt(Context context, String key) {
        // Missing int and long keys read as 0, while booleans fall back to the caller's default.
        return sp(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
