/*
 * Binds ActivityProcessEvalQuestions' view fields: the constructor looks up each view by id inside
 * the given source view, checks its class and stores it in the matching target field. ButterKnife
 * finds this class by the target's class name plus _ViewBinding when bind is called on that
 * target.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityProcessEvalQuestions_ViewBinding implements Unbinder {

  /**
   * source is the root view to search. Each required lookup throws if the id is absent or the view
   * has another class, and the quoted field text names the field in that error.
   */
  public ActivityProcessEvalQuestions_ViewBinding(ActivityProcessEvalQuestions target,
      View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.containerProcessEval, "field 'mViewPager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    // The subjective answer box and its counter use ids that differ from the field names:
    // subjectiveassesment and subjectiveAnsTextCountAssessment.
    target.subjectiveAnswer = Utils.findRequiredViewAsType(source, R.id.subjectiveassesment, "field 'subjectiveAnswer'", AppCompatEditText.class);
    target.subjectivecountassessment = Utils.findRequiredViewAsType(source, R.id.subjectiveAnsTextCountAssessment, "field 'subjectivecountassessment'", AppCompatTextView.class);
    target.textQuestionMarks = Utils.findRequiredViewAsType(source, R.id.textQuestionMarks, "field 'textQuestionMarks'", AppCompatTextView.class);
    target.textQuestionTotalMarks = Utils.findRequiredViewAsType(source, R.id.textQuestiontotalMarks, "field 'textQuestionTotalMarks'", AppCompatTextView.class);
    target.buttonNA = Utils.findRequiredViewAsType(source, R.id.btnNA,"field 'buttonNA'",AppCompatButton.class);
    target.editReview = Utils.findRequiredViewAsType(source, R.id.editReview,"field 'editReview'", EditText.class);
    // layoutOptions must be a LinearLayout, while the two containers below must both be
    // RelativeLayouts in the inflated layout.
    target.layoutOptions = Utils.findRequiredViewAsType(source, R.id.layoutOptions,"field 'layoutOptions'", LinearLayout.class);
    target.layoutQueDetails = Utils.findRequiredViewAsType(source, R.id.layoutQueDetails,"field 'layoutQueDetails'",RelativeLayout.class);
    target.layoutListContainer = Utils.findRequiredViewAsType(source, R.id.layoutListContainer,"field 'layoutListContainer'",RelativeLayout.class);
  }

  /**
   * Does nothing, so the target's fields keep their view references after unbinding.
   */
  @Override
  public void unbind() {}
}
