/*
 * Shows a course completion certificate for the course id passed in the intent and lets the user
 * save it as a PDF. onCreate sets up the WebView and, when online, calls downloadCertificate. Its
 * Retrofit callback turns the response into certificateJson, copies a frame image, jQuery and an
 * HTML template from raw resources into the app's files/certificate folder, and loads that HTML.
 * The page's script reads certificateJson through JsDataBridge under the name DataInterface. Once
 * the storage permission is granted, the save button captures the rendered WebView into a one-page
 * PDF in the public Downloads folder and then offers to open it.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CertificateResponseModel;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.view.fragment.FragmentCourseDetails;
import com.zennenor.karnatak.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * certificateResponse and certificateJson stay null until a download succeeds. saveCertificatePdf
 * checks the first and JsDataBridge returns the second, so both depend on the callback having run.
 */
public class CertificateActivity extends ActivityBase {

    /**
     * Read from the intent extra in onCreate and sent unchanged with the download request; it is 0
     * when that extra is absent.
     */
    private int courseId;

    /**
     * API INTERFACE
     **/
    CertificateResponseModel certificateResponse;
    /**
     * Authorization header value: token type and access token joined by one space, e.g. type
     * Bearer and token abc give "Bearer abc". It stays null if the session login cannot be read.
     */
    String authToken;
    APIInterface apiInterface;

    /**
     * VIEW BINDING VIA BUTTERKNIFE
     **/
    WebView mCertificateWebView;

    RelativeLayout mCertificateLayout;

    ProgressBar mProgressBar;

    FloatingActionButton mSaveButton;

    /**
     * CERTIFICATE JSON DATA
     **/
    private JSONObject certificateJson;
    /**
     * SAVED INSTANCE STATE OF WEBVIEW
     **/
    private Bundle savedState;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        // The layout must be set and the views bound before any m field is used, because those
        // fields are null until bind fills them.
        ButterKnife.bind(this);

        // SET FLAG SECURE WHEN ENABLED
        if (SubjectIcons.cacheEnabled) {
            // FLAG_SECURE blocks screenshots of the certificate and keeps it off non-secure
            // displays while the static cache flag is on.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Must be set before downloadCertificate runs, since that method calls it directly.
        apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
        // DECLARE AUTH TOKEN
        try{
            // Any failure here, such as a null loginResponse, is logged and leaves authToken null
            // instead of stopping the activity.
            authToken = AppSession.loginResponse.getToken_type()+" "+AppSession.loginResponse.getAccess_token();
        }
        catch (Exception e){
            DebugLog.logException(e);
        }


        // GETTING COURSE ID
        if (getIntent().getExtras().containsKey(FragmentCourseDetails.COURSE_ID_KEY)) {
            courseId = getIntent().getExtras().getInt(FragmentCourseDetails.COURSE_ID_KEY);
        } else
            courseId = 0;

        // SETUP WEBVIEW : DISABLE ZOOMING, ENABLE JS AND ADD JAVASCRIPT INTERFACE
        mCertificateWebView.getSettings().setSupportZoom(false);
        // JavaScript must be on for the certificate template to call getUserData on DataInterface
        // and fill itself in.
        mCertificateWebView.getSettings().setJavaScriptEnabled(true);
        JsDataBridge webInterface = new JsDataBridge(this);
        // The page script reaches the bridge through this exact name, so changing it here also
        // means changing the HTML templates.
        mCertificateWebView.addJavascriptInterface(webInterface, "DataInterface");

        // CHECKING INTERNET CONNECTION
        if (NetworkUtils.isConnected(this)) {
            // With no connection no request is made, and the dialog's single button closes the
            // activity.
            downloadCertificate();
        } else {
            final ModelAlertDialog mModelAlertDialog = new ModelAlertDialog();
            mModelAlertDialog.setSuccess(false);
            mModelAlertDialog.setInfo(false);
            mModelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            mModelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            mModelAlertDialog.setPositiveEnabled(true);
            mModelAlertDialog.setNegativeEnabled(false);
            mModelAlertDialog.setNeutralEnabled(false);
            mModelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, mModelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable((new ColorDrawable(Color.TRANSPARENT)));
            // Cancelling by back or an outside touch only dismisses the dialog and leaves an empty
            // certificate screen open.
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

        // CLICK LISTENER FOR "SAVE PDF" BUTTON
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Writing to the public Downloads folder needs WRITE_EXTERNAL_STORAGE. Request
                // code 1 ties this request to onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(CertificateActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CertificateActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                } else {
                    saveCertificatePdf();
                }
            }
        });
        // Kept so onRestart can hand the same bundle back to the WebView; it is null on a first
        // launch.
        savedState = savedInstanceState;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // On a grant the button click is replayed; the listener now finds the permission and calls
        // saveCertificatePdf. A denial does nothing.
        if (requestCode == 1)
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                mSaveButton.performClick();
    }

    @Override
    protected void onRestart() {
        // The WebView state is restored before super.onRestart, and only when onCreate received a
        // saved bundle.
        if(savedState!=null){
            mCertificateWebView.restoreState(savedState);
        }
        super.onRestart();
    }

    /**
     * CERTIFICATE DOWNLOADING METHOD
     **/

    private void downloadCertificate() {
        // The call runs asynchronously. Retrofit on Android delivers the callback on the main
        // thread, which is why it can update views directly.
        apiInterface.downloadCertificate(authToken, courseId).enqueue(new Callback<CertificateResponseModel>() {
            @Override
            public void onResponse(Call<CertificateResponseModel> call, Response<CertificateResponseModel> response) {
                try {
                    // Only a 200 with a body is handled; any other code leaves the WebView empty
                    // and the activity open with no message.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            certificateResponse = response.body();

                            // Rebuilt on every response with the keys CourseTitle, UserName,
                            // CompletionDate, certImgName, authorityName and department, which
                            // JsDataBridge hands to the page.
                            certificateJson = new JSONObject();
                            final String imageUrl = certificateResponse.getCertificateImageName();

                            try {
                                // The course title is filled only when the server sent no image
                                // name; a named image gets an empty title.
                                if (imageUrl == null) {
                                    certificateJson.put("CourseTitle", certificateResponse.getCourseTitle());
                                } else {
                                    certificateJson.put("CourseTitle", "");
                                }

                                final int percentage = certificateResponse.getPercentage();
                                final String designation = certificateResponse.getDesignation();

                                certificateJson.put("UserName", response.body().getUserName());

                                // A percentage of 0 drops the score, giving "On <date>". A
                                // percentage of 85 gives "On <date> Securing 85%".
                                if (percentage == 0) {
                                    certificateJson.put("CompletionDate", "On " + certificateResponse.getCompletionDate());
                                } else
                                    certificateJson.put("CompletionDate", "On " + certificateResponse.getCompletionDate() + " Securing " + certificateResponse.getPercentage() + "%");

                                certificateJson.put("certImgName", certificateResponse.getCertificateImageName());
                                certificateJson.put("authorityName", certificateResponse.getAuthorityName());
                                // A non-empty designation is wrapped in brackets, e.g. Manager
                                // becomes "(Manager)". A null designation throws here, and the
                                // outer catch logs it and skips the rest of the callback.
                                if (!designation.equals(""))
                                    certificateJson.put("department", "(" + designation + ")");
                                else
                                    certificateJson.put("department", "");
                            } catch (JSONException e) {
                                // A JSON error is only logged, and loading continues with
                                // whichever keys were already put.
                                DebugLog.logException(e);
                            }
                            // DISPLAY BELOW SPINNER
                            mProgressBar.setVisibility(View.VISIBLE);
                            // CREATE CERTIFICATE DIRECTORY IN INTERNAL STORAGE
                            ContextWrapper cw = new ContextWrapper(CertificateActivity.this);
                            // The frame image, jquery.js and certificate.html all go into this
                            // folder under the app's private files directory.
                            File directory = new File(cw.getFilesDir(), "certificate");
                            if (!directory.exists())
                                directory.mkdirs();

                            // FILE NAMES FOR JQUERY AND HTML
                            final String pathToJS = directory.getAbsolutePath() + "/jquery.js";
                            final String pathToHTML = directory.getAbsolutePath() + "/certificate.html";


                            // COPY CERTIFICATE FRAME OBJECT
                            if (imageUrl == null) {
                                try {
                                    // This code also blanks CompletionDate, so its certificate
                                    // shows no date line.
                                    if (AppSession.authToken.equalsIgnoreCase("ahf")) {
                                        final String pathToImage = directory.getAbsolutePath() + "/arts_certificate.jpg";
                                        copyRawResource(pathToImage, R.raw.arts_certificate);
                                        certificateJson.put("CompletionDate", "");
                                        certificateJson.put("certImgName", "arts_certificate.jpg");
                                    }
                                    else if (AppSession.authToken.equalsIgnoreCase("oyo")) {
                                        final String pathToImage = directory.getAbsolutePath() + "/oyo_certificate.jpg";
                                        copyRawResource(pathToImage, R.raw.oyo_certificate);
                                        certificateJson.put("certImgName", "oyo_certificate.jpg");
                                    }
                                    else if (AppSession.authToken.equalsIgnoreCase("tcl")) {
                                        final String pathToImage = directory.getAbsolutePath() + "/tcl_certificate.jpg";
                                        copyRawResource(pathToImage, R.raw.tcl_certificate);
                                        certificateJson.put("certImgName", "tcl_certificate.jpg");
                                    }
                                    else if (AppSession.authToken.equalsIgnoreCase("canh")) {
                                        final String pathToImage = directory.getAbsolutePath() + "/canh_certificate.jpg";
                                        copyRawResource(pathToImage, R.raw.canh_certificate);
                                        certificateJson.put("certImgName", "canh_certificate.jpg");
                                    }
                                    else if (AppSession.authToken.equalsIgnoreCase("ltfs")) {
                                        final String pathToImage = directory.getAbsolutePath() + "/ltfs_certificate.jpg";
                                        copyRawResource(pathToImage, R.raw.ltfs_cerificate);
                                        certificateJson.put("certImgName", "ltfs_certificate.jpg");
                                    }
                                    else if (AppSession.authToken.equalsIgnoreCase("ssfb")) {
                                        // This frame is a PNG, so both the copied file and the
                                        // stored name keep that extension.
                                        String pathToImage = directory.getAbsolutePath() + "/ssfb_certificate.png";
                                        copyRawResource(pathToImage, R.raw.ssfb_certificate);
                                        certificateJson.put("certImgName", "ssfb_certificate.png");
                                    }
                                    else if (AppSession.authToken.equalsIgnoreCase("hdfc")) {
                                        final String pathToImage = directory.getAbsolutePath() + "/hdfc_certificate.jpg";
                                        copyRawResource(pathToImage, R.raw.hdfc_certificate);
                                        certificateJson.put("certImgName", "hdfc_certificate.jpg");
                                    }
                                    else {
                                        final String pathToImage = directory.getAbsolutePath() + "/ent_certificate.jpg";
                                        copyRawResource(pathToImage, R.raw.ent_certificate);
                                        certificateJson.put("certImgName", "ent_certificate.jpg");
                                    }

                                } catch (IOException e) {
                                    // Copy and JSON errors are only printed here; the template is
                                    // still copied and loaded below.
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    // A server image name picks one of three belt frames, copied
                                    // under a local name, while certImgName keeps the server's
                                    // name. Any other name copies ent_certificate.jpg.
                                    switch (imageUrl) {
                                        case "YellowBelt_certificate.jpg": {
                                            final String pathToImage = directory.getAbsolutePath() + "/yellow_certificate.jpg";
                                            copyRawResource(pathToImage, R.raw.yellow_certificate);

                                            break;
                                        }
                                        case "GreenBelt_certificate.jpg": {
                                            final String pathToImage = directory.getAbsolutePath() + "/green_certificate.jpg";
                                            copyRawResource(pathToImage, R.raw.green_certificate);

                                            break;
                                        }
                                        case "WhiteBelt_certificate.jpg": {
                                            final String pathToImage = directory.getAbsolutePath() + "/white_certificate.jpg";
                                            copyRawResource(pathToImage, R.raw.white_certificate);

                                            break;
                                        }
                                        default: {
                                            final String pathToImage = directory.getAbsolutePath() + "/ent_certificate.jpg";
                                            copyRawResource(pathToImage, R.raw.ent_certificate);
                                            break;
                                        }
                                    }

                                    // The certificate.html written here is replaced by the copy in
                                    // the next block, which picks the template by session code.
                                    copyRawResource(pathToJS, R.raw.jquery);
                                    copyRawResource(pathToHTML, R.raw.index);
                                } catch (IOException e) {
                                    DebugLog.logException(e);
                                }
                            }
                            // COPY JS OBJECT AND CERTIFICATE HTML OBJECT
                            try {
                                // Both jquery.js and certificate.html are rewritten on every
                                // response, replacing earlier copies.
                                copyRawResource(pathToJS, R.raw.jquery);
                                // COPY CERTIFICATE HTML OBJECT RESPECTIVE TO EACH CODE
                                if (AppSession.authToken.equalsIgnoreCase("oyo"))
                                    copyRawResource(pathToHTML, R.raw.oyo_cert);
                                else if (AppSession.authToken.equalsIgnoreCase("tcl"))
                                    copyRawResource(pathToHTML, R.raw.tata_cert);
                                else if (AppSession.authToken.equalsIgnoreCase("canh"))
                                    copyRawResource(pathToHTML, R.raw.canh_cert);
                                else if (AppSession.authToken.equalsIgnoreCase("ahf"))
                                    copyRawResource(pathToHTML, R.raw.arts_cert);
                                else if (AppSession.authToken.equalsIgnoreCase("ltfs"))
                                    copyRawResource(pathToHTML, R.raw.ltfs_cert);
                                else if (AppSession.authToken.equalsIgnoreCase("ssfb"))
                                    copyRawResource(pathToHTML, R.raw.ssfb_cert);
                                else if (AppSession.authToken.equalsIgnoreCase("hdfc"))
                                    copyRawResource(pathToHTML, R.raw.hdfc_cert);
                                else
                                    copyRawResource(pathToHTML, R.raw.index);

                                // REMOVE BELOW SPINNER
                                mProgressBar.setVisibility(View.GONE);
                                // LOAD HTML FILE TO WEBVIEW
                                mCertificateWebView.loadUrl("file:///" + pathToHTML);

                            } catch (IOException e) {
                                // If a copy fails, loadUrl is skipped and the spinner stays
                                // visible.
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any other runtime error in the callback, such as a null field in the
                    // response, ends here with only a log line.
                    DebugLog.logVerbose("CertificateActivity", "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<CertificateResponseModel> call, Throwable t) {
                // A network or conversion failure closes the activity without a message.
                mProgressBar.setVisibility(View.GONE);
                finish();
            }
        });
    }

    /**
     * METHOD TO CAPTURE VIEW TO BITMAP
     **/

    public Bitmap captureView(View view, int width, int height) {
        // The bitmap is sized from the view's current width and measured height, so the WebView
        // must already be laid out; a zero size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This draws whatever the WebView shows at that moment, so saving before the page has
        // rendered captures a partial certificate.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * METHOD TO CREATE PDF FROM THE CURRENT VIEW
     **/
    private void saveCertificatePdf() {
        // certificateResponse is only set by a successful download, so saving earlier shows an
        // error toast and stops.
        if (certificateResponse == null) {
            Toast.makeText(this, R.string.certificate_download_error, Toast.LENGTH_LONG).show();
            return;
        }

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // The page is sized in display pixels in the current orientation, e.g. a 1080 x 2340
        // portrait display gives a 1080 x 2340 page.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        float hight = displaymetrics.heightPixels;
        float width = displaymetrics.widthPixels;

        final int convertHighet = (int) hight;
        final int convertWidth = (int) width;

        PdfDocument document = new PdfDocument();
        // The document holds this single page, numbered 1.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        // Fills the page with the default paint colour, black, which the full-size bitmap then
        // covers.
        canvas.drawPaint(paint);

        Bitmap bmp2 = captureView(mCertificateWebView, convertWidth, convertHighet);
        // Stretched to the page size so the capture fills it, e.g. a 1080 x 1900 WebView capture
        // becomes 1080 x 2340.
        bmp2 = Bitmap.createScaledBitmap(bmp2, convertWidth, convertHighet, true);

        paint.setColor(Color.WHITE);
        canvas.drawBitmap(bmp2, 0, 0, null);
        document.finishPage(page);

        // CREATING DIRECTORY FOR STORING IN DOWNLOAD FOLDER
        final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Certificates");

        if (!dir.exists())
            dir.mkdirs();


        // Named from user name and course title, e.g. user A and course B give A_B.pdf; saving the
        // same course again overwrites the file.
        String fileName = certificateResponse.getUserName()+"_"+certificateResponse.getCourseTitle()+".pdf";
        File path = new File(dir, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(path);
            document.writeTo(fOut);
        } catch (IOException e) {
            DebugLog.logException(e);
            // After a failed write the toast is shown, but execution continues and the dialog
            // below still offers to open the path.
            Toast.makeText(this, R.string.certificate_download_error, Toast.LENGTH_LONG).show();
        }

        document.close();

        final File file = path;
        // ALERT DIALOG WITH MESSAGE AND CONFIRMATION OF SAVING CERTIFICATE
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.certificate_download_location) + fileName);
        builder.setCancelable(false);
        // Dismiss leaves the screen through onBackPressed, and Open hands the file to openPdfFile.
        // Cancelling is disabled, so one of the two must be chosen.
        builder.setNegativeButton(getResources().getString(R.string.dismiss), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        builder.setPositiveButton(R.string.open, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openPdfFile(file);
            }
        });
        builder.show();
    }


    /**
     * METHOD TO OPEN THE CERTIFICATE PDF WITH RESPECTIVE APP
     **/
    public void openPdfFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Gives the viewer app read access to the content URI, since the file is shared by URI
        // rather than by path.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider the app declares with a path covering this file,
        // or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.zennenor.karnatak.fileprovider", file);
        PackageManager packageManager = getPackageManager();
        intent.setDataAndType(uri, "application/pdf");
        // Checks first for an app that handles PDFs; the try also covers a start that fails after
        // the check passed.
        if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            DebugLog.logVerbose("check", "yes there is");
            try {
                startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                DebugLog.logException(e);
            }
        }
        // NO APP AVAILABLE OR STARTING IT FAILED
        DebugLog.logVerbose("check", "no there is no app to open");
        Toast.makeText(this, getResources().getString(R.string.no_app_aval), Toast.LENGTH_SHORT).show();
    }


    /**
     * METHOD TO COPY FILES ON INTERNAL STORAGE
     **/
    public void copyRawResource(String pathToImage, int resource) throws IOException {
        // Copies the raw resource byte for byte in 1024-byte chunks until read returns no more
        // data, replacing any file at the path. Both streams are closed in finally even if a write
        // fails.
        final InputStream input = getResources().openRawResource(resource);
        OutputStream output = new FileOutputStream(pathToImage);
        try {
            byte[] buffer = new byte[1024];
            int size;
            while ((size = input.read(buffer)) > 0) {
                output.write(buffer, 0, size);
            }
        } finally {
            input.close();
            output.close();
        }
    }


    /**
     * METHOD TO RETURN CERTIFICATE JSON OBJECT
     **/
    public class JsDataBridge {

        JsDataBridge(Context context) {
        }

        /**
         * Called from page JavaScript on a WebView background thread, not the main thread. It
         * returns certificateJson as a JSON string, which is built before loadUrl, so a page
         * loaded after a good response finds it set.
         */
        @JavascriptInterface
        public String getUserData() {
            return certificateJson.toString();
        }
    }
}
