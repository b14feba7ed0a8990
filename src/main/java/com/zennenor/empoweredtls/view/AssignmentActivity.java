/*
 * Shows one assignment of a course and lets the student answer it with typed text, a picked file,
 * or both. onCreate reads the assignment and course ids from the launching intent, then chains
 * three Retrofit calls: loadAssignment fills the title and HTML description,
 * checkAssignmentSubmitted asks whether an answer exists, and only when one does,
 * loadAssignmentDetail fetches it and sets up the status, remark, answer and file panels. Tapping
 * view file runs FileSizeCheckTask, which starts DownloadFileTask, which hands the saved file to
 * openFile. Picker results land in selectedFilePath, which submitAssignment uploads as a multipart
 * part together with the trimmed reply text.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssignmentDetail;
import com.zennenor.empoweredtls.model.ModelAssignmentResponse;
import com.zennenor.empoweredtls.model.ModelCheckAssignmentRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.utils.UriFileResolver;
import com.zennenor.karnatak.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Numeric request codes tie the flows together. Codes 2 and 3 are the image and document picker
 * results handled in onActivityResult. Codes 4, 5 and 6 are permission requests handled in
 * onRequestPermissionsResult. A new code has to be matched in both the request and the handler.
 */
public class AssignmentActivity extends ActivityBase {

    // Rejects input containing surrogate characters (e.g. emoji)
    public static InputFilter controlCharFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
            // Only the newly inserted range start to end is scanned; dst, the text already
            // present, is never checked. Each char is tested on its own, so either half of a
            // surrogate pair is enough to reject the edit.
            for (int i = start; i < end; i++) {
                int type = Character.getType(src.charAt(i));
                if (type == Character.SURROGATE) {
                    return "";
                }
            }
            return null;
        }
    };
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name_text)
    AppCompatTextView mNameText;
    @BindView(R.id.webView1)
    WebView mDescription;
    @BindView(R.id.replayText)
    AppCompatEditText mReplyText;
    @BindView(R.id.textAnswerTextView)
    AppCompatTextView mTextAnswer;
    @BindView(R.id.remark)
    AppCompatTextView mRemark;
    /**
     * An empty string means no file has been picked. The submit check and submitAssignment both
     * test its length, and only onActivityResult assigns it, overwriting it on each successful
     * pick.
     */
    String selectedFilePath = "";
    @BindView(R.id.AnswerRel)
    RelativeLayout mAnsweredLayout;
    @BindView(R.id.remarkRel)
    RelativeLayout mRemarkLeyout;
    /**
     * Both option rows are looked up again each time the upload sheet is inflated, so these fields
     * hold the views from the most recent sheet.
     */
    LinearLayout galleryLayout;
    LinearLayout documentsLayout;
    @BindView(R.id.file_name)
    AppCompatTextView mFileName;
    @BindView(R.id.view_file)
    AppCompatButton mViewFile;
    @BindView(R.id.upload_file)
    AppCompatImageButton mUploadFile;
    @BindView(R.id.file_answered_layout)
    RelativeLayout mAnsweredFileLayout;
    @BindView(R.id.submit)
    AppCompatButton mSubmit;
    @BindView(R.id.status)
    AppCompatTextView mStatus;
    @BindView(R.id.status_layout)
    LinearLayout mStatusLayout;
    @BindView(R.id.reply_layout)
    RelativeLayout mReplyLayout;
    /**
     * Created in DownloadFileTask.onPreExecute and read by that task's progress and completion
     * callbacks. submitAssignment declares a local dialog with the same name, which shadows this
     * field inside that method.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by DownloadFileTask on its background thread before any bytes are written. It is read
     * back by onPostExecute and by permission result code 6 to open the saved file.
     */
    String downloadedFilePath;
    /**
     * The three outcome flags are reset by each DownloadFileTask constructor and written by its
     * background thread. onPostExecute reads them in a fixed priority: not found first, then
     * failed, then no storage.
     */
    private boolean downloadSucceeded = true;
    private boolean downloadFailed = false;
    private boolean storageAvailable = true;
    /**
     * Both ids stay 0 when the launching intent lacks the matching extra, and they are still sent
     * to the server in that state.
     */
    private int assignmentId, courseId;
    private ModelAssignmentResponse assignmentResponse;
    private APIInterface apiService;
    /**
     * Built as the token type, a space and the access token. A type "Bearer" and a token "xyz"
     * give "Bearer xyz". Every API call in this class sends it.
     */
    private String authToken;
    /**
     * Written by checkAssignmentSubmitted before it calls loadAssignmentDetail, whose callback
     * branches on the value.
     */
    private boolean alreadySubmitted = false;
    /**
     * Null until a loadAssignmentDetail response arrives. FileSizeCheckTask and DownloadFileTask
     * both dereference it for the file path, so they rely on that response having been stored.
     */
    private ModelAssignmentDetail assignmentDetail;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Created once in onCreate and reused. Each tap on the upload button replaces its content view
     * with a freshly inflated sheet.
     */
    BottomSheetDialog bottomSheetDialog;

    /**
     * Used when onCreate finds no network. Back and outside touches are disabled, so OK is the
     * only way to close it, and OK only dismisses. The activity stays open with nothing loaded.
     */
    private void showNoConnectionDialog(){
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                customAlertDialog.dismiss();
            }
        });

        customAlertDialog.show();
    }

    /**
     * Settings are applied in call order, so for keys set twice the last call wins: wide viewport
     * ends up false, and JavaScript may open windows. JavaScript stays on for the server HTML
     * shown in mDescription, while file and content access are off. If any setter throws, the
     * exception is logged and every setting after it is skipped.
     */
    private void configureWebView() {
        try {
            WebSettings webSettings = mDescription.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowContentAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webSettings.setDisplayZoomControls(false);
            // 8 * 1024 gives an application cache limit of 8192 bytes.
            webSettings.setAppCacheMaxSize(8 * 1024);
            webSettings.setAppCacheEnabled(true);
            webSettings.setUseWideViewPort(false);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }


    /**
     * Copies the URL passed to execute into a fixed file under the public Downloads folder and
     * reports percent progress to the shared progressDialog. The outcome travels back through the
     * three activity flags rather than the result value, which doInBackground returns as null on
     * every path.
     */
    class DownloadFileTask extends AsyncTask<String, String, String> {

        /**
         * The constructor runs on the UI thread before execute, so it clears the outcome of any
         * earlier download before this task's background work writes the flags.
         */
        public DownloadFileTask() {
            downloadSucceeded = true;
            downloadFailed = false;
            storageAvailable = true;
        }

        @Override
        protected String doInBackground(String... url) {
            int count;

            try {

                // Only url[0] is read. The connection supplies the content length, and the bytes
                // are then read through a separate stream opened with uri.openStream().
                URL uri = new URL(url[0]);
                URLConnection connection = uri.openConnection();
                connection.connect();
                // This length is the divisor for the progress percentage. With 2048 bytes and full
                // 1024-byte reads, progress goes 50 then 100.
                final int lenghtOfFile = connection.getContentLength();

                // Every download overwrites the same file: "assignment" plus the extension of the
                // stored path. A path ending in report.pdf becomes
                // Downloads/Assignment/assignment.pdf.
                final File folder = new File((Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS)), "Assignment");
                // The result of mkdirs is not checked. If the folder still can't be made, the
                // FileOutputStream below throws FileNotFoundException, which is handled like a
                // missing file.
                if (!folder.exists())
                    folder.mkdirs();

                String path = "assignment" + getFileExtension(assignmentDetail.getFilePath());
                final File filename = new File(folder + "/" + path);
                downloadedFilePath = filename.toString();

                OutputStream output = new FileOutputStream(downloadedFilePath);
                // Input is buffered in 8192-byte blocks but copied 1024 bytes at a time, so each
                // loop pass publishes progress at most once per 1024 bytes.
                final InputStream input = new BufferedInputStream(uri.openStream(), 8192);

                long total = 0;
                byte data[] = new byte[1024];

                while ((count = input.read(data)) != -1) {
                    // Each chunk is written only while the task is still running and the device is
                    // online. A cancel from the dialog, or a lost connection, ends the loop as a
                    // failed download.
                    if (!isCancelled() && NetworkUtils.isConnected(AssignmentActivity.this)) {
                        // The percentage is computed in long arithmetic before the int cast. 512
                        // of 2048 bytes gives 51200 / 2048 = 25, published as the string "25".
                        total += count;
                        // publishing the progress....
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        // writing data to file
                        output.write(data, 0, count);
                    } else {
                        // After this break, the partial file is still flushed and closed below.
                        // Only the flag tells onPostExecute not to open it.
                        downloadFailed = true;
                        break;
                    }

                }

                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();

            } catch (FileNotFoundException e) {
                // HttpURLConnection throws FileNotFoundException for a 404 response, and
                // FileOutputStream throws it when the target can't be created. Both cases show the
                // 404 message.
                downloadSucceeded = false;
                e.printStackTrace();
            } catch (IOException e) {
                // ENOSPC in the exception text marks a full disk. That sets downloadFailed false
                // and storageAvailable false, so onPostExecute shows the no-storage message. Any
                // other I/O error sets downloadFailed and shows the generic download error.
                downloadSucceeded = true;
                downloadFailed = !e.toString().contains("ENOSPC");
                String errorDebug = e.toString();
                storageAvailable = errorDebug.contains("ENOSPC") ? false : true;
            } catch (Exception e) {
                // Any other exception, such as a null assignmentDetail, ends as the generic
                // download error.
                downloadSucceeded = true;
                downloadFailed = true;
                storageAvailable = true;
                String errorDebug = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String dest_file_path) {
            // The early return stops dismissing a dialog or showing a toast for an activity that
            // is gone. isDestroyed exists only from API 17, so older releases test isFinishing
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isDestroyed())
                    return;
            } else {
                if (isFinishing())
                    return;
            }

            // Failures while dismissing or showing toasts end here. IllegalArgumentException is
            // dropped without logging, and any other exception is logged.
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog.cancel();
                }

                // Only a run with all three flags clean opens the file. Without read permission it
                // requests it with code 6, and onRequestPermissionsResult then calls openFile.
                if (downloadSucceeded && !downloadFailed && storageAvailable) {
                    if (hasReadPermission()) {
                        openFile(downloadedFilePath);
                    } else {
                        ActivityCompat.requestPermissions(AssignmentActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 6);
                    }
                } else {
                    Toast toastDownloadError = null;
                    // The chain follows the flag priority. A missing file wins over a failed copy,
                    // which wins over a full disk, and the final else is the same generic error as
                    // downloadFailed.
                    if (!downloadSucceeded) {
                        toastDownloadError = Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.error404), Toast.LENGTH_SHORT);
                    } else if (downloadFailed) {
                        toastDownloadError = Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT);
                    } else if (!storageAvailable) {
                        toastDownloadError = Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT);
                    } else {
                        toastDownloadError = Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT);
                    }
                    if (toastDownloadError != null)
                        toastDownloadError.show();
                }

            } catch (IllegalArgumentException ex) {
            } catch (Exception ex) {
                DebugLog.logVerbose("ex", ex.getMessage());
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Parses the string that doInBackground published. The dialog's max of 100 makes the
            // value a percentage.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(AssignmentActivity.this);
            progressDialog.setMessage("Fetching file...");
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                    getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            cancel(true);
                        }
                    });
            progressDialog.show();
        }
    }

    /**
     * Returns the text from the last dot onward, dot included, so "docs/a.report.pdf" gives
     * ".pdf". A null path, or one without any dot, gives null.
     */
    private String getFileExtension(String filePath) {
        String extension = null;
        if (filePath != null && filePath.lastIndexOf('.') != -1)
            extension = filePath.substring(filePath.lastIndexOf('.'));
        return extension;
    }

    /**
     * Wraps the file in a FileProvider content URI, guesses the MIME type from the name, and
     * starts an ACTION_VIEW with read permission granted on that URI. A missing file, no resolving
     * activity, or ActivityNotFoundException all fall through to showNoAppDialog. Only a
     * successful start returns early.
     */
    private void openFile(String downloadedFilePath) {
        File file = new File(downloadedFilePath);
        if (file.exists()) {
            // The authority must match a provider declared in the app manifest, and the file must
            // lie under one of that provider's configured paths, or getUriForFile throws
            // IllegalArgumentException.
            Uri path = FileProvider.getUriForFile(this, "com.zennenor.karnatak.fileprovider", file);
            PackageManager packageManager = getPackageManager();

            // guessContentTypeFromName can return null for an unknown extension. The intent then
            // carries the URI with no type.
            String mimeType = URLConnection.guessContentTypeFromName(file.getName());

            Intent viewFileIntent = new Intent(Intent.ACTION_VIEW);
            viewFileIntent.setDataAndType(path, mimeType);
            viewFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            viewFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            int flag = PackageManager.MATCH_DEFAULT_ONLY;
            // From API 23, MATCH_ALL lets resolveActivity consider activities without the default
            // category. Earlier releases only match default activities.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag = PackageManager.MATCH_ALL;
            }
            if (packageManager.resolveActivity(viewFileIntent, flag) != null) {
                DebugLog.logVerbose("check", "yes there is");
                // There is an app!
                try {
                    startActivity(viewFileIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            DebugLog.logVerbose("check", "no there is no app to open");
        }
        showNoAppDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 1:
                        break;
                    case 2:
                        try {
                            selectedFilePath = UriFileResolver.getFilePath(this, data.getData());
                            Log.wtf("_FILE_NAME", selectedFilePath);
                            Log.wtf("IS_FILE_", String.valueOf(new File(selectedFilePath).isFile()));
                            String.valueOf(new File(selectedFilePath).isFile());
                            mFileName.setText(new File(selectedFilePath).getName());
                        } catch (Exception e) {
                            DebugLog.logException(e);
                        }
                        break;
                    case 3:
                        if (resultCode == RESULT_OK) {
                            try {
                                selectedFilePath = UriFileResolver.getFilePath(this, data.getData());
                                mFileName.setText(new File(selectedFilePath).getName());
                            } catch (Exception e) {
                                DebugLog.logException(e);
                            }
                        }
                        break;
                }
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment);
        ButterKnife.bind(this);

        // FLAG_SECURE blocks screenshots and hides the window content in the recent apps list
        // while the static switch is on.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // A null action bar throws inside this block, and the exception is only logged, so the
        // screen still opens without the up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        if (getIntent().hasExtra("ASSIGNMENT_ID")) {
            assignmentId = getIntent().getExtras().getInt("ASSIGNMENT_ID");
        } else {
            assignmentId = 0;
        }

        if (getIntent().hasExtra("COURSE_CODE")) {
            courseId = getIntent().getExtras().getInt("COURSE_CODE");
        } else {
            courseId = 0;
        }

        configureWebView();

        apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
        authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        mReplyText.setFilters(new InputFilter[]{controlCharFilter});
        // The spinner shown here is hidden only by the callbacks of the load chain. Without a
        // network, nothing is requested and the panels keep their layout defaults.
        if (NetworkUtils.isConnected(this)) {
            mProgressBar.setVisibility(View.VISIBLE);
            loadAssignment();
        }else {
            showNoConnectionDialog();
        }

        // Write permission is needed because the download goes to the public Downloads folder.
        // Request code 5 makes onRequestPermissionsResult click this button again once permission
        // is granted.
        mViewFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasWritePermission()) {
                    FileSizeCheckTask task = new FileSizeCheckTask();
                    task.execute();
                } else {
                    ActivityCompat.requestPermissions(AssignmentActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                }
            }
        });

        // Submission goes through a confirmation dialog. On OK, it needs non-empty trimmed reply
        // text or a picked file, so a reply of only spaces with no file shows the toast instead of
        // calling submitAssignment.
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.warning));
                    modelAlertDialog.setAlertMsg(getString(R.string.submit_y_n));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(true);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));

                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssignmentActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            try {
                                customAlertDialog.dismiss();
                                String reply = mReplyText.getText().toString().trim();
                                if (reply != null && (reply.length() > 0 || selectedFilePath.length() > 0)) {
                                    submitAssignment(selectedFilePath);
                                } else {
                                    Toast.makeText(AssignmentActivity.this, "Please submit assignment with at least one submission type.", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                DebugLog.logException(e);
                            }
                        }
                    });
                    customAlertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
                        @Override
                        public void onNegativeClick() {
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A fresh sheet is inflated on every tap and replaces the previous content, so the two
        // option rows and the close button are bound anew each time. Without read permission it
        // requests it with code 4, whose grant opens the document picker.
        mUploadFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasReadPermission()) {
                    final View sheetView = getLayoutInflater().inflate(R.layout.assignment_buttom_sheet_dialogue_layout, null);
                    sheetView.startAnimation(AnimationUtils.loadAnimation(AssignmentActivity.this, R.anim.buttomsheet_up_anim));
                    bottomSheetDialog.setContentView(sheetView);
                    // With cancel disabled, back and outside touches don't close the sheet. Only
                    // the close button or one of the options dismisses it.
                    bottomSheetDialog.setCancelable(false);
                    final AppCompatImageView closeButton = sheetView.findViewById(R.id.closeDialog);
                    documentsLayout = sheetView.findViewById(R.id.documents);
                    galleryLayout = sheetView.findViewById(R.id.galery);
                    documentsLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each option first runs the close button's handler, which plays the
                            // slide-down animation and dismisses the sheet, then starts its
                            // picker.
                            closeButton.performClick();
                            openDocumentPicker();
                        }
                    });
                    galleryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            closeButton.performClick();
                            openImagePicker();
                        }
                    });
                    bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    });


                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Animation animation = AnimationUtils.loadAnimation(AssignmentActivity.this, R.anim.buttomsheet_animation_down);
                            sheetView.startAnimation(animation);
                            bottomSheetDialog.dismiss();
                        }
                    });
                    bottomSheetDialog.show();
                } else {
                    ActivityCompat.requestPermissions(AssignmentActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
                }
            }
        });
    }

    /**
     * Attaches the file, when a path is given, as multipart field fileForUpload, and sends a
     * whitespace-only reply as null. The two leading null arguments of uploadAssignment are passed
     * as null. A 200 response toasts and finishes. Other statuses only close the progress dialog,
     * so the form stays open for another try.
     */
    private void submitAssignment(String filePath) {
        final ProgressDialog progressDialog = new ProgressDialog(AssignmentActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        MultipartBody.Part file = null;
        if (filePath != null && filePath.length() > 0) {
            File fileformUpload = new File(filePath);
            String type = URLConnection.guessContentTypeFromName(fileformUpload.getName());
            // The MediaType is null when the name gives no guess. The body reads the file from
            // disk when the request is written, so the file must still exist at send time.
            RequestBody requestFile = RequestBody.create(type != null ? MediaType.parse(type) : null, fileformUpload);
            String name = fileformUpload.getName();
            file = MultipartBody.Part.createFormData("fileForUpload", fileformUpload.getName(), requestFile);
        }

        String reply = mReplyText.getText().toString().trim();
        // After trim, a reply of only spaces has length 0 and is sent as null.
        if (reply != null && reply.length() == 0)
            reply = null;
        Call<ModelAssignmentDetail> call = apiService.uploadAssignment(authToken,
                null, null, reply, assignmentId, courseId, file);
        call.enqueue(new Callback<ModelAssignmentDetail>() {
            @Override
            public void onResponse(Call<ModelAssignmentDetail> call, Response<ModelAssignmentDetail> response) {
                progressDialog.dismiss();
                if (response.code() == 200) {
                    try {
                        Toast.makeText(AssignmentActivity.this, "Assignment submit successfully.", Toast.LENGTH_SHORT).show();
                        finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelAssignmentDetail> call, Throwable t) {
                progressDialog.dismiss();
                // A network or conversion failure keeps the activity open, so the user can tap
                // submit again with the same reply and file.
                Toast.makeText(AssignmentActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                t.getMessage();
            }
        });
    }

    /**
     * Shown by openFile when the downloaded file is missing or no installed activity can view it.
     * Unlike the no-connection dialog, back or an outside touch also closes it.
     */
    private void showNoAppDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.failure));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.no_app_aval));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                customAlertDialog.dismiss();
            }
        });

        customAlertDialog.show();
    }

    /**
     * Probes the attachment with a HEAD request before downloading. A usable length starts
     * DownloadFileTask on the same URL, while -1 or a null result shows "File not found". The
     * strings passed to execute are not read, and the view-file handler passes none.
     */
    public class FileSizeCheckTask extends AsyncTask<String, Void, Integer> {

        public FileSizeCheckTask() {
        }

        @Override
        protected Integer doInBackground(String... strings) {
            URL url;
            HttpURLConnection urlConnection = null;
            int filesize = -1;

            try {
                // The URL is the API base URL concatenated with the stored file path. The same
                // concatenation is rebuilt in onPostExecute and passed to DownloadFileTask, so all
                // three must stay in step.
                String pdfUrl = ApiClient.baseUrl + assignmentDetail.getFilePath();
                url = new URL(pdfUrl);
                try {
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("HEAD");
                    // getInputStream sends the request and throws FileNotFoundException on a 404,
                    // which gives -1 like any other error. A response without Content-Length also
                    // yields -1, so it reads as not found.
                    InputStream is = urlConnection.getInputStream();
                    filesize = urlConnection.getContentLength();
                } catch (FileNotFoundException e) {
                    filesize = -1;
                } catch (Exception e) {
                    filesize = -1;
                } finally {
                    urlConnection.disconnect();
                }
                return filesize;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer filesize) {
            if (filesize == null) {
                filesize = -1;
            }
            String fileString = String.valueOf(filesize.intValue());


            ContextWrapper contextWrapper = new ContextWrapper(AssignmentActivity.this);
            File directory = new File(contextWrapper.getFilesDir(), "CourseContent");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            int length = (ApiClient.baseUrl + assignmentDetail.getFilePath())
                    .length();
            int pos = (ApiClient.baseUrl + assignmentDetail.getFilePath()).lastIndexOf("/") + 1;
            String fileName = (ApiClient.baseUrl + assignmentDetail.getFilePath()).substring(pos, length);
            File file = new File(fileName);
            String fileSize = String.valueOf(file.length());
            // -1 covers every failed probe: not found, network error, or no length header.
            if (filesize == -1) {
                Toast.makeText(AssignmentActivity.this, "File not found", Toast.LENGTH_SHORT).show();
            } else {
                // Connectivity is checked again because time has passed since the probe, and
                // DownloadFileTask would otherwise fail on its first chunk.
                if (!NetworkUtils.isConnected(AssignmentActivity.this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AssignmentActivity.this);
                    builder.setTitle(getResources().getString(R.string.warning));
                    builder.setMessage(getResources().getString(R.string.noInternet));
                    builder.setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    StatFs stat = null;
                    // getBlockCount counts every block of the volume, so bytesAvailable is the
                    // volume's total size. For example, 4096-byte blocks times 1,000,000 blocks
                    // gives 4,096,000,000 bytes. A shortage at write time is reported by
                    // DownloadFileTask's ENOSPC branch.
                    stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    long bytesAvailable =
                            (long) stat.getBlockSize() * (long) stat.getBlockCount();
                    long megAvailable = bytesAvailable / (1024 * 1024);
                    if (filesize < bytesAvailable) {
                        DownloadFileTask downloadFileTask =
                                new DownloadFileTask();
                        downloadFileTask.execute(ApiClient.baseUrl + assignmentDetail.getFilePath());
                    } else {
                        Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }


    }

    /**
     * Asks the server whether this user has already answered, sending page 1, page size 10, and
     * null status and user. true chains loadAssignmentDetail with the spinner up, and false shows
     * only the reply form. A non-200 status, an exception or a failure closes the activity. A 200
     * with an empty body only hides the spinner, leaving the panels hidden.
     */
    private void checkAssignmentSubmitted() {
        ModelCheckAssignmentRequest checkAssignmentRequest = new ModelCheckAssignmentRequest();
        checkAssignmentRequest.setAssignmentId(assignmentId);
        checkAssignmentRequest.setCourseId(courseId);
        checkAssignmentRequest.setPage(1);
        checkAssignmentRequest.setPageSize(10);
        checkAssignmentRequest.setStatus(null);
        checkAssignmentRequest.setUserId(null);
        Call<Boolean> call = apiService.checkAssignmentSubmit(authToken, checkAssignmentRequest);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            boolean isSubmitted = response.body().booleanValue();
                            if (isSubmitted) {
                                // alreadySubmitted must be set before loadAssignmentDetail runs,
                                // because its callback reads the flag to choose panels.
                                alreadySubmitted = true;
                                mProgressBar.setVisibility(View.VISIBLE);
                                loadAssignmentDetail();
                            } else {
                                alreadySubmitted = false;
                                mAnsweredFileLayout.setVisibility(View.GONE);
                                mAnsweredLayout.setVisibility(View.GONE);
                                mStatusLayout.setVisibility(View.GONE);
                                mReplyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mProgressBar.setVisibility(View.GONE);
                        }

                    } else {
                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                } catch (Exception e) {
                    mProgressBar.setVisibility(View.GONE);
                    DebugLog.logException(e);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    finish();
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });
    }

    private void openDocumentPicker() {
        if (hasReadPermission()) {
            String[] mimeTypes =
                    {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                            "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .ppt & .pptx
                            "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
                            "text/plain", "application/pdf"};

            Intent intent = new Intent();

            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
                if (mimeTypes.length > 0) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                }
            } else {
                String mimeTypesStr = "";
                for (String mimeType : mimeTypes) {
                    mimeTypesStr += mimeType + "|";
                }
                // The substring cuts the trailing separator, so the last two entries alone would
                // give "text/plain|application/pdf".
                intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
            }


            startActivityForResult(intent, 3);
        } else {
            ActivityCompat.requestPermissions(AssignmentActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
        }
    }

    private void openImagePicker() {
        if (hasReadPermission()) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // createChooser makes the user pick an app each time instead of using a remembered
            // default. The result returns with code 2.
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
        } else {
            ActivityCompat.requestPermissions(AssignmentActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
        }
    }

    /**
     * First call of the load chain. A 200 with a body shows the name and renders the description
     * as HTML. An empty 200 or a 204 blanks the name and hides the description, and other statuses
     * leave both as they are. Unless something throws, the answer panels are hidden and
     * checkAssignmentSubmitted runs next, so the spinner stays up until it answers.
     */
    private void loadAssignment() {
        Call<ModelAssignmentResponse> call = apiService.getAssignment(authToken, assignmentId);
        call.enqueue(new Callback<ModelAssignmentResponse>() {
            @Override
            public void onResponse(Call<ModelAssignmentResponse> call, Response<ModelAssignmentResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            assignmentResponse = response.body();
                            mNameText.setText(assignmentResponse.getName());
                            // A null base URL makes the page load as about:blank, so relative
                            // links and images in the description have nothing to resolve against.
                            mDescription.loadDataWithBaseURL(null, assignmentResponse.getDescription(), "text/html", null, null);
                        } else {
                            mNameText.setText("");
                            mDescription.setVisibility(View.GONE);
                        }
                    } else if (response.code() == 204) {
                        mNameText.setText("");
                        mDescription.setVisibility(View.GONE);
                    }
                    mReplyLayout.setVisibility(View.GONE);
                    mAnsweredFileLayout.setVisibility(View.GONE);
                    mAnsweredLayout.setVisibility(View.GONE);
                    mStatusLayout.setVisibility(View.GONE);
                    checkAssignmentSubmitted();
                } catch (Exception e) {
                    mProgressBar.setVisibility(View.GONE);
                    DebugLog.logException(e);
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelAssignmentResponse> call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });
    }

    /**
     * Fetches the stored submission with the same request fields as checkAssignmentSubmitted.
     * Status is compared ignoring case. Approved and rejected show the remark, and pending hides
     * it. Only rejected reopens the reply form. A status outside these three leaves the panels as
     * checkAssignmentSubmitted left them. A null body or status throws, and the exception is only
     * logged.
     */
    private void loadAssignmentDetail() {
        ModelCheckAssignmentRequest checkAssignmentRequest = new ModelCheckAssignmentRequest();
        checkAssignmentRequest.setAssignmentId(assignmentId);
        checkAssignmentRequest.setCourseId(courseId);
        checkAssignmentRequest.setPage(1);
        checkAssignmentRequest.setPageSize(10);
        checkAssignmentRequest.setStatus(null);
        checkAssignmentRequest.setUserId(null);
        Call<ModelAssignmentDetail> call = apiService.getAssignmentById(authToken, checkAssignmentRequest);

        call.enqueue(new Callback<ModelAssignmentDetail>() {
            @Override
            public void onResponse(Call<ModelAssignmentDetail> call, Response<ModelAssignmentDetail> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    assignmentDetail = response.body();
                    String tempAnswer = assignmentDetail.getTextAnswer();

                    // One pair of surrounding double quotes is removed, so "\"done\"" becomes
                    // "done". A bare pair of quotes becomes empty, and the text panel is then
                    // hidden.
                    if (tempAnswer != null && tempAnswer.startsWith("\"") && tempAnswer.endsWith("\"")) {
                        tempAnswer = tempAnswer.substring(1, tempAnswer.length() - 1);
                        assignmentDetail.setTextAnswer(tempAnswer);
                    }
                    if (alreadySubmitted) {
                        if (assignmentDetail.getStatus().equalsIgnoreCase("approved")) {
                            mStatusLayout.setVisibility(View.VISIBLE);
                            mStatus.setText(assignmentDetail.getStatus());
                            mStatus.setBackground(ContextCompat.getDrawable(AssignmentActivity.this, R.drawable.assignment_status_approve_bg));
                            Drawable myDrawable = getResources().getDrawable(R.drawable.ic_check);
                            // setCompoundDrawables uses the drawable's own bounds, unlike the
                            // intrinsic-bounds variant. Without the 60 by 60 bounds the icon would
                            // draw at zero size.
                            myDrawable.setBounds(0, 0, 60, 60);
                            mStatus.setCompoundDrawables(myDrawable, null, null, null);


                            if (assignmentDetail.getTextAnswer() != null && assignmentDetail.getTextAnswer().length() > 0) {
                                mAnsweredLayout.setVisibility(View.VISIBLE);
                                mTextAnswer.setText(assignmentDetail.getTextAnswer());
                            } else {
                                mAnsweredLayout.setVisibility(View.GONE);
                            }
                            if (assignmentDetail.getFilePath() != null && assignmentDetail.getFilePath().length() > 0) {
                                mAnsweredFileLayout.setVisibility(View.VISIBLE);
                            } else {
                                mAnsweredFileLayout.setVisibility(View.GONE);
                            }
                            mReplyLayout.setVisibility(View.GONE);
                            mRemarkLeyout.setVisibility(View.VISIBLE);
                            mRemark.setText(assignmentDetail.getRemark());
                        } else if (assignmentDetail.getStatus().equalsIgnoreCase("pending")) {
                            mStatusLayout.setVisibility(View.VISIBLE);
                            // Only the pending branch sets the text colour. Approved and rejected
                            // keep whatever colour the view already has.
                            mStatus.setTextColor(getResources().getColor(R.color.colorBlack));
                            mStatus.setText(assignmentDetail.getStatus());
                            mStatus.setBackground(ContextCompat.getDrawable(AssignmentActivity.this, R.drawable.assignment_status_pending_back));
                            Drawable myDrawable = getResources().getDrawable(R.drawable.ic_pending_state);
                            myDrawable.setBounds(0, 0, 60, 60);
                            mStatus.setCompoundDrawables(myDrawable, null, null, null);

                            if (assignmentDetail.getFilePath() != null && assignmentDetail.getFilePath().length() > 0) {
                                mAnsweredFileLayout.setVisibility(View.VISIBLE);
                            } else {
                                mAnsweredFileLayout.setVisibility(View.GONE);
                            }
                            if (assignmentDetail.getTextAnswer() != null && assignmentDetail.getTextAnswer().length() > 0) {
                                mAnsweredLayout.setVisibility(View.VISIBLE);
                                mTextAnswer.setText(assignmentDetail.getTextAnswer());
                            } else {
                                mAnsweredLayout.setVisibility(View.GONE);
                            }
                            mReplyLayout.setVisibility(View.GONE);
                            mRemarkLeyout.setVisibility(View.GONE);
                        } else if (assignmentDetail.getStatus().equalsIgnoreCase("Rejected")) {
                            mStatusLayout.setVisibility(View.VISIBLE);
                            mStatus.setText(assignmentDetail.getStatus());
                            mStatus.setBackground(ContextCompat.getDrawable(AssignmentActivity.this, R.drawable.assignment_status_reject_bg));
                            Drawable myDrawable = getResources().getDrawable(R.drawable.ic_error_white);
                            myDrawable.setBounds(0, 0, 60, 60);
                            mStatus.setCompoundDrawables(myDrawable, null, null, null);
                            // Rejected is the only status that shows the reply form alongside the
                            // earlier answer and the remark.
                            mReplyLayout.setVisibility(View.VISIBLE);
                            if (assignmentDetail.getFilePath() != null && assignmentDetail.getFilePath().length() > 0) {
                                mAnsweredFileLayout.setVisibility(View.VISIBLE);
                            } else {
                                mAnsweredFileLayout.setVisibility(View.GONE);
                            }
                            if (assignmentDetail.getTextAnswer() != null && assignmentDetail.getTextAnswer().length() > 0) {
                                mAnsweredLayout.setVisibility(View.VISIBLE);
                                mTextAnswer.setText(assignmentDetail.getTextAnswer());
                            } else {
                                mAnsweredLayout.setVisibility(View.GONE);
                            }
                            mRemarkLeyout.setVisibility(View.VISIBLE);
                            mRemark.setText(assignmentDetail.getRemark());
                        }
                    } else {
                        mReplyLayout.setVisibility(View.VISIBLE);
                        mAnsweredFileLayout.setVisibility(View.GONE);
                        mAnsweredLayout.setVisibility(View.GONE);
                        mStatusLayout.setVisibility(View.GONE);
                        mRemarkLeyout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ModelAssignmentDetail> call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });
    }

    /**
     * Read permission gates the upload sheet and both pickers, which use request code 4. It also
     * gates opening a finished download, which uses code 6.
     */
    private boolean hasReadPermission() {
        return (ContextCompat.checkSelfPermission(AssignmentActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Write permission gates only the view-file flow, which uses request code 5.
     */
    private boolean hasWritePermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The image and document options share code 4, so a grant always opens the document picker
        // even when the image option asked. Code 6 does not read grantResults and calls openFile
        // on the last downloaded path.
        switch (requestCode) {
            case 4:
                // An interrupted request returns an empty grantResults, which counts as a denial
                // here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openDocumentPicker();
                } else {
                    Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                }
                break;
            // This repeats the view-file click once write permission is granted. A denial only
            // shows a message.
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mViewFile.performClick();
                } else {
                    Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                }
                break;
            case 6:
                openFile(downloadedFilePath);
                break;

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
        authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
