/*
 * Launches the splash screen once against a fresh LearningServer and prints which screen it
 * started, or the splash itself if it started none. It also prints any dialog still showing, with
 * its message text. It asserts nothing; it shows how the 'myPreference' settings point the app at
 * the server before the first activity is built.
 */
package com.zennenor.empoweredtls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zennenor.empoweredtls.view.WelcomeActivity;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.LearningServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as the host does it: the server stand-in runs on loopback, the "myPreference" setting points
 * the app at it, and WelcomeActivity is launched under Robolectric. Prints the screen and dialog reached.
 * Run: mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Port 0 takes any free port.
        LearningServer server = new LearningServer().start(0);
        try {
            // Committed before the activity is built, so the splash reads these values on its
            // first start.
            RuntimeEnvironment.getApplication().getSharedPreferences("myPreference", Context.MODE_PRIVATE)
                    .edit().putString("baseUrl", server.url()).putInt("selectedURL", 1).commit();
            Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Null when no dialog was shown during this test.
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("Screen: " + (next != null ? next.getComponent().getClassName() : splash.getClass().getName()));
            // A dialog that was shown and then dismissed is not printed.
            if (dialog != null && dialog.isShowing()) {
                TextView message = dialog.findViewById(R.id.dialogMsg);
                System.out.println("Dialog: " + dialog.getClass().getSimpleName() + ": " + (message != null ? message.getText() : ""));
            }
        } finally {
            // Stopped in finally so the port is released even when the launch throws.
            server.stop();
        }
    }
}
