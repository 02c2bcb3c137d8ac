package com.library.utils;

import android.content.Context;

import java.io.File;

public class SdCardUtil {

    /**
     * The app's cache folder, ending in a separator; set by initFileDir.
     */
    public static String CACHE_PATH = "";

    public static void initFileDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        CACHE_PATH = dir.getAbsolutePath() + File.separator;
    }
}
