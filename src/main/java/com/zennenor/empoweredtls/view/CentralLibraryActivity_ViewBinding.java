/*
 * Finds the activity's views by id in the given root view and stores each one in the matching
 * package-private field of CentralLibraryActivity; ButterKnife.bind(this) in onCreate reaches this
 * class by its name.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.google.android.material.appbar.AppBarLayout;

public class CentralLibraryActivity_ViewBinding implements Unbinder
{
    /**
     * Each lookup fails with an error naming the field if the id is missing from the layout or the
     * view has another type. After this constructor, every bound field of the activity is
     * non-null.
     */
    @SuppressWarnings("unused")
    public CentralLibraryActivity_ViewBinding(CentralLibraryActivity target, View source)
    {
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoCentralLibrary = Utils.findRequiredViewAsType(source, R.id.noCentralLibrary, "field 'mNoCentralLibrary'", AppCompatTextView.class);
        target.mRecycleCentralLibrary = Utils.findRequiredViewAsType(source, R.id.recycleCentralLibrary, "field 'mRecycleCentralLibrary'", RecyclerView.class);
        target.spinnerLibraryBookNames = Utils.findRequiredViewAsType(source,R.id.spinnerSelectLibraryBook, "field 'spinnerLibraryBookNames'",
                AppCompatSpinner.class);
        target.mEditSearchBook =  Utils.findRequiredViewAsType(source, R.id.searchCentralBook, "field 'mEditSearchBook'", AppCompatEditText.class);
    }

    /**
     * Clears nothing, so the activity's fields keep their views after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
