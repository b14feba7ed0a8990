/*
 * Fills the twelve view fields of a CourseFilterDialog from its view by id when ButterKnife.bind
 * runs in that dialog's onCreate. The fields are the search box, the go and refresh buttons, four
 * spinners, a close icon, two tab texts and two relative layouts. Each lookup casts to the field's
 * declared type and throws if the id is missing or holds another view type, so filter_dialog must
 * supply all twelve.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class CourseFilterDialog_ViewBinding implements Unbinder {
  /**
   * An exception from any lookup escapes from ButterKnife.bind and stops the dialog's onCreate
   * before the spinners are filled.
   */
  public CourseFilterDialog_ViewBinding(CourseFilterDialog target, View source) {
    target.mSearchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'mSearchBox'", AppCompatEditText.class);
    target.mGoButton = Utils.findRequiredViewAsType(source, R.id.goButton, "field 'mGoButton'", AppCompatButton.class);
    target.mRefreshButton = Utils.findRequiredViewAsType(source, R.id.refreshButton, "field 'mRefreshButton'", AppCompatButton.class);
    target.mAllCategoriesSpinner = Utils.findRequiredViewAsType(source, R.id.allCategoriesSpinner, "field 'mAllCategoriesSpinner'", AppCompatSpinner.class);
    target.mStatusSpinner = Utils.findRequiredViewAsType(source, R.id.statusSpinner, "field 'mStatusSpinner'", AppCompatSpinner.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.typeSpinner, "field 'mTypeSpinner'", AppCompatSpinner.class);
    target.mSortBySpinner = Utils.findRequiredViewAsType(source, R.id.sortBySpinner, "field 'mSortBySpinner'", AppCompatSpinner.class);
    target.mDialogClose = Utils.findRequiredViewAsType(source, R.id.dialogClose, "field 'mDialogClose'", AppCompatImageView.class);
    target.mTabYes = Utils.findRequiredViewAsType(source, R.id.tabYes, "field 'mTabYes'", AppCompatTextView.class);
    target.mTabNo = Utils.findRequiredViewAsType(source, R.id.tabNo, "field 'mTabNo'", AppCompatTextView.class);
    target.layoutShowinCatelogue = Utils.findRequiredViewAsType(source, R.id.layoutToggleShowinCatelogue, "field 'layoutShowinCatelogue'", RelativeLayout.class);
    target.categoryFilterSpinnerLay = Utils.findRequiredViewAsType(source, R.id.categoryFilterSpinnerLay, "field 'categoryFilterSpinnerLay'", RelativeLayout.class);
  }

  /**
   * Nothing is cleared here, so the target's fields keep their views after unbind returns.
   */
  @Override
  public void unbind() {
  }
}
