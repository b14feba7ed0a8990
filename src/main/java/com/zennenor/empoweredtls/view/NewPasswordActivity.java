/*
 * Sets a new password for a user identified by a user id, organization code and OTP that arrive as
 * intent extras. submit checks connectivity, then validates the two typed fields, builds an
 * encrypted ModelNewPassword and passes it to submitNewPassword. That method blocks the screen
 * with a progress dialog until the server replies. A true body on a 200 response opens
 * LoginActivity and closes this screen; any other outcome shows an error dialog and leaves the
 * user here to retry.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelNewPassword;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPasswordActivity extends AppCompatActivity {

    AppCompatEditText newPassword;
    AppCompatEditText reTypePassword;

    /**
     * These three fields hold the extras, read once in onCreate and encrypted only at submit time.
     */
    private String userId;
    private String organizationCode;
    private String otp;

    private APIInterface apiInterface;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        ButterKnife.bind(this);
        // Prevent screenshots and screen recording
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        // The caller must put these three string extras on the intent. If the intent has no extras
        // at all, getExtras() returns null and this line throws.
        userId = getIntent().getExtras().getString("UserID");
        organizationCode = getIntent().getExtras().getString("OrgCode");
        otp = getIntent().getExtras().getString("OTP");

        apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
    }

    /**
     * Nothing in this class calls it; its public void (View) form is the one a layout
     * android:onClick attribute requires. Checks run in order and stop at the first failure, each
     * setting an error on its field: new password empty, retyped password empty, then the two
     * differ. Values are compared after trimming, so "abc1 " and "abc1" match and "abc1" is what
     * gets sent.
     */
    public void submit(View view) {
        String newPassword = this.newPassword.getText().toString().trim();
        String reTypePassword = this.reTypePassword.getText().toString().trim();

        // Connectivity is checked before validation, so when offline the user sees only the
        // no-connection dialog, even with empty fields.
        if (NetworkUtils.isConnected(this)) {
            if (TextUtils.isEmpty(newPassword)) {
                this.newPassword.setError(getResources().getString(R.string.enter_newPassword));
            } else if (TextUtils.isEmpty(reTypePassword)) {
                this.reTypePassword.setError(getResources().getString(R.string.enter_confirmPassword));
            } else if (!reTypePassword.equals(newPassword)) {
                this.reTypePassword.setError(getResources().getString(R.string.enter_confirmPassword_sameError));
            } else {

                ModelNewPassword modelNewPassword = new ModelNewPassword();

                // Each value is trimmed, encrypted with EncryptionUtil, and its result trimmed
                // again. If encryption throws, the exception is printed and the model is still
                // submitted with whatever fields were set before the failure.
                try {
                    modelNewPassword.setUserID(EncryptionUtil.encrypt(userId.trim()).trim());
                    modelNewPassword.setOrganizationCode(EncryptionUtil.encrypt(organizationCode.trim()).trim());
                    modelNewPassword.setOtp(EncryptionUtil.encrypt(otp.trim()).trim());
                    modelNewPassword.setNewPassword(EncryptionUtil.encrypt(newPassword.trim()).trim());
                    modelNewPassword.setDob("");
                    modelNewPassword.setConfirmPassword(EncryptionUtil.encrypt(reTypePassword.trim()).trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                submitNewPassword(modelNewPassword);
            }
        } else {
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(NewPasswordActivity.this, modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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

    private void submitNewPassword(ModelNewPassword modelNewPassword) {
        // Back and outside touches cannot dismiss this dialog, so the user cannot resend while a
        // request is pending. Both callbacks dismiss it first.
        progressDialog = new ProgressDialog(NewPasswordActivity.this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();
        apiInterface.createNewPassword(modelNewPassword).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                progressDialog.dismiss();
                try {
                    // code() is checked first, so body() is unboxed only on a 200. A 200 with no
                    // body throws when unboxed and lands in the catch, which shows the
                    // server-error toast.
                    if (response.code() == 200 && response.body()) {
                        // LoginActivity is started and this screen finishes, so pressing back from
                        // login does not reopen this form.
                        Intent intent = new Intent(NewPasswordActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any status other than 200, or a false body, shows the error dialog. The
                        // typed passwords are left in place so the user can edit them and retry.
                        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.changePassFailedLast5));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog alertDialog = new CustomAlertDialog(NewPasswordActivity.this, modelAlertDialog);
                        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                            @Override
                            public void onPositiveClick() {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                } catch (Exception e) {
                    Toast.makeText(NewPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // A network failure shows the same error dialog as a refused change; if building
                // that dialog throws, a server-error toast is shown instead.
                progressDialog.dismiss();
                try {
                    final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.changePassFailedLast5));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog alertDialog = new CustomAlertDialog(NewPasswordActivity.this, modelAlertDialog);
                    alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(NewPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
