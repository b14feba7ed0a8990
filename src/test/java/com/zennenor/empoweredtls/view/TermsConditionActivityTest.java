/*
 * Runs the terms step of sign-in against the LearningServer built in setUp, using the
 * LoginActivityTest helpers to log in and take the Intent that login starts. openTerms checks that
 * this Intent targets TermsConditionActivity, builds the activity from it and waits until
 * accepting is possible. accept then checks the radio, clicks and waits for the next screen. The
 * tests check the server's termsAccepted flag, the toast shown when clicking without accepting,
 * where an acceptance leads, and what happens when the session ends before the activity loads.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.karnatak.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.LearningServer;

import static com.zennenor.empoweredtls.view.LoginActivityTest.KU;
import static com.zennenor.empoweredtls.view.LoginActivityTest.logIn;
import static com.zennenor.empoweredtls.view.LoginActivityTest.openLogin;
import static com.zennenor.empoweredtls.view.LoginActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accepting the terms, reached from login for users who have not accepted them yet. */
@RunWith(RobolectricTestRunner.class)
public class TermsConditionActivityTest {

    /**
     * Kept so tests can read a user's termsAccepted flag on the server before and after the click.
     */
    private LearningServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts from the server state that prepare returns, and the user records read
        // below come from it.
        server = LoginActivityTest.prepare();
    }

    private TermsConditionActivity openTerms(String userId, boolean passwordModified) {
        Intent toTerms = logIn(openLogin(), KU, userId, "Learn@123");
        assertEquals(TermsConditionActivity.class.getName(), screen(toTerms));
        // The default passed is the opposite of the expected value, so a missing extra fails the
        // assertion rather than passing by default.
        assertEquals(passwordModified, toTerms.getBooleanExtra("isPasswordModified", !passwordModified));
        TermsConditionActivity terms = Robolectric.buildActivity(TermsConditionActivity.class, toTerms).setup().get();
        // Polls until the accept button turns enabled, so no click happens before the activity has
        // made accepting possible.
        StandIn.await(() -> terms.mAcceptButton.isEnabled());
        return terms;
    }

    private Intent accept(TermsConditionActivity terms) {
        terms.mRadioAccept.setChecked(true);
        terms.mAcceptButton.performClick();
        // peekNextStartedActivity only looks, letting the wait poll without consuming the Intent;
        // getNextStartedActivity below then takes it.
        StandIn.await(() -> shadowOf(terms).peekNextStartedActivity() != null);
        return shadowOf(terms).getNextStartedActivity();
    }

    @Test
    public void acceptedTermsLeadToTheDashboardOrToThePasswordChange() {
        TermsConditionActivity terms = openTerms("terms21", true);
        assertTrue(terms.mTermsText.getText().toString().contains("Terms of use"));
        // The radio is not checked yet, so this click must only warn and leave the server flag
        // false.
        terms.mAcceptButton.performClick();
        assertEquals(terms.getString(R.string.pleaseAccept), ShadowToast.getTextOfLatestToast());
        assertFalse(server.userById("terms21").get("termsAccepted").getAsBoolean());

        // terms21 arrives with isPasswordModified true, so accepting goes straight to the
        // dashboard and sets the flag on the server.
        assertEquals(UjjivanDashboardActivity.class.getName(), screen(accept(terms)));
        assertTrue(server.userById("terms21").get("termsAccepted").getAsBoolean());

        // a user who still has the first password goes on to change it
        Intent next = accept(openTerms("terms24", false));
        assertEquals(ChangePasswordActivity.class.getName(), screen(next));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        // Building the password screen from that Intent leaves it open rather than finishing at
        // once.
        assertFalse(change.isFinishing());
    }

    @Test
    public void endedSessionSendsTheTermsBackToLogin() throws Exception {
        Intent intent = logIn(openLogin(), KU, "newuser", "Learn@123");
        assertEquals(TermsConditionActivity.class.getName(), screen(intent));
        // Logging out through the API before the activity is built ends the session, so the terms
        // activity's own load fails.
        ApiClient.getGsonRetrofitMain().create(APIInterface.class).logOut(StandIn.auth()).execute();

        TermsConditionActivity terms = Robolectric.buildActivity(TermsConditionActivity.class, intent).setup().get();
        StandIn.await(() -> shadowOf(terms).peekNextStartedActivity() != null);

        // On that failure the activity sends the user to login, shows loadFailed and finishes
        // itself.
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(terms).getNextStartedActivity()));
        assertEquals(terms.getString(R.string.loadFailed), ShadowToast.getTextOfLatestToast());
        assertTrue(terms.isFinishing());
    }
}
