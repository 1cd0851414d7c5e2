/*
 * Measures and empties the app's internal and external cache directories. Both operations walk the
 * tree recursively through sizeOf and deleteContents. A null or missing directory counts as empty,
 * so when getExternalCacheDir returns null only the internal cache is measured and cleared.
 */
package com.lorvotix.client.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders: their size and their emptying.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Worked values: 1023 bytes gives "1023B", 1536 gives 1.5 and so "1.5KB", and 3670016
        // gives 3.5 and so "3.5MB". Locale.US keeps the decimal separator a dot.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, which adds nothing to the total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first, since File.delete fails on a non-empty directory.
                // The two top cache directories are never deleted themselves.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
