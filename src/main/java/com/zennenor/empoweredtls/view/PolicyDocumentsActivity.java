/*
 * Lists policy documents fetched from the server with the session's token, and opens a tapped one
 * in PDFOpenerActivity, first downloading it into the app's private PolicyDocs folder when no copy
 * is cached there. onCreate builds the auth header and Retrofit service, then either fetches the
 * list or shows a dialog when offline. A tap runs openDocument, which stores the document's base
 * name and extension in the shared fileName and fileExtension fields. findCachedFile and
 * DownloadTask read those fields, so they must be set before the task is built. The task shows a
 * progress dialog, streams the file to disk off the main thread and then opens it.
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
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.PolicyDocumentsAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelPolicyDocuments;
import com.zennenor.empoweredtls.model.ModelSocialMediaContent;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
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

/**
 * ButterKnife.bind in onCreate fills these views through PolicyDocumentsActivity_ViewBinding, so
 * they are null before that call and cannot be private.
 */
public class PolicyDocumentsActivity extends AppCompatActivity {

    AppBarLayout appBar;
    Toolbar toolbar;
    ProgressBar mProgressBar;
    AppCompatTextView mNoPolicyDocuments;
    RecyclerView mRecyclePolicyDocuments;

    private AppCompatButton launchButton,
            viewButton;

    private DownloadTask downloadTask;
    private APIInterface apiService = null;
    private String authHeader;
    private List<ModelPolicyDocuments> policyDocuments;
    /**
     * Base name and extension of the document being opened, written by openDocument and read when
     * looking up the cache and when a DownloadTask fixes its target path.
     */
    private String fileName = "", fileExtension = "";


    /**
     * Returns the path of PolicyDocs/<fileName><fileExtension> when that file exists, else the
     * empty string, which callers treat as not cached; for example "policy" and ".pdf" give a path
     * ending in PolicyDocs/policy.pdf.
     */
    private String findCachedFile(String fileName, String fileExtension) {
        String localPath = "";
        File docsDir = getPolicyDocsDir();
        File f = new File(docsDir + "/" + fileName + fileExtension);
        if (f.exists()) {
            localPath = docsDir + "/" + f.getName();
        }
        return localPath;
    }

    private void openDocument(ModelPolicyDocuments doc){
        String path = doc.getContentPath();
        ModelSocialMediaContent item = new ModelSocialMediaContent();

        // For a path such as "/uploads/docs/policy.pdf" this sets fileExtension to ".pdf" and
        // fileName to "policy".
        if (!path.equals("")) {
            fileExtension = getFileExtension(path);
            fileName = getFileNameWithoutExtension(path);
            item.setSocialUrl(path);
        }

        // A file already downloaded under the same name and extension opens without contacting the
        // server.
        String localPath = findCachedFile(fileName, fileExtension);

        if (!localPath.equals("")) {
            openPdfViewer(Uri.parse(localPath).toString());
        } else {
            // The task is kept in a field because doInBackground publishes progress through
            // downloadTask; the URL is the API base URL with the document path appended.
            downloadTask = new PolicyDocumentsActivity.DownloadTask(this);
            downloadTask.execute(ApiClient.baseUrl + path);
        }
    }

    /**
     * Returns the text from the last '.' onward, dot included, or null when path is null or has no
     * dot.
     */
    private String getFileExtension(String path) {
        if (path != null && path.lastIndexOf('.') != -1) {
            return path.substring(path.lastIndexOf('.'));
        } else return null;
    }

    /**
     * Takes the text between the last '/' and the last '.', so it needs a dot after the final
     * slash, or substring throws; the click listener in setupDocumentList catches that.
     */
    private String getFileNameWithoutExtension(String path) {
        return path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf('.'));
    }


    private void openPdfViewer(String path) {
        Intent intent = new Intent(this, PDFOpenerActivity.class);
        intent.putExtra("SocialFile", path);
        startActivity(intent);
    }

    /**
     * Runs asynchronously, and Retrofit delivers the callbacks on the main thread, so they may
     * touch views; apiService must already exist from onCreate.
     */
    private void fetchPolicyDocuments(){
        Call<List<ModelPolicyDocuments>> call = apiService.getPolicyDocumentsList(authHeader);
        call.enqueue(new Callback<List<ModelPolicyDocuments>>() {
            @Override
            public void onResponse(Call<List<ModelPolicyDocuments>> call, Response<List<ModelPolicyDocuments>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    // A null or empty body shows the empty-state text instead of the list, and any
                    // exception while updating views is only logged.
                    if (response != null) {
                        policyDocuments = response.body();
                        if (policyDocuments != null && policyDocuments.size() > 0) {
                            setupDocumentList();
                        } else {
                            mNoPolicyDocuments.setVisibility(View.VISIBLE);
                            mRecyclePolicyDocuments.setVisibility(View.GONE);
                        }
                    } else {
                        mNoPolicyDocuments.setVisibility(View.VISIBLE);
                        mRecyclePolicyDocuments.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    DebugLog.logVerbose("Policy Doc:","Err--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelPolicyDocuments>> call, Throwable t) {
                // On a network failure only the spinner is hidden, so neither the list nor the
                // empty-state text is shown.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Uses the app's internal files directory, creating the PolicyDocs subfolder on first use;
     * every cached and downloaded document lives there.
     */
    private File getPolicyDocsDir(){
        File file = new ContextWrapper(this).getFilesDir();
        File docsDir = new File(file, "PolicyDocs");
        if (!docsDir.exists()) {
            docsDir.mkdirs();
        }
        return docsDir;
    }

    /**
     * Called only once policyDocuments holds at least one item, and builds a new adapter from that
     * list.
     */
    private void setupDocumentList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        PolicyDocumentsAdapter policyDocumentsAdapter = new PolicyDocumentsAdapter(policyDocuments, this);

        mRecyclePolicyDocuments.setLayoutManager(layoutManager);
        mRecyclePolicyDocuments.setItemAnimator(new DefaultItemAnimator());
        mRecyclePolicyDocuments.setAdapter(policyDocumentsAdapter);

        mRecyclePolicyDocuments.setVisibility(View.VISIBLE);
        mNoPolicyDocuments.setVisibility(View.GONE);

        policyDocumentsAdapter.setOnDocumentClickListener(new PolicyDocumentsAdapter.OnPolicyDocumentClickListener() {
            @Override
            public void onDocumentClick(ModelPolicyDocuments doc) {
                try {
                    openDocument(doc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showNoConnectionDialog() {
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
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        // OK dismisses the dialog and closes the activity, while back or an outside touch only
        // dismisses the dialog.
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_documents);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout; toolbar is used right after.
        ButterKnife.bind(this);

        if (SubjectIcons.cacheEnabled) {
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);

            } catch (Exception ex) {
                DebugLog.logException(ex);
            }
        }

        try {
            // The header is the token type, a space and the access token, for example "Bearer
            // abc123"; if this throws, apiService stays null and the fetch below fails inside its
            // try.
            authHeader = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        if (NetworkUtils.isConnected(this)) {
            try {
                fetchPolicyDocuments();
            }catch (Exception e){
                try{
                    e.printStackTrace();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        } else {
            showNoConnectionDialog();
        }
    }

    /**
     * Runs one download: onPreExecute shows a progress dialog the user cannot cancel,
     * doInBackground writes the file and returns its path or null, and onPostExecute dismisses the
     * dialog and opens the result.
     */
    private class DownloadTask extends AsyncTask<String, Pair<Integer, Long>, String> {

        private Context context;
        private ProgressDialog progressDialog;
        File downloadDir = getPolicyDocsDir();
        String filePath;

        public DownloadTask(Context context) {
            this.context = context;
            // The target path is fixed here from the shared fields, so later taps cannot change
            // where this download is written.
            filePath = downloadDir + "/" + fileName + fileExtension;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            try {
                downloadDir.getName();
                System.out.println("Downloading");
                URL url = new URL(sUrl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // this will be useful so that you can show a typical 0-100% Progress bar
                long fileLength = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);
                output = new FileOutputStream(new File(filePath));

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // Each read fills up to 1024 bytes, and the running total with the reported length
                // is published before the chunk is written.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    Pair<Integer, Long> pairs = new Pair<>((int) total, fileLength);
                    downloadTask.updateProgress(pairs);
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                e.getMessage();
                new File(filePath).delete();
                return null;
            } finally {
                // Closes any stream an exception left open, ignoring errors from close.
                try {
                    if (output != null) output.close();
                } catch (Exception e) {
                    e.getMessage();
                }
                try {
                    if (input != null) input.close();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            // A failed download deletes the partial file and returns null, so onPostExecute does
            // not open it.
            return filePath;
        }

        public void updateProgress(Pair<Integer, Long> n) {
            publishProgress(n);
        }

        @Override
        protected void onPostExecute(String path) {
            try {
                progressDialog.dismiss();
                if (launchButton != null) {
                    launchButton.setText(R.string.launch);
                }
                if (viewButton != null) {
                    viewButton.setVisibility(View.VISIBLE);
                }
                // A null path means the download failed and its partial file is already gone, so
                // nothing is opened.
                if (path == null) {
                    return;
                }
                Toast.makeText(context, "File Downloaded Successfully.", Toast.LENGTH_SHORT).show();

                //offline resource handling
                if (NetworkUtils.isConnected(PolicyDocumentsActivity.this)) {
                    openPdfViewer(path);
                } else {
                    String localPath = findCachedFile(fileName, fileExtension);
                    if (!localPath.equals("") || !localPath.isEmpty()) {
                        File file = new File(path);
                        file.delete();
                    }
                }
            } catch (Exception e) {
                DebugLog.logVerbose("ex", e.getMessage());
            }
        }

        @Override
        protected void onProgressUpdate(Pair<Integer, Long>... pairs) {
            // Skips the update when the length is unknown or zero, which avoids dividing by it;
            // 512 of 2048 bytes gives 512 / 2048 * 100 = 25.
            if (pairs[0].second > 0) {
                int progress = (int) ((double) pairs[0].first / pairs[0].second * 100.0);
                progressDialog.setProgress(progress);
            }
            pairs[0].first.intValue();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built on the main thread before doInBackground starts; the maximum of 100 matches
            // the percentage from onProgressUpdate.
            progressDialog = new ProgressDialog(context);
            this.progressDialog.setMessage(context.getResources().getString(R.string.msg_downloading_file));
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

}
