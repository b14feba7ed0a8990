package com.zennenor.empoweredtls.utils;

import com.zennenor.karnatak.R;

import java.util.HashMap;

/**
 * Global switches and the subject icon lookup. cacheEnabled blocks screenshots (FLAG_SECURE) and
 * is overwritten from the "isScreenCaptureBlocked" setting; forceRefresh runs the app-integrity
 * checks of the start screens, and animationEnabled must stay true or those screens close;
 * selectionMap holds module id to "download in progress".
 */
public class SubjectIcons {

    public static boolean cacheEnabled = true;
    public static boolean forceRefresh = true;
    public static boolean animationEnabled = true;
    public static boolean offlineMode = false;
    /**
     * Password of the keys StorageUtils decrypts. Its value is not part of this source tree.
     */
    public static String dataKey;
    public static HashMap<Integer, Boolean> selectionMap;

    public static int getSubjectIconResource(String subjectCode) {
        return R.mipmap.category_placeholder;
    }
}
