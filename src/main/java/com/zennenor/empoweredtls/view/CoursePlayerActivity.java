/*
 * Plays one course module in a WebView, either from the server or from a zip package stored under
 * the app's "Document" folder, and keeps the page's saved values on the server and in a local
 * database. onCreate reads and decrypts the module paths from the intent and builds the API
 * service and auth header. When connected, it first resends the stored records and then fetches
 * the server's saved values. It then loads the online frame or unpacks the local package; offline
 * it goes straight to the local package. The page reads and writes values through the JavaScript
 * bridge. Both pausing and a confirmed exit post those values, and only an exit sets closing,
 * which lets closePlayer finish the activity.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.app.NavUtils;

import app.lxp.db.AssessmentRepository;
import app.model.AssessmentOption;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.PdfDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelBookmarkingData;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CoursePlayerActivity extends AppCompatActivity {
    /**
     * Together with courseId this forms the "courseId_moduleId" name of the local package file and
     * its extraction folder, and it scopes every saved record.
     */
    int moduleId;
    /**
     * modulePath only supplies the local package's file extension; modulePathOnline is a relative
     * path that is appended to ApiClient.baseUrl and also cut up by getFileName.
     */
    String modulePath, modulePathOnline;
    ProgressBar progressBar;
    WebView mWebView;
    RelativeLayout layoutCloseCoursePlayer;
    AppCompatImageButton imgCloseCourse;
    /**
     * The bundle given to onCreate, kept so that setupWebView can try restoreState before it
     * configures the page from scratch.
     */
    private Bundle savedState;
    //Folder name inside document folder to extract contents after extraction
    private String moduleFolderName;
    /**
     * Opened by loadLocalModule on the main thread, then extracted by ExtractModuleTask on a
     * background thread, so it must be set before that task is executed.
     */
    private ZipFile packageReader;
    /**
     * The "Document" folder under getFilesDir. It holds the package zips, one extraction folder
     * per module, and the shared frame.html and API pages that every module uses.
     */
    private File documentDir;
    /**
     * Set to the href of the first resource element in the manifest; getFileName joins it to
     * moduleFolderName for the page to load.
     */
    private String launchFile;
    /**
     * Once true, later resource elements can no longer replace launchFile; nothing resets it while
     * this activity lives.
     */
    private boolean launchFileFound = false;
    private int courseId;
    /**
     * Local store of the saved values. marks is set to 1 after a successful post, and to 0 for
     * values that were fetched, newly set or could not be sent.
     */
    AssessmentRepository databaseHelper;
    private APIInterface apiService;
    /**
     * Holds "<token_type> <access_token>" from the login session. It stays empty if building it in
     * onCreate fails, and saveBookmarkingData rebuilds it before each post.
     */
    private String authToken = "";
    /**
     * Set from the "isOnLinePlay" extra and false when that extra is absent. It chooses between
     * server URLs and local files in loading, getFileName and openModule.
     */
    private boolean isOnline = false;
    //Set once the learner confirms leaving; a save started by a pause keeps the player open
    private boolean closing = false;
    /**
     * In-memory name-to-value map that getData serves while connected. It is filled from the
     * server response and by every setData call, and its keys are matched exactly, including case.
     */
    private HashMap<String, String> bookmarkVars = new HashMap<>();
    /**
     * Values the page set during this session, with one entry per variable name compared
     * case-insensitively; the whole list is posted on every pause and on exit.
     */
    List<ModelBookmarkingData> bookmarkingData = new ArrayList<>();

    /**
     * Copies a raw resource into destination in 1 KB chunks and overwrites any existing file. read
     * returns -1 at the end, which stops the loop, and both streams are closed even if a write
     * throws.
     */
    private void copyRawResource(File destination, int resId) throws IOException {
        InputStream input = getResources().openRawResource(resId);
        FileOutputStream output = new FileOutputStream(destination);
        byte[] buffer = new byte[1024];
        int count;
        try {
            while ((count = input.read(buffer)) > 0) {
                output.write(buffer, 0, count);
            }
        } finally {
            input.close();
            output.close();
        }
    }

    /**
     * Posts one group of stored records asynchronously. A network failure does nothing, so the
     * records keep marks 0 and are offered again on the next onCreate that finds a connection.
     */
    private void syncBookmarks(final List<AssessmentOption> answerRecords) {
        try {
            // Any exception while building or enqueuing the call, for example when apiService was
            // never created, is only printed.
            Call<Void> call = apiService.postBookmarkingDataSync(authToken, answerRecords);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }

                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // A rejected sync leaves the records to be sent again.
                    if (!response.isSuccessful()) return;
                    try {
                        //update sync status
                        for (AssessmentOption answerRecord : answerRecords) {
                            // Marking each record 1 and writing it back records that the server
                            // accepted this group.
                            answerRecord.setMarks(1);
                            databaseHelper.updateAnswerRecord(answerRecord);
                        }

                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens a file that the course page links to, identified by a name relative to the module's
     * folder. Online, modulePathOnline "assets/courses/c1/index.html" splits to last segment
     * "index.html"; cutting that segment off leaves "assets/courses/c1/", so "doc.pdf" becomes
     * baseUrl + "assets/courses/c1/doc.pdf". Offline, the same name is resolved inside
     * Document/courseId_moduleId.
     */
    private void openModule(String nameFile) {
        if (isOnline) {
            String[] splitString = modulePathOnline.split("/");
            //Getting file name only
            String fileName = splitString[splitString.length - 1];
            //Getting the requested file in the module folder
            String url = ApiClient.baseUrl + modulePathOnline.substring(0, modulePathOnline.length() - fileName.length()) + nameFile;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Chrome is asked for first. If starting it throws, the package restriction is cleared
            // so that any app that handles the URL can take the intent.
            intent.setPackage("com.android.chrome");
            try {
                startActivity(intent);
            } catch (Exception ex) {
                // Chrome browser presumably not installed so allow user to choose instead
                intent.setPackage(null);
                startActivity(intent);
            }
        } else {
            moduleFolderName = courseId + "_" + moduleId;
            //Getting the document directory path
            documentDir = new File(this.getFilesDir(), "Document");
            //File path inside the module folder
            File file = new File(documentDir + "/" + moduleFolderName + "/" + nameFile);
            try {
                // The local file is shown in an in-app dialog that neither back nor an outside
                // touch can dismiss, so the dialog itself has to close it.
                PdfDialog pdfDialog = new PdfDialog(CoursePlayerActivity.this, file.toString());
                pdfDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                pdfDialog.setCancelable(false);
                pdfDialog.setCanceledOnTouchOutside(false);
                pdfDialog.show();
            } catch (Exception ex) {
                DebugLog.logException(ex);
            }
        }
    }

    //To close course player
    private void closePlayer() {
        // Saves started by onPause also end here, and this guard keeps them from closing the
        // player. Only the exit confirmation sets closing.
        if (!closing) {
            return;
        }
        try {
            // The WebView's history, cache and form data are wiped and the view is destroyed
            // before finish, so nothing may use mWebView after this point.
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.destroy();
            finish();
        } catch (Exception ex) {
            DebugLog.logVerbose("CoursePlayerAct", "Exception--> " + ex.toString());
        }
    }

    //Loads all the bookmarking information
    private void loadBookmarkingData() {
        // Fetches the server's saved values for this course and module and copies them into
        // bookmarkVars and the database before the page loads. This lets getData answer from
        // memory, and from the database once offline.
        try {
            Call<List<ModelBookmarkingData>> call = apiService.getBookmarkingData(authToken, courseId, moduleId);
            call.enqueue(new Callback<List<ModelBookmarkingData>>() {
                @Override
                public void onFailure(Call<List<ModelBookmarkingData>> call, Throwable t) {
                    // On a network failure the local package is played even when isOnline is set,
                    // so an online module also needs its zip on the device.
                    loadLocalModule();
                }

                @Override
                public void onResponse(Call<List<ModelBookmarkingData>> call, Response<List<ModelBookmarkingData>> response1) {
                    if (response1.body() != null) {
                        List<ModelBookmarkingData> response = response1.body();
                        for (ModelBookmarkingData bookmarkData : response) {
                            //SAVE to HASH-MAP
                            bookmarkVars.put(bookmarkData.getVarName(), bookmarkData.getVarValue());

                            //SAVE to DATABASE
                            String timeStamp = AppUtils.formatMillis(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd hh:mm:ss");

                            // Server values are upserted with marks 0 and the current time, keyed
                            // by user role, session token, course, module and variable name.
                            AssessmentOption answerRecord = new AssessmentOption(AppSession.userRole, AppSession.authToken, courseId,
                                    moduleId, bookmarkData.getVarName(), bookmarkData.getVarValue(), 0, timeStamp);

                            if (databaseHelper.hasAnswerRecord(answerRecord)) {
                                databaseHelper.updateAnswerRecord(answerRecord);
                            } else {
                                databaseHelper.insertAnswerRecord(answerRecord);
                            }
                        }

                        // Only after a successful response does an online module load its server
                        // frame; otherwise the local package is used.
                        if (isOnline) {
                            setupWebView();
                        } else {
                            loadLocalModule();
                        }

                    } else {
                        loadLocalModule();
                    }
                }
            });
        } catch (Exception ex) {
            DebugLog.logException(ex);
            // When the call cannot even be built, only this toast appears and neither the frame
            // nor the package is loaded.
            Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    //Loads the module package from local storage
    private void loadLocalModule() {
        String filename;
        //Getting module file extension from the path url
        int a = modulePath.length();
        String m = modulePath.substring(modulePath.lastIndexOf("/") + 1, a);
        String[] split = m.split("\\.");
        String module = m.substring(m.lastIndexOf("."));
        filename = courseId + "_" + moduleId + module;
        File file;
        moduleFolderName = courseId + "_" + moduleId;
        //Getting the document directory path
        documentDir = new File(this.getFilesDir(), "Document");
        //Package file path
        file = new File(documentDir + "/" + filename);

        //If file exists
        if (file.exists()) {
            try {
                packageReader = new ZipFile(file);
                //If package is valid
                if (packageReader.isValidZipFile()) {
                    new ExtractModuleTask().execute();
                } else {
                    Toast.makeText(CoursePlayerActivity.this, getResources().getString(R.string.not_valid), Toast.LENGTH_SHORT).show();
                    NavUtils.navigateUpFromSameTask(this);
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        } else {
            // With no package on the device the activity simply finishes, and nothing is extracted
            // or loaded.
            Toast.makeText(CoursePlayerActivity.this, getResources().getString(R.string.noFile), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    //Saves all the data
    private void saveBookmarkingData() {
        try {
            //Creating Authorization token to sent in header
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            // The blocking "please wait" dialog appears only on exit; saves started by a pause run
            // without any visible dialog.
            if (closing) {
                progressDialog.show();
            }
            Call<Void> postBookmarkingCall = apiService.postBookmarkingData(authToken, bookmarkingData);
            postBookmarkingCall.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    try {
                        // A 200 with a body marks each value as sent (marks 1). A 200 without a
                        // body closes the player and leaves the rows as they are.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                progressDialog.dismiss();
                                for (ModelBookmarkingData bookmark : bookmarkingData) {
                                    AssessmentOption answerRecord = new AssessmentOption();
                                    answerRecord.setMarks(1);
                                    answerRecord.setOptionId(courseId);
                                    answerRecord.setSortOrder(moduleId);
                                    answerRecord.setQuestionId(AppSession.authToken);
                                    answerRecord.setModuleId(AppSession.userRole);
                                    answerRecord.setOptionText(bookmark.getVarName());
                                    answerRecord.setOptionType(bookmark.getVarValue());
                                    databaseHelper.updateAnswerRecord(answerRecord);
                                }
                                closePlayer();
                            } else {
                                progressDialog.dismiss();
                                closePlayer();
                            }
                        } else {
                            //save to local storage
                            for (ModelBookmarkingData bookmark : bookmarkingData) {
                                AssessmentOption answerRecord = new AssessmentOption();
                                answerRecord.setMarks(0);
                                answerRecord.setOptionId(courseId);
                                answerRecord.setSortOrder(moduleId);
                                answerRecord.setQuestionId(AppSession.authToken);
                                answerRecord.setModuleId(AppSession.userRole);
                                answerRecord.setOptionText(bookmark.getVarName());
                                answerRecord.setOptionType(bookmark.getVarValue());
                                databaseHelper.updateAnswerRecord(answerRecord);
                            }
                            closePlayer();
                        }
                    } catch (Exception ex) {
                        DebugLog.logVerbose("CoursePlayerAct", "Exception--> " + ex.toString());
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    try {
                        //save to local storage
                        for (ModelBookmarkingData bookmark : bookmarkingData) {
                            AssessmentOption answerRecord = new AssessmentOption();
                            answerRecord.setMarks(0);
                            answerRecord.setOptionId(courseId);
                            answerRecord.setSortOrder(moduleId);
                            answerRecord.setQuestionId(AppSession.authToken);
                            answerRecord.setModuleId(AppSession.userRole);
                            answerRecord.setOptionText(bookmark.getVarName());
                            answerRecord.setOptionType(bookmark.getVarValue());
                            databaseHelper.updateAnswerRecord(answerRecord);
                        }
                        progressDialog.dismiss();
                        closePlayer();
                    } catch (Exception e) {
                        DebugLog.logVerbose("CoursePlayerAct", "Exception--> " + e.toString());
                    }
                }
            });
        } catch (Exception e) {
            //save to local storage
            for (ModelBookmarkingData bookmark : bookmarkingData) {
                AssessmentOption answerRecord = new AssessmentOption();
                answerRecord.setMarks(0);
                answerRecord.setOptionId(courseId);
                answerRecord.setSortOrder(moduleId);
                answerRecord.setQuestionId(AppSession.authToken);
                answerRecord.setModuleId(AppSession.userRole);
                answerRecord.setOptionText(bookmark.getVarName());
                answerRecord.setOptionType(bookmark.getVarValue());
                databaseHelper.updateAnswerRecord(answerRecord);
            }
            e.printStackTrace();
        }
    }

    //For webview settings and frame loading
    private void setupWebView() {
        // Hides the progress bar and configures and loads the course frame. The page gets
        // JavaScript, DOM storage, file access and access from file URLs, but no universal access
        // from file URLs.
        progressBar.setVisibility(View.GONE);
        WebSettings webSettings = mWebView.getSettings();
        // Nothing saves the page's state, so a recreated player sets the course up again.
        if (savedState == null || mWebView.restoreState(savedState) == null) {
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebView.getSettings().setAllowFileAccess(true);
            mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            mWebView.getSettings().setDisplayZoomControls(false);
            mWebView.getSettings().setAppCacheMaxSize(8192);
            webSettings.setAppCacheEnabled(true);
            // This later call overrides the setUseWideViewPort(true) above, so the wide viewport
            // ends up off.
            webSettings.setUseWideViewPort(false);
            mWebView.setWebChromeClient(new WebChromeClient());
            webSettings.setRenderPriority(WebSettings.RenderPriority.NORMAL);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.requestFocus(View.FOCUS_DOWN);

            //Adding JavaScript interface
            final JavascriptBridge jsInterface = new JavascriptBridge(this);
            // The page reaches JavascriptBridge under the name "AndroidFunction", so that name
            // must match the one the frame scripts call.
            mWebView.addJavascriptInterface(jsInterface, "AndroidFunction");

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets every navigation load inside this WebView rather than
                    // in another app.
                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });

            String url;
            if (isOnline) {
                String envUrl = ApiClient.baseUrl;
                try {
                    URL url1 = new URL(envUrl);
                    // Only the scheme and host of ApiClient.baseUrl are kept, so any port or path
                    // in the base URL is dropped before "/assets/courses/frame.html" is added. A
                    // malformed base URL leads to loading an empty URL.
                    url = url1.getProtocol() + "://" + url1.getHost() + "/assets/courses/frame.html";
                } catch (Exception e) {
                    url = "";
                    e.printStackTrace();
                }
                mWebView.loadUrl(url);
            } else {
                // The shared frame.html copied by ExtractModuleTask sits directly in documentDir,
                // and getFileName gives the module's launch file relative to that folder.
                url = "file://" + documentDir + "/frame.html";
                mWebView.loadUrl(url);
            }
        }
    }

    /**
     * Back, the close button and the page's QuitGame all come here. super is not called, so
     * leaving always goes through this confirmation.
     */
    @Override
    public void onBackPressed() {
        //Instantiating the modal to set values and display in the dialog
        final ModelAlertDialog modalAlertDialog = new ModelAlertDialog();
        modalAlertDialog.setSuccess(true);
        modalAlertDialog.setInfo(true);
        modalAlertDialog.setAlertTitle("");
        modalAlertDialog.setAlertMsg(getResources().getString(R.string.exitModule));
        modalAlertDialog.setPositiveEnabled(true);
        modalAlertDialog.setNegativeEnabled(true);
        modalAlertDialog.setNeutralEnabled(false);
        modalAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modalAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        //Instantiating the app alert dialog and passing data through block
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modalAlertDialog);
        // -2 is WRAP_CONTENT for both width and height, so the dialog sizes itself to its content.
        alertDialog.getWindow().setLayout(-2, -2);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        //Called when the user confirms leaving the module
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                // Setting closing before any save path runs is what allows closePlayer to finish
                // once the values are stored.
                closing = true;
                if (NetworkUtils.isConnected(CoursePlayerActivity.this)) {
                    saveBookmarkingData();
                } else {
                    alertDialog.dismiss();
                    // Offline, every value is stored as unsent (marks 0) and the player closes
                    // right away without a network call.
                    for (ModelBookmarkingData bookmark : bookmarkingData) {
                        AssessmentOption answerRecord = new AssessmentOption();
                        answerRecord.setMarks(0);
                        answerRecord.setOptionId(courseId);
                        answerRecord.setSortOrder(moduleId);
                        answerRecord.setQuestionId(AppSession.authToken);
                        answerRecord.setModuleId(AppSession.userRole);
                        answerRecord.setOptionText(bookmark.getVarName());
                        answerRecord.setOptionType(bookmark.getVarValue());
                        databaseHelper.updateAnswerRecord(answerRecord);
                    }
                    closePlayer();
                }
            }
        });
        //Called when the user cancels
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });

        //To display the final dialog.
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_player);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the player out of screenshots and off non-secure displays while the
        // setting is on.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        databaseHelper = new AssessmentRepository(this);

        savedState = savedInstanceState;

        //getting intent bundle values
        try {
            // If an extra is missing or cannot be decrypted, the exception is logged and the
            // remaining fields keep their defaults.
            moduleId = getIntent().getExtras().getInt("ModuleID");
            courseId = getIntent().getExtras().getInt("courseID");
            modulePath = EncryptionUtil.decrypt(getIntent().getExtras().getString("ModulePath"));
            modulePathOnline = EncryptionUtil.decrypt(getIntent().getExtras().getString("ModulePathOnline"));
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }

        if (getIntent().hasExtra("isOnLinePlay"))
            isOnline = getIntent().getExtras().getBoolean("isOnLinePlay");

        try {
            //Creating Retrofit object
            Retrofit retrofit = ApiClient.getGsonRetrofit();
            // apiService is created before the header, so a session without a login still gets a
            // service, while authToken stays empty.
            apiService = retrofit.create(APIInterface.class);

            //Creating Authorization token to sent in header
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //if available network then sync bookmarks
        if (NetworkUtils.isConnected(this)) {
            // Each answer id's records are sent as a separate asynchronous call, and these calls
            // may overlap the bookmark fetch started below.
            List<Integer> answerIds = databaseHelper.getAnswerIds(AppSession.userRole, AppSession.authToken);
            for (int answerId : answerIds) {
                //get current User's Bookmarking Answers
                List<AssessmentOption> answerRecords = databaseHelper.getAnswerRecords(AppSession.userRole, AppSession.authToken, answerId);
                syncBookmarks(answerRecords);
            }
        }

        //if there is network then load bookmarks from server
        //else load the local package
        if (NetworkUtils.isConnected(this)) {
            loadBookmarkingData();

        } else {
            loadLocalModule();
        }

        //on click
        imgCloseCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    onBackPressed();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause posts the values collected so far. Because closing is false here,
        // closePlayer returns at once and the player stays open.
        saveBookmarkingData();
    }

    //Unzipper in background
    private class ExtractModuleTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... arg0) {
            try {
                //Extract the package into the module folder
                String path = documentDir + "/" + moduleFolderName + "/";
                packageReader.extractAll(path);

                //Code to read the manifest xml
                try {
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    // Turning off external general and parameter entities stops the manifest from
                    // making the parser read other files or URLs.
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    // The handler matches the local name, which a parser fills only with namespaces on.
                    factory.setNamespaceAware(true);
                    SAXParser parser = factory.newSAXParser();
                    //Event handler for the xml parsing
                    DefaultHandler handler = new DefaultHandler() {
                        @Override
                        public void startElement(String uri, String localName, String qName,
                                                 Attributes attributes) throws SAXException {

                            // Elements are matched by local name, ignoring case, and the first
                            // resource that has an href sets launchFile.
                            if (localName.equalsIgnoreCase("resource")) {
                                if (attributes.getValue("href") != null && !launchFileFound) {
                                    launchFile = attributes.getValue("href");
                                    launchFileFound = true;
                                }
                            }
                        }

                        @Override
                        public void endElement(String uri, String localName, String qName)
                                throws SAXException {

                        }

                        @Override
                        public void characters(char[] ch, int start, int length)
                                throws SAXException {

                        }
                    };

                    String filePath = documentDir + "/" + moduleFolderName + "/imsmanifest.xml";
                    File f = new File(filePath);
                    InputStream inputStream = new FileInputStream(f);
                    parser.parse(inputStream, handler);

                    //copy API files to destination folder
                    File apiFolder = new File(documentDir + "/api.htm");
                    File api_1484_11Folder = new File(documentDir + "/api_1484_11.htm");
                    File frameFolder = new File(documentDir + "/frame.html");
                    try {
                        if (!frameFolder.exists()) {
                            copyRawResource(frameFolder, R.raw.frame);
                        }

                        if (!apiFolder.exists()) {
                            copyRawResource(apiFolder, R.raw.api);
                        }

                        if (!api_1484_11Folder.exists()) {
                            copyRawResource(api_1484_11Folder, R.raw.api_1484_11);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return 1;

            } catch (ZipException p) {
                p.printStackTrace();
                //To delete extracted files on case of error occurrence
                File file = new File(documentDir + "/" + moduleFolderName);
                //If file exists
                if (file.exists()) {
                    // Deletes the half-extracted folder so that a later attempt does not find
                    // partial contents.
                    AppUtils.deleteRecursively(file);
                }
                return 0;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Toast.makeText(CoursePlayerActivity.this.getApplicationContext(),
                        CoursePlayerActivity.this.getResources().getString(R.string.no_storage),
                        Toast.LENGTH_LONG).show();
                //To delete extracted files on case of error occurrence
                File file = new File(documentDir + "/" + moduleFolderName);
                //If file exists
                if (file.exists()) {
                    AppUtils.deleteRecursively(file);
                }
                return 0;
            }
        }

        @Override
        protected void onPreExecute() {
            // The WebView stays hidden while extraction runs and is shown again only when it
            // succeeds.
            mWebView.setVisibility(View.GONE);
        }

        @Override
        protected void onPostExecute(Integer result) {
            //Result is 1 if package has been extracted successfully
            if (result == 1) {
                progressBar.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                setupWebView();
            }
            //Package could not be extracted
            else {
                // A failed extraction sends the user back up to the parent screen.
                NavUtils.navigateUpFromSameTask(CoursePlayerActivity.this);
            }
        }
    }

    public class JavascriptBridge {
        JavascriptBridge(Context c) {
        }

        //The page calls these on a background thread; dialogs and the player need the main one
        @JavascriptInterface
        public void QuitGame() {
            runOnUiThread(() -> onBackPressed());
        }

        @JavascriptInterface
        public void openLink(String nameFile) {
            runOnUiThread(() -> openModule(nameFile));
        }

        @JavascriptInterface
        public String getEmployeeDetails() {
            // Always returns the fixed string "NewAPI", whatever the user or module.
            return "NewAPI";
        }

        @JavascriptInterface
        public String getFileName() {

            // Online, "assets/courses/c1/index.html" splits to "" and "c1/index.html", so the text
            // after the marker is returned. Without the marker, the split yields one element and
            // the whole path is returned. Offline, the result is "5_12/" plus the launch file from
            // the manifest.
            if (isOnline) {
                String[] paths = modulePathOnline.split("assets/courses/");
                if (paths.length > 1) {
                    return paths[1];
                } else {
                    return paths[paths.length - 1];
                }
            } else {
                return moduleFolderName + "/" + launchFile;
            }
        }

        @JavascriptInterface
        public String getData(String varName) {
            // While connected, the in-memory map is the only source and an unknown name gives "".
            // Offline, the value is read from the database, where setData also writes it.
            if (NetworkUtils.isConnected(CoursePlayerActivity.this)) {
                if (bookmarkVars.containsKey(varName)) {
                    return bookmarkVars.get(varName);
                }
                return "";
            } else {
                return databaseHelper.getAnswerText(AppSession.userRole, AppSession.authToken, courseId, moduleId, varName);
            }

        }

        @JavascriptInterface
        public void setData(String varName, String varValue) {
            if (varValue.equalsIgnoreCase("failed") || varValue.equalsIgnoreCase("fail")) {
                DebugLog.logVerbose("TAG", "Data");
            }

            // The map key keeps its exact case, while the list below matches names ignoring case.
            bookmarkVars.put(varName, varValue);
            //add bookmark to list
            ModelBookmarkingData bookmarkingVal = null;
            try {
                bookmarkingVal = new ModelBookmarkingData(varName, varValue, courseId, moduleId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Keeps one list entry per name. With an entry cmi.location = "3",
            // setData("CMI.LOCATION", "5") changes that entry's value to "5" in place (removing
            // and re-adding at index i keeps the order), and no entry is added. An empty list or
            // an unmatched name appends the new entry.
            if (bookmarkingData.size() > 0) {
                boolean isFound = false;
                ModelBookmarkingData bookmark;
                for (int i = 0; i < bookmarkingData.size(); i++) {
                    bookmark = bookmarkingData.get(i);
                    if (bookmark.getVarName().equalsIgnoreCase(bookmarkingVal.getVarName())) {
                        bookmark.setVarValue(bookmarkingVal.getVarValue());
                        bookmark.setCourseId(courseId);
                        bookmark.setModuleId(moduleId);
                        bookmarkingData.remove(i);
                        bookmarkingData.add(i, bookmark);
                        isFound = true;
                    }
                }
                if (!isFound) {
                    bookmarkingData.add(bookmarkingVal);
                }
            } else {
                bookmarkingData.add(bookmarkingVal);
            }

            //save to local storage
            String timeStamp = AppUtils.formatMillis(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd hh:mm:ss");
            try {
                AssessmentOption record = new AssessmentOption(AppSession.userRole, AppSession.authToken, courseId,
                        moduleId, varName, varValue, 0, timeStamp);
                if (databaseHelper.hasAnswerRecord(record)) {
                    databaseHelper.updateAnswerRecord(record);
                } else {
                    databaseHelper.insertAnswerRecord(record);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
