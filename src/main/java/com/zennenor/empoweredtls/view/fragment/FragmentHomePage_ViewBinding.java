/*
 * Copies the views of the inflated home layout into FragmentHomePage's package-visible fields.
 * ButterKnife.bind finds this class by the target class name plus "_ViewBinding" and calls its
 * constructor.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentHomePage_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if the id is missing from the bound view or the view has another type. The
   * quoted text names the field in that error, so every id here must exist in the inflated
   * home_content layout.
   */
  public FragmentHomePage_ViewBinding(FragmentHomePage target, View source) {
    target.allCategoriesRecycler = Utils.findRequiredViewAsType(source, R.id.allCategoriesRecycler, "field 'allCategoriesRecycler'", RecyclerView.class);
    target.startedCourseRecycler = Utils.findRequiredViewAsType(source, R.id.startedCourseRecycler, "field 'startedCourseRecycler'", RecyclerView.class);
    target.notStartedCourseRecycler = Utils.findRequiredViewAsType(source, R.id.notStartedCourseRecycler, "field 'notStartedCourseRecycler'", RecyclerView.class);
    target.completedCourseRecycler = Utils.findRequiredViewAsType(source, R.id.completedCourseRecycler, "field 'completedCourseRecycler'", RecyclerView.class);
    target.textCategory = Utils.findRequiredViewAsType(source, R.id.textCategory, "field 'textCategory'", AppCompatTextView.class);
    target.textStarted = Utils.findRequiredViewAsType(source, R.id.textStarted, "field 'textStarted'", AppCompatTextView.class);
    target.textNotStarted = Utils.findRequiredViewAsType(source, R.id.textNotStarted, "field 'textNotStarted'", AppCompatTextView.class);
    target.textCompleted = Utils.findRequiredViewAsType(source, R.id.textCompleted, "field 'textCompleted'", AppCompatTextView.class);
    target.progressCategory = Utils.findRequiredViewAsType(source, R.id.progressCategory, "field 'progressCategory'", ProgressBar.class);
    target.progressStarted = Utils.findRequiredViewAsType(source, R.id.progressStarted, "field 'progressStarted'", ProgressBar.class);
    target.progressNotStarted = Utils.findRequiredViewAsType(source, R.id.progressNotStarted, "field 'progressNotStarted'", ProgressBar.class);
    target.progressCompleted = Utils.findRequiredViewAsType(source, R.id.progressCompleted, "field 'progressCompleted'", ProgressBar.class);
    // Field names and ids differ here: categoryName is bound to textCategoryDialog, and
    // recyclerSubcategory to recycleSubCategory. Renaming either side means updating this lookup
    // too.
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.textCategoryDialog, "field 'categoryName'", AppCompatTextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", AppCompatImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerSubcategory = Utils.findRequiredViewAsType(source, R.id.recycleSubCategory, "field 'recyclerSubcategory'", RecyclerView.class);
    // viewBack only needs View methods, so it is looked up without a type cast.
    target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
    target.subCategoryLayout = Utils.findRequiredViewAsType(source, R.id.subCategoryLayout, "field 'subCategoryLayout'", RelativeLayout.class);
  }

  /**
   * Leaves every field set. The fragment also discards the Unbinder that bind returns, so this is
   * never called from there.
   */
  @Override
  public void unbind() {
  }
}
