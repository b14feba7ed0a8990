/*
 * Downloads one module's file for a course to a given path, showing a progress dialog, then either
 * records the course, session, section and module in the local store or removes the partial
 * result. startDownload requests the file body. On success a DownloadTask copies the stream to
 * disk on a background thread via writeResponseToFile, which sets the responseOk, saveFailed and
 * storageAvailable flags and reports progress. onPostExecute reads those flags on the main thread
 * to choose between saving records and showing an error. The static SubjectIcons.selectionMap
 * marks the module as downloading from construction until an outcome path sets it back to false.
 */
package com.zennenor.empoweredtls.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.Toast;

import app.lxp.db.AssessmentRepository;

import app.model.AssessmentCompletion;
import app.model.AssessmentQuestion;
import app.model.Progress;
import app.model.Setting;

import com.zennenor.empoweredtls.model.ModelModuleSequence;
import com.zennenor.empoweredtls.model.ModelSection;
import com.zennenor.empoweredtls.model.ModelSessionInfo;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.karnatak.R;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileDownloader {

    Context context;
    ModelModuleSequence module;
    String destinationPath, sourceKey;
    DownloadTask downloadTask;
    /**
     * Outcome flags written by writeResponseToFile on the worker thread and read in onPostExecute.
     * Their defaults mean success unless a handler changes them.
     */
    private boolean responseOk = true, saveFailed = false, storageAvailable = true;
    String logTag = "DOWNLOAD_FILE";
    private ProgressDialog progressDialog;
    private APIInterface apiService;
    private String authHeader;
    /**
     * lastProgress holds the first value of the latest progress pair that had a positive total. It
     * equals 100 after the final (100, 100) report, which is what keeps the file.
     */
    int progress = 0, lastProgress=0, courseId;
    AssessmentRepository store;
    private ModelSessionInfo sessionInfo;
    private ModelSection section;

    public FileDownloader(String sourceKey, Context context, String destinationPath, ModelSection section, ModelModuleSequence result, ModelSessionInfo sessionInfo, int courseId, String param) {
        this.context = context;
        this.destinationPath = destinationPath;
        this.section = section;
        this.module = result;
        this.sessionInfo = sessionInfo;
        this.courseId = courseId;
        this.sourceKey = sourceKey;
        store = new AssessmentRepository(context);
        new Random().nextInt();
        // Mark this module as currently downloading
        if (SubjectIcons.selectionMap == null) {
            SubjectIcons.selectionMap = new HashMap<>();
        }
        // Set true here, keyed by module id. Every outcome path resets it to false.
        SubjectIcons.selectionMap.put(result.getModuleId(), true);
    }

    public void startDownload() {
        // This first dialog covers only the request. Both callbacks dismiss it, and the task's
        // horizontal dialog replaces it in the same field.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        // The header is the token type, a space, then the access token, all taken from the login
        // held in AppSession.
        authHeader = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        Map<String, String> map = new HashMap<>();
        map.put("Authorization", authHeader);
        Call<ResponseBody> call = apiService.downloadFileByUrl(map, courseId, module.getModuleId());
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                DebugLog.logVerbose(logTag, t.getMessage());
                DebugLog.logException((Exception) t);
                Toast.makeText(context, context.getResources().getString(R.string.downloading_error), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                if (SubjectIcons.selectionMap == null) {
                    SubjectIcons.selectionMap = new HashMap<>();
                }
                // Clears the downloading mark; no task runs and no broadcast is sent on this path.
                SubjectIcons.selectionMap.put(module.getModuleId(), false);


            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                // Only a 2xx response starts the task. The body is handed to it so the stream is
                // read off the main thread, where Retrofit delivers callbacks on Android.
                if (response.isSuccessful()) {

                    DebugLog.logInfo(logTag, "Got the body for the file");
                    downloadTask = new DownloadTask();
                    downloadTask.execute(response.body());

                } else {
                    // Any other status, such as 404, shows this toast and clears the mark without
                    // deleting anything.
                    Toast.makeText(context, "File does not exist to download.", Toast.LENGTH_SHORT).show();
                    if (SubjectIcons.selectionMap == null) {
                        SubjectIcons.selectionMap = new HashMap<>();
                    }
                    SubjectIcons.selectionMap.put(module.getModuleId(), false);

                    DebugLog.logInfo(logTag, "Connection failed " + response.errorBody());
                }

            }
        });
    }

    /**
     * Copies the body to destinationPath in 4096-byte chunks, reporting (bytes so far, content
     * length) after each chunk and (100, 100) once the stream ends.
     */
    private void writeResponseToFile(ResponseBody body) {



        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(this.destinationPath);

                byte[] fileReader = new byte[4096];

                // contentLength is -1 when the length is unknown. onProgressUpdate skips such
                // pairs, so the dialog stays at 0 until the final report.
                long fileSize = body.contentLength();
                DebugLog.logInfo(logTag, "File Size=" + fileSize);
                int fileSizeDownloaded = 0;

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Pair<Integer, Long> value = new Pair<>(fileSizeDownloaded, fileSize);
                    downloadTask.reportProgress(value);
                    DebugLog.logInfo(logTag, "Progress: " + fileSizeDownloaded + "/" + fileSize + " >>>> " + (float) fileSizeDownloaded / fileSize);
                }

                outputStream.flush();

                // This final pair shows 100% and sets lastProgress to 100, which tells
                // onPostExecute to keep the file.
                Pair<Integer, Long> value = new Pair<>(100, 100L);
                downloadTask.reportProgress(value);

            } catch (IOException e) {
                e.printStackTrace();
                Pair<Integer, Long> value = new Pair<>(-1, (long) -1);
                downloadTask.reportProgress(value);
                DebugLog.logInfo(logTag, "Failed to save the file!");
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (FileNotFoundException e) {
            // Outer handlers see only what escapes the inner block, such as a failing close.
            // FileNotFoundException maps to the error404 toast through responseOk being false.
            responseOk = false;
            saveFailed = false;
            storageAvailable = true;
            DebugLog.logInfo("Error", e.toString());
        } catch (IOException e1) {
            responseOk = true;
            saveFailed = false;
            // An IOException whose text contains ENOSPC, the no-space-left error, clears
            // storageAvailable, which selects the no_storage toast. Other IOExceptions keep the
            // generic download error.
            storageAvailable = !e1.toString().contains("ENOSPC");
            DebugLog.logInfo("Error", e1.toString());
        } catch (Exception e2) {
            responseOk = true;
            // Any other exception sets saveFailed, which selects the generic download error toast.
            saveFailed = true;
            storageAvailable = true;
            DebugLog.logInfo("Error", e2.toString());
        }
    }

    private class DownloadTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {

        @Override
        protected String doInBackground(ResponseBody... params) {


            // The return value is unused; the outcome reaches onPostExecute through the shared
            // flags and lastProgress.
            writeResponseToFile(params[0]);

            return null;
        }

        /**
         * Exposes the protected publishProgress so the outer writeResponseToFile can call it from
         * the worker thread.
         */
        public void reportProgress(Pair<Integer, Long> msg) {
            publishProgress(msg);
        }

        @Override // after download task is completed
        protected void onPostExecute(String result) {

            try {
                // Any error from dismissing the dialog is only logged, so the outcome handling
                // below still runs.
                progressDialog.dismiss();
            } catch (Exception ex) {
                DebugLog.logVerbose("ex", ex.getMessage());
            }
            // Records are written only when all three flags signal success.
            if (responseOk && !saveFailed && storageAvailable) { // save course, session, section and module records
                AssessmentCompletion answer = new AssessmentCompletion();
                answer.setSerialNo(sessionInfo.getCourseId());
                answer.setAnsweredOptionId(sessionInfo.getCourseCode());
                answer.setAssessmentId(sessionInfo.getCourseTitle());
                answer.setQuestionId(sessionInfo.getLanguage());
                answer.setOptionId(sessionInfo.getCourseType());
                answer.setSelectedAnswer(sessionInfo.getDescription());
                answer.setReferenceQuestionId(sessionInfo.getThumbnailPath());
                answer.setCourseId(sessionInfo.getSubjectName());
                answer.setModuleId(sessionInfo.getCategoryName());
                answer.setSectionId(sessionInfo.getUnitName());

                // Course record upsert keyed by its serial number, which holds the session's
                // course id.
                if (store.hasAssessmentRecord(answer.getSerialNo())) {
                    store.updateAssessmentRecord(answer);
                } else {
                    store.insertAssessmentRecord(answer);
                }

                // Session row upsert keyed by the session's subject id.
                if (store.hasSession(sessionInfo.getSubjectID())) {
                    store.updateSession(sessionInfo);
                } else {
                    store.insertSession(sessionInfo);
                }

                int assmentheaderId;
                // With a section, it is stored as a Setting (row id = section id, version = course
                // id, value = title), upserted by row id, and its id becomes the module's
                // assessment id. Without a section that id is 0.
                if (section != null) {
                    Setting setting = new Setting();
                    setting.setRowId(section.getSectionId());
                    setting.setVersion(sessionInfo.getCourseId());
                    setting.setValue(section.getSectionTitle());
                    assmentheaderId = setting.getRowId();

                    if (store.hasSubjectInfo(setting.getRowId())) {
                        store.updateSubjectInfo(setting);
                    } else {
                        store.insertSubjectInfo(setting);
                    }
                } else {
                    assmentheaderId = 0;
                }

                AssessmentQuestion question = new AssessmentQuestion();
                question.setModuleId(module.getModuleId());
                question.setCourseId(sessionInfo.getCourseId());
                question.setAssessmentId(assmentheaderId);
                question.setQuestionId(module.getModuleName());
                question.setQuestionText(module.getDescription());
                question.setQuestionType(module.getModuleType());

                // The zip path is preferred when non-empty, matching AssessmentLoader and
                // deleteDownloadedFile.
                String optionValue = (module.getZipPath().length() > 0)
                        ? module.getZipPath() :module.getPath();

                question.setOptionType(optionValue);
                // This is the int field progress, not the Progress local declared further down.
                question.setWeight(progress);
                // The module's description stores the local file location of the download.
                question.setDescription(destinationPath);
                if (store.hasModuleRecord(question.getModuleId())) {
                    store.updateModuleRecord(question,sourceKey);
                } else {
                    store.insertModuleRecord(question,sourceKey);
                }

                // Progress marker inserted only when hasSubject finds none.
                Progress progress = new Progress();
                progress.setCount(sessionInfo.getCourseId());
                progress.setTitle(AppSession.userRole);
                progress.setStatus(AppSession.authToken);
                if (!store.hasSubject(progress)) {
                    store.insertSubject(progress);
                }

            } else if (!responseOk) {
                Toast.makeText(context, context.getResources().getString(R.string.error404), Toast.LENGTH_SHORT).show();
            } else if (saveFailed || storageAvailable) {
                Toast.makeText(context, context.getResources().getString(R.string.downloading_error), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
            }
            // The mark is cleared and the refresh broadcast sent on every non-cancelled outcome,
            // including success.
            SubjectIcons.selectionMap.put(module.getModuleId(), false);
            Intent in = new Intent("download_file_refresh");
            context.sendBroadcast(in);
            try {
               // The file is kept only when lastProgress is 100. Otherwise deleteDownloadedFile
               // removes the file and module record, and its "deleted" result triggers the retry
               // toast, where duration 0 equals Toast.LENGTH_SHORT.
               String  hash = (lastProgress == 100) ? "" : deleteDownloadedFile(module);
                if (hash.equalsIgnoreCase("deleted")) {
                    Toast.makeText(context, "Downloading fail please try again", 0).show();
                }

            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }

        @SafeVarargs
        @Override
        protected final void onProgressUpdate(Pair<Integer, Long>... progress) {

            // Percentage is bytes done times 100 over total: (2048, 8192) gives 25 and (100, 100)
            // gives 100. Pairs with a total of 0 or less, such as (-1, -1) or an unknown length,
            // are skipped and leave lastProgress unchanged.
            if (progress[0].second > 0) {
                int currentProgress = (int) (progress[0].first * 100.0
                        / progress[0].second);
                progressDialog.setProgress(currentProgress);
                // Stores the byte count, not the percentage; only the final (100, 100) pair makes
                // it exactly 100.
                lastProgress = progress[0].first;
            }
        }

        @Override
        protected void onCancelled() {
            // Follows cancel(true) on the main thread in place of onPostExecute. It removes the
            // partial file and module record, then clears the mark and broadcasts.
            super.onCancelled();
            try {
                deleteDownloadedFile(module);
            } catch (Exception ex) {
                DebugLog.logException(ex);
            }
            SubjectIcons.selectionMap.put(module.getModuleId(), false);
            Intent in = new Intent("download_file_refresh");
            context.sendBroadcast(in);

            if (SubjectIcons.selectionMap == null) {
                SubjectIcons.selectionMap = new HashMap<>();
            }
            SubjectIcons.selectionMap.put(module.getModuleId(), false);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Replaces the request dialog; a max of 100 matches the percentage computed in
            // onProgressUpdate.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getResources().getString(R.string.downloadMsg));
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // cancel(true) interrupts the worker thread, after which onCancelled runs
                    // instead of onPostExecute.
                    downloadTask.cancel(true); //use this to cancel the download process
                }
            });
            progressDialog.show();
        }
    }

    /**
     * The module's zip path, or its plain path when the zip path is empty, is decrypted only to
     * take the extension of its last segment; the name itself is always courseId_moduleId. For a
     * decrypted path ending in lesson.zip with course 12 and module 7, it deletes
     * filesDir/Document/12_7.zip. Any exception is logged and "" is returned, for example a name
     * without a dot, where substring(-1) throws.
     */
    private String deleteDownloadedFile( ModelModuleSequence result){
        try {
            String imagePath="";
            int index;
            if(result.getZipPath().length() > 0 ) {
                String key = EncryptionUtil.decrypt(result.getZipPath());
                imagePath = key.substring(key.lastIndexOf("/") + 1, key.length());
                index=imagePath.lastIndexOf(".");
                String fileName= imagePath.split("\\.")[0];
                String fileType= imagePath.substring(index);
                fileName=sessionInfo.getCourseId()+"_"+result.getModuleId();
                ContextWrapper wrapper = new ContextWrapper(context);
                File file = wrapper.getFilesDir();
                File f = new File(file, "Document");
                File mypath = new File(f+"/"+fileName+fileType);
                mypath.delete();
                // The zip branch also deletes the directory Document/courseId_moduleId
                // recursively; the plain-path branch does not.
                AppUtils.deleteRecursively(new File(f+"/"+fileName));
                // Both branches remove the module's store row, passing 0 as the third argument,
                // before reporting "deleted".
                store.deleteModuleRecord(sessionInfo.getCourseId(), result.getModuleId(), 0);
                return "deleted";
            }

            else {
                String key = EncryptionUtil.decrypt(result.getPath());
                imagePath = key.substring(key.lastIndexOf("/") + 1, key.length());
                index=imagePath.lastIndexOf(".");
                String fileName= imagePath.split("\\.")[0];
                String fileType= imagePath.substring(index);
                fileName=sessionInfo.getCourseId()+"_"+result.getModuleId();

                ContextWrapper wrapper = new ContextWrapper(context);
                File file = wrapper.getFilesDir();
                File f = new File(file, "Document");
                File mypath = new File(f+"/"+fileName+fileType);
                mypath.delete();
                store.deleteModuleRecord(sessionInfo.getCourseId(), result.getModuleId(), 0);
                return "deleted";
            }

        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
        return "";
    }
}
