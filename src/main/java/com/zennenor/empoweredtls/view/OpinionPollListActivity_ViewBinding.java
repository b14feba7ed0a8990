package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

/**
 * Binds the four views by id; each lookup through Utils.findRequiredViewAsType fails when the view is missing or has a
 * different type, and the quoted field name appears in that error.
 */
public class OpinionPollListActivity_ViewBinding implements Unbinder {

    public OpinionPollListActivity_ViewBinding(OpinionPollListActivity opinionPollListActivity, View view) {
        opinionPollListActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        opinionPollListActivity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        opinionPollListActivity.mNoPolls = Utils.findRequiredViewAsType(view, R.id.noPolls, "field 'mNoPolls'", AppCompatTextView.class);
        opinionPollListActivity.mRecyclerPollList = Utils.findRequiredViewAsType(view, R.id.recyclerPollList, "field 'mRecyclerPollList'", RecyclerView.class);
    }

    @Override
    public void unbind() {}
}
