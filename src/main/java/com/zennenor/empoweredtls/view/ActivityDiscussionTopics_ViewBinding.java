/*
 * Binds the grid, spinner, empty-state text and toolbar of the discussion-topics layout into the
 * activity's fields; unbinding does nothing.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityDiscussionTopics_ViewBinding implements Unbinder {
  /**
   * Each lookup throws, naming the field, if the id is missing or of another type; the field names
   * must match those the activity declares.
   */
  public ActivityDiscussionTopics_ViewBinding(ActivityDiscussionTopics target, View source) {
    target.gridDiscussions = Utils.findRequiredViewAsType(source, R.id.grid_discussion_topics, "field 'gridDiscussions'", GridView.class);
    target.progressDiscussions = Utils.findRequiredViewAsType(source, R.id.progress_discussion, "field 'progressDiscussions'", ProgressBar.class);
    target.textNoDiscussion = Utils.findRequiredViewAsType(source, R.id.text_no_discussion, "field 'textNoDiscussion'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Empty body, so the four field references are not cleared.
   */
  @Override
  public void unbind() {
  }
}
