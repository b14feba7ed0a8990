/*
 * Robolectric tests that drive LoginActivity through its form, buttons and dialogs, and follow
 * each login to the screen it starts or to the message it shows. Before each test, setUp calls
 * prepare to get the LearningServer from StandIn.server(). The static helpers openLogin, logIn,
 * message and screen carry every test: logIn fills the form, taps login and waits for either a
 * started activity or a new CustomAlertDialog. message then reads that dialog and closes it, so
 * the same activity can log in again. The tests also read and change static state (AppSession,
 * ApiClient.backendName and baseUrl, SubjectIcons.cacheEnabled), and the tests that change
 * ApiClient or SubjectIcons put them back in a finally block.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zennenor.empoweredtls.StandIn;
import com.zennenor.empoweredtls.dialog.AdminDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import app.employee.db.EmployeeLoginDb;
import standin.LearningServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login jobs, from LoginActivity (behind the splash's root check) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Positions in spinnerUniversity, as logIn passes them to setSelection. Logging in at position
     * NO_UNIVERSITY gets the incorrect-credentials message.
     */
    static final int KU = 6, TLSMASTER = 16, NO_UNIVERSITY = 0;

    /**
     * Kept so the SSO test can call releaseSso on the same server that setUp prepared.
     */
    private LearningServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test gets its own prepare call and its own permission
        // grant.
        server = prepare();
    }

    /** The stand-in, and the phone permission login asks for. */
    static LearningServer prepare() throws Exception {
        LearningServer server = StandIn.server();
        // The grant goes on the shadow of the Robolectric application. Robolectric builds a new
        // application for each test, so the grant has to be made again every time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return server;
    }

    static LoginActivity openLogin() {
        // setup() takes the activity through create, start, resume and visible, so the form is
        // ready for clicks when it is returned.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Fills the form, taps login and waits for the next screen (returned) or a message dialog (null). */
    public static Intent logIn(LoginActivity login, int university, String userId, String password) {
        login.spinnerUniversity.setSelection(university);
        // Idling the main looper runs whatever the spinner selection queued before the text fields
        // are filled.
        shadowOf(Looper.getMainLooper()).idle();
        login.mUserID.setText(userId);
        login.mPassword.setText(password);
        // A later logIn on the same activity must not stop on the dialog left by an earlier one,
        // so the latest dialog is remembered here and compared after the click.
        Dialog before = ShadowDialog.getLatestDialog();
        // a screen started earlier and never opened is not the one this login starts
        shadowOf(login).clearNextStartedActivities();
        login.mBtnLogin.performClick();
        // && binds tighter than ||, so the wait ends on any started activity, or on a dialog that
        // is both new and a CustomAlertDialog. Any other new dialog keeps the wait going.
        StandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        // getNextStartedActivity consumes the intent. It gives null when the wait ended on the
        // dialog, which is how callers detect a refused login.
        return shadowOf(login).getNextStartedActivity();
    }

    /** The message of the alert on screen; its OK button is pressed. */
    static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails fast when the login ended without a visible dialog.
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.dialogMsg)).getText().toString();
        // Pressing OK dismisses the dialog, and the idle below runs the work that the dismissal
        // queued before the next step.
        dialog.findViewById(R.id.btnPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    static String screen(Intent intent) {
        // The intent must not be null; a refused login passed in here throws a
        // NullPointerException.
        return intent.getComponent().getClassName();
    }

    @Test
    public void logInLandsOnTheDashboard() {
        Intent next = logIn(openLogin(), KU, "learner1", "Learn@123");

        assertEquals(UjjivanDashboardActivity.class.getName(), screen(next));
        // The dashboard is told this was an online login; the offline test checks the matching
        // isOfflineLogin extra.
        assertTrue(next.getBooleanExtra("isOnlineLogin", false));
        assertEquals("ASHA RAO", AppSession.userDetails.getUserName());
        assertEquals("ku", AppSession.authToken);
    }

    @Test
    public void userWhoseConfigurationShowsTheTodoListLandsThere() {
        Intent next = logIn(openLogin(), KU, "trainer1", "Teach@123");

        assertEquals(TODOListActivity.class.getName(), screen(next));
        // The to-do list screen gets isLaunchFromLogin, not the isOnlineLogin extra that the
        // dashboard gets.
        assertTrue(next.getBooleanExtra("isLaunchFromLogin", false));
    }

    @Test
    public void onPremiseOrganisationSignsIn() {
        // the on-premise flag makes the app send the user id with the password instead of its hash
        assertEquals(UjjivanDashboardActivity.class.getName(), screen(logIn(openLogin(), TLSMASTER, "master1", "Learn@123")));
        assertEquals("LATA SHETTY", AppSession.userDetails.getUserName());
    }

    @Test
    public void loginErrorsShowTheirMessages() {
        LoginActivity login = openLogin();

        // With an empty form both checks fire on a single click: a toast for the user id, and an
        // error set on the password field.
        login.mBtnLogin.performClick();
        assertEquals(login.getString(R.string.enter_userID), ShadowToast.getTextOfLatestToast());
        assertEquals(login.getString(R.string.enter_password), login.mPassword.getError().toString());

        // The same activity is reused. The remembered-dialog check in logIn keeps this call from
        // stopping on anything left over from the empty-form click.
        assertNull(logIn(login, NO_UNIVERSITY, "learner1", "Learn@123"));
        assertEquals(login.getString(R.string.incorrect_credential), message());

        assertNull(logIn(login, KU, "olduser", "Expired@123"));
        assertEquals(login.getString(R.string.acc_expired), message());
        // An expired account also clears the user id field.
        assertEquals("", login.mUserID.getText().toString());
    }

    @Test
    public void wrongPasswordsShowIncorrectCredentialsThenTheAccountIsLocked() {
        LoginActivity login = openLogin();
        // Three wrong passwords each get the plain incorrect-credentials message.
        for (int i = 0; i < 3; i++) {
            assertNull(logIn(login, KU, "lock20", "Wrong@123"));
            assertEquals(login.getString(R.string.incorrect_credential), message());
        }
        // After those failures, even the right password is answered with the locked message.
        assertNull(logIn(login, KU, "lock20", "Learn@123"));
        assertEquals(login.getString(R.string.acc_locked), message());
    }

    @Test
    public void offlineLoginOpensTheOfflineCoursesWithTheStoredCredentials() {
        // An online login first, so there are credentials stored on the device for the offline
        // attempts to check against.
        assertEquals(UjjivanDashboardActivity.class.getName(), screen(logIn(openLogin(), KU, "learner1", "Learn@123")));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the ConnectivityManager shadow report no connection, so the
        // new LoginActivity below takes the offline path.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = openLogin();
        // A known user with a different password gets incorrect credentials. A user who never
        // logged in on this device gets noOfflineAccount instead.
        assertNull(logIn(login, KU, "learner1", "Other@123"));
        assertEquals(login.getString(R.string.incorrect_credential), message());
        assertNull(logIn(login, KU, "trainer1", "Teach@123"));
        assertEquals(login.getString(R.string.noOfflineAccount), message());

        Intent next = logIn(login, KU, "learner1", "Learn@123");
        assertEquals(ActivityOffline.class.getName(), screen(next));
        assertTrue(next.getBooleanExtra("isOfflineLogin", false));
        // The offline login sets authToken to "KU", while the online tests expect "ku".
        assertEquals("KU", AppSession.authToken);
        // The offline screen is built from the returned intent, so its action bar title is checked
        // with the extras the login supplied.
        Activity offline = Robolectric.buildActivity(ActivityOffline.class, next).setup().get();
        assertEquals("Offline Courses", ((androidx.appcompat.app.AppCompatActivity) offline).getSupportActionBar().getTitle().toString());
    }

    @Test
    public void rememberedLoginSignsInFromTheSplash() throws Exception {
        LoginActivity login = openLogin();
        login.mRememberMe.setChecked(true);
        assertEquals(UjjivanDashboardActivity.class.getName(), screen(logIn(login, KU, "learner1", "Learn@123")));
        // With remember-me checked, exactly one stored login is expected after the first sign-in.
        assertEquals(1, new EmployeeLoginDb(login).countLogins());
        String firstToken = AppSession.loginResponse.getAccess_token();
        // Clearing the token makes the final authToken assertion prove that the splash's sign-in
        // set it again.
        AppSession.authToken = null;     // the auto sign-in sets it again

        // On this host the splash's root check stops it at its exit dialog (and wipes its setting): the
        // path it takes on a device with one stored login is followed from there.
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        assertNull(shadowOf(splash).getNextStartedActivity());
        StandIn.server();
        // navigateNext is looked up with getDeclaredMethod and made accessible. Renaming it breaks
        // this test only when it runs, not when it compiles.
        Method navigateNext = WelcomeActivity.class.getDeclaredMethod("navigateNext");
        navigateNext.setAccessible(true);
        navigateNext.invoke(splash);
        StandIn.await(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(UjjivanDashboardActivity.class.getName(), screen(shadowOf(splash).getNextStartedActivity()));
        // A different access token shows that the splash made a new login call rather than reusing
        // the earlier response.
        assertFalse(firstToken.equals(AppSession.loginResponse.getAccess_token()));
        assertEquals("ku", AppSession.authToken);
    }

    @Test
    public void adminDialogSwitchesTheServerAndScreenCapture() throws Exception {
        LoginActivity login = openLogin();
        // Screen capture is blocked by default: FLAG_SECURE is set on the login window.
        assertTrue((login.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        try {
            for (int i = 0; i < 5; i++) {
                // Five ACTION_DOWN touches on the version name open the admin password prompt.
                login.mVersionName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
            }
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            // The prompt's field is found by walking its views, since no view id is used for it
            // here.
            EditText password = findEditText(prompt.getWindow().getDecorView());
            assertEquals("Enter admin password", password.getHint().toString());
            password.setText("guess");
            prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // A wrong password keeps the prompt open and puts an error on the field.
            assertEquals("Wrong password", password.getError().toString());
            password.setText("ADMIN_PASSWORD_1");
            prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(prompt.isShowing());

            AdminDialog admin = (AdminDialog) ShadowDialog.getLatestDialog();
            TextView server = admin.findViewById(R.id.btnSelectURL);
            assertEquals("TESTING", server.getText().toString());
            server.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The server choices appear as a popup menu whose content is a ListView of MenuItem
            // entries.
            ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals("DEVELOPMENT", ((MenuItem) menu.getAdapter().getItem(1)).getTitle().toString());
            // Position 1 and id 1 are passed for the DEVELOPMENT row.
            menu.performItemClick(menu.getChildAt(1), 1, 1);
            assertEquals("DEVELOPMENT", server.getText().toString());
            ((Switch) admin.findViewById(R.id.switchScreen)).setChecked(false);
            admin.findViewById(R.id.btnSave).performClick();

            assertFalse(admin.isShowing());
            assertEquals("DEVELOPMENT", ApiClient.backendName);
            Context app = RuntimeEnvironment.getApplication();
            // The stored selectedURL is 2, although the menu position clicked was 1, so the two
            // values are not the same index.
            assertEquals(2, app.getSharedPreferences("myPreference", Context.MODE_PRIVATE).getInt("selectedURL", -1));
            // A fresh LoginActivity shows that both settings outlive the dialog: capture is
            // allowed and the backend stays DEVELOPMENT.
            LoginActivity next = openLogin();
            assertEquals(0, next.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
            assertEquals("DEVELOPMENT", ApiClient.backendName);
        } finally {
            // Runs even when an assertion fails, restoring SubjectIcons.cacheEnabled and calling
            // StandIn.server() again after the static settings changed above.
            SubjectIcons.cacheEnabled = true;
            StandIn.server();
        }
    }

    /** The default server's client pins the server's own host: a certificate other than the pinned one is refused. */
    @Test
    public void defaultServerClientPinsTheServersHost() throws Exception {
        java.security.KeyStore trusted = java.security.KeyStore.getInstance("PKCS12");
        // The JDK's cacerts file is read as PKCS12, its default format since Java 9. A null
        // password loads it without an integrity check.
        try (java.io.InputStream in = new java.io.FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
            trusted.load(in, null);
        }
        // Any certificate from the JDK store serves as the non-pinned certificate offered to the
        // pinner.
        java.security.cert.Certificate other = trusted.getCertificate(trusted.aliases().nextElement());
        // Both static fields are set before createHttpClient runs, because the client is built
        // from them.
        ApiClient.backendName = "AZURE";
        ApiClient.baseUrl = "https://learning.example:10000";
        try {
            // createHttpClient is not public, so it is called through ReflectionHelpers.
            okhttp3.OkHttpClient client = org.robolectric.util.ReflectionHelpers.callStaticMethod(ApiClient.class, "createHttpClient");
            // OkHttp's CertificatePinner.check returns silently for a host that has no pins, which
            // would reach the fail below. A host with pins and no matching certificate throws
            // SSLPeerUnverifiedException.
            client.certificatePinner().check("learning.example", java.util.Collections.singletonList(other));
            org.junit.Assert.fail("the pin did not apply to the server's host");
        } catch (javax.net.ssl.SSLPeerUnverifiedException expected) {
            assertTrue(expected.getMessage().contains("Pinned certificates for learning.example"));
        } finally {
            StandIn.server();
        }
    }

    @Test
    public void ssoSignInLogsInTheUserTheSignInPageReleased() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.ssoLogin).performClick();
        Intent toSso = shadowOf(login).getNextStartedActivity();
        assertEquals(ActivityUjjivanSignUp.class.getName(), screen(toSso));

        // a sign-in page left before the sign-in ends stops asking, and starts nothing
        ActivityController<ActivityUjjivanSignUp> left = Robolectric.buildActivity(ActivityUjjivanSignUp.class, toSso).setup();
        // The sign-in id is the last path segment of the URL loaded in the page's WebView.
        String leftPage = shadowOf(left.get().webView).getLastLoadedUrl();
        server.releaseSso(leftPage.substring(leftPage.lastIndexOf('/') + 1), "learner1");
        // The page is released before it is paused, stopped and destroyed.
        left.pause().stop().destroy();
        StandIn.awaitAnswered(ApiClient.getGsonRetrofitMain(), () -> true);
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // A second page, built from the same intent, stays open until the release and then starts
        // LoginActivity.
        ActivityUjjivanSignUp signUp = Robolectric.buildActivity(ActivityUjjivanSignUp.class, toSso).setup().get();
        String page = shadowOf(signUp.webView).getLastLoadedUrl();
        String uuid = page.substring(page.lastIndexOf('/') + 1);
        server.releaseSso(uuid, "learner1");
        StandIn.await(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        Intent back = shadowOf(signUp).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), screen(back));

        // The LoginActivity built from that returned intent signs in without the form being
        // filled.
        LoginActivity ssoLogin = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        StandIn.await(() -> shadowOf(ssoLogin).peekNextStartedActivity() != null);
        assertEquals(UjjivanDashboardActivity.class.getName(), screen(shadowOf(ssoLogin).getNextStartedActivity()));
        assertEquals("ASHA RAO", AppSession.userDetails.getUserName());
    }

    private static EditText findEditText(View view) {
        // Depth-first search in child order that returns the first EditText found, or null when
        // the tree has none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
