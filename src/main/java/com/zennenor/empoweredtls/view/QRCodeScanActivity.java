/*
 * Runs an attendance screen for a scheduled session in two ways: a camera preview decodes QR codes
 * whose JSON payload names a user, and an OTP field lets the attendee mark attendance without
 * scanning. onCreate binds the views, reads the schedule, the schedule details and a date string
 * from intent extras, builds the API client and auth token, and wires the buttons. initScanner
 * rebuilds the detector and camera every time the scan view is reset. The scanned flag, userId and
 * the visibility of the scan, data, OTP, resend, success, failure and wrong-QR layouts are state
 * that most handlers share and toggle. Both submission paths post a one-item attendance list and
 * turn the HTTP reply into the success or failure layout, a toast, or a reset through the Scan
 * Again button.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog.PositiveListener;
import com.zennenor.empoweredtls.dialog.ErrorResponse;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelPostAttendance;
import com.zennenor.empoweredtls.model.ModelResendOTPData;
import com.zennenor.empoweredtls.model.ModelSchedule;
import com.zennenor.empoweredtls.model.ModelScheduleDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRCodeScanActivity extends AppCompatActivity {

    /**
     * Gate between the detector thread and the UI. Once a code is handled this is set, so later
     * frames are ignored until Scan Again or the resend-cancel button sets it back to false.
     */
    private boolean scanned = false;

    @BindView(R.id.btnOK)
    AppCompatButton btnOK;

    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;

    @BindView(R.id.btnScanAgain)
    AppCompatButton btnScanAgain;
    @BindView(R.id.cameraView)
    SurfaceView cameraView;

    @BindView(R.id.wrongQR)
    LinearLayout wrongQRLayout;

    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;

    @BindView(R.id.userNameValue)
    AppCompatTextView userNameValue;

    @BindView(R.id.success_layout)
    LinearLayout successLayout;

    @BindView(R.id.fail_layout)
    LinearLayout failLayout;

    @BindView(R.id.orLayout)
    RelativeLayout orLayout;

    @BindView(R.id.userEmailValue)
    AppCompatTextView userEmailValue;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iltAppbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.textOr)
    AppCompatTextView textOr;

    @BindView(R.id.scanLayout)
    RelativeLayout scanLayout;

    /**
     * Rebuilt by every initScanner call. Releasing it also frees barcodeDetector, which is why
     * releaseScanner only falls back to releasing the detector when this is null.
     */
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    private Animation scanAnimation;
    @BindView(R.id.scanner)
    View scanner;

    private ModelSchedule schedule;
    private ModelScheduleDetails scheduleDetails;
    /**
     * Date text taken from the "presentDate" extra. formatAttendanceDate needs it to contain a
     * space, so the empty default would make that method throw.
     */
    private String presentDate = "";
    private APIInterface apiInterface;
    /**
     * Sent as the authorization value on every API call. It is built in onCreate and stays null if
     * the session has no login response.
     */
    private String authToken;

    @BindView(R.id.relativeLayoutOTP)
    RelativeLayout relativeLayoutOTP;
    @BindView(R.id.editEnterOTP)
    AppCompatEditText editEnterOTP;
    @BindView(R.id.submitOtpImg)
    AppCompatImageView submitOptImg;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.linearLayoutResendOtp)
    LinearLayout linearLayoutResendOtp;

    @BindView(R.id.buttonSendMobNumToGetOTP)
    AppCompatButton buttonSendMobNumToGetOTP;

    @BindView(R.id.buttonResendOTP)
    AppCompatButton buttonResendOTP;

    @BindView(R.id.editEnterMobileNum)
    AppCompatEditText editEnterMobileNum;

    @BindView(R.id.buttonCancelResendOTP)
    AppCompatButton buttonCancelResendOTP;

    private void initScanner() {
        // Frees the previous camera and detector before new ones are built. Without this, each
        // reset would leave the old camera source holding the camera.
        releaseScanner();
        scanAnimation = null;
        barcodeDetector = null;
        cameraSource = null;
        cameraView = null;
        barcodeDetector = null;

        cameraView = (SurfaceView) findViewById(R.id.cameraView);

        // The sweep moves the scanner line vertically from the top of its parent (0) to the
        // parent's full height (1). The horizontal deltas are both 0.
        scanAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f);

        // Each pass lasts 3000 ms and reverses at the end. With INFINITE repeats the line travels
        // up and down until the animation is cleared after a scan.
        scanAnimation.setDuration(3000);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setRepeatMode(Animation.REVERSE);
        scanAnimation.setInterpolator(new LinearInterpolator());
        scanner.setAnimation(scanAnimation);

        //Create the bar code detector
        BarcodeDetector.Builder builder = new BarcodeDetector.Builder(QRCodeScanActivity.this);
        // Limiting the detector to QR_CODE means other barcode formats never reach
        // receiveDetections.
        builder.setBarcodeFormats(Barcode.QR_CODE);
        barcodeDetector = builder.build();

        //Create Camera Source To Read and Detect QR Codes.
        CameraSource.Builder cameraSourceBuilder = new CameraSource.Builder(this, barcodeDetector);
        // This is a requested preview size, not a guaranteed one. Autofocus is turned on so that
        // close-up codes can be read.
        cameraSourceBuilder.setRequestedPreviewSize(1280, 1280);
        cameraSourceBuilder.setAutoFocusEnabled(true);
        cameraSource = cameraSourceBuilder.build();

        // The camera only runs while the surface exists. It starts in surfaceCreated and stops in
        // surfaceDestroyed, so hiding the SurfaceView and showing it again restarts the preview.
        cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // The camera starts only if CAMERA permission has already been granted.
                    // Otherwise the method returns and the preview stays empty, with no
                    // detections.
                    if (ContextCompat.checkSelfPermission(QRCodeScanActivity.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // This can throw IOException if the camera cannot be opened. The exception is
                    // only printed, so the screen stays on an idle preview.
                    cameraSource.start(cameraView.getHolder());
                } catch (IOException i) {
                    i.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Called on the detector's thread, often once per frame. All view work is posted
                // to the UI thread, and only the first item of a non-empty batch is used.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() >= 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Checked on the UI thread. Several Runnables posted from
                                // consecutive frames can queue up before the first one runs, and
                                // this check keeps all but the first from doing anything.
                                if (!scanned) {
                                    String s = (barcodes.valueAt(0).displayValue);
                                    // The flag is set before parsing. A payload that fails to
                                    // parse still stops further scans until the user presses Scan
                                    // Again.
                                    scanned = true;
                                    scanner.setAnimation(null);
                                    scanner.setVisibility(View.GONE);
                                    cameraView.setVisibility(View.GONE);
                                    scanLayout.setVisibility(View.GONE);

                                    // The payload must be a JSON object with an integer "Id" and
                                    // string fields "UserId", "UserName" and "UserEmail". A
                                    // missing key, a wrong type or non-JSON text throws, and the
                                    // catch then shows the wrong-QR layout.
                                    JSONObject reader = new JSONObject(s);
                                    // The value is not used. The call only makes sure "Id" exists
                                    // and is an int, so a payload without it is rejected as a
                                    // wrong QR code.
                                    reader.getInt("Id");
                                    String UserId = reader.getString("UserId");
                                    String UserName = reader.getString("UserName");
                                    // The email arrives encrypted inside the QR code and is
                                    // decrypted before it is shown. A decrypt failure ends up in
                                    // the same wrong-QR path.
                                    String UserEmail = EncryptionUtil.decrypt(reader.getString("UserEmail"));

                                    // Saving the scanned user id is what lets btnOK submit
                                    // attendance. Until a code parses, it stays empty and btnOK
                                    // only shows a toast.
                                    userId = UserId;
                                    userNameValue.setText(UserName);
                                    userEmailValue.setText(UserEmail);
                                    dataLayout.setVisibility(View.VISIBLE);
                                    // The OTP entry is hidden while scanned data is displayed, so
                                    // only the QR path can be used to submit.
                                    relativeLayoutOTP.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showWrongQr();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Safe to call when nothing has been built yet: with both fields null, it does nothing.
     */
    private void releaseScanner() {
        // CameraSource.release also releases the detector it was built with.
        if (cameraSource != null) {
            cameraSource.release();
        } else if (barcodeDetector != null) {
            barcodeDetector.release();
        }
    }

    /**
     * Marks attendance by OTP alone. The user id is blank and the typed OTP identifies the
     * attendee. The call needs scheduleDetails and schedule from the intent extras, and the
     * attendance date comes from formatAttendanceDate.
     */
    private void submitOtpAttendance() {
        progressBar.setVisibility(View.VISIBLE);

        ModelPostAttendance requestPostILTAttendance = new ModelPostAttendance();
        requestPostILTAttendance.setCourseId(scheduleDetails.getCourseID());
        requestPostILTAttendance.setId(0);
        requestPostILTAttendance.setModuleId(scheduleDetails.getModuleID());
        requestPostILTAttendance.setPresent(true);
        requestPostILTAttendance.setScheduleId(schedule.getScheduleID());
        requestPostILTAttendance.setUserId("");
        requestPostILTAttendance.setOtp(editEnterOTP.getText().toString());
        requestPostILTAttendance.setWeb(false);
        requestPostILTAttendance.setMobileNumber("0");
        requestPostILTAttendance.setAttendanceStatus("ATTD");
        requestPostILTAttendance.setAttendanceDate(formatAttendanceDate());
        List<ModelPostAttendance> attendanceList = new ArrayList<>();
        attendanceList.add(requestPostILTAttendance);

        // The progress bar shown above is hidden again on every branch of both callbacks before
        // any result is shown.
        apiInterface.postILTAttendance(authToken, attendanceList).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // Only a 200 reply with a non-null body counts as success. Any other 2xx code
                    // falls through to the failure layout in the last branch.
                    if (response.body() != null && response.code() == 200) {
                        showResult(200);

                    } else if (response.code() == 400) {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            Gson gson = new Gson();
                            // The 400 body is parsed as an ErrorResponse. If its message is null,
                            // the comparisons below throw and the catch shows the server-error
                            // toast.
                            ErrorResponse errorResponse = gson.fromJson(errorBody.charStream(), ErrorResponse.class);
                            // The server's message decides the reply, ignoring case: "duplicate"
                            // means already marked, "InvalidData" means a bad OTP, any other
                            // non-empty text shows the failure layout, and an empty message is
                            // treated as a bad OTP.
                            if (errorResponse.getMessage().equalsIgnoreCase("duplicate")) {
                                Toast.makeText(QRCodeScanActivity.this, R.string.attendance_already_mark, Toast.LENGTH_LONG).show();
                            } else if (errorResponse.getMessage().equalsIgnoreCase("InvalidData")) {
                                Toast.makeText(QRCodeScanActivity.this, R.string.enter_valid_ilt_otp, Toast.LENGTH_LONG).show();
                            } else if (!errorResponse.getMessage().equalsIgnoreCase("")) {
                                showResult(400);
                            } else {
                                Toast.makeText(QRCodeScanActivity.this, R.string.enter_valid_ilt_otp, Toast.LENGTH_LONG).show();
                            }
                        }
                        // Resets the screen the same way a tap on Scan Again does. That includes
                        // clearing the OTP field, which fires the text watcher and rebuilds the
                        // scanner once more.
                        btnScanAgain.performClick();
                    } else if (response.code() == 420) {
                        // A 420 reply gets its own "already marked here" toast and leaves the
                        // screen as it is.
                        Toast.makeText(QRCodeScanActivity.this, R.string.attendance_already_mark_here, Toast.LENGTH_SHORT).show();
                    } else {
                        showResult(500);
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception ae) {
                    ae.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the QR-based attendance list built by btnOK. Unlike the OTP path, it does not show a
     * progress bar and does not check the status code for success.
     */
    private void submitAttendance(List<ModelPostAttendance> ILTAttendance) {
        apiInterface.postILTAttendance(authToken, ILTAttendance).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    // Retrofit gives a non-null body only for successful replies, so any 2xx code
                    // with a body is shown as success.
                    if (response.body() != null) {
                        showResult(200);
                    } else if (response.code() == 400) {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            // string() reads the whole error body and can only be done once. The
                            // checks below are case-sensitive substring matches on the raw text,
                            // not on a parsed message.
                            String responseBodyStr = errorBody.string();
                            if (responseBodyStr.contains("Duplicate")) {
                                Toast.makeText(QRCodeScanActivity.this, R.string.attendance_already_mark, Toast.LENGTH_SHORT).show();
                            } else if (responseBodyStr.contains("InvalidData")) {
                                Toast.makeText(QRCodeScanActivity.this, R.string.invalied_qr_code, Toast.LENGTH_SHORT).show();
                            } else {
                                // For an unrecognised 400 reply, the failure layout and a
                                // server-error toast appear together.
                                showResult(400);
                                Toast.makeText(QRCodeScanActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                        btnScanAgain.performClick();
                        dataLayout.setVisibility(View.GONE);
                    } else {
                        // Any status other than 400 that has no body, for example 500 or 404,
                        // shows the failure layout.
                        showResult(500);
                    }
                } catch (Exception ae) {
                    ae.printStackTrace();
                    Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                try {
                    Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception ae) {
                    ae.printStackTrace();
                    Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Set only when a scanned payload parses, and checked by btnOK. Nothing in this class clears
     * it again.
     */
    String userId = "";

    /**
     * Only 200 counts as success. Any other code, such as 400 or 500, shows the failure layout. In
     * every case the scan, data, wrong-QR and OTP areas are hidden, the keyboard is closed and
     * Scan Again becomes visible.
     */
    private void showResult(int resultCode) {
        try {
            scanLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
            wrongQRLayout.setVisibility(View.GONE);
            relativeLayoutOTP.setVisibility(View.GONE);
            hideKeyboard(QRCodeScanActivity.this);
            if (resultCode == 200) {
                successLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
            } else {
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
            }
            btnScanAgain.setVisibility(View.VISIBLE);
        } catch (Exception ioe) {
            DebugLog.logException(ioe);
        }
    }

    /**
     * Keeps only the text before the first space in presentDate, then reformats it with the two
     * patterns below. If there is no space, indexOf returns -1 and substring throws. If parsing
     * fails, the method returns null and that null is sent as the date.
     */
    private String formatAttendanceDate() {
        int index = presentDate.indexOf(" ");
        String datePart = presentDate.substring(0, index);
        SimpleDateFormat dt = new SimpleDateFormat("mm/dd/yyyy");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-mm-dd'T'HH:mm:ss");
        String date = null;
        try {
            Date newDate = dt.parse(datePart);
            date = formatter.format(newDate);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Asks the server to send an OTP to the typed mobile number for this schedule and module. The
     * local presentDate holds the formatted date and hides the field of the same name.
     */
    private void resendOtp() {
        progressBar.setVisibility(View.VISIBLE);
        String presentDate = formatAttendanceDate();
        ModelResendOTPData resendOTPData = new ModelResendOTPData();
        resendOTPData.setCourseTitle(scheduleDetails.getCourseTitle());
        resendOTPData.setCourseId(scheduleDetails.getCourseID());
        resendOTPData.setScheduleId(schedule.getScheduleID());
        resendOTPData.setModuleId(scheduleDetails.getModuleID());
        resendOTPData.setMobileNumber(editEnterMobileNum.getText().toString());
        resendOTPData.setPresent(true);
        resendOTPData.setIsWeb(false);
        resendOTPData.seteUserID("");
        resendOTPData.setAttendanceDate(presentDate);
        apiInterface.postResendOTP(authToken, resendOTPData).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // On a 200 reply, the boolean body chooses the outcome: true shows the
                    // OTP-sent alert, and false means the server rejected the number, so the
                    // mobile warning is shown.
                    if (response.body() != null && response.code() == 200) {
                        if (response.body()) {
                            showOtpSentAlert();
                        } else {
                            showMobileWarning();
                        }
                        DebugLog.logVerbose("Success", "--> " + response.body());
                    } else if (response.code() == 400) {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            showMobileWarning();
                            DebugLog.logVerbose("Error", "--> " + errorBody.charStream());
                        }
                    }
                } catch (Exception ae) {
                    DebugLog.logException(ae);
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                DebugLog.logVerbose("TAG", "--> " + t.getMessage());
            }
        });
    }

    /**
     * Brings back the scan and OTP areas after an OTP has been sent. Unlike Scan Again, it neither
     * resets scanned nor calls initScanner.
     */
    private void showScanScreen() {
        wrongQRLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        linearLayoutResendOtp.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        btnScanAgain.setVisibility(View.GONE);
        scanLayout.setVisibility(View.VISIBLE);
        cameraView.setVisibility(View.VISIBLE);
        relativeLayoutOTP.setVisibility(View.VISIBLE);
    }

    /**
     * Shown when a scanned payload cannot be parsed. Scan Again is the only way shown here to
     * return to scanning.
     */
    private void showWrongQr() {
        scanLayout.setVisibility(View.GONE);
        wrongQRLayout.setVisibility(View.VISIBLE);
        relativeLayoutOTP.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        btnScanAgain.setVisibility(View.VISIBLE);
    }

    /**
     * A one-button dismissible dialog asking for a valid mobile number. It is used for short input
     * and when the server rejects the number.
     */
    private void showMobileWarning() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.warningTitle));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.warning_valid_mobile_number));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void showNoConnectionAlert() {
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
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * The message adds the number that was typed. Pressing OK returns to the scan screen, so the
     * user can enter the OTP they receive.
     */
    private void showOtpSentAlert() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.success_msg_valid_mob_mum) + " " + editEnterMobileNum.getText().toString());
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                showScanScreen();
            }
        });
        alertDialog.show();
    }

    /**
     * Shown when fewer than six OTP characters are entered, whether from the submit icon or the
     * keyboard's Go action.
     */
    private void showEnterOtpWarning() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.warningTitle));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.warning_enter_otp));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Uses the focused view's window token. If nothing has focus, a new View is created so that
     * the call never has a null view to work with.
     */
    public void hideKeyboard(AppCompatActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Frees the camera and detector before the activity is torn down, whether or not the
        // scanner was ever started.
        releaseScanner();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays. It is applied
        // only when SubjectIcons.cacheEnabled is set.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Any failure while setting up the action bar is only logged, so the screen still opens,
        // just without the back arrow.
        try {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }

        scanLayout.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
        wrongQRLayout.setVisibility(View.GONE);
        scanner.setVisibility(View.VISIBLE);
        // The scanner starts before the extras are read. If a code is scanned quickly, userId is
        // set, but submitting still needs the schedule objects loaded below.
        initScanner();


        // getExtras() must be non-null or this line throws. A missing key leaves the field null or
        // empty, and the submissions that read it later will fail.
        if (getIntent().getExtras().containsKey("modelScheduleDetails"))
            scheduleDetails = (ModelScheduleDetails) getIntent().getExtras().getSerializable("modelScheduleDetails");

        if (getIntent().getExtras().containsKey("modelSchedule"))
            schedule = (ModelSchedule) getIntent().getExtras().getSerializable("modelSchedule");

        if (getIntent().getExtras().containsKey("presentDate"))
            presentDate = getIntent().getStringExtra("presentDate");

        try {
            apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
            // Joins the token type and the access token with a space, e.g. type "Bearer" and token
            // "abc" give "Bearer abc". If no login response exists, the exception is logged and
            // both fields stay null.
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        editEnterOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing any OTP character hides the scanner and Scan Again, so the two paths
                // cannot both be used at once. Clearing the field restores them and rebuilds the
                // scanner.
                if (s.length() > 0) {
                    orLayout.setVisibility(View.GONE);
                    scanLayout.setVisibility(View.GONE);
                    cameraView.setVisibility(View.GONE);
                    wrongQRLayout.setVisibility(View.GONE);
                    buttonResendOTP.setVisibility(View.INVISIBLE);
                    btnScanAgain.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    orLayout.setVisibility(View.VISIBLE);
                    scanLayout.setVisibility(View.VISIBLE);
                    buttonResendOTP.setVisibility(View.VISIBLE);
                    cameraView.setVisibility(View.VISIBLE);
                    // The camera was hidden while the user typed. Rebuilding here gives a fresh
                    // detector when scanning becomes possible again.
                    initScanner();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty userId means no QR payload has parsed yet, so nothing is sent.
                    if (userId.length() == 0) {
                        Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.noUserAtt), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ModelPostAttendance requestPostILTAttendance = new ModelPostAttendance();
                    requestPostILTAttendance.setCourseId(scheduleDetails.getCourseID());
                    requestPostILTAttendance.setId(0);
                    requestPostILTAttendance.setModuleId(scheduleDetails.getModuleID());
                    requestPostILTAttendance.setPresent(true);
                    requestPostILTAttendance.setScheduleId(schedule.getScheduleID());
                    // Unlike the OTP path, this request carries the scanned user id with an empty
                    // OTP.
                    requestPostILTAttendance.setUserId(userId);
                    requestPostILTAttendance.setOtp("");
                    requestPostILTAttendance.setWeb(false);
                    requestPostILTAttendance.setMobileNumber("0");
                    requestPostILTAttendance.setAttendanceStatus("ATTD");
                    requestPostILTAttendance.setAttendanceDate(formatAttendanceDate());
                    List<ModelPostAttendance> attendanceList = new ArrayList<>();
                    attendanceList.add(requestPostILTAttendance);
                    // Connectivity is checked before posting. When offline, only a toast appears
                    // and the built list is discarded.
                    if (NetworkUtils.isConnected(QRCodeScanActivity.this))
                        submitAttendance(attendanceList);
                    else
                        Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
                } catch (Exception ioe) {
                    DebugLog.logException(ioe);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        btnScanAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrongQRLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                btnScanAgain.setVisibility(View.GONE);
                // Clearing scanned and calling initScanner lets the next detected frame be
                // processed. Clearing the OTP field also fires the text watcher, which calls
                // initScanner again.
                scanned = false;
                scanLayout.setVisibility(View.VISIBLE);
                scanner.setVisibility(View.VISIBLE);
                cameraView.setVisibility(View.VISIBLE);
                relativeLayoutOTP.setVisibility(View.VISIBLE);
                editEnterOTP.setText("");
                initScanner();
            }
        });

        submitOptImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OTP must have at least six characters. For example, "12345" shows the
                // warning and "123456" is submitted. The length check runs before the connectivity
                // check.
                if (editEnterOTP.getText().length() == 0 || (editEnterOTP.getText().length() < 6)) {
                    showEnterOtpWarning();
                } else {
                    if (NetworkUtils.isConnected(QRCodeScanActivity.this)) {
                        submitOtpAttendance();
                    } else {
                        showNoConnectionAlert();
                    }
                }
            }
        });

        // Swaps every scan and OTP view for the mobile-number form and focuses its empty field.
        buttonResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrongQRLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                btnScanAgain.setVisibility(View.GONE);
                scanLayout.setVisibility(View.GONE);
                cameraView.setVisibility(View.GONE);
                relativeLayoutOTP.setVisibility(View.GONE);
                linearLayoutResendOtp.setVisibility(View.VISIBLE);
                editEnterMobileNum.setText("");
                editEnterMobileNum.requestFocus();
            }
        });

        buttonSendMobNumToGetOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected(QRCodeScanActivity.this)) {
                    // Connectivity is checked first. The number must then have at least ten
                    // characters: nine show the warning, and ten or more request the OTP.
                    if (editEnterMobileNum.getText().length() == 0 || (editEnterMobileNum.getText().length() < 10)) {
                        showMobileWarning();
                    } else {
                        resendOtp();
                    }
                } else {
                    showNoConnectionAlert();
                }
            }
        });

        // Leaves the resend form and restores the same scanning state as Scan Again, except that
        // the OTP field is not cleared.
        buttonCancelResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrongQRLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                btnScanAgain.setVisibility(View.GONE);
                scanned = false;
                scanLayout.setVisibility(View.VISIBLE);
                linearLayoutResendOtp.setVisibility(View.GONE);
                scanner.setVisibility(View.VISIBLE);
                cameraView.setVisibility(View.VISIBLE);
                relativeLayoutOTP.setVisibility(View.VISIBLE);
                initScanner();
            }
        });

        editEnterOTP.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Go action is handled, using the same checks as the submit
                // icon. It returns true to consume the action, and other actions return false so
                // the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (editEnterOTP.getText().length() == 0 || (editEnterOTP.getText().length() < 6)) {
                        showEnterOtpWarning();
                    } else {
                        if (NetworkUtils.isConnected(QRCodeScanActivity.this)) {
                            submitOtpAttendance();
                        } else {
                            showNoConnectionAlert();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
