/*
 * Lets a signed-in user change their password. The save button runs validateAndSubmit, which
 * checks the three trimmed inputs in a fixed order, encrypts all three and passes them to
 * submitPasswordChange. That method shows a blocking progress dialog and sends the values with the
 * auth token built in onCreateView. A true reply shows a success dialog whose dismissal moves the
 * user to the login screen, and any other outcome shows the failure dialog. Every failed local
 * check, and every failed request once its dialog closes, leaves the three fields empty.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelChangePassword;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.empoweredtls.view.LoginActivity;
import com.zennenor.karnatak.R;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentChangePassword extends Fragment {

    /**
     * The Retrofit service and the token are both set in onCreateView and must exist before the
     * first save click.
     */
    APIInterface apiInterface;
    String authToken;
    View rootView;
    /**
     * Kept in a field so the asynchronous callback can dismiss the dialog that
     * submitPasswordChange opened.
     */
    private ProgressDialog progressDialog;

    /**
     * The inputs and the button are package-private so the view binding class can assign them
     * during ButterKnife.bind.
     */
    AppCompatEditText mOldPassword;

    AppCompatEditText mNewPassword;

    AppCompatEditText mRetypePassword;

    AppCompatButton mSaveButton;

    /**
     * Called after every failed local check, so nothing typed is kept once an error is shown.
     */
    private void clearFields() {
        mOldPassword.setText("");
        mNewPassword.setText("");
        mRetypePassword.setText("");
    }

    /**
     * The dismiss listener, not the OK button, clears the fields, so closing the dialog by any
     * means leaves them empty.
     */
    private void showFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.changePassFailed));

        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                mOldPassword.setText("");
                mNewPassword.setText("");
                mRetypePassword.setText("");
            }
        });
        builder.show();
    }

    private void submitPasswordChange(ModelChangePassword mModelChangePassword) {
        // Back and outside touches cannot cancel this dialog, so the screen stays blocked until
        // one of the callbacks dismisses it.
        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();

        apiInterface.changePassword(authToken, mModelChangePassword).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                // A null body makes the Boolean unboxing in the check below throw. That lands in
                // the catch, which shows the failure dialog.
                try {
                    progressDialog.dismiss();
                    // Only status 200 with a true body counts as success. Any other code, or a
                    // false body (a wrong current password), shows the failure dialog.
                    if (response.code() == 200 && response.body()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(getResources().getString(R.string.changePassSuccess));

                        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            public void onDismiss(DialogInterface dialog) {
                                mOldPassword.setText("");
                                mNewPassword.setText("");
                                mRetypePassword.setText("");

                                // The login screen is started with FLAG_ACTIVITY_CLEAR_TOP and the
                                // host activity is finished, so the profile screen does not stay
                                // behind it.
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        });
                        builder.show();
                    } else {
                        showFailureDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    showFailureDialog();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // Network and conversion failures take the same path as a rejected change.
                progressDialog.dismiss();
                showFailureDialog();
            }
        });
    }


    private boolean isValidPassword(String password) {
        // Requires at least one lowercase letter, one uppercase letter, one digit and one of
        // @$!%*?&, allows only those characters, and needs at least eight of them. For example,
        // "Passw0rd!" passes, "password1!" fails for lack of an uppercase letter, and "Pass
        // word1!" fails on the space.
        String pattern = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@$!%*?&])[A-Za-z\\d@$!%*?&]{8,}$";
        return Pattern.compile(pattern).matcher(password).matches();
    }


    public void validateAndSubmit() {
        // Inputs are trimmed, so leading or trailing spaces are neither compared nor sent.
        String oldPass = mOldPassword.getText().toString().trim();
        String newPass = mNewPassword.getText().toString().trim();
        String retypePass = mRetypePassword.getText().toString().trim();

        // Checks run in this order and stop at the first failure: each empty field, then new
        // versus retyped, then an unchanged password, then the pattern. For example, new
        // "Passw0rd!" with retype "Passw0rd" stops at the mismatch and never reaches the pattern.
        if (oldPass.isEmpty()) {
            mOldPassword.setError(getResources().getString(R.string.fillOld));
            clearFields();
        } else if (newPass.isEmpty()) {
            mNewPassword.setError(getResources().getString(R.string.fillNew));
            clearFields();
        } else if (retypePass.isEmpty()) {
            mRetypePassword.setError(getResources().getString(R.string.fillRetype));
            clearFields();
        } else if (!newPass.equals(retypePass)) {
            mRetypePassword.setError(getResources().getString(R.string.passwordDontMatch));
            clearFields();
        } else if (oldPass.equals(newPass)) {
            mNewPassword.setError(getResources().getString(R.string.oldPasswordSame));
            clearFields();
        } else if (isValidPassword(newPass)) {
            // Connectivity is checked only after every local check passes, so an offline user
            // still sees field errors first.
            if (NetworkUtils.isConnected(getActivity())) {
                try {
                    ModelChangePassword mModelChangePassword = new ModelChangePassword();
                    // Each of the three values is encrypted on its own and trimmed. If encryption
                    // throws, the error is only logged, and no request or dialog follows.
                    mModelChangePassword.setCurrentPassword(EncryptionUtil.encrypt(oldPass).trim());
                    mModelChangePassword.setNewPassword(EncryptionUtil.encrypt(newPass).trim());
                    mModelChangePassword.setRepeatPassword(EncryptionUtil.encrypt(retypePass).trim());
                    submitPasswordChange(mModelChangePassword);
                } catch (Exception ex) {
                    DebugLog.logException(ex);
                }
            } else {
                // When offline, a single-button alert that cannot be cancelled is shown, and the
                // typed values are left in place.
                ModelAlertDialog alert = new ModelAlertDialog();
                alert.setSuccess(false);
                alert.setInfo(false);
                alert.setAlertTitle(getResources().getString(R.string.noConnection));
                alert.setAlertMsg(getResources().getString(R.string.noInternet));
                alert.setPositiveEnabled(true);
                alert.setNegativeEnabled(false);
                alert.setNeutralEnabled(false);
                alert.setTextPositiveBtn(getResources().getString(R.string.ok));

                final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), alert);
                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        } else {
            // Reached only when the new password passes every earlier check but fails the pattern.
            mNewPassword.setError(getResources().getString(R.string.passwordValidation));
            clearFields();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_change_pass, container, false);
        ButterKnife.bind(this, rootView);

        // Building the token reads AppSession.loginResponse, so this screen needs a completed
        // login.
        apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        // The header is the token type, a space, then the access token, for example "Bearer abc".
        // The cast below requires ActivityMyProfile as the host activity.
        authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

        ((ActivityMyProfile) getActivity()).actionBar.setTitle(getResources().getString(R.string.changePassword));

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
        return rootView;
    }
}
