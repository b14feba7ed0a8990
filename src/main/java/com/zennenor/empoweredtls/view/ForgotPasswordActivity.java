/*
 * Builds a forgot-password screen that runs in two steps and uses the userIdLocked flag to choose
 * between them. First, the user enters a user id, picks a university from a fixed code-to-name
 * list and types a locally made captcha; these go out, encrypted, as a reset request. When the
 * server accepts, the user id field locks and the same submit button sends the OTP for
 * verification instead. A verified OTP opens NewPasswordActivity with the plain id, code and OTP.
 * Both network calls share one progress dialog field and one Retrofit service created in onCreate.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import app.security.AppIntegrity;
import com.zennenor.empoweredtls.adapter.StringSpinnerAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelForgotPasswordRequest;
import com.zennenor.empoweredtls.model.ModelUniversityList;
import com.zennenor.empoweredtls.model.ModelVerifyOTP;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {

    /**
     * Chooses which step submit runs: false sends the captcha-guarded reset request, true verifies
     * the OTP. The shown code sets it to true after an accepted reset request or a timed-out one,
     * and never sets it back to false.
     */
    private boolean userIdLocked = false;
    private LinkedHashMap<String, String> universityNames;
    private ModelUniversityList selectedUniversity;
    private StringSpinnerAdapter universityAdapter;
    /**
     * Holds the university code of the spinner choice, or "" while the placeholder row is chosen;
     * it stays null until the spinner listener first fires.
     */
    private String selectedUniversityCode;
    /**
     * Built once in onCreate, so submit and both request methods depend on onCreate having run
     * first.
     */
    private APIInterface apiService;
    AppCompatEditText userID;
    AppCompatEditText otp;
    AppCompatTextView msg;
    AppCompatButton btnSubmit;
    Spinner universityDropdown;
    AppCompatImageView imgRefreshCaptcha;
    AppCompatTextView captchaTextView;
    AppCompatEditText captchaEditText;
    /**
     * Replaced with a new dialog by each request method and dismissed in every callback branch of
     * that request.
     */
    private ProgressDialog progressDialog;
    /**
     * Display form of the captcha, with a space between characters; it is never compared with the
     * user's input.
     */
    private String captchaText;
    /**
     * Answer form of the captcha with no spaces, rebuilt by every generateCaptcha call and read by
     * submit.
     */
    private StringBuilder captchaAnswer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must come after setContentView, because the binding looks the view fields up in the
        // inflated layout; until then they are null.
        ButterKnife.bind(this);

        // Close the screen if the app integrity checks fail
        if (SubjectIcons.forceRefresh) {
            try {
                AppIntegrity appIntegrity = new AppIntegrity();
                boolean isDebuggable = appIntegrity.isDebuggable(this);
                int isSignature = appIntegrity.checkSignature(this);
                AppIntegrity.isInstrumented();
                if (isDebuggable) {
                    finish();
                }
                // Any nonzero result from checkSignature counts as a failure. finish() only
                // schedules the close, so the remaining checks and the rest of onCreate still run.
                if (isSignature != 0) {
                    finish();
                }
                if (!SubjectIcons.animationEnabled) {
                    finish();
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }

        }
        if (SubjectIcons.cacheEnabled) {
            // FLAG_SECURE stops this window's content from appearing in screenshots or the
            // recent-apps preview.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // A LinkedHashMap keeps insertion order, so spinner row i is always the i-th entry put
        // here, and row 0 is the "select" placeholder.
        universityNames = new LinkedHashMap<>();

        // University codes mapped to display names
        universityNames.put("select", "--Select University--");
        universityNames.put("BUB", "Bangalore University");
        universityNames.put("BCU", "Bengaluru City University");
        universityNames.put("BNU", "Bengaluru North University");
        universityNames.put("TU", "Tumkur University");
        universityNames.put("UOM", "University of Mysore");
        universityNames.put("KU", "Kuvempu University");
        universityNames.put("DU", "Davanagere University");
        universityNames.put("MU", "Mangalore University");
        universityNames.put("KUD", "Karnatak University, Dharwad");
        universityNames.put("RCU", "Rani Chennamma University");
        universityNames.put("KSAWU", "Karnataka State Women University, Bijapur");
        universityNames.put("GU", "Gulbarga University");
        universityNames.put("VSKU", "Vijayanagara Shri Krishnadevaraya University, Bellary");
        universityNames.put("GEC", "Government Engineering Colleges");
        universityNames.put("GP", "Government Polytechnics");
        universityNames.put("TLSMASTER", "All University");
        universityNames.put("ENTMob", "Test University");

        List<String> spinnerItems = new ArrayList<>(universityNames.values());

        // Turns each map entry into a code/name model, in map order, so the selection listener can
        // find the code by spinner position.
        List<ModelUniversityList> universityList = new ArrayList<>();
        for (Map.Entry<String, String> entry : universityNames.entrySet()) {
            selectedUniversity = new ModelUniversityList();
            String key = entry.getKey();
            String value = entry.getValue();
            selectedUniversity.setUniversityCode(key);
            selectedUniversity.setUniversityName(value);

            universityList.add(selectedUniversity);
        }
        // Index i of this array and of universityList describe the same university; the listener
        // depends on that pairing.
        String[] universityNameArray = new String[universityList.size()];

        for (int i = 0; i < universityList.size(); i++) {
            universityNameArray[i] = universityList.get(i).getUniversityName();
        }


        // Set up the adapter
        universityAdapter = new StringSpinnerAdapter(this, universityNameArray);


        // Set adapter to spinner
        universityDropdown.setAdapter(universityAdapter);

        // Set listener to handle item selection
        universityDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The code passes through the spinner's tag. For example, row 1 stores "BUB" and
                // sets selectedUniversityCode to it, while row 0 stores "select" but maps to "",
                // which makes submit ask for a university.
                universityDropdown.setTag(universityList.get(position).getUniversityCode());
                selectedUniversityCode = position == 0 ? "" : (String) universityDropdown.getTag();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        // Shows a first captcha right away, so captchaAnswer is never null by the time submit can
        // run.
        captchaText = generateCaptcha();
        captchaTextView.setText(captchaText);
    }

    /**
     * Swaps in a new captcha and a new expected answer. The View argument is ignored, so any view,
     * including imgRefreshCaptcha, may be passed.
     */
    public void refreshCaptcha(View view) {
        captchaText = generateCaptcha();
        captchaTextView.setText(captchaText);
    }


    // The shown captcha has spaces between characters; the expected answer has none
    public String generateCaptcha() {
        // Starting a new answer each time makes an older captcha stop matching once a new one is
        // shown.
        captchaAnswer = new StringBuilder();
        Random random = new Random();
        String captchaChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

        StringBuilder captcha = new StringBuilder(6);
        for (int i = 0; i < 6; i++) {
            // Each of the six characters is picked uniformly from 62 letters and digits.
            char randomChar = captchaChars.charAt(random.nextInt(captchaChars.length()));
            captchaAnswer.append(randomChar);
            captcha.append(randomChar);
            captcha.append(" ");
        }
        // trim drops only the trailing space. For example, picks a, B, 3, x, Q, 9 give the shown
        // text "a B 3 x Q 9" and the answer "aB3xQ9".
        return captcha.toString().trim();
    }

    /**
     * Runs one step per tap, depending on userIdLocked. Field errors stop at the first failing
     * check, in this order: connection, user id, university, then captcha or OTP. When offline,
     * only a dialog appears and nothing is sent.
     */
    public void submit(View view) {
        String userID = this.userID.getText().toString().trim();
        String otp = this.otp.getText().toString().trim();
        if (NetworkUtils.isConnected(this)) {
            if (!userIdLocked) {
                if (userID.length() >= 1) {
                    // An empty code means the placeholder row is still selected; the toast is
                    // shown and nothing is sent.
                    if (selectedUniversityCode.trim().length() <= 0) {
                        Toast.makeText(this, R.string.select_university, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The check uses equals, so case matters. A wrong or stale captcha only sets a
                    // field error and leaves the same captcha in place.
                    if (this.captchaEditText.getText().toString().trim().length() == 6 &&
                            this.captchaEditText.getText().toString().trim().equals(captchaAnswer.toString().trim())) {
                        requestPasswordReset(userID, selectedUniversityCode);
                    } else {
                        this.captchaEditText.setError(getString(R.string.enter_captcha));
                    }
                } else {
                    this.userID.setError(getResources().getString(R.string.enter_userID));
                }
            } else {
                // In the OTP step the captcha is not checked and the university already chosen is
                // sent again.
                if (userID.length() >= 1) {
                    if (otp.length() < 1) {
                        this.otp.setError(getResources().getString(R.string.enter_otp));
                    } else if (otp.length() == 6) {
                        verifyOtp(userID, selectedUniversityCode, otp);
                    } else {
                        this.otp.setError(getResources().getString(R.string.enter_valid_otp));
                    }
                } else {
                    this.userID.setError(getResources().getString(R.string.enter_userID));
                }
            }
        } else {
            // The dialog has just an OK button, which only dismisses it, so the user can tap
            // submit again once connected.
            ModelAlertDialog alertDialogInfo = new ModelAlertDialog();
            alertDialogInfo.setSuccess(false);
            alertDialogInfo.setInfo(false);
            alertDialogInfo.setAlertTitle(getResources().getString(R.string.noConnection));
            alertDialogInfo.setAlertMsg(getResources().getString(R.string.noInternet));
            alertDialogInfo.setPositiveEnabled(true);
            alertDialogInfo.setNegativeEnabled(false);
            alertDialogInfo.setNeutralEnabled(false);
            alertDialogInfo.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertDialogInfo);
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

    private void requestPasswordReset(String userID, String orgCode) {
        // The dialog cannot be cancelled, which blocks further taps until a callback dismisses it.
        progressDialog = new ProgressDialog(ForgotPasswordActivity.this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();

        String encUserID;
        String encOrgCode;

        ModelForgotPasswordRequest request = new ModelForgotPasswordRequest();
        try {
            encUserID = EncryptionUtil.encrypt(userID.trim());
            encOrgCode = EncryptionUtil.encrypt(orgCode.trim());

            request.setUserId(encUserID);
            request.setOrgCode(encOrgCode);
            // The encrypted org code goes into two request fields, orgCode and organizationCode.
            request.setOrganizationCode(EncryptionUtil.encrypt(orgCode.trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Retrofit's enqueue runs the call off the main thread and, on Android, delivers the
        // callbacks on the main thread, so they can touch views directly.
        apiService.forgotPasswordKarnatka(request).enqueue(new Callback<Boolean>() {
            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                progressDialog.dismiss();
                try {
                    // The error is picked by looking for "timeout" in the message text. A null
                    // message throws here and ends up in the catch, which still refreshes the
                    // captcha and shows the toast.
                    if (t.getLocalizedMessage().contains("timeout")) {
                        refreshCaptcha(imgRefreshCaptcha);
                        // A timeout also moves the screen to the OTP step, locking and greying out
                        // the user id field as if the request had been accepted.
                        userIdLocked = true;
                        ForgotPasswordActivity.this.userID.setBackgroundDrawable(ContextCompat.getDrawable(ForgotPasswordActivity.this, R.drawable.password_back_disabled));
                        ForgotPasswordActivity.this.userID.setEnabled(false);
                        ForgotPasswordActivity.this.userID.setTextColor(Color.WHITE);

                    } else {
                        refreshCaptcha(imgRefreshCaptcha);
                    }

                    Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    refreshCaptcha(imgRefreshCaptcha);
                    e.printStackTrace();
                    Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                progressDialog.dismiss();
                try {
                    final CustomAlertDialog alertDialog;
                    ModelAlertDialog alertDialogInfo;
                    // code() is checked first, so body() is unboxed only for a 200 response; a 200
                    // with a null body throws and ends up in the catch below.
                    if (response.code() != 200 || !response.body()) {
                        // A rejected request needs a new captcha, so the captcha just used cannot
                        // be submitted again.
                        refreshCaptcha(imgRefreshCaptcha);
                        alertDialogInfo = new ModelAlertDialog();
                        alertDialogInfo.setSuccess(false);
                        alertDialogInfo.setInfo(false);
                        alertDialogInfo.setAlertTitle("");
                        alertDialogInfo.setAlertMsg(getResources().getString(R.string.incorrect_credential));
                        alertDialogInfo.setPositiveEnabled(true);
                        alertDialogInfo.setNegativeEnabled(false);
                        alertDialogInfo.setNeutralEnabled(false);
                        alertDialogInfo.setTextPositiveBtn(getResources().getString(R.string.ok));

                        alertDialog = new CustomAlertDialog(ForgotPasswordActivity.this, alertDialogInfo);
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
                    } else {
                        // The OTP went out: the user id stays as sent and the OTP is asked for next
                        userIdLocked = true;
                        // The field is disabled but, unlike the timeout branch, keeps its normal
                        // background and text color.
                        ForgotPasswordActivity.this.userID.setEnabled(false);
                        alertDialogInfo = new ModelAlertDialog();
                        alertDialogInfo.setSuccess(true);
                        alertDialogInfo.setInfo(false);
                        alertDialogInfo.setAlertTitle("");
                        alertDialogInfo.setAlertMsg(getResources().getString(R.string.reset_pass_msg));
                        alertDialogInfo.setPositiveEnabled(true);
                        alertDialogInfo.setNegativeEnabled(false);
                        alertDialogInfo.setNeutralEnabled(false);
                        alertDialogInfo.setTextPositiveBtn(getResources().getString(R.string.ok));

                        alertDialog = new CustomAlertDialog(ForgotPasswordActivity.this, alertDialogInfo);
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
                } catch (Exception e) {
                    refreshCaptcha(imgRefreshCaptcha);
                    Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the encrypted id, org code and OTP. Only a 200 response with a true body leads to the
     * new-password screen, and the plain values are forwarded.
     */
    private void verifyOtp(String userID, String orgCode, String otp) {
        progressDialog = new ProgressDialog(ForgotPasswordActivity.this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();
        String encUserID;
        String encOrgCode;
        String encOTP;
        ModelVerifyOTP modelVerifyOTP = new ModelVerifyOTP();
        try {
            encUserID = EncryptionUtil.encrypt(userID.trim());
            encOrgCode = EncryptionUtil.encrypt(orgCode.trim());
            encOTP = EncryptionUtil.encrypt(otp.trim());


            modelVerifyOTP.setUserID(encUserID.trim());
            modelVerifyOTP.setOrganizationCode(encOrgCode.trim());
            modelVerifyOTP.setOtp(encOTP.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiService.verifyOTP(modelVerifyOTP).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                progressDialog.dismiss();
                try {
                    final CustomAlertDialog alertDialog;
                    ModelAlertDialog alertDialogInfo;
                    if (response.code() == 200) {
                        // A null body throws on unboxing and ends up in the catch, so the user
                        // only sees the server-error toast.
                        if (response.body()) {
                            Intent intent = new Intent(ForgotPasswordActivity.this, NewPasswordActivity.class);
                            // The extras carry the unencrypted values taken as arguments, not the
                            // encrypted ones that were sent.
                            intent.putExtra("UserID", userID);
                            intent.putExtra("OrgCode", orgCode);
                            intent.putExtra("OTP", otp);
                            startActivity(intent);
                            // Finishing keeps this screen out of the back stack once the OTP is
                            // accepted.
                            finish();
                        } else {
                            // A wrong OTP leaves the screen in the OTP step, so the user can
                            // correct it and submit again.
                            alertDialogInfo = new ModelAlertDialog();
                            alertDialogInfo.setSuccess(false);
                            alertDialogInfo.setInfo(false);
                            alertDialogInfo.setAlertTitle("");
                            alertDialogInfo.setAlertMsg(getResources().getString(R.string.otp_not_correct));
                            alertDialogInfo.setPositiveEnabled(true);
                            alertDialogInfo.setNegativeEnabled(false);
                            alertDialogInfo.setNeutralEnabled(false);
                            alertDialogInfo.setTextPositiveBtn(getResources().getString(R.string.ok));

                            alertDialog = new CustomAlertDialog(ForgotPasswordActivity.this, alertDialogInfo);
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
                    } else {
                        // Any non-200 response shows the same message as a wrong OTP, but its OK
                        // button also closes this screen.
                        alertDialogInfo = new ModelAlertDialog();
                        alertDialogInfo.setSuccess(false);
                        alertDialogInfo.setInfo(false);
                        alertDialogInfo.setAlertTitle("");
                        alertDialogInfo.setAlertMsg(getResources().getString(R.string.otp_not_correct));
                        alertDialogInfo.setPositiveEnabled(true);
                        alertDialogInfo.setNegativeEnabled(false);
                        alertDialogInfo.setNeutralEnabled(false);
                        alertDialogInfo.setTextPositiveBtn(getResources().getString(R.string.ok));

                        alertDialog = new CustomAlertDialog(ForgotPasswordActivity.this, alertDialogInfo);
                        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                } catch (Exception e) {
                    Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // A failed call keeps the OTP step, so submit can retry with the same values.
                progressDialog.dismiss();
                try {
                    Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
