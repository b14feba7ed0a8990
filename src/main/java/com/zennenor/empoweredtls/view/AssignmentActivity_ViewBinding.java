/*
 * Fills seventeen fields of AssignmentActivity with views found by id in the source view: the
 * toolbar, progress bar, name, a WebView for the description, status, reply and answer areas, file
 * upload and view controls, the submit button and the remark area. Each lookup is type-checked;
 * the constructor does everything and unbind is empty, so nothing is released.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class AssignmentActivity_ViewBinding implements Unbinder {
  /**
   * The target's fields must be visible to this class for these direct assignments; a layout
   * lacking any of the seventeen ids, or holding one with a different view class, makes the
   * constructor throw before the later fields are set.
   */
  public AssignmentActivity_ViewBinding(final AssignmentActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'mNameText'", AppCompatTextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", WebView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", AppCompatTextView.class);
    target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.replyLayout, "field 'mReplyLayout'", RelativeLayout.class);
    target.mReplyText = Utils.findRequiredViewAsType(source, R.id.replyText, "field 'mReplyText'", AppCompatEditText.class);
    target.mAnsweredLayout = Utils.findRequiredViewAsType(source, R.id.answeredLayout, "field 'mAnsweredLayout'", RelativeLayout.class);
    target.mTextAnswer = Utils.findRequiredViewAsType(source, R.id.textAnswer, "field 'mTextAnswer'", AppCompatTextView.class);
    target.mAnsweredFileLayout = Utils.findRequiredViewAsType(source, R.id.answeredFileLayout, "field 'mAnsweredFileLayout'", RelativeLayout.class);
    target.mViewFile = Utils.findRequiredViewAsType(source, R.id.viewFile, "field 'mViewFile'", AppCompatButton.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'mStatusLayout'", LinearLayout.class);
    target.mUploadFile = Utils.findRequiredViewAsType(source, R.id.uploadFile, "field 'mUploadFile'", AppCompatImageButton.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", AppCompatButton.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'mFileName'", AppCompatTextView.class);
    // The quoted field name only labels the error message; the lookup itself uses the resource id.
    target.mRemarkLeyout = Utils.findRequiredViewAsType(source, R.id.remarkLeyout, "field 'mRemarkLeyout'", RelativeLayout.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", AppCompatTextView.class);
  }

  /**
   * Empty body: views stay referenced from the activity's fields after unbinding.
   */
  public void unbind() {
  }
}
