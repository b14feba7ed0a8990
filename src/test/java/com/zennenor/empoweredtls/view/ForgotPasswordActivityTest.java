/*
 * Walks the forgot password flow from the login screen. A captcha and user id request an OTP, the
 * OTP opens the new password screen, and the new password then signs in. Each answer from the
 * server appears as a CustomAlertDialog, which submitForMessage waits for and dismisses through
 * LoginActivityTest.message. The OTP is read from the LearningServer with otpFor, which must
 * return null once the password has been reset.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Looper;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.karnatak.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.LearningServer;

import static com.zennenor.empoweredtls.view.LoginActivityTest.KU;
import static com.zennenor.empoweredtls.view.LoginActivityTest.logIn;
import static com.zennenor.empoweredtls.view.LoginActivityTest.message;
import static com.zennenor.empoweredtls.view.LoginActivityTest.openLogin;
import static com.zennenor.empoweredtls.view.LoginActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password from login: captcha, OTP (sent out of band: the stand-in's hook), new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    /**
     * Set in setUp and used to read the OTP issued to a user.
     */
    private LearningServer server;

    @Before
    public void setUp() throws Exception {
        // prepare also grants the phone permission that the login screen asks for.
        server = LoginActivityTest.prepare();
    }

    /** Taps submit and waits for the alert it leads to. */
    private static String submitForMessage(ForgotPasswordActivity forgot) {
        forgot.btnSubmit.performClick();
        // Only a showing CustomAlertDialog ends the wait. message presses its OK, so the next
        // submit starts with no alert open.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return message();
    }

    @Test
    public void forgottenPasswordIsResetWithCaptchaAndOtp() {
        LoginActivity login = openLogin();
        login.forgotPassword.performClick();
        Intent toForgot = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), screen(toForgot));
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, toForgot).setup().get();
        // KU is a university spinner position. Idling lets the selection callback run before the
        // fields are filled.
        forgot.universityDropdown.setSelection(KU);
        shadowOf(Looper.getMainLooper()).idle();

        forgot.userID.setText("nobody");
        forgot.captchaEditText.setText("abcdef");
        forgot.btnSubmit.performClick();
        // A wrong captcha is rejected with an error on the captcha field rather than with a
        // dialog.
        assertEquals(forgot.getString(R.string.enter_captcha), forgot.captchaEditText.getError().toString());
        // the captcha shows its characters spaced out; the answer is typed without the spaces
        forgot.captchaEditText.setText(forgot.captchaTextView.getText().toString().replace(" ", ""));
        // A correct captcha with an unknown user id gives incorrect_credential.
        assertEquals(forgot.getString(R.string.incorrect_credential), submitForMessage(forgot));

        forgot.userID.setText("forgot23");
        forgot.captchaEditText.setText(forgot.captchaTextView.getText().toString().replace(" ", ""));
        assertEquals(forgot.getString(R.string.reset_pass_msg), submitForMessage(forgot));
        // After the reset message the user id field is disabled, so the OTP step keeps the same
        // user.
        assertFalse(forgot.userID.isEnabled());
        String otp = server.otpFor("forgot23");
        assertNotNull(otp);

        // This picks a code that is sure to differ from the real OTP: 654321 when the real one is
        // 123456, and 123456 otherwise.
        forgot.otp.setText(otp.equals("123456") ? "654321" : "123456");
        assertEquals(forgot.getString(R.string.otp_not_correct), submitForMessage(forgot));
        forgot.otp.setText(otp);
        forgot.btnSubmit.performClick();
        // The right OTP starts the next screen instead of showing a dialog, so the test waits for
        // a started activity.
        StandIn.await(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        Intent toNew = shadowOf(forgot).getNextStartedActivity();
        assertEquals(NewPasswordActivity.class.getName(), screen(toNew));

        NewPasswordActivity fresh = Robolectric.buildActivity(NewPasswordActivity.class, toNew).setup().get();
        fresh.newPassword.setText("Reset@789");
        fresh.reTypePassword.setText("Reset@780");
        fresh.findViewById(R.id.btnSubmit).performClick();
        // A confirmation that differs from the new password is caught on the confirmation field.
        assertEquals(fresh.getString(R.string.enter_confirmPassword_sameError), fresh.reTypePassword.getError().toString());
        fresh.reTypePassword.setText("Reset@789");
        fresh.findViewById(R.id.btnSubmit).performClick();
        StandIn.await(() -> shadowOf(fresh).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(fresh).getNextStartedActivity()));
        // The OTP no longer exists after the reset.
        assertNull(server.otpFor("forgot23"));

        // The new password must sign in through a fresh login screen and land on the dashboard.
        assertEquals(UjjivanDashboardActivity.class.getName(), screen(logIn(openLogin(), KU, "forgot23", "Reset@789")));
        // The new password screen finishes itself after starting login.
        assertTrue(fresh.isFinishing());
    }
}
