/*
 * Shows the signed-in user's publications in a grid, lets them search the list, and opens a tapped
 * publication in PDFOpenerActivity. onCreate builds the auth header and Retrofit API, then loads
 * the full list; loadPublications and searchPublications each replace the adapter with the
 * response. openPublication first looks for a copy under the private Publication folder and only
 * runs a DownloadTask when none exists. The fileName and fileExtension fields are shared state:
 * openPublication sets them before the task is built, and the task reads them in its constructor
 * and again in onPostExecute.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.PublicationAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelPublication;
import com.zennenor.empoweredtls.model.ModelSocialMediaContent;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;
import com.google.android.material.appbar.AppBarLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicationActivity extends ActivityBase {

    private APIInterface api;
    AppBarLayout appBar;
    Toolbar toolbar;
    ProgressBar mProgressBar;
    AppCompatTextView mNoPublication;
    RecyclerView mRecyclePublication;
    AppCompatEditText mEditSearchPublication;
    private String authHeader;
    private List<ModelPublication> publications;
    PublicationAdapter adapter;
    /**
     * Holds the running download; DownloadTask.doInBackground reports progress through this field,
     * so it must point at the task that is executing.
     */
    private PublicationActivity.DownloadTask downloadTask;

    /**
     * Base name and extension of the most recently opened publication, for example "report" and
     * ".pdf"; both are overwritten on every openPublication call.
     */
    private String fileName = "";
    private String fileExtension = "";

    /**
     * Builds folder/fileName+fileExtension and returns that path when the file exists, or ""
     * otherwise, so callers test for "" to decide between opening and downloading.
     */
    private String findDownloadedFile(String fileName, String fileExtension) {
        String path = "";
        File folder = getDownloadDirectory();
        File destinationFile = new File(folder + "/" + fileName + fileExtension);

        if (destinationFile.exists())
            return folder + "/" + destinationFile.getName();
        return path;
    }


    /**
     * For a server path such as "docs/report.pdf", this sets fileExtension to ".pdf" and fileName
     * to "report" before anything else. Those fields must be set before DownloadTask is
     * constructed, because the constructor copies them into its target path.
     */
    private void openPublication(ModelPublication modelPublication) {
        String publicationUrl = modelPublication.getFile();
        fileExtension = getFileExtension(publicationUrl);
        fileName = getFileBaseName(publicationUrl);
        ModelSocialMediaContent socialMediaContent = new ModelSocialMediaContent();
        socialMediaContent.setSocialUrl(publicationUrl);
        String filePath = findDownloadedFile(fileName, fileExtension);
        // Downloads only when no cached copy was found; the task fetches ApiClient.baseUrl joined
        // to the relative path, and a cached copy is opened directly without any network use.
        if (filePath.equals("") && filePath.isEmpty()) {
            downloadTask = new PublicationActivity.DownloadTask(this);
            String url = ApiClient.baseUrl + publicationUrl;
            downloadTask.execute(url);
        } else
            openPdfViewer(Uri.parse(filePath).toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publication);
        ButterKnife.bind(this);
        // When SubjectIcons.cacheEnabled is set, FLAG_SECURE stops the window content from
        // appearing in screenshots or on non-secure displays.
        if (SubjectIcons.cacheEnabled) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }
        // The header has the form token type, a space, then access token, for example "Bearer
        // abc". If this block throws, api stays null, and the loadPublications call below then
        // fails inside its own try block.
        try {
            authHeader = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            api = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupSearchTouchListener();

        // With no connection, the list is never requested and the dialog offers only a button that
        // closes the activity.
        if (NetworkUtils.isConnected(this)) {
            try {
                loadPublications();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            showNoInternetDialog();
    }

    /**
     * Converts the screen width to dp and allows one column per 180 dp, truncating the result. For
     * example, 1080 px at density 3.0 gives 360 dp and 2 columns, while widths under 180 dp give
     * 0.
     */
    public static int calculateColumnCount(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (dpWidth / 180);
    }


    /**
     * Returns everything from the last dot onward, for example ".pdf" for "a/b.pdf", or null when
     * the name is null or has no dot.
     */
    private String getFileExtension(String fileName) {
        String extensionString = null;
        if (fileName != null && fileName.lastIndexOf('.') != -1) {
            int extensionIndex = fileName.lastIndexOf('.');
            extensionString = fileName.substring(extensionIndex);
        }
        return extensionString;
    }

    /**
     * Takes the text between the last slash and the last dot, so "docs/report.v2.pdf" gives
     * "report.v2". A name with no dot makes substring throw.
     */
    private String getFileBaseName(String fileName) {
        String fileBaseName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.lastIndexOf('.'));
        return fileBaseName;
    }

    /**
     * Passes the path or URI string to PDFOpenerActivity under the extra key "SocialFile".
     */
    private void openPdfViewer(String uri) {
        Intent intent;
        intent = new Intent(PublicationActivity.this, PDFOpenerActivity.class);
        intent.putExtra("SocialFile", uri);
        startActivity(intent);
    }

    /**
     * Retrofit delivers these callbacks on the main thread, so the views are updated directly.
     * Every response hides the progress bar and, when it has items, builds a new adapter and grid
     * layout manager for it.
     */
    private void loadPublications() {
        Call<List<ModelPublication>> call = api.getPublicationList(authHeader);
        call.enqueue(new Callback<List<ModelPublication>>() {
            @Override
            public void onResponse(Call<List<ModelPublication>> call, Response<List<ModelPublication>> response) {

                mProgressBar.setVisibility(View.GONE);
                try {
                    if (response != null) {
                        publications = response.body();
                        // A null body or an empty list both show the "no publication" text and
                        // hide the grid.
                        if (publications != null && publications.size() > 0) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(PublicationActivity.this, calculateColumnCount(PublicationActivity.this), RecyclerView.VERTICAL, false);
                            adapter = new PublicationAdapter(PublicationActivity.this, publications);
                            mRecyclePublication.setLayoutManager(gridLayoutManager);
                            mRecyclePublication.setAdapter(adapter);
                            mRecyclePublication.setVisibility(View.VISIBLE);
                            mNoPublication.setVisibility(View.GONE);
                        } else {
                            mNoPublication.setVisibility(View.VISIBLE);
                            mRecyclePublication.setVisibility(View.GONE);
                        }
                    } else {
                        mNoPublication.setVisibility(View.VISIBLE);
                        mRecyclePublication.setVisibility(View.GONE);
                    }

                    // The click listener is attached after the branches, so every tap on an item
                    // goes to openPublication.
                    adapter.setOnItemClickListener(new PublicationAdapter.OnPublicationClickListener() {
                        @Override
                        public void onPublicationClick(ModelPublication item, int position) {
                            openPublication(item);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelPublication>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoPublication.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only ACTION_UP is handled; returning true consumes the tap so the field does not treat it as
     * a normal touch.
     */
    private void setupSearchTouchListener() {
        mEditSearchPublication.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap on the right-hand drawable runs the search
                    if (event.getRawX() >= (mEditSearchPublication.getRight() - mEditSearchPublication.getCompoundDrawables()[2].getBounds().width())) {
                        AppUtils.hideKeyboard(PublicationActivity.this);

                        // Non-empty text runs a server-side search, while clearing the field and
                        // tapping again reloads the full list.
                        if (!mEditSearchPublication.getText().toString().equals(""))
                            searchPublications();
                        else
                            loadPublications();

                        return true;
                    } else
                        return false;
                }
                return false;
            }
        });
    }

    /**
     * Sends the field's current text as the search term with the same auth header. It mirrors
     * loadPublications, except that the click listener is attached only when results arrive.
     */
    private void searchPublications()
    {
        Call<List<ModelPublication>> call = api.getSearchedPublicationList(authHeader, mEditSearchPublication.getText().toString());
        call.enqueue(new Callback<List<ModelPublication>>() {
            @Override
            public void onResponse(Call<List<ModelPublication>> call, Response<List<ModelPublication>> response) {
                mProgressBar.setVisibility(View.GONE);
                try {
                    if (response != null) {
                        publications = response.body();
                        if (publications != null && publications.size() > 0) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(PublicationActivity.this, calculateColumnCount(PublicationActivity.this), RecyclerView.VERTICAL, false);
                            adapter = new PublicationAdapter(PublicationActivity.this, publications);
                            mRecyclePublication.setLayoutManager(gridLayoutManager);
                            mRecyclePublication.setAdapter(adapter);
                            mRecyclePublication.setVisibility(View.VISIBLE);
                            mNoPublication.setVisibility(View.GONE);
                            adapter.setOnItemClickListener(new PublicationAdapter.OnPublicationClickListener() {
                                @Override
                                public void onPublicationClick(ModelPublication item, int position) {
                                    openPublication(item);
                                }
                            });
                        } else {
                            mRecyclePublication.setVisibility(View.GONE);
                            mNoPublication.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mRecyclePublication.setVisibility(View.GONE);
                        mNoPublication.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelPublication>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoPublication.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Uses the app's private internal storage, so downloaded files live under filesDir/Publication
     * and no storage permission is involved. The folder is created on demand, and the result of
     * mkdirs is not checked.
     */
    private File getDownloadDirectory() {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getFilesDir();
        File destinationFolder = new File(directory, "Publication");
        if (!destinationFolder.exists())
            destinationFolder.mkdirs();
        return destinationFolder;
    }


    /**
     * Runs the download on a worker thread and writes it to the Publication folder under the
     * current fileName and fileExtension. It shows a horizontal percentage dialog while running
     * and then opens the file. Progress is a Pair of bytes read so far and total length.
     */
    private class DownloadTask extends AsyncTask<String, Pair<Integer, Long>, String> {

        File downloadDir = getDownloadDirectory();
        private Context context;
        private ProgressDialog progressDialog;
        String filePath;

        public DownloadTask(Context context) {
            this.context = context;
            // The target path is fixed here, from the outer fields at construction time.
            filePath = downloadDir + "/" + fileName + fileExtension;
        }

        @Override
        protected String doInBackground(String... voids) {
            try {

                String fName = downloadDir.getName();
                System.out.println("Downloading");
                URL url = new URL(voids[0]);

                URLConnection connection = url.openConnection();
                connection.connect();

                // getContentLength returns -1 when the server sends no length; onProgressUpdate
                // then skips the percentage.
                long fileLength = connection.getContentLength();

                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);

                OutputStream output = new FileOutputStream(new File(filePath));

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // Copies in 1 KB chunks and publishes the running total after each read, so the
                // dialog updates once per chunk.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    Pair<Integer, Long> pairs = new Pair<>((int) total, fileLength);
                    downloadTask.reportProgress(pairs);
                    output.write(data, 0, count);
                }

                output.flush();
                // Toasts must be shown on the main thread, and doInBackground runs on a worker
                // thread.
                PublicationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context
                                , "File Downloaded Successfully."
                                , Toast.LENGTH_SHORT).show();
                    }
                });
                output.close();
                input.close();
            } catch (Exception e) {
                // Any error removes the partial file and returns null, so it is neither opened nor
                // kept as a cached copy.
                e.getMessage();
                new File(filePath).delete();
                return null;
            }
            // A non-null result tells onPostExecute that the file is complete and can be opened.
            return filePath;
        }

        /**
         * Exposes publishProgress, which is protected, so progress can be posted through the
         * downloadTask field.
         */
        public void reportProgress(Pair<Integer, Long> progressValue) {
            publishProgress(progressValue);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the user waits until the download ends; its
            // maximum of 100 matches the percentage computed in onProgressUpdate.
            progressDialog = new ProgressDialog(context);
            progressDialog
                    .setMessage(context.getResources().getString(R.string.msg_downloading_file));
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Pair<Integer, Long>... diff) {
            // Computes the percentage in floating point to avoid integer truncation to 0. For
            // example, 512 of 2048 bytes gives 0.25 × 100 = 25.
            if (diff[0].second > 0) {
                int progress = (int) ((double) diff[0].first / (double) diff[0].second * 100);

                progressDialog.setProgress(progress);
            }
            int currentSize = diff[0].first;
        }

        @Override
        protected void onPostExecute(String filePath) {
            try {
                // Runs on the main thread after doInBackground returns, so the dialog is dismissed
                // on every outcome before the branches below.
                progressDialog.dismiss();
                // The viewer opens only when the download succeeded and the device is online once
                // the download ends.
                if (filePath != null && NetworkUtils.isConnected(PublicationActivity.this))
                    openPdfViewer(filePath);
                else {
                    // Offline: discard the file written by this download
                    String filePathFound = findDownloadedFile(fileName, fileExtension);
                    if (!filePathFound.equals("") || !filePathFound.isEmpty())
                        new File(filePath).delete();
                }
            } catch (Exception err) {
                DebugLog.logVerbose("ex", err.getMessage());
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Builds a positive-only alert from the no-connection strings. Tapping OK closes both the
     * dialog and this activity, while back or an outside tap closes only the dialog and leaves the
     * activity open with an empty list.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog alertDialog1 = new ModelAlertDialog();
        alertDialog1.setSuccess(false);
        alertDialog1.setInfo(false);
        alertDialog1.setAlertTitle(getResources().getString(R.string.noConnection));
        alertDialog1.setAlertMsg(getResources().getString(R.string.noInternet));
        alertDialog1.setPositiveEnabled(true);
        alertDialog1.setNegativeEnabled(false);
        alertDialog1.setNeutralEnabled(false);
        alertDialog1.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertDialog1);
        // The transparent window background lets the dialog's own layout supply its visible shape.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
