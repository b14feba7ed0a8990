/*
 * Collects the old, new and retyped passwords, checks them on the device, encrypts each with
 * EncryptionUtil and posts them with Retrofit; a true reply opens the dashboard. onCreate builds
 * the API service and auth token from AppSession.loginResponse and wires the save button to
 * validateAndSubmit. validateAndSubmit runs its checks in a fixed order and clears all three
 * fields on the first local failure. submitPasswordChange shows a blocking progress dialog that
 * each callback path dismisses. A false body, a thrown exception or a network failure ends in
 * showFailureDialog.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import app.employee.db.EmployeeLoginDb;
import app.lxp.db.LxpDao;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelChangePassword;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {

    /**
     * These four fields are filled by ChangePasswordActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, and they are null before that.
     */
    AppCompatEditText mOldPassword;
    AppCompatEditText mNewPassword;
    AppCompatEditText mRetypePassword;
    AppCompatButton mSaveButton;

    /**
     * These are set in onCreate. If building the token throws, the exception is only printed and
     * authToken stays null.
     */
    APIInterface apiService;
    String authToken;
    SharedPreferences offlinePreferences;

    /**
     * ProgressDialog instance
     */
    private ProgressDialog progressDialog;

    /**
     * Back opens LoginActivity and finishes this screen, so whatever screen lies beneath is not
     * what the user returns to.
     */
    @Override
    public void onBackPressed() {
        Intent backIntent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
        startActivity(backIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorTermsStatusBar));

        setContentView(R.layout.activity_change_password);
        // This must follow setContentView, because the binding looks up views in the inflated
        // layout. Until it runs, mSaveButton is null and setOnClickListener below would throw.
        ButterKnife.bind(this);

        // When the cacheEnabled flag is set, FLAG_SECURE blocks screenshots and hides the content
        // in the recent-apps view.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        offlinePreferences = getSharedPreferences("offlinePreference", Context.MODE_PRIVATE);
        offlinePreferences.edit();

        // Terms and the splash start this screen without extras.
        getIntent().getStringExtra("UID");

        try {
            // This uses getGsonRetrofitMain, while CourseDetailsNewActivity uses getGsonRetrofit.
            // The token is the type and the access token joined by one space, so type T and token
            // X give "T X".
            apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });

        new EmployeeLoginDb(this);
        new LxpDao(this);
    }

    /**
     * @param password: ModelChangePassword object.
     */
    private void submitPasswordChange(ModelChangePassword password) {
        // The dialog ignores both back and outside taps, so the user cannot resubmit until a
        // callback dismisses it.
        progressDialog =
                new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();

        Call<Boolean> call = apiService.changePassword(authToken, password);
        // The call runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, where the views can be touched.
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    progressDialog.dismiss();
                    // The Boolean body is unboxed here. A null body, such as from a non-2xx reply,
                    // throws NullPointerException, and the catch below turns that into the failure
                    // dialog.
                    if (response.body()) {
                        // Finishing here means back from the dashboard does not return to this
                        // form.
                        startActivity(new Intent(ChangePasswordActivity.this,
                                UjjivanDashboardActivity.class));
                        finish();
                    } else {
                        showFailureDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The dialog is dismissed again in case the exception came from the first
                    // dismiss or before it. Dismissing a dialog that is already dismissed has no
                    // effect.
                    progressDialog.dismiss();
                    showFailureDialog();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                progressDialog.dismiss();
                showFailureDialog();
            }
        });
    }

    /**
     * @param password The password String to be checked for validation.
     * @return true if password is valid else false
     * Password Criteria :- <p>
     * 1. Minimum 8 characters. <p>
     * 2. Minimum one special character required.<p>
     * 3. Minimum one digit required.<p>
     * 4. Minimum one lowercase and one uppercase character required.
     */
    private boolean isPasswordValid(String password) {
        // The lookaheads each demand at least one lowercase letter, one uppercase letter, one
        // digit and one of @$!%*?&. The class then allows only those characters, eight or more in
        // total. "Abcdef1!" passes, "Abcdef1#" fails on the #, and "Abcde1!" fails at seven
        // characters.
        Pattern p = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@$!%*?&])[A-Za-z\\d@$!%*?&]{8,}$");
        Matcher m = p.matcher(password);
        // matches() must cover the whole string, so a single space anywhere makes the password
        // invalid.
        return m.matches();
    }

    /**
     * Clears the old Password, New Password and Retype Password fields.
     */
    private void clearPasswordFields() {
        mOldPassword.setText("");
        mNewPassword.setText("");
        mRetypePassword.setText("");
    }

    /**
     * Shows an alert that the password change failed and clears the fields once it is dismissed.
     */
    private void showFailureDialog() {
        // The model sets the failure styling with only a positive button.
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.failure));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.changePassFailed));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        // Wrap-content sizing and a transparent window background let only the dialog's own layout
        // be drawn.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is cancelable, back or an outside tap also closes it, and both still
        // reach the dismiss listener below.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        // This runs on every way the dialog closes, whether by the OK button, back, or an outside
        // tap. The fields are therefore always emptied after a server-side failure.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mOldPassword.setText("");
                mNewPassword.setText("");
                mRetypePassword.setText("");
            }
        });
        alertDialog.show();
    }

    /**
     * Checks stop at the first failure, in this order: old empty, new empty, retype empty, new
     * differs from retype, new equals old, then the pattern. For example, new "Xyz9876@a" with
     * retype "Xyz9876@b" sets the error on the retype field and clears all three. Encryption and
     * the request happen only after every check passes and a network is present.
     */
    public void validateAndSubmit() {
        String password = mOldPassword.getText().toString();
        String newPassword = mNewPassword.getText().toString();
        String retypePassword = mRetypePassword.getText().toString();

        // There is no trimming, so a value of only spaces counts as filled in.
        if (password.isEmpty()) {
            mOldPassword.setError(getResources().getString(R.string.fillOld));
            clearPasswordFields();
        } else if (newPassword.isEmpty()) {
            mNewPassword.setError(getResources().getString(R.string.fillNew));
            clearPasswordFields();
        } else if (retypePassword.isEmpty()) {
            mRetypePassword.setError(getResources().getString(R.string.fillRetype));
            clearPasswordFields();
        } else if (!newPassword.equals(retypePassword)) {
            mRetypePassword.setError(getResources().getString(R.string.passwordDontMatch));
            clearPasswordFields();
        } else if (password.equals(newPassword)) {
            mNewPassword.setError(getResources().getString(R.string.oldPasswordSame));
            clearPasswordFields();
        } else {
            if (isPasswordValid(newPassword)) {
                if (NetworkUtils.isConnected(this)) {
                    try {
                        ModelChangePassword changePassword = new ModelChangePassword();
                        // All three values are encrypted and trimmed. If encryption throws, the
                        // exception is only logged, and no dialog or progress appears.
                        changePassword.setCurrentPassword(EncryptionUtil.encrypt(password).trim());
                        changePassword.setNewPassword(EncryptionUtil.encrypt(newPassword).trim());
                        changePassword.setRepeatPassword(EncryptionUtil.encrypt(retypePassword).trim());
                        submitPasswordChange(changePassword);
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                } else {
                    // The offline dialog is styled like showFailureDialog but has no dismiss
                    // listener, so the typed passwords stay in place for a retry.
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
                    alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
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
            } else {
                // Failing the pattern clears every field, including the old password.
                mNewPassword.setError(getResources().getString(R.string.passwordValidation));
                clearPasswordFields();
            }
        }
    }
}
