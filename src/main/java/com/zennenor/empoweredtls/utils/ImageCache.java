/*
 * Picks the directory used for cached images and can empty it. When external storage is mounted
 * this is a TTImages_cache folder at its root; otherwise it is the app's cache directory.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class ImageCache {
    private File cacheDir;

    public ImageCache(Context context) {
        // Find the dir to save cached images
        String sdState = android.os.Environment.getExternalStorageState();
        if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
            File sdDir = android.os.Environment.getExternalStorageDirectory();
            cacheDir = new File(sdDir, "TTImages_cache");
        } else {
            // fall back to internal storage when external storage is not mounted
            cacheDir = context.getCacheDir();
        }

        // The directory is created if missing, including any parent folders.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    // clears the cache
    public void clearCache() {
        //delete all the files in the directory
        File[] files = cacheDir.listFiles();
        // listFiles returns null when the directory is missing or unreadable, in which case
        // nothing is deleted.
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Only direct entries are deleted; File.delete fails on a subdirectory that is not
            // empty.
            f.delete();
        }
    }
}
