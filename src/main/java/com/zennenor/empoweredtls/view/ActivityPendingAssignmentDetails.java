/*
 * Shows one pending assignment passed in through the launching intent. The student picks a file,
 * which is uploaded as soon as it is chosen, and then submits the assignment with a comment. A
 * picked file flows from onActivityResult into filePath and then into uploadAssignmentFile, and a
 * 200 reply is kept in uploadResponse and copied into pendingDetails. submitAssignment later reads
 * uploadResponse, or falls back to the path and MIME type already in pendingDetails, and the
 * screen closes after any submit reply. The storage permission request and the content picker
 * share request code 100, and both network calls send the authToken built in onCreate.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssignmentUpdateRequest;
import com.zennenor.empoweredtls.model.ModelPendingAssignDetails;
import com.zennenor.empoweredtls.model.ModelPendingAssignUpdateREsponse;
import com.zennenor.empoweredtls.model.ModelUploadAssignmentResponse;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.MediaTypeUtils;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.utils.UriFileResolver;
import com.zennenor.karnatak.R;

import droidninja.filepicker.FilePickerConst;
import droidninja.filepicker.utils.ContentUriUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPendingAssignmentDetails extends ActivityBase implements EasyPermissions.PermissionCallbacks {

    Toolbar toolbar;
    AppCompatTextView textSubjectName;
    AppCompatTextView textPaperName;
    AppCompatTextView textAssignName;
    AppCompatTextView textAssignDetails;
    AppCompatTextView textApplicableDate;
    AppCompatTextView texDueDate;
    AppCompatButton buttonChooseFile;
    AppCompatTextView textFilePath;
    AppCompatButton buttonSaveAssignment;
    AppCompatEditText editStudentComment;
    AppCompatButton btnCancel;
    AppCompatButton btnStudentPreview;
    AppCompatButton btnTeacherPreview;
    ProgressDialog progressDialog;
    /**
     * Absolute path of the most recently picked file. It stays empty until a pick resolves, and
     * while it is empty uploadAssignmentFile sends no file part.
     */
    private String filePath = "";
    /**
     * Authorization value built in onCreate as token type, a space, then access token, so "Bearer"
     * and "abc" give "Bearer abc". It stays empty if reading the session's login response throws.
     */
    private String authToken = "";

    /**
     * Assignment read from the intent extra "pendingAssignDetails". A successful upload overwrites
     * its response path and MIME type.
     */
    ModelPendingAssignDetails pendingDetails;
    /**
     * Reply of the last successful upload. It is null until then, which makes submitAssignment
     * fall back to the values in pendingDetails.
     */
    ModelUploadAssignmentResponse uploadResponse;
    /**
     * Replaced by the "SELECTED_DOCS" list on a document-picker result, and only its first entry
     * is used.
     */
    ArrayList<Uri> selectedUris = new ArrayList<>();
    APIInterface apiInterface;

    /**
     * Builds a failure alert whose only button is a positive one that dismisses it. The window
     * wraps its content on a transparent background, and the back key or a tap outside also
     * cancels it.
     */
    private static void showNoAppAlert(Context context) {
        ModelAlertDialog _dialog = new ModelAlertDialog();
        _dialog.setSuccess(false);
        _dialog.setInfo(false);
        _dialog.setAlertTitle(context.getResources().getString(R.string.failure));
        _dialog.setAlertMsg(context.getResources().getString(R.string.no_app_aval));
        _dialog.setPositiveEnabled(true);
        _dialog.setNegativeEnabled(false);
        _dialog.setNeutralEnabled(false);
        _dialog.setTextPositiveBtn(context.getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(context, _dialog);
        alertDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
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

    /**
     * Chooses a viewer type from the MIME type guessed from the file's extension, then starts
     * OpenMediaActivity or shows the no-app alert. Checks run in the order image, video, audio,
     * PDF, PowerPoint, and the first match wins. A name ending in ".pdf" guesses
     * "application/pdf", and if no media check claims it, it is sent with Type "application/pdf".
     */
    private void openFilePreview(String file_name) {

        Intent iOpen = new Intent(this, OpenMediaActivity.class);
        iOpen.putExtra("IsOnline", true);
        String fileNameFromPath = null;
        try {
            // The guess is null when the extension maps to no known type.
            fileNameFromPath = URLConnection.guessContentTypeFromName(file_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MediaTypeUtils.isImageType(MediaTypeUtils.resolveMediaType(fileNameFromPath))) {
            try {
                iOpen.putExtra("Type", "image");
                iOpen.putExtra("OnLinePath", ApiClient.baseUrl + file_name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (MediaTypeUtils.isVideoType(MediaTypeUtils.resolveMediaType(fileNameFromPath))) {
            try {
                iOpen.putExtra("Type", "video");
                // Video is the only branch that passes the stored path as it is; every other
                // branch prepends ApiClient.baseUrl.
                iOpen.putExtra("OnLinePath", file_name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (MediaTypeUtils.isAudioType(MediaTypeUtils.resolveMediaType(fileNameFromPath))) {
            try {
                iOpen.putExtra("Type", "audio");
                iOpen.putExtra("OnLinePath", ApiClient.baseUrl + file_name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fileNameFromPath.equalsIgnoreCase("application/pdf")) {
            try {
                iOpen.putExtra("Type", "application/pdf");
                iOpen.putExtra("OnLinePath", ApiClient.baseUrl + file_name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fileNameFromPath.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.presentationml.presentation") || fileNameFromPath.equalsIgnoreCase("application/vnd.ms-powerpoint")) {
            try {
                // For both PowerPoint formats the MIME string itself becomes the Type extra.
                iOpen.putExtra("Type", fileNameFromPath);
                iOpen.putExtra("OnLinePath", ApiClient.baseUrl + file_name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Shows the alert and returns without starting the viewer.
            showNoAppAlert(this);
            return;
        }

        startActivity(iOpen);
    }

    /**
     * Uses request code 100, which onActivityResult treats as this content picker, and the picker
     * accepts any MIME type and several selections. Without read permission it asks for it, also
     * under code 100, instead of opening the picker.
     */
    private void openFilePicker() {
        if (hasStoragePermission()) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, 100);

        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        }
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Needs pendingDetails to be set first. Both dates are reformatted by
     * AppUtils.formatIsoDateMonthDayYear rather than shown raw.
     */
    private void bindAssignmentDetails() {
        textSubjectName.setText(pendingDetails.getSubjectName());
        textPaperName.setText(pendingDetails.getPaperName());
        textAssignName.setText(pendingDetails.getAssignmentTitle());
        textAssignDetails.setText(pendingDetails.getAssignmentDescription());
        textApplicableDate.setText(AppUtils.formatIsoDateMonthDayYear(pendingDetails.getApplicableDate()));
        texDueDate.setText(AppUtils.formatIsoDateMonthDayYear(pendingDetails.getDueDate()));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    /**
     * Only a permanent denial, where asking again shows no system prompt, opens the app settings
     * screen. An ordinary denial does nothing, so the student can tap choose again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Handles two pick paths. Code FilePickerConst.REQUEST_CODE_DOC reads the first URI of
     * "SELECTED_DOCS", shows its path and uploads. Code 100 skips straight to the block below,
     * which resolves data.getData(). Any other code, or a result other than RESULT_OK, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode != 100) {
                if (requestCode != FilePickerConst.REQUEST_CODE_DOC) {
                    return;
                }
                if (data != null) {
                    try {
                        selectedUris = data.getParcelableArrayListExtra("SELECTED_DOCS");
                        // An empty list throws here, and the catch returns before any upload.
                        Uri fileUri = selectedUris.get(0);
                        filePath = ContentUriUtils.INSTANCE.getFilePath(this, fileUri);
                        textFilePath.setText(filePath);
                        uploadAssignmentFile();
                    } catch (Exception e) {
                        DebugLog.logException(e);
                        return;
                    }

                }
            }
            // request code 234 continues into the handling of the picked content below
            try {
                if (data != null) {
                    // If the URI resolves to no path, new File(null) below throws a
                    // NullPointerException that the catch logs, so nothing is uploaded.
                    final String FilePath = UriFileResolver.getFilePath(this, data.getData());
                    Log.wtf("_FILE_NAME", FilePath);
                    Log.wtf("IS_FILE_", String.valueOf(new File(FilePath).isFile()));
                    String.valueOf(new File(FilePath).isFile());
                    // Only the file name is shown, while filePath keeps the full path for the
                    // upload.
                    textFilePath.setText(new File(FilePath).getName());
                    filePath = FilePath;
                    uploadAssignmentFile();

                }

            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views in it and fills
        // the widget fields.
        setContentView(R.layout.activity_pending_assignment_details);
        ButterKnife.bind(this);
        if (SubjectIcons.cacheEnabled) {
            // disables screenshot
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, in which case the catch only logs and the screen
        // has no up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        try {
            // If the session has no login response, the token line throws after apiInterface is
            // already created, which leaves authToken empty.
            apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

        } catch (Exception e) {
            DebugLog.logException(e);
        }
        try {
            Intent iFetched = getIntent();
            if (iFetched != null) {
                pendingDetails = (ModelPendingAssignDetails) iFetched.getSerializableExtra("pendingAssignDetails");
            }
            // Each preview button is hidden when its path is null or empty. A null pendingDetails
            // throws here, and the catch logs it.
            if (pendingDetails.getResponseFilePath() == null || pendingDetails.getResponseFilePath().equalsIgnoreCase("") || pendingDetails.getResponseFilePath().isEmpty()) {
                btnStudentPreview.setVisibility(View.GONE);
            }
            if (pendingDetails.getFilePath() == null || pendingDetails.getFilePath().equalsIgnoreCase("") || pendingDetails.getFilePath().isEmpty()) {
                btnTeacherPreview.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // The spinner is shared by the upload and the submit; each shows it before enqueueing and
        // dismisses it in every callback branch.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please Wait...");
        // Runs after pendingDetails is read, because it reads that object's fields.
        bindAssignmentDetails();
        buttonChooseFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDocClicked();
            }
        });
        buttonSaveAssignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown while building the submit request is printed and the screen
                // stays open.
                try {
                    submitAssignment();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Cancel closes without calling submitAssignment, although a file picked earlier has
        // already been uploaded by then.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Previews the student's earlier response file, and the teacher button below does the same
        // for the assignment's own file. Exceptions from the preview are logged rather than
        // thrown.
        btnStudentPreview.setOnClickListener(v -> {
            try {
                if (pendingDetails.getResponseFilePath() != null) {
                    openFilePreview(pendingDetails.getResponseFilePath());
                } else {
                    Toast.makeText(this, "No file uploaded previously", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        });
        btnTeacherPreview.setOnClickListener(v -> {
            try {
                if (pendingDetails.getFilePath() != null) {
                    openFilePreview(pendingDetails.getFilePath());
                } else {
                    Toast.makeText(this, "No file uploaded previously", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        });
    }

    /**
     * Checks the permission through EasyPermissions and asks with a rationale when it is missing.
     * The annotation makes EasyPermissions call this method again once request 100 is granted, and
     * that call opens the picker.
     */
    @AfterPermissionGranted(100)
    public void pickDocClicked() {

        String[] permsStorage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            openFilePicker();

        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_doc_picker), 100, permsStorage);
        }
    }

    /**
     * Sends the assignment id, the comment text and a response file path with its MIME type. The
     * file comes from the last upload on this screen, else from what pendingDetails carried in, so
     * submitting without picking a new file keeps the earlier one. Every outcome dismisses the
     * spinner and finishes the activity: success, a non-200 reply, a network failure or a thrown
     * exception.
     */
    private void submitAssignment() {
        try {
            progressDialog.show();
            ModelAssignmentUpdateRequest uploadRequest = new ModelAssignmentUpdateRequest();
            uploadRequest.setAssignmentId(pendingDetails.getAssignmentId());

            uploadRequest.setResponseDescription(editStudentComment.getText().toString());
            if (uploadResponse != null) {
                uploadRequest.setResponseFilePath(uploadResponse.getResponseFilePath());
                uploadRequest.setResponseFileMimeType(uploadResponse.getResponseFileMimeType());
            } else {
                uploadRequest.setResponseFilePath(pendingDetails.getResponseFilePath());
                uploadRequest.setResponseFileMimeType(pendingDetails.getResponseFileMimeType());
            }
            apiInterface.updatePendingAssignment(authToken, uploadRequest).enqueue(new Callback<ModelPendingAssignUpdateREsponse>() {
                @Override
                public void onResponse(Call<ModelPendingAssignUpdateREsponse> call, Response<ModelPendingAssignUpdateREsponse> response) {
                    try {
                        progressDialog.dismiss();
                        // Only status 200 counts as success; any other code, even another 2xx,
                        // shows the error toast.
                        if (response.code() == 200) {
                            Toast.makeText(ActivityPendingAssignmentDetails.this, "Assignment submitted Successfully", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ActivityPendingAssignmentDetails.this, "SomethingWent Wrong...", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Toast.makeText(ActivityPendingAssignmentDetails.this, "SomethingWent Wrong...", Toast.LENGTH_SHORT).show();
                        finish();
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<ModelPendingAssignUpdateREsponse> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(ActivityPendingAssignmentDetails.this, "SomethingWent Wrong...", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });


        } catch (Exception e) {
            progressDialog.dismiss();
            Toast.makeText(this, "SomethingWent Wrong...", Toast.LENGTH_SHORT).show();
            finish();
            DebugLog.logException(e);
        }
    }

    /**
     * Uploads the file at filePath right after it is picked, as the multipart field
     * "fileForUpload". The assignment record itself is only updated later, by submitAssignment.
     * With an empty filePath the part stays null and the call is still made.
     */
    private void uploadAssignmentFile() {
        try {
            progressDialog.show();
            MultipartBody.Part multiPart = null;
            if (filePath != null && filePath.length() > 0) {
                File myFile = new File(filePath);
                // The MIME type is guessed from the extension, and when none is known the body is
                // sent with a null media type.
                String type = URLConnection.guessContentTypeFromName(myFile.getName());
                RequestBody requestFile =
                        RequestBody.create(type != null ? MediaType.parse(type) : null, myFile);
                multiPart = MultipartBody.Part.createFormData("fileForUpload", myFile.getName(), requestFile);

            }
            apiInterface.uploadPendingAssignment(authToken, multiPart).enqueue(new Callback<ModelUploadAssignmentResponse>() {
                @Override
                public void onResponse(Call<ModelUploadAssignmentResponse> call, Response<ModelUploadAssignmentResponse> response) {
                    try {
                        progressDialog.dismiss();
                        if (response.code() == 200) {
                            // Storing the reply in both uploadResponse and pendingDetails lets
                            // submitAssignment send the new path and MIME type.
                            uploadResponse = response.body();
                            pendingDetails.setResponseFilePath(uploadResponse.getResponseFilePath());
                            pendingDetails.setResponseFileMimeType(uploadResponse.getResponseFileMimeType());
                            Toast.makeText(ActivityPendingAssignmentDetails.this, "Assignment submitted successfully.", Toast.LENGTH_SHORT).show();
                        } else {
                            // A failed upload closes the screen, so the student must reopen the
                            // assignment to try again.
                            Toast.makeText(ActivityPendingAssignmentDetails.this, "SomethingWent Wrong...", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Toast.makeText(ActivityPendingAssignmentDetails.this, "SomethingWent Wrong...", Toast.LENGTH_SHORT).show();
                        finish();
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<ModelUploadAssignmentResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(ActivityPendingAssignmentDetails.this, "SomethingWent Wrong...", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });


        } catch (Exception e) {
            progressDialog.dismiss();
            Toast.makeText(this, "SomethingWent Wrong...", Toast.LENGTH_SHORT).show();
            finish();
            DebugLog.logException(e);
        }
    }
}
