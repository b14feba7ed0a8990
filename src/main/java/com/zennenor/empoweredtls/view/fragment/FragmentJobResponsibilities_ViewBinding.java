/*
 * Assigns FragmentJobResponsibilities' four view fields by resource ID. ButterKnife.bind finds
 * this class by its name and runs the constructor with the inflated root view.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentJobResponsibilities_ViewBinding implements Unbinder {
    public FragmentJobResponsibilities_ViewBinding(FragmentJobResponsibilities fragmentJobResponsibilities, View view) {
        // Each lookup throws if its ID is missing from the layout or the view has a different
        // type. The quoted text names the field in that error.
        fragmentJobResponsibilities.mRecyclerJobResponsibility = Utils.findRequiredViewAsType(view, R.id.recyclerJobResponsibility, "field 'mRecyclerJobResponsibility'", RecyclerView.class);
        fragmentJobResponsibilities.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        fragmentJobResponsibilities.mNoJobResponsibility = Utils.findRequiredViewAsType(view, R.id.noJobResponsibility, "field 'mNoJobResponsibility'", AppCompatTextView.class);
        fragmentJobResponsibilities.mNoInternet = Utils.findRequiredViewAsType(view, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
    }

    /**
     * Nothing is released here, so the fragment's fields keep pointing at the views.
     */
    @Override
    public void unbind() {}
}
