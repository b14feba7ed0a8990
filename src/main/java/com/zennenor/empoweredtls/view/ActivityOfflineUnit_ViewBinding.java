/*
 * Fills ActivityOfflineUnit's four view fields from their ids under the given root view.
 * findRequiredViewAsType fails with an error naming the field if an id is absent or its view has
 * the wrong type.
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

public class ActivityOfflineUnit_ViewBinding implements Unbinder {

    public ActivityOfflineUnit_ViewBinding(ActivityOfflineUnit target, View source) {
        target.unitRecycler = Utils.findRequiredViewAsType(source, R.id.unitRecycler, "field 'unitRecycler'", RecyclerView.class);
        target.progressMyPapers = Utils.findRequiredViewAsType(source, R.id.progress_my_papers, "field 'progressMyPapers'", ProgressBar.class);
        target.textNoUnit = Utils.findRequiredViewAsType(source, R.id.text_no_unit, "field 'textNoUnit'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * Does nothing, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {}
}
