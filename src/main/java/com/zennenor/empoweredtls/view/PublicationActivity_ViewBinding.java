/*
 * ButterKnife's binder for PublicationActivity: ButterKnife.bind(this) in onCreate runs this
 * constructor, which finds each view by id in the layout and stores it in the activity's
 * package-private fields. A missing view or wrong type makes the lookup throw. unbind is empty, so
 * the fields keep their views.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.google.android.material.appbar.AppBarLayout;

public class PublicationActivity_ViewBinding implements Unbinder {
  public PublicationActivity_ViewBinding(PublicationActivity target, View source) {
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoPublication = Utils.findRequiredViewAsType(source, R.id.noPublication, "field 'mNoPublication'", AppCompatTextView.class);
    target.mRecyclePublication = Utils.findRequiredViewAsType(source, R.id.recyclePublication, "field 'mRecyclePublication'", RecyclerView.class);
    target.mEditSearchPublication = Utils.findRequiredViewAsType(source, R.id.searchPublication, "field 'mEditSearchPublication'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {}
}
