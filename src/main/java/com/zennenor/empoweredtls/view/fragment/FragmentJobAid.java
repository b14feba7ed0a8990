/*
 * Lists job-aid roles fetched from the server and lets the user download, open or delete each
 * role's file, kept in a JobAid folder under the app's private files directory. onCreateView
 * starts the fetch when online. The Retrofit callback then either fills the RecyclerView and wires
 * the adapter's download, launch and delete listeners, or shows the empty message. Download, open
 * and delete each derive the local path from the role's content string in the same way, so they
 * all act on one file per role. DownloadJobAidTask streams the file, shows percentage progress in
 * a dialog and, on success, asks the shared adapter to redraw the row.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.JobAidRoleAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelJobAidRole;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentJobAid extends Fragment {

    View rootView;

    /**
     * This field and the next three are filled by FragmentJobAid_ViewBinding during
     * ButterKnife.bind. They are package-private so that class can assign them.
     */
    RecyclerView mRecyclerJobAid;

    ProgressBar mProgressBar;

    AppCompatTextView mNoJobAid;

    AppCompatTextView mNoInternet;


    /**
     * Both values are built in onCreateView. fetchJobAidRoles is the only method that uses them.
     */
    private APIInterface apiService;
    private String authToken;

    public FragmentJobAid() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_job_aid, container, false);
        // Must run before any of the four view fields is touched, because it is what assigns them.
        ButterKnife.bind(this, rootView);
        apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        // Expects AppSession.loginResponse to be set already. The header value is the token type,
        // a space, then the access token, so type Bearer and token abc give "Bearer abc". The next
        // line also assumes the host is ActivityMyProfile, because the cast throws otherwise.
        authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

        ((ActivityMyProfile) getActivity()).actionBar.setTitle(getResources().getString(R.string.jobGuide));

        // Offline, no request is made. Only the no-internet text is shown, and the list, empty
        // message and progress bar are hidden.
        if (NetworkUtils.isConnected(getActivity())) {
            fetchJobAidRoles();
        } else {
            mRecyclerJobAid.setVisibility(View.GONE);
            mNoJobAid.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    private void fetchJobAidRoles() {
        // enqueue runs the request off the main thread. Retrofit on Android delivers both
        // callbacks on the main thread, which is why they can change views directly.
        Call<List<ModelJobAidRole>> call = apiService.getJobAidRole(authToken);
        call.enqueue(new Callback<List<ModelJobAidRole>>() {
            @Override
            public void onFailure(Call<List<ModelJobAidRole>> call, Throwable t) {
                try {
                    // A network or conversion failure looks the same to the user as an empty list.
                    showNoJobAidMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<List<ModelJobAidRole>> call, Response<List<ModelJobAidRole>> response) {
                try {
                    // Retrofit returns a null body for a non-2xx status, so that case and an empty
                    // list both end in the empty message. An exception while building the list
                    // falls back to the same message.
                    if (response.body() != null && response.body().size() > 0) {
                        displayJobAidRoles(response.body());
                    } else {
                        showNoJobAidMessage();
                    }
                } catch (Exception e) {
                    showNoJobAidMessage();
                }
            }
        });
    }

    private void displayJobAidRoles(List<ModelJobAidRole> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerJobAid.setLayoutManager(layoutManager);
        // Kept in the jobAidAdapter field so deleteJobAid and DownloadJobAidTask can later call
        // refreshItem on this same adapter.
        jobAidAdapter = new JobAidRoleAdapter(getActivity(), list);
        mRecyclerJobAid.setAdapter(jobAidAdapter);

        jobAidAdapter.setDownloadListener(new JobAidRoleAdapter.DownloadListener() {
            @Override
            public void onDownloadClicked(final ModelJobAidRole role, final int position) {
                downloadJobAid(role, position);
            }
        });

        jobAidAdapter.setLaunchListener(new JobAidRoleAdapter.LaunchListener() {
            @Override
            public void onLaunchClicked(final ModelJobAidRole role, final int position) {
                openJobAid(role);
            }
        });

        jobAidAdapter.setDeleteListener(new JobAidRoleAdapter.DeleteListener() {
            @Override
            public void onDeleteClicked(final ModelJobAidRole role, final int position) {

                // Deletion needs confirmation. Only the yes button calls deleteJobAid; no just
                // closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getResources().getString(R.string.delete_y_n_JobAid));
                builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteJobAid(role,position);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            }
        });

        // Exactly one of the four state views is left visible. The offline branch and
        // showNoJobAidMessage follow the same pattern with a different view.
        mRecyclerJobAid.setVisibility(View.VISIBLE);
        mNoJobAid.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    private void showNoJobAidMessage() {

        mRecyclerJobAid.setVisibility(View.GONE);
        mNoJobAid.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    /**
     * Opens an already-downloaded file in another app through a FileProvider content URI. A
     * missing local file, no resolvable app, a failed launch or any other exception all end in the
     * same no-app dialog.
     */
    public void openJobAid(ModelJobAidRole role) {
        try {

            ContextWrapper contextWrapper = new ContextWrapper(getActivity());
            File directory = contextWrapper.getFilesDir();
            File jobAidDir = new File(directory, "JobAid");
            // The file name is everything after the last slash, so content "docs/guide.pdf" gives
            // "guide.pdf". Content with no slash gives lastIndexOf -1, so the whole string is
            // used.
            String fileName = role.getContent().substring(role.getContent().lastIndexOf("/") + 1);
            File file = new File(jobAidDir, fileName);

            if (file.exists()) {
                // getUriForFile throws IllegalArgumentException when the authority or the file
                // location does not match the app's FileProvider setup. The outer catch turns that
                // into the no-app dialog.
                Uri uri = FileProvider.getUriForFile(getActivity(), "com.zennenor.karnatak.fileprovider", file);
                PackageManager pm = getActivity().getPackageManager();
                // The MIME type is guessed from the extension, for example a .pdf name gives
                // application/pdf. An unknown extension yields null.
                String mime = URLConnection.guessContentTypeFromName(file.getName());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, mime);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // The content URI belongs to this app, so the viewer needs this read grant to open
                // it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ResolveInfo info;
                // The app is resolved before launch so that a missing viewer shows the dialog
                // rather than depending only on the exception.
                if (Build.VERSION.SDK_INT >= 23) //API 23 or higher
                    info = pm.resolveActivity(intent, PackageManager.MATCH_ALL);
                else //API 22 or lower
                    info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

                if (info != null) {
                    DebugLog.logVerbose("check", "yes there is");
                    // startActivity can still throw ActivityNotFoundException, and that case shows
                    // the same dialog.
                    try {
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        DebugLog.logVerbose("check", "no there is no app to open");
                        showNoAppDialog(getActivity());
                    }
                } else {
                    DebugLog.logVerbose("check", "no there is no app to open");
                    showNoAppDialog(getActivity());
                }
            } else {
                // Reached when the role has not been downloaded or its file was deleted.
                showNoAppDialog(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
            showNoAppDialog(getActivity());
        }
    }

    /**
     * This method is static and takes a Context because it is called with getActivity() from inside catch
     * blocks.
     */
    private static void showNoAppDialog(Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(ctx.getResources().getString(R.string.no_app_aval));
        builder.setPositiveButton(ctx.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Null until displayJobAidRoles runs. Delete and download both refresh rows through this
     * reference, so they rely on the list having been shown first.
     */
    JobAidRoleAdapter jobAidAdapter;

    /**
     * Removes the role's local file, if present, from the same path that download and open
     * compute. The row is refreshed even when no file existed.
     */
    private void deleteJobAid(ModelJobAidRole role, int position) {
        ContextWrapper contextWrapper = new ContextWrapper(getActivity());
        File directory = contextWrapper.getFilesDir();
        File jobAidDir = new File(directory, "JobAid");
        String fileName = role.getContent().substring(role.getContent().lastIndexOf("/") + 1);
        File jobAidFile = new File(jobAidDir, fileName);

        // The boolean result of delete is not checked.
        if (jobAidFile.exists())
            jobAidFile.delete();

        jobAidAdapter.refreshItem(position);
    }

    public void downloadJobAid(ModelJobAidRole role, int position) {

        if (NetworkUtils.isConnected(getActivity())) {
            ContextWrapper contextWrapper = new ContextWrapper(getActivity());
            File directory = contextWrapper.getFilesDir();
            File jobAidDir = new File(directory, "JobAid");

            // Created first because FileOutputStream does not create parent directories.
            if (!jobAidDir.exists())
                jobAidDir.mkdirs();

            String fileName = role.getContent().substring(role.getContent().lastIndexOf("/") + 1);
            File imageFile = new File(jobAidDir, fileName);
            // The remote URL is getBaseUrl() with the content string appended and no separator
            // added. execute uses AsyncTask's default serial executor, so a second download waits
            // for the first to finish.
            new DownloadJobAidTask(getActivity(), imageFile.getAbsolutePath(), role, position).execute(ApiClient.getBaseUrl() + role.getContent());

        } else {
            // Failure-style alert with only a positive (OK) button enabled.
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The transparent window background replaces the default dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With cancel and outside-touch disabled, the OK button is the only way to close this
            // alert.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * An inner (non-static) class, so onPostExecute can reach the fragment's jobAidAdapter. The
     * three flags set in doInBackground decide which message onPostExecute shows.
     */
    public class DownloadJobAidTask extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;
        private String filePath;
        private ModelJobAidRole role;
        protected Context context;
        /**
         * These defaults describe a clean run, so a download that throws nothing leaves them
         * unchanged and counts as a success.
         */
        private boolean serverOk = true;
        private boolean unexpectedError = false;
        private boolean storageOk = true;
        private int position;

        public DownloadJobAidTask(Context context, String filePath, ModelJobAidRole role, int position) {
            this.filePath = filePath;
            this.role = role;
            this.context = context;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // Only the first argument is used as the download URL.
                URL url = new URL(f_url[0]);
                // This first connection is used only to read the content length. The bytes come
                // from the separate stream that url.openStream() opens below.
                URLConnection connection = url.openConnection();
                connection.connect();

                int lenghtOfFile = connection.getContentLength();

                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                OutputStream output = new FileOutputStream(filePath);

                // Reads up to 1024 bytes per pass from an 8192-byte buffered stream.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // Cancellation and connectivity are checked on every chunk. A cancel or lost
                    // connection stops the copy at the next read.
                    if (!isCancelled() && NetworkUtils.isConnected(context)) {
                        total += count;
                        // The percentage is total × 100 / length. For example, 4096 bytes of an
                        // 8192-byte file gives 50. It is computed in long before the int cast, so
                        // large files do not overflow.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    } else {
                        // cancelled or connection lost: remove the partial file
                        String fileName = role.getContent().substring(role.getContent().lastIndexOf("/") + 1);
                        ContextWrapper contextWrapper = new ContextWrapper(context);
                        File directory = contextWrapper.getFilesDir();
                        // Builds the same path as the filePath passed in from downloadJobAid, so
                        // it removes the partial download.
                        File file = new File(directory + "/JobAid/" + fileName);
                        file.delete();

                        break;
                    }
                }

                // Reached both after the stream ends and after the break above. After the break
                // the flags are still unchanged.
                output.flush();
                output.close();
                input.close();

            } catch (FileNotFoundException e) {
                // FileNotFoundException is a subclass of IOException, so it has to be caught
                // first. HttpURLConnection throws it for a 404, and this code treats that as the
                // file missing on the server.
                serverOk = false;
                unexpectedError = false;
                storageOk = true;
                e.toString();
            } catch (IOException e) {
                serverOk = true;
                unexpectedError = false;
                // ENOSPC is the system error for a device with no space left. Only that text marks
                // storage as the cause.
                storageOk = !e.toString().contains("ENOSPC");
                e.toString();
            } catch (Exception e) {
                serverOk = true;
                unexpectedError = true;
                storageOk = true;
                e.toString();
            }
            // The result is not used. onPostExecute reads the flags instead.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Runs on the main thread after doInBackground returns. The dialog is closed first,
            // whatever the outcome.
            progressDialog.dismiss();

            // A server miss gives the not-found message. Otherwise an unexpected error, or any IO
            // error without ENOSPC, gives the general download error. Only a real no-space IO
            // error gives the storage message.
            if (!serverOk || unexpectedError || !storageOk) {
                String msg;
                if (!serverOk) {
                    msg = context.getResources().getString(R.string.error404_jobAid);
                } else if (unexpectedError || storageOk) {
                    msg = context.getResources().getString(R.string.downloading_error_jobAid);
                } else {
                    msg = context.getResources().getString(R.string.no_storage_jobAid);
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else {
                // Success redraws the row so the adapter can show the downloaded state.
                jobAidAdapter.refreshItem(position);
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // The value is the percentage string sent by publishProgress, from 0 to 100, matching
            // setMax(100).
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created here on the main thread before doInBackground starts, because
            // onProgressUpdate and onPostExecute both use this dialog.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getResources().getString(R.string.downloading));
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Back and outside taps do not close it. The neutral Cancel button is the only way to
            // stop the download.
            progressDialog.setCancelable(false);
            progressDialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // cancel(true) sets isCancelled and interrupts the worker thread. The read
                    // loop checks isCancelled to stop and delete the partial file.
                    cancel(true);
                }
            });
            progressDialog.show();
        }
    }
}
