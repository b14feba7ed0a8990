/*
 * Drives the login screen into the forced change of the first password, then through the change
 * screen's checks, using the helpers and state prepared by LoginActivityTest. Logging in with the
 * initial password yields an intent for ChangePasswordActivity that carries the user id, and the
 * test builds a live activity from that same intent. Each fill call retypes all three fields on
 * that one activity and presses save, so every attempt is checked again. After a successful save,
 * a fresh login with the new password goes straight to the dashboard.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.karnatak.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zennenor.empoweredtls.view.LoginActivityTest.KU;
import static com.zennenor.empoweredtls.view.LoginActivityTest.logIn;
import static com.zennenor.empoweredtls.view.LoginActivityTest.message;
import static com.zennenor.empoweredtls.view.LoginActivityTest.openLogin;
import static com.zennenor.empoweredtls.view.LoginActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The forced change of the first password, reached from login. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs the shared preparation from LoginActivityTest, so the imported openLogin and logIn
        // helpers start from the same state as the login tests.
        LoginActivityTest.prepare();
    }

    /**
     * Sets all three fields before the click, so each call replaces whatever an earlier attempt
     * left behind, including an old-password field the screen emptied after a failure.
     */
    private static void fill(ChangePasswordActivity change, String old, String fresh, String repeat) {
        change.mOldPassword.setText(old);
        change.mNewPassword.setText(fresh);
        change.mRetypePassword.setText(repeat);
        change.mSaveButton.performClick();
    }

    @Test
    public void firstPasswordIsChangedBeforeTheDashboard() {
        Intent next = logIn(openLogin(), KU, "change22", "Learn@123");
        assertEquals(ChangePasswordActivity.class.getName(), screen(next));
        assertEquals("change22", next.getStringExtra("UID"));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();

        // The checks run from local rules to the server: first a new password that fails the
        // strength rule, then one equal to the old password, and last a wrong old password that
        // only the server's answer can reject.
        fill(change, "Learn@123", "weakpass", "weakpass");
        assertEquals(change.getString(R.string.passwordValidation), change.mNewPassword.getError().toString());
        fill(change, "Learn@123", "Learn@123", "Learn@123");
        assertEquals(change.getString(R.string.oldPasswordSame), change.mNewPassword.getError().toString());
        fill(change, "Wrong@123", "Fresh@456", "Fresh@456");
        // The wrong old password is rejected asynchronously, so the test waits for the alert
        // dialog before it reads its message and checks that the old-password field was emptied
        // for retyping.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof com.zennenor.empoweredtls.dialog.CustomAlertDialog);
        assertEquals(change.getString(R.string.changePassFailed), message());
        assertEquals("", change.mOldPassword.getText().toString());

        fill(change, "Learn@123", "Fresh@456", "Fresh@456");
        // The dashboard is started only once the server answers, so the test polls the queue with
        // peekNextStartedActivity before it takes the intent.
        StandIn.await(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals(UjjivanDashboardActivity.class.getName(), screen(shadowOf(change).getNextStartedActivity()));

        // the next login takes the new password and goes straight on
        assertEquals(UjjivanDashboardActivity.class.getName(), screen(logIn(openLogin(), KU, "change22", "Fresh@456")));
    }
}
