/*
 * Connects FragmentInterestingArticle's progress bar, empty-state text and grid to views found by
 * id in the inflated root. The grid field is bound to the id recycleArticleCategories, and unbind
 * leaves every field unchanged.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentInterestingArticle_ViewBinding implements Unbinder {

  public FragmentInterestingArticle_ViewBinding(FragmentInterestingArticle target, View source) {
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNOInterestingArticle = Utils.findRequiredViewAsType(source, R.id.noInterestingArticle, "field 'mNOInterestingArticle'", AppCompatTextView.class);
    target.mRecycleInterestingArticle = Utils.findRequiredViewAsType(source, R.id.recycleArticleCategories, "field 'mRecycleInterestingArticle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
