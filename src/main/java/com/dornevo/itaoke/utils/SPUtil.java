/*
 * Reads and writes values in the SharedPreferences file named in each call, always in private
 * mode. Writes use apply, so they reach disk in the background while later reads in the same
 * process see them at once.
 */
package com.dornevo.itaoke.utils;

import android.content.Context;

/**
 * 按文件名读写 SharedPreferences；"KEY_USER_INFO" 即 SpUtils 使用的文件。
 */
public class SPUtil {

    public static boolean getBoolean(String name, String key, boolean defValue, Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(String name, String key, boolean value, Context context) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void put(String name, String key, String value, Context context) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
