/*
 * Fills in the discussion activity's toolbar, progress indicator, thread creation inputs, admin
 * topic header, comment list, and the send and attachment controls, looking each one up by id and
 * writing it straight into an activity field. All the work happens in the constructor. The first
 * id that is missing, or that names a view of another class, stops it with an exception, which
 * leaves the earlier fields set and the later ones unassigned.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds every discussion screen view onto the activity in a single pass. The ids come from the R
 * class of the com.zennenor.karnatak package, not this view package, so each id must exist in
 * that package's resources and in the layout behind source.
 */
public class DiscussionActivity_ViewBinding implements Unbinder {
  /**
   * Binding order matters only on failure. findRequiredViewAsType throws an IllegalStateException
   * naming the quoted field text when a view is absent, so that text must match the field for the
   * message to point at the right member.
   */
  public DiscussionActivity_ViewBinding(DiscussionActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mThreadCreateLayout = Utils.findRequiredViewAsType(source, R.id.threadCreateLayout, "field 'mThreadCreateLayout'", LinearLayout.class);
    target.mTopicLayout = Utils.findRequiredViewAsType(source, R.id.topicLayout, "field 'mTopicLayout'", RelativeLayout.class);
    target.mListComments = Utils.findRequiredViewAsType(source, R.id.listComments, "field 'mListComments'", ListView.class);
    target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.sendLayout, "field 'mSendLayout'", RelativeLayout.class);
    target.mDiscussionForumWarning = Utils.findRequiredViewAsType(source, R.id.discussionForumWarning, "field 'mDiscussionForumWarning'", AppCompatTextView.class);
    target.mDiscussionForumWarningnew = Utils.findRequiredViewAsType(source, R.id.discussionForumWarningnew, "field 'mDiscussionForumWarningnew'", AppCompatTextView.class);
    target.mCreateNewThreadText = Utils.findRequiredViewAsType(source, R.id.createNewThreadText, "field 'mCreateNewThreadText'", AppCompatTextView.class);
    target.mTopicEditText = Utils.findRequiredViewAsType(source, R.id.topicEditText, "field 'mTopicEditText'", AppCompatEditText.class);
    target.mBtnCreateThread = Utils.findRequiredViewAsType(source, R.id.btnCreateThread, "field 'mBtnCreateThread'", AppCompatButton.class);
    // CircleImageView comes from a separate library, so the layout must declare that exact class
    // or a subclass, or the type check in findRequiredViewAsType fails.
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'mProfileImage'", CircleImageView.class);
    target.mFullName = Utils.findRequiredViewAsType(source, R.id.fullName, "field 'mFullName'", AppCompatTextView.class);
    target.mFullNameTopicAdmin = Utils.findRequiredViewAsType(source, R.id.fullNameTopicAdmin, "field 'mFullNameTopicAdmin'", AppCompatTextView.class);
    target.mDiscussionTopic = Utils.findRequiredViewAsType(source, R.id.discussionTopic, "field 'mDiscussionTopic'", AppCompatTextView.class);
    target.mDateTopicAdmin = Utils.findRequiredViewAsType(source, R.id.dateTopicAdmin, "field 'mDateTopicAdmin'", AppCompatTextView.class);
    target.mImageProfileTopicAdmin = Utils.findRequiredViewAsType(source, R.id.imageProfileTopicAdmin, "field 'mImageProfileTopicAdmin'", CircleImageView.class);
    target.mCommentBox = Utils.findRequiredViewAsType(source, R.id.commentBox, "field 'mCommentBox'", AppCompatEditText.class);
    // The send control is bound as an AppCompatImageView, not a button, so the layout element
    // behind btnSend must be that view type or a subclass of it.
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'mBtnSend'", AppCompatImageView.class);
    // The topic and the reply each get their own upload button, clear button and file name label.
    // The ids ending in Reply or reply belong to the reply side, so swapping them would bind the
    // controls to the wrong side.
    target.btnUploadDiscussionFile = Utils.findRequiredViewAsType(source, R.id.uploadDiscussionFile, "field 'btnUploadDiscussionFile'", AppCompatImageButton.class);
    target.btnUploadDiscussionFileReply = Utils.findRequiredViewAsType(source, R.id.uploadDiscussionFileReply, "field 'btnUploadDiscussionFileReply'", AppCompatImageButton.class);
    // Field names and ids differ here: btnClr binds clearfilename and btnClrReply binds
    // clearfilenamereply.
    target.btnClr = Utils.findRequiredViewAsType(source, R.id.clearfilename, "field 'btnClr'", AppCompatImageButton.class);
    target.btnClrReply = Utils.findRequiredViewAsType(source, R.id.clearfilenamereply, "field 'btnClrReply'", AppCompatImageButton.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'mFileName'", AppCompatTextView.class);
    target.mFileNameReply = Utils.findRequiredViewAsType(source, R.id.fileNameReply, "field 'mFileNameReply'", AppCompatTextView.class);
    target.viewFileName = Utils.findRequiredViewAsType(source, R.id.viewFileName, "field 'viewFileName'", AppCompatTextView.class);
  }

 /**
  * Nothing is released here, so every bound field keeps its reference after unbind.
  */
 @Override
 public void unbind() {}
}
