/*
 * Assigns the four views WallFragment uses from its inflated layout, looking each up by id and
 * checking its type. ButterKnife.bind in onCreateView constructs this object.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WallFragment_ViewBinding implements Unbinder {
  public WallFragment_ViewBinding(WallFragment target, View source) {
    // A missing id or a wrong view type throws, and the message names the field.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.editCreateFeed = Utils.findRequiredViewAsType(source, R.id.edit_create_feed, "field 'editCreateFeed'", AppCompatEditText.class);
    target.recyclerFeed = Utils.findRequiredViewAsType(source, R.id.recyclerFeed, "field 'recyclerFeed'", RecyclerView.class);
    target.imageUserProfile = Utils.findRequiredViewAsType(source, R.id.feed_admin_profile, "field 'imageUserProfile'", CircleImageView.class);
  }

    /**
     * Releases nothing; the fragment's view fields keep their references.
     */
    @Override
    public void unbind() {}
}
