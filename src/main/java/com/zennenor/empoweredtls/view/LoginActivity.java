/*
 * Signs a user in to a chosen organization code, either online through a chain of asynchronous
 * Retrofit calls or offline against credentials saved on the device. A tap on the login button
 * checks the fields, then, with network and phone-state permission, runs checkOnPremiseAndLogin,
 * performLogin, fetchOrganizationDetails, checkUserToken and checkTermsAndPassword, each started
 * from the previous callback, ending in fetchUserConfiguration and a dashboard screen. These steps
 * pass results through static AppSession fields and share progressDialog, which the step that ends
 * the chain dismisses. onCreate must run first: it binds the views, builds both API services,
 * loads the backend choice and fills the university spinner. onResume checks the phone-state
 * permission and, for an SSO launch, starts the same chain without a typed password.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.employee.db.EmployeeLoginDb;
import app.lxp.db.LxpDao;
import app.model.Label;
import app.security.AppIntegrity;

import com.google.android.gms.tasks.Task;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennenor.empoweredtls.adapter.StringSpinnerAdapter;
import com.zennenor.empoweredtls.dialog.AdminDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.UpdateDialog;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelIsTermsAndPassword;
import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelMobilePermissions;
import com.zennenor.empoweredtls.model.ModelOnPremiseFlag;
import com.zennenor.empoweredtls.model.ModelOrganizationDetails;
import com.zennenor.empoweredtls.model.ModelUniversityList;
import com.zennenor.empoweredtls.model.ModelUserDetails;
import com.zennenor.empoweredtls.model.ModelVersionHistory;
import com.zennenor.empoweredtls.model.ResponseGetSSOUser;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the Play Core OnSuccessListener so that onSuccess can receive AppUpdateInfo and start
 * an update flow whose result comes back through onActivityResult with request code 909.
 */
@SuppressWarnings("ConstantConditions")
public class LoginActivity extends AppCompatActivity implements com.google.android.play.core.tasks.OnSuccessListener<AppUpdateInfo> {

    //BindViews
    @BindView(R.id.orgCodeLayout)
    RelativeLayout orgCodeLayout;
    @BindView(R.id.viewOrgID)
    View viewOrgID;
    @BindView(R.id.spinnerUniversity)
    Spinner spinnerUniversity;
    @BindView(R.id.mUserID)
    AppCompatEditText mUserID;
    @BindView(R.id.mPassword)
    TextInputEditText mPassword;
    @BindView(R.id.passwordLayout)
    TextInputLayout passwordLayout;
    @BindView(R.id.mRememberMe)
    AppCompatCheckBox mRememberMe;
    @BindView(R.id.forgotPassword)
    AppCompatTextView forgotPassword;
    @BindView(R.id.mBtnLogin)
    AppCompatButton mBtnLogin;
    @BindView(R.id.mVersionCode)
    AppCompatTextView mVersionCode;
    @BindView(R.id.mVersionName)
    AppCompatTextView mVersionName;
    @BindView(R.id.logo_empowered)
    AppCompatImageView logo_empowered;

    /**
     * Written only by a 200 reply in fetchUserConfiguration and read again right after, so a
     * failed reply leaves the previous value in place, which is null on the first attempt.
     */
    ModelUserDetails userDetails;
    /**
     * Opened as "myPreference" in onCreate; loadPreferences reads the stored backend index and the
     * screen-capture flag from it.
     */
    SharedPreferences preferences;
    /**
     * Holds one credential row per user id and university code, written after an accepted online
     * login and queried by the offline branch of the login button.
     */
    LxpDao offlineLoginManager;
    /**
     * Receives the isOnlineLogin and isOfflineLogin flags, which are committed through
     * offlineEditor before each navigation so the next screen can read them.
     */
    SharedPreferences offlinePreferences;
    SharedPreferences.Editor offlineEditor;
    /**
     * Created fresh for every online attempt before the first request is sent; callbacks further
     * down the chain call dismiss on it, so it must exist before any of them runs.
     */
    ProgressDialog progressDialog;
    private StringSpinnerAdapter universityAdapter;
    private ModelUniversityList university;
    /**
     * apiService comes from getSecondaryRetrofit and serves the on-premise flag, login,
     * organization and user-configuration calls; apiServiceSecondary comes from
     * getGsonRetrofitMain and serves the token, terms and mobile-permission calls. Both stay null
     * if building them in onCreate throws.
     */
    private APIInterface apiService, apiServiceSecondary;
    /**
     * Mirrors the READ_PHONE_STATE grant and is updated by onResume, requestPhonePermission and
     * onRequestPermissionsResult; the login button refuses the online path while it is false,
     * because getDeviceImei reads the telephony device id.
     */
    private boolean permissionGranted = false;
    /**
     * A LinkedHashMap keeps insertion order, so the position of each entry equals its spinner
     * position, with the placeholder at 0.
     */
    private LinkedHashMap<String, String> universities;
    private ModelVersionHistory versionHistory = null;
    /**
     * Starts empty and is replaced from the spinner tag on each login tap, so the SSO login in
     * onResume sends whatever value it held last, which is empty on a first launch.
     */
    private String universityCode = "";
    /**
     * Non-null only when this screen was opened with the ssoUserInfo extra; it switches the SSO
     * argument in performLogin, skips the change-password screen and triggers the automatic login
     * in onResume.
     */
    private ResponseGetSSOUser ssoUserInfo;
    /**
     * Filled asynchronously by fetchFcmToken; performLogin sends whatever it holds at that moment,
     * the empty string if the token has not arrived yet.
     */
    String fcmToken = "";
    private AppUpdateManager appUpdateManager;
    private List<ModelMobilePermissions> mobilePermissions;
    private SharedPreferences userRolePreferences,isSamlPreferences;
    private SharedPreferences.Editor userRoleEditor;
    /**
     * Time of the first tap in the current run on the version label; zero means no run has started
     * yet.
     */
    private long lastTapTime;
    /**
     * Taps counted since lastTapTime; the admin prompt opens when it reaches exactly 5.
     */
    private int tapCount;
    private boolean showTodoDashboard=false;
    private boolean launchFromLogin=false;
    /**
     * Backs the remember-me option; performLogin clears it and writes the latest successful login
     * into it.
     */
    private EmployeeLoginDb loginDbHelper;


    //Fetch the organization details with the bearer token
    private void fetchOrganizationDetails () {
        // Builds the Authorization value as token type, a space, then the access token, so a type
        // of "Bearer" and a token "abc" give "Bearer abc". The same construction repeats in every
        // later step.
        String access_token = AppSession.loginResponse.getToken_type ()+" "+ AppSession.loginResponse.getAccess_token ();

        apiService.getOrganizationDetail (access_token).enqueue (new Callback<ModelOrganizationDetails> () {
            @Override
            public void onResponse (Call<ModelOrganizationDetails> call, final Response<ModelOrganizationDetails> response) {
                try {
                    // Only a 200 reply continues the login chain; any other code shows a toast,
                    // dismisses the progress dialog and stops there.
                    if (response.code () == 200 ) {
                        if (response.body () != null) {
                            // authToken, which performLogin set to the organization code, is
                            // replaced here by the customer code from the reply, and the theme
                            // lookup below is keyed on that new value.
                            AppSession.institutionName = response.body ().getSubOrgValue ();
                            AppSession.authToken = response.body ().getCustomerCode ();
                            try {
                                AppSession.orgTheme = AppUtils.getOrgTheme (AppSession.authToken, AppSession.institutionName);
                            } catch (Exception e) {
                                e.printStackTrace ();
                                // If the theme lookup throws for this customer code, it is retried
                                // with the fixed code "ent" and the same institution name.
                                AppSession.orgTheme = AppUtils.getOrgTheme ("ent", AppSession.institutionName);
                            }
                        }
                        // Runs for any 200 reply, even with a null body, in which case the
                        // AppSession values set by performLogin are used as they stand.
                        // fetchMobilePermissions runs alongside checkUserToken and nothing waits
                        // for it.
                        checkUserToken ();
                        fetchMobilePermissions ();
                    } else {
                        Toast.makeText (LoginActivity.this, getResources ().getString (R.string.loadFailed), Toast.LENGTH_SHORT).show ();
                        progressDialog.dismiss ();
                    }
                } catch (Exception e) {
                    e.printStackTrace ();
                }
            }

            @SuppressLint("NewApi")
            @Override
            public void onFailure (Call<ModelOrganizationDetails> call, Throwable t) {
                try {
                    // A transport failure ends the chain with a toast; the user stays on this
                    // screen and can tap login again.
                    Toast.makeText (LoginActivity.this, getResources ().getString (R.string.loadFailed), Toast.LENGTH_SHORT).show ();
                    progressDialog.dismiss ();
                } catch (Exception e) {
                    DebugLog.logException ((Exception) t);
                }
            }
        });
    }

    /**
     * Decides where a signed-in user goes next: terms screen, change-password screen or user
     * configuration. It is only reached through checkUserToken.
     */
    private void checkTermsAndPassword () {
        //Generate the access token here to get access of server
        String access_token = AppSession.loginResponse.getToken_type ()+" "+ AppSession.loginResponse.getAccess_token ();

        apiServiceSecondary.getTermsConditionPasswordFlag (access_token).enqueue (new Callback<ModelIsTermsAndPassword> () {
            @Override
            public void onResponse (Call<ModelIsTermsAndPassword> call, Response<ModelIsTermsAndPassword> response) {
                try {
                    // The online flag is committed before the reply body is read, so it is set
                    // even when the body turns out to be null.
                    offlineEditor.putBoolean("isOnlineLogin",true);
                    offlineEditor.commit();
                    if(!mUserID.getText ().toString ().equalsIgnoreCase ("")) {
                        // Replaces the userRole set by performLogin with the encrypted trimmed
                        // user id from the field; an empty field leaves the earlier value.
                        AppSession.userRole     = EncryptionUtil.encrypt (mUserID.getText ().toString ().trim ()).trim ();
                    }
                    progressDialog.dismiss ();
                    // A null body throws here and lands in the catch, which shows the load-failed
                    // toast; the progress dialog is already dismissed at that point.
                    if (!response.body ().isTermsConditionsAccepted ()) {
                        Intent intent = new Intent (LoginActivity.this, TermsConditionActivity.class);
                        intent.putExtra ("isPasswordModified", response.body ().isPasswordModified ());
                        startActivity (intent);
                        finish ();
                    } else {
                        // SSO users, and users whose password is already changed, go on to the
                        // user configuration; anyone else is sent to ChangePasswordActivity with
                        // the trimmed user id.
                        if (ssoUserInfo != null || response.body ().isPasswordModified ()) {
                            // Reuses Label as the offline credential row: region holds the trimmed
                            // user id, colorHex the university code and title the trimmed
                            // password, which is exactly the pair and triple that the offline
                            // branch of the login button looks up.
                            Label label= new Label();
                            label.setSummary("");
                            label.setTitle(mPassword.getText().toString().trim());
                            label.setTag("");
                            label.setColorHex(universityCode);
                            label.setRegion(mUserID.getText().toString().trim());
                            // Upsert keyed on user id and university code, so repeated logins
                            // overwrite one row instead of adding duplicates.
                            if(offlineLoginManager.existsPair(label.getRegion(),label.getColorHex())){
                                offlineLoginManager.updateRecord(label);
                            }else{
                                offlineLoginManager.insertRecord(label);
                            }
                            // fetchUserConfiguration is declared to throw Exception; anything
                            // thrown while starting it is caught below and shown as the
                            // load-failed toast.
                            fetchUserConfiguration(access_token);
                        } else {
                            Intent intent = new Intent (LoginActivity.this, ChangePasswordActivity.class);
                            intent.putExtra ("UID", mUserID.getText ().toString ().trim ());
                            startActivity (intent);
                            finish ();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace ();
                    Toast.makeText (LoginActivity.this, getResources ().getString (R.string.loadFailed), Toast.LENGTH_SHORT).show ();
                }
            }

            @Override
            public void onFailure (Call<ModelIsTermsAndPassword> call, Throwable t) {
                Toast.makeText (LoginActivity.this, getResources ().getString (R.string.loadFailed), Toast.LENGTH_SHORT).show ();
                progressDialog.dismiss ();
            }
        });
    }

    /**
     * Divides dp by the screen density factor densityDpi / 160 and rounds. For example, densityDpi
     * 480 gives a factor of 3, so dp 10 becomes round(3.33) = 3.
     */
    public static int dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi / 160F;
        return Math.round(dp / density);
    }


    /**
     * Starts the Play Core update flow on a new background thread with request code 909, which
     * onActivityResult recognises; a SendIntentException is only printed.
     */
    private void startAppUpdate(final AppUpdateInfo appUpdateInfo, int flavour) {
        final AppCompatActivity activity    = this;
        final AppUpdateInfo finalUpdateInfo = appUpdateInfo;
        final int finalFlavour    = flavour;
        new Thread (new Runnable() {
            @Override
            public void run() {
                try{
                    appUpdateManager.startUpdateFlowForResult (finalUpdateInfo, finalFlavour, activity, 909);
                }catch (IntentSender.SendIntentException e){
                    e.printStackTrace ();
                }
            }
        }).start();
    }

    @Override
    public void onSuccess (AppUpdateInfo appUpdateInfo) {
        // Start the update flow when an update is in progress, or available, not yet downloaded and allowed
        if (appUpdateInfo.updateAvailability () == 3
                || appUpdateInfo.installStatus () != 11 && appUpdateInfo.updateAvailability () == 2 && appUpdateInfo.isUpdateTypeAllowed (1)) {
            startAppUpdate(appUpdateInfo, 1);
        }
    }

    /**
     * Receives the already encrypted user id and password from checkOnPremiseAndLogin and sends
     * them with grant type "implicit", the device id and the FCM token.
     */
    private void performLogin (final String user_id, final String password, final String organizationCode) {
        //SSO users log in with the SSO flag set
        Call<ModelLoginResponse> loginCall;

        // The seventh argument is 1 for an SSO login and 0 otherwise; everything else in the two
        // calls is the same.
        if (ssoUserInfo != null) {
            loginCall = apiService.getLoginToken(user_id, password, organizationCode, "implicit", getDeviceImei(),0,1, fcmToken);
        } else {
            loginCall = apiService.getLoginToken(user_id, password, organizationCode, "implicit", getDeviceImei(),0,0, fcmToken);
        }
        DebugLog.logDebug("Login", "FCMToken--> " + fcmToken);
        loginCall.enqueue(new Callback<ModelLoginResponse>() {
            @Override
            public void onResponse(Call<ModelLoginResponse> call, Response<ModelLoginResponse> response) {
                try {
                    // Cleared first so a token from an earlier attempt never survives a failed
                    // one; only the 200 branch sets it again.
                    AppSession.loginResponse = null;
                    final ModelAlertDialog alertDialog = new ModelAlertDialog();
                    alertDialog.setSuccess(false);
                    alertDialog.setInfo(false);
                    alertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                    alertDialog.setPositiveEnabled(true);
                    alertDialog.setNegativeEnabled(false);
                    alertDialog.setNeutralEnabled(false);
                    alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    //for the success login
                    if (response.raw().code() == 200) {
                        ModelLoginResponse loginResponse = response.body();
                        // A 200 reply with a null body throws here, and the catch below shows the
                        // server-error dialog instead of continuing.
                        loginResponse.setStatusCode(response.raw().code());
                        AppSession.loginResponse = loginResponse;
                        AppSession.authToken = organizationCode;
                        AppSession.institutionName = "";
                        // userRole holds the encrypted user id here; checkTermsAndPassword later
                        // replaces it.
                        AppSession.userRole = user_id;

                        DebugLog.logDebug("Login", "FCMToken Sent " + fcmToken);

                        // With remember-me checked, the login is stored with the encrypted user
                        // id, the trimmed password from the field, the organization code and the
                        // device id.
                        if (mRememberMe.isChecked()) {
                            final EmployeeLogin loginModel = new EmployeeLogin();

                            loginModel.setUser_id(user_id);
                            loginModel.setPassword(mPassword.getText().toString().trim());
                            loginModel.setIsDeleted(0);
                            loginModel.setGrant_type("implicit");
                            loginModel.setOrg_code(organizationCode);
                            loginModel.setImei_no(getDeviceImei());
                            loginModel.setIsLoggedin_web(0);
                            DebugLog.logDebug("SAML in DB", "--> " + loginModel.isSAML() + "Session Values--> " + AppSession.selectedId);

                            // Existing rows are cleared before the insert when countLogins reports
                            // any.
                            if(loginDbHelper.countLogins()>0) {
                                loginDbHelper.clearLogins();
                            }
                            loginDbHelper.insertLogin(loginModel);
                        }
                        //To fetch the organization details
                        fetchOrganizationDetails();
                    } else {
                        // Maps each rejection code to a dialog, and each branch dismisses the
                        // progress dialog itself. 401, 400 and any unlisted code show the
                        // incorrect-credential message; 412 and 413 show expired and locked
                        // messages.
                        switch (response.raw().code()) {
                            case 401:
                                progressDialog.dismiss();
                                alertDialog.setAlertMsg(getResources().getString(R.string.incorrect_credential));
                                final CustomAlertDialog incorrectCredential = new CustomAlertDialog(LoginActivity.this, alertDialog);
                                incorrectCredential.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                incorrectCredential.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                incorrectCredential.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        incorrectCredential.dismiss();
                                    }
                                });
                                incorrectCredential.show();
                                break;

                            case 412:
                                progressDialog.dismiss();
                                alertDialog.setAlertMsg(getResources().getString(R.string.acc_expired));
                                final CustomAlertDialog accExpired = new CustomAlertDialog(LoginActivity.this, alertDialog);
                                accExpired.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                accExpired.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                accExpired.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        // An expired account clears both fields once the user
                                        // acknowledges the dialog.
                                        mPassword.setText("");
                                        mUserID.setText("");
                                        accExpired.dismiss();
                                    }
                                });
                                accExpired.show();
                                break;

                            case 413:
                                progressDialog.dismiss();
                                alertDialog.setAlertMsg(getResources().getString(R.string.acc_locked));
                                final CustomAlertDialog accLock = new CustomAlertDialog(LoginActivity.this, alertDialog);
                                accLock.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                accLock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                accLock.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        // A locked account clears both fields, the same as the
                                        // expired case.
                                        mPassword.setText("");
                                        mUserID.setText("");
                                        accLock.dismiss();
                                    }
                                });
                                accLock.show();
                                break;

                            case 400:
                                progressDialog.dismiss();
                                alertDialog.setAlertMsg(getResources().getString(R.string.incorrect_credential));
                                final CustomAlertDialog incorrectCredentialOrg = new CustomAlertDialog(LoginActivity.this, alertDialog);
                                incorrectCredentialOrg.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                incorrectCredentialOrg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                incorrectCredentialOrg.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        // A 400 keeps both fields so the user can correct the
                                        // organization or the password without retyping the id.
                                        incorrectCredentialOrg.dismiss();
                                    }
                                });
                                incorrectCredentialOrg.show();
                                break;

                            default:
                                progressDialog.dismiss();
                                alertDialog.setAlertMsg(getResources().getString(R.string.incorrect_credential));
                                final CustomAlertDialog incorrect = new CustomAlertDialog(LoginActivity.this, alertDialog);
                                incorrect.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                incorrect.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                incorrect.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        // Unlisted codes clear only the user id and keep the
                                        // password.
                                        mUserID.setText("");
                                        incorrect.dismiss();
                                    }
                                });
                                incorrect.show();
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply, such as a null body on 200, ends the
                    // chain with a server-error dialog that clears the user id when acknowledged.
                    progressDialog.dismiss();
                    final ModelAlertDialog serverError = new ModelAlertDialog();
                    serverError.setSuccess(false);
                    serverError.setInfo(false);
                    serverError.setAlertTitle(getResources().getString(R.string.errorTitle));
                    serverError.setAlertMsg(getResources().getString(R.string.server_error));
                    serverError.setPositiveEnabled(true);
                    serverError.setNegativeEnabled(false);
                    serverError.setNeutralEnabled(false);
                    serverError.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog serverErrorDlg = new CustomAlertDialog(LoginActivity.this, serverError);
                    serverErrorDlg.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    serverErrorDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    serverErrorDlg.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            mUserID.setText("");
                            serverErrorDlg.dismiss();
                        }
                    });
                    serverErrorDlg.show();
                    DebugLog.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ModelLoginResponse> call, Throwable t) {
                try {
                    // A transport failure shows the same server-error dialog as the exception path
                    // above.
                    progressDialog.dismiss();
                    final ModelAlertDialog serverError = new ModelAlertDialog();
                    serverError.setSuccess(false);
                    serverError.setInfo(false);
                    serverError.setAlertTitle(getResources().getString(R.string.errorTitle));
                    serverError.setAlertMsg(getResources().getString(R.string.server_error));
                    serverError.setPositiveEnabled(true);
                    serverError.setNegativeEnabled(false);
                    serverError.setNeutralEnabled(false);
                    serverError.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog serverErrorDlg = new CustomAlertDialog(LoginActivity.this, serverError);
                    serverErrorDlg.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    serverErrorDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    serverErrorDlg.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            mUserID.setText("");
                            serverErrorDlg.dismiss();
                        }
                    });
                    serverErrorDlg.show();
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });
    }

    /**
     * Returns the lowercase hex SHA-512 of the password bytes in the platform default charset, 128
     * characters long. Each byte is masked to 0–255 and 0x100 is added so it always prints as
     * three hex digits, then the leading 1 is dropped. For example, byte 0x0a gives 266, "10a",
     * then "0a". A null password throws inside the try and returns the empty string, which is what
     * the SSO call from onResume ends up hashing.
     */
    private String sha512Hex (String password) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
            byte[] digest = messageDigest.digest(password.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (int aByte = 0; aByte < digest.length; aByte++)
                hexString.append(Integer.toString((digest[aByte] & 0xff) + 0x100, 16).substring(1));
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Asks the server whether the organization is on-premise, then picks the password form for
     * performLogin. Every path other than an explicit on-premise true uses the uppercase SHA-512
     * form.
     */
    private void checkOnPremiseAndLogin (final String user_id, final String password, final String organizationCode) {
        apiService.getOnPremiseFlag (organizationCode).enqueue (new Callback<ModelOnPremiseFlag> () {
            @Override
            public void onResponse (Call<ModelOnPremiseFlag> call, Response<ModelOnPremiseFlag> response) {
                try {
                    //On-premise users send the user id concatenated with the password,
                    //others send the upper-case SHA-512 hash of the password
                    if (response.code () == 200) {
                        if (response.body () != null) {
                            if (response.body ().isOnPremise ()) {
                                // On-premise logins send the encrypted concatenation of trimmed id
                                // and trimmed password, so "u1" and "pw" become the encryption of
                                // "u1pw".
                                performLogin (EncryptionUtil.encrypt (user_id).trim (), EncryptionUtil.encrypt (user_id.trim () + password.trim ()).trim (), organizationCode);
                            } else {
                                performLogin (EncryptionUtil.encrypt (user_id).trim (), EncryptionUtil.encrypt (sha512Hex (password).toUpperCase ()).trim (), organizationCode);
                            }
                        } else {
                            // A 200 with no body falls back to the hashed password form.
                            performLogin (EncryptionUtil.encrypt (user_id).trim (), EncryptionUtil.encrypt (sha512Hex (password).toUpperCase ()).trim (), organizationCode);
                        }
                    } else {
                        // Any non-200 reply also falls back to the hashed form rather than
                        // stopping.
                        performLogin (EncryptionUtil.encrypt (user_id).trim (), EncryptionUtil.encrypt (sha512Hex (password).toUpperCase ()).trim (), organizationCode);
                    }


                } catch (Exception e) {
                    try {
                        // If the on-premise branch throws, for instance on a null password, the
                        // hashed form is tried once more; if that fails too, only the first
                        // exception is logged and the progress dialog stays up.
                        performLogin (EncryptionUtil.encrypt (user_id).trim (), EncryptionUtil.encrypt (sha512Hex (password).toUpperCase ()).trim (), organizationCode);
                    } catch (Exception e1) {
                        DebugLog.logException (e);
                    }
                }
            }

            @Override
            public void onFailure (Call<ModelOnPremiseFlag> call, Throwable t) {
                try {
                    // A transport failure on the flag request still attempts the login with the
                    // hashed form.
                    performLogin (EncryptionUtil.encrypt (user_id).trim (), EncryptionUtil.encrypt (sha512Hex (password).toUpperCase ()).trim (), organizationCode);
                } catch (Exception e) {
                    DebugLog.logException (e);
                }
            }
        });
    }

    /**
     * Loads the user's configuration, stores the decrypted role, and opens either the to-do list
     * or the dashboard as the last step of the online chain.
     */
    private void fetchUserConfiguration (String access_token) throws Exception {
        apiService.getUserConfiguration(access_token).enqueue(new Callback<ModelUserDetails>() {
            @SuppressLint({"SetTextI18n", "HardwareIds"})
            @Override
            public void onResponse(Call<ModelUserDetails> call, final retrofit2.Response<ModelUserDetails> response) {
                try {
                    //Check the condition about the account
                    new AppUtils<ModelUserDetails>().handleUnauthorized(response, LoginActivity.this);
                    if (response.raw().code() == 200) {
                        userDetails = response.body();
                        AppSession.userDetails = userDetails;
                        // The decrypted role is committed to the "userrole" preferences so that it
                        // is available outside AppSession.
                        String userRole = EncryptionUtil.decrypt(AppSession.userDetails.getUserRole());
                        userRoleEditor.putString("userrole", userRole);
                        userRoleEditor.commit();
                    } else {
                        // On a non-200 reply the dialog is dismissed but the method carries on;
                        // with userDetails still null the next statement throws and the catch
                        // shows the server-error dialog.
                        progressDialog.dismiss();
                    }
                    showTodoDashboard = userDetails.isShowTODODashboard();
                    DebugLog.logDebug ( "LoginActivity","--> "+showTodoDashboard);

                    if (showTodoDashboard) {
                        launchFromLogin=true;
                        Intent intent = new Intent(LoginActivity.this, TODOListActivity.class);
                        intent.putExtra("isLaunchFromLogin", launchFromLogin);
                        intent.putExtra("isOnlineLogin",true);
                        offlineEditor.putBoolean("isOnlineLogin",true);
                        offlineEditor.commit();
                        startActivity(intent);
                        // finishAffinity closes every activity of this task affinity below the
                        // to-do screen, while the dashboard path only finishes this screen.
                        finishAffinity ();
                    } else {
                        Intent intent = new Intent(LoginActivity.this, UjjivanDashboardActivity.class);
                        // offlineMode is reset only on the dashboard path; the to-do path leaves
                        // it as it was.
                        SubjectIcons.offlineMode=false;
                        intent.putExtra("isOnlineLogin",true);
                        offlineEditor.putBoolean("isOnlineLogin",true);
                        offlineEditor.commit();

                        startActivity(intent);
                        finish ();
                    }
                } catch (Exception e) {
                    // Guarded because the failure may come before the dialog was shown or after it
                    // was dismissed.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    final ModelAlertDialog serverError = new ModelAlertDialog();
                    serverError.setSuccess(false);
                    serverError.setInfo(false);
                    serverError.setAlertTitle("");
                    serverError.setAlertMsg(getResources().getString(R.string.server_error));
                    serverError.setPositiveEnabled(true);
                    serverError.setNegativeEnabled(false);
                    serverError.setNeutralEnabled(false);
                    serverError.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog serverErrorDlg = new CustomAlertDialog(LoginActivity.this, serverError);
                    serverErrorDlg.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    serverErrorDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    serverErrorDlg.setCancelable(true);
                    serverErrorDlg.setCanceledOnTouchOutside(true);
                    serverErrorDlg.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            serverErrorDlg.dismiss();
                            // Acknowledging restarts this screen as a new instance, which resets
                            // all fields and reruns onCreate.
                            startActivity(new Intent(LoginActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                    // Skips showing the dialog once the activity is finishing, since an earlier
                    // branch may already have started a navigation.
                    if (!isFinishing()) {
                        serverErrorDlg.show();
                    }
                    DebugLog.logException(e);
                }
            }

            @SuppressLint ("NewApi")
            @Override
            public void onFailure(Call<ModelUserDetails> call, Throwable t) {
                try {
                    progressDialog.dismiss();
                    final ModelAlertDialog serverError = new ModelAlertDialog();
                    serverError.setSuccess(false);
                    serverError.setInfo(false);
                    serverError.setAlertTitle("");
                    serverError.setAlertMsg(getResources().getString(R.string.server_error));
                    serverError.setPositiveEnabled(true);
                    serverError.setNegativeEnabled(false);
                    serverError.setNeutralEnabled(false);
                    serverError.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog serverErrorDlg = new CustomAlertDialog(LoginActivity.this, serverError);
                    serverErrorDlg.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    serverErrorDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    serverErrorDlg.setCancelable(true);
                    serverErrorDlg.setCanceledOnTouchOutside(true);
                    serverErrorDlg.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            serverErrorDlg.dismiss();
                            startActivity(new Intent(LoginActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                    if (!isFinishing()) {
                        serverErrorDlg.show();
                    }
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });
    }

    /**
     * Sends the new token to the server and moves on to checkTermsAndPassword for any HTTP reply;
     * the Integer in the reply is never read, and only a transport failure stops the chain.
     */
    private void checkUserToken () {
        String access_token = AppSession.loginResponse.getToken_type ()+" "+ AppSession.loginResponse.getAccess_token ();
        apiServiceSecondary.checkUserToken (access_token).enqueue (new Callback<Integer> () {
            @Override
            public void onResponse (Call<Integer> call, Response<Integer> response) {
                try {
                    checkTermsAndPassword ();
                } catch (Exception e) {
                    // Reached only if checkTermsAndPassword throws while starting its request, for
                    // example when AppSession.loginResponse is null.
                    progressDialog.dismiss ();
                    final ModelAlertDialog serverError = new ModelAlertDialog ();
                    serverError.setSuccess (false);
                    serverError.setInfo (false);
                    serverError.setAlertTitle (getResources ().getString (R.string.errorTitle));
                    serverError.setAlertMsg (getResources ().getString (R.string.server_error));
                    serverError.setPositiveEnabled (true);
                    serverError.setNegativeEnabled (false);
                    serverError.setNeutralEnabled (false);
                    serverError.setTextPositiveBtn (getResources ().getString (R.string.ok));
                    final CustomAlertDialog serverErrorDlg = new CustomAlertDialog (LoginActivity.this, serverError);
                    serverErrorDlg.getWindow ().setLayout (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    serverErrorDlg.getWindow ().setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
                    serverErrorDlg.setPositiveListener (new CustomAlertDialog.PositiveListener () {
                        @Override
                        public void onPositiveClick () {
                            mUserID.setText ("");
                            serverErrorDlg.dismiss ();
                        }
                    });
                    serverErrorDlg.show ();
                    DebugLog.logException (e);
                }
            }

            @Override
            public void onFailure (Call<Integer> call, Throwable t) {
                try {
                    Toast.makeText (LoginActivity.this, getResources ().getString (R.string.loadFailed), Toast.LENGTH_SHORT).show ();
                    progressDialog.dismiss ();
                } catch (Exception e) {
                    DebugLog.logException ((Exception) t);
                }
            }
        });
    }

    //fetch FCM token
    private String fetchFcmToken () {
        //Fetch the FCM token for this device.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                // A failed task leaves fcmToken unchanged, so login sends the earlier value or the
                // empty string.
                if (!task.isSuccessful()) {
                    task.getException();
                    return;
                }
                // Get new Instance ID token
                String token = task.getResult().getToken();
                fcmToken = token;
            }
        });
        // The listener runs later on completion, so this returns the value held before the call,
        // which is empty during onCreate.
        return fcmToken;
    }

    /**
     * Reads the telephony device id, which needs READ_PHONE_STATE; a null or empty id falls back
     * to the Android ID, while any exception skips that fallback and returns the empty string.
     */
    private String getDeviceImei () {
        String deviceId = "";
        try {
            TelephonyManager manager = (TelephonyManager) this.getSystemService (Context.TELEPHONY_SERVICE);
            if (manager != null) {
                deviceId = manager.getDeviceId ();
            }
            if (deviceId == null || deviceId.length () == 0) {
                //fall back to the Android ID
                deviceId = Settings.Secure.getString (getContentResolver (), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            e.printStackTrace ();
            deviceId = "";
        }
        return deviceId;
    }

    /**
     * Opens AdminDialog with a transparent background after the admin password is accepted.
     */
    private void showLoadingDialog () {
        final Dialog dialog = new AdminDialog (LoginActivity.this);
        dialog.getWindow ().setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
        dialog.show ();
        //for resizing the Dialog
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams ();
        Window window = dialog.getWindow ();
        // Copies the current attributes so only width and height change; they are applied after
        // show so the size holds for the attached window.
        lp.copyFrom (window.getAttributes ());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes (lp);
    }

    /**
     * Loads the mobile permission list in parallel with the rest of the chain and stores it only
     * on a 200 reply; failures are only logged.
     */
    private void fetchMobilePermissions () {
        final String access_token = AppSession.loginResponse.getToken_type ()+" "+ AppSession.loginResponse.getAccess_token ();
        apiServiceSecondary.getMobilePermissions (access_token).enqueue (new Callback<List<ModelMobilePermissions>> () {
            @Override
            public void onResponse (Call<List<ModelMobilePermissions>> call, Response<List<ModelMobilePermissions>> response) {
                try {
                    if (response.code () == 200) {
                        mobilePermissions = response.body ();
                    }
                } catch (Exception e) {
                    DebugLog.logException (e);
                }
            }

            @Override
            public void onFailure (Call<List<ModelMobilePermissions>> call, Throwable t) {
                DebugLog.logVerbose ("TAG", "onFailure--> " + t.toString ());
            }

        });
    }

    /**
     * Asks for READ_PHONE_STATE; the platform reports a rationale as due after an earlier denial,
     * and then an explanation dialog comes first. Request code 1001 is handled in
     * onRequestPermissionsResult.
     */
    private void requestPhonePermission () {
        if (ContextCompat.checkSelfPermission (this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale (LoginActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                final ModelAlertDialog requestAlert = new ModelAlertDialog ();
                requestAlert.setSuccess (true);
                requestAlert.setInfo (true);
                requestAlert.setAlertTitle (getResources ().getString (R.string.request));
                requestAlert.setAlertMsg (getResources ().getString (R.string.permissionRequest));
                requestAlert.setPositiveEnabled (true);
                requestAlert.setNegativeEnabled (false);
                requestAlert.setNeutralEnabled (false);
                requestAlert.setTextPositiveBtn (getResources ().getString (R.string.ok));
                final CustomAlertDialog imeiRead = new CustomAlertDialog (LoginActivity.this, requestAlert);
                imeiRead.getWindow ().setLayout (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                imeiRead.getWindow ().setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
                imeiRead.setPositiveListener (new CustomAlertDialog.PositiveListener () {
                    @Override
                    public void onPositiveClick () {
                        ActivityCompat.requestPermissions (LoginActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1001);
                        imeiRead.dismiss ();
                    }
                });
                imeiRead.show ();
            } else {
                //Firstly request the permission
                ActivityCompat.requestPermissions (LoginActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1001);
            }
        } else {
            // Already granted, so online login is unlocked without prompting.
            permissionGranted = true;
        }
    }

    @SuppressLint("NewApi")
    @OnClick (R.id.forgotPassword)
    public void forgotPassword (View view) {
        startActivity (new Intent (LoginActivity.this, ForgotPasswordActivity.class));
    }

    //SSO sign-in page; its result comes back here as the extra ssoUserInfo
    public void ssoLogin (View view) {
        startActivity (new Intent (LoginActivity.this, ActivityUjjivanSignUp.class));
    }

    //Reports the result of the update flow
    @Override
    protected void onActivityResult (int requestCode, int resultCode, @Nullable Intent data) {
                // 909 is the request code used in startAppUpdate; any result other than RESULT_OK,
                // including a cancel, is reported as a failed download.
                if(requestCode == 909) {
                    String result;
                    if (resultCode != Activity.RESULT_OK) {
                        result = "Update Download Failed";
                    } else {
                        result = "Update Successfully Completed";
                    }
                    Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
    }

    @SuppressLint({"SetTextI18n", "HardwareIds"})
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_login);
        // Must run before any view field is used; the bound views stay null until it runs.
        ButterKnife.bind (this);
        FirebaseApp.initializeApp(this);
        // Creates instance of the manager.
        appUpdateManager                          = AppUpdateManagerFactory.create(this);
        // Both editors are created once here and reused by every callback that commits a flag.
        offlinePreferences = getSharedPreferences("offlinePreference", Context.MODE_PRIVATE);
        offlineEditor = offlinePreferences.edit();
        userRolePreferences = getSharedPreferences("userrole", MODE_PRIVATE);
        isSamlPreferences   = getSharedPreferences("isSAML", MODE_PRIVATE);
        userRoleEditor= userRolePreferences.edit();
        SharedPreferences.Editor isSamlEditor= isSamlPreferences.edit();

        //Check from where the intent comes from
        try {
            Intent ssoUserIntent = getIntent ();
            // Always true when launched normally, so selectedId becomes 1 on every launch. Without
            // the extra, the cast yields null, the log line throws, and the catch leaves
            // ssoUserInfo null.
            if (getIntent () != null) {
                ssoUserInfo = (ResponseGetSSOUser) ssoUserIntent.getSerializableExtra ("ssoUserInfo");
                AppSession.selectedId=1;
                DebugLog.logDebug("TAG","--> "+ssoUserInfo.getUsername());

            }
        } catch (Exception e) {
            DebugLog.logException (e);
        }

        // When forceRefresh is set, the screen is finished if the app is debuggable, if
        // checkSignature returns anything but 0, or if animationEnabled is false. finish() does
        // not return from onCreate, so the rest of setup still runs.
        if (SubjectIcons.forceRefresh) {
            try {
                //verify apk integrity
                AppIntegrity appIntegrity = new AppIntegrity ();

                boolean isDebug = appIntegrity.isDebuggable (this);

                int i = appIntegrity.checkSignature (this);
                AppIntegrity.isInstrumented ();

                if (isDebug) {
                    finish();
                }
                if (i != 0) {
                    finish();
                }
                if (!SubjectIcons.animationEnabled) {
                    finish();
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }

        // loadPreferences must run before the FLAG_SECURE check below, because it overwrites
        // SubjectIcons.cacheEnabled from the stored "isScreenCaptureBlocked" value.
        preferences = getSharedPreferences ("myPreference", Context.MODE_PRIVATE);
        loadPreferences ();
        offlineLoginManager = new LxpDao(LoginActivity.this);
        if (SubjectIcons.cacheEnabled) {
            // FLAG_SECURE blocks screenshots and screen recording of this window.
            getWindow ().setFlags (WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        try {
            // If building either service throws, both calls that follow are skipped by the catch
            // and later requests on a null service fail.
            apiService = ApiClient.getSecondaryRetrofit ().create (APIInterface.class);
            apiServiceSecondary    = ApiClient.getGsonRetrofitMain ().create (APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace ();
        }

        //Universities offered in the spinner
        universities = new LinkedHashMap<> ();
        // The "select" placeholder sits at position 0, so the spinner's first entry carries that
        // code rather than a real organization.
        universities.put ("select", "--Select University--");
        universities.put ("BUB", "Bangalore University");
        universities.put ("BCU", "Bengaluru City University");
        universities.put ("BNU", "Bengaluru North University");
        universities.put ("TU", "Tumkur University");
        universities.put ("UOM", "University of Mysore");
        universities.put ("KU", "Kuvempu University");
        universities.put ("DU", "Davanagere University");
        universities.put ("MU", "Mangalore University");
        universities.put ("KUD", "Karnatak University, Dharwad");
        universities.put ("RCU", "Rani Chennamma University");
        universities.put ("KSAWU", "Karnataka State Women University, Bijapur");
        universities.put ("GU", "Gulbarga University");
        universities.put ("VSKU", "Vijayanagara Shri Krishnadevaraya University, Bellary");
        universities.put ("GEC", "Government Engineering Colleges");
        universities.put ("GP", "Government Polytechnics");
        universities.put ("TLSMASTER", "All University");
        universities.put("ENTMob", "Test University");


        final List<String> universityNames = new ArrayList<> (universities.values ());
        final List<ModelUniversityList> universityList = new ArrayList<> ();

        // Builds universityList in the same order as the map, so a spinner position indexes
        // straight into it.
        for (Map.Entry<String, String> entry : universities.entrySet ()) {
            university = new ModelUniversityList ();
            String key = entry.getKey ();
            String value = entry.getValue ();
            university.setUniversityCode (key);
            university.setUniversityName (value);
            universityList.add (university);
        }

        // The adapter receives only display names; the codes are recovered by position in
        // onItemSelected.
        String[] universitiesNamesList = new String[universityList.size ()];
        for (int i = 0; i < universityList.size (); i++) {
            universitiesNamesList[i] = universityList.get (i).getUniversityName ();
        }
        universityAdapter = new StringSpinnerAdapter (this, universitiesNamesList);
        spinnerUniversity.setAdapter (universityAdapter);

        //Fetch FCM TOKEN Code
        fetchFcmToken ();

        // Created before the login button is wired, since a successful remember-me login writes to
        // it.
        loginDbHelper = new EmployeeLoginDb(this);

        mBtnLogin.setOnClickListener (new View.OnClickListener () {
            @SuppressLint({"HardwareIds", "ShowToast"})
            @Override
            public void onClick (View view) {
                // The raw field text is used, so a value of only spaces counts as filled here.
                final String user_id = mUserID.getText ().toString ();
                final String password = mPassword.getText ().toString ();
                boolean valid = true;

                // The else resets valid after the id check; the password check can still clear it.
                if (user_id.length () == 0) {
                    mUserID.setError (getResources ().getString (R.string.enter_userID));
                    Toast.makeText (LoginActivity.this, getResources ().getString (R.string.enter_userID), Toast.LENGTH_SHORT).show ();
                    valid = false;
                } else {
                    valid = true;
                }

                if (password.length () == 0) {
                    mPassword.setError (getResources ().getString (R.string.enter_password));
                    valid = false;
                }

                //Selected university code
                universityCode = (String) spinnerUniversity.getTag ();

                // With valid input, the path depends on network first and permission second;
                // without network the offline check runs whatever the permission state.
                if (valid) {
                    //check for the Internet Connection
                    if (NetworkUtils.isConnected (LoginActivity.this)) {
                        if (permissionGranted) {
                                // Non-cancelable so the user cannot start a second login while the
                                // chain is still running.
                                progressDialog = new ProgressDialog (LoginActivity.this, R.style.AppTheme_Dark_Dialog);
                                progressDialog.setCanceledOnTouchOutside (false);
                                progressDialog.setCancelable (false);
                                progressDialog.setMessage (getResources ().getString (R.string.authenticating));
                                progressDialog.show ();
                                try {
                                    //Log in
                                    checkOnPremiseAndLogin (user_id, password, universityCode);
                                } catch (Exception e) {
                                    e.printStackTrace ();
                                }
                        } else {
                            // Explains why the permission is needed; the negative text is set but
                            // the negative button is disabled.
                            final ModelAlertDialog requestAlert = new ModelAlertDialog ();
                            requestAlert.setSuccess (true);
                            requestAlert.setInfo (true);
                            requestAlert.setAlertTitle (getResources ().getString (R.string.request));
                            requestAlert.setAlertMsg (getResources ().getString (R.string.permissionRequest));
                            requestAlert.setPositiveEnabled (true);
                            requestAlert.setNegativeEnabled (false);
                            requestAlert.setNeutralEnabled (false);
                            requestAlert.setTextPositiveBtn (getResources ().getString (R.string.ok));
                            requestAlert.setTextNegativeBtn (getResources ().getString (R.string.cancel));
                            final CustomAlertDialog imeiRead = new CustomAlertDialog (LoginActivity.this, requestAlert);
                            imeiRead.getWindow ().setLayout (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            imeiRead.getWindow ().setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
                            imeiRead.setCancelable (true);
                            imeiRead.setCanceledOnTouchOutside (true);
                            imeiRead.setPositiveListener (new CustomAlertDialog.PositiveListener () {
                                @Override
                                public void onPositiveClick () {
                                    imeiRead.dismiss ();
                                }
                            });
                            // The request fires however the dialog closes, whether by OK, by back,
                            // or by a tap outside.
                            imeiRead.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss (DialogInterface dialog) {
                                    ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1001);
                                }
                            });
                            imeiRead.show ();
                        }
                    } else {
                        //No network: check the credentials saved for offline login
                        if(offlineLoginManager.existsPair(user_id,universityCode)){
                            // The pair check passed, so a failed triple means the stored password
                            // differs; it shows incorrect credentials instead of the no-account
                            // message.
                            if(offlineLoginManager.existsTriple(user_id,universityCode,password)) {
                                // Offline sessions set authToken to the selected code and userRole
                                // to the encrypted trimmed id, like the online path.
                                AppSession.authToken=universityCode;
                                try {
                                    AppSession.userRole     = EncryptionUtil.encrypt(user_id.toString().trim()).trim();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // A case-insensitive match on "nlgic" opens
                                // NlicSplashScreenActivity; every other code opens
                                // ActivityOffline.
                                if(AppSession.authToken.equalsIgnoreCase("nlgic")){
                                    Intent intent = new Intent(LoginActivity.this, NlicSplashScreenActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    Intent intent = new Intent(LoginActivity.this, ActivityOffline.class);
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so back
                                    // cannot return to this screen.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("isOfflineLogin",true);
                                    offlineEditor.putBoolean("isOfflineLogin",true);
                                    offlineEditor.commit();
                                    startActivity(intent);
                                    finish();
                                }
                            }else{
                                // Shown when the user id and code are known offline but the
                                // password does not match.
                                final ModelAlertDialog noAlert = new ModelAlertDialog ();
                                noAlert.setSuccess (false);
                                noAlert.setInfo (false);
                                noAlert.setAlertTitle (getResources ().getString (R.string.noAccountTitle));
                                noAlert.setAlertMsg (getResources ().getString (R.string.incorrect_credential));
                                noAlert.setPositiveEnabled (true);
                                noAlert.setNegativeEnabled (false);
                                noAlert.setNeutralEnabled (false);
                                noAlert.setTextPositiveBtn (getResources ().getString (R.string.ok));
                                final CustomAlertDialog alertDialog = new CustomAlertDialog (LoginActivity.this, noAlert);
                                alertDialog.getWindow ().setLayout (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alertDialog.setCancelable(true);
                                alertDialog.setCanceledOnTouchOutside(true);
                                alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        alertDialog.dismiss ();
                                    }
                                });
                                alertDialog.show ();
                            }
                        }else {
                            // Shown when no offline row exists for this user id and university
                            // code.
                            final ModelAlertDialog noAlert = new ModelAlertDialog ();
                            noAlert.setSuccess (false);
                            noAlert.setInfo (false);
                            noAlert.setAlertTitle (getResources ().getString (R.string.noAccountTitle));
                            noAlert.setAlertMsg (getResources ().getString (R.string.noOfflineAccount));
                            noAlert.setPositiveEnabled (true);
                            noAlert.setNegativeEnabled (false);
                            noAlert.setNeutralEnabled (false);
                            noAlert.setTextPositiveBtn (getResources ().getString (R.string.ok));
                            final CustomAlertDialog alertDialog = new CustomAlertDialog (LoginActivity.this, noAlert);
                            alertDialog.getWindow ().setLayout (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.setCancelable(true);
                            alertDialog.setCanceledOnTouchOutside(true);
                            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                                @Override
                                public void onPositiveClick() {
                                    alertDialog.dismiss ();
                                }
                            });
                            alertDialog.show ();
                        }
                    }
                } else {
                    // Shown when either field is empty, in addition to the inline field errors set
                    // above.
                    final ModelAlertDialog checkField = new ModelAlertDialog();
                    checkField.setSuccess(false);
                    checkField.setInfo(false);
                    checkField.setAlertTitle(getResources().getString(R.string.errorTitle));
                    checkField.setAlertMsg(getResources().getString(R.string.checkFields));
                    checkField.setPositiveEnabled(true);
                    checkField.setNegativeEnabled(false);
                    checkField.setNeutralEnabled(false);
                    checkField.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog alertDialog = new CustomAlertDialog(LoginActivity.this, checkField);
                    alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            }
        });

        spinnerUniversity.setOnItemSelectedListener (new AdapterView.OnItemSelectedListener () {
            @Override
            public void onItemSelected (AdapterView<?> adapterView, View view, int position, long l) {
                // Each selection writes the code to the spinner tag, which the login tap reads,
                // and to AppSession.authToken right away.
                spinnerUniversity.setTag (universityList.get (position).getUniversityCode ());
                AppSession.authToken = universityList.get (position).getUniversityCode ();
            }

            @Override
            public void onNothingSelected (AdapterView<?> adapterView) {

            }
        });
        mPassword.addTextChangedListener (new TextWatcher () {
            @Override
            public void beforeTextChanged (CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged (CharSequence charSequence, int i, int i1, int i2) {
                // The visibility toggle is enabled once typing starts; it is never turned off
                // again here.
                passwordLayout.setPasswordVisibilityToggleEnabled (true);
            }

            @Override
            public void afterTextChanged (Editable editable) {

            }
        });


        // Defaults used when the package lookup throws.
        String appVersion = "1.0.0";
        int versionCode = 1;
        try {
            PackageInfo pInfo = getPackageManager ().getPackageInfo (getPackageName (), 0);
            appVersion = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace ();
        }

        try {
            // With no extras, getExtras() returns null and the catch silently skips the update
            // check.
            if (getIntent ().getExtras ().containsKey ("ModelVersionHistory")) {
                versionHistory = getIntent ().getParcelableExtra ("ModelVersionHistory");
                // An installed versionCode of 12 against a stored "13" shows the non-cancelable
                // full-screen update dialog; a non-numeric code throws and is skipped.
                if (versionCode < Integer.parseInt (versionHistory.getVersionCode ())) {
                    final Dialog dialog = new UpdateDialog (LoginActivity.this, versionHistory);
                    dialog.getWindow ().setLayout (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    dialog.getWindow ().setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
                    dialog.setCancelable (false);
                    dialog.show ();
                }
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }

        // loadPreferences stores the uppercase names "TESTING" and "DEVELOPMENT", which these
        // case-insensitive tests match.
        if(ApiClient.backendName.equalsIgnoreCase("Testing") || ApiClient.backendName.equalsIgnoreCase("Development")){
            mVersionCode.setText ("Version Code: " + versionCode );
            mVersionName.setText ("Version Name: " + appVersion );
            mVersionCode.setVisibility (View.VISIBLE);
        } else {
            mVersionName.setText ("v" + appVersion);
            mVersionCode.setVisibility (View.GONE);
        }
        mVersionName.setVisibility (View.VISIBLE);
        mVersionName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // lastTapTime is reset only when a run starts, so all five taps must fall within
                // 3000 ms of the first. Taps at 0, 0.5, 1, 1.5 and 2 s reach 5, and a tap after 3
                // s starts over at 1.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    long currentTime = System.currentTimeMillis();
                    if (lastTapTime == 0 || currentTime - lastTapTime > 3000) {
                        lastTapTime = currentTime;
                        tapCount = 1;
                    } else {
                        tapCount++;
                    }

                    // Exactly 5 is required, so further taps in the same run do not reopen the
                    // prompt.
                    if (tapCount == 5) {
                        showAdminDialog();
                    }
                    // Consuming the down event keeps the label from passing it to other touch
                    // handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        // All three permission requests use code 1001; an empty grantResults, as on a cancelled
        // request, counts as denied.
        switch (requestCode) {
            case 1001:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                } else {
                    permissionGranted = false;
                }
                break;
        }
    }

     @Override
     protected void onResume() {
         super.onResume();
         // Runs on every resume, so coming back from settings or from the permission dialog
         // refreshes permissionGranted.
         if (ContextCompat.checkSelfPermission (LoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
             permissionGranted = false;
             requestPhonePermission();
         } else {
             permissionGranted = true;

         }
         try{
             // Because this runs on every resume while ssoUserInfo stays set, an SSO login starts
             // again each time the screen comes back to the front.
             if (ssoUserInfo!=null && permissionGranted ) {
                 progressDialog = new ProgressDialog (LoginActivity.this, R.style.AppTheme_Dark_Dialog);
                 progressDialog.setCanceledOnTouchOutside (false);
                 progressDialog.setCancelable (false);
                 progressDialog.setMessage (getResources ().getString (R.string.authenticating));
                 progressDialog.show ();
                 // A null password reaches the hashed branch through the catches in
                 // checkOnPremiseAndLogin, so the encrypted uppercase form of the empty string is
                 // sent as the password.
                 checkOnPremiseAndLogin(ssoUserInfo.getUsername(), null,universityCode);
             }
         }catch(Exception e){
             DebugLog.logDebug ( "TAG","--> "+e.toString());
         }

       }



    /**
     * Picks the backend name from the stored index; -1, meaning nothing stored, gives "AZURE",
     * index 2 gives "DEVELOPMENT", and the index must stay between -1 and 2 or the array lookup
     * throws.
     */
    public void loadPreferences () {
        int optionNumber;
        String selectedURL;
        String backendNameList[] = {"AZURE", "TESTING", "DEVELOPMENT"};
        // The current SubjectIcons.cacheEnabled value is only the default; any stored preference
        // replaces it.
        boolean cacheEnabled = preferences.getBoolean ("isScreenCaptureBlocked", SubjectIcons.cacheEnabled);
        optionNumber = preferences.getInt ("selectedURL", -1);
        selectedURL = optionNumber != -1 ? backendNameList[optionNumber] : "AZURE";
        ApiClient.backendName = selectedURL;
        SubjectIcons.cacheEnabled = cacheEnabled;
    }

     public void showAdminDialog () {
         final EditText input = new EditText (this);

         LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         // Applies the same margin on all four sides through dpToPx.
         layoutParams.setMargins (dpToPx (10, LoginActivity.this), dpToPx (10, LoginActivity.this), dpToPx (10, LoginActivity.this), dpToPx (10, LoginActivity.this));
         input.setLayoutParams (layoutParams);
         input.setHint ("Enter admin password");
         input.setInputType (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

         AlertDialog.Builder builder = new AlertDialog.Builder (this);
         builder.setView (input);
         builder.setTitle ("Admin Password");
         // Null listeners are replaced in onShow, because the built-in handlers would close the
         // dialog on any tap, including a wrong password.
         builder.setPositiveButton ("CONFIRM", null);
         builder.setNegativeButton ("CANCEL", null);
         AlertDialog alertDialog = builder.create ();
         alertDialog.setOnShowListener (new DialogInterface.OnShowListener () {

             @Override
             public void onShow (DialogInterface dialog) {

                 // getButton returns the buttons only once the dialog is showing, so these
                 // listeners are attached inside onShow.
                 Button button = ((AlertDialog) alertDialog).getButton (DialogInterface.BUTTON_POSITIVE);
                 button.setOnClickListener (new View.OnClickListener () {
                     @Override
                     public void onClick (View view) {
                         String password = input.getText ().toString ();

                         // Compares the entered text exactly, case-sensitively, with six fixed
                         // strings; a match opens the loading dialog and closes the prompt,
                         // anything else shows an inline error and keeps the prompt open.
                         if (password.equals ("ADMIN_PASSWORD_1") || password.equals ("ADMIN_PASSWORD_2") || password.equals ("ADMIN_PASSWORD_3") || password.equals ("ADMIN_PASSWORD_4") || password.equals ("ADMIN_PASSWORD_5") || password.equals ("ADMIN_PASSWORD_6")) {
                             showLoadingDialog ();
                             alertDialog.dismiss ();
                         } else {
                             input.setError ("Wrong password");
                         }
                     }
                 });

                 Button buttonCancel = ((AlertDialog) alertDialog).getButton (DialogInterface.BUTTON_NEGATIVE);
                 buttonCancel.setOnClickListener (new View.OnClickListener () {
                     @Override
                     public void onClick (View view) {
                         alertDialog.dismiss ();
                     }
                 });
             }
         });
         alertDialog.show ();
     }
 }
