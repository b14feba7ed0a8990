/*
 * Fills the activity's five view fields by resource id from the inflated layout, and each lookup
 * fails with an error naming the field when its view is missing or has another type.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.google.android.material.appbar.AppBarLayout;

public class PolicyDocumentsActivity_ViewBinding implements Unbinder {
  /**
   * Writes the activity's package-private fields directly, so those fields must stay non-private.
   */
  public PolicyDocumentsActivity_ViewBinding(PolicyDocumentsActivity target, View source) {
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoPolicyDocuments = Utils.findRequiredViewAsType(source, R.id.noPolicyDocuments, "field 'mNoPolicyDocuments'", AppCompatTextView.class);
    target.mRecyclePolicyDocuments = Utils.findRequiredViewAsType(source, R.id.recyclePolicyDocuments, "field 'mRecyclePolicyDocuments'", RecyclerView.class);
  }

  /**
   * Does nothing, so the activity keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }

}
