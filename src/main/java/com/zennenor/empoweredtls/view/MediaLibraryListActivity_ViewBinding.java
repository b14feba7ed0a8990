/*
 * Binding class that ButterKnife.bind uses for MediaLibraryListActivity: it finds the toolbar,
 * progress bar, no-media text and album list by id in the given root view and assigns them to the
 * activity's fields.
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

public class MediaLibraryListActivity_ViewBinding implements Unbinder {
  /**
   * Any id missing from the layout, or a view of the wrong type, makes its lookup throw an
   * exception naming the field.
   */
  public MediaLibraryListActivity_ViewBinding(MediaLibraryListActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoMedia = Utils.findRequiredViewAsType(source, R.id.noMedia, "field 'mNoMedia'", AppCompatTextView.class);
    target.mRecyclerMediaList = Utils.findRequiredViewAsType(source, R.id.recyclerMediaList, "field 'mRecyclerMediaList'", RecyclerView.class);
  }

  /**
   * Clears nothing, so the fields keep their view references after unbinding.
   */
  @Override
  public void unbind() {}
}
