/*
 * Copies eight views from an inflated assessment layout into fields of an
 * AdaptiveAssessmentActivity. The constructor looks up each id under the given root view and
 * stores the cast result, so the activity can use these fields only after this binding has run.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class AdaptiveAssessmentActivity_ViewBinding
  implements Unbinder
{
  public AdaptiveAssessmentActivity_ViewBinding(AdaptiveAssessmentActivity target, View source)
  {
    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent from
    // the layout or the view is not the stated class, so a layout edit that drops or retypes one
    // of these views fails here at bind time.
    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionTime = Utils.findRequiredViewAsType(source, R.id.questionTime, "field 'mQuestionTime'", AppCompatTextView.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }
  
  @Override
  public void unbind()
  {
    // Every call throws, so the bound fields are never released through this object.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
