/*
 * Shows the discussion for one course, or a communication wall when no course id is given: it
 * fetches every post, shows the last one as the topic header and all of them in a list, and lets
 * the user start a thread or reply, each with at most one attached file. Each resume runs
 * loadComments, which fills the comments list and latestComment; the adapter and the reply button
 * read both. Creating a thread or a reply sends a multipart request through the Retrofit service,
 * and a 200 response calls loadComments again to refresh the screen. Tapping an attachment in the
 * list first runs FileSizeTask, a HEAD request for the size, then FileDownloadTask, which streams
 * the file into the public Downloads folder and opens it through a FileProvider URI. The two tasks
 * and the click handlers pass their results through activity fields: selectedFilePath, the three
 * download outcome flags, downloadedFilePath and the progress dialogs.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.msebera.android.httpclient.Header;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelDiscussionNew;
import com.zennenor.empoweredtls.model.ModelTopicComments;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.utils.UriFileResolver;
import com.zennenor.karnatak.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity state lives in instance fields shared by the click listeners, the network callbacks and
 * the two AsyncTask inner classes. Retrofit callbacks arrive on the main thread on Android, while
 * FileDownloadTask.doInBackground writes the download flags and downloadedFilePath from a worker
 * thread.
 */
public class DiscussionActivity extends AppCompatActivity {

    /**
     * Rebuilt from scratch on each 200 response in loadComments; CommentsAdapter reads this field
     * directly instead of keeping its own copy.
     */
    private List<ModelTopicComments> comments;
    /**
     * Holds the last element parsed from the response array. It is both the post shown in the
     * topic header and the parent whose ids a reply is sent against, so replying depends on a
     * successful load having set it.
     */
    private ModelTopicComments latestComment;
    private APIInterface apiService;
    /**
     * Built in onCreate as the session's token type, a space, then the access token. It stays
     * empty when building it throws, and every request sends it as the Authorization value.
     */
    private String authToken = "";
    /**
     * Read from the CourseID extra. 0, the default when the extra is absent, switches the title to
     * the communication wall and is still sent as the course in every request.
     */
    private int courseId;

    /**
     * These three flags hold the outcome of the last download. FileDownloadTask resets them in its
     * constructor and sets them on the worker thread, and its onPostExecute turns their
     * combination into opening the file or showing one of three toasts.
     */
    private boolean downloadSucceeded = true;
    private boolean downloadFailed= false;
    private boolean storageAvailable=true;
    /**
     * Horizontal 0 to 100 dialog, created in FileDownloadTask.onPreExecute and advanced from
     * onProgressUpdate.
     */
    private ProgressDialog progressDialog;
    /**
     * Absolute path of the file written by FileDownloadTask, later handed to openFile.
     */
    String downloadedFilePath;
    /**
     * Modal wait dialog shared by createThread and postComment. Each call replaces it with a new
     * instance, and the Retrofit callbacks dismiss it.
     */
    private ProgressDialog uploadDialog;
    /**
     * Path of the one pending attachment, shared by the thread picker and the reply picker. An
     * empty string means no attachment, and both clear buttons reset it to empty.
     */
    String selectedFilePath="";

    /**
     * Every annotated view below is null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.mImageProfileTopicAdmin)
    CircleImageView mImageProfileTopicAdmin;

    @BindView(R.id.mFullNameTopicAdmin)
    AppCompatTextView mFullNameTopicAdmin;

    @BindView(R.id.mDateTopicAdmin)
    AppCompatTextView mDateTopicAdmin;

    @BindView(R.id.mDiscussionTopic)
    AppCompatTextView mDiscussionTopic;

    @BindView(R.id.img_user_dis)
    CircleImageView mProfileImage;

    @BindView(R.id.full_name_dis)
    AppCompatTextView mFullName;

    @BindView(R.id.tv_discussion_forum_warning)
    AppCompatTextView mDiscussionForumWarning;

    @BindView(R.id.create_new_thread_text)
    AppCompatTextView mCreateNewThreadText;

    @BindView(R.id.tv_discussion_forum_warningnew)
    AppCompatTextView mDiscussionForumWarningnew;

    @BindView(R.id.et_topic)
    AppCompatEditText mTopicEditText;

    @BindView(R.id.btn_create_thread)
    AppCompatButton mBtnCreateThread;

    @BindView(R.id.btn_send_comment)
    AppCompatImageView mBtnSend;

    @BindView(R.id.et_add_comment)
    AppCompatEditText mCommentBox;

    @BindView(R.id.list_comments)
    ListView mListComments;

    @BindView(R.id.topic_layout)
    RelativeLayout mTopicLayout;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.edit_text_bottom_sheet)
    RelativeLayout mSendLayout;

    @BindView(R.id.thread_create_layout)
    LinearLayout mThreadCreateLayout;

    @BindView(R.id.btnUploadDiscussionFile)
    AppCompatImageButton btnUploadDiscussionFile;

    @BindView(R.id.btnUploadDiscussionFileReply)
    AppCompatImageButton btnUploadDiscussionFileReply;

    @BindView(R.id.btnClr)
    AppCompatImageButton btnClr;

    @BindView(R.id.btnClrReply)
    AppCompatImageButton btnClrReply;

    @BindView(R.id.lblAttachFile)
    AppCompatTextView mFileName;

    @BindView(R.id.lblAttachFileReply)
    AppCompatTextView mFileNameReply;

    @BindView(R.id.viewFileName)
    AppCompatTextView viewFileName;

    ModelDiscussionNew createdDiscussion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion);
        // Binding must happen right after setContentView and before any listener or visibility
        // call touches the annotated fields.
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays
        // while the flag is set.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar can return null. The exception is then logged and setup continues
        // without the back arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // Until the first load answers, only the spinner shows. The topic header, the list and the
        // reply bar stay hidden, and loadComments reveals them on success.
        mProgressBar.setVisibility(View.VISIBLE);
        updateTopicLayout(true);

        new BottomSheetDialog(this,R.style.BottomSheetDialog);

        try {
            // An exception from either step is logged. Whatever was assigned before the failing
            // step keeps its value, so authToken can remain empty.
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        courseId = getIntent().getIntExtra("CourseID", 0);

        if (courseId == 0) {
            actionBar.setTitle("Communication wall");
        }

        // Starts a new thread. An empty or whitespace-only topic sets an error on the field, no
        // network shows an OK-only alert, and otherwise createThread runs with whatever attachment
        // is pending.
        mBtnCreateThread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String topic = mTopicEditText.getText().toString().trim();
                if (topic.length() > 0) {
                    if (NetworkUtils.isConnected(DiscussionActivity.this)) {

                        // Id and post id 0 mark a new top-level thread. createThread reads only
                        // the subject text from this object and sends its own zeros and the
                        // courseId field.
                        ModelDiscussionNew discussionNew = new ModelDiscussionNew();
                        discussionNew.setId(0);
                        discussionNew.setPostId(0);
                        discussionNew.setCourseId(courseId);
                        discussionNew.setSubjectText(topic);
                        // selectedFilePath is not cleared here. createThread clears it only after
                        // a 200 response, so a failed attempt keeps the attachment for another
                        // try.
                        createThread(discussionNew, selectedFilePath);
                    } else {
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        // OK-only custom dialog over a transparent, wrap-content window. Pressing
                        // OK just dismisses it and keeps the typed topic.
                        final CustomAlertDialog alert = new CustomAlertDialog(DiscussionActivity.this, modelAlertDialog);
                        alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alert.setCancelable(true);
                        alert.setCanceledOnTouchOutside(true);
                        alert.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                            @Override
                            public void onPositiveClick() {
                                alert.dismiss();
                            }
                        });
                        alert.show();
                    }
                } else {
                    mTopicEditText.setError(getResources().getString(R.string.topic_error));
                }
            }
        });

        // Posts a reply to the loaded thread. The reply bar becomes visible only after a 200 load,
        // which also sets latestComment, so the button can only be reached once that parent
        // exists.
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String topic = mCommentBox.getText().toString().trim();
                if (topic.length() > 0) {
                    if (NetworkUtils.isConnected(DiscussionActivity.this)) {
                        ModelDiscussionNew discussionNew = new ModelDiscussionNew();
                        // Both ids come from the thread id of the last loaded post. postComment
                        // then sends latestComment's own id and thread id rather than these
                        // values.
                        discussionNew.setId(latestComment.getPostThreadId());
                        discussionNew.setPostId(latestComment.getPostThreadId());
                        discussionNew.setCourseId(courseId);
                        discussionNew.setSubjectText(topic.toString());
                        // The text is already captured in discussionNew, so the box and the
                        // attachment label are cleared before the request goes out.
                        mCommentBox.setText("");
                        mFileNameReply.setText("");
                        btnClrReply.setVisibility(View.GONE);
                        postComment(discussionNew,selectedFilePath);
                        // Cleared after postComment has already read the path into the multipart
                        // body, so the next reply starts with no attachment whatever the response
                        // turns out to be.
                        selectedFilePath = "";
                    } else {
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        final CustomAlertDialog alert = new CustomAlertDialog(DiscussionActivity.this, modelAlertDialog);
                        alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alert.setCancelable(true);
                        alert.setCanceledOnTouchOutside(true);
                        alert.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                            @Override
                            public void onPositiveClick() {
                                alert.dismiss();
                            }
                        });
                        alert.show();
                    }
                } else {
                    mCommentBox.setError(getResources().getString(R.string.comment_error));
                }
            }
        });

        // Both attach buttons and both pickers use permission request code 4. When permission is
        // missing, only the request is made and no picker opens on this tap.
        btnUploadDiscussionFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasReadStoragePermission()) {
                    pickFileForThread();
                } else {
                    ActivityCompat.requestPermissions(DiscussionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
                }
            }
        });

        btnUploadDiscussionFileReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasReadStoragePermission()) {
                    pickFileForReply();
                } else {
                    ActivityCompat.requestPermissions(DiscussionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
                }
            }
        });

        // Clears the thread attachment on any touch event. Returning false leaves the event
        // unconsumed, so the button still gets its normal click handling.
        btnClr.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                selectedFilePath = "";
                mFileName.setText("");
                btnClr.setVisibility(View.GONE);
                return false;
            }
        });

        // Same as btnClr but for the reply label. Both clear buttons reset the single shared
        // selectedFilePath.
        btnClrReply.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                selectedFilePath = "";
                mFileNameReply.setText("");
                btnClrReply.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * Runs on first start and on every return to the activity, including after the file picker,
     * because onActivityResult is delivered before onResume. The comment list is fetched again
     * each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (NetworkUtils.isConnected(DiscussionActivity.this)) {
            loadComments();
        } else {
            // Offline at resume time. The OK button closes the activity instead of leaving an
            // empty screen.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alert = new CustomAlertDialog(DiscussionActivity.this, modelAlertDialog);
            alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setCancelable(true);
            alert.setCanceledOnTouchOutside(true);
            alert.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    alert.dismiss();
                    finish();
                }
            });
            alert.show();
        }
    }

    /**
     * Shows or hides the thread-creation form and fills in the current user's name and picture.
     * Users whose role equals EU, ignoring case, get the create button disabled. Any exception,
     * such as from missing session details, is caught and ignored after the visibility change has
     * already been applied.
     */
    protected void updateThreadCreateLayout(boolean hide) {

        if (hide) {
            mThreadCreateLayout.setVisibility(View.GONE);
        } else {
            mThreadCreateLayout.setVisibility(View.VISIBLE);
        }

        try {
            if (AppSession.userDetails.getUserRole().equalsIgnoreCase("EU")) {
                mBtnCreateThread.setEnabled(false);
            } else {
                mBtnCreateThread.setEnabled(true);
            }

            mFullName.setText(AppSession.userDetails.getUserName());

            // Glide is used only when a non-empty picture path exists. The gray profile image is
            // used both as the placeholder and when the load fails.
            if (AppSession.userDetails.getProfilePictureFullPath() != null && AppSession.userDetails.getProfilePictureFullPath().length() > 0) {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.profile_gray)
                        .error(R.mipmap.profile_gray);

                RequestManager requestManager = com.bumptech.glide.Glide.with(this);
                requestManager.setDefaultRequestOptions(requestOptions);
                requestManager.load(AppSession.userDetails.getProfilePictureFullPath()).into(mImageProfileTopicAdmin);
            }

        } catch (Exception e) {

        }

    }

    /**
     * One switch for the three views that need a loaded thread: the topic header, the comment list
     * and the reply bar.
     */
    protected void updateTopicLayout(boolean hide) {
        if (hide) {
            mTopicLayout.setVisibility(View.GONE);
            mListComments.setVisibility(View.GONE);
            mSendLayout.setVisibility(View.GONE);
        } else {
            mTopicLayout.setVisibility(View.VISIBLE);
            mListComments.setVisibility(View.VISIBLE);
            mSendLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches every post for courseId with the Authorization header and routes the result by
     * status. 200 builds the list and shows it, 204 adjusts the layouts by admin role, and any
     * unexpected success code shows a server error that closes the activity. AsyncHttpClient sends
     * 2xx codes to onSuccess and all other codes to onFailure.
     */
    private void loadComments() {
        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
        client.addHeader("Authorization", authToken);
        // The path embeds courseId, followed by fixed segments.
        client.get(ApiClient.baseUrl + "/api/v1/DiscussionForum/GetAllDiscussionCommentsByParentId/" + courseId + "/1/10000/true", new com.loopj.android.http.AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headerNames, byte[] responseBody) {
                try {
                    // Hidden first, so the spinner disappears whichever branch follows.
                    mProgressBar.setVisibility(View.GONE);
                    if (statusCode == 200) {
                        String result = new String(responseBody, StandardCharsets.UTF_8);
                        // A fresh list replaces any earlier one, so reloading after a post never
                        // duplicates entries.
                        comments = new ArrayList<ModelTopicComments>();
                        try {
                            // Each element is mapped field by field. getInt or getString throws
                            // JSONException on a missing key, which abandons the whole parse and
                            // skips showTopic, but the layout switches below still run.
                            JSONArray mainObject = new JSONArray(result);
                            for (int i = 0; i < mainObject.length(); i++) {

                                JSONObject jsonObject = mainObject.getJSONObject(i);
                                // Reassigned for every element, so after the loop latestComment is
                                // the last element of the array. For a response of three posts it
                                // ends as the third.
                                latestComment = new ModelTopicComments();
                                latestComment.setId(jsonObject.getInt("id"));
                                latestComment.setPostThreadId(jsonObject.getInt("postThreadId"));
                                latestComment.setCourseId(jsonObject.getInt("courseId"));
                                latestComment.setPostParentId(jsonObject.getInt("postParentId"));
                                latestComment.setPostLevel(jsonObject.getInt("postLevel"));
                                latestComment.setSortOrder(jsonObject.getInt("sortOrder"));
                                latestComment.setSubjectText(jsonObject.getString("subjectText"));
                                latestComment.setUserId(jsonObject.getInt("userId"));
                                latestComment.setUseName(jsonObject.getString("useName"));
                                latestComment.setDate(jsonObject.getString("date"));
                                latestComment.setFilePath(jsonObject.getString("filePath"));
                                latestComment.setFileType(jsonObject.getString("fileType"));
                                comments.add(latestComment);
                            }
                            // The header shows the last post, and showTopic also installs the
                            // adapter over the whole list.
                            showTopic(latestComment);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Hides the create form and reveals the thread views.
                        updateThreadCreateLayout(true);
                        updateTopicLayout(false);

                    } else if (statusCode == 204) {
                        // For 204, non-admins only lose the warning text, and admins keep the
                        // thread views hidden.
                        if (!AppUtils.hasAdminRole()) {
                            mDiscussionForumWarningnew.setVisibility(View.GONE);
                        } else {
                            updateTopicLayout(true);
                        }
                    } else if (statusCode == 400) {
                        if (!AppUtils.hasAdminRole()) {
                        } else {
                            updateTopicLayout(true);
                        }
                    } else {
                        // Any other success code is treated as a server error, and OK closes the
                        // activity.
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle("");
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        final CustomAlertDialog alert = new CustomAlertDialog(DiscussionActivity.this, modelAlertDialog);
                        alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alert.setCancelable(true);
                        alert.setCanceledOnTouchOutside(true);
                        alert.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                            @Override
                            public void onPositiveClick() {
                                alert.dismiss();
                                finish();
                            }
                        });
                        alert.show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headerNames, byte[] responseBody, Throwable error) {
                try {
                    // A failure without a body, such as a timeout, decodes to an empty string and
                    // shows a server error message.
                    String result = responseBody != null ? new String(responseBody, StandardCharsets.UTF_8) : "";

                    mProgressBar.setVisibility(View.GONE);
                    if (responseBody == null) {
                        Toast.makeText(DiscussionActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                    // For 404, admins get the create form with the thread views hidden, and
                    // everyone else only loses the warning text. This is the only call that shows
                    // the create form.
                    if (statusCode == 404) {
                        if (AppUtils.hasAdminRole()) {
                            updateThreadCreateLayout(false);
                            updateTopicLayout(true);
                        } else {
                            mDiscussionForumWarningnew.setVisibility(View.GONE);
                        }
                    }
                    // For 401 the warning text is hidden and the thread views stay hidden.
                    if (statusCode == 401) {
                        mDiscussionForumWarningnew.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the header from one post and converts its date from the yyyy-MM-dd HH:mm:ss server
     * pattern to day, short month name and year. It then attaches a new adapter and scrolls to the
     * newest row.
     */
    private void showTopic(ModelTopicComments comment) {
        mFullNameTopicAdmin.setText(comment.getUseName());

        mDiscussionTopic.setText(comment.getSubjectText());

        String formattedDate = AppUtils.convertDateFormat(comment.getDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");

        mDateTopicAdmin.setText(formattedDate);
        CommentsAdapter adapter = new CommentsAdapter();
        mListComments.setAdapter(adapter);

        // Scrolls to index comments.size() - 1. With one post that is row 0.
        mListComments.smoothScrollToPosition(comments.size() - 1);
    }

    /**
     * Renders rows straight from the activity's comments field. A new adapter is created on every
     * load instead of notifying an existing one.
     */
    private class CommentsAdapter extends BaseAdapter {

        LayoutInflater inflater;

        public CommentsAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int i) {
            return comments.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A holder is created on every call, but a recycled row swaps it for its tagged
            // holder. Only freshly inflated rows store their holder as the tag.
            CommentViewHolder holder = new CommentViewHolder();
            if (view == null) {
                view = inflater.inflate(R.layout.item_comments, viewGroup, false);
                CircleImageView imageViewUser = view.findViewById(R.id.imageProfileUser);
                holder.dateView = view.findViewById(R.id.dateUser);
                holder.userNameView = view.findViewById(R.id.userName);
                holder.commentView = view.findViewById(R.id.userComment);
                holder.fileView = view.findViewById(R.id.viewFile);
                view.setTag(holder);
            } else {
                holder = (CommentViewHolder) view.getTag();
            }

            ModelTopicComments comment = comments.get(position);
            String formattedDate = AppUtils.convertDateFormat(comment.getDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
            holder.dateView.setText(formattedDate);
            String subtext = comment.getSubjectText();
            // Double quotes are stripped from the displayed text only.
            subtext = subtext.replace("\"", "");
            holder.commentView.setText(subtext);
            holder.userNameView.setText(comment.getUseName());

            // The download row shows unless the path is the text null in any letter case. The
            // click listener is reattached on every bind, so a recycled row downloads the file of
            // the post it now shows.
            String viewFileName = comments.get(position).getFilePath();
            if (!viewFileName.equalsIgnoreCase("NULL")) {
                holder.fileView.setVisibility(View.VISIBLE);
            } else {
                holder.fileView.setVisibility(View.GONE);
            }
            holder.fileView.setOnClickListener(v -> {
                // Downloading needs write permission for the public Downloads folder. Without it,
                // only permission request code 5 is sent and the tap does nothing else.
                if (hasWriteStoragePermission()) {
                    // FileSizeTask checks the file's size with a HEAD request before it starts
                    // FileDownloadTask.
                    new FileSizeTask(viewFileName).execute();
                } else {
                    ActivityCompat.requestPermissions(DiscussionActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                }
            });
            return view;
        }

        /**
         * Caches the four text views of a row, so recycled rows skip findViewById.
         */
        private class CommentViewHolder {
            AppCompatTextView dateView;
            AppCompatTextView userNameView;
            AppCompatTextView commentView;
            AppCompatTextView fileView;
        }
    }

    /**
     * Uploads a new thread as a multipart request. It shows a modal wait dialog, strips double
     * quotes from the text and attaches the file when a path is given. A 200 with a body clears
     * the attachment and reloads, a 412 shows the upload-restriction toast, and other codes or
     * network failures show a server error whose OK closes the activity.
     */
    private void createThread(ModelDiscussionNew topic, String selectFilePath) {
        try {
            //Show dialog
            uploadDialog = new ProgressDialog(DiscussionActivity.this);
            uploadDialog.setMessage(getResources().getString(R.string.please_wait));
            uploadDialog.setCancelable(false);
            uploadDialog.show();

            String mimtype = null;
            String subtext = topic.getSubjectText();
            subtext = subtext.replace("\"", "");
            MultipartBody.Part file_upload = null;
            if (selectFilePath != null && selectFilePath.length() > 0) {
                File file = new File(selectFilePath);
                // The MIME type is guessed from the file name's extension, so photo.jpg gives
                // image/jpeg. For an unknown extension it stays null: the body is created without
                // a media type, and null is also sent as the type argument.
                mimtype = URLConnection.guessContentTypeFromName(file.getName());
                RequestBody mFile = RequestBody.create(mimtype != null ? MediaType.parse(mimtype) : null, file);
                String filename = file.getName();
                // The part is named fileForUpload and carries the file's own name.
                file_upload = MultipartBody.Part.createFormData("fileForUpload", file.getName(), mFile);
            }

            // Besides the part, the raw local path and the guessed type are sent as arguments.
            // With no attachment, file_upload and mimtype are both null.
            apiService.createDiscussionTopic(authToken, 0, 0, courseId, subtext, selectFilePath, mimtype, file_upload).enqueue(new Callback<ModelDiscussionNew>() {
                @Override
                public void onResponse(Call<ModelDiscussionNew> call, Response<ModelDiscussionNew> response) {
                    mProgressBar.setVisibility(View.GONE);
                    try {
                        // Dismissed before the response is inspected, so every branch leaves the
                        // screen unblocked.
                        uploadDialog.dismiss();
                        if (response.body() != null && response.code() == 200) {
                            createdDiscussion = response.body();
                            selectedFilePath = "";
                            // Reloading rebuilds comments and latestComment from the server, which
                            // replaces the create form with the thread views.
                            loadComments();
                        } else {
                            if (response.code() == 412) {
                                Toast.makeText(DiscussionActivity.this, R.string.msg_file_upload_restriction, Toast.LENGTH_SHORT).show();
                            } else {
                                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                modelAlertDialog.setSuccess(false);
                                modelAlertDialog.setInfo(false);
                                modelAlertDialog.setAlertTitle("");
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                                modelAlertDialog.setPositiveEnabled(true);
                                modelAlertDialog.setNegativeEnabled(false);
                                modelAlertDialog.setNeutralEnabled(false);
                                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                final CustomAlertDialog alert = new CustomAlertDialog(DiscussionActivity.this, modelAlertDialog);
                                alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alert.setCancelable(true);
                                alert.setCanceledOnTouchOutside(true);
                                alert.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        alert.dismiss();
                                        finish();
                                    }
                                });
                                alert.show();
                            }
                        }
                    } catch (Exception e) {
                        uploadDialog.dismiss();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ModelDiscussionNew> call, Throwable t) {
                    // Reached when Retrofit gets no usable response, such as a network error or a
                    // body that fails to convert. It shows the same server-error dialog, which
                    // closes the activity.
                    uploadDialog.dismiss();
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog alert = new CustomAlertDialog(DiscussionActivity.this, modelAlertDialog);
                    alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alert.setCancelable(true);
                    alert.setCanceledOnTouchOutside(true);
                    alert.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            alert.dismiss();
                            finish();
                        }
                    });
                    alert.show();
                }
            });
        } catch (Exception e) {
            // Errors while building the request are only logged.
            DebugLog.logException(e);
        }
    }

    /**
     * Sends a reply through the same endpoint as createThread, using latestComment's id and thread
     * id as the parent ids. Newlines are replaced with spaces instead of quotes being stripped. A
     * 200 reloads, 412 and 413 show their own toasts, and other codes or failures show the
     * server-error dialog that closes the activity.
     */
    private void postComment(ModelDiscussionNew comment, String selectedPath) {

        try {
            //Show dialog
            uploadDialog = new ProgressDialog(DiscussionActivity.this);
            uploadDialog.setMessage(getResources().getString(R.string.please_wait));
            uploadDialog.setCancelable(false);
            uploadDialog.show();

            String mimtype = null;
            String content = comment.getSubjectText();
            // A reply typed on two lines is sent as one line, with a space where the line break
            // was.
            content = content.replaceAll("\n", " ");
            MultipartBody.Part file_upload = null;
            if (selectedPath != null && selectedPath.length() > 0) {
                File file = new File(selectedPath);
                mimtype = URLConnection.guessContentTypeFromName(file.getName());
                RequestBody mFile = RequestBody.create(mimtype != null ? MediaType.parse(mimtype) : null, file);
                String filename = file.getName();
                file_upload = MultipartBody.Part.createFormData("fileForUpload", file.getName(), mFile);
            }

            // Only the text, latestComment's ids and the courseId field are used. The ids stored
            // in the comment argument are not read here.
            apiService.createDiscussionTopic(authToken, latestComment.getId(), latestComment.getPostThreadId(), courseId, content, selectedPath, mimtype, file_upload).enqueue(new Callback<ModelDiscussionNew>() {
                @Override
                public void onResponse(Call<ModelDiscussionNew> call, Response<ModelDiscussionNew> response) {
                    mProgressBar.setVisibility(View.GONE);
                    DebugLog.logVerbose("Discussion", "--> " + response.code());
                    try {
                        uploadDialog.dismiss();
                        if (response.body() != null && response.code() == 200) {
                            //Refresh screen
                            loadComments();

                        } else {
                            // 412 and 413 each show a short toast and keep the activity open,
                            // unlike the generic error path.
                            if (response.code() == 412) {
                                Toast.makeText(DiscussionActivity.this, R.string.msg_file_upload_restriction, Toast.LENGTH_SHORT).show();
                            } else if (response.code() == 413) {
                                Toast.makeText(DiscussionActivity.this, R.string.notperittocommit, Toast.LENGTH_SHORT).show();
                            } else {
                                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                modelAlertDialog.setSuccess(false);
                                modelAlertDialog.setInfo(false);
                                modelAlertDialog.setAlertTitle("");
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                                modelAlertDialog.setPositiveEnabled(true);
                                modelAlertDialog.setNegativeEnabled(false);
                                modelAlertDialog.setNeutralEnabled(false);
                                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                final CustomAlertDialog alert = new CustomAlertDialog(DiscussionActivity.this, modelAlertDialog);
                                alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alert.setCancelable(true);
                                alert.setCanceledOnTouchOutside(true);
                                alert.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        alert.dismiss();
                                        finish();
                                    }
                                });
                                alert.show();
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.logVerbose("Discussion", "--> " + e.toString());
                        uploadDialog.dismiss();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ModelDiscussionNew> call, Throwable t) {
                    DebugLog.logVerbose("Discussion", "--> " + t.toString());
                    uploadDialog.dismiss();
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog alert = new CustomAlertDialog(DiscussionActivity.this, modelAlertDialog);
                    alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alert.setCancelable(true);
                    alert.setCanceledOnTouchOutside(true);
                    alert.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            alert.dismiss();
                            finish();
                        }
                    });
                    alert.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when READ_EXTERNAL_STORAGE is granted. It is checked before picking a file and again
     * before opening a downloaded one.
     */
    private boolean hasReadStoragePermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when WRITE_EXTERNAL_STORAGE is granted. It is checked before any download starts.
     */
    private boolean hasWriteStoragePermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Opens a picker for the thread attachment under request code 2. onActivityResult routes that
     * code to the thread label.
     */
    private void pickFileForThread() {
        if (hasReadStoragePermission()) {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("*/*");
            startActivityForResult(intent, 2);

        } else {
            ActivityCompat.requestPermissions(DiscussionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
        }
    }

    /**
     * Same picker for a reply attachment under request code 6, which onActivityResult routes to
     * the reply label.
     */
    private void pickFileForReply() {
        if (hasReadStoragePermission()) {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("*/*");
            startActivityForResult(intent, 6);

        } else {
            ActivityCompat.requestPermissions(DiscussionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
        }
    }
    /**
     * Resolves the picked URI to a file-system path with UriFileResolver, stores it in the shared
     * selectedFilePath and shows the file name in the given label. When the resolver returns null,
     * a toast is shown and building the File throws. The caller's catch logs that, the label stays
     * unchanged and selectedFilePath stays null, which both upload methods treat as no attachment.
     */
    private void handleFileSelected(Intent data,AppCompatTextView filenameView) {

        Uri fileUri = data.getData(); // Uri to the file

        File file = new File(Uri.parse(fileUri.toString()).getPath());
        long fileSizeInMB = file.length() / 1024 / 1024;

        selectedFilePath = UriFileResolver.getFilePath(this, fileUri);

        if (selectedFilePath == null) {
            Toast.makeText(DiscussionActivity.this, R.string.err_msg_unsupported_file_type, Toast.LENGTH_SHORT).show();
        }

        File selectedFile = new File((selectedFilePath));
        filenameView.setText(selectedFile.getName());

        btnClr.setVisibility(View.VISIBLE);
    }
    /**
     * Switches on the result code first, then on the request code. 2 and 3 fill the thread label,
     * 6 and 7 fill the reply label, and 1 does nothing. A null intent returns early, and result
     * codes other than OK and cancel are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:

                        break;

                    case 2:
                        try {
                            if (data == null) return;
                            handleFileSelected(data,mFileName);
                        } catch (Exception ex) {
                            DebugLog.logException(ex);
                        }

                        break;
                    case 3:
                        try {
                            if (data == null) return;
                            handleFileSelected(data,mFileName);
                        } catch (Exception ex) {
                            DebugLog.logException(ex);
                        }
                        break;
                    case 6:
                        try {
                            if (data == null) return;
                            handleFileSelected(data,mFileNameReply);
                        } catch (Exception ex) {
                            DebugLog.logException(ex);
                        }
                        break;
                    case 7:
                        try {
                            if (data == null) return;
                            handleFileSelected(data,mFileNameReply);
                        } catch (Exception ex) {
                            DebugLog.logException(ex);
                        }
                        break;
                }
                break;

            // Cancelling the picker shows a short Cancelled toast and leaves the current selection
            // as it was.
            case RESULT_CANCELED:
                try {
                    Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
                break;
        }
    }

    /**
     * Streams a file from a URL into Downloads/Assignment and opens it when done. The
     * constructor's url supplies only the file extension, while the download itself uses the first
     * execute parameter. Results travel through the activity's outcome flags, downloadedFilePath
     * and progressDialog.
     */
    class FileDownloadTask extends AsyncTask<String, String, String> {

        String fileUrl = null;
        /**
         * Resets the shared outcome flags to the success state, so an earlier download's result
         * cannot carry over into this one.
         */
        public FileDownloadTask (String url) {
            downloadSucceeded = true;
            downloadFailed= false;
            storageAvailable=true;
            this.fileUrl = url;
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                URL url_for_download = new URL(params[0]);
                // This first connection supplies only the content length for progress. The bytes
                // are read from a second stream opened by openStream below.
                URLConnection conection = url_for_download.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();

                // Files go into an Assignment folder inside the public Downloads directory,
                // created on first use.
                File folder = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS), "Assignment");

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // The name is fixed to assignment plus the URL's extension, so a new download with
                // the same extension overwrites the last one. A path ending in report.pdf is saved
                // as Downloads/Assignment/assignment.pdf.
                File file = new File(folder + "/assignment" + getFileExtension(fileUrl));
                downloadedFilePath = file.toString();
                OutputStream output = new FileOutputStream(downloadedFilePath);

                // Buffered input of 8192 bytes, read 1024 bytes at a time.
                InputStream input = new BufferedInputStream(url_for_download.openStream(), 8192);
                byte data[] = new byte[1024];
                long total = 0;
                int count = 0;

                // Stops early when the task is cancelled or connectivity drops. The partial file
                // is kept and an early stop is reported as a failed download.
                while ((count = input.read(data)) != -1 && !isCancelled() && NetworkUtils.isConnected(DiscussionActivity.this)) {
                    total += count;
                    // Percent written so far, from the running total. For a 4096-byte file, the
                    // first 1024-byte read makes total 1024 and the dialog shows 25.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);

                }

                output.flush();
                output.close();
                input.close();
                // count holds the last read result, which is -1 only after the stream was read to
                // its end.
                if (count != -1) {
                    downloadFailed = true;
                }

            } catch (FileNotFoundException ex) {
                // This catch must come before the IOException catch because FileNotFoundException
                // is a subclass of it. An HTTP 404 from openStream, or an output file that cannot
                // be opened, ends up here and is reported with the not-found message.
                ex.printStackTrace();
                downloadSucceeded = false;
            } catch (IOException ex) {
                // An I/O error whose message contains ENOSPC marks the storage as full; any other
                // I/O error counts as a download error.
                downloadSucceeded = true;
                downloadFailed= !ex.toString().contains("ENOSPC");
                storageAvailable=!ex.toString().contains("ENOSPC");
            } catch (Exception ex) {
                // Any exception that is not an I/O error counts as a generic download error, with
                // storage assumed to be available.
                downloadSucceeded = true;
                downloadFailed= true;
                storageAvailable=true;
            }
            // onPostExecute gets its results from the activity fields, not from this return value.
            return null;
        }

        @Override
        protected void onPostExecute(String resultString) {

            // Skips all UI work once the activity is destroyed, or finishing on older API levels,
            // because dismissing dialogs or showing toasts on a dead window can throw.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if(isDestroyed()) {
                    return;
                }
            } else if (isFinishing()) {
                return;
            }

            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog.cancel();
                }

                // Opens the file only when all three flags still hold their reset values. Reading
                // the file then needs read permission, which is otherwise requested under code 6.
                if (downloadSucceeded && !downloadFailed && storageAvailable) {
                    if (hasReadStoragePermission()) {
                        openFile(downloadedFilePath);
                    } else {
                        ActivityCompat.requestPermissions(DiscussionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 6);
                    }
                }
                else
                {
                    // Picks the toast by priority: not found first, then download error, then no
                    // storage. After an ENOSPC failure, downloadSucceeded is true, downloadFailed
                    // false and storageAvailable false, which selects the no-storage message.
                    Toast toast = (!downloadSucceeded) ?
                            Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.error404), Toast.LENGTH_SHORT) :
                            (downloadFailed) ?
                                    Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT) :
                                    (!storageAvailable) ?
                                            Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT) :
                                            Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT) ;
                    toast.show();
                }
            }catch (IllegalArgumentException ex)
            {  }
            catch (Exception ex)
            {
                DebugLog.logDebug("ex",ex.getMessage());
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Progress values arrive as strings from publishProgress and are parsed back to ints.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the download. It shows a determinate dialog that back
            // and outside taps cannot dismiss. Its Cancel button cancels the task with
            // interruption, and the read loop sees that through isCancelled.
            super.onPreExecute();
            progressDialog = new ProgressDialog(DiscussionActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.fetchingfile));
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setButton(Dialog.BUTTON_NEUTRAL, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    cancel(true);
                }
            });
            progressDialog.show();
        }
    }



    /**
     * Asks the server for the attachment's size with a HEAD request, then decides on the main
     * thread whether to start FileDownloadTask. The comment's relative path is joined to
     * ApiClient.baseUrl for both steps.
     */
    public class FileSizeTask extends AsyncTask<String, Void, Integer> {

        String relativePath = null;

        public FileSizeTask (String path) { relativePath = path; }

        @Override
        protected Integer doInBackground(String... params) {

            // -1 stands for not found or unknown size throughout this task.
            Integer result = -1;
            try {

                String url = ApiClient.baseUrl+relativePath;
                URL mURL = new URL(url);
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) mURL.openConnection();
                    // A HEAD request returns headers without a body, so only the length is
                    // fetched.
                    connection.setRequestMethod("HEAD");
                    // getInputStream sends the request, and a 404 answer throws
                    // FileNotFoundException here.
                    connection.getInputStream();
                    // getContentLength returns -1 when the server sends no length, which
                    // onPostExecute then reports as not found.
                    result = connection.getContentLength();
                } catch (FileNotFoundException ex) {
                    result = -1;
                } catch (Exception ex) {
                    result = -1;
                } finally {
                    connection.disconnect();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Errors outside the inner block, such as a malformed URL, return null, and
                // onPostExecute maps null to -1.
                return null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (result == null)
                result = -1;
            String.valueOf(result);

            ContextWrapper cw = new ContextWrapper(DiscussionActivity.this);
            File mParentFolder = new File(cw.getFilesDir(), "CourseContent");
            if (!mParentFolder.exists()) {
                mParentFolder.mkdirs();
            }

            int urlLength = (ApiClient.baseUrl+relativePath).length();
            int urlStartIndex = (ApiClient.baseUrl+relativePath).lastIndexOf("/");
            String downloadedFilePath = (ApiClient.baseUrl+relativePath).substring(urlStartIndex+1,urlLength);

            File downloadedFile = new File(downloadedFilePath);
            long fileSize = downloadedFile.length();

            // Not found, or unknown length, ends here with a toast. Otherwise connectivity is
            // checked again before downloading.
            if (result == -1) {
                Toast.makeText(DiscussionActivity.this, "File not found", Toast.LENGTH_SHORT).show();
            } else {
                if (NetworkUtils.isConnected(DiscussionActivity.this)) {

                    StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    // Block size times block count of the volume that holds external storage, in
                    // bytes. The long casts keep the multiplication from overflowing int.
                    long bytesAvailable = (long)stat.getBlockSize() * (long)stat.getBlockCount();
                    long megAvailable = bytesAvailable / 1048576;

                    // Proceeds when the reported length is below that byte count. A 5,000,000-byte
                    // file passes on a volume of 1,000,000 blocks of 4096 bytes, which is
                    // 4,096,000,000 bytes.
                    if (result< bytesAvailable) {
                        // The relative path goes to the constructor for the extension, and the
                        // full URL goes to doInBackground as params[0].
                        new FileDownloadTask(relativePath).execute(ApiClient.baseUrl+relativePath);
                    } else
                        Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
                } else {
                    // Offline: a plain platform dialog whose OK button only closes it.
                    AlertDialog.Builder alert = new AlertDialog.Builder(DiscussionActivity.this);
                    alert.setTitle(getResources().getString(R.string.warning));
                    alert.setMessage(getResources().getString(R.string.noInternet));
                    alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            dialog.cancel();
                        }
                    });

                    alert.create().show();
                }
            }
        }
    }
    /**
     * Returns everything from the last dot, dot included, so /files/report.pdf gives .pdf. A null
     * string, or one with no dot, gives null.
     */
    private String getFileExtension(String url) {
        String extension = null;
        if (url != null && url.lastIndexOf('.') != -1) {
            extension = url.substring(url.lastIndexOf('.'));
        }
        return extension;
    }

    /**
     * Opens a downloaded file in another app through a content URI. When the file is missing, or
     * no app resolves the intent, showNoAppDialog tells the user.
     */
    private  void openFile(String downloadedFilePath)
    {
        File file = new File(downloadedFilePath);

        if(file.exists()) {

            // FileProvider turns the file path into a content URI. The authority must match a
            // provider declared in the manifest whose paths cover this file, otherwise
            // getUriForFile throws IllegalArgumentException.
            Uri path = FileProvider.getUriForFile(DiscussionActivity.this, "com.zennenor.karnatak.fileprovider", file);
            PackageManager packageManager = getPackageManager();

            // The MIME type comes from the file name, so the viewer app is chosen by extension. An
            // unknown extension gives null.
            String type = URLConnection.guessContentTypeFromName(file.getName());

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, type);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // Grants the receiving app temporary read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // On Android 6 and later, MATCH_ALL counts every matching activity, not only those
            // that accept the default category.
            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PackageManager.MATCH_ALL : PackageManager.MATCH_DEFAULT_ONLY;

            if (packageManager.resolveActivity(intent, flag) != null) {
                DebugLog.logDebug("check", "yes there is");
                try {
                    startActivity(intent);
                    // Returns after a successful start, so the no-app dialog is shown only on the
                    // fallback path.
                    return;
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
            DebugLog.logDebug("check", "no there is no app to open");
        }

        showNoAppDialog();
    }

    /**
     * OK-only failure dialog over a transparent, wrap-content window. Unlike the server-error
     * dialogs, its OK keeps the activity open.
     */
    private void showNoAppDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.failure));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.no_app_aval));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alert = new CustomAlertDialog(DiscussionActivity.this, modelAlertDialog);
        alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setCancelable(true);
        alert.setCanceledOnTouchOutside(true);
        alert.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alert.dismiss();
            }
        });
        alert.show();
    }
}
