/*
 * Fills the four view fields of FragmentAdditionInformation from its inflated layout when
 * ButterKnife.bind finds this class by name and calls the constructor with the fragment and its
 * root view. Each lookup throws if its id is missing or the view has another type, and unbind
 * leaves the fields set.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentAdditionInformation_ViewBinding implements Unbinder {
    public FragmentAdditionInformation_ViewBinding(FragmentAdditionInformation fragmentAdditionInformation, View view) {
        fragmentAdditionInformation.mSpinnerCurrency = Utils.findRequiredViewAsType(view, R.id.spinnerCurrency, "field 'mSpinnerCurrency'", AppCompatSpinner.class);
        fragmentAdditionInformation.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        fragmentAdditionInformation.mSpinnerTimeZone = Utils.findRequiredViewAsType(view, R.id.spinnerTimeZone, "field 'mSpinnerTimeZone'", AppCompatSpinner.class);
        fragmentAdditionInformation.mRecyclerProfileField = Utils.findRequiredViewAsType(view, R.id.recyclerProfileField, "field 'mRecyclerProfileField'", RecyclerView.class);
    }

    @Override
    public void unbind() {}
}
