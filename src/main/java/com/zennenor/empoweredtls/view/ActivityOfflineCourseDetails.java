/*
 * Lists the offline modules of one stored course and lets the user open or delete each one.
 * onCreate reads the CourseID extra and loads the course record from AssessmentRepository.
 * setupViews then fills the header text views and a vertical RecyclerView through
 * OfflineModelSectionAdapter. Play taps go to ActivityOfflineAssessmentDetails for "Assessment"
 * items, or to launchModule, which switches on the item type. Delete taps ask for confirmation,
 * then remove the downloaded files and the database row and reload the list. Opening document,
 * video, audio and external-link items also stores an access record through recordAccess, which
 * writes through the preferences editor set up in onCreate.
 */
package com.zennenor.empoweredtls.view;

import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lxp.db.AssessmentRepository;
import app.model.AssessmentCompletion;
import app.model.AssessmentOption;
import app.model.AssessmentQuestion;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.OfflineModelSectionAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelSessionInfo;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.io.File;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.List;

public class ActivityOfflineCourseDetails extends ActivityBase {

    /**
     * Read from the long CourseID extra, and 0 when the extra is absent. Both setupViews and
     * reloadModules query modules by this id.
     */
    long courseId;
    /**
     * setupViews reads its text fields, so onCreate must load it first.
     */
    AssessmentCompletion courseInfo;
    /**
     * Created empty in onCreate and handed unchanged to every AppUtils.openModule call.
     */
    public ModelSessionInfo sessionInfo;

    AssessmentRepository offlineDatabase;
    /**
     * reloadModules clears and refills this list in place, then calls refreshItems on the adapter
     * built from it.
     */
    private List<AssessmentQuestion> moduleList;
    private OfflineModelSectionAdapter moduleAdapter;
    /**
     * recordAccess writes the isDocumentTypeCourse flag through this editor.
     */
    private SharedPreferences.Editor prefsEditor;
    Toolbar mToolbar;
    RecyclerView moduleRecycleView;
    AppCompatTextView sessionName;
    AppCompatTextView sessionNo;
    AppCompatTextView subjectName;
    AppCompatTextView paperName;
    AppCompatTextView unitName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps this screen out of screenshots and non-secure displays while
        // SubjectIcons.cacheEnabled is set.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(mToolbar);

        try {
            // The returned preferences are discarded; the editor comes from the inherited
            // preferences field, which ActivityBase opens on the same "offlineCoursePreference" file.
            getSharedPreferences("offlineCoursePreference", MODE_PRIVATE);
            prefsEditor = preferences.edit();

            // getSupportActionBar may return null. The catch logs that failure so that onCreate
            // still loads the course.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // Must exist before the course lookup below and before setupViews queries modules.
        offlineDatabase = new AssessmentRepository(this);

        if (getIntent().hasExtra("CourseID")) {
            courseId = getIntent().getExtras().getLong("CourseID", 0);
        } else {
            courseId = 0;
        }

        courseInfo = offlineDatabase.getAssessmentRecord(courseId);

        sessionInfo = new ModelSessionInfo();

        // Runs last because it needs courseInfo, offlineDatabase and the bound views.
        setupViews();
    }

    /**
     * Sets the isDocumentTypeCourse preference flag and saves an access record for the course and
     * module stamped with the current time. It updates the record when hasAnswerRecord finds one
     * and inserts it otherwise. A database failure is printed and not rethrown.
     */
    private void recordAccess(int courseID, int moduleID) {

        long currentStamp = Calendar.getInstance().getTimeInMillis();
        prefsEditor.putBoolean("isDocumentTypeCourse", true);
        // commit writes the flag synchronously, before the database step runs.
        prefsEditor.commit();

        // The stamp becomes the record's last field, formatted as year-month-day followed by
        // hours, minutes and seconds.
        String datetime = AppUtils.formatMillis(currentStamp, "yyyy-MM-dd hh:mm:ss");

        try {
            // Apart from the ids and the time, the record carries the session role and token, two
            // empty strings and 0. hasAnswerRecord matches existing records from this object.
            AssessmentOption accessRecord = new AssessmentOption(AppSession.userRole, AppSession.authToken
                    , courseID, moduleID, "", "", 0, datetime);

            if (offlineDatabase.hasAnswerRecord(accessRecord)) {
                // Update the record
                offlineDatabase.updateAnswerRecord(accessRecord);
            } else {
                // Insert the record
                offlineDatabase.insertAnswerRecord(accessRecord);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a module's downloaded copy from filesDir/Document. It removes the file named after
     * the last path segment of the description, and the folder named after that name's text before
     * its first dot. For example, a description ending in "/unit1.zip" removes Document/unit1.zip
     * and the folder Document/unit1. Nothing is removed when the option type is empty.
     */
    private void deleteDownload(AssessmentQuestion model) {
        try {
            String[] nameParts;
            if (model.getOptionType().length() > 0) {
                String document_url = model.getDescription();
                int urllength = document_url.length();
                // lastIndexOf gives -1 when there is no slash, so the +1 makes the whole
                // description the file name.
                int fileFrom = document_url.lastIndexOf("/") + 1;
                String fileName = document_url.substring(fileFrom, urllength);
                // split takes a regex, so the dot is escaped. A name without a dot yields a folder
                // name equal to the whole name.
                nameParts = fileName.split("\\.");
                String folderName = nameParts[0];
                // Delete file from internal storage
                ContextWrapper cw = new ContextWrapper(this);
                File dir = cw.getFilesDir();
                File doc = new File(dir, "Document");
                // File.delete returns false instead of throwing when the file is absent, so a
                // folder-only download still reaches the recursive delete.
                new File(doc + "/" + fileName).delete();
                File filedelete = new File(doc + "/" + folderName);
                AppUtils.deleteRecursively(filedelete);
            }

        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Looks for Document/<moduleId>.mp4 in filesDir. If the file exists, it offers it to another
     * app through a content URI with read permission granted. The MIME type is guessed from the
     * file name. When no activity resolves or startActivity fails, only a log line is written, and
     * any other exception is swallowed.
     */
    private void openDocument(AssessmentQuestion model) {
        try {
            ContextWrapper cw = new ContextWrapper(this);
            File dir = cw.getFilesDir();
            File doc = new File(dir, "Document");
            String fileName = model.getModuleId() + ".mp4";
            File file = new File(doc + "/" + fileName);
            if (file.exists()) {

                // The authority must match the app's declared FileProvider, or getUriForFile
                // throws IllegalArgumentException, which the outer catch absorbs.
                Uri localUri = FileProvider.getUriForFile(this, "com.zennenor.karnatak.fileprovider", file);
                PackageManager packageManager = getPackageManager();
                String mime = URLConnection.guessContentTypeFromName(file.getName());
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                viewIntent.setDataAndType(localUri, mime);
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ResolveInfo ri;
                // From API 23, MATCH_ALL turns off the platform's filtering of results. Earlier
                // versions resolve only activities that accept CATEGORY_DEFAULT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ri = packageManager.resolveActivity(viewIntent,
                            PackageManager.MATCH_ALL);
                } else {
                    ri = packageManager.resolveActivity(viewIntent,
                            PackageManager.MATCH_DEFAULT_ONLY);
                }

                if (ri != null) {
                    DebugLog.logVerbose("check", "yes there is");
                    try {
                        startActivity(viewIntent);
                        // Returning skips the log line below. That line is reached both when
                        // nothing resolves and when startActivity throws.
                        return;
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                DebugLog.logVerbose("check", "no there is no app to open");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shown by reloadModules when the course record is gone. The OK button dismisses the dialog
     * and also finishes this activity.
     */
    private void showNoModulesAlert() {
        ModelAlertDialog alertModel = new ModelAlertDialog();
        alertModel.setSuccess(true);
        alertModel.setInfo(true);
        alertModel.setAlertTitle(getResources().getString(R.string.noOfflineModuleTitle));
        alertModel.setAlertMsg(getResources().getString(R.string.noOfflineModule));
        alertModel.setPositiveEnabled(true);
        alertModel.setNegativeEnabled(false);
        alertModel.setNeutralEnabled(false);
        alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

        CustomAlertDialog dialog = new CustomAlertDialog(ActivityOfflineCourseDetails.this, alertModel);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Refills the module list after a delete. When hasAssessmentRecord finds no course record, the
     * list is left cleared and the no-modules alert is shown.
     */
    private void reloadModules() {
        moduleList.clear();
        // Get Course Modules
        if (offlineDatabase.hasAssessmentRecord(courseId)) {
            moduleList.addAll(offlineDatabase.getModuleRecords(courseId));
            moduleAdapter.refreshItems();
        } else {
            showNoModulesAlert();
        }
    }


    /**
     * Fills the header texts from courseInfo, builds the module list and its adapter, and wires
     * the adapter's delete and play callbacks.
     */
    private void setupViews() {
        subjectName.setText(courseInfo.getCourseId());
        paperName.setText(courseInfo.getModuleId());
        unitName.setText(courseInfo.getSectionId());
        sessionName.setText(courseInfo.getAssessmentId());
        // Shows the second whitespace-separated word of the assessment ID, so "Session 3" shows
        // "3"; with no space it shows no number.
        String[] words = courseInfo.getAssessmentId().split("\\s");
        sessionNo.setText(words.length > 1 ? words[1] : "");
        // Get Course Modules
        moduleList = offlineDatabase.getModuleRecords(courseId);
        moduleAdapter = new OfflineModelSectionAdapter(this, moduleList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        moduleRecycleView.setLayoutManager(layoutManager);
        moduleRecycleView.setAdapter(moduleAdapter);

        moduleAdapter.setSectionActionListener(new OfflineModelSectionAdapter.SectionActionListener() {
            @Override
            public void onDelete(AssessmentQuestion model, int pos) {

                // Delete asks for confirmation first. Only the Yes button deletes; No only
                // dismisses.
                ModelAlertDialog alertModel = new ModelAlertDialog();
                alertModel.setSuccess(true);
                alertModel.setInfo(true);
                alertModel.setAlertTitle(getResources().getString(R.string.delete));
                alertModel.setAlertMsg(getResources().getString(R.string.delete_y_n));
                alertModel.setPositiveEnabled(true);
                alertModel.setNegativeEnabled(true);
                alertModel.setNeutralEnabled(false);
                alertModel.setTextPositiveBtn(getResources().getString(R.string.yes));
                alertModel.setTextNegativeBtn(getResources().getString(R.string.no));

                CustomAlertDialog dialog = new CustomAlertDialog(ActivityOfflineCourseDetails.this, alertModel);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {

                        dialog.dismiss();
                        // Files go first, read from the tapped model, then the database row.
                        // reloadModules runs last so the refreshed list no longer shows the
                        // deleted item.
                        deleteDownload(model);
                        offlineDatabase.deleteModuleRecord(model.getCourseId(), model.getModuleId(), model.getAssessmentId());
                        reloadModules();
                    }
                });

                dialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }

            @Override
            public void onPlay(AssessmentQuestion model, int pos) {
                // The type match ignores case. Course and module ids go as int extras, which
                // ActivityOfflineAssessmentDetails reads with getInt.
                if (model.getQuestionType().equalsIgnoreCase("Assessment")) {

                    Intent intent_assessment_detail = new Intent(ActivityOfflineCourseDetails.this, ActivityOfflineAssessmentDetails.class);
                    intent_assessment_detail.putExtra("COURSE_ID", model.getCourseId());
                    intent_assessment_detail.putExtra("MODULE_ID", model.getModuleId());
                    // The label is looked up by module id here. The details screen then passes it
                    // into its header query.
                    intent_assessment_detail.putExtra("CONTENT_LABEL", offlineDatabase.getValueById(model.getModuleId()));
                    startActivity(intent_assessment_detail);
                } else {
                    launchModule(model);
                }

            }
        });
    }


    /**
     * Picks how to open a module from its lower-cased type. scorm opens CoursePlayerActivity with
     * the local path from getOptionType and the online path from getDescription. document, video,
     * audio and classroom go through AppUtils.openModule, and externallink goes through
     * openDocument. Access is recorded for document, video, audio and externallink, but not for
     * scorm or classroom. Unknown types do nothing, and any exception is logged.
     */
    public void launchModule(AssessmentQuestion model) {

        try {

            switch (model.getQuestionType().toLowerCase()) {
                case "scorm":
                    Intent intentScorm = new Intent(this, CoursePlayerActivity.class);
                    intentScorm.putExtra("courseID", model.getCourseId());
                    intentScorm.putExtra("ModulePath", model.getOptionType());
                    intentScorm.putExtra("ModulePathOnline", model.getDescription());
                    intentScorm.putExtra("ModuleID", model.getModuleId());
                    startActivity(intentScorm);
                    break;

                case "document":
                    AppUtils.openModule(this, null, model, model.getCourseId(), sessionInfo);
                    recordAccess(model.getCourseId(), model.getModuleId());
                    break;

                case "video":
                    AppUtils.openModule(this, null, model, model.getCourseId(), sessionInfo);
                    recordAccess(model.getCourseId(), model.getModuleId());
                    break;

                case "audio":
                    AppUtils.openModule(this, null, model, model.getCourseId(), sessionInfo);

                    recordAccess(model.getCourseId(), model.getModuleId());
                    break;

                case "classroom":
                    AppUtils.openModule(this, null, model, model.getCourseId(), sessionInfo);

                    break;
                case "externallink":
                    openDocument(model);

                    recordAccess(model.getCourseId(), model.getModuleId());
                    break;

            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

}
