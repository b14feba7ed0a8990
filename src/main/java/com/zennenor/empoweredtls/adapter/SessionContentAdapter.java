/*
 * Shows each module of a session as a row, choosing one of four cards (video, presentation, study
 * material or practice test) from the module's mime type and module type, then setting its
 * completion tick and buttons. For the video, presentation and PDF cards it looks for a downloaded
 * copy named after the module id in a "Document" folder under the app's files directory. If the
 * copy is there, launch and delete are shown; if not, download is shown. For assessments it asks
 * an AssessmentRepository whether a header is stored for the user, module and course. The buttons
 * do no work themselves: the view holder wires each one once to its own SessionContentListener
 * callback, passing the row's position at click time. Callers change the module list in place and
 * call refresh to rebind.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.lxp.db.AssessmentRepository;

import com.zennenor.empoweredtls.model.ModelModuleSequence;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.io.File;
import java.util.List;

public class SessionContentAdapter extends RecyclerView.Adapter<SessionContentAdapter.SessionContentViewHolder> {

    /**
     * Held by reference, not copied: getItemCount, onBindViewHolder and every click handler index
     * into this same list, so changes show only after refresh or another notify call.
     */
    List<ModelModuleSequence> modules;
    Context context;
    /**
     * Set once by the constructor and may be null; every click handler checks it before calling.
     */
    SessionContentListener listener;
    /**
     * Used only in the assessment branch, where it is passed to the repository together with the
     * user id and module id.
     */
    String courseId;
    String userId;
    /**
     * Created once per adapter from the constructor's context. It is queried on every bind of an
     * assessment row that is not yet completed.
     */
    AssessmentRepository progressStore;

    public SessionContentAdapter(Context context, String courseId, String userId, List<ModelModuleSequence> modules, SessionContentListener listener){
        this.modules = modules;
        this.context = context;
        this.listener = listener;
        this.userId = userId;
        this.courseId = courseId;
        progressStore = new AssessmentRepository(context);
    }

    @Override
    public void onBindViewHolder(SessionContentViewHolder holder, int position) {

        // Any exception thrown while binding is caught and logged at the end of the method, so a
        // failing row keeps whatever visibility and buttons had been set before the throw.
        try {
            ModelModuleSequence sessionContentModule = modules.get(position);
            // A recycled row still shows its last module's card and tick, so all start hidden.
            for (View view : new View[]{holder.videoCard, holder.presentationCard, holder.studyMaterialCard,
                    holder.practiceTestCard, holder.videoCompletedIcon, holder.pptCompletedIcon,
                    holder.studyMaterialCompletedIcon, holder.assessmentCompletedIcon}) {
                view.setVisibility(View.GONE);
            }
            // Branches are tested in order and the first match wins. An empty mime type together
            // with module type "externalLink" is shown as a video. The Assessment branch matches on
            // module type alone; any other module (SCORM, video, image, audio, YouTube, classroom)
            // gets the study material card, whose buttons open every module type.
            if (sessionContentModule.getMimeType().equalsIgnoreCase("") && sessionContentModule.getModuleType().equalsIgnoreCase("externalLink")) {
                holder.videoCard.setVisibility(View.VISIBLE);
                if (sessionContentModule.getContentStatus().equalsIgnoreCase("Completed")) {
                    holder.videoCompletedIcon.setVisibility(View.VISIBLE);

                }

                // The static selection map is keyed by module id; a null map or a missing key
                // counts as false. When the value is true, binding returns here with the card and
                // tick already set, and the launch, download and delete buttons stay as they were
                // last set on this view.
                boolean isOffline = (SubjectIcons.selectionMap != null &&
                        SubjectIcons.selectionMap.containsKey(sessionContentModule.getModuleId())) ?
                        SubjectIcons.selectionMap.get(sessionContentModule.getModuleId()) : false;

                if (isOffline) return;

                final ContextWrapper contextWrapper = new ContextWrapper(context);
                // Every file-based branch looks in this same folder, so a download must have been
                // saved here under the module id for the row to count as downloaded.
                final File directory = new File(contextWrapper.getFilesDir(), "Document");
                String videoFileName = "";
                if (sessionContentModule.getModuleType().equalsIgnoreCase("SCORM")) {
                    String zipPath = null;
                    try {
                        zipPath = EncryptionUtil.decrypt(sessionContentModule.getZipPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    videoFileName = zipPath.substring(zipPath.lastIndexOf("/") + 1, zipPath.length());
                } else {
                    try {
                        String path = EncryptionUtil.decrypt(sessionContentModule.getPath());
                        videoFileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // downloaded videos are stored under the module id
                videoFileName = sessionContentModule.getModuleId()+".mp4";

                // For example, a module id of 17 is looked up as Document/17.mp4 under the app's
                // files directory.
                File videoFile = new File(directory, videoFileName);

                // Downloaded: launch and delete are enabled and shown, and download is hidden. Not
                // downloaded: the reverse. Hidden buttons still get their disabled-state
                // drawables.
                if (videoFile.exists()) {
                    holder.launchVideoButton.setEnabled(true);
                    holder.launchVideoButton.setVisibility(View.VISIBLE);
                    holder.launchVideoButton.setBackgroundDrawable(ContextCompat
                            .getDrawable(context, R.mipmap.ic_play_course));

                    holder.downloadVideoButton.setEnabled(false);
                    holder.downloadVideoButton.setVisibility(View.GONE);
                    holder.downloadVideoButton.setBackgroundDrawable(ContextCompat
                            .getDrawable(context, R.mipmap.download_disabled));

                    holder.deleteVideoButton.setEnabled(true);
                    holder.deleteVideoButton.setVisibility(View.VISIBLE);
                    holder.deleteVideoButton.setBackgroundDrawable(ContextCompat
                            .getDrawable(context, R.mipmap.ic_delete_course));
                } else {
                    holder.launchVideoButton.setEnabled(false);
                    holder.launchVideoButton.setVisibility(View.GONE);
                    holder.launchVideoButton.setBackgroundDrawable(ContextCompat
                            .getDrawable(context, R.mipmap.launch_disabled));

                    holder.downloadVideoButton.setEnabled(true);
                    holder.downloadVideoButton.setVisibility(View.VISIBLE);
                    // The download button is an image view, so in this state its icon is set as
                    // the image; the other states set backgrounds.
                    holder.downloadVideoButton.setImageDrawable(ContextCompat
                            .getDrawable(context, R.drawable.ic_ionic_download));

                    holder.deleteVideoButton.setEnabled(false);
                    holder.deleteVideoButton.setVisibility(View.GONE);
                    holder.deleteVideoButton.setBackgroundDrawable(ContextCompat
                            .getDrawable(context, R.mipmap.delete_disabled));
                }
            } else if ((sessionContentModule.getMimeType().equalsIgnoreCase("application/vnd.openxmlformats-officedocument.presentationml.presentation") || sessionContentModule.getMimeType().equalsIgnoreCase("application/vnd.ms-powerpoint"))
                    && sessionContentModule.getModuleType().equalsIgnoreCase("Document")) {
                // Reached for a "Document" module whose mime type is either PowerPoint type. The
                // download lookup below keeps the source file's extension instead of a fixed one.
                holder.presentationCard.setVisibility(View.VISIBLE);
                if (sessionContentModule.getContentStatus().equalsIgnoreCase("Completed")) {
                    holder.pptCompletedIcon.setVisibility(View.VISIBLE);
                }

                boolean isOffline = (SubjectIcons.selectionMap != null &&
                        SubjectIcons.selectionMap.containsKey(sessionContentModule.getModuleId())) ?
                        SubjectIcons.selectionMap.get(sessionContentModule.getModuleId()) : false;

                if (isOffline) return;

                final ContextWrapper contextWrapper = new ContextWrapper(context);
                final File directory = new File(contextWrapper.getFilesDir(), "Document");
                // "NA" remains the name only if decrypting the path throws.
                String videoFileName = "NA";
                if (sessionContentModule.getModuleType().equalsIgnoreCase("SCORM")) {
                    String zipPath = null;
                    try {
                        zipPath = EncryptionUtil.decrypt(sessionContentModule.getZipPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    videoFileName = zipPath.substring(zipPath.lastIndexOf("/") + 1, zipPath.length());
                } else {
                    try {
                        // The text after the last '/' is kept; with no '/' in the path,
                        // lastIndexOf gives -1 and the whole string is used.
                        String path = EncryptionUtil.decrypt(sessionContentModule.getPath());
                        videoFileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Example: a decrypted path ending "/intro.pptx" with module id 42 gives
                // "intro.pptx", extension ".pptx" and file name "42.pptx". A name with no '.'
                // makes substring(-1) throw, and the outer catch logs it.
                String extension = videoFileName.substring(videoFileName.lastIndexOf("."));
                videoFileName = sessionContentModule.getModuleId()+extension;

                File videoFile = new File(directory, videoFileName);

                // Same show and hide rule as the video card, applied to the presentation buttons.
                if (videoFile.exists()) {
                    holder.launchPptButton.setEnabled(true);
                    holder.launchPptButton.setVisibility(View.VISIBLE);
                    holder.launchPptButton.setBackgroundDrawable(ContextCompat
                            .getDrawable(context, R.mipmap.ic_play_course));

                    holder.downloadPptButton.setEnabled(false);
                    holder.downloadPptButton.setVisibility(View.GONE);
                    holder.downloadPptButton.setBackgroundDrawable(ContextCompat
                            .getDrawable(context, R.mipmap.download_disabled));

                    holder.deletePptButton.setEnabled(true);
                    holder.deletePptButton.setVisibility(View.VISIBLE);
                    holder.deletePptButton.setBackgroundDrawable(ContextCompat
                            .getDrawable(context, R.mipmap.ic_delete_course));
                } else {
                    holder.launchPptButton.setEnabled(false);
                    holder.launchPptButton.setVisibility(View.GONE);
                    holder.launchPptButton.setBackgroundDrawable(ContextCompat
                            .getDrawable(context, R.mipmap.launch_disabled));

                    holder.downloadPptButton.setEnabled(true);
                    holder.downloadPptButton.setVisibility(View.VISIBLE);
                    holder.downloadPptButton.setImageDrawable(ContextCompat
                            .getDrawable(context, R.drawable.ic_ionic_download));

                    holder.deletePptButton.setEnabled(false);
                    holder.deletePptButton.setVisibility(View.GONE);
                    holder.deletePptButton.setBackgroundDrawable(ContextCompat
                            .getDrawable(context, R.mipmap.delete_disabled));
                }
            } else if (sessionContentModule.getMimeType().equalsIgnoreCase("application/pdf")
                    && sessionContentModule.getModuleType().equalsIgnoreCase("Document")) {
                // Reached only for "Document" modules with a PDF mime type. It uses the same file
                // check as the presentation branch, applied to the study material buttons.
                holder.studyMaterialCard.setVisibility(View.VISIBLE);

                if (sessionContentModule.getContentStatus().equalsIgnoreCase("Completed")) {
                    holder.studyMaterialCompletedIcon.setVisibility(View.VISIBLE);
                }

                boolean isOffline = (SubjectIcons.selectionMap != null &&
                        SubjectIcons.selectionMap.containsKey(sessionContentModule.getModuleId())) ?
                        SubjectIcons.selectionMap.get(sessionContentModule.getModuleId()) : false;

                if (isOffline) return;

                final ContextWrapper contextWrapper = new ContextWrapper(context);
                final File directory = new File(contextWrapper.getFilesDir(), "Document");
                String videoFileName = "NA";
                if (sessionContentModule.getModuleType().equalsIgnoreCase("SCORM")) {
                    String zipPath = null;
                    try {
                        zipPath = EncryptionUtil.decrypt(sessionContentModule.getZipPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    videoFileName = zipPath.substring(zipPath.lastIndexOf("/") + 1, zipPath.length());
                } else {
                    try {
                        String path = EncryptionUtil.decrypt(sessionContentModule.getPath());
                        videoFileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Example: module id 9 with a decrypted path ending "/notes.pdf" is looked up as
                // Document/9.pdf.
                String extension = videoFileName.substring(videoFileName.lastIndexOf("."));

                videoFileName = sessionContentModule.getModuleId()+extension;

                File videoFile = new File(directory, videoFileName);

                if (videoFile.exists()) {
                    holder.launchStudyMaterialButton.setEnabled(true);
                    holder.launchStudyMaterialButton.setVisibility(View.VISIBLE);
                    holder.launchStudyMaterialButton.setBackgroundDrawable(ContextCompat
                            .getDrawable(context, R.mipmap.ic_play_course));

                    holder.downloadStudyMaterialButton.setEnabled(false);
                    holder.downloadStudyMaterialButton.setVisibility(View.GONE);
                    holder.downloadStudyMaterialButton.setBackgroundDrawable(ContextCompat
                            .getDrawable(context, R.mipmap.download_disabled));

                    holder.deleteStudyMaterialButton.setEnabled(true);
                    holder.deleteStudyMaterialButton.setVisibility(View.VISIBLE);
                    holder.deleteStudyMaterialButton.setBackgroundDrawable(ContextCompat
                            .getDrawable(context, R.mipmap.ic_delete_course));
                } else {
                    holder.launchStudyMaterialButton.setEnabled(false);
                    holder.launchStudyMaterialButton.setVisibility(View.GONE);
                    holder.launchStudyMaterialButton.setBackgroundDrawable(ContextCompat
                            .getDrawable(context, R.mipmap.launch_disabled));

                    holder.downloadStudyMaterialButton.setEnabled(true);
                    holder.downloadStudyMaterialButton.setVisibility(View.VISIBLE);
                    holder.downloadStudyMaterialButton.setImageDrawable(ContextCompat
                            .getDrawable(context, R.drawable.ic_ionic_download));

                    holder.deleteStudyMaterialButton.setEnabled(false);
                    holder.deleteStudyMaterialButton.setVisibility(View.GONE);
                    holder.deleteStudyMaterialButton.setBackgroundDrawable(ContextCompat
                            .getDrawable(context, R.mipmap.delete_disabled));
                }
            } else if (sessionContentModule.getModuleType().equalsIgnoreCase("Assessment")) {
                // An assessment row has no file check. What it shows depends on the content status
                // and then on the repository.
                holder.practiceTestCard.setVisibility(View.VISIBLE);

                if (sessionContentModule.getContentStatus().equalsIgnoreCase("Completed")) {
                    holder.assessmentCompletedIcon.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the button's space in the card, unlike GONE. Returning here
                    // skips the repository query for completed assessments.
                    holder.downloadAssessmentButton.setVisibility(View.INVISIBLE);
                    return;
                }
                // The module id is passed as a string, with the same user and course ids given to
                // the constructor. The result is true once a header has been stored for that
                // combination.
                boolean downloaded = progressStore.hasAssessmentHeader(userId,
                         String.valueOf(modules.get(position).getModuleId()), courseId);
                // When no header is stored, the download button is shown.
                if (!downloaded) {
                    holder.downloadAssessmentButton.setVisibility(View.VISIBLE);
                    return;
                }

                // A stored header hides the download button but leaves its space, the same as for
                // a completed assessment.
                holder.downloadAssessmentButton.setVisibility(View.INVISIBLE);
            } else {
                // Any module not matched by the branches above uses the study material card. That
                // includes assessments' siblings such as SCORM or image modules and "Document"
                // modules of other mime types.
                holder.studyMaterialCard.setVisibility(View.VISIBLE);
                if (sessionContentModule.getContentStatus().equalsIgnoreCase("Completed")) {
                    holder.studyMaterialCompletedIcon.setVisibility(View.VISIBLE);
                }
                // No file of these modules is looked up: the card's buttons show as on a fresh row.
                for (View button : new View[]{holder.launchStudyMaterialButton,
                        holder.downloadStudyMaterialButton, holder.deleteStudyMaterialButton}) {
                    button.setEnabled(true);
                    button.setVisibility(View.VISIBLE);
                    // Clearing the background removes the launch, download or delete drawables
                    // that a file-based branch set on this recycled view.
                    button.setBackground(null);
                }
            }
        }catch (Exception exception){
            // Errors are logged and not rethrown, so one bad module does not stop the list from
            // drawing.
            DebugLog.logException(exception);
        }
    }

    /**
     * There is a single view type: every row inflates the same layout, which holds all four cards,
     * and onBindViewHolder picks which card is visible.
     */
    @Override
    public SessionContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_session_content, parent, false);

        return new SessionContentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    /**
     * Rebinds every visible row, which repeats each row's file check and repository query. This is
     * how the rows pick up a finished download or delete.
     */
    public void refresh() { notifyDataSetChanged(); }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item that moves in the list gets a different id.
        return position;
    }

    /**
     * Looks up all views once per inflated row and attaches one click listener per button. Each
     * listener resolves the position only when clicked, so a recycled holder reports the module it
     * currently shows.
     */
    public class SessionContentViewHolder extends RecyclerView.ViewHolder {

        CardView videoCard;
        CardView presentationCard;
        CardView studyMaterialCard;
        CardView practiceTestCard;

        AppCompatTextView launchVideoButton;
        AppCompatTextView launchPptButton;
        AppCompatTextView launchStudyMaterialButton;
        AppCompatTextView launchAssessmentButton;

        AppCompatImageView downloadVideoButton;
        AppCompatImageView downloadPptButton;
        AppCompatImageView downloadStudyMaterialButton;
        AppCompatImageView downloadAssessmentButton;

        /**
         * The online launch buttons are only wired to callbacks; onBindViewHolder never changes
         * their visibility or enabled state.
         */
        AppCompatTextView onlineLaunchVideoButton;
        AppCompatTextView onlineLaunchPptButton;
        AppCompatTextView onlineLaunchStudyMaterialButton;

        AppCompatTextView deleteVideoButton;
        AppCompatTextView deletePptButton;
        AppCompatTextView deleteStudyMaterialButton;
        /**
         * Like launchAssessmentButton, it is never changed by onBindViewHolder and keeps the state
         * given by the layout.
         */
        AppCompatTextView deleteTestButton;

        AppCompatImageView videoCompletedIcon;
        AppCompatImageView pptCompletedIcon;
        AppCompatImageView studyMaterialCompletedIcon;
        AppCompatImageView assessmentCompletedIcon;

        public SessionContentViewHolder(View itemView) {
            super(itemView);

            videoCard = itemView.findViewById(R.id.card_video);
            presentationCard = itemView.findViewById(R.id.card_presentation);
            studyMaterialCard = itemView.findViewById(R.id.card_study_material);
            practiceTestCard = itemView.findViewById(R.id.card_practice_test);

            downloadVideoButton = itemView.findViewById(R.id.btn_Download_avi);
            downloadPptButton = itemView.findViewById(R.id.btn_ppt_download);
            downloadStudyMaterialButton = itemView.findViewById(R.id.btn_Download_study_material);

            onlineLaunchVideoButton = itemView.findViewById(R.id.btnOnlineLaunchVideo);
            onlineLaunchPptButton = itemView.findViewById(R.id.btn_ppt_OnlineLaunch);
            onlineLaunchStudyMaterialButton = itemView.findViewById(R.id.btn_OnlineLaunch_study_material);

            launchAssessmentButton = itemView.findViewById(R.id.btn_Launch_ass);
            launchVideoButton = itemView.findViewById(R.id.btnLaunch_video);
            launchPptButton = itemView.findViewById(R.id.btn_ppt_launch);
            launchStudyMaterialButton = itemView.findViewById(R.id.btn_Launch_study_material);

            deleteVideoButton = itemView.findViewById(R.id.btn_delete_avi);
            deletePptButton = itemView.findViewById(R.id.btn_ppt_Delete);
            deleteStudyMaterialButton = itemView.findViewById(R.id.btn_Delete_study_material);

            videoCompletedIcon = itemView.findViewById(R.id.video_Completed);
            pptCompletedIcon = itemView.findViewById(R.id.ppt_Completed);
            studyMaterialCompletedIcon = itemView.findViewById(R.id.study_material_Completed);
            assessmentCompletedIcon = itemView.findViewById(R.id.ass_Completed);

            // These two are looked up after the others because the listeners attached just below
            // need them.
            downloadAssessmentButton = itemView.findViewById(R.id.btn_Ass_Download);
            deleteTestButton = itemView.findViewById(R.id.btn_Delete_test);

            downloadAssessmentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time; a click while it is -1 (row being
                    // removed) is ignored.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onAssessmentDownload(position, modules.get(position));
                    }
                }
            });
            // Fires onAssessmentDelete whatever the row's card or status, since binding never
            // hides this button.
            deleteTestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onAssessmentDelete(position, modules.get(position));
                    }
                }
            });

            // Online launch has its own callback, separate from onVideoLaunch, which the launch
            // button fires.
            onlineLaunchVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onVideoOnlineLaunch(position, modules.get(position));
                    }
                }
            });

            downloadVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onVideoDownload(position, modules.get(position));
                    }
                }
            });

            // Binding enables and shows this button only when Document/<module id>.mp4 exists.
            launchVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onVideoLaunch(position, modules.get(position));
                    }
                }
            });

            // Shown under the same condition as the launch button, so onVideoDelete normally comes
            // from rows with a downloaded file.
            deleteVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onVideoDelete(position, modules.get(position));
                    }
                }
            });

            // Binding shows this button only when no Document/<module id><extension> file exists
            // for a presentation row.
            downloadPptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onPresentationDownload(position, modules.get(position));
                    }
                }
            });

            // Shown only after binding finds the presentation's downloaded file.
            launchPptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onPresentationLaunch(position, modules.get(position));
                    }
                }
            });

            // Shown together with the presentation launch button, when the downloaded file exists.
            deletePptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onPresentationDelete(position, modules.get(position));
                    }
                }
            });

            // Never changed by binding. It fires onAssessmentLaunch whether or not a header is
            // stored.
            launchAssessmentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onAssessmentLaunch(position, modules.get(position));
                    }
                }
            });

            onlineLaunchPptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onPresentationOnlineLaunch(position, modules.get(position));
                    }
                }
            });

            // Rows from the final branch show this button enabled without any file check, so the
            // callback can arrive for modules that are neither PDFs nor Documents.
            downloadStudyMaterialButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onStudyMaterialDownload(position, modules.get(position));
                    }
                }
            });

            // For PDF rows this is shown only when the file exists; for final-branch rows it is
            // always shown and enabled.
            launchStudyMaterialButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onStudyMaterialLaunch(position, modules.get(position));
                    }
                }
            });

            // Not changed by binding, so it is available on every row whose study material card is
            // visible.
            onlineLaunchStudyMaterialButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onStudyMaterialOnlineLaunch(position, modules.get(position));
                    }
                }
            });

            // For PDF rows this is shown only when the downloaded file exists; final-branch rows
            // show it unconditionally.
            deleteStudyMaterialButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onStudyMaterialDelete(position, modules.get(position));
                    }
                }
            });

        }
    }

    /**
     * Fifteen callbacks, each fired by exactly one button in the view holder. Each gets the
     * adapter position at click time and the module at that index in the shared list.
     */
    public interface SessionContentListener {

        void onPresentationOnlineLaunch(int position, ModelModuleSequence sessionContentModule);

        void onVideoDownload(int position, ModelModuleSequence sessionContentModule);

        void onPresentationDownload(int position, ModelModuleSequence sessionContentModule);

        void onStudyMaterialDownload(int position, ModelModuleSequence sessionContentModule);

        /**
         * After this call, the row's download button hides only when a later rebind finds a stored
         * header for the user, module and course.
         */
        void onAssessmentDownload(int position, ModelModuleSequence sessionContentModule);

        void onVideoLaunch(int position, ModelModuleSequence sessionContentModule);

        void onPresentationLaunch(int position, ModelModuleSequence sessionContentModule);

        void onStudyMaterialLaunch(int position, ModelModuleSequence sessionContentModule);

        void onAssessmentLaunch(int position, ModelModuleSequence sessionContentModule);

        void onVideoOnlineLaunch(int position, ModelModuleSequence sessionContentModule);

        void onStudyMaterialOnlineLaunch(int position, ModelModuleSequence sessionContentModule);

        /**
         * Binding shows the launch and delete buttons only while the file exists, so once the file
         * is removed, refresh switches the row back to download.
         */
        void onVideoDelete(int position, ModelModuleSequence sessionContentModule);

        void onPresentationDelete(int position, ModelModuleSequence sessionContentModule);

        void onStudyMaterialDelete(int position, ModelModuleSequence sessionContentModule);

        void onAssessmentDelete(int position, ModelModuleSequence sessionContentModule);
    }
}
