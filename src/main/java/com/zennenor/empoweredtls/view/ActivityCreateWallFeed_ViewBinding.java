/*
 * Binds the views of an ActivityCreateWallFeed layout into the activity's fields through
 * ButterKnife's lookup helper. The constructor does all the work, and unbind does nothing.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityCreateWallFeed_ViewBinding implements Unbinder {
  /**
   * Each lookup throws, naming the field, if the id is missing from the source view or the view
   * has another type, so the layout must hold all seven views.
   */
  public ActivityCreateWallFeed_ViewBinding(ActivityCreateWallFeed target, View source) {
    target.editFeedCaption = Utils.findRequiredViewAsType(source, R.id.write_wall_post, "field 'editFeedCaption'", AppCompatEditText.class);
    target.buttonAddPhotos = Utils.findRequiredViewAsType(source, R.id.btn_add_photos, "field 'buttonAddPhotos'", AppCompatButton.class);
    target.buttonAddVideos = Utils.findRequiredViewAsType(source, R.id.btn_add_videos, "field 'buttonAddVideos'", AppCompatButton.class);
    target.buttonAddDocs = Utils.findRequiredViewAsType(source, R.id.btn_add_docs, "field 'buttonAddDocs'", AppCompatButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleImageGridList, "field 'horizontalRecyclerView'", RecyclerView.class);
    target.buttonPostFeed = Utils.findRequiredViewAsType(source, R.id.action_post_feed, "field 'buttonPostFeed'", AppCompatButton.class);
  }

  /**
   * Empty, so the target keeps its view references after unbinding and nothing is cleared.
   */
  @Override
  public void unbind() {
  }
}
