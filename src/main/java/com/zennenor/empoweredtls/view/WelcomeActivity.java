/*
 * Runs the startup checks and then decides which screen the user lands on. onCreate loads values
 * from the native library into AppConstants and applies the stored server and screen-capture
 * settings. It may run integrity checks and wipes local data if root is detected; otherwise it
 * fetches the latest version record when online, then calls navigateNext. With exactly one stored
 * login, Retrofit callbacks run in a fixed order: on-premise flag, login token, organization
 * details, token check, then terms-and-password flags, each started only from the previous step's
 * success. The fields versionHistory and samlFlag, together with AppSession.loginResponse, carry
 * state between these callbacks, and onResume separately asks the Play update manager whether an
 * update flow should start.
 */
package com.zennenor.empoweredtls.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.UpdateDialog;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelIsTermsAndPassword;
import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelOnPremiseFlag;
import com.zennenor.empoweredtls.model.ModelOrganizationDetails;
import com.zennenor.empoweredtls.model.ModelVersionHistory;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppConstants;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.utils.StorageUtils;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.scottyab.rootbeer.RootBeer;

import app.employee.db.EmployeeLoginDb;
import app.security.AppIntegrity;
import app.security.RootChecker;

import java.security.MessageDigest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splash screen displayed when app is opened.
 */
public class WelcomeActivity extends AppCompatActivity implements OnSuccessListener<AppUpdateInfo> {

    /**
     * Native methods bound from the "native-lib" library loaded in the static block below;
     * onCreate calls them before any other setup and stores most of their results in AppConstants.
     */
    public static native String getKEY();

    public static native String tableName();

    public static native String dataBaseName();

    public static native String getAlgorithmMethod();

    public static native String decodeKey();

    public static native String hexKey();

    static {
        // Runs when the class is initialised, before onCreate, so every native method is linked
        // before it is first called; a missing library makes this throw UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * Assigned by ButterKnife.bind in onCreate through WelcomeActivity_ViewBinding, so it is null
     * before that call and usable after it.
     */
    ProgressBar progressBar;
    /**
     * prefs ("myPreference") supplies the server index, base URL and screen-capture setting;
     * samlPrefs ("isSAML") supplies the int stored under the same key.
     */
    SharedPreferences prefs, samlPrefs;

    /**
     * Installed versionCode; it stays 1 if the package lookup throws, so any server version code
     * above 1 then counts as newer in checkTermsAndPasswordFlag.
     */
    int currentVersionCode = 1;
    /**
     * Latest version record from fetchLatestVersion. It stays null when offline, on failure or on
     * an empty body, and every LoginActivity intent adds it as an extra only when it is non-null.
     */
    ModelVersionHistory versionHistory;
    private AppUpdateManager appUpdateManager;
    /**
     * Set in onCreate once root is detected; it sends the end of onCreate to the exit dialog
     * instead of the network flow.
     */
    private boolean isRooted = false;
    public static native String getEncryptionDescritionMethod();

    public static native String isAllowedToProceed();

    public static native String isAllowedToProceedSHA();

    /**
     * Sent unchanged as the last argument of getLoginToken; nothing in this activity changes it
     * from empty.
     */
    private String loginSource = "";
    /**
     * Local store of saved logins; navigateNext branches on how many it holds.
     */
    EmployeeLoginDb sessionManager;
    /**
     * Read from samlPrefs in onCreate, defaulting to 0. It is sent with the token request, and
     * only when it is 0 can an unmodified password lead to ChangePasswordActivity.
     */
    int samlFlag = 0;
    APIInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Must follow setContentView, because the binding looks up R.id.progressBar in the
        // inflated layout.
        ButterKnife.bind(this);

        // The native values are copied into AppConstants first, so any later code that reads these
        // fields sees them set.
        AppConstants.algorithmMethod = WelcomeActivity.getAlgorithmMethod();
        AppConstants.encryptionDescription = WelcomeActivity.getEncryptionDescritionMethod();
        AppConstants.decodeKeyValue = WelcomeActivity.decodeKey();
        AppConstants.hexKeyValue = WelcomeActivity.hexKey();
        AppConstants.key = WelcomeActivity.getKEY();
        WelcomeActivity.dataBaseName();

        WelcomeActivity.tableName();
        AppConstants.allowedToProceed = WelcomeActivity.isAllowedToProceed();
        AppConstants.allowedToProceedSha = WelcomeActivity.isAllowedToProceedSHA();


        // prefs has to be assigned here, before applySelectedServer, which reads from it.
        prefs = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        samlPrefs = getSharedPreferences("isSAML", Context.MODE_PRIVATE);

        appUpdateManager = AppUpdateManagerFactory.create(this);
        // A missing isSAML entry gives 0.
        samlFlag = samlPrefs.getInt("isSAML", 0);
        DebugLog.logDebug("Pref SAMl", "--> " + samlFlag);

        // Runs before the SubjectIcons.cacheEnabled check below because it overwrites that flag
        // from the stored isScreenCaptureBlocked preference.
        applySelectedServer();

        // These checks run only when SubjectIcons.forceRefresh is set; an exception from any of
        // them is logged and startup continues.
        if (SubjectIcons.forceRefresh) {
            try {
                // Check if our application has been tampered with
                AppIntegrity appIntegrity = new AppIntegrity();
                boolean isDebuggerConnected = appIntegrity.isDebuggable(this);
                AppIntegrity.isInstrumented();
                int integrityStatus = appIntegrity.checkSignature(this);


                // Each failing condition calls finish() on its own, so more than one of them can
                // call it.
                if (isDebuggerConnected) {
                    finish();
                }
                // checkSignature reports success as 0, so any other status ends the activity.
                if (integrityStatus != 0) {
                    finish();
                }
                if (!SubjectIcons.animationEnabled) {
                    finish();
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        RootBeer rootBeer = new RootBeer(this);

        // Root is reported if either RootChecker or RootBeer detects it.
        if (RootChecker.isRooted() || rootBeer.isRooted()) {
            // All local data is wiped before the warning dialog is shown: cache, course content,
            // zip and course files, preferences and databases.
            StorageUtils.clearCache(this);
            StorageUtils.clearCourseContent(this);
            StorageUtils.deleteZipFiles(this);
            StorageUtils.deleteCourseFiles(this);
            StorageUtils.clearPreferences(this);
            StorageUtils.deleteDatabases(this);
            isRooted = true;
        }

        sessionManager = new EmployeeLoginDb(this);
        // The built-in address is used only when no baseUrl preference is stored.
        ApiClient.baseUrl = prefs.getString("baseUrl", "https://learning.example:10000");
        apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);

        // Tints the indeterminate spinner with the btnPrimary colour.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.btnPrimary), PorterDuff.Mode.MULTIPLY);

        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pinfo.versionName;
            // Only versionCode is kept; it is compared later with the server's version code.
            currentVersionCode = pinfo.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Three outcomes. A rooted device gets the exit dialog. Online, the version fetch runs and
        // calls navigateNext whatever its result. Offline, navigateNext runs at once with
        // versionHistory still null.
        if (!isRooted) {
            if (NetworkUtils.isConnected(this)) {
                fetchLatestVersion();
            } else {
                navigateNext();
            }
        } else {
            ModelAlertDialog alertData = new ModelAlertDialog();
            alertData.setSuccess(false);
            alertData.setInfo(false);
            alertData.setAlertTitle(getString(R.string.warning));
            alertData.setAlertMsg(getString(R.string.root_detect));
            alertData.setPositiveEnabled(true);
            alertData.setNegativeEnabled(false);
            alertData.setNeutralEnabled(false);
            alertData.setTextPositiveBtn(getString(R.string.exit));


            // Warning dialog with only the positive button enabled, labelled with the exit string.
            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertData);

            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    // The positive button ends the activity and then closes the dialog.
                    finish();
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked on every resume, not only at creation, so the update check repeats each time the
        // activity returns to the foreground; the result arrives in onSuccess.
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(this);
    }


    private void fetchLatestVersion() {
        // Every outcome (a body, an empty body, an exception or a network failure) ends in
        // navigateNext, so the version check never holds up startup; only a non-null body sets
        // versionHistory.
        apiService.getLatestVersionNew("KU").enqueue(new Callback<ModelVersionHistory>() {
            @Override
            public void onResponse(Call<ModelVersionHistory> call, Response<ModelVersionHistory> response) {
                try {
                    if (response.body() != null) {
                        versionHistory = response.body();
                        navigateNext();

                    } else {
                        navigateNext();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    navigateNext();
                }
            }

            @Override
            public void onFailure(Call<ModelVersionHistory> call, Throwable t) {
                navigateNext();

            }
        });
    }

    /**
     * Picks the route from the number of saved logins. Example: 2 logins clears them all and opens
     * LoginActivity; 1 login tries to restore the session; 0 opens LoginActivity.
     */
    private void navigateNext() {
        int count = sessionManager.countLogins();
        // More than one stored login is not restored: every entry is cleared and the user has to
        // log in again.
        if (count > 1) {
            sessionManager.clearLogins();
            Intent goToLogin = new Intent(WelcomeActivity.this, LoginActivity.class);
            if (versionHistory != null) {
                goToLogin.putExtra("ModelVersionHistory", versionHistory);
            }
            startActivity(goToLogin);
            finish();
        } else if (count == 1) {
            // The single saved login is passed down the callback chain, and fetchOnPremiseFlag
            // later overwrites its password in place.
            EmployeeLogin employeeLogin = sessionManager.findLogin();
            checkNetworkAndProceed(employeeLogin);


        } else {
            Intent goToLogin = new Intent(WelcomeActivity.this, LoginActivity.class);

            if (versionHistory != null) {
                goToLogin.putExtra("ModelVersionHistory", versionHistory);
            }
            startActivity(goToLogin);
            finish();
        }
    }

    private void checkNetworkAndProceed(EmployeeLogin employeeLogin) {
        // Connectivity is checked again because it may have changed since onCreate; when offline,
        // the user goes to LoginActivity.
        boolean isNetworkAvailable = NetworkUtils.isConnected(this);
        if (isNetworkAvailable) {
            fetchOnPremiseFlag(employeeLogin);

        } else {
            Intent goToLogin = new Intent(WelcomeActivity.this, LoginActivity.class);

            if (versionHistory != null) {
                goToLogin.putExtra("ModelVersionHistory", versionHistory);
            }
            startActivity(goToLogin);
            finish();
        }
    }

    /**
     * Handles the Play update info requested in onResume. Example: availability 3 resumes the flow
     * without checking the type; availability 2 with install status 11 starts nothing;
     * availability 2 with any other status starts the flow only if update type 1 is allowed.
     */
    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // availability 3: update in progress, 2: update available; install status 11: downloaded
        if (appUpdateInfo.updateAvailability() == 3) {
            startUpdateFlow(appUpdateInfo, 1);
        } else if (appUpdateInfo.installStatus()
                != 11

                && appUpdateInfo.updateAvailability() == 2) {
            if (appUpdateInfo.isUpdateTypeAllowed(1)) {
                // will be prompted to update.
                startUpdateFlow(appUpdateInfo, 1);


            }
        }
    }

    /**
     * Starts the update flow on a new thread with request code 99, which the flow's result carries
     * back to this activity; a SendIntentException is only printed.
     */
    private void startUpdateFlow(final AppUpdateInfo appUpdateInfo, final int updateType) {
        final Activity activity = this;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateType, activity, 99);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Picks the backend name from the stored selectedURL index. Example: -1 (nothing stored) gives
     * the first entry, and 1 gives "TESTING". A stored value outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void applySelectedServer() {
        String[] allServers = {"AZURE", "TESTING", "DEVELOPMENT"};
        boolean isScreenCaptureBlocked = prefs.getBoolean("isScreenCaptureBlocked", SubjectIcons.cacheEnabled);
        int selectedServerUrl = prefs.getInt("selectedURL", -1);
        ApiClient.backendName = selectedServerUrl != -1 ? allServers[selectedServerUrl] : "AZURE";
        SubjectIcons.cacheEnabled = isScreenCaptureBlocked;
    }

    /**
     * Rewrites employeeLogin's password in place according to the org's on-premise flag, then
     * requests a token. When on-premise, the decrypted user id is put in front of the stored
     * password, and the joined string is encrypted and trimmed. A false flag, a non-200 status or
     * an empty body all use the SHA-512 hex of the password, then encrypted.
     */
    private void fetchOnPremiseFlag(final EmployeeLogin employeeLogin) {
        apiService.getOnPremiseFlag(employeeLogin.getOrg_code()).enqueue(new Callback<ModelOnPremiseFlag>() {
            @Override
            public void onResponse(Call<ModelOnPremiseFlag> call, Response<ModelOnPremiseFlag> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().isOnPremise()) {


                            String key = EncryptionUtil.decrypt(employeeLogin.getUser_id());

                            employeeLogin.setPassword(EncryptionUtil.encrypt(key + employeeLogin.getPassword()).trim());
                            requestLoginToken(employeeLogin);
                        } else {
                            employeeLogin.setPassword(EncryptionUtil.encrypt(hashSha512(employeeLogin.getPassword())));
                            requestLoginToken(employeeLogin);
                        }
                    } else {
                        employeeLogin.setPassword(EncryptionUtil.encrypt(hashSha512(employeeLogin.getPassword())));
                        requestLoginToken(employeeLogin);
                    }
                } catch (Exception e) {
                    // If building the request threw, the hashed form is tried once more; a second
                    // exception is only logged, and no screen is started.
                    DebugLog.logException(e);
                    try {
                        employeeLogin.setPassword(EncryptionUtil.encrypt(hashSha512(employeeLogin.getPassword())));
                        requestLoginToken(employeeLogin);
                    } catch (Exception ee) {
                        DebugLog.logException(ee);
                    }
                }

            }

            @Override
            public void onFailure(Call<ModelOnPremiseFlag> call, Throwable t) {
                // A network failure sends the SHA-512 hex as it is, without the
                // EncryptionUtil.encrypt step used in the other branches.
                employeeLogin.setPassword(hashSha512(employeeLogin.getPassword()));
                requestLoginToken(employeeLogin);
            }
        });
    }


    /**
     * Requests a token with the saved login's fields plus samlFlag and loginSource. A 200 leads to
     * fetchOrganizationDetails; any other status, an exception or a failure opens LoginActivity.
     */
    private void requestLoginToken(final EmployeeLogin sessionUser) {
        apiService.getLoginToken(sessionUser.getUser_id(),
                        sessionUser.getPassword(),
                        sessionUser.getOrg_code(),
                        sessionUser.getGrant_type(),
                        sessionUser.getImei_no(),
                        sessionUser.getIsLoggedin_web(),
                        samlFlag,
                        loginSource)
                .enqueue(new Callback<ModelLoginResponse>() {
                    @Override
                    public void onResponse(Call<ModelLoginResponse> call, Response<ModelLoginResponse> response) {
                        try {
                            // Cleared first so that a failed attempt never leaves an earlier
                            // response in AppSession.
                            AppSession.loginResponse = null;
                            if (response.raw().code() == 200) {
                                ModelLoginResponse loginResponse = response.body();
                                // A 200 with an empty body throws at this line, and the catch
                                // below then opens LoginActivity.
                                loginResponse.setStatusCode(response.raw().code());
                                AppSession.loginResponse = loginResponse;
                                // authToken holds the org code at first; fetchOrganizationDetails
                                // replaces it with the customer code when its call returns 200
                                // with a body.
                                AppSession.authToken = sessionUser.getOrg_code();
                                AppSession.userRole = sessionUser.getUser_id();

                                fetchOrganizationDetails(sessionUser);

                            } else {
                                Intent goToLogin = new Intent(WelcomeActivity.this, LoginActivity.class);

                                if (versionHistory != null) {
                                    goToLogin.putExtra("ModelVersionHistory", versionHistory);
                                }
                                startActivity(goToLogin);
                                finish();
                            }
                        } catch (Exception e) {
                            Intent goToLogin = new Intent(WelcomeActivity.this, LoginActivity.class);

                            if (versionHistory != null) {
                                goToLogin.putExtra("ModelVersionHistory", versionHistory);
                            }
                            startActivity(goToLogin);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelLoginResponse> call, Throwable t) {
                        try {
                            // Hides the spinner before leaving; the catch repeats the navigation,
                            // so an exception here still reaches LoginActivity.
                            progressBar.setVisibility(View.GONE);
                            Intent goToLogin = new Intent(WelcomeActivity.this, LoginActivity.class);

                            if (versionHistory != null) {
                                goToLogin.putExtra("ModelVersionHistory", versionHistory);
                            }
                            startActivity(goToLogin);
                            finish();
                        } catch (Exception e) {
                            DebugLog.logException(e);
                            Intent goToLogin = new Intent(WelcomeActivity.this, LoginActivity.class);

                            if (versionHistory != null) {
                                goToLogin.putExtra("ModelVersionHistory", versionHistory);
                            }
                            startActivity(goToLogin);
                            finish();
                        }
                    }
                });
    }


    /**
     * Depends on AppSession.loginResponse being set by requestLoginToken. The header value is the
     * token type, a space and the access token, so type T and token X give "T X".
     */
    private void fetchOrganizationDetails(final EmployeeLogin loginUser) {
        String token = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

        apiService.getOrganizationDetail(token).enqueue(new Callback<ModelOrganizationDetails>() {
            @Override
            public void onResponse(Call<ModelOrganizationDetails> call, Response<ModelOrganizationDetails> response) {

                if (response.code() == 200) {
                    if (response.body() != null) {

                        // These AppSession values are set only when the 200 response has a body;
                        // otherwise the previous authToken stays.
                        AppSession.institutionName = response.body().getSubOrgValue();
                        AppSession.authToken = response.body().getCustomerCode();

                        try {
                            // The theme is looked up from the new customer code and the
                            // institution name; if that throws, the fixed code "ent" is used with
                            // the same name.
                            AppSession.orgTheme = AppUtils.getOrgTheme(AppSession.authToken, AppSession.institutionName);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppSession.orgTheme = AppUtils.getOrgTheme("ent", AppSession.institutionName);

                        }
                    }

                    // Token verification runs even when the body is null; a non-200 response sends
                    // the user to login.
                    verifyUserToken(loginUser);

                } else {
                    Intent goToLogin = new Intent(WelcomeActivity.this, LoginActivity.class);

                    if (versionHistory != null) {
                        goToLogin.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(goToLogin);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelOrganizationDetails> call, Throwable t) {
                try {
                    // Toast and spinner updates sit inside their own try, so the navigation below
                    // runs even if they throw.
                    Toast.makeText(WelcomeActivity.this, WelcomeActivity.this.getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    DebugLog.logException((Exception) t);
                }
                Intent goToLogin = new Intent(WelcomeActivity.this, LoginActivity.class);

                if (versionHistory != null) {
                    goToLogin.putExtra("ModelVersionHistory", versionHistory);
                }
                startActivity(goToLogin);
                finish();
            }
        });
    }

    /**
     * Only the status code matters; the Integer body is never read. A 200 moves on to
     * checkTermsAndPasswordFlag, while any other code, an exception or a network failure opens
     * LoginActivity.
     */
    private void verifyUserToken(final EmployeeLogin employeeLogin) {
        String token = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();


        apiService.checkUserToken(token).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                try {
                    if (response.code() == 200) {
                        checkTermsAndPasswordFlag(employeeLogin);
                    } else {
                        Intent goToLogin = new Intent(WelcomeActivity.this, LoginActivity.class);

                        if (versionHistory != null) {
                            goToLogin.putExtra("ModelVersionHistory", versionHistory);
                        }
                        startActivity(goToLogin);
                        finish();
                    }
                } catch (Exception e) {
                    Intent goToLogin = new Intent(WelcomeActivity.this, LoginActivity.class);

                    if (versionHistory != null) {
                        goToLogin.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(goToLogin);
                    finish();
                    DebugLog.logException(e);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    Intent goToLogin = new Intent(WelcomeActivity.this, LoginActivity.class);

                    if (versionHistory != null) {
                        goToLogin.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(goToLogin);
                    finish();
                } catch (Exception e) {
                    DebugLog.logException(e);
                    Intent goToLogin = new Intent(WelcomeActivity.this, LoginActivity.class);

                    if (versionHistory != null) {
                        goToLogin.putExtra("ModelVersionHistory", versionHistory);
                    }
                    startActivity(goToLogin);
                    finish();
                }
            }
        });

    }

    /**
     * Last step of the restore chain. It shows the blocking update dialog when required, otherwise
     * routes the user by the terms-accepted and password-modified flags. Its failures show a toast
     * and start no screen.
     */
    private void checkTermsAndPasswordFlag(final EmployeeLogin loginUser) {
        String token = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();


        apiService.getTermsConditionPasswordFlag(token).enqueue(new Callback<ModelIsTermsAndPassword>() {
            @Override
            public void onResponse(Call<ModelIsTermsAndPassword> call, Response<ModelIsTermsAndPassword> response) {
                try {
                    // The spinner is hidden before any branch, so it is also hidden when the catch
                    // below runs.
                    progressBar.setVisibility(View.GONE);
                    if (versionHistory != null) {
                        // Example: installed 5 and server "7" with priority 1 shows UpdateDialog
                        // and starts no other screen; any other priority goes on to normal
                        // routing. A non-numeric version code throws and ends in the catch.
                        if (currentVersionCode < Integer.parseInt(versionHistory.getVersionCode())) {
                            if (versionHistory.getPriorityLevel() == 1) {
                                final Dialog dialog = new UpdateDialog(WelcomeActivity.this, versionHistory);
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // Made non-cancelable, and no screen is started after it from this
                                // method.
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                // Routing rule shared by all three branches: unaccepted terms go
                                // to TermsConditionActivity with the isPasswordModified flag as an
                                // extra. Accepted terms with samlFlag 0 and an unmodified password
                                // go to ChangePasswordActivity, and anything else goes to the
                                // dashboard.
                                if (!response.body().isTermsConditionsAccepted()) {
                                    Intent goToTermsAndCondition = new Intent(WelcomeActivity.this, TermsConditionActivity.class);
                                    goToTermsAndCondition.putExtra("isPasswordModified", response.body().isPasswordModified());
                                    startActivity(goToTermsAndCondition);
                                    finish();
                                } else {
                                    // A non-zero samlFlag skips ChangePasswordActivity even when
                                    // the password was never modified.
                                    if (samlFlag == 0 && !response.body().isPasswordModified()) {
                                        Intent intent = new Intent(WelcomeActivity.this, ChangePasswordActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(WelcomeActivity.this, UjjivanDashboardActivity.class);
                                        // offlineMode is cleared before the dashboard opens, since
                                        // this path reached it through a session just verified
                                        // online.
                                        SubjectIcons.offlineMode = false;
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }

                        } else {
                            // Same routing as above, used when the installed version is not older
                            // than the server's.
                            if (!response.body().isTermsConditionsAccepted()) {
                                Intent goToTermsAndCondition = new Intent(WelcomeActivity.this, TermsConditionActivity.class);
                                goToTermsAndCondition.putExtra("isPasswordModified", response.body().isPasswordModified());
                                startActivity(goToTermsAndCondition);
                                finish();
                            } else {
                                if (samlFlag == 0 && !response.body().isPasswordModified()) {
                                    Intent intent = new Intent(WelcomeActivity.this, ChangePasswordActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(WelcomeActivity.this, UjjivanDashboardActivity.class);
                                    SubjectIcons.offlineMode = false;
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        }
                    } else {
                        // Same routing again, used when no version record was fetched.
                        if (!response.body().isTermsConditionsAccepted()) {
                            Intent goToTermsAndCondition = new Intent(WelcomeActivity.this, TermsConditionActivity.class);
                            goToTermsAndCondition.putExtra("isPasswordModified", response.body().isPasswordModified());
                            startActivity(goToTermsAndCondition);
                            finish();
                        } else {
                            if (samlFlag == 0 && !response.body().isPasswordModified()) {
                                Intent intent = new Intent(WelcomeActivity.this, ChangePasswordActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(WelcomeActivity.this, UjjivanDashboardActivity.class);
                                SubjectIcons.offlineMode = false;
                                startActivity(intent);
                                finish();
                            }
                        }

                    }
                } catch (Exception e) {
                    // A null body, a null flag or a parse error ends here: a toast is shown and no
                    // screen is started.
                    e.printStackTrace();
                    Toast.makeText(WelcomeActivity.this, WelcomeActivity.this.getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelIsTermsAndPassword> call, Throwable t) {
                // Unlike the earlier steps, a network failure here does not open LoginActivity; it
                // only shows a toast and hides the spinner.
                Toast.makeText(WelcomeActivity.this, WelcomeActivity.this.getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Returns the SHA-512 digest of the string's default-charset bytes as uppercase hex; a null
     * input throws inside the try, and the method then returns the empty string.
     */
    private String hashSha512(String password_plaintext) {
        String password_sha512 = "";
        try {
            MessageDigest crypt = MessageDigest.getInstance("SHA-512");

            crypt.reset();

            crypt.update(password_plaintext.getBytes());
            byte[] raw_byte = crypt.digest();

            StringBuilder buf = new StringBuilder();
            for (int i = 0; i < raw_byte.length; ++i) {
                // Adding 0x100 forces a three-digit hex string whose first digit is dropped,
                // giving two zero-padded digits. Example: byte 0x0A gives 266, "10a", then "0a";
                // byte -1 gives 255 + 256 = 511, "1ff", then "ff".
                buf.append(Integer.toString((raw_byte[i] & 0xff) + 0x100, 16).substring(1));
            }


            // 64 digest bytes give 128 uppercase hex characters.
            password_sha512 = buf.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return password_sha512;
    }

}
