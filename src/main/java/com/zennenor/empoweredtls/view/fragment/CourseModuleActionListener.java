/*
 * Routes each row action from the session content list to the owning FragmentCourseDetails, which
 * holds the course, database, services and adapter. Most callbacks forward straight to one method
 * on details, passing the tab's storage scope wherever content is fetched, and none of them reads
 * the position argument. Two callbacks do their own work. Online video launch decrypts the stored
 * path and opens it with an ACTION_VIEW intent. Assessment download checks the database, shows a
 * blocking dialog, saves the assessment through AssessmentLoader and refreshes the list.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zennenor.empoweredtls.adapter.SessionContentAdapter;
import com.zennenor.empoweredtls.model.ModelModuleSequence;
import com.zennenor.empoweredtls.utils.AssessmentLoader;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.karnatak.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles the module actions of the session content list in FragmentCourseDetails:
 * launching, downloading and deleting assessments, presentations, videos and study materials.
 */
class CourseModuleActionListener implements SessionContentAdapter.SessionContentListener {

    /**
     * details owns all the shared state (course, database, services, adapter). This class only
     * routes each action to it, using the storage scope of its tab ("stateLevel" for the central
     * content, "teacher" or "additional" for the other two tabs).
     */
    final FragmentCourseDetails details;
    /**
     * Used only as the Context for the downloading dialog in onAssessmentDownload.
     */
    final View view;
    /**
     * Passed to the database check, AssessmentLoader, startDownload and downloadVimeoVideo, so
     * each tab's actions are keyed by its own scope.
     */
    final String scope;

    CourseModuleActionListener(FragmentCourseDetails details, View view) {this(details, view, "stateLevel");
    }

    /**
     * The teacher and additional tabs call this form directly; the two-argument constructor
     * delegates here.
     */
    CourseModuleActionListener(FragmentCourseDetails details, View view, String scope) {this.details = details;
        this.view = view;
        this.scope = scope;
    }

    @Override
    public void onStudyMaterialLaunch(int position, ModelModuleSequence moduleSequence) {
        details.openModuleContent(moduleSequence);
    }

    @Override
    public void onVideoOnlineLaunch(int position, ModelModuleSequence moduleSequence) {
        try {
            // The stored path is encrypted; the decrypted URL is handed to whatever app handles
            // ACTION_VIEW for it.
            String videoUrl = EncryptionUtil.decrypt(moduleSequence.getPath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(videoUrl));
            details.startActivity(intent);
            // The content is marked complete only after startActivity returns. If decryption or
            // the launch throws, the catch skips this step and the item stays incomplete.
            details.markContentCompleted(moduleSequence);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAssessmentDownload(int position, ModelModuleSequence moduleSequence) {
        try {
            // Both ids become strings because the database check and AssessmentLoader key an
            // assessment by course id, module id and scope together.
            String courseId = String.valueOf(details.sessionInfo.getCourseId());
            String moduleId = String.valueOf(moduleSequence.getModuleId());

            // Check if already downloaded
            boolean isDownloaded = details.courseDatabase.hasAssessmentHeader(courseId, moduleId, scope);

            // A second tap on an assessment that is already saved only shows a toast and never
            // builds an AssessmentLoader.
            if (!isDownloaded) {
                // Show downloading progress dialog
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(view.getContext());
                dialogBuilder.setMessage(details.getResources().getString(R.string.downloading));
                // Not cancelable, so the user cannot dismiss it; only the timer below closes it.
                dialogBuilder.setCancelable(false);
                AlertDialog progressDialog = dialogBuilder.create();
                progressDialog.show();

                // Auto-dismiss after 5 seconds
                final Timer countdownTimer = new Timer();
                // Dismisses the dialog after 5000 ms whether or not saving has finished, then
                // cancels itself so the timer thread ends.
                countdownTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        countdownTimer.cancel();
                    }
                }, 5000);

                // Download assessment
                AssessmentLoader loader = new AssessmentLoader(
                        details.getActivity(),
                        courseId,
                        moduleId,
                        details.apiService,
                        details.authToken,
                        scope
                );
                // The success toast and the refresh follow as soon as this call returns.
                loader.saveCourseAndModule(details.sessionInfo, moduleSequence);

                // Show success message
                Toast.makeText(details.courseActivity,
                        details.getResources().getString(R.string.download_success),
                        Toast.LENGTH_SHORT).show();

                // Calls details.onResume() directly after the save, outside the normal lifecycle,
                // to repeat its resume-time work.
                details.onResume();
            } else {
                Toast.makeText(details.courseActivity,
                        "This test is already downloaded",
                        Toast.LENGTH_SHORT).show();
            }

            // Runs in both branches; the null check covers the case where the adapter has not been
            // created yet.
            if (details.sessionContentAdapter != null) {
                details.sessionContentAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any failure, including one in the database check or the loader, is only logged; a
            // dialog that was shown still closes on the timer.
            DebugLog.logException(e);
        }
    }


    @Override
    public void onAssessmentDelete(int position, ModelModuleSequence moduleSequence) {
    }

    @Override
    public void onPresentationDownload(int position, ModelModuleSequence moduleSequence) {
        // Presentations and study materials share startDownload, while videos use
        // downloadVimeoVideo.
        details.startDownload(moduleSequence, scope);
    }

    @Override
    public void onVideoDownload(int position, ModelModuleSequence moduleSequence) {
        details.downloadVimeoVideo(moduleSequence, scope);
    }

    @Override
    public void onStudyMaterialOnlineLaunch(int position, ModelModuleSequence moduleSequence) {
        details.openOnlineModule(moduleSequence);
    }

    @Override
    public void onVideoLaunch(int position, ModelModuleSequence moduleSequence) {
        details.openDownloadedModule(moduleSequence);
    }

    @Override
    public void onPresentationDelete(int position, ModelModuleSequence moduleSequence) {
        // Show delete confirmation
        details.showDeleteConfirmation(moduleSequence);
    }

    @Override
    public void onPresentationLaunch(int position, ModelModuleSequence moduleSequence) {
        details.openModuleContent(moduleSequence);
    }

    @Override
    public void onStudyMaterialDownload(int position, ModelModuleSequence moduleSequence) {
        details.startDownload(moduleSequence, scope);
    }

    @Override
    public void onAssessmentLaunch(int position, ModelModuleSequence moduleSequence) {
        // Assessments, presentations and study materials all open through openModuleContent; a
        // downloaded video opens through openDownloadedModule instead.
        details.openModuleContent(moduleSequence);
    }

    @Override
    public void onStudyMaterialDelete(int position, ModelModuleSequence moduleSequence) {
        // Show delete confirmation
        details.showDeleteConfirmation(moduleSequence);
    }

    @Override
    public void onVideoDelete(int position, ModelModuleSequence moduleSequence) {
        // Videos are deleted through confirmDeleteModule, while presentations and study materials
        // use showDeleteConfirmation.
        details.confirmDeleteModule(moduleSequence);
    }

    @Override
    public void onPresentationOnlineLaunch(int position, ModelModuleSequence moduleSequence) {
        details.openOnlineModule(moduleSequence);
    }
}
