/*
 * Assigns FragmentMyTeam's four view fields when ButterKnife.bind runs; a view that is absent or
 * of the wrong type makes the lookup throw IllegalStateException.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentMyTeam_ViewBinding implements Unbinder {
    public FragmentMyTeam_ViewBinding(FragmentMyTeam target, View source) {
        target.recyclerMyTeam = Utils.findRequiredViewAsType(source, R.id.recyclerMyTeam, "field 'recyclerMyTeam'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.noTeam = Utils.findRequiredViewAsType(source, R.id.noTeam, "field 'noTeam'", AppCompatTextView.class);
        // The showDetails field maps to the layout id actionToLeaderboard, so renaming either side
        // means changing this pair together.
        target.showDetails = Utils.findRequiredViewAsType(source, R.id.actionToLeaderboard, "field 'showDetails'", RelativeLayout.class);

    }

    /**
     * Empty, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {

    }
}
