/*
 * Binds ActivityProcessEval's ten view fields when its onCreate calls ButterKnife.bind(this). Each
 * required lookup searches the source view by id, checks the class and assigns the target field
 * directly, which is why those fields are not private.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityProcessEval_ViewBinding implements Unbinder {

  public ActivityProcessEval_ViewBinding(ActivityProcessEval target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textEvalTitle = Utils.findRequiredViewAsType(source, R.id.eval_title, "field 'textEvalTitle'", AppCompatTextView.class);
    target.textObjective = Utils.findRequiredViewAsType(source, R.id.objective, "field 'textObjective'", AppCompatTextView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.auther, "field 'textAuthor'", AppCompatTextView.class);
    // button_select_date must be an AppCompatEditText; the activity uses it as a clickable date
    // field and rewrites its text.
    target.btnSelectDate = Utils.findRequiredViewAsType(source, R.id.button_select_date, "field 'btnSelectDate'", AppCompatEditText.class);
    target.buttonStartEval = Utils.findRequiredViewAsType(source, R.id.buttonStartEval, "field 'buttonStartEval'", AppCompatButton.class);
    // Both spinners are bound here, but only the store spinner is filled by the activity's network
    // code.
    target.storeSelectionSpinner = Utils.findRequiredViewAsType(source, R.id.selectStoreSpinner, "field 'storeSelectionSpinner'", Spinner.class);
    target.auditTypesSpinner = Utils.findRequiredViewAsType(source, R.id.audit_types_spinner, "field 'auditTypesSpinner'", Spinner.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.evalProgress, "field 'progressBar'", ProgressBar.class);
    target.autoCompleteSupervisorName = Utils.findRequiredViewAsType(source, R.id.supervisorName, "field 'autoCompleteSupervisorName'", AutoCompleteTextView.class);
  }

  /**
   * Empty, so the bound views stay referenced from the activity.
   */
  @Override
  public void unbind() {}
}
