/*
 * Binds the leaderboard screen's views to fields of the given activity. The constructor looks up
 * each view by id inside the source view and casts it to the field's type, so every field is set
 * once construction returns. The empty unbind leaves all those references in place.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaderBoardActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup is required: Butterknife's findRequiredViewAsType throws if the id is absent from
   * the source view or the view has another type, and the quoted field name goes into that error
   * message.
   */
  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoLeaderBoardList = Utils.findRequiredViewAsType(source, R.id.noLeaderBoardList, "field 'mNoLeaderBoardList'", AppCompatTextView.class);
    target.mRecycleLeaderBoardList = Utils.findRequiredViewAsType(source, R.id.recycleLeaderBoardList, "field 'mRecycleLeaderBoardList'", RecyclerView.class);
    target.mMyProfileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'mMyProfileImage'", CircleImageView.class);
    target.mMyRankVal = Utils.findRequiredViewAsType(source, R.id.rankVal, "field 'mMyRankVal'", AppCompatTextView.class);
    target.mMyName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mMyName'", AppCompatTextView.class);
    target.mMyPoints = Utils.findRequiredViewAsType(source, R.id.points, "field 'mMyPoints'", AppCompatTextView.class);
    target.mMyRankLayout = Utils.findRequiredViewAsType(source, R.id.myRankLayout, "field 'mMyRankLayout'", RelativeLayout.class);
    // The filter icon is only stored as a field here, and no click listener is attached to it.
    target.mActionFilterLeadership = Utils.findRequiredViewAsType(source, R.id.action_filter_leadership, "field 'mActionFilterLeadership'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
