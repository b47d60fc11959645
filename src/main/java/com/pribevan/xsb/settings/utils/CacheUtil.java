/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively; sizes are summed in bytes and turned into short text by formatSize.
 */
package com.pribevan.xsb.settings.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部缓存目录）的大小与清空
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when no external storage is mounted; size counts
        // that as 0.
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += size(child);
        }
        return size;
    }

    /**
     * 删除目录下的全部内容，目录本身保留
     */
    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) clear(child);
            // Contents go first so the directory delete can succeed; a failed delete is ignored
            // and leaves that entry in place.
            child.delete();
        }
    }

    /**
     * 如 0B、512B、1.50KB、2.00MB
     */
    static String formatSize(long size) {
        // Each step divides by 1024: 1536 bytes give 1.50KB, 1048576 give 1.00MB; Locale.US keeps
        // the decimal point a dot.
        if (size < 1024) return size + "B";
        double kb = size / 1024.0;
        if (kb < 1024) return String.format(Locale.US, "%.2fKB", kb);
        double mb = kb / 1024;
        if (mb < 1024) return String.format(Locale.US, "%.2fMB", mb);
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
