// Stand-in for the YouTube Android Player API 1.2.2 (not served): why an initialization failed.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS, INTERNAL_ERROR, SERVICE_MISSING, NETWORK_ERROR;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    /** A dialog that tells the user what went wrong. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        // Always a plain notice here, while the API's dialog offers to fix the error.
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube player could not start (" + this + ")")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
