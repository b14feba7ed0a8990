/*
 * Thin wrappers: each method passes the tag and message straight to the matching Log level, except
 * the exception methods, which use the fixed TAG.
 */
package com.zennenor.empoweredtls.utils;

import android.util.Log;

/**
 * Static logging facade over android.util.Log.
 */
public class DebugLog {

    private static final String TAG = "EmpoweredTLS";

    public static void debug(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logDebug(String tag, String message) {
        // String.valueOf turns a null message into the text "null" rather than passing null on.
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void logException(Exception e) {
        // Passing the exception as the third argument logs its stack trace as well.
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void loge(Exception e) {
        logException(e);
    }
}
