/*
 * Copies five views from the terms layout into TermsConditionActivity's package-private fields,
 * each looked up by id under the given root view; ButterKnife.bind in onCreate constructs it.
 * findRequiredViewAsType throws when an id is absent or its view is not of the stated class, and
 * the message names the field.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class TermsConditionActivity_ViewBinding implements Unbinder {
  public TermsConditionActivity_ViewBinding(TermsConditionActivity target, View source) {
    target.mTermsText = Utils.findRequiredViewAsType(source, R.id.termsText, "field 'mTermsText'", AppCompatTextView.class);
    target.mRadioAccept = Utils.findRequiredViewAsType(source, R.id.radioAccept, "field 'mRadioAccept'", AppCompatRadioButton.class);
    target.mAcceptButton = Utils.findRequiredViewAsType(source, R.id.acceptButton, "field 'mAcceptButton'", AppCompatButton.class);
    target.mDeclineButton = Utils.findRequiredViewAsType(source, R.id.declineButton, "field 'mDeclineButton'", AppCompatButton.class);
    target.mProgressTerms = Utils.findRequiredViewAsType(source, R.id.progressTerms, "field 'mProgressTerms'", ProgressBar.class);
  }

  /**
   * unbind does nothing, so the activity's fields keep their view references.
   */
  @Override
  public void unbind() {}
}
