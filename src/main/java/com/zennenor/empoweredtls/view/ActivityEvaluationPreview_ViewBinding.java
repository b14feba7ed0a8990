/*
 * Binds the toolbar, list, two buttons and nine summary text views of the evaluation-preview
 * layout into the activity's fields; unbinding does nothing.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityEvaluationPreview_ViewBinding implements Unbinder {
  /**
   * Each lookup throws, naming the field, if its id is missing or the view is another type. Every
   * field in the activity is assigned here, so none is left null after a successful bind.
   */
  public ActivityEvaluationPreview_ViewBinding(ActivityEvaluationPreview target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerPreviewEval, "field 'recyclerView'", RecyclerView.class);
    target.buttonExportToPDF = Utils.findRequiredViewAsType(source, R.id.btnExportToPdf, "field 'buttonExportToPDF'", AppCompatButton.class);
    target.buttonCancelPreview = Utils.findRequiredViewAsType(source, R.id.btnCancelPreview, "field 'buttonCancelPreview'", AppCompatButton.class);
    // The layout ids differ in spelling from the field names, e.g. autherName feeds textAuthName,
    // so a renamed id has to change here too.
    target.textAuthName = Utils.findRequiredViewAsType(source, R.id.autherName, "field 'textAuthName'", AppCompatTextView.class);
    target.textStoreName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'textStoreName'", AppCompatTextView.class);
    target.textEvalDate = Utils.findRequiredViewAsType(source, R.id.evalDate, "field 'textEvalDate'", AppCompatTextView.class);
    target.textTotalScore = Utils.findRequiredViewAsType(source, R.id.totalScore, "field 'textTotalScore'", AppCompatTextView.class);
    target.textObtainedMarks = Utils.findRequiredViewAsType(source, R.id.obtainedMarks, "field 'textObtainedMarks'", AppCompatTextView.class);
    target.extremeViolationCount = Utils.findRequiredViewAsType(source, R.id.extremeViolationCount, "field 'extremeViolationCount'", AppCompatTextView.class);
    target.starRating = Utils.findRequiredViewAsType(source, R.id.starRating, "field 'starRating'", AppCompatTextView.class);
    target.auditInPresenseOf = Utils.findRequiredViewAsType(source, R.id.auditInPresenseOf, "field 'auditInPresenseOf'", AppCompatTextView.class);
    target.auditType = Utils.findRequiredViewAsType(source, R.id.auditType, "field 'auditType'", AppCompatTextView.class);
  }

  /**
   * Empty, so no view reference is released when unbind is called.
   */
  @Override
  public void unbind() {
  }
}
