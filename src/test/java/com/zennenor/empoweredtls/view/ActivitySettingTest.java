/*
 * Drives a log-out through a change of language in the settings screen under Robolectric. The
 * learner logs in with remember-me ticked, opens the dashboard and then the settings from its
 * drawer, picks Hindi and confirms. The test then checks the translated text, the login screen
 * restarted on a cleared task, the emptied session and stored login, and that the server now
 * refuses the old token. It then reopens the settings from the same intent with no session and
 * checks that a second change of language also ends on the login screen.
 */
package com.zennenor.empoweredtls.view;

import android.app.Activity;
import android.content.Intent;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.karnatak.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.employee.db.EmployeeLoginDb;

import static com.zennenor.empoweredtls.view.LoginActivityTest.KU;
import static com.zennenor.empoweredtls.view.LoginActivityTest.logIn;
import static com.zennenor.empoweredtls.view.LoginActivityTest.openLogin;
import static com.zennenor.empoweredtls.view.LoginActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Logging out from the settings, reached from the dashboard's drawer after a remembered login. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySettingTest {

    @Before
    public void setUp() throws Exception {
        // Runs the login tests' own preparation before each test, so the helpers imported from
        // LoginActivityTest start from the state they start from there.
        LoginActivityTest.prepare();
    }

    @Test
    public void logOutEndsTheSessionAndForgetsTheRememberedLogin() throws Exception {
        LoginActivity login = openLogin();
        // Remember-me is ticked so that a stored login exists; the later count of zero stored
        // logins only proves a removal if one was saved here.
        login.mRememberMe.setChecked(true);
        Intent toDashboard = logIn(login, KU, "learner1", "Learn@123");
        // The token is taken right after login, while it is still valid, so the same token can be
        // sent to the server again after the log-out.
        String auth = StandIn.auth();
        Activity dashboard = Robolectric.buildActivity(UjjivanDashboardActivity.class, toDashboard).setup().get();
        Intent toSettings = StandIn.openFromDrawer(dashboard, "Settings");
        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class, toSettings).setup().get();

        // a change of language turns the texts to it and logs out, so the app starts again in it
        settings.findViewById(R.id.hindiLayout).performClick();
        // The language change only takes effect once the dialog's positive button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns the same intent.
        StandIn.await(() -> shadowOf(settings).peekNextStartedActivity() != null);

        assertEquals("ऐप सेटिंग्स", settings.getString(R.string.appSetting));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), screen(next));
        // assertEquals compares the whole flag int, so any extra flag on the intent beyond
        // NEW_TASK and CLEAR_TASK also fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertNull(AppSession.loginResponse);
        assertEquals(0, new EmployeeLoginDb(settings).countLogins());
        // A 401 for the token captured before log-out shows the server no longer accepts it, not
        // only that the app dropped it locally.
        assertEquals(401, ApiClient.getGsonRetrofitMain().create(APIInterface.class).checkUserToken(auth).execute().code());

        // the settings opened again with no session: a change of language still ends on the login screen
        ActivitySetting signedOut = Robolectric.buildActivity(ActivitySetting.class, toSettings).setup().get();
        // The intent built for the signed-in dashboard is reused while AppSession.loginResponse is
        // now null, which exercises the settings screen with no session.
        signedOut.findViewById(R.id.englishLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        StandIn.await(() -> shadowOf(signedOut).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(signedOut).getNextStartedActivity()));
    }
}
