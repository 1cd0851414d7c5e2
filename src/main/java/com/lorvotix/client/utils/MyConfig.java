/*
 * Thin wrapper over SharedPreferences. Each call opens the file named by group in private mode and
 * reads or writes the entry named by key. Reads fall back to a fixed default when the key is
 * absent: "" for strings, 0 for int and long, and true for booleans. Every write goes through
 * commit, which stores the value synchronously before returning.
 */
package com.lorvotix.client.utils;

import android.content.Context;

/**
 * Values kept across starts, each under a group (a preferences file) and a key.
 */
public class MyConfig {

    public static String getString(Context context, String group, String key) {
        return context.getSharedPreferences(group, Context.MODE_PRIVATE).getString(key, "");
    }

    /** Absent reads true: "is_frist" is only ever set false, after the first token arrives. */
    public static boolean getBoolean(Context context, String group, String key) {
        return context.getSharedPreferences(group, Context.MODE_PRIVATE).getBoolean(key, true);
    }

    /**
     * Read a key with the getter for the type it was stored as. For example, SharedPreferences
     * throws ClassCastException if an int stored by put is read with getLong.
     */
    public static long getLong(Context context, String group, String key) {
        return context.getSharedPreferences(group, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static int getInt(Context context, String group, String key) {
        return context.getSharedPreferences(group, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putString(Context context, String group, String key, String value) {
        context.getSharedPreferences(group, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void put(Context context, String group, String key, String value) {
        putString(context, group, key, value);
    }

    /**
     * The overload is chosen by the argument's static type: put(c, g, k, 5) stores an int, while
     * put(c, g, k, 5L) stores a long.
     */
    public static void put(Context context, String group, String key, int value) {
        context.getSharedPreferences(group, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static void put(Context context, String group, String key, long value) {
        context.getSharedPreferences(group, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    /**
     * Takes a boxed Boolean, which putBoolean unboxes.
     */
    public static void put(Context context, String group, String key, Boolean value) {
        context.getSharedPreferences(group, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
