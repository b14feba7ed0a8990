/*
 * Assigns FragmentJobAid's four view fields by resource ID. ButterKnife.bind locates this class by
 * its name and calls the constructor with the inflated root view.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentJobAid_ViewBinding implements Unbinder {
    public FragmentJobAid_ViewBinding(FragmentJobAid fragmentJobAid, View view) {
        // findRequiredViewAsType throws if the ID is missing from the layout or the view has a
        // different type. The quoted text names the field in that error.
        fragmentJobAid.mRecyclerJobAid = Utils.findRequiredViewAsType(view, R.id.recyclerJobAid, "field 'mRecyclerJobAid'", RecyclerView.class);
        fragmentJobAid.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        fragmentJobAid.mNoJobAid = Utils.findRequiredViewAsType(view, R.id.noJobAid, "field 'mNoJobAid'", AppCompatTextView.class);
        fragmentJobAid.mNoInternet = Utils.findRequiredViewAsType(view, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
    }

    /**
     * unbind does nothing, so the fragment keeps its view references.
     */
    @Override
    public void unbind() {}
}
