/*
 * Writes debug messages to Logcat under one fixed tag.
 */
package com.lorvotix.client.common.utils;

import android.util.Log;

public class DLog {

    private static final String TAG = "lorvotix";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
