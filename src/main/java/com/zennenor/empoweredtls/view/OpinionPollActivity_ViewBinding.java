/*
 * Wires the activity's bound fields to views in its layout: the constructor looks up each id under
 * the given root view and stores the result on the target. It runs during ButterKnife.bind in
 * onCreate, so setContentView must come first or the lookups fail. findRequiredViewAsType throws
 * IllegalStateException both when an id is absent and when the view is not of the expected class,
 * and the message names the field from the string passed in.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.github.mikephil.charting.charts.PieChart;

public class OpinionPollActivity_ViewBinding implements Unbinder {
  /**
   * Values are assigned straight into the activity's fields, which therefore cannot be private.
   * For ButterKnife.bind(this) on an activity, the root searched is the window's decor view.
   */
  public OpinionPollActivity_ViewBinding(OpinionPollActivity target, View view) {
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mQuestionText = Utils.findRequiredViewAsType(view, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(view, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mPieChart = Utils.findRequiredViewAsType(view, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(view, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioOption1 = Utils.findRequiredViewAsType(view, R.id.radioOption1, "field 'mRadioOption1'", AppCompatRadioButton.class);
    target.mRadioOption2 = Utils.findRequiredViewAsType(view, R.id.radioOption2, "field 'mRadioOption2'", AppCompatRadioButton.class);
    target.mRadioOption3 = Utils.findRequiredViewAsType(view, R.id.radioOption3, "field 'mRadioOption3'", AppCompatRadioButton.class);
    target.mRadioOption4 = Utils.findRequiredViewAsType(view, R.id.radioOption4, "field 'mRadioOption4'", AppCompatRadioButton.class);
    target.mRadioOption5 = Utils.findRequiredViewAsType(view, R.id.radioOption5, "field 'mRadioOption5'", AppCompatRadioButton.class);
    target.mNoPolls = Utils.findRequiredViewAsType(view, R.id.noPolls, "field 'mNoPolls'", AppCompatTextView.class);
    target.mQuestionLabel = Utils.findRequiredViewAsType(view, R.id.questionLabel, "field 'mQuestionLabel'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The five viewOption fields are plain Views, so findRequiredView is used without a type
    // check, and their layout class does not matter here.
    target.viewOption1 = Utils.findRequiredView(view, R.id.viewOption1, "field 'viewOption1'");
    target.optionText1 = Utils.findRequiredViewAsType(view, R.id.optionText1, "field 'optionText1'", AppCompatTextView.class);
    target.viewOption2 = Utils.findRequiredView(view, R.id.viewOption2, "field 'viewOption2'");
    target.optionText2 = Utils.findRequiredViewAsType(view, R.id.optionText2, "field 'optionText2'", AppCompatTextView.class);
    target.viewOption3 = Utils.findRequiredView(view, R.id.viewOption3, "field 'viewOption3'");
    target.optionText3 = Utils.findRequiredViewAsType(view, R.id.optionText3, "field 'optionText3'", AppCompatTextView.class);
    target.viewOption4 = Utils.findRequiredView(view, R.id.viewOption4, "field 'viewOption4'");
    target.optionText4 = Utils.findRequiredViewAsType(view, R.id.optionText4, "field 'optionText4'", AppCompatTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewOption5 = Utils.findRequiredView(view, R.id.viewOption5, "field 'viewOption5'");
    target.optionText5 = Utils.findRequiredViewAsType(view, R.id.optionText5, "field 'optionText5'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
  }
}
