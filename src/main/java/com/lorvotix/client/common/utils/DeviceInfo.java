/*
 * Reads the screen's width in pixels and its density in dpi once, at construction; the values do
 * not follow later changes.
 */
package com.lorvotix.client.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels and its density.
 */
public class DeviceInfo {

    public int widthPixels;
    /**
     * This holds densityDpi, for example 320, not a scale factor like 2.0.
     */
    public int metric;

    public DeviceInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        widthPixels = metrics.widthPixels;
        metric = metrics.densityDpi;
    }
}
