/*
 * Builds WelcomeActivity under Robolectric and follows its root-detection path: setup alone shows
 * a CustomAlertDialog holding the root_detect message and starts no other screen, and pressing its
 * positive button closes the dialog and finishes the activity.
 */
package com.zennenor.empoweredtls.view;

import android.app.Dialog;
import android.widget.TextView;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.karnatak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: on this host the splash's root check answers "rooted", so it shows its exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void rootedHostGetsTheExitDialogAndExitCloses() {
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomAlertDialog);
        assertTrue(dialog.isShowing());
        assertEquals(splash.get().getString(R.string.root_detect), ((TextView) dialog.findViewById(R.id.dialogMsg)).getText().toString());
        // A null next Intent shows the splash did not move on while the dialog is up.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // The positive button acts as exit here: one click both dismisses the dialog and finishes
        // the splash.
        dialog.findViewById(R.id.btnPositive).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.get().isFinishing());
    }
}
