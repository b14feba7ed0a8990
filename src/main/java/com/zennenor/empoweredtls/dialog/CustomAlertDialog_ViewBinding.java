/*
 * Fills CustomAlertDialog's title layout, status icon, title and message texts and both buttons
 * from its view by id when ButterKnife binds the dialog. The iconLayout id feeds the field whose
 * background colour marks the alert's status. A missing id or mismatched view type throws during
 * binding, so common_alert_dialog must hold all six views.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class CustomAlertDialog_ViewBinding implements Unbinder {
  public CustomAlertDialog_ViewBinding(CustomAlertDialog target, View source) {
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.iconLayout, "field 'titleLayout'", LinearLayout.class);
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.statusImage, "field 'statusImage'", AppCompatImageView.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'dialogTitle'", AppCompatTextView.class);
    target.dialogMsg = Utils.findRequiredViewAsType(source, R.id.dialogMsg, "field 'dialogMsg'", AppCompatTextView.class);
    target.btnNegative = Utils.findRequiredViewAsType(source, R.id.btnNegative, "field 'btnNegative'", AppCompatButton.class);
    target.btnPositive = Utils.findRequiredViewAsType(source, R.id.btnPositive, "field 'btnPositive'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
  }
}
