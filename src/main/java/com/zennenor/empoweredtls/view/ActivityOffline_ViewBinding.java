/*
 * Fills ActivityOffline's four view fields (toolbar, course list, spinner and empty-state text)
 * from their ids under the given root view. findRequiredViewAsType fails with an error naming the
 * field if an id is absent or mistyped.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityOffline_ViewBinding implements Unbinder {

    public ActivityOffline_ViewBinding(ActivityOffline target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecycleCourses = Utils.findRequiredViewAsType(source, R.id.recycleCourses, "field 'mRecycleCourses'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mTextNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'mTextNoCourse'", AppCompatTextView.class);
    }

    /**
     * Empty, so the fields remain set after unbinding.
     */
    @Override
    public void unbind() {}
}
