/*
 * Fills the four view fields of UpdateDialog from the bound view by ID; ButterKnife.bind creates
 * it in onCreate.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    // A missing ID or a wrong view type throws during binding.
    target.updateAvailable = Utils.findRequiredViewAsType(source, R.id.updateAvailable, "field 'updateAvailable'", AppCompatTextView.class);
    target.releaseNote = Utils.findRequiredViewAsType(source, R.id.releaseNote, "field 'releaseNote'", AppCompatTextView.class);
    target.btnUpgrade = Utils.findRequiredViewAsType(source, R.id.btnUpgrade, "field 'btnUpgrade'", AppCompatButton.class);
    target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btnDismiss, "field 'btnDismiss'", AppCompatButton.class);
  }

  /**
   * Empty; the fields are not cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
