/*
 * Looks up the list and progress bar by id in the inflated reward layout and writes them into
 * FragmentRewardPoints's fields when ButterKnife.bind runs. A missing or mistyped view throws, and
 * the error names the quoted field.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentRewardPoints_ViewBinding implements Unbinder {

    public FragmentRewardPoints_ViewBinding(FragmentRewardPoints target, View source) {
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerViewlist, "field 'recyclerview'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);

    }

    @Override
    public void unbind() {}
}
