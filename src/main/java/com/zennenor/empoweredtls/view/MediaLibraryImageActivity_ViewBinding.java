/*
 * Binding class that ButterKnife.bind uses for MediaLibraryImageActivity: it looks up each view by
 * id in the given root view and assigns it to the matching field.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class MediaLibraryImageActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup throws an exception naming the field if the id is absent from the layout or the
   * view has a different type, so layout ids and field types must match.
   */
  public MediaLibraryImageActivity_ViewBinding(MediaLibraryImageActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mAlbumSpinner = Utils.findRequiredViewAsType(source, R.id.albumSpinner, "field 'mAlbumSpinner'", Spinner.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecycleImageGridList = Utils.findRequiredViewAsType(source, R.id.recycleImageGridList, "field 'mRecycleImageGridList'", RecyclerView.class);
    target.textNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'textNoContent'", AppCompatTextView.class);
  }

  /**
   * Clears nothing, so the fields keep their view references after unbinding.
   */
  @Override
  public void unbind() {}
}
