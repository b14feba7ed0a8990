/*
 * Shows a license agreement fetched from a server and records the user's acceptance before letting
 * them continue. onCreate disables the radio button and both buttons and shows a spinner. When
 * online, loadTermsCondition fetches HTML text and re-enables the controls once it arrives;
 * offline, a dialog offers only a close. Accepting needs the radio button checked, after which
 * postTermsAcceptance posts the flag and routes on the reply and on the isPasswordModified extra.
 * Both requests send the same authorization header, built once from AppSession.loginResponse.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelTerms;
import com.zennenor.empoweredtls.model.ModelTermsAndConditionsResponse;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsConditionActivity extends AppCompatActivity {

    AppCompatTextView mTermsText;
    AppCompatRadioButton mRadioAccept;
    AppCompatButton mAcceptButton;
    AppCompatButton mDeclineButton;
    ProgressBar mProgressTerms;

    /**
     * Two separate Retrofit instances back the two calls: this one fetches the terms, and
     * acceptTermsApi posts the acceptance.
     */
    APIInterface termsApi;
    APIInterface acceptTermsApi;
    /**
     * Token type and access token joined by one space; for example "Bearer" and "abc" give "Bearer
     * abc". It is computed once in onCreate and reused for both requests.
     */
    String authHeader;
    /**
     * Read from the isPasswordModified extra, false when the extra is absent. In
     * postTermsAcceptance, true leads to a home screen and false to ChangePasswordActivity.
     */
    private boolean passwordModified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorTermsStatusBar));
        setContentView(R.layout.activity_terms_condition);
        // Must follow setContentView, because ButterKnife hands the inflated layout to
        // TermsConditionActivity_ViewBinding, which looks up the five views and throws if any is
        // missing.
        ButterKnife.bind(this);
        // When SubjectIcons.cacheEnabled is set, FLAG_SECURE blocks screenshots and hides the
        // window content in the recent-apps view.
        if(SubjectIcons.cacheEnabled) this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        termsApi = ApiClient.getTertiaryRetrofit().create(APIInterface.class);
        acceptTermsApi = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        // Requires AppSession.loginResponse to have been set by an earlier login; a null value
        // throws here before any request is made.
        authHeader = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        // The controls stay disabled and the spinner stays visible until loadTermsCondition
        // receives a non-null body.
        mRadioAccept.setEnabled(false);
        mAcceptButton.setEnabled(false);
        mDeclineButton.setEnabled(false);
        mProgressTerms.setVisibility(View.VISIBLE);
        passwordModified = getIntent().getBooleanExtra("isPasswordModified",false);
        // Offline, no request is made. The dialog's OK closes the activity, while cancelling it by
        // back or an outside touch leaves the screen open with its controls still disabled.
        if(NetworkUtils.isConnected(this))
            loadTermsCondition();
        else {
            final ModelAlertDialog alertModel;
            alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertModel);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background, so only the dialog's own layout is drawn.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    private void loadTermsCondition() {
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they may touch views directly.
        termsApi.getTermsCondition(authHeader).enqueue(new Callback<ModelTerms>() {
            @Override
            public void onResponse(Call<ModelTerms> call, Response<ModelTerms> response) {
                try {
                    // Retrofit leaves the body null for a non-2xx reply or an empty one, and that
                    // case sends the user back to LoginActivity.
                    if (response.body() != null) {
                        mProgressTerms.setVisibility(View.GONE);
                        mRadioAccept.setEnabled(true);
                        mAcceptButton.setEnabled(true);
                        mDeclineButton.setEnabled(true);
                        // The description is HTML: Html.fromHtml turns its tags into styled text,
                        // and ScrollingMovementMethod lets the text scroll inside the view itself.
                        mTermsText.setText(Html.fromHtml(response.body().getLicenseAgreementDescription()));
                        mTermsText.setMovementMethod(new ScrollingMovementMethod());
                    }
                    else {
                        Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                        finish();
                    }
                }catch (Exception e) {
                    // Any exception thrown while applying the reply takes the same route back to
                    // login as a null body.
                    e.printStackTrace();
                    Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                    finish();
                }
            }
            @Override
            public void onFailure(Call<ModelTerms> call, Throwable t) {
                Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
            }
        });
    }

    /**
     * Public with a View parameter, the form an android:onClick layout attribute calls. Only a
     * checked radio button leads to the request; otherwise a toast asks the user to accept.
     */
    public void acceptButton(View view) {
        if(mRadioAccept.isChecked())
            postTermsAcceptance();
        else
            Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.pleaseAccept), Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes without posting anything or starting a screen, so the user returns to whatever
     * activity lies below in the back stack.
     */
    public void declineButton(View view) {
        finish();
    }

    /**
     * Routes on the reply. If accepted and passwordModified is true, the user goes to
     * NlicSplashScreenActivity when AppSession.authToken equals "nlgic" ignoring case, else to
     * UjjivanDashboardActivity. If accepted and it is false, the user goes to
     * ChangePasswordActivity. If not accepted, termsFailed is shown and the user returns to
     * LoginActivity. A null body, an exception or a network failure shows loadFailed and returns
     * to LoginActivity.
     */
    private void postTermsAcceptance() {
        acceptTermsApi.postTermsConditionFlag(authHeader).enqueue(new Callback<ModelTermsAndConditionsResponse>() {
            @Override
            public void onResponse(Call<ModelTermsAndConditionsResponse> call, Response<ModelTermsAndConditionsResponse> response) {
                try {
                    if(response.body()!=null){
                        if(response.body().isTermsConditionsAccepted()) {
                            if(passwordModified) {
                                // A null AppSession.authToken throws here and is caught below, so
                                // the user lands on LoginActivity instead of a home screen.
                                if(AppSession.authToken.equalsIgnoreCase("nlgic")) {
                                    Intent intent = new Intent(TermsConditionActivity.this, NlicSplashScreenActivity.class);
                                    startActivity(intent);
                                    // Each branch of onResponse finishes this activity after
                                    // starting the next screen, so back does not return to the
                                    // terms.
                                    finish();
                                }else {
                                    Intent intent = new Intent(TermsConditionActivity.this, UjjivanDashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            else {
                                Intent intent = new Intent(TermsConditionActivity.this , ChangePasswordActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                        else {
                            Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.termsFailed), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                    else {
                        Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                        finish();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                    finish();
                }
            }
            @Override
            public void onFailure(Call<ModelTermsAndConditionsResponse> call, Throwable t) {
                Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

}
