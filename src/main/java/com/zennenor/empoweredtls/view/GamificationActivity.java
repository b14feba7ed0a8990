/*
 * Shows a downloaded HTML package in a WebView, fetching and unpacking it first when needed. When
 * the device is online, onCreate asks the server for the package version list. The first entry is
 * compared with the version stored in shared preferences and with whether the package folder
 * exists. A missing or older package is downloaded by DownloadGamificationTask and unpacked by
 * ExtractGamificationTask, and then setUpWebView loads its index.html; an installed one is loaded
 * straight away. The page calls back through GamificationJsBridge to open confirmation dialogs or
 * leave, and those exits load "#" and clear the WebView history before finishing.
 */
package com.zennenor.empoweredtls.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NavUtils;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelGamificationVersions;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One screen owns the whole flow. The WebView, the progress widgets and the animated background
 * are used from the network callback, from both AsyncTasks and from the JavaScript bridge, so they
 * all rely on the screen not yet being destroyed.
 */
public class GamificationActivity extends AppCompatActivity {
    WebView gamificationView;
    ProgressBar progressDownload;
    AppCompatTextView progressPercent;
    View view;
    RelativeLayout layoutView;
    AppCompatTextView waitText;
    APIInterface apiService;
    /**
     * Holds the first entry of the server's version list. The install check, the download task and
     * the saved version string all read it, so it must be set before any of them run.
     */
    ModelGamificationVersions gamificationVersion;
    /**
     * Token type and access token from the login response, joined by one space. It is sent as the
     * authorization value of the version request and handed to the page through getUserToken.
     */
    String authToken;
    /**
     * Editor for the same "myPreference" file that preferences reads. The download task writes
     * "Gamification_Version" through it, and isGamificationInstalled reads that key back.
     */
    private SharedPreferences.Editor preferencesEditor;
    private SharedPreferences preferences;

    /**
     * Sets up the window and the API client, starts the background animation and then either
     * starts the version request or shows a dialog whose OK button closes the screen. The token is
     * built from AppSession.loginResponse, so that must already be filled in when this screen
     * opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamification);
        ButterKnife.bind(this);
        // The window is marked secure, which blocks screenshots and screen recording, only when
        // SubjectIcons.cacheEnabled is true.
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        apiService = ApiClient.getTertiaryRetrofit().create(APIInterface.class);
        authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        preferences = getSharedPreferences("myPreference", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        int[] coolColors = {
                Color.parseColor("#8BC34A"),
                Color.parseColor("#00BCD4"),
                Color.parseColor("#009688"),
                Color.parseColor("#2196F3"),
                Color.parseColor("#9C27B0"),
                Color.parseColor("#FF9800"),
                Color.parseColor("#FFC107"),
                Color.parseColor("#795548"),
                Color.parseColor("#FF5722")
        };
        // ArgbEvaluator blends each colour channel separately, so the background fades through the
        // nine colours instead of jumping between their raw int values. In REVERSE mode each
        // 15-second pass plays backward on the next repeat, so the cycle never snaps from the last
        // colour back to the first.
        ValueAnimator coolAnimation = ObjectAnimator.ofInt(view, "backgroundColor", coolColors);
        coolAnimation.setDuration(15000); // duration in milliseconds(ms)
        coolAnimation.setEvaluator(new ArgbEvaluator());
        coolAnimation.setRepeatCount(ValueAnimator.INFINITE);
        coolAnimation.setRepeatMode(ValueAnimator.REVERSE);
        coolAnimation.start();
        // Offline, nothing is requested, the animation keeps running, and the dialog's positive
        // button is the way out.
        if (NetworkUtils.isConnected(this)) {
            fetchGamificationVersions();
        } else {
            final ModelAlertDialog alertDialogModel = new ModelAlertDialog();
            alertDialogModel.setSuccess(false);
            alertDialogModel.setInfo(false);
            alertDialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertDialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertDialogModel.setPositiveEnabled(true);
            alertDialogModel.setNegativeEnabled(false);
            alertDialogModel.setNeutralEnabled(false);
            alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertDialogModel);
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
        // Kept for setUpWebView. The version request answers through Retrofit's callback on the
        // main thread, which runs after onCreate returns, so this assignment is always in place
        // before the WebView is set up.
        savedState = savedInstanceState;
    }

    /**
     * The bundle from onCreate, used once to try restoring the WebView. Every exit path nulls it.
     */
    private Bundle savedState;
    /**
     * Set by the back button and never cleared here. Once set, an exit call from the page shows
     * the back-button dialog again instead of closing at once.
     */
    private boolean exitRequested = false;

    /**
     * Loads "#" and clears history on both sides of that load, so no earlier page stays in the
     * back stack. The WebView is destroyed before super.onDestroy() runs, and the field is nulled
     * so no later use can reach the destroyed view.
     */
    @Override
    protected void onDestroy() {
        savedState = null;
        gamificationView.clearHistory();
        gamificationView.loadUrl("#");
        gamificationView.clearHistory();
        gamificationView.destroy();
        gamificationView = null;
        super.onDestroy();
    }

    public void fetchGamificationVersions() {
        // Only the first list entry is used. A null body, an empty list or a network failure does
        // nothing, so the screen stays on the animated background.
        Call<List<ModelGamificationVersions>> callFetchConfig = apiService.getGamificationVersionList(authToken);
        callFetchConfig.enqueue(new Callback<List<ModelGamificationVersions>>() {
            // Chooses between download and direct display. For example, with nothing stored, the
            // saved version reads "0.0" and a server version of "1.0" is greater, so the package
            // is downloaded. Any exception in this path is printed and otherwise ignored.
            @Override
            public void onResponse(Call<List<ModelGamificationVersions>> call, Response<List<ModelGamificationVersions>> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().size() > 0) {
                            gamificationVersion = response.body().get(0);
                            if (!isGamificationInstalled()) {
                                downloadGamificationPackage();
                            } else {
                                setUpWebView();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelGamificationVersions>> call, Throwable t) {
            }
        });
    }

    /**
     * Replaces the default back behaviour with a Yes/No dialog. super is never called, so pressing
     * back on its own does not close the screen.
     */
    @Override
    public void onBackPressed() {
        exitRequested = true;
        final ModelAlertDialog alertDialogModel = new ModelAlertDialog();
        alertDialogModel.setSuccess(false);
        alertDialogModel.setInfo(false);
        alertDialogModel.setAlertTitle(getResources().getString(R.string.exitTitle));
        alertDialogModel.setAlertMsg(getResources().getString(R.string.gamificationExit));
        alertDialogModel.setPositiveEnabled(true);
        alertDialogModel.setNegativeEnabled(true);
        alertDialogModel.setNeutralEnabled(false);
        alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.yes));
        alertDialogModel.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertDialogModel);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                // Posting onto the WebView's queue runs the clear-and-finish step after the dialog
                // dismissal already queued on the main thread.
                gamificationView.post(new Runnable() {
                    @Override
                    public void run() {
                        savedState = null;
                        gamificationView.clearHistory();
                        gamificationView.loadUrl("#");
                        gamificationView.clearHistory();
                        finish();
                    }
                });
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

    // ASYNC task for downloading the gamification package
    public class DownloadGamificationTask extends AsyncTask<String, String, String> {
        /**
         * Downloads the package zip on a background thread and reports the percentage to the
         * progress bar. Its three flags decide in onPostExecute whether extraction starts or the
         * screen closes. The context is used only for the connectivity check and the files
         * directory.
         */
        protected Context context;
        private String zipPath;
        private boolean success;
        private boolean fatalError;
        private boolean retryable;
        private ModelGamificationVersions version;

        /**
         * Starts with the state that lets onPostExecute go on to extraction. Only the catch blocks
         * in doInBackground change the flags.
         */
        public DownloadGamificationTask(Context context, String zipPath, ModelGamificationVersions version) {
            success = true;
            fatalError = false;
            retryable = true;
            this.zipPath = zipPath;
            this.version = version;
            this.context = context;
        }

        /**
         * params[0] is the package URL. The bytes go to zipPath in 1024-byte chunks, and each
         * chunk publishes the percentage so far. The method always returns null; the outcome
         * travels only through the flags.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                // prepare to download the file for reading
                URL url = new URL(params[0]);
                // getContentLength gives -1 when the server sends no length. A zero length makes
                // the percentage division throw, which the final catch turns into fatalError and
                // so into resetAndFinish.
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int fileLength = connection.getContentLength();
                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // Opens a second stream with url.openStream() rather than reading from the
                // connection that was connected above.
                OutputStream output = new FileOutputStream(zipPath);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Checked before each chunk is written. When the task is cancelled or the
                    // network drops, the files named after the server file are deleted. For a path
                    // ending "/pkg.zip", it removes Gamification/pkg.zip and the folder
                    // Gamification/pkg, then leaves the loop without changing the flags.
                    if (isCancelled() || !NetworkUtils.isConnected(context)) {
                        String filePath = version.getFile();
                        int len = filePath.length();
                        String zipFileName = filePath.substring(filePath.lastIndexOf("/") + 1, len);
                        String zipFile = zipFileName.split("\\.")[0];
                        ContextWrapper contextWrapper = new ContextWrapper(context);
                        File directory = contextWrapper.getFilesDir();
                        File dirPath = new File(directory + "/Gamification/" + zipFileName);
                        dirPath.delete();
                        File dirPathExtract = new File(directory + "/Gamification/" + zipFile + "/");
                        AppUtils.deleteRecursively(dirPathExtract);
                        break;
                    }
                    // Worked example: for a 2048-byte file, the first 1024-byte chunk publishes
                    // 1024*100/2048 = 50 and the second publishes 100. total is a long, so the
                    // multiplication by 100 cannot overflow int for large files.
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / fileLength));
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                // The streams are closed only on this normal path. An exception thrown earlier
                // jumps to a catch block with them still open.
                input.close();
            } catch (FileNotFoundException e) {
                // A missing file or URL is the only case here that sets success to false, which
                // sends onPostExecute to resetAndFinish.
                success = false;
                fatalError = false;
                retryable = true;
                e.toString();
            } catch (IOException e) {
                // an IO error has occurred
                success = true;
                // For other IO errors, success stays true. retryable turns false only when the
                // message contains "ENOSPC", the no-space error, and that alone routes
                // onPostExecute to resetAndFinish.
                fatalError = false;
                retryable = !e.toString().contains("ENOSPC");
                e.toString();
            } catch (Exception e) {
                // something went really haywire!
                success = true;
                // Any other exception, such as the division by a zero length, sets fatalError, so
                // onPostExecute closes the screen.
                fatalError = true;
                retryable = true;
                e.toString();
            }
            return null;
        }

        /**
         * Runs on the main thread. The two branches are exact opposites, so every result either
         * starts extraction or calls resetAndFinish.
         */
        @Override
        protected void onPostExecute(String unused) {
            if (success && !fatalError && retryable) {
                // The version counts as installed only once its package has come down.
                preferencesEditor.putString("Gamification_Version", version.getVersion());
                // commit() writes synchronously, so the version is stored before extraction
                // begins. If extraction then fails, it deletes the folder, and
                // isGamificationInstalled still reports false because it also checks that the
                // folder exists.
                preferencesEditor.commit();
                // unzipping the zip file and extracting the data
                ContextWrapper contextWrapper = new ContextWrapper(GamificationActivity.this);
                File directory = contextWrapper.getFilesDir();
                File destPath = new File(directory, "Gamification");
                if (!destPath.exists())
                    destPath.mkdirs();
                String source = destPath + "/Gamification.zip";
                new ExtractGamificationTask(source, destPath.getAbsolutePath()).execute();
            } else if (!success || fatalError || !retryable) {
                resetAndFinish();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before doInBackground starts, so the first published percentage lands on a
            // visible bar.
            progressDownload.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Each value is the integer string built in doInBackground, so parseInt always gets
            // digits, possibly with a leading minus sign when the length is unknown.
            progressDownload.setProgress(Integer.parseInt(values[0]));
            progressPercent.setText(Integer.parseInt(values[0]) + "%");
        }
    }

    // ASYNC task for extracting the zip
    private class ExtractGamificationTask extends AsyncTask<Void, Void, Integer> {
        /**
         * Unpacks the downloaded zip into the Gamification folder and returns 1 on success or 0 on
         * failure. The zip is deleted either way, so a later install check sees only extracted
         * files.
         */
        String zipPath;
        String extractDir;

        public ExtractGamificationTask(String zipPath, String extractDir) {
            this.zipPath = zipPath;
            this.extractDir = extractDir;
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * Uses zip4j to extract every entry into extractDir, then removes the zip.
         */
        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                net.lingala.zip4j.core.ZipFile zipFile = new net.lingala.zip4j.core.ZipFile(zipPath);
                zipFile.extractAll(extractDir);

                // deleting the zip file after the extraction is done.
                File zip = new File(zipPath);
                // Deleting the zip after extraction leaves only the extracted files in the folder
                // that setUpWebView loads index.html from.
                if (zip.exists()) {
                    zip.delete();
                }

                return 1;
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the zip and the whole extract folder are removed. The next install
                // check then finds no folder and downloads again, whatever version is stored.
                File zip = new File(zipPath);
                File dirPathExtract = new File(extractDir);
                if (zip.exists())
                    zip.delete();
                if (dirPathExtract.exists())
                    AppUtils.deleteRecursively(dirPathExtract);
            }
            return 0;
        }

        /**
         * Hides the progress bar in both cases. Success loads the page; failure goes to the parent
         * activity named in the manifest instead of finishing this screen.
         */
        @Override
        protected void onPostExecute(Integer successful) {
            progressDownload.setVisibility(View.GONE);
            if (successful == 1) {
                setUpWebView();
            } else {
                NavUtils.navigateUpFromSameTask(GamificationActivity.this);
            }
        }
    }

    /**
     * Used when the download ends without extraction. It blanks the page and clears its history
     * before closing the screen.
     */
    private void resetAndFinish() {
        gamificationView.loadUrl("#");
        gamificationView.clearHistory();
        finish();
    }

    /**
     * Removes any previous package folder and creates it empty, so files from an older version
     * cannot survive next to the new ones. The task then downloads the server file into
     * Gamification.zip inside that folder.
     */
    private void downloadGamificationPackage() {
        ContextWrapper cw = new ContextWrapper(GamificationActivity.this);
        File directory = cw.getFilesDir();
        File destPath = new File(directory, "Gamification");
        AppUtils.deleteRecursively(destPath);
        destPath.mkdirs();
        String destination = destPath + "/" + "Gamification.zip";
        DownloadGamificationTask downloadGamificationTask = new DownloadGamificationTask(this, destination, gamificationVersion);
        downloadGamificationTask.execute(gamificationVersion.getFile());
    }

    /**
     * Returns true only when the stored version is not older than the server's and the package
     * folder exists. Both strings go through Float.parseFloat, so "1.10" counts as 1.1 and is
     * older than "1.2". A version that cannot be parsed, or a null version, lands in the catch and
     * returns false, which causes a download.
     */
    private boolean isGamificationInstalled() {
        boolean isLatest;
        try {
            float currentVersion = Float.parseFloat(preferences.getString("Gamification_Version", "0.0"));
            float serverVersion = Float.parseFloat(gamificationVersion.getVersion());
            isLatest = !(serverVersion > currentVersion);
            ContextWrapper cw = new ContextWrapper(GamificationActivity.this);
            File directory = cw.getFilesDir();
            File destPath = new File(directory, "Gamification");
            return (destPath.exists() && isLatest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Configures the WebView, attaches the bridge and the link handling, then loads index.html
     * from the package folder and swaps the animated views for the WebView. Any exception is
     * logged and the animation stays on screen.
     */
    private void setUpWebView() {
        try {
            WebSettings settings = gamificationView.getSettings();
            // Nothing saves the page's state, so a recreated screen sets the page up again.
            if (savedState == null || gamificationView.restoreState(savedState) == null) {
                gamificationView.getSettings().setDomStorageEnabled(true);
                gamificationView.getSettings().setBuiltInZoomControls(true);
                gamificationView.getSettings().setJavaScriptEnabled(true);
                gamificationView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                // setUseWideViewPort is called twice. The later false call wins, so the page is
                // laid out at the screen width.
                gamificationView.getSettings().setUseWideViewPort(true);
                gamificationView.getSettings().setLoadWithOverviewMode(true);
                gamificationView.getSettings().setPluginState(WebSettings.PluginState.ON);
                // These file-access settings let index.html, loaded from a file URL, reach the
                // other unpacked files through relative paths.
                gamificationView.getSettings().setAllowFileAccess(true);
                gamificationView.getSettings().setAllowFileAccessFromFileURLs(true);
                gamificationView.getSettings().setAllowUniversalAccessFromFileURLs(true);
                gamificationView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                gamificationView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                gamificationView.getSettings().setDisplayZoomControls(false);
                gamificationView.getSettings().setAppCacheMaxSize(1024 * 8);
                gamificationView.getSettings().setAppCacheEnabled(true);
                gamificationView.getSettings().setUseWideViewPort(false);
                gamificationView.setWebChromeClient(new WebChromeClient());
                gamificationView.getSettings().setRenderPriority(WebSettings.RenderPriority.NORMAL);
                gamificationView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                gamificationView.requestFocus(View.FOCUS_DOWN);
                GamificationJsBridge jsBridge = new GamificationJsBridge(this);
                // The page reaches the bridge methods under the JavaScript name GamificationOBJ.
                // Only methods marked @JavascriptInterface are visible there.
                gamificationView.addJavascriptInterface(jsBridge, "GamificationOBJ");
                ContextWrapper cw = new ContextWrapper(GamificationActivity.this);
                File directory = cw.getFilesDir();
                final File destPath = new File(directory, "Gamification");
                gamificationView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Links inside the package folder stay in the WebView. Anything else is
                        // handed to another app through ACTION_VIEW, and returning true stops the
                        // WebView from loading it. If no app can open the link, the error is only
                        // logged.
                        if (isPackageUrl(url, destPath)) {
                            return false;
                        }
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            DebugLog.logException(e);
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }
                });
                // destPath is absolute, so this becomes a file URL with three slashes, pointing at
                // index.html in the package folder.
                gamificationView.loadUrl("file://" + destPath + "/index.html");
                // The colour-animated view and its layout are hidden only after the load starts,
                // so the background stays visible while the WebView prepares.
                view.setVisibility(View.GONE);
                layoutView.setVisibility(View.GONE);
                gamificationView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Accepts only file URLs whose path resolves inside baseDir. The canonical path resolves "..",
     * so ".../Gamification/../shared_prefs/x" ends outside and is rejected. The trailing separator
     * keeps a sibling such as ".../Gamification2" from matching the ".../Gamification" prefix.
     */
    private boolean isPackageUrl(String url, File baseDir) {
        Uri uri = Uri.parse(url);
        if (!"file".equalsIgnoreCase(uri.getScheme()) || uri.getPath() == null) {
            return false;
        }
        try {
            String base = baseDir.getCanonicalPath() + File.separator;
            return new File(uri.getPath()).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Object exposed to the page's JavaScript. The constructor ignores its context, and the
     * methods reach the activity through the inner-class reference.
     */
    public class GamificationJsBridge {
        GamificationJsBridge(Context c) {
        }

        @JavascriptInterface
        public boolean isAndroid() {
            return true;
        }

        @JavascriptInterface
        public String getUserToken() {
            JSONObject returnObj = new JSONObject();
            try {
                returnObj.put("access_token", authToken);
                returnObj.put("userID", "testuser");
                returnObj.put("userName", "iOS");
                returnObj.put("userRole", "Developer");
                returnObj.put("pointingLink", "https://test-server.example");
                returnObj.put("port", ":10000/");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnObj.toString();
        }

        // The page calls these on a background thread; dialogs and the screen need the main one.
        @JavascriptInterface
        public void exitGamificationAndroid() {
            // If the back button was pressed earlier, the exit request shows the confirmation
            // dialog again; otherwise the screen closes at once.
            runOnUiThread(() -> {
                if (exitRequested) {
                    onBackPressed();
                } else {
                    exitGamificationScreen();
                }
            });
        }

        @JavascriptInterface
        public void goToAndroidCourse(final int courseId) {
            // courseId becomes the "CourseID" string extra of the course screen once the user
            // confirms.
            runOnUiThread(() -> showExitCourseDialog(courseId));
        }

        @JavascriptInterface
        public void goToAndroidDailyMissionCourse() {
            runOnUiThread(() -> showDailyMissionDialog());
        }
    }

    /**
     * Yes/No dialog that leaves for the course screen. The clearing runnable is posted while
     * startActivity and finish run straight away, so the WebView is blanked after the switch has
     * already been requested.
     */
    private void showExitCourseDialog(final int courseId) {
        final ModelAlertDialog alertDialogModel = new ModelAlertDialog();
        alertDialogModel.setSuccess(true);
        alertDialogModel.setInfo(true);
        alertDialogModel.setAlertTitle("");
        alertDialogModel.setAlertMsg(getResources().getString(R.string.gamificationExitCourse));
        alertDialogModel.setPositiveEnabled(true);
        alertDialogModel.setNegativeEnabled(true);
        alertDialogModel.setNeutralEnabled(false);
        alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.yes));
        alertDialogModel.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertDialogModel);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                gamificationView.post(new Runnable() {
                    @Override
                    public void run() {
                        gamificationView.clearHistory();
                        gamificationView.loadUrl("#");
                        gamificationView.clearHistory();
                    }
                });
                Intent intent = new Intent(GamificationActivity.this, CourseDetailsNewActivity.class);
                intent.putExtra("isNotification", true);
                // The course screen receives the id as a string together with the isNotification
                // flag set to true.
                intent.putExtra("CourseID", String.valueOf(courseId));
                startActivity(intent);
                finish();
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
     * Yes/No dialog that leaves for the to-do list. Unlike the course dialog, the activity switch
     * sits inside the posted runnable, so it happens only after the page is blanked.
     */
    private void showDailyMissionDialog() {
        final ModelAlertDialog alertDialogModel = new ModelAlertDialog();
        alertDialogModel.setSuccess(false);
        alertDialogModel.setInfo(false);
        alertDialogModel.setAlertMsg(getResources().getString(R.string.navigateToDoList));
        alertDialogModel.setPositiveEnabled(true);
        alertDialogModel.setNegativeEnabled(true);
        alertDialogModel.setNeutralEnabled(false);
        alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.yes));
        alertDialogModel.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(GamificationActivity.this, alertDialogModel);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                gamificationView.post(new Runnable() {
                    @Override
                    public void run() {
                        gamificationView.clearHistory();
                        gamificationView.loadUrl("#");
                        gamificationView.clearHistory();
                        Intent intent = new Intent(GamificationActivity.this, TODOListActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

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
     * Closes without asking. finish() runs immediately, and the posted clearing runs on a later
     * pass of the main queue, before onDestroy blanks and destroys the view.
     */
    private void exitGamificationScreen() {
        gamificationView.post(new Runnable() {
            @Override
            public void run() {
                savedState = null;
                gamificationView.clearHistory();
                gamificationView.loadUrl("#");
                gamificationView.clearHistory();
            }
        });
        finish();
    }
}
