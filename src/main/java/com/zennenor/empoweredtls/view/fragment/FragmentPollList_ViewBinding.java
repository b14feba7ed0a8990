/*
 * Wires FragmentPollList's three view fields to the views with ids progressBar, noPolls and
 * recyclerPollList; each lookup fails if the id is absent or the view has another type. unbind
 * does nothing, so the fields keep their references.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentPollList_ViewBinding implements Unbinder {
  public FragmentPollList_ViewBinding(FragmentPollList target, View source) {
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoPolls = Utils.findRequiredViewAsType(source, R.id.noPolls, "field 'mNoPolls'", AppCompatTextView.class);
    target.mRecyclerPollList = Utils.findRequiredViewAsType(source, R.id.recyclerPollList, "field 'mRecyclerPollList'", RecyclerView.class);
  }

    @Override
    public void unbind() {}
}
