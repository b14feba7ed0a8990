/*
 * Shows a PDF one page at a time as a zoomable bitmap, and reports reading progress for course
 * content to the server. Intent extras pick the file: an absolute path under "SocialFile",
 * otherwise a name under the app's internal "Document" folder. They also carry the saved position,
 * the course id and the module details. onStart opens the PdfRenderer and onStop closes it
 * together with the open page, so the renderer lives only while the activity is visible. onResume
 * either renders a page or first asks whether to resume. Pausing, or confirming exit while online,
 * posts the 1-based page number with an "inprogress" or "completed" status, and a 200 response
 * finishes the activity.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelModuleSequence;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PDFOpenerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shows the rendered bitmap; TouchImageView adds pinch-zoom and panning.
     */
    private TouchImageView pageView;

    private Button previousButton;
    private Button nextButton;
    private PdfRenderer pdfRenderer;
    /**
     * The page now on screen; only one page may be open on a PdfRenderer at a time, so it is
     * closed before the next opens.
     */
    private PdfRenderer.Page currentPage;
    private String fileName;
    /**
     * Empty means the file comes from the internal "Document" folder rather than from a direct
     * path.
     */
    private String socialFilePath = "";
    /**
     * Saved position as a decimal string; empty means start at the first page.
     */
    private String lastLocation = "";
    /**
     * Null when the intent has no module details; most navigation branches then behave as for
     * "incompleted" content.
     */
    private ModelModuleSequence moduleSequence;
    private int courseId = 0;
    private AppCompatImageView closeButton;
    String token;
    APIInterface api;

    /**
     * Picks the direct path when one was given, otherwise the internal document file, and opens it
     * read-only because PdfRenderer needs a seekable descriptor; a missing or non-PDF file throws
     * IOException back to onStart.
     */
    private void openRenderer(Context context) throws IOException {

        File file;
        if (socialFilePath.length() > 0) {
            file = new File(socialFilePath);
        } else {
            file = getDocumentFile();
        }
        //get the given document file
        FileInputStream fis = new FileInputStream(file);

        //parcel the file
        ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

        //pdf renderer class to render the pdf
        pdfRenderer = new PdfRenderer(fileDescriptor);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdfopener);
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        try {
            if (getIntent().hasExtra("FileName"))
                fileName = getIntent().getStringExtra("FileName");

            if (getIntent().hasExtra("SocialFile"))
                socialFilePath = getIntent().getStringExtra("SocialFile");
            if (getIntent().hasExtra("pdfLastLocation"))
                lastLocation = getIntent().getStringExtra("pdfLastLocation");
            if (getIntent().hasExtra("courseID"))
                courseId = getIntent().getIntExtra("courseID", 0);

            // Left null when the extra is absent, which later turns progress posting into a caught
            // exception.
            moduleSequence = getIntent().getParcelableExtra("modelModuleDetails");
            token = AppSession.loginResponse.getToken_type() + " " +
                    AppSession.loginResponse.getAccess_token();
            api = ApiClient.getGsonRetrofit().create(APIInterface.class);
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();


        try {
            // Converts the renderer's 0-based index to the 1-based page number the server
            // receives.
            int number = currentPage.getIndex() + 1;


            // For a 10-page document open on index 9, number is 10, equal to the page count, so
            // "completed" is sent; any earlier page sends "inprogress".
            if (number == pdfRenderer.getPageCount()) {
                postContentCompletion(moduleSequence, courseId, "completed", String.valueOf(number));
            } else {
                postContentCompletion(moduleSequence, courseId, "inprogress", String.valueOf(number));
            }
        } catch (Exception ex) {

        }


    }


    /**
     * Builds the progress record with the encrypted course id and status, then posts it
     * asynchronously; the reply decides whether the session-expired dialog appears or the activity
     * finishes.
     */
    private void postContentCompletion(ModelModuleSequence moduleSequence, int courseId, String status, String pageNumber) {
        ModelContentCompletion modelContentCompletion = null;
        try {
            // courseId + status is string concatenation, so course 12 with "completed" encrypts
            // the text "12completed".
            modelContentCompletion = new ModelContentCompletion(courseId, moduleSequence.getModuleId(),
                    EncryptionUtil.encrypt(courseId + status) , pageNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }


        api.postContentCompletion(token, modelContentCompletion).enqueue(new Callback<ModelContentCompletion>() {
            @Override
            public void onFailure(Call<ModelContentCompletion> call, Throwable t) {
                DebugLog.logVerbose("PDFOpener", "--> " + t.toString());
            }

            @Override
            public void onResponse(Call<ModelContentCompletion> call, Response<ModelContentCompletion> response) {
                try {
                    // A 401 means the session token was rejected, so a dialog that cannot be
                    // cancelled sends the user back to login.
                    if (response.code() == 401) {
                        ModelAlertDialog dialogModel = new ModelAlertDialog();
                        dialogModel.setSuccess(false);
                        dialogModel.setInfo(false);
                        dialogModel.setAlertTitle(getResources().getString(R.string.expired));
                        dialogModel.setAlertMsg(getResources().getString(R.string.session_expired));
                        dialogModel.setPositiveEnabled(true);
                        dialogModel.setNegativeEnabled(false);
                        dialogModel.setNeutralEnabled(false);
                        dialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));
                        final CustomAlertDialog alertDialog = new CustomAlertDialog(PDFOpenerActivity.this, dialogModel);
                        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                            @Override
                            public void onPositiveClick() {
                                Intent i = new Intent(PDFOpenerActivity.this, LoginActivity.class);
                                // NEW_TASK together with CLEAR_TASK empties the back stack, so
                                // Back cannot return to this viewer after logging in again.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    } else if (response.code() == 200) {
                        finish();
                    }
                } catch (Exception ex) {
                    DebugLog.logException(ex);
                }


            }
        });
    }


    /**
     * Yes either posts progress (and waits for the 200 reply to close) or closes at once; No only
     * dismisses and keeps reading.
     */
    private void showExitDialog(String msg) {
        ModelAlertDialog dialogModel = new ModelAlertDialog();
        dialogModel.setSuccess(true);
        dialogModel.setInfo(true);
        dialogModel.setAlertTitle("");
        dialogModel.setAlertMsg(msg);
        dialogModel.setPositiveEnabled(true);
        dialogModel.setNegativeEnabled(true);
        dialogModel.setNeutralEnabled(false);
        dialogModel.setTextPositiveBtn(getResources().getString(R.string.yes));
        dialogModel.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, dialogModel);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                if (socialFilePath == null && NetworkUtils.isConnected(PDFOpenerActivity.this)) {

                    try {
                        alertDialog.dismiss();
                        int number = currentPage.getIndex() + 1;
                        // The same last-page test as onPause, written as a 0-based comparison:
                        // index 9 of 10 pages gives "completed".
                        if (currentPage.getIndex() == pdfRenderer.getPageCount() - 1) {
                            postContentCompletion(moduleSequence, courseId, "completed", String.valueOf(number));
                        } else {
                            postContentCompletion(moduleSequence, courseId, "inprogress", String.valueOf(number));
                        }
                    } catch (Exception ex) {
                        String hghg = "Exception--> " + ex.toString();
                    }


                } else {
                    alertDialog.dismiss();
                    PDFOpenerActivity.this.finish();
                }
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {

                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * The renderer is reopened on every start because onStop closes it; if opening fails, a toast
     * is shown and the viewer closes.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            openRenderer(this);
        } catch (IOException exception) {
            exception.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.unsupported_file), Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    /**
     * Views and click listeners are looked up again on every resume, so they are in place before
     * any page renders.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            pageView = (TouchImageView) this.findViewById(R.id.pdfImage);
            previousButton = (Button) this.findViewById(R.id.previous);
            closeButton = (AppCompatImageView) this.findViewById(R.id.closePdf);
            nextButton = (Button) this.findViewById(R.id.next);


            previousButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

            // A non-numeric lastLocation throws NumberFormatException, which the outer catch logs,
            // and then no page is rendered.
            int index = lastLocation.equalsIgnoreCase("") ? 0 : Integer.parseInt(lastLocation);
            try {
                // This reads getStatus(), while the page-index rules in renderPage read
                // getContentStatus(); without module details the status counts as "incompleted".
                String status = moduleSequence == null ? "incompleted" : moduleSequence.getStatus();
                if (status.equalsIgnoreCase("inprogress")) {

                    showResumeDialog();
                } else {
                    renderPage(index);
                }
            } catch (Exception ex) {
                DebugLog.logVerbose("VideoPlayerActivity", "Exception" + ex.toString());
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }


    }

    /**
     * Frees the page and the file descriptor whenever the activity is no longer visible; onStart
     * builds them again.
     */
    @Override
    protected void onStop() {
        try {
            closeRenderer();
        } catch (IOException exception) {
            DebugLog.logException(exception);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    private void closeRenderer() throws Exception {

        if (null != currentPage) {
            currentPage.close();
        }
        if (null != pdfRenderer) {
            // Closing the renderer also releases its ParcelFileDescriptor.
            pdfRenderer.close();
        }

    }

    /**
     * Resolves fileName inside the app's private files directory, so no storage permission is
     * needed.
     */
    private File getDocumentFile() {

        //type of file container
        ContextWrapper cw = new ContextWrapper(this);

        // find root folder of file container
        File rootFolder = cw.getFilesDir();

        // file folder
        File path = new File(rootFolder, "Document");

        // Creates the folder so later lookups have a parent directory; a missing file still fails
        // in openRenderer.
        if (!path.exists()) {
            path.mkdirs();
        }

        //get the given file name as document file
        File file = new File(path + "/" + fileName);

        return file;
    }

    /**
     * Yes opens the saved position; No starts again from the first page.
     */
    private void showResumeDialog() {

        ModelAlertDialog dialogModel = new ModelAlertDialog();
        dialogModel.setSuccess(true);
        dialogModel.setInfo(true);
        dialogModel.setAlertTitle("");
        dialogModel.setAlertMsg(getResources().getString(R.string.alert_msg_video_resume));
        dialogModel.setPositiveEnabled(true);
        dialogModel.setNegativeEnabled(true);
        dialogModel.setNeutralEnabled(false);
        dialogModel.setTextPositiveBtn(getResources().getString(R.string.yes));
        dialogModel.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, dialogModel);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                // Both branches render the same page and differ only in whether the dialog is
                // dismissed before or after rendering.
                int index = lastLocation.equalsIgnoreCase("") ? 0 : Integer.parseInt(lastLocation);
                if (NetworkUtils.isConnected(PDFOpenerActivity.this)) {

                    renderPage(index);
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    renderPage(index);
                }
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {

                alertDialog.dismiss();
                // Zero needs no adjustment in renderPage for any status, so this always opens the
                // first page.
                renderPage(0);
            }
        });
        alertDialog.show();
    }


    @Override
    public void onClick(View v) {
        int pageIndex = 0;
        switch (v.getId()) {

            case R.id.previous:
                try {
                    // With no module details, or "incompleted" content, the index is passed as is;
                    // previous is disabled on the first page, so it does not go below zero.
                    if (moduleSequence == null) {
                        pageIndex = currentPage.getIndex();

                        pageIndex--;
                        renderPage(pageIndex);
                    } else  // condition for inprogress or completed status
                    {
                        if (moduleSequence.getContentStatus().equalsIgnoreCase("incompleted")) {
                            pageIndex = currentPage.getIndex();

                            pageIndex--;
                            renderPage(pageIndex);


                        } else {

                            // Non-"incompleted" content treats a non-zero argument as one past the
                            // target, so from index 3 this opens index 2.
                            renderPage(currentPage.getIndex());


                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case R.id.next:
                if (moduleSequence == null) {
                    pageIndex = currentPage.getIndex();

                    pageIndex++;
                    renderPage(pageIndex);
                } else  // condition for inprogress or completed status
                {
                    if (moduleSequence.getContentStatus().equalsIgnoreCase("incompleted")) {
                        pageIndex = currentPage.getIndex();

                        pageIndex++;
                        renderPage(pageIndex);


                    } else {
                        pageIndex = currentPage.getIndex();
                        pageIndex++;
                        // From index 3, pageIndex becomes 5 after both increments, and renderPage
                        // lowers it to 4, the next page.
                        renderPage(++pageIndex);


                    }

                }

                break;
            case R.id.closePdf:
                String msg = "";

                // A direct file path selects the course-exit message; otherwise the module-exit
                // message is used.
                if (!socialFilePath.equalsIgnoreCase("")) {
                    msg = getResources().getString(R.string.exit_from_course);
                } else {
                    msg = getResources().getString(R.string.exitModule);
                }
                showExitDialog(msg);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // remember the current page
        if (null != currentPage) {
            // Stores the 0-based index of the page on screen.
            savedInstanceState.putInt("current_page_index", currentPage.getIndex());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
    }

    /**
     * Adjusts the index by content status, returns without change if it is past the last page,
     * then swaps the open page and draws it into a fresh bitmap.
     */
    private void renderPage(int index) {
        try {

            if (moduleSequence == null) {
                if (pdfRenderer.getPageCount() <= index) {

                    return;
                }
            } else // condition for inprogress or completed status
            {
                if (moduleSequence.getContentStatus().equalsIgnoreCase("incompleted")) {
                    if (pdfRenderer.getPageCount() <= index) {

                        return;
                    }


                } else {
                    // a non-zero index is one past the page to open

                    if (index == 0) {
                        if (pdfRenderer.getPageCount() <= index) {

                            return;
                        }
                    } else {
                        // For example, an argument of 5 opens index 4, and a 10-page document then
                        // accepts any argument up to 10.
                        index--;
                        if (pdfRenderer.getPageCount() <= index) {

                            return;
                        }
                    }


                }

            }


            // The old page must be closed before openPage, which throws while another page is
            // still open.
            if (null != currentPage) {
                try {
                    currentPage.close();
                } catch (IllegalStateException alreadyClosed) {
                    // onStop already closed this page together with its renderer
                }
            }
            //open the page of respective index
            currentPage = pdfRenderer.openPage(index);

            //Create a new bitmap.
            Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);

            // The page size is in points, so the bitmap has one pixel per point; null clip and
            // transform scale the whole page to fill it.
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            pageView.setImageBitmap(bitmap);
            updateNavButtons();
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    /**
     * Previous is off on the first page and next on the last: with 5 pages at index 4, 5 < 5 is
     * false.
     */
    private void updateNavButtons() {
        int index = currentPage.getIndex();
        int pageCount = pdfRenderer.getPageCount();
        previousButton.setEnabled(index != 0);
        nextButton.setEnabled(index + 1 < pageCount);
    }

    @Override
    public void onBackPressed() {
        String msg = "";

        // Unlike the close button, an empty socialFilePath here selects the course-exit message.
        if (socialFilePath.equalsIgnoreCase("")) {
            msg = getResources().getString(R.string.exit_from_course);
        } else {
            msg = getResources().getString(R.string.exitModule);
        }
        showExitDialog(msg);
    }
}
