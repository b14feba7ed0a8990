/*
 * Shows one course's detail screen: title, subject, category, unit, rating, status, progress,
 * completion period and credit points, plus three tabs that list the course's modules as central,
 * teacher and additional content. onCreateView binds the views, takes the course from the host
 * activity, sorts its modules into three lists and wires each tab to build a fresh
 * SessionContentAdapter over its own list; onActivityCreated then clicks the central tab.
 * Package-visible and public methods open a module online, open a downloaded video, start a
 * download or delete local copies, and opening content posts a completion record to the server. A
 * download either goes through FileDownloader or is streamed by the inner DownloadTask, which
 * writes the file through writeResponseToFile, records the course and module in the local
 * repository and broadcasts a refresh. Two receivers registered on the host reload the course and
 * redraw the status and list, and one of them also rebuilds the whole view.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.ActivityNotFoundException;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lxp.db.AssessmentRepository;
import app.model.AssessmentCompletion;
import app.model.AssessmentQuestion;
import app.model.Progress;
import app.model.Setting;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.SessionContentAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelModuleSequence;
import com.zennenor.empoweredtls.model.ModelSection;
import com.zennenor.empoweredtls.model.ModelSessionInfo;
import com.zennenor.empoweredtls.model.ModelVimeoVideoResponse;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.utils.FileDownloader;
import com.zennenor.empoweredtls.utils.MediaTypeUtils;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.view.ActivityRatingsAndReviews;
import com.zennenor.empoweredtls.view.ActivityYouTubePlayer;
import com.zennenor.empoweredtls.view.AssessmentDetailsActivity;
import com.zennenor.empoweredtls.view.AssignmentActivity;
import com.zennenor.empoweredtls.view.CertificateActivity;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.empoweredtls.view.CoursePlayerActivity;
import com.zennenor.empoweredtls.view.DiscussionActivity;
import com.zennenor.empoweredtls.view.FeedbackActivity;
import com.zennenor.empoweredtls.view.ILTCourseActivity;
import com.zennenor.empoweredtls.view.OpenMediaActivity;
import com.zennenor.empoweredtls.view.VideoOpenerActivity;
import com.zennenor.karnatak.R;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by CourseDetailsNewActivity: onCreateView casts the host to that type and reads
 * its sessionInfo and courseConfigType, and both receivers read sessionInfo from it again on every
 * broadcast. The fragment instance outlives its views, so sessionContentAdapter keeps its last
 * value when a detach and attach rebuilds them.
 */
public class FragmentCourseDetails extends Fragment {
    /**
     * Extra key under which CertificateActivity receives the course id; its value equals the
     * literal key that the discussion intent uses.
     */
    public static String COURSE_ID_KEY = "CourseID";
    @BindView(R.id.txt_course_name)
    AppCompatTextView txtSessionName;
    /**
     * Shows the subject name of the course.
     */
    @BindView(R.id.txt_subject_name)
    AppCompatTextView txtSubjectName;
    /**
     * Shows the category name of the course.
     */
    @BindView(R.id.txt_paper_name)
    AppCompatTextView txtPaperName;
    /**
     * Shows the unit name of the course.
     */
    @BindView(R.id.txt_module_name)
    AppCompatTextView txtUnitName;

    @BindView(R.id.rv_session_content)
    RecyclerView recyclerSessionContent;


    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Shows the course rating on the central tab and the teacher rating on the teacher tab;
     * touching it opens the reviews screen.
     */
    @BindView(R.id.rating_small)
    RatingBar ratingSmall;

    @BindView(R.id.img_course_status)
    AppCompatImageView imgCourseStatus;

    @BindView(R.id.layout_course_status)
    RelativeLayout layoutCourseStatus;

    @BindView(R.id.txt_course_status)
    AppCompatTextView txtCourseStatus;

    @BindView(R.id.text_session_number)
    AppCompatTextView textSessionNumber;

    @BindView(R.id.course_type_img)
    AppCompatImageView mCourseTypeImage;

    /**
     * Holds the completion period in days; its container mCompletionPeriod is shown only when that
     * period is above zero.
     */
    @BindView(R.id.daysLeft)
    AppCompatTextView mDaysLeft;

    @BindView(R.id.completionPeriod)
    RelativeLayout mCompletionPeriod;

    @BindView(R.id.pointsVal)
    AppCompatTextView mPointsVal;

    /**
     * Container of the credit points value; updateCourseStatus shows it only when the course has
     * more than zero credit points.
     */
    @BindView(R.id.courseProgressLayout)
    RelativeLayout mCourseProgressLayout;

    /**
     * Course progress bar; updateCourseStatus sets it from the progress percentage and then
     * overrides it by status to 50, 100 or 0.
     */
    @BindView(R.id.courseProgress)
    ProgressBar mCourseProgress;

    @BindView(R.id.courseType)
    AppCompatTextView mCourseType;

    @BindView(R.id.courseLanguage)
    AppCompatTextView mCourseLanguage;

    @BindView(R.id.button_layout)
    LinearLayout mButtonLayout;

    /**
     * Opens the discussion screen for this course.
     */
    @BindView(R.id.discussionForumBtn)
    RelativeLayout mDiscussionForum;

    /**
     * The central, teacher and additional layouts act as three tabs: clicking one highlights it,
     * resets the other two and swaps in an adapter over that tab's list.
     */
    @BindView(R.id.layout_central_content)
    RelativeLayout layoutCentralContent;

    @BindView(R.id.text_central_content)
    AppCompatTextView textCentralContent;

    @BindView(R.id.text_teacher_content)
    AppCompatTextView textteacherContent;

    @BindView(R.id.layout_teacher_content)
    RelativeLayout layoutTeachersContent;

    @BindView(R.id.layout_additional_content)
    RelativeLayout layoutAdditionalContent;

    @BindView(R.id.text_additional_content)
    AppCompatTextView textAdditionalContent;

    /**
     * Review row; shown on the central and teacher tabs and hidden on the additional tab.
     */
    @BindView(R.id.layout_review)
    RelativeLayout layoutReview;

    /**
     * Its tag records which tab set it, "centralContent", "teacherContent" or an empty string;
     * both review click handlers read the tag to decide whether a teacher review is wanted.
     */
    @BindView(R.id.text_review)
    AppCompatTextView textReview;

    View rootView;

    /**
     * Wait dialog for the video URL lookup in downloadVimeoVideo; DownloadTask keeps its own
     * progress dialog under the same name.
     */
    ProgressDialog progressDialog;

    /**
     * Replaced with a new adapter on every tab click and null until the first click, so every
     * refresh call checks it for null first.
     */
    SessionContentAdapter sessionContentAdapter;
    /**
     * apiService comes from the Gson client and serves the video URL lookup and the completion
     * posts; downloadApiService comes from the second client and is used only to stream files in
     * downloadSequence.
     */
    APIInterface apiService, downloadApiService;
    /**
     * Course being shown. The host activity's copy replaces any copy from the arguments, and both
     * receivers reload it from the activity before redrawing.
     */
    ModelSessionInfo sessionInfo;
    /**
     * Authorization header value built as token type, a space and access token; it stays empty
     * when building it throws.
     */
    String authToken = "";
    CourseDetailsNewActivity courseActivity;

    /**
     * Local store into which DownloadTask writes course, session and module rows and from which
     * the delete paths remove module rows.
     */
    AssessmentRepository courseDatabase;

    /**
     * Fragment arguments; read for a "courseDetails" parcel that the host's course object then
     * replaces.
     */
    Bundle arguments;
    /*
    * Stores whether the course is applicable
    * */
    SharedPreferences applicabilityPreferences;
    /**
     * Applicability flag stored under "isCourseApplicable" in the "courseApplicabilityPreference"
     * file; loadCourseApplicability refreshes it on create and on every status redraw.
     */
    private boolean isCourseApplicable = false;
    /**
     * Filled once per onCreateView by groupModuleSequences; every module lands in exactly one of
     * the three lists, and the tab adapters share these list instances.
     */
    List<ModelModuleSequence> centralContentList;
    List<ModelModuleSequence> teacherContentList;
    List<ModelModuleSequence> additionalContentList;
    /**
     * Task through which writeResponseToFile reports progress; downloadSequence assigns it before
     * calling execute, so the background write finds it set.
     */
    private DownloadTask downloadTask;

    // Download result flags set while writing the downloaded file
    private boolean downloadSucceeded = true;
    /**
     * All three start at their success values and writeResponseToFile resets them that way before
     * each write; onPostExecute records the download only when all three still hold those values.
     */
    private boolean downloadErrored = false;
    private boolean storageAvailable = true;

    /**
     * Builds a failure dialog whose single OK button only dismisses it. openOnlineModule shows it
     * for a document whose MIME type none of its branches accepts.
     */
    private static void showNoAppDialog(Context context) {
        final ModelAlertDialog alertDialogModel = new ModelAlertDialog();
        alertDialogModel.setSuccess(false);
        alertDialogModel.setInfo(false);
        alertDialogModel.setAlertTitle(context.getResources().getString(R.string.failure));
        alertDialogModel.setAlertMsg(context.getResources().getString(R.string.no_app_aval));
        alertDialogModel.setPositiveEnabled(true);
        alertDialogModel.setNegativeEnabled(false);
        alertDialogModel.setNeutralEnabled(false);
        alertDialogModel.setTextPositiveBtn(context.getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(context, alertDialogModel);
        // The window is sized to wrap its content and given a ColorDrawable of 0, which is fully
        // transparent, so only the dialog's own views draw a background; every dialog in this
        // class repeats this setup before show.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_course_details, container, false);
        ButterKnife.bind(this, rootView);
        // Throws ClassCastException if any other activity hosts this fragment.
        courseActivity = (CourseDetailsNewActivity) getActivity();

        // Both receivers stay registered on the host until onDestroy. DownloadTask sends the
        // download action after each finished write; this fragment never sends the other action
        // itself.
        courseActivity.registerReceiver(sessionRefreshReceiver, new IntentFilter("value_changed_refresh"));
        courseActivity.registerReceiver(downloadRefreshReceiver, new IntentFilter("download_file_refresh"));

        courseDatabase = new AssessmentRepository(getContext());

        // If any step throws, the rest of this block is skipped: a null login response leaves
        // authToken empty and the arguments unread, and a failure on the first line leaves
        // applicabilityPreferences null, so loadCourseApplicability throws below.
        try {
            // Private preference file that holds the course applicability flag.
            applicabilityPreferences = getActivity().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
            applicabilityPreferences.edit();
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            downloadApiService = ApiClient.getVimeoRetrofit().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type()
                    + " " + AppSession.loginResponse.getAccess_token();
            arguments = getArguments();
            if (arguments != null) {
                sessionInfo = arguments.getParcelable("courseDetails");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The activity's course object replaces the parcel from the arguments, so the host
        // activity decides which course is shown.
        sessionInfo = courseActivity.sessionInfo;
        String configType = courseActivity.courseConfigType;

        // Starts on the central tag so a review tap before any tab click asks for the
        // central-content review.
        textReview.setTag("centralContent");
        try {
            // Both calls share one try: if reading applicability throws, the header is never bound
            // and only the toast appears.
            loadCourseApplicability(sessionInfo);
            bindCourseDetails(sessionInfo);
        } catch (Exception e) {
            DebugLog.logException(e);
            Toast.makeText(courseActivity, "Something went wrong.", Toast.LENGTH_SHORT).show();

        }

        // Any tag other than "centralContent" sends isTeacherReview true, including the empty tag,
        // although the additional tab hides the review row.
        textReview.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(getActivity(), ActivityRatingsAndReviews.class);
                intent.putExtra("courseId", sessionInfo.getCourseId());
                intent.putExtra("courseStatus", sessionInfo.getStatus());
                intent.putExtra("courseTitle", sessionInfo.getCourseTitle());
                if (textReview.getTag().equals("centralContent")) {
                    intent.putExtra("isTeacherReview", false);
                } else {
                    intent.putExtra("isTeacherReview", true);
                }
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Returning true consumes every touch, so the small rating bar never changes its value and
        // acts only as a link to the reviews screen.
        ratingSmall.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    Intent intent = new Intent(getActivity(), ActivityRatingsAndReviews.class);
                    intent.putExtra("courseId", sessionInfo.getCourseId());
                    intent.putExtra("courseStatus", sessionInfo.getStatus());
                    intent.putExtra("courseTitle", sessionInfo.getCourseTitle());
                    if (textReview.getTag().equals("centralContent")) {
                        intent.putExtra("isTeacherReview", false);
                    } else {
                        intent.putExtra("isTeacherReview", true);
                    }

                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // The lists must exist before groupModuleSequences fills them; they are created anew on
        // every onCreateView, so a rebuilt view does not add the same modules twice.
        centralContentList = new ArrayList<>();
        teacherContentList = new ArrayList<>();
        additionalContentList = new ArrayList<>();

        groupModuleSequences(sessionInfo);

        /* Layout Manager For Session Recycler view */
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // Vertical list with no adapter yet; the first tab click attaches one.
        recyclerSessionContent.setLayoutManager(layoutManager);


        // Opens the discussion screen with the course id and title.
        mDiscussionForum.setOnClickListener(view -> {
            Intent intent = new Intent(courseActivity, DiscussionActivity.class);
            intent.putExtra("CourseID", sessionInfo.getCourseId());
            intent.putExtra("CourseName", sessionInfo.getCourseTitle());
            startActivity(intent);
        });

        // Course-level feedback, certificate and assignment open from the button row when the
        // course has them: the feedback until it is given, the certificate once it is issued.
        try {
            // Example: isFeedback true with a feedback status of "Pending" or null shows the
            // button, since equalsIgnoreCase with null is false; a status of "completed" in any
            // case hides it.
            View feedbackButton = rootView.findViewById(R.id.btn_course_feedback);
            feedbackButton.setVisibility(sessionInfo.isFeedback() && !"Completed".equalsIgnoreCase(sessionInfo.getFeedbackStatus()) ? View.VISIBLE : View.GONE);
            feedbackButton.setOnClickListener(view -> {
                Intent intent = new Intent(courseActivity, FeedbackActivity.class);
                // Ids are sent as strings, and this course-level button passes the module id "0"
                // rather than a module's own id.
                intent.putExtra("feedbackId", String.valueOf(sessionInfo.getFeedbackId()));
                intent.putExtra("courseID", String.valueOf(sessionInfo.getCourseId()));
                intent.putExtra("moduleId", "0");
                startActivity(intent);
            });
            View certificateButton = rootView.findViewById(R.id.btn_course_certificate);
            certificateButton.setVisibility(sessionInfo.isCertificateIssued() ? View.VISIBLE : View.GONE);
            certificateButton.setOnClickListener(view -> {
                Intent intent = new Intent(courseActivity, CertificateActivity.class);
                intent.putExtra(COURSE_ID_KEY, sessionInfo.getCourseId());
                startActivity(intent);
            });
            View assignmentButton = rootView.findViewById(R.id.btn_course_assignment);
            // The assignment button is shown only when the course has an assignment; its screen
            // receives the assignment id, and the course id under COURSE_CODE.
            assignmentButton.setVisibility(sessionInfo.isAssignment() ? View.VISIBLE : View.GONE);
            assignmentButton.setOnClickListener(view -> {
                Intent intent = new Intent(courseActivity, AssignmentActivity.class);
                intent.putExtra("ASSIGNMENT_ID", sessionInfo.getAssignmentId());
                intent.putExtra("COURSE_CODE", sessionInfo.getCourseId());
                startActivity(intent);
            });
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // The central tab uses adapter mode "stateLevel" with the listener constructor that takes
        // no mode, and shows the course rating; performClick in onActivityCreated runs this
        // handler first.
        layoutCentralContent.setOnClickListener(v -> {
            layoutCentralContent.setBackground(getResources().getDrawable(R.drawable.button_ujjivan));
            layoutTeachersContent.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            layoutAdditionalContent.setBackground(getResources().getDrawable(R.drawable.white_text_back));

            textCentralContent.setTextColor(getResources().getColor(R.color.colorWhite));
            textteacherContent.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            textAdditionalContent.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

            layoutReview.setVisibility(View.VISIBLE);
            textReview.setText(getActivity().getResources().getString(R.string.title_central_content_review));

            textReview.setTag("centralContent");
            ratingSmall.setRating(sessionInfo.getCourseRating());

            // A new adapter is built on every click over the same list instance, so switching tabs
            // never copies the data.
            sessionContentAdapter = new SessionContentAdapter(getActivity(), "stateLevel", String.valueOf(sessionInfo.getCourseId()),
                    centralContentList, new CourseModuleActionListener(this, v));
            recyclerSessionContent.setAdapter(sessionContentAdapter);
        });

        // Mirrors the central tab with mode "teacher", the teacher rating and the teacher review
        // label.
        layoutTeachersContent.setOnClickListener(v -> {
            layoutTeachersContent.setBackground(getResources().getDrawable(R.drawable.button_ujjivan));
            layoutCentralContent.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            layoutAdditionalContent.setBackground(getResources().getDrawable(R.drawable.white_text_back));

            textCentralContent.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            textteacherContent.setTextColor(getResources().getColor(R.color.colorWhite));
            textAdditionalContent.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

            layoutReview.setVisibility(View.VISIBLE);
            textReview.setText(getActivity().getResources().getString(R.string.title_teacher_content_review));

            textReview.setTag("teacherContent");
            ratingSmall.setRating(sessionInfo.getTeacherRating());

            sessionContentAdapter = new SessionContentAdapter(getActivity(), "teacher", String.valueOf(sessionInfo.getCourseId()),
                    teacherContentList, new CourseModuleActionListener(this, v, "teacher"));
            recyclerSessionContent.setAdapter(sessionContentAdapter);

        });

        // The additional tab has no rating: it clears the review tag and hides the review row
        // before showing its list.
        layoutAdditionalContent.setOnClickListener(v -> {
            layoutAdditionalContent.setBackground(getResources().getDrawable(R.drawable.button_ujjivan));
            layoutTeachersContent.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            layoutCentralContent.setBackground(getResources().getDrawable(R.drawable.white_text_back));

            textCentralContent.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            textteacherContent.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            textAdditionalContent.setTextColor(getResources().getColor(R.color.colorWhite));

            textReview.setTag("");
            layoutReview.setVisibility(View.GONE);

            sessionContentAdapter = new SessionContentAdapter(getActivity(), "additional", String.valueOf(sessionInfo.getCourseId()),
                    additionalContentList, new CourseModuleActionListener(this, v, "additional"));

            recyclerSessionContent.setAdapter(sessionContentAdapter);

        });

        // On the first view this field is still null; after the refresh receiver detaches and
        // re-attaches the fragment, it still holds the adapter from the previous view.
        if (sessionContentAdapter != null) {
            sessionContentAdapter.notifyDataSetChanged();
        }
        return rootView;
    }

    /**
     * Yes dismisses the dialog before deleteLocalModule removes the files and the module row; no
     * only dismisses.
     */
    public void showDeleteConfirmation(ModelModuleSequence modelSession) {
        final ModelAlertDialog alertDialogModel = new ModelAlertDialog();
        alertDialogModel.setSuccess(true);
        alertDialogModel.setInfo(true);
        alertDialogModel.setAlertTitle(getResources().getString(R.string.delete));
        alertDialogModel.setAlertMsg(getResources().getString(R.string.delete_y_n));
        alertDialogModel.setPositiveEnabled(true);
        alertDialogModel.setNegativeEnabled(true);
        alertDialogModel.setNeutralEnabled(false);
        alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.yes));
        alertDialogModel.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), alertDialogModel);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                // Handle action for positive button
                alertDialog.dismiss();
                deleteLocalModule(modelSession);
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
     * Picks the URL by module type, derives the local file name and hands the work to
     * FileDownloader when the network preference allows it. It returns true on every path,
     * including no connection, a disallowed network and a thrown exception, so the result does not
     * tell whether a download began.
     */
    public boolean startDownload(ModelModuleSequence modelModuleSequence, String configType) {
        try {
            if (NetworkUtils.isConnected(courseActivity)) {
                File direct;

                ContextWrapper cw = new ContextWrapper(courseActivity);
                String fullDirectoryName;
                String fileURL = "";

                // SCORM modules download their zip package and every other type downloads its
                // plain path; both are stored encrypted and decrypted here.
                if (modelModuleSequence.getModuleType().equalsIgnoreCase("SCORM")) {
                    fileURL = EncryptionUtil.decrypt(modelModuleSequence.getZipPath());
                } else {
                    fileURL = EncryptionUtil.decrypt(modelModuleSequence.getPath());
                }

                // Downloads go under the app's private files directory.
                direct = cw.getFilesDir();

                // The URL splits at its last slash: ".../lib/notes.pdf" gives the file name
                // "notes.pdf". With no slash, lastIndexOf is -1, the start index is 0 and the
                // whole string becomes the file name.
                int totalLength = fileURL.length();
                int index = fileURL.lastIndexOf("/");
                int startIndex = index + 1;

                final String libraryURL = fileURL.substring(0, startIndex);
                final String fileName = fileURL.substring(startIndex, totalLength);

                // The Document folder is created on demand; mkdirs also creates any missing
                // parent.
                direct = new File(direct + "/" + "Document");

                if (!direct.exists()) {
                    direct.mkdirs(); //directory is created;
                }

                // The extension keeps its dot: "notes.pdf" gives ".pdf" and "a.tar.gz" gives
                // ".gz". A name without a dot makes lastIndexOf -1, substring throws, and the
                // outer catch only logs it, so no download starts.
                totalLength = fileName.length();
                index = fileName.lastIndexOf(".");
                startIndex = index + 0;
                String extension = fileName.substring((startIndex), totalLength);

                // The local file is named after the module id, not the server name. For example,
                // module 7 with ".pdf" is stored as files/Document/7.pdf, which is the name
                // deleteLocalModule rebuilds. A SCORM package is stored as
                // files/Document/<courseId>_<moduleId>.zip, the name CoursePlayerActivity unzips.
                fullDirectoryName = cw.getFilesDir() + "/Document/" + (modelModuleSequence.getModuleType().equalsIgnoreCase("SCORM") ? sessionInfo.getCourseId() + "_" : "") + modelModuleSequence.getModuleId() + extension;

                String encodedFilename = fileName;
                try {
                    encodedFilename = URLEncoder.encode(fileName, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                final String libraryURLModified = libraryURL + encodedFilename.replaceAll("\\+", "%20");
                // When the user's download-network preference is not met, a warning dialog is
                // shown and nothing is downloaded.
                if (!AppUtils.isNetworkAllowed((AppCompatActivity) getActivity())) {
                    final ModelAlertDialog alertDialogModel = new ModelAlertDialog();
                    alertDialogModel.setSuccess(false);
                    alertDialogModel.setInfo(false);
                    alertDialogModel.setAlertTitle(getResources().getString(R.string.warningTitle));
                    alertDialogModel.setAlertMsg(getResources().getString(R.string.download_preference_permit_message));
                    alertDialogModel.setPositiveEnabled(true);
                    alertDialogModel.setNegativeEnabled(false);
                    alertDialogModel.setNeutralEnabled(false);
                    alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), alertDialogModel);
                    alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            // Handle action for positive button
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    // Receives the local target path, a null section, the module, the course, its
                    // id and the module type.
                    FileDownloader downloadTask = new FileDownloader(
                            configType,
                            getActivity(),
                            fullDirectoryName,
                            null,
                            modelModuleSequence,
                            sessionInfo,
                            sessionInfo.getCourseId(),
                            modelModuleSequence.getModuleType());
                    // Connectivity is checked again just before starting; if it dropped, the
                    // method still returns true without downloading.
                    if (NetworkUtils.isConnected(getActivity())) {
                        downloadTask.startDownload();
                    }
                    return true;
                }
            } else {
                // With no connection at all, this dialog ignores back and outside taps; only OK
                // closes it.
                final ModelAlertDialog alertDialogModel = new ModelAlertDialog();
                alertDialogModel.setSuccess(false);
                alertDialogModel.setInfo(false);
                alertDialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
                alertDialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
                alertDialogModel.setPositiveEnabled(true);
                alertDialogModel.setNegativeEnabled(false);
                alertDialogModel.setNeutralEnabled(false);
                alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), alertDialogModel);
                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        // Handle action for positive button
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
        return true;
    }

    /**
     * Shows a blocking wait dialog, asks downloadApiService for the file and, on a successful
     * response, hands the body to a new DownloadTask that writes it to fullDirectoryName.
     */
    private void downloadSequence(ModelModuleSequence modelModuleSequence, String fullDirectoryName, String vimeoURL, String configType) {
        try {
            // The wait dialog cannot be cancelled; it closes only when the request succeeds or
            // fails.
            final ProgressDialog waitDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.setCancelable(false);
            waitDialog.setMessage(getString(R.string.taking_time));
            waitDialog.show();
            Toast.makeText(courseActivity, getString(R.string.taking_time), Toast.LENGTH_SHORT).show();
            // The first 24 characters of the URL are dropped and the rest is passed to
            // downloadFileByUrl; a URL shorter than that makes substring throw, and the empty
            // catch swallows it.
            downloadApiService.downloadFileByUrl(vimeoURL.substring(24, vimeoURL.length())).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    waitDialog.dismiss();
                    // A response outside the success range only closes the wait dialog, with no
                    // message and no file.
                    if (response.isSuccessful()) {
                        Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();
                        // The field is assigned before execute because writeResponseToFile
                        // publishes progress through this field from the background thread.
                        downloadTask = new DownloadTask(configType, fullDirectoryName, null, modelModuleSequence, sessionInfo);
                        downloadTask.execute(response.body());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure prints the trace and closes the wait dialog without any
                    // message.
                    t.printStackTrace();
                    waitDialog.dismiss();
                }
            });
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * The teacher flag is checked first, so a module marked both teacher and additional goes to
     * the teacher list, and a module with neither flag goes to the central list. A null module
     * list throws inside the try and leaves all three lists empty.
     */
    private void groupModuleSequences(ModelSessionInfo sessionInfo) {
        try {
            for (ModelModuleSequence seq : sessionInfo.getModuleSequenceList()) {
                List<ModelModuleSequence> tmp;
                if (seq.isTeacherContent()) {
                    tmp = teacherContentList;
                } else if (seq.isAdditionalContent()) {
                    tmp = additionalContentList;
                } else {
                    tmp = centralContentList;
                }

                tmp.add(seq);
            }
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        layoutCentralContent.performClick();
    }

    /**
     * Writes one streamed body to a file off the main thread and then, on the main thread, records
     * the module and course in the local database. Progress values are pairs of bytes written so
     * far and total length; the result string is always null.
     */
    private class DownloadTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {
        ProgressDialog progressDialog;
        String localPath;
        String filePath;
        ModelModuleSequence moduleSequence;
        private ModelSection sectionInfo;
        private ModelSessionInfo courseSessionInfo;
        private int progressPercent = 0;

        /**
         * localPath receives configType, not a path; it is passed as the second argument of the
         * module insert and update.
         */
        public DownloadTask(String configType, String fullDirectoryName, ModelSection sessionSection,
                            ModelModuleSequence module, ModelSessionInfo session) {
            localPath = configType;
            filePath = fullDirectoryName;
            sectionInfo = sessionSection;
            moduleSequence = module;
            courseSessionInfo = session;
        }

        @Override
        protected String doInBackground(ResponseBody... body) {
            writeResponseToFile(body[0], filePath);
            return null;
        }

        /**
         * publishProgress is protected, so writeResponseToFile in the outer class reaches it
         * through this public wrapper.
         */
        public void publishDownloadProgress(Pair<Integer, Long> progress) {
            publishProgress(progress);
        }

        @Override
        protected void onPostExecute(String file_url) {
            try {
                // Dismissing can throw if the dialog's window is gone, so the failure is only
                // logged and the rest still runs.
                progressDialog.dismiss();
            } catch (Exception ex) {
                DebugLog.logVerbose("ex", ex.getMessage());
            }

            try {
                // Records are written only when all three flags keep their success values;
                // otherwise a toast is chosen by the first failing flag in this order: file not
                // found gives error404, a general error gives downloading_error, and no storage
                // gives no_storage.
                if (downloadSucceeded && !downloadErrored && storageAvailable) {
                    // The course's fields are stored into the columns of an AssessmentCompletion
                    // record with the course id as its serial number, which the existence check
                    // below uses.
                    AssessmentCompletion userModuleRecord = new AssessmentCompletion();
                    userModuleRecord.setSerialNo(courseSessionInfo.getCourseId());
                    userModuleRecord.setAnsweredOptionId(courseSessionInfo.getCourseCode());
                    userModuleRecord.setAssessmentId(courseSessionInfo.getCourseTitle());
                    userModuleRecord.setQuestionId(courseSessionInfo.getLanguage());
                    userModuleRecord.setOptionId(courseSessionInfo.getCourseType());
                    userModuleRecord.setSelectedAnswer(courseSessionInfo.getDescription());
                    userModuleRecord.setReferenceQuestionId(courseSessionInfo.getThumbnailPath());
                    userModuleRecord.setCourseId(courseSessionInfo.getSubjectName());
                    userModuleRecord.setModuleId(courseSessionInfo.getCategoryName());
                    userModuleRecord.setSectionId(courseSessionInfo.getUnitName());
                    // Update or insert: the existence check picks the path, so downloading again
                    // for the same course replaces its row instead of adding one.
                    if (courseDatabase.hasAssessmentRecord(userModuleRecord.getSerialNo())) {
                        courseDatabase.updateAssessmentRecord(userModuleRecord);
                    } else {
                        courseDatabase.insertAssessmentRecord(userModuleRecord);
                    }

                    // The session row is looked up by subject id, then updated or inserted.
                    if (courseDatabase.hasSession(courseSessionInfo.getSubjectID())) {
                        courseDatabase.updateSession(courseSessionInfo);
                    } else {
                        courseDatabase.insertSession(courseSessionInfo);
                    }
                    // Stays 0 unless a section is given; the only caller in this file passes a
                    // null section, so its modules are stored under assessment id 0.
                    int newSubRowId = 0;
                    if (sectionInfo != null) {
                        Setting subject = new Setting();
                        subject.setRowId(sectionInfo.getSectionId());
                        subject.setVersion(courseSessionInfo.getCourseId());
                        subject.setValue(sectionInfo.getSectionTitle());
                        newSubRowId = subject.getRowId();
                        if (courseDatabase.hasAssessmentRecord(subject.getRowId())) {
                            courseDatabase.updateSubjectInfo(subject);
                        } else {
                            courseDatabase.insertSubjectInfo(subject);
                        }
                    }
                    // The module row keeps the stored, still encrypted zip path when that is
                    // non-empty, else the plain path, and keeps the local file path as its
                    // description.
                    AssessmentQuestion content = new AssessmentQuestion();
                    content.setModuleId(moduleSequence.getModuleId());
                    content.setCourseId(courseSessionInfo.getCourseId());
                    content.setAssessmentId(newSubRowId);
                    content.setQuestionId(moduleSequence.getModuleName());
                    content.setQuestionText(moduleSequence.getDescription());
                    content.setQuestionType(moduleSequence.getModuleType());
                    content.setOptionType(moduleSequence.getZipPath().length() > 0 ? moduleSequence.getZipPath() : moduleSequence.getPath());
                    content.setWeight(0.0F);
                    content.setDescription(filePath);

                    // Keyed by module id, so downloading the same module again updates its row
                    // instead of adding one.
                    if (courseDatabase.hasModuleRecord(content.getModuleId())) {
                        courseDatabase.updateModuleRecord(content, localPath);
                    } else {
                        courseDatabase.insertModuleRecord(content, localPath);
                    }

                    // One row per course id with the current user role and token; it is inserted
                    // only when hasSubject finds none.
                    Progress progress = new Progress();
                    progress.setCount(courseSessionInfo.getCourseId());
                    progress.setTitle(AppSession.userRole);
                    progress.setStatus(AppSession.authToken);
                    if (!courseDatabase.hasSubject(progress)) {
                        courseDatabase.insertSubject(progress);
                    }
                } else {
                    (!downloadSucceeded ? Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error404), Toast.LENGTH_SHORT) :
                            (downloadErrored ? Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.downloading_error), Toast.LENGTH_SHORT) :
                                    (!storageAvailable ? Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT) :
                                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.downloading_error), Toast.LENGTH_SHORT)))
                    ).show();
                }

                // Clears this module's selection flag in the shared map, whatever the outcome.
                SubjectIcons.selectionMap.put(moduleSequence.getModuleId(), false);

                // Sent after every finished task, success or not; this fragment's
                // downloadRefreshReceiver picks it up and redraws the status and the list.
                Intent intent = new Intent("download_file_refresh");
                getActivity().sendBroadcast(intent);

                // progressPercent ends at 100 only when the final (100, 100) pair followed a
                // complete write; otherwise the partial file and module row are deleted. Example:
                // a write failing after 40960 bytes publishes (-1, -1), whose total is not above
                // zero, so progressPercent stays 40960 and the module is deleted.
                String downloadStatus = progressPercent == 100 ? "" : deleteDownloadedModule(moduleSequence);
                if (downloadStatus.equalsIgnoreCase("deleted")) {
                    Toast.makeText(getActivity(), "Downloading fail please try again", Toast.LENGTH_SHORT).show();
                }
                if (sessionContentAdapter != null) {
                    sessionContentAdapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                DebugLog.logException(ex);
            }
        }

        @Override
        protected void onProgressUpdate(Pair<Integer, Long>... progress) {
            String percentage = String.valueOf(progress[0].second) + " ";
            if (progress[0].first == 100) {
                Toast.makeText(getActivity(), "File downloaded successfully", Toast.LENGTH_SHORT).show();
            }
            if (progress[0].second > 0) {
                int currentProgress = (int) ((double) progress[0].first / (double) progress[0].second * 100);
                progressDialog.setProgress(currentProgress);
                progressPercent = progress[0].first;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getActivity().getResources().getString(R.string.downloadMsg));
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getActivity().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // cancel(true) interrupts the background thread; a cancelled task skips
                    // onPostExecute, so no records are written and no refresh is broadcast.
                    DownloadTask.this.cancel(true);
                }
            });
            progressDialog.show();
        }

    }

    /**
     * Reads the stored flag, using the field's current value as the default. Throws when
     * applicabilityPreferences is null, which the callers' catch blocks absorb.
     */
    private void loadCourseApplicability(ModelSessionInfo sessionInfo) throws Exception {
        isCourseApplicable = applicabilityPreferences.getBoolean("isCourseApplicable", isCourseApplicable);
    }

    /**
     * Rebuilds the local name from the module id and the server file's extension. Example: module
     * 12 whose zip path ends in "pkg.zip" deletes files/Document/12.zip and the folder
     * files/Document/12; module 12 with no zip path and a path ending in "notes.pdf" deletes only
     * files/Document/12.pdf. The module row is removed in both cases.
     */
    private void deleteLocalModule(ModelModuleSequence moduleSequenceList) {
        try {
            if (moduleSequenceList.getZipPath().length() > 0) {
                String fileUrllocal = EncryptionUtil.decrypt(moduleSequenceList.getZipPath());
                int endIndex = fileUrllocal.length();
                int startIndex = fileUrllocal.lastIndexOf("/");
                String fileNamePath = fileUrllocal.substring((startIndex + 1), endIndex);
                String fileName = fileNamePath.split("\\.")[0];
                ContextWrapper cw = new ContextWrapper(courseActivity);
                File directory = cw.getFilesDir();
                File direct = new File(directory, "Document");
                // The extension keeps its dot; a name without a dot makes substring throw, so
                // nothing is deleted and the row stays.
                startIndex = fileNamePath.lastIndexOf(".");
                endIndex = 0;
                String extension = fileNamePath.substring((endIndex + startIndex), fileNamePath.length());

                String filepath2 = direct + "/" + moduleSequenceList.getModuleId();
                String imagePath = direct + "/" + moduleSequenceList.getModuleId() + extension;

                File file = new File(imagePath);
                file.delete();
                File toDelete = new File(filepath2);
                AppUtils.deleteRecursively(toDelete);
                courseDatabase.deleteModuleRecord(sessionInfo.getCourseId(), moduleSequenceList.getModuleId(), 0);
                if (sessionContentAdapter != null) {
                    sessionContentAdapter.notifyDataSetChanged();
                }
            } else {
                String fileUrllocal = EncryptionUtil.decrypt(moduleSequenceList.getPath());
                int endIndex = fileUrllocal.length();
                int startIndex = fileUrllocal.lastIndexOf("/");
                String fileNamePath = fileUrllocal.substring((startIndex + 1), endIndex);
                String fileName = fileNamePath.split("\\.")[0];
                ContextWrapper cw = new ContextWrapper(courseActivity);
                File directory = cw.getFilesDir();
                File direct = new File(directory, "Document");
                startIndex = fileNamePath.lastIndexOf(".");
                endIndex = 0;
                String extension = fileNamePath.substring((endIndex + startIndex), fileNamePath.length());

                String imagePath = direct + "/" + moduleSequenceList.getModuleId() + extension;

                File file = new File(imagePath);
                file.delete();

                courseDatabase.deleteModuleRecord(sessionInfo.getCourseId(), moduleSequenceList.getModuleId(), 0);
                if (sessionContentAdapter != null) {
                    sessionContentAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    /**
     * Removes what a failed download may have left, named by course and module id: for course 5
     * and module 7 it deletes files/Document/5_7.mp4 and, when the module has a zip path, the
     * folder files/Document/5_7, then the module row. Returns "deleted" after that, or an empty
     * string when a step threw.
     */
    private String deleteDownloadedModule(ModelModuleSequence moduleSequenceList) {
        try {
            if (moduleSequenceList.getZipPath().length() > 0) {

                ContextWrapper cw = new ContextWrapper(getActivity());
                File directory = cw.getFilesDir();
                File direct = new File(directory, "Document");

                String localImage = sessionInfo.getCourseId() + "_" + moduleSequenceList.getModuleId();

                File imgPath = new File(direct + "/" + localImage + ".mp4");
                imgPath.delete();

                File toDelete = new File(direct + "/" + localImage);
                AppUtils.deleteRecursively(toDelete);
                courseDatabase.deleteModuleRecord(sessionInfo.getCourseId(), moduleSequenceList.getModuleId(), 0);
                return "deleted";
            } else {

                ContextWrapper cw = new ContextWrapper(getActivity());
                File directory = cw.getFilesDir();
                File direct = new File(directory, "Document");

                String localImage = sessionInfo.getCourseId() + "_" + moduleSequenceList.getModuleId() + ".mp4";

                File imgPath = new File(direct + "/" + localImage);
                imgPath.delete();

                courseDatabase.deleteModuleRecord(sessionInfo.getCourseId(), moduleSequenceList.getModuleId(), 0);
                return "deleted";
            }
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
        return "";
    }

    /**
     * Streams the body to imageFile in 4096-byte chunks on the background thread, publishing
     * progress after each chunk, then leaves the three result flags for onPostExecute to read.
     */
    private void writeResponseToFile(ResponseBody body, String imageFile) {
        downloadSucceeded = true;
        downloadErrored = false;
        storageAvailable = true;

        try {

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(imageFile);

                byte[] fileReader = new byte[4096];

                // contentLength is -1 when the server sends no length, and then no per-chunk
                // percentage is shown.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;
                    // The byte count is cast to int, so past Integer.MAX_VALUE bytes it wraps to a
                    // negative number.
                    Pair<Integer, Long> pair = new Pair<>((int) fileSizeDownloaded, fileSize);
                    downloadTask.publishDownloadProgress(pair);

                }

                outputStream.flush();
                // Sent only after every chunk is written and flushed; onPostExecute takes its 100
                // as the sign of a complete write.
                Pair<Integer, Long> pair = new Pair<>(100, 100L);
                downloadTask.publishDownloadProgress(pair);
            } catch (IOException e) {
                // Also catches a FileNotFoundException from opening the output file, since it is
                // an IOException: the (-1, -1) pair is published and, after the finally block
                // closes the streams, the rethrow reaches the outer catches.
                e.printStackTrace();
                Pair<Integer, Long> pair = new Pair<>(-1, ((long) -1));
                downloadTask.publishDownloadProgress(pair);
                throw e;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (FileNotFoundException e) {
            // Reached when the output file could not be opened; Java requires this subclass to be
            // caught before IOException.
            downloadSucceeded = false;
            downloadErrored = false;
            storageAvailable = true;
            DebugLog.logInfo("Error", e.toString());
        } catch (IOException e) {
            downloadSucceeded = true;
            downloadErrored = false;
            // An IOException message containing ENOSPC, the no-space error, marks storage as
            // unavailable.
            storageAvailable = !e.toString().contains("ENOSPC");
            DebugLog.logInfo("Error", e.toString());
        } catch (Exception e) {
            // Any other exception, such as a null body, marks a general download error.
            downloadSucceeded = true;
            downloadErrored = true;
            storageAvailable = true;
            DebugLog.logInfo("Error", e.toString());
        }
    }

    /**
     * Looks up a downloadable URL for the module's video id and passes it to downloadSequence with
     * a local target of files/Document/<moduleId><extension>. The wait dialog is kept in the
     * shared progressDialog field and closed in both callbacks.
     */
    void downloadVimeoVideo(ModelModuleSequence modelModuleSequence, String configType) {

        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();
        String path = null;

        int videoId = 0;
        try {
            // The id is the last path segment parsed as an integer: ".../videos/123456" gives
            // 123456. If decrypting or parsing fails, the id stays 0 and the lookup still runs.
            path = EncryptionUtil.decrypt(modelModuleSequence.getPath());
            String[] split = path.split("/");
            String fileName = split[split.length - 1];
            videoId = Integer.parseInt(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiService.getVideoUrl(authToken, videoId).enqueue(new Callback<ModelVimeoVideoResponse>() {
            @Override
            public void onResponse(Call<ModelVimeoVideoResponse> call, Response<ModelVimeoVideoResponse> response) {
                try {
                    progressDialog.dismiss();

                    // A null body shows the server error toast and downloads nothing.
                    if (response.body() != null) {
                        File direct;
                        ContextWrapper cw = new ContextWrapper(courseActivity);

                        // Directory used to store downloaded files
                        direct = cw.getFilesDir();
                        String vimeoURL = response.body().getResult();

                        int totalLength = vimeoURL.length();
                        int index = vimeoURL.lastIndexOf("/");
                        int startIndex = index + 1;

                        final String libraryURL = vimeoURL.substring(0, startIndex);
                        final String fileName = vimeoURL.substring(startIndex, totalLength);

                        direct = new File(direct + "/" + "Document");

                        if (!direct.exists()) {
                            direct.mkdirs(); //directory is created;
                        }

                        // The extension keeps its dot: "clip.mp4" gives ".mp4", so module 9 is
                        // saved as files/Document/9.mp4, the name openDownloadedModule looks for.
                        // A name without a dot throws here and is only printed.
                        index = fileName.lastIndexOf(".");
                        startIndex = index + 0;
                        String extension = fileName.substring(startIndex);

                        String fullDirectoryName = cw.getFilesDir() + "/" + "Document" + "/" + modelModuleSequence.getModuleId() + extension;

                        // The full result URL is passed on; downloadSequence trims it before the
                        // request.
                        downloadSequence(modelModuleSequence, fullDirectoryName, response.body().getResult(), configType);
                    } else {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelVimeoVideoResponse> call, Throwable t) {
                try {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), R.string.unable_to_download, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens files/Document/<moduleId>.mp4 in any app that can view it, sharing the file through a
     * FileProvider content URI with read permission granted. Nothing opens when the file is
     * missing or no activity resolves.
     */
    void openDownloadedModule(ModelModuleSequence moduleSequence) {
        try {
            ContextWrapper cw = new ContextWrapper(courseActivity);
            File directory = cw.getFilesDir();
            File direct = new File(directory, "Document");
            String localFile = moduleSequence.getModuleId() + ".mp4";
            File file = new File(direct + "/" + localFile);
            if (file.exists()) {
                // getUriForFile throws if no FileProvider with this authority is declared for the
                // app, and the empty catch below then swallows it.
                Uri uri = FileProvider.getUriForFile(getActivity(), "com.zennenor.karnatak.fileprovider", file);
                PackageManager packageManager = getActivity().getPackageManager();
                // The MIME type is guessed from the file name, so the ".mp4" suffix decides it.
                String mimeType = URLConnection.guessContentTypeFromName(file.getName());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, mimeType);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                boolean opened = false;
                // From API 23, MATCH_ALL also counts activities that are not defaults; older
                // versions count only default activities.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? packageManager.resolveActivity(intent, PackageManager.MATCH_ALL)
                        : packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)) != null) {
                    DebugLog.logVerbose("check", "yes there is");
                    try {
                        getActivity().startActivity(intent);
                        markContentCompleted(moduleSequence);
                        opened = true;
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                if (!opened) {
                    DebugLog.logVerbose("check", "no there is no app to open");
                }
            }
            if (sessionContentAdapter != null) {
                sessionContentAdapter.notifyDataSetChanged();
            }
            // Runs whatever happened above, so a completion is posted even for a missing file or a
            // file no app could open.
            markContentCompleted(moduleSequence);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Does nothing without a connection. Otherwise picks a screen by module type; the comparisons
     * ignore case, so "scorm" and "SCORM" both open the course player.
     */
    void openOnlineModule(ModelModuleSequence moduleSequence) {
        if (NetworkUtils.isConnected(courseActivity)) {
            Intent intent;
            if (moduleSequence.getModuleType().equalsIgnoreCase("SCORM")) {
                intent = new Intent(courseActivity, CoursePlayerActivity.class);
                intent.putExtra("ModelCourseModules", moduleSequence);
                // The SCORM player receives the zip path and the online path still encrypted, plus
                // a flag for online play.
                intent.putExtra("courseID", sessionInfo.getCourseId());
                intent.putExtra("ModulePath", moduleSequence.getZipPath());
                intent.putExtra("ModulePathOnline", moduleSequence.getPath());
                intent.putExtra("ModuleID", moduleSequence.getModuleId());
                intent.putExtra("isOnLinePlay", true);
            } else if (moduleSequence.getModuleType().equalsIgnoreCase("YouTube")) {
                // YouTube modules play by video id in the in-app player, post completion at once
                // and return.
                String youTubeVideoId = moduleSequence.getYoutubeVideoId();
                Intent youTubeIntent = new Intent(getActivity(), ActivityYouTubePlayer.class);
                youTubeIntent.putExtra("youTubeVideoId", youTubeVideoId);
                startActivity(youTubeIntent);
                markContentCompleted(moduleSequence);
                return;
            } else if (moduleSequence.getModuleType().equalsIgnoreCase("Assessment")) {
                intent = new Intent(courseActivity, AssessmentDetailsActivity.class);
                intent.putExtra("CourseId", String.valueOf(sessionInfo.getCourseId()));
                intent.putExtra("isPreAssessment", false);
                intent.putExtra("isContentAssessment", true);
                intent.putExtra("isAdaptiveLearning", sessionInfo.isAdaptiveLearning());
                intent.putExtra("moduleId", String.valueOf(moduleSequence.getModuleId()));
                // The thumbnail goes along only when the host activity itself was started with a
                // ThumbnailPath extra.
                if (courseActivity.getIntent().getExtras().containsKey("ThumbnailPath")) {
                    intent.putExtra("ThumbnailPath", sessionInfo.getThumbnailPath());
                }
            } else {
                // Other types start from the media screen with the module and an online flag; each
                // branch below adds a Type and the decrypted online path, or replaces or clears
                // the intent.
                intent = new Intent(getActivity(), OpenMediaActivity.class);
                intent.putExtra("Module", moduleSequence);
                intent.putExtra("IsOnline", true);
                if (moduleSequence.getModuleType().equalsIgnoreCase("AUDIO")) {
                    try {
                        // Audio starts its own intent and returns, so it is not launched a second
                        // time at the end.
                        intent.putExtra("Type", "audio");
                        intent.putExtra("OnLinePath", EncryptionUtil.decrypt(moduleSequence.getPath()));
                        startActivity(intent);
                        markContentCompleted(moduleSequence);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (moduleSequence.getModuleType().equalsIgnoreCase("Video")) {
                    // Video replaces the media intent with VideoOpenerActivity in a new task with
                    // CLEAR_TOP; this branch posts no completion.
                    intent = null;
                    try {
                        intent = new Intent(getActivity(), VideoOpenerActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("Module", moduleSequence);
                        intent.putExtra("IsOnline", true);
                        intent.putExtra("Type", "video");
                        intent.putExtra("courseID", sessionInfo.getCourseId());
                        intent.putExtra("OnLinePath", EncryptionUtil.decrypt(moduleSequence.getPath()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (moduleSequence.getModuleType().equalsIgnoreCase("externalLink")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(EncryptionUtil.decrypt(moduleSequence.getPath()))));
                        markContentCompleted(moduleSequence);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (moduleSequence.getModuleType().equalsIgnoreCase("Document")) {
                    String mimeType = null;
                    try {
                        mimeType = URLConnection.guessContentTypeFromName(EncryptionUtil.decrypt(moduleSequence.getPath()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Checked in order image, video, audio, PDF, then the two presentation MIME
                    // types; a MIME type matching none of these shows the no-app dialog and clears
                    // the intent. The Type extra is a short word for media and the MIME type
                    // itself for PDF and presentations.
                    if (MediaTypeUtils.isImage(MediaTypeUtils.getMediaType(mimeType))) {
                        try {
                            intent.putExtra("Type", "image");
                            intent.putExtra("OnLinePath", EncryptionUtil.decrypt(moduleSequence.getPath()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (MediaTypeUtils.isVideo(MediaTypeUtils.getMediaType(mimeType))) {
                        try {
                            intent.putExtra("Type", "video");
                            intent.putExtra("OnLinePath", EncryptionUtil.decrypt(moduleSequence.getPath()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (MediaTypeUtils.isAudio(MediaTypeUtils.getMediaType(mimeType))) {
                        try {
                            intent.putExtra("Type", "audio");
                            intent.putExtra("OnLinePath", EncryptionUtil.decrypt(moduleSequence.getPath()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("application/pdf".equalsIgnoreCase(mimeType)) {
                        try {
                            intent.putExtra("Type", "application/pdf");
                            intent.putExtra("OnLinePath", EncryptionUtil.decrypt(moduleSequence.getPath()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!"application/vnd.openxmlformats-officedocument.presentationml.presentation".equalsIgnoreCase(mimeType)
                            && !"application/vnd.ms-powerpoint".equalsIgnoreCase(mimeType)) {
                        showNoAppDialog(getActivity());
                        intent = null;
                    } else {
                        try {
                            intent.putExtra("Type", mimeType);
                            intent.putExtra("OnLinePath", EncryptionUtil.decrypt(moduleSequence.getPath()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Completion is posted for every document, including one refused with the
                    // no-app dialog.
                    markContentCompleted(moduleSequence);
                } else {
                    // Unknown module types only show this toast.
                    Toast.makeText(courseActivity, "Couldn't launch Online.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Every branch without an early return reaches this call. Audio and external links
            // return once they have started their own activity; unknown types return after the
            // toast, and a null intent is not launched.
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Posts a completion for this course and module with the encrypted text of the course id
     * followed by "completed": course 42 sends the encryption of "42completed". If encryption
     * throws, a null body is still posted. Failures are ignored, and a response only goes to
     * handleUnauthorized.
     */
    void markContentCompleted(ModelModuleSequence mSequence) {
        ModelContentCompletion object = null;
        try {
            object = new ModelContentCompletion<String>(sessionInfo.getCourseId(), mSequence.getModuleId(),
                    EncryptionUtil.encrypt((sessionInfo.getCourseId() + "completed")), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiService.postContentCompletion(authToken, object)
                .enqueue(new Callback<ModelContentCompletion>() {
                    @Override
                    public void onResponse(Call<ModelContentCompletion> call, Response<ModelContentCompletion> response) {
                        // handleUnauthorized inspects the response; any exception it throws is
                        // logged.
                        try {
                            new AppUtils<ModelContentCompletion>().handleUnauthorized(response, courseActivity);
                        } catch (Exception ex) {
                            DebugLog.logException(ex);
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelContentCompletion> call, Throwable t) {

                    }
                });
    }

    /**
     * Opens a module chosen from the list by its lower-cased type. Video, document and audio go
     * through AppUtils.openModule with no section; only audio, YouTube and external links post
     * completion here. Unknown types are ignored, and a null type throws and is logged.
     */
    public void openModuleContent(ModelModuleSequence selectedSequence) {
        Intent i;
        try {
            String moduleType = selectedSequence.getModuleType();
            switch (moduleType.toLowerCase()) {
                case "video":
                    AppUtils.openModule(courseActivity, selectedSequence, null, sessionInfo.getCourseId(), sessionInfo);
                    break;
                case "document":
                    AppUtils.openModule(courseActivity, selectedSequence, null, sessionInfo.getCourseId(), sessionInfo);
                    break;
                case "audio":
                    AppUtils.openModule(courseActivity, selectedSequence, null, sessionInfo.getCourseId(), sessionInfo);
                    markContentCompleted(selectedSequence);
                    break;
                case "assessment":
                    // Same extras as the assessment branch of openOnlineModule, so both paths open
                    // the same content assessment.
                    i = new Intent(courseActivity, AssessmentDetailsActivity.class);
                    i.putExtra("CourseId", String.valueOf(sessionInfo.getCourseId()));
                    i.putExtra("isPreAssessment", false);
                    i.putExtra("isContentAssessment", true);
                    i.putExtra("isAdaptiveLearning", sessionInfo.isAdaptiveLearning());
                    i.putExtra("moduleId", String.valueOf(selectedSequence.getModuleId()));
                    if (courseActivity.getIntent().getExtras().containsKey("ThumbnailPath")) {
                        i.putExtra("ThumbnailPath", sessionInfo.getThumbnailPath());
                    }
                    startActivity(i);
                    break;
                // Classroom modules open the instructor-led screen with the module title,
                // description and both ids.
                case "classroom":
                    i = new Intent(courseActivity, ILTCourseActivity.class);
                    i.putExtra("ModuleTitle", selectedSequence.getModuleName());
                    i.putExtra("ModuleDescription", selectedSequence.getDescription());
                    i.putExtra("CourseID", sessionInfo.getCourseId());
                    i.putExtra("ModuleID", selectedSequence.getModuleId());
                    startActivity(i);
                    break;
                case "youtube":
                    String youTubeVideoId = selectedSequence.getYoutubeVideoId();
                    i = new Intent(getActivity(), ActivityYouTubePlayer.class);
                    i.putExtra("youTubeVideoId", youTubeVideoId);
                    startActivity(i);
                    markContentCompleted(selectedSequence);
                    break;
                case "externallink":
                    String link = EncryptionUtil.decrypt(selectedSequence.getPath());
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    markContentCompleted(selectedSequence);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    /**
     * Fills the header from the course. A null title or type throws, is logged, and leaves the
     * rest unbound, including the status drawn by updateCourseStatus.
     */
    private void bindCourseDetails(ModelSessionInfo sessionInfo) {
        try {
            // The rating bar starts with the course rating; the tab handlers replace it per tab.
            ratingSmall.setRating(sessionInfo.getCourseRating());
            txtSessionName.setText(sessionInfo.getCourseTitle());
            txtSubjectName.setText(sessionInfo.getSubjectName());
            DebugLog.logDebug("TAG", "SessionName--> " + sessionInfo.getSubjectName());
            txtPaperName.setText(sessionInfo.getCategoryName());
            txtUnitName.setText(sessionInfo.getUnitName());
            // The second whitespace-separated word of the title is shown as the session number.
            // For example, "Session 4 Fractions" shows "4". A one-word title shows no number.
            String[] splitFullName = sessionInfo.getCourseTitle().split("\\s");
            textSessionNumber.setText(splitFullName.length > 1 ? splitFullName[1] : "");
            // TextUtils.isEmpty is true for null as well as an empty string, so both show
            // "English".
            if (!TextUtils.isEmpty(sessionInfo.getLanguage()))
                mCourseLanguage.setText(sessionInfo.getLanguage());
            else
                mCourseLanguage.setText("English");
            // Certification shares the assessment icon and label; any type not listed keeps the
            // layout's default icon and text.
            switch (sessionInfo.getCourseType().toLowerCase()) {
                case "webinar":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(courseActivity, R.mipmap.ic_webinar_type));
                    mCourseType.setText(getResources().getString(R.string.webinar));
                    break;
                case "elearning":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(courseActivity, R.mipmap.ic_elearning_type));
                    mCourseType.setText(getResources().getString(R.string.elearning));
                    break;
                case "classroom":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(courseActivity, R.mipmap.ic_classroom_type));
                    mCourseType.setText(getResources().getString(R.string.classroom));
                    break;
                case "assessment":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(courseActivity, R.mipmap.ic_assessment_type));
                    mCourseType.setText(getResources().getString(R.string.assessment));
                    break;
                case "certification":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(courseActivity, R.mipmap.ic_assessment_type));
                    mCourseType.setText(getResources().getString(R.string.assessment));
                    break;
                case "blended":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(courseActivity, R.mipmap.ic_blended_type));
                    mCourseType.setText(getResources().getString(R.string.blended));
                    break;
            }
            // Status and counters are drawn last, only if every line above succeeded.
            updateCourseStatus();
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    /**
     * Same dialog as showDeleteConfirmation, but it names files by module id alone: for module 12
     * it deletes files/Document/12.mp4 and, when the module has a zip path, the folder
     * files/Document/12. The module row is removed even when no file existed.
     */
    void confirmDeleteModule(ModelModuleSequence modelSession) {
        try {
            final ModelAlertDialog alertDialogModel = new ModelAlertDialog();
            alertDialogModel.setSuccess(true);
            alertDialogModel.setInfo(true);
            alertDialogModel.setAlertTitle(getResources().getString(R.string.delete));
            alertDialogModel.setAlertMsg(getResources().getString(R.string.delete_y_n));
            alertDialogModel.setPositiveEnabled(true);
            alertDialogModel.setNegativeEnabled(true);
            alertDialogModel.setNeutralEnabled(false);
            alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.yes));
            alertDialogModel.setTextNegativeBtn(getResources().getString(R.string.no));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), alertDialogModel);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    // Handle action for positive button
                    alertDialog.dismiss();
                    if (modelSession.getZipPath().length() > 0) {

                        ContextWrapper cw = new ContextWrapper(courseActivity);
                        File directory = cw.getFilesDir();
                        File direct = new File(directory, "Document");

                        String localImage = modelSession.getModuleId() + "";

                        File imgPath = new File(direct + "/" + localImage + ".mp4");
                        imgPath.delete();

                        File toDelete = new File(direct + "/" + localImage);
                        AppUtils.deleteRecursively(toDelete);
                    } else {
                        ContextWrapper cw = new ContextWrapper(courseActivity);
                        File directory = cw.getFilesDir();
                        File direct = new File(directory, "Document");

                        String localImage = modelSession.getModuleId() + ".mp4";

                        File imgPath = new File(direct + "/" + localImage);
                        imgPath.delete();
                    }
                    courseDatabase.deleteModuleRecord(sessionInfo.getCourseId(), modelSession.getModuleId(), 0);
                    if (sessionContentAdapter != null) {
                        sessionContentAdapter.notifyDataSetChanged();
                    }
                }
            });
            alertDialog.show();
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    /**
     * Draws status, progress, completion period and credit points from sessionInfo. The bar is
     * first set to the percentage, then every status branch overrides it: "inprogress" gives 50,
     * "completed" gives 100, and anything else, including null, gives 0. Throws when a view or the
     * activity is missing, so each caller wraps it in a try.
     */
    private void updateCourseStatus() throws Exception {
        mCourseProgress.setProgress(sessionInfo.getProgressPercentage());
        if (sessionInfo.getStatus() != null) {
            if (sessionInfo.getStatus().equalsIgnoreCase("inprogress")) {
                mCourseProgress.setProgress(50);
                mCourseProgress.getProgressDrawable().setColorFilter(Color.parseColor("#FFD356"), android.graphics.PorterDuff.Mode.SRC_IN);
                layoutCourseStatus.setBackgroundColor(getActivity().getResources().getColor(R.color.color_inprogress));
                imgCourseStatus.setBackgroundResource(R.mipmap.ic_todo_inprogress);
                txtCourseStatus.setText(R.string.in_progress);
                txtCourseStatus.setTextColor(getResources().getColor(R.color.color_inprogress));
            } else if (sessionInfo.getStatus().equalsIgnoreCase("completed")) {
                mCourseProgress.setProgress(100);
                mCourseProgress.getProgressDrawable().setColorFilter(Color.parseColor("#2FB276"), android.graphics.PorterDuff.Mode.SRC_IN);
                layoutCourseStatus.setBackgroundColor(getActivity().getResources().getColor(R.color.color_completed));
                imgCourseStatus.setBackgroundResource(R.mipmap.correct_tick);
                txtCourseStatus.setText(R.string.course_completed);
                txtCourseStatus.setTextColor(getResources().getColor(R.color.color_completed));
            } else {
                mCourseProgress.setProgress(0);
                mCourseProgress.getProgressDrawable().setColorFilter(Color.parseColor("#7D7D7D"), android.graphics.PorterDuff.Mode.SRC_IN);
                layoutCourseStatus.setBackgroundColor(getActivity().getResources().getColor(R.color.color_not_started));
                imgCourseStatus.setBackgroundResource(R.drawable.ic_course_not_started_new);
                txtCourseStatus.setText(R.string.not_started);
                txtCourseStatus.setTextColor(getResources().getColor(R.color.color_not_started));
            }
        } else {
            // The null-status branch leaves the status icon as it was.
            mCourseProgress.setProgress(0);
            mCourseProgress.getProgressDrawable().setColorFilter(Color.parseColor("#7D7D7D"), android.graphics.PorterDuff.Mode.SRC_IN);
            layoutCourseStatus.setBackgroundColor(getActivity().getResources().getColor(R.color.color_not_started));
            txtCourseStatus.setText(R.string.not_started);
            txtCourseStatus.setTextColor(getResources().getColor(R.color.color_not_started));
        }
        // Applicability is re-read on every status redraw, so a value stored in preferences is
        // picked up when a refresh broadcast arrives.
        loadCourseApplicability(sessionInfo);
        try {
            // Days above zero show the period; zero or less hides it, as does a getter that
            // throws.
            if (sessionInfo.getCompletionPeriodDays() > 0) {
                int days = sessionInfo.getCompletionPeriodDays();
                mCompletionPeriod.setVisibility(View.VISIBLE);
                mDaysLeft.setText(String.valueOf(days));
            } else {
                mCompletionPeriod.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            mCompletionPeriod.setVisibility(View.GONE);
        }
        try {
            if (sessionInfo.getCourseCreditPoints() > 0) {
                mPointsVal.setText(String.valueOf(sessionInfo.getCourseCreditPoints()));
                mCourseProgressLayout.setVisibility(View.VISIBLE);
            } else {
                mCourseProgressLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            mCourseProgressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            courseActivity.unregisterReceiver(downloadRefreshReceiver);
            courseActivity.unregisterReceiver(sessionRefreshReceiver);
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sessionContentAdapter != null) {
            sessionContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the course-change broadcast: reloads the course from the host, redraws the status
     * and the list, then detaches and re-attaches this fragment so onCreateView runs again and
     * rebuilds the header, lists and tabs.
     */
    private final BroadcastReceiver sessionRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                sessionInfo = courseActivity.sessionInfo;
                updateCourseStatus();
                if (sessionContentAdapter != null) {
                    sessionContentAdapter.notifyDataSetChanged();
                }
                // Re-attach the fragment so its views are rebuilt
                FragmentTransaction trans = getFragmentManager().beginTransaction();
                // With reordering off, the detach and attach run as written rather than being
                // optimized away as a pair that cancels out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    trans.setReorderingAllowed(false);
                }
                trans.detach(FragmentCourseDetails.this);
                trans.attach(FragmentCourseDetails.this);
                trans.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles the broadcast that DownloadTask sends: the same reload and redraw as above, without
     * rebuilding the views.
     */
    private final BroadcastReceiver downloadRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                sessionInfo = courseActivity.sessionInfo;
                updateCourseStatus();
                if (sessionContentAdapter != null) {
                    sessionContentAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


}
