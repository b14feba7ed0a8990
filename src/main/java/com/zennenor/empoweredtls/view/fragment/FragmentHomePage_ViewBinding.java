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

/**
 * Looks up each required view by id in the inflated layout and assigns it to the fragment's field;
 * ids must exist in the layout or binding fails.
 */
public class FragmentHomePage_ViewBinding implements Unbinder {
  public FragmentHomePage_ViewBinding(FragmentHomePage target, View source) {
    target.allCategoriesRecycler = Utils.b(source, R.id.allCategoriesRecycler, "field 'allCategoriesRecycler'", RecyclerView.class);
    target.startedCourseRecycler = Utils.b(source, R.id.startedCourseRecycler, "field 'startedCourseRecycler'", RecyclerView.class);
    target.notStartedCourseRecycler = Utils.b(source, R.id.notStartedCourseRecycler, "field 'notStartedCourseRecycler'", RecyclerView.class);
    target.completedCourseRecycler = Utils.b(source, R.id.completedCourseRecycler, "field 'completedCourseRecycler'", RecyclerView.class);
    target.textCategory = Utils.b(source, R.id.textCategory, "field 'textCategory'", AppCompatTextView.class);
    target.textStarted = Utils.b(source, R.id.textStarted, "field 'textStarted'", AppCompatTextView.class);
    target.textNotStarted = Utils.b(source, R.id.textNotStarted, "field 'textNotStarted'", AppCompatTextView.class);
    target.textCompleted = Utils.b(source, R.id.textCompleted, "field 'textCompleted'", AppCompatTextView.class);
    target.progressCategory = Utils.b(source, R.id.progressCategory, "field 'progressCategory'", ProgressBar.class);
    target.progressStarted = Utils.b(source, R.id.progressStarted, "field 'progressStarted'", ProgressBar.class);
    target.progressNotStarted = Utils.b(source, R.id.progressNotStarted, "field 'progressNotStarted'", ProgressBar.class);
    target.progressCompleted = Utils.b(source, R.id.progressCompleted, "field 'progressCompleted'", ProgressBar.class);
    // The field name differs from its id here; categoryName comes from textCategoryDialog.
    target.categoryName = Utils.b(source, R.id.textCategoryDialog, "field 'categoryName'", AppCompatTextView.class);
    target.btnClose = Utils.b(source, R.id.btnClose, "field 'btnClose'", AppCompatImageView.class);
    target.progressBar = Utils.b(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerSubcategory = Utils.b(source, R.id.recycleSubCategory, "field 'recyclerSubcategory'", RecyclerView.class);
    target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
    target.subCategoryLayout = Utils.b(source, R.id.subCategoryLayout, "field 'subCategoryLayout'", RelativeLayout.class);
  }

  /**
   * Unbinding clears nothing, so the fragment keeps its view references after this is called.
   */
  @Override
  public void unbind() {
  }
}
