/*
 * Fills the five view fields of TopicsListDialog from a source view by ID, with a typed lookup for
 * each field.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.google.android.material.chip.ChipGroup;

public class TopicsListDialog_ViewBinding implements Unbinder {
  public TopicsListDialog_ViewBinding(TopicsListDialog target, View source) {
    // Each lookup throws if the ID is missing or the view's type differs, so the layout must hold
    // all five IDs.
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chipgroup, "field 'chipGroup'", ChipGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.topicProgress, "field 'progressBar'", ProgressBar.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnCloseTopics, "field 'btnClose'", LinearLayout.class);
    target.textModuleName = Utils.findRequiredViewAsType(source, R.id.moduleTitle, "field 'textModuleName'", AppCompatTextView.class);
    target.textNoTopicsForNow = Utils.findRequiredViewAsType(source, R.id.textNoTopicsAvailable, "field 'textNoTopicsForNow'", AppCompatTextView.class);
  }

  /**
   * Empty; the fields stay assigned after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
